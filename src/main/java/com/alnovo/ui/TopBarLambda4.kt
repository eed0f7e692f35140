/*
 * Draws two identical Add-icon OasysIcon buttons as a RowScope content block, each tinted with
 * OasysTheme's primary text colour and run through invokeComposable with the given composer.
 */
package com.alnovo.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.runtime.Composer
import com.alnovo.ui.components.OasysIcon

/**
 * RowScope is accepted to match the Function3 shape but the body never refers to it.
 */
internal object TopBarLambda4 : Function3<RowScope, Composer, Int, Unit> {
    override fun invoke(rowScope: RowScope, composer: Composer, changed: Int) = invokeComposable(composer, changed) {
        OasysIcon(
            icon = Icons.Default.Add,
            contentDescription = "Back",
            tint = OasysTheme.colors.textColors.primary,
            onClick = {})

        // This second icon duplicates the first in icon, description, tint and handler.
        OasysIcon(
            icon = Icons.Default.Add,
            contentDescription = "Back",
            tint = OasysTheme.colors.textColors.primary,
            onClick = {})
    }
}

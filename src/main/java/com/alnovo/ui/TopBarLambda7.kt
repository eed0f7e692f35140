/*
 * Draws an Add icon followed by a Build icon as a RowScope content block, both tinted with
 * OasysTheme's primary text colour and composed through invokeComposable with the given composer.
 */
package com.alnovo.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Build
import androidx.compose.runtime.Composer
import com.alnovo.ui.components.OasysIcon

/**
 * The RowScope receiver fits the Function3 signature; the icons are emitted without using it.
 */
internal object TopBarLambda7 : Function3<RowScope, Composer, Int, Unit> {
    override fun invoke(rowScope: RowScope, composer: Composer, changed: Int) = invokeComposable(composer, changed) {
        OasysIcon(
            icon = Icons.Default.Add,
            contentDescription = "Back",
            tint = OasysTheme.colors.textColors.primary,
            onClick = {})

        // Only the icon image differs from the first entry; the description, tint and handler are
        // the same.
        OasysIcon(
            icon = Icons.Default.Build,
            contentDescription = "Back",
            tint = OasysTheme.colors.textColors.primary,
            onClick = {})
    }
}

/*
 * Draws two Add-icon OasysIcon buttons tinted with the theme's primary text colour, as a
 * row-scoped content block that fits wherever a RowScope composable lambda is expected.
 */
package com.alnovo.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.runtime.Composer
import com.alnovo.ui.components.OasysIcon

/**
 * The RowScope receiver only satisfies the Function3 signature and is not read; the Composer
 * parameter is non-null here.
 */
internal object TopBarLambda2 : Function3<RowScope, Composer, Int, Unit> {
    override fun invoke(rowScope: RowScope, composer: Composer, changed: Int) = invokeComposable(composer, changed) {
        OasysIcon(
            icon = Icons.Default.Add,
            contentDescription = "Back",
            tint = OasysTheme.colors.textColors.primary,
            onClick = {})
        // This entry repeats the first exactly, so both icons look and act the same.
        OasysIcon(
            icon = Icons.Default.Add,
            contentDescription = "Back",
            tint = OasysTheme.colors.textColors.primary,
            onClick = {})
    }
}

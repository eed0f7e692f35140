/*
 * Renders an OasysNavigationTopBar titled "Title" whose actions slot holds two identical Add icons
 * tinted with the theme's primary text colour, passing the caller's composer and changed flags
 * through invokeComposable.
 */
package com.alnovo.ui

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.runtime.Composer
import com.alnovo.ui.components.OasysIcon

/**
 * Being an object, it keeps no state between calls, so every recomposition produces the same bar.
 */
internal object TopBarLambda3 : Function2<Composer?, Int, Unit> {
    override fun invoke(composer: Composer?, changed: Int) = invokeComposable(composer, changed) {
        // No onBackPressed argument is given here, so the bar uses whatever default that parameter
        // has.
        OasysNavigationTopBar(title = "Title", actions = {
            OasysIcon(
                icon = Icons.Default.Add,
                contentDescription = "Back",
                tint = OasysTheme.colors.textColors.primary,
                onClick = {})
            OasysIcon(
                icon = Icons.Default.Add,
                contentDescription = "Back",
                tint = OasysTheme.colors.textColors.primary,
                onClick = {})
        })
    }
}

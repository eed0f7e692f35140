/*
 * Renders an OasysNavigationTopBar titled "Title" with a back handler and two identical Add icons
 * in its actions slot, passing the caller's composer and changed flags through invokeComposable.
 */
package com.alnovo.ui

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.runtime.Composer
import com.alnovo.ui.components.OasysIcon

internal object TopBarLambda5 : Function2<Composer?, Int, Unit> {
    override fun invoke(composer: Composer?, changed: Int) = invokeComposable(composer, changed) {
        // Supplying onBackPressed, even as an empty lambda, differs from the navigation bar that
        // omits it and so falls back to the parameter's default.
        OasysNavigationTopBar(title = "Title", onBackPressed = { }, actions = {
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

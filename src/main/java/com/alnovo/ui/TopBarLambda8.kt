/*
 * Renders an OasysHomeTopBar titled "Title" whose actions slot holds an Add icon and then a Build
 * icon, both tinted with the theme's primary text colour and composed through invokeComposable.
 */
package com.alnovo.ui

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Build
import androidx.compose.runtime.Composer
import com.alnovo.ui.components.OasysIcon

/**
 * A stateless object, so each invocation yields the same bar with the same two actions.
 */
internal object TopBarLambda8 : Function2<Composer?, Int, Unit> {
    override fun invoke(composer: Composer?, changed: Int) = invokeComposable(composer, changed) {
        // Actions appear in the order written, so Add precedes Build in the bar.
        OasysHomeTopBar(title = "Title", actions = {
            OasysIcon(
                icon = Icons.Default.Add,
                contentDescription = "Back",
                tint = OasysTheme.colors.textColors.primary,
                onClick = {})

            OasysIcon(
                icon = Icons.Default.Build,
                contentDescription = "Back",
                tint = OasysTheme.colors.textColors.primary,
                onClick = {})
        })
    }
}

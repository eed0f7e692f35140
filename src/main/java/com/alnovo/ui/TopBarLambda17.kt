/*
 * Renders an OasysRewardsTopBar titled "Title" with two identical Add icons as its actions,
 * running the composition through invokeComposable with the composer and changed flags received
 * from the caller.
 */
package com.alnovo.ui

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.runtime.Composer
import com.alnovo.ui.components.OasysIcon

/**
 * A stateless singleton matching the Function2 shape, so each invocation draws the same bar; the
 * composer parameter is nullable here.
 */
internal object TopBarLambda17 : Function2<Composer?, Int, Unit> {
    override fun invoke(composer: Composer?, changed: Int) = invokeComposable(composer, changed) {
        // Both icons take their tint from OasysTheme's primary text colour, so they follow the
        // active theme.
        OasysRewardsTopBar(title = "Title", actions = {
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

/*
 * Provides the app's themed Material 3 top app bars. Three base bars (center-aligned, standard and
 * medium) wrap the Material components, and each fills the navigation slot with a back arrow when
 * onBackPressed is given, or else with the caller's navigationIcon. Home, navigation and rewards
 * bars forward every argument to one of these bases, so they differ only in which base they use
 * and in their default colors. The medium bar also reads the scroll behavior's collapsed fraction
 * to blend its title style as the bar shrinks. The previews render each variant inside OasysTheme.
 */
package com.alnovo.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.ListItemDefaults
import androidx.compose.material3.MediumTopAppBar
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.lerp
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.alnovo.ui.components.OasysIcon

/**
 * Delegates to OasysMediumTopBar, so it is the only wrapper here that accepts a scrollBehavior and
 * shrinks its title. It takes no modifier because the medium bar always fills the width itself.
 */
@Composable
fun OasysHomeTopBar(
    title: String,
    onBackPressed: (() -> Unit)? = null,
    containerColor: Color = OasysTheme.colors.backgroundColors.primary,
    contentColor: Color = OasysTheme.colors.textColors.primary,
    actions: @Composable RowScope.() -> Unit = {},
    navigationIcon: (@Composable () -> Unit)? = null,
    scrollBehavior: TopAppBarScrollBehavior? = null,
    windowInsets: WindowInsets = TopAppBarDefaults.windowInsets,
) {
    OasysMediumTopBar(
        title = title,
        onBackPressed = onBackPressed,
        containerColor = containerColor,
        contentColor = contentColor,
        actions = actions,
        navigationIcon = navigationIcon,
        scrollBehavior = scrollBehavior,
        windowInsets = windowInsets,
    )
}

/**
 * Passes no onBackPressed or navigationIcon, so the navigation slot renders nothing.
 */
@Preview(showBackground = true)
@Composable
private fun OasysHomeTopBarPreview() {
    OasysTheme {
        Box(modifier = Modifier.padding(16.dp)) {
            OasysHomeTopBar(title = "Analysis")
        }
    }
}

/**
 * Actions run in RowScope, so the button lands in Material's trailing action row after the title.
 */
@Preview(showBackground = true)
@Composable
private fun OasysHomeTopBarWithActionsPreview() {
    OasysTheme {
        Box(modifier = Modifier.padding(16.dp)) {
            OasysHomeTopBar(
                title = "Analysis",
                actions = {
                    OasysPrimaryButton(
                        content = { OasysText("Action") },
                        onClick = {},
                    )
                },
            )
        }
    }
}

/**
 * A non-null onBackPressed, even an empty lambda, is enough to make the back arrow appear.
 */
@Preview(showBackground = true)
@Composable
private fun OasysHomeTopBarWithActionsAndBackButtonPreview() {
    OasysTheme {
        Box(modifier = Modifier.padding(16.dp)) {
            OasysHomeTopBar(
                title = "Analysis",
                onBackPressed = {},
                actions = {
                    OasysPrimaryButton(
                        content = { OasysText("Action") },
                        onClick = {},
                    )
                },
            )
        }
    }
}

/**
 * Forwards to the standard single-row OasysTopBar, so the title keeps a fixed style and never
 * collapses. Unlike the home bar, it passes the caller's modifier through.
 */
@Composable
fun OasysNavigationTopBar(
    modifier: Modifier = Modifier,
    title: String,
    onBackPressed: (() -> Unit)? = null,
    containerColor: Color = OasysTheme.colors.backgroundColors.primary,
    contentColor: Color = OasysTheme.colors.textColors.primary,
    actions: @Composable RowScope.() -> Unit = {},
    navigationIcon: (@Composable () -> Unit)? = null,
    windowInsets: WindowInsets = TopAppBarDefaults.windowInsets,
) {
    OasysTopBar(
        modifier = modifier,
        title = title,
        onBackPressed = onBackPressed,
        containerColor = containerColor,
        contentColor = contentColor,
        actions = actions,
        navigationIcon = navigationIcon,
        windowInsets = windowInsets,
    )
}

@Preview(showBackground = true)
@Composable
private fun OasysNavigationTopBarPreview() {
    OasysTheme {
        Box(modifier = Modifier.padding(16.dp)) {
            OasysNavigationTopBar(title = "Analysis")
        }
    }
}

@Preview(showBackground = true)
@Composable
private fun OasysNavigationTopBarWithActionsPreview() {
    OasysTheme {
        Box(modifier = Modifier.padding(16.dp)) {
            OasysNavigationTopBar(
                title = "Analysis",
                actions = {
                    OasysPrimaryButton(
                        content = { OasysText("Action") },
                        onClick = {},
                    )
                },
            )
        }
    }
}

@Preview(showBackground = true)
@Composable
private fun OasysNavigationTopBarWithActionsAndBackButtonPreview() {
    OasysTheme {
        Box(modifier = Modifier.padding(16.dp)) {
            OasysNavigationTopBar(
                title = "Analysis",
                onBackPressed = {},
                actions = {
                    OasysPrimaryButton(
                        content = { OasysText("Action") },
                        onClick = {},
                    )
                },
            )
        }
    }
}

/**
 * Uses the center-aligned base. Its defaults switch to the rewards feature background and the
 * primaryOnDark text color, which tints the title and the back arrow.
 */
@Composable
fun OasysRewardsTopBar(
    modifier: Modifier = Modifier,
    title: String,
    onBackPressed: (() -> Unit)? = null,
    containerColor: Color = OasysTheme.colors.featureColors.rewards.backgroundPrimary,
    contentColor: Color = OasysTheme.colors.textColors.primaryOnDark,
    actions: @Composable RowScope.() -> Unit = {},
    navigationIcon: (@Composable () -> Unit)? = null,
    windowInsets: WindowInsets = TopAppBarDefaults.windowInsets,
) {
    OasysCenterAlignedTopBar(
        modifier = modifier,
        title = title,
        onBackPressed = onBackPressed,
        containerColor = containerColor,
        contentColor = contentColor,
        actions = actions,
        navigationIcon = navigationIcon,
        windowInsets = windowInsets,
    )
}

@Preview(showBackground = true)
@Composable
private fun OasysRewardsTopBarPreview() {
    OasysTheme {
        Box(modifier = Modifier.padding(16.dp)) {
            OasysRewardsTopBar(title = "Rewards")
        }
    }
}

/**
 * Centers the title between the navigation and action slots, using the headingLabelPrimary style.
 */
@Composable
fun OasysCenterAlignedTopBar(
    modifier: Modifier = Modifier,
    title: String,
    onBackPressed: (() -> Unit)? = null,
    containerColor: Color = OasysTheme.colors.backgroundColors.primary,
    contentColor: Color = OasysTheme.colors.textColors.primary,
    actions: @Composable RowScope.() -> Unit = {},
    navigationIcon: (@Composable () -> Unit)? = null,
    windowInsets: WindowInsets = TopAppBarDefaults.windowInsets,
) {
    // Only the container color is overridden. The other slot colors keep Material's defaults, so
    // contentColor reaches just the title text and the back arrow, which pass it explicitly, and
    // not the actions.
    val colors = TopAppBarDefaults.topAppBarColors(
        containerColor = containerColor,
    )

    CenterAlignedTopAppBar(
        modifier = modifier,
        navigationIcon = {
            onBackPressed?.let {
                // The back arrow takes precedence over navigationIcon. When onBackPressed is
                // non-null, let returns the Unit from OasysIcon, which is not null, so the elvis
                // branch is skipped and any navigationIcon passed is ignored. Only when
                // onBackPressed is null does navigationIcon get invoked, and if that is also null
                // the slot stays empty.
                OasysIcon(
                    icon = Icons.AutoMirrored.Filled.ArrowBack,
                    contentDescription = null,
                    tint = contentColor,
                    onClick = it,
                )
            } ?: navigationIcon?.invoke()
        },
        title = {
            OasysText(
                text = title,
                textStyle = OasysTheme.typography.headingLabelPrimary,
                color = contentColor,
            )
        },
        actions = actions,
        windowInsets = windowInsets,
        colors = colors,
    )
}

/**
 * Same slot logic as the center-aligned bar, but placed in Material's standard TopAppBar, so the
 * title sits at the start next to the navigation icon.
 */
@Composable
fun OasysTopBar(
    modifier: Modifier = Modifier,
    title: String,
    onBackPressed: (() -> Unit)? = null,
    containerColor: Color = OasysTheme.colors.backgroundColors.primary,
    contentColor: Color = OasysTheme.colors.textColors.primary,
    actions: @Composable RowScope.() -> Unit = {},
    navigationIcon: (@Composable () -> Unit)? = null,
    windowInsets: WindowInsets = TopAppBarDefaults.windowInsets,
) {
    // As in the center-aligned bar, only the container is recolored, so action icons use
    // Material's default action color.
    val colors = TopAppBarDefaults.topAppBarColors(
        containerColor = containerColor,
    )

    TopAppBar(
        modifier = modifier,
        navigationIcon = {
            onBackPressed?.let {
                OasysIcon(
                    icon = Icons.AutoMirrored.Filled.ArrowBack,
                    contentDescription = null,
                    tint = contentColor,
                    onClick = it,
                )
            } ?: navigationIcon?.invoke()
        },
        title = {
            OasysText(
                text = title,
                textStyle = OasysTheme.typography.headingLabelPrimary,
                color = contentColor,
            )
        },
        actions = actions,
        windowInsets = windowInsets,
        colors = colors,
    )
}

/**
 * Uses a two-row MediumTopAppBar whose title moves and shrinks as scrollBehavior collapses it,
 * with the text style tracking that collapse.
 */
@Composable
fun OasysMediumTopBar(
    title: String,
    onBackPressed: (() -> Unit)? = null,
    containerColor: Color = OasysTheme.colors.backgroundColors.primary,
    contentColor: Color = OasysTheme.colors.textColors.primary,
    actions: @Composable RowScope.() -> Unit = {},
    navigationIcon: (@Composable () -> Unit)? = null,
    scrollBehavior: TopAppBarScrollBehavior? = null,
    windowInsets: WindowInsets = TopAppBarDefaults.windowInsets,
) {
    // Provide safe clamped fraction (works if scrollBehavior is null)
    val collapseFraction by remember {
        // derivedStateOf reads collapsedFraction from the scroll state's snapshot, so scrolling
        // invalidates only the title lambda that reads collapseFraction. Without a scroll behavior
        // the fraction stays 0, and the title keeps the expanded headingSecondary style.
        derivedStateOf { (scrollBehavior?.state?.collapsedFraction ?: 0f).coerceIn(0f, 1f) }
    }

    // scrolledContainerColor equals containerColor, so the background does not change tint when
    // content scrolls beneath the bar. Here contentColor tints only the back arrow, since the
    // title's OasysText call passes no color.
    val colors = TopAppBarDefaults.topAppBarColors(
        containerColor = containerColor,
        scrolledContainerColor = containerColor,
        titleContentColor = ListItemDefaults.contentColor,
    )

    // The modifier is fixed to fillMaxWidth and cannot be replaced by callers. The title's text
    // style is lerped from headingSecondary at fraction 0 to headingLabelPrimary at fraction 1.
    // For example, at 0.5 a font size would land halfway, so 24sp and 16sp would give 20sp.
    // Ellipsis truncates a long title instead of wrapping it.
    MediumTopAppBar(
        modifier = Modifier.fillMaxWidth(),
        navigationIcon = {
            onBackPressed?.let {
                // Unlike the other bars, the medium bar's arrow gets tight spacing on both sides,
                // which offsets it from the bar edge and the title.
                OasysIcon(
                    icon = Icons.AutoMirrored.Filled.ArrowBack,
                    contentDescription = null,
                    tint = contentColor,
                    onClick = it,
                    padding = PaddingValues(
                        start = OasysTheme.spacings.tight,
                        end = OasysTheme.spacings.tight,
                    ),
                )
            } ?: navigationIcon?.invoke()
        },
        title = {
            // Interpolate the title style between expanded and collapsed states
            val expandedTextStyle = OasysTheme.typography.headingSecondary
            val collapsedTextStyle = OasysTheme.typography.headingLabelPrimary
            val interpolated = lerp(expandedTextStyle, collapsedTextStyle, collapseFraction)
            OasysText(
                text = title,
                textStyle = interpolated,
                overflow = TextOverflow.Ellipsis,
            )
        },
        actions = actions,
        windowInsets = windowInsets,
        scrollBehavior = scrollBehavior,
        colors = colors,
    )
}

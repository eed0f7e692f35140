/*
 * Builds a styled modal bottom sheet that stacks an optional title bar with drag handle, a body
 * column that can scroll, and a footer kept at the sheet's visible bottom edge. OasysBottomSheet
 * wraps ModalBottomSheet and passes the caller's SheetState to StickyFooter, which reads the
 * sheet's current offset on every placement to move the footer and snackbar host as the sheet is
 * dragged. The dismiss lambda is remembered per callback pair, so a new lambda is built only when
 * onDismissRequest or onBackPressed changes. Two previews show the sheet with and without a title,
 * using a fixed expanded state.
 */
package com.alnovo.ui.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.ModalBottomSheetDefaults
import androidx.compose.material3.ModalBottomSheetProperties
import androidx.compose.material3.SheetState
import androidx.compose.material3.SheetValue
import androidx.compose.material3.SnackbarData
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Surface
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.layout.onPlaced
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp

import com.alnovo.tokens.OasysTokens
import com.alnovo.ui.OasysNavigationTopBar
import com.alnovo.ui.OasysTheme
import com.alnovo.ui.OasysText

/**
 * Oasys-styled modal bottom sheet with optional title, app bar, backing content (scrollable Column), and a sticky footer.
 *
 * @param content Sheet body. Receives the [ScrollState] of the body [Column] when [scrollable] is `true`,
 *   otherwise `null`.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun OasysBottomSheet(
    modifier: Modifier = Modifier,
    sheetState: SheetState = rememberModalBottomSheetState(),
    onDismissRequest: (() -> Unit)? = null,
    sheetMaxWidth: Dp = BottomSheetDefaults.SheetMaxWidth,
    shape: Shape = RoundedCornerShape(
        topStart = 25.dp,
        topEnd = 25.dp,
    ),
    tonalElevation: Dp = 0.dp,
    windowInsets: @Composable () -> WindowInsets = { BottomSheetDefaults.windowInsets },
    properties: ModalBottomSheetProperties = ModalBottomSheetDefaults.properties,
    title: String? = null,
    scrollable: Boolean = true,
    snackbarHostState: SnackbarHostState = rememberSnackbarState(),
    snackbar: (@Composable (SnackbarData) -> Unit)? = null,
    onBackPressed: (() -> Unit)? = null,
    topAppBarColor: Color = OasysTheme.colors.backgroundColors.primary,
    contentColor: Color = OasysTheme.colors.textColors.primary,
    actions: @Composable (RowScope.() -> Unit) = {},
    navigationAction: @Composable (() -> Unit)? = null,
    footer: @Composable () -> Unit = {},
    content: @Composable ColumnScope.(ScrollState?) -> Unit,
) {
    // Dismissing the sheet calls onDismissRequest, falling back to onBackPressed when none is given.
    val dismiss: () -> Unit = remember(onDismissRequest, onBackPressed) {
        {
            when {
                onDismissRequest != null -> onDismissRequest()
                onBackPressed != null -> onBackPressed()
                else -> Unit
            }
        }
    }

    // The sheet's container uses topAppBarColor so the sheet background matches the title bar. The
    // built-in drag handle is turned off because DragHandle is drawn together with the title bar.
    ModalBottomSheet(
        onDismissRequest = dismiss,
        modifier = modifier,
        sheetState = sheetState,
        sheetMaxWidth = sheetMaxWidth,
        shape = shape,
        containerColor = topAppBarColor,
        contentColor = contentColor,
        tonalElevation = tonalElevation,
        dragHandle = null,
        contentWindowInsets = windowInsets,
        properties = properties
    ) {
        // The title bar and drag handle are drawn inside the sheet content, only when a title is set.
        if (title != null) {
            // The top bar and handle share one Box, so the handle is drawn on top of the bar
            // rather than stacked below it.
            Box {
                OasysNavigationTopBar(
                    modifier = Modifier.padding(
                        top = OasysTheme.spacings.tight,
                        end = OasysTheme.spacings.tiny,
                    ),
                    title = title,
                    onBackPressed = onBackPressed,
                    containerColor = topAppBarColor,
                    contentColor = contentColor,
                    actions = actions,
                    navigationIcon = navigationAction,
                    windowInsets = TopAppBarDefaults.windowInsets.only(WindowInsetsSides.Horizontal),
                )
                // The handle is called with its defaults: centred across the full width, in the
                // secondary border color.
                DragHandle()
            }
        }

        // The remembered ScrollState exists only while scrollable is true. Switching to false
        // drops it from composition, so switching back starts again at the top.
        val scrollState = if (scrollable) rememberScrollState() else null

        Column(
            modifier = if (scrollState != null) Modifier.verticalScroll(scrollState) else Modifier
        ) {
            // The body gets the same ScrollState that drives the Column, so it can read or change
            // the scroll position. It gets null when the Column does not scroll.
            content(scrollState)
        }

        // The footer is composed after the body inside the sheet's content column and receives the
        // caller's SheetState, which gives the offsets it moves by.
        StickyFooter(sheetState, snackbarHostState, snackbar, footer)
    }
}

/**
 * Places footer and an optional snackbar host at the sheet's visible bottom. It offsets them by
 * the sheet's current offset, and pushes them down when the sheet is dragged below the offset
 * captured after first placement.
 */
@ExperimentalMaterial3Api
@Composable
private fun StickyFooter(
    sheetState: SheetState,
    snackbarState: SnackbarHostState,
    snackbarContent: (@Composable (SnackbarData) -> Unit)?,
    footer: @Composable () -> Unit
) {
    // Holds the baseline offset in pixels. It stays 0 until the first placement, so the first
    // frames compare against 0.
    val initialSheetOffset = remember { mutableFloatStateOf(0f) }
    
    var placed by remember { mutableStateOf(false) }
    // The effect restarts only when placed changes. It records the baseline once, after the outer
    // Box is first placed, when the sheet's offset can be read.
    LaunchedEffect(placed) {
        if (placed) {
            // With a partially expanded state the baseline is half the current offset, otherwise
            // the full offset. For example, a current offset of 800 px gives a baseline of 400 px,
            // or 800 px when there is no partially expanded state.
            initialSheetOffset.floatValue =
                if (sheetState.hasPartiallyExpandedState) sheetState.requireOffset() / 2 else sheetState.requireOffset()
        }
    }

    Box(
        modifier = Modifier
            .fillMaxHeight()
            .onPlaced {
                // Setting the same value again on later placements does not restart the effect, so
                // the baseline is captured only once.
                placed = true
            }
            .offset {
                // The offset lambda runs at placement time, so dragging moves the footer without
                // recomposing. For example, a baseline of 400 px and a sheet at 550 px give a
                // shift of 150 px down.
                val offset = sheetState.requireOffset() - initialSheetOffset.floatValue
                // Negative results are clamped to 0, so a sheet above the baseline never lifts the
                // outer Box. A sheet at 300 px with a 400 px baseline gives 0.
                IntOffset(0, if (offset.toInt() > 0) offset.toInt() else 0)
            },
        contentAlignment = Alignment.BottomCenter,
    ) {
        // Moves the footer up by the sheet's whole current offset, working against the downward
        // shift above.
        Box(
            modifier = Modifier.offset { IntOffset(0, -sheetState.requireOffset().toInt()) },
        ) {
            Box {
                // Footer and snackbar host share one Box, so a shown snackbar is drawn over the
                // footer instead of beside it.
                footer()
                // Without snackbar content no host is composed, and snackbarHostState then shows
                // nothing.
                if (snackbarContent != null) SnackbarHost(
                    snackbarState,
                    modifier = Modifier.padding(OasysTheme.spacings.default),
                    snackbar = snackbarContent,
                )
            }
        }
    }
}

/**
 * Draws a rounded 32 by 4 dp bar centred in a full-width row. The caller's modifier applies to the
 * bar's Surface, not to the row.
 */
@Composable
fun DragHandle(
    modifier: Modifier = Modifier,
    color: Color = OasysTheme.colors.borderColors.secondary,
) {
    // The row always fills the width, whatever modifier is passed, so the handle stays centred.
    Box(
        modifier = Modifier.fillMaxWidth(),
        contentAlignment = Alignment.Center
    ) {
        // The Surface takes its size from its 32x4dp content, the caller's modifier and the
        // vertical padding.
        Surface(
            modifier = modifier
                .padding(vertical = OasysTheme.spacings.tight)
                .semantics { contentDescription = "Bottom sheet drag handle" },
            shape = RoundedCornerShape(OasysTokens.oasys_radius_round.dp),
            color = color,
        ) { Box(Modifier.size(width = 32.dp, height = 4.dp)) }
    }
}

/**
 * Builds an expanded SheetState for previews. The partially expanded and hidden states are
 * skipped, and every value change is accepted. LocalDensity is passed because the state converts
 * distances between dp and pixels.
 */
@Composable
@ExperimentalMaterial3Api
fun generateOasysBottomSheetPreviewState(): SheetState {
    // This state is created anew on each call and is not remembered, so each recomposition gets a
    // fresh expanded state.
    return SheetState(
        skipPartiallyExpanded = true,
        density = LocalDensity.current,
        initialValue = SheetValue.Expanded,
        confirmValueChange = { true },
        skipHiddenState = true
    )
}

/**
 * Shows the titled variant: the top bar and drag handle appear. With no onDismissRequest,
 * dismissing falls back to the empty onBackPressed.
 */
@Preview(apiLevel = 35)
@Composable
@ExperimentalMaterial3Api
fun OasysBottomSheetWithBackPreview() {
    OasysTheme {
        OasysBottomSheet(
            title = "Bottom Sheet",
            sheetState = generateOasysBottomSheetPreviewState(),
            onBackPressed = {},
            footer = {
                TextButton(onClick = {}) {
                    // The footer button is passed as the footer slot, so StickyFooter positions
                    // it, not the body Column.
                    OasysText("Sticky footer")
                }
            }
        ) {
            // This text and the items below are the body content, laid out in the Column that can
            // scroll.
            OasysText(
                text = "Step 2 ",
                style = OasysTheme.typography.headingFuncSecondary,
                color = OasysTheme.colors.textColors.primary,
                modifier = Modifier.padding(bottom = OasysTheme.spacings.tight)
            )
            OasysText(
                text = "현재는 고지 없이도 법이 너무 잘되어 있어서 S사 뉴스를 보고 이용자가",
                color = OasysTheme.colors.textColors.primary,
                modifier = Modifier.padding(bottom = OasysTheme.spacings.default)
            )
            // Draws five bordered full-width buttons. Indexes 0 to 3 share one label and index 4
            // gets the fallback label.
            repeat(5) { index ->
                TextButton(
                    modifier = Modifier.fillMaxWidth(),
                    border = BorderStroke(1.dp, OasysTheme.colors.borderColors.secondary),
                    contentPadding = PaddingValues(OasysTheme.spacings.default),
                    onClick = {}
                ) {
                    OasysText(
                        text = when (index) {
                            0 -> "It would be illegal to help someone accept s River's deal"
                            1 -> "It would be illegal to help someone accept s River's deal"
                            2 -> "It would be illegal to help someone accept s River's deal"
                            3 -> "It would be illegal to help someone accept s River's deal"
                            else -> "Don't know"
                        }
                    )
                }
            }
        }
    }
}

/**
 * Shows the untitled variant: no top bar or drag handle is drawn. Both callbacks are null, so
 * dismissing does nothing.
 */
@Preview(apiLevel = 35)
@Composable
@ExperimentalMaterial3Api
fun OasysBottomSheetPreview() {
    OasysTheme {
        OasysBottomSheet(
            sheetState = generateOasysBottomSheetPreviewState(),
            footer = {
                TextButton(
                    onClick = {},
                    contentPadding = PaddingValues(OasysTheme.spacings.default)
                ) {
                    OasysText("Sticky footer")
                }
            }
        ) {
            OasysText(
                text = "Step 2 ",
                style = OasysTheme.typography.headingFuncSecondary,
                color = OasysTheme.colors.textColors.primary,
                modifier = Modifier.padding(bottom = OasysTheme.spacings.tight)
            )
            OasysText(
                text = "Why is s River's deal illegal?",
                color = OasysTheme.colors.textColors.primary,
                modifier = Modifier.padding(bottom = OasysTheme.spacings.default)
            )
            // Draws five buttons. Index 0 and index 1 have their own labels, and indexes 2 to 4
            // fall to the else branch.
            repeat(5) { index ->
                TextButton(
                    modifier = Modifier.fillMaxWidth(),
                    contentPadding = PaddingValues(OasysTheme.spacings.default),
                    border = BorderStroke(1.dp, OasysTheme.colors.borderColors.secondary),
                    onClick = {}
                ) {
                    OasysText(
                        text = when (index) {
                            0 -> "It would be illegal to help someone accept s River's deal"
                            1 -> "It is illegal for proprietary code to run on the s River"
                            else -> "Don't know"
                        }
                    )
                }
            }
        }
    }
}

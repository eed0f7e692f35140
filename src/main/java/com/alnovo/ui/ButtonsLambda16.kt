/*
 * Captures the arguments of a button variant that takes explicit colors, shape, border and
 * elevation, and hands them unchanged to the top-level function buttonLambda16 when the object is
 * invoked with a Composer and an Int. Unlike the toggle-style holders, it carries no isToggle or
 * selected and unselected colors. Instead it stores container, content, active container and
 * active content colors plus an interactive flag. Each call reuses the same stored values, and
 * only composer and changed come from the caller.
 */
package com.alnovo.ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.material3.ButtonElevation
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp

/**
 * All properties are vals fixed at construction. The nullable shape, border, elevation,
 * interactionSource and override Ints are kept exactly as supplied, so null reaches buttonLambda16
 * unchanged.
 */
class ButtonsLambda16(
  val onClick: () -> Unit,
  val modifier: Modifier,
  val enabled: Boolean,
  val interactive: Boolean,
  val interactionSource: MutableInteractionSource?,
  val shape: Shape?,
  val border: BorderStroke?,
  val content: (Any?) -> Any?,
  val containerColor: Long,
  val contentColor: Long,
  val activeContainerColor: Long,
  val activeContentColor: Long,
  val elevation: ButtonElevation?,
  val isDrawerButton: Boolean,
  val fillMaxSize: Boolean,
  val forcedContainerColorOverride: Int?,
  val forcedContentColorOverride: Int?,
  val liveBorderOverride: (Color?, Dp?, Shape?) -> Unit,
  val `$changed`: Int,
  val `$changed1`: Int,
  val `$default`: Int
) : Function2<Composer?, Int?, Unit?> {

    /**
     * As a Function2, the instance is called with a composer and an Int. It performs no work
     * beyond delegating, and it returns buttonLambda16's result as is.
     */
    operator override fun invoke(composer: Composer?, changed: Int?): Unit? {
        // Named arguments keep the four Long color values from being swapped by parameter order.
        // The captured `$changed`, `$changed1` and `$default` are passed alongside the call-time
        // changed value rather than being replaced by it.
        return buttonLambda16(
            onClick = onClick,
            modifier = modifier,
            enabled = enabled,
            interactive = interactive,
            interactionSource = interactionSource,
            shape = shape,
            border = border,
            content = content,
            containerColor = containerColor,
            contentColor = contentColor,
            activeContainerColor = activeContainerColor,
            activeContentColor = activeContentColor,
            elevation = elevation,
            isDrawerButton = isDrawerButton,
            fillMaxSize = fillMaxSize,
            forcedContainerColorOverride = forcedContainerColorOverride,
            forcedContentColorOverride = forcedContentColorOverride,
            liveBorderOverride = liveBorderOverride,
            `$changed` = `$changed`,
            `$changed1` = `$changed1`,
            `$default` = `$default`,
            composer = composer,
            changed = changed,
        )
    }
}

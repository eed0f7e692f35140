/*
 * Packs a fixed set of button arguments into one callable object that, when invoked with a
 * Composer and an Int, delegates to the top-level function buttonLambda14. Nothing is computed
 * here. The captured values are read-only, so every invocation forwards the same ones, and only
 * the composer and changed arguments vary per call.
 */
package com.alnovo.ui

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp

/**
 * Each property is an immutable val taken straight from the constructor. Nullable arguments such
 * as interactionSource and the two override Ints are stored without substitution.
 */
class ButtonsLambda14(
  val onClick: () -> Unit,
  val modifier: Modifier,
  val enabled: Boolean,
  val isToggle: Boolean,
  val buttonSelectedColor: Long,
  val buttonUnselectedColor: Long,
  val interactionSource: MutableInteractionSource?,
  val content: (Any?) -> Any?,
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
     * Implementing Function2 lets callers invoke an instance directly with a composer and an Int.
     * The method returns exactly what buttonLambda14 returns.
     */
    operator override fun invoke(composer: Composer?, changed: Int?): Unit? {
        // The stored `$changed`, `$changed1` and `$default` and the invoke-time changed value are
        // forwarded as distinct parameters, so neither set of values overrides the other.
        return buttonLambda14(
            onClick = onClick,
            modifier = modifier,
            enabled = enabled,
            isToggle = isToggle,
            buttonSelectedColor = buttonSelectedColor,
            buttonUnselectedColor = buttonUnselectedColor,
            interactionSource = interactionSource,
            content = content,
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

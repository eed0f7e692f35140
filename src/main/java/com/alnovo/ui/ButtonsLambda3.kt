/*
 * Keeps one complete set of toggle-style button arguments and forwards them, unchanged, to the
 * top-level function buttonLambda3 each time the object is invoked with a Composer and an Int. The
 * stored values never change after construction. Only the composer and changed arguments differ
 * between invocations.
 */
package com.alnovo.ui

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp

/**
 * The constructor is the only place values are set, and every field is a read-only val. The
 * nullable interactionSource and override Ints are stored as given, with no fallback applied.
 */
class ButtonsLambda3(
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
     * Being a Function2 lets callers invoke the object with two arguments. It just delegates and
     * returns whatever buttonLambda3 produces.
     */
    operator override fun invoke(composer: Composer?, changed: Int?): Unit? {
        // The call-time changed value is sent as its own parameter, next to the captured
        // `$changed`, `$changed1` and `$default`, so the stored values are never overwritten by
        // it.
        return buttonLambda3(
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

/*
 * Holds a complete set of button arguments in one object and passes them on, unchanged, to the
 * top-level function buttonLambda1 whenever the object is called with a Composer and an Int.
 * Values enter only through the constructor. Each call therefore forwards the same captured
 * values, and only the composer and changed arguments differ from one call to the next.
 */
package com.alnovo.ui

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp

/**
 * Every constructor parameter is a read-only val, so an instance cannot change after it is built.
 * The nullable interactionSource and the two override Ints are stored exactly as given, and no
 * default is applied here.
 */
class ButtonsLambda1(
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
     * Because the class implements Function2, it can be called like a two-argument function. It
     * adds no logic of its own and returns whatever buttonLambda1 returns.
     */
    operator override fun invoke(composer: Composer?, changed: Int?): Unit? {
        // The captured `$changed`, `$changed1` and `$default` values and the per-call changed
        // argument go out as separate parameters, so the changed argument passed to invoke never
        // replaces the captured ones.
        return buttonLambda1(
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

/*
 * Stores one full set of button arguments and forwards them, as captured, to the top-level
 * function buttonLambda10 when the object is invoked with a Composer and an Int. Because every
 * field is fixed at construction, repeated invocations pass identical button values. Only the
 * composer and changed arguments come from each individual call.
 */
package com.alnovo.ui

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp

/**
 * All fields are vals set once in the constructor. The nullable interactionSource and the nullable
 * container and content overrides are kept as passed, including null.
 */
class ButtonsLambda10(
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
     * Since the class is a Function2, it runs when called with two arguments. It only delegates,
     * and it hands back buttonLambda10's result unchanged.
     */
    operator override fun invoke(composer: Composer?, changed: Int?): Unit? {
        // The arguments are passed by name. The stored `$changed`, `$changed1` and `$default`
        // travel alongside the call-time changed value rather than being merged with it.
        return buttonLambda10(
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

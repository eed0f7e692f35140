/*
 * Builds the whole Oasys button family on a single Material3 Button. Each public variant picks a
 * color set from OasysTheme (primary, secondary and tertiary can also take its inverse()), builds
 * a border and passes everything to OasysButton. OasysButton settles the pressed, forced and
 * disabled colors, the padding, the sizing and the text style. The toggle entry points and
 * buttonLambda16 take colors as packed Long bits plus a Composer. They rebuild Color values and
 * run OasysButton on that composer through invokeComposable, so they can only be called with a
 * non-null composer.
 */
package com.alnovo.ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ButtonElevation
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.unit.Dp
import com.alnovo.tokens.OasysTokens
import com.alnovo.ui.extensions.toComposeColor

/**
 * The one button all Oasys buttons draw with. Colors switch to the active pair while pressed, and
 * the forced overrides (ARGB ints) win over both pairs. A disabled button takes the shared
 * disabled colors; a non-interactive one keeps its colors but takes no clicks. Content gets the
 * button type scale through ProvideOasysTextStyle, so a plain OasysText label needs no style.
 * liveBorderOverride is told the border color, width and shape the button draws with.
 */
@Composable
internal fun OasysButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    interactive: Boolean = true,
    interactionSource: MutableInteractionSource? = null,
    shape: Shape? = null,
    border: BorderStroke? = null,
    containerColor: Color,
    contentColor: Color,
    activeContainerColor: Color = containerColor,
    activeContentColor: Color = contentColor,
    elevation: ButtonElevation? = null,
    isDrawerButton: Boolean = false,
    fillMaxSize: Boolean = false,
    forcedContainerColorOverride: Int? = null,
    forcedContentColorOverride: Int? = null,
    liveBorderOverride: (Color?, Dp?, Shape?) -> Unit = { _, _, _ -> },
    isSmall: Boolean = false,
    fillMaxWidth: Boolean = false,
    contentPadding: (PaddingVals) -> PaddingVals = { it },
    content: @Composable RowScope.() -> Unit,
) {
    // Read once so that the disabled border, container and text below all come from the same theme
    // set.
    val buttonColors = OasysTheme.colors.buttonColors
    // If the caller supplies a source, outside code can observe or drive presses; otherwise one is
    // remembered so it survives recomposition. The same source goes to Button below, which is why
    // collectIsPressedAsState sees the button's own presses.
    val source = interactionSource ?: remember { MutableInteractionSource() }
    // This turns true on press and false on release or cancel, and each change recomposes the
    // button so it swaps between the active and resting colors.
    val pressed by source.collectIsPressedAsState()
    // Precedence runs forced override, then the active color while pressed, then the resting
    // color. When an override is set, neither color pair is read at all.
    val container = forcedContainerColorOverride?.toComposeColor()
        ?: if (pressed) activeContainerColor else containerColor
    // The content color follows the same precedence but on its own. Overriding only the container
    // still lets the content color follow the pressed state.
    val foreground = forcedContentColorOverride?.toComposeColor()
        ?: if (pressed) activeContentColor else contentColor
    // Only this resolved shape reaches both Button and liveBorderOverride, so a null shape reports
    // the theme button shape rather than null.
    val buttonShape = shape ?: OasysTheme.shapes.buttons
    // When disabled, the caller's border width stays and only its color becomes the shared
    // disabled border. With no border, as in the tertiary variant, it stays null either way. The
    // check reads enabled alone, so interactive = false keeps the normal border.
    val buttonBorder = if (enabled) border else border?.let { BorderStroke(it.width, buttonColors.disabledBorder) }
    // SideEffect runs after each successful composition, so the callback always sees the border
    // that was actually applied. Only a SolidColor brush yields a color; any other brush reports a
    // null color. No border reports both color and width as null.
    SideEffect { liveBorderOverride((buttonBorder?.brush as? SolidColor)?.value, buttonBorder?.width, buttonShape) }
    // isSmall picks the small or large dimension set. The insets are built from that set's
    // horizontal and vertical padding and then pass through the caller's contentPadding before
    // they reach Button.
    val insets = if (isSmall) {
        OasysTheme.dimensions.buttons.small.let { PaddingVals(it.horizontalPadding, it.horizontalPadding, it.verticalPadding, it.verticalPadding) }
    } else {
        OasysTheme.dimensions.buttons.large.let { PaddingVals(it.horizontalPadding, it.horizontalPadding, it.verticalPadding, it.verticalPadding) }
    }
    // fillMaxSize wins over fillMaxWidth. A drawer button always fills the width so its
    // start-aligned row has room. The sizing is chained after the caller's modifier, so
    // constraints set earlier in that chain are applied first.
    val sizing = when {
        fillMaxSize -> Modifier.fillMaxSize()
        fillMaxWidth || isDrawerButton -> Modifier.fillMaxWidth()
        else -> Modifier
    }
    // Material's enabled is false when either enabled or interactive is false. For an enabled but
    // non-interactive button, the disabled colors are set to the live container and content
    // colors, so it looks unchanged and only stops taking clicks. Only enabled = false switches to
    // the shared disabled background and text.
    Button(
        onClick = onClick,
        modifier = modifier.then(sizing),
        enabled = enabled && interactive,
        shape = buttonShape,
        colors = ButtonDefaults.buttonColors(
            containerColor = container,
            contentColor = foreground,
            disabledContainerColor = if (enabled) container else buttonColors.disabledBackground,
            disabledContentColor = if (enabled) foreground else buttonColors.disabledText,
        ),
        elevation = elevation,
        border = buttonBorder,
        contentPadding = contentPadding(insets).toValues(),
        interactionSource = source,
    ) {
        // This follows the same isSmall choice as the padding, so a small button gets both the
        // small insets and the smallButton type.
        val textStyle = if (isSmall) OasysTheme.typography.smallButton else OasysTheme.typography.button
        // The style is provided inside Button's content so that an OasysText label with no style
        // reads the button type from LocalOasysTextStyle.
        ProvideOasysTextStyle(OasysTextStyle(textStyle)) {
            // A drawer button lists its content from the start edge instead of centring it.
            if (isDrawerButton) {
                // weight(1f) makes this inner Row take all the width left in Button's row.
                // Arrangement.Start then has room to place the content at the start edge instead
                // of Button's centred layout.
                Row(Modifier.weight(1f), Arrangement.Start, Alignment.CenterVertically) { content() }
            } else {
                content()
            }
        }
    }
}

/**
 * Every bordered variant uses this theme border width and changes only the color, except the
 * selected secondary state, which uses the prominent width.
 */
@Composable
private fun oasysBorder(color: Color) = BorderStroke(OasysTheme.dimensions.buttons.borderWidth, color)

/**
 * containerColor and contentColor, when given, replace the primary (or inverse) colors, e.g. for a
 * campaign's own call to action; the border follows the container.
 */
@Composable
fun OasysPrimaryButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    inverse: Boolean = false,
    isSmall: Boolean = false,
    fillMaxWidth: Boolean = false,
    containerColor: Color? = null,
    contentColor: Color? = null,
    interactionSource: MutableInteractionSource? = null,
    content: @Composable RowScope.() -> Unit,
) {
    // inverse picks the inverse() set first, and then any caller color replaces its values, so a
    // custom container color wins even over the inverse background. No active colors are passed,
    // so OasysButton's defaults make the pressed look identical to the resting one.
    val colors = OasysTheme.colors.buttonColors.primaryButton.let { if (inverse) it.inverse() else it }
    OasysButton(
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        interactionSource = interactionSource,
        border = oasysBorder(containerColor ?: colors.border),
        containerColor = containerColor ?: colors.background,
        contentColor = contentColor ?: colors.text,
        isSmall = isSmall,
        fillMaxWidth = fillMaxWidth,
        content = content,
    )
}

/**
 * A selected button (a toggle that is on) takes containerColor and contentColor with the selected
 * border; an unselected one keeps the secondary colors.
 */
@Composable
fun OasysSecondaryButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    inverse: Boolean = false,
    selected: Boolean = false,
    isSmall: Boolean = false,
    fillMaxWidth: Boolean = false,
    containerColor: Color = OasysTheme.colors.stateColors.selectedFill,
    contentColor: Color = OasysTheme.colors.stateColors.foregroundSelected,
    interactionSource: MutableInteractionSource? = null,
    content: @Composable RowScope.() -> Unit,
) {
    val colors = OasysTheme.colors.buttonColors.secondaryButton.let { if (inverse) it.inverse() else it }
    OasysButton(
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        interactionSource = interactionSource,
        border = if (selected) {
            BorderStroke(OasysTheme.borderWidths.prominent, OasysTheme.colors.stateColors.selectedBorder)
        } else {
            oasysBorder(colors.border)
        },
        containerColor = if (selected) containerColor else colors.background,
        contentColor = if (selected) contentColor else colors.text,
        isSmall = isSmall,
        fillMaxWidth = fillMaxWidth,
        content = content,
    )
}

/**
 * Text-like button without border. contentPadding receives the size's insets and returns the ones
 * to use, e.g. { it.copy(start = 0.dp) } to line the label up with text above it.
 */
@Composable
fun OasysTertiaryButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    inverse: Boolean = false,
    isSmall: Boolean = false,
    contentPadding: (PaddingVals) -> PaddingVals = { it },
    interactionSource: MutableInteractionSource? = null,
    content: @Composable RowScope.() -> Unit,
) {
    // No border is passed, so this button stays borderless even when disabled. It is the only
    // public variant that forwards contentPadding; the others always use the size's insets
    // unchanged.
    val colors = OasysTheme.colors.buttonColors.tertiaryButton.let { if (inverse) it.inverse() else it }
    OasysButton(
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        interactionSource = interactionSource,
        containerColor = colors.background,
        contentColor = colors.text,
        isSmall = isSmall,
        contentPadding = contentPadding,
        content = content,
    )
}

/**
 * There is no inverse set and no fillMaxWidth option, so this variant always uses the normal
 * expressive colors and wraps its content unless the modifier sizes it.
 */
@Composable
fun OasysExpressiveButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    isSmall: Boolean = false,
    interactionSource: MutableInteractionSource? = null,
    content: @Composable RowScope.() -> Unit,
) {
    val colors = OasysTheme.colors.buttonColors.expressiveButton
    OasysButton(
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        interactionSource = interactionSource,
        border = oasysBorder(colors.border),
        containerColor = colors.background,
        contentColor = colors.text,
        isSmall = isSmall,
        content = content,
    )
}

/**
 * There is no interactionSource, size or width option, so it is always the large size and uses the
 * source OasysButton remembers.
 */
@Composable
fun OasysFacebookButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    content: @Composable RowScope.() -> Unit,
) {
    val colors = OasysTheme.colors.buttonColors.facebookButton
    OasysButton(
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        border = oasysBorder(colors.border),
        containerColor = colors.background,
        contentColor = colors.text,
        content = content,
    )
}

/**
 * The rewards colors have no set in OasysButtonColors, so they are read from the tokens here.
 */
@Composable
fun OasysRewardsButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    content: @Composable RowScope.() -> Unit,
) {
    // Colors are read straight from OasysTokens on each composition, not from OasysTheme.colors.
    // Like the Facebook variant, it is always the large size.
    OasysButton(
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        border = oasysBorder(OasysTokens.oasys_component_button_color_rewards_border.toComposeColor()),
        containerColor = OasysTokens.oasys_component_button_color_rewards_background.toComposeColor(),
        contentColor = OasysTokens.oasys_component_button_color_rewards_text.toComposeColor(),
        content = content,
    )
}

/**
 * Runs composable content on a composer the caller already holds, the way the runtime runs a
 * restart lambda: the content is a composable lambda object taking (Composer, Int).
 */
@Suppress("UNCHECKED_CAST")
internal fun invokeComposable(composer: Composer?, changed: Int?, content: @Composable () -> Unit) {
    (content as (Composer, Int) -> Unit).invoke(requireNotNull(composer), changed ?: 0)
}

/**
 * The toggle variants: a toggled-on button (isToggle) takes buttonSelectedColor, otherwise
 * buttonUnselectedColor, as its container; colors arrive as Compose Color bits. The captured
 * `$changed`/`$default` masks are compiler bookkeeping and every value is passed as captured.
 */
@Suppress("UNCHECKED_CAST")
private fun toggleButton(
    textColor: @Composable () -> Color,
    onClick: () -> Unit,
    modifier: Modifier,
    enabled: Boolean,
    isToggle: Boolean,
    buttonSelectedColor: Long,
    buttonUnselectedColor: Long,
    interactionSource: MutableInteractionSource?,
    content: (Any?) -> Any?,
    isDrawerButton: Boolean,
    fillMaxSize: Boolean,
    forcedContainerColorOverride: Int?,
    forcedContentColorOverride: Int?,
    liveBorderOverride: (Color?, Dp?, Shape?) -> Unit,
    composer: Composer?,
    changed: Int?,
): Unit? = invokeComposable(composer, changed) {
    // Only the container depends on isToggle, while the content color comes from textColor, which
    // is invoked inside composition so it reads the current theme. toULong reinterprets the Long
    // as a Color's packed bits, so callers pass a Color value, not an ARGB int; ARGB ints go
    // through the forced overrides.
    OasysButton(
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        interactionSource = interactionSource,
        containerColor = Color((if (isToggle) buttonSelectedColor else buttonUnselectedColor).toULong()),
        contentColor = textColor(),
        isDrawerButton = isDrawerButton,
        fillMaxSize = fillMaxSize,
        forcedContainerColorOverride = forcedContainerColorOverride,
        forcedContentColorOverride = forcedContentColorOverride,
        liveBorderOverride = liveBorderOverride,
        content = content as @Composable RowScope.() -> Unit,
    )
}

/**
 * A toggle variant whose content color is the primary button text. Everything except the text
 * color lambda is passed unchanged to toggleButton.
 */
@Suppress("UNUSED_PARAMETER", "LocalVariableName")
internal fun buttonLambda1(
    onClick: () -> Unit, modifier: Modifier, enabled: Boolean, isToggle: Boolean,
    buttonSelectedColor: Long, buttonUnselectedColor: Long, interactionSource: MutableInteractionSource?,
    content: (Any?) -> Any?, isDrawerButton: Boolean, fillMaxSize: Boolean,
    forcedContainerColorOverride: Int?, forcedContentColorOverride: Int?,
    liveBorderOverride: (Color?, Dp?, Shape?) -> Unit,
    `$changed`: Int, `$changed1`: Int, `$default`: Int, composer: Composer?, changed: Int?,
): Unit? = toggleButton(
    { OasysTheme.colors.buttonColors.primaryButton.text }, onClick, modifier, enabled, isToggle,
    buttonSelectedColor, buttonUnselectedColor, interactionSource, content, isDrawerButton, fillMaxSize,
    forcedContainerColorOverride, forcedContentColorOverride, liveBorderOverride, composer, changed,
)

/**
 * The same as buttonLambda1, but the content color is the secondary button text.
 */
@Suppress("UNUSED_PARAMETER", "LocalVariableName")
internal fun buttonLambda3(
    onClick: () -> Unit, modifier: Modifier, enabled: Boolean, isToggle: Boolean,
    buttonSelectedColor: Long, buttonUnselectedColor: Long, interactionSource: MutableInteractionSource?,
    content: (Any?) -> Any?, isDrawerButton: Boolean, fillMaxSize: Boolean,
    forcedContainerColorOverride: Int?, forcedContentColorOverride: Int?,
    liveBorderOverride: (Color?, Dp?, Shape?) -> Unit,
    `$changed`: Int, `$changed1`: Int, `$default`: Int, composer: Composer?, changed: Int?,
): Unit? = toggleButton(
    { OasysTheme.colors.buttonColors.secondaryButton.text }, onClick, modifier, enabled, isToggle,
    buttonSelectedColor, buttonUnselectedColor, interactionSource, content, isDrawerButton, fillMaxSize,
    forcedContainerColorOverride, forcedContentColorOverride, liveBorderOverride, composer, changed,
)

/**
 * The same as buttonLambda1, but the content color is the tertiary button text.
 */
@Suppress("UNUSED_PARAMETER", "LocalVariableName")
internal fun buttonLambda10(
    onClick: () -> Unit, modifier: Modifier, enabled: Boolean, isToggle: Boolean,
    buttonSelectedColor: Long, buttonUnselectedColor: Long, interactionSource: MutableInteractionSource?,
    content: (Any?) -> Any?, isDrawerButton: Boolean, fillMaxSize: Boolean,
    forcedContainerColorOverride: Int?, forcedContentColorOverride: Int?,
    liveBorderOverride: (Color?, Dp?, Shape?) -> Unit,
    `$changed`: Int, `$changed1`: Int, `$default`: Int, composer: Composer?, changed: Int?,
): Unit? = toggleButton(
    { OasysTheme.colors.buttonColors.tertiaryButton.text }, onClick, modifier, enabled, isToggle,
    buttonSelectedColor, buttonUnselectedColor, interactionSource, content, isDrawerButton, fillMaxSize,
    forcedContainerColorOverride, forcedContentColorOverride, liveBorderOverride, composer, changed,
)

/**
 * The same as buttonLambda1, but the content color is the expressive button text.
 */
@Suppress("UNUSED_PARAMETER", "LocalVariableName")
internal fun buttonLambda14(
    onClick: () -> Unit, modifier: Modifier, enabled: Boolean, isToggle: Boolean,
    buttonSelectedColor: Long, buttonUnselectedColor: Long, interactionSource: MutableInteractionSource?,
    content: (Any?) -> Any?, isDrawerButton: Boolean, fillMaxSize: Boolean,
    forcedContainerColorOverride: Int?, forcedContentColorOverride: Int?,
    liveBorderOverride: (Color?, Dp?, Shape?) -> Unit,
    `$changed`: Int, `$changed1`: Int, `$default`: Int, composer: Composer?, changed: Int?,
): Unit? = toggleButton(
    { OasysTheme.colors.buttonColors.expressiveButton.text }, onClick, modifier, enabled, isToggle,
    buttonSelectedColor, buttonUnselectedColor, interactionSource, content, isDrawerButton, fillMaxSize,
    forcedContainerColorOverride, forcedContentColorOverride, liveBorderOverride, composer, changed,
)

/**
 * Exposes the full OasysButton surface with all four colors as packed Color bits. The active pair
 * has no fallback here: callers must pass it even when pressing should not change the look.
 * isSmall, fillMaxWidth and contentPadding are not exposed, so these buttons are always large with
 * unmodified insets.
 */
@Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER", "LocalVariableName")
internal fun buttonLambda16(
    onClick: () -> Unit, modifier: Modifier, enabled: Boolean, interactive: Boolean,
    interactionSource: MutableInteractionSource?, shape: Shape?, border: BorderStroke?,
    content: (Any?) -> Any?, containerColor: Long, contentColor: Long,
    activeContainerColor: Long, activeContentColor: Long, elevation: ButtonElevation?,
    isDrawerButton: Boolean, fillMaxSize: Boolean,
    forcedContainerColorOverride: Int?, forcedContentColorOverride: Int?,
    liveBorderOverride: (Color?, Dp?, Shape?) -> Unit,
    `$changed`: Int, `$changed1`: Int, `$default`: Int, composer: Composer?, changed: Int?,
): Unit? = invokeComposable(composer, changed) {
    OasysButton(
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        interactive = interactive,
        interactionSource = interactionSource,
        shape = shape,
        border = border,
        containerColor = Color(containerColor.toULong()),
        contentColor = Color(contentColor.toULong()),
        activeContainerColor = Color(activeContainerColor.toULong()),
        activeContentColor = Color(activeContentColor.toULong()),
        elevation = elevation,
        isDrawerButton = isDrawerButton,
        fillMaxSize = fillMaxSize,
        forcedContainerColorOverride = forcedContainerColorOverride,
        forcedContentColorOverride = forcedContentColorOverride,
        liveBorderOverride = liveBorderOverride,
        content = content as @Composable RowScope.() -> Unit,
    )
}

/*
 * Declares four Compose button variants that share the same label handling: each wraps a Material
 * 3 button and renders its label through OasysText, upper-casing it with Locale.ROOT unless
 * forceUpperCase is false. MainButton is a filled button, and BWOutlinedButton adds a 1dp border
 * in its theme colour. MaterialButton and UnderlineButton use text-button colours, zero elevation
 * and zero padding. The private previews render each variant inside OasysTheme, both enabled and
 * disabled.
 */
package com.ralnoria.presentation.shared

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ButtonElevation
import androidx.compose.material3.OutlinedButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp

import com.ralnoria.R
import com.ralnoria.ui.shared.buttonText1
import com.ralnoria.ui.shared.buttonText2
import com.ralnoria.ui.shared.buttonTextLink2
import com.ralnoria.ui.shared.buttonsDefaultShape
import com.alnovo.ui.OasysTheme
import com.alnovo.ui.OasysText

import java.util.Locale

/**
 * Filled button whose label colour follows enabled: brand_white on the container colour, or
 * brand_black on the disabled container colour.
 */
@Composable
fun MainButton(
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    elevation: ButtonElevation = ButtonDefaults.elevatedButtonElevation(),
    buttonLabel: String,
    forceUpperCase: Boolean = true,
    shape: Shape = buttonsDefaultShape,
    letterSpacing: TextUnit = buttonText1.letterSpacing,
    containerColor: Color = colorResource(id = R.color.brand_black),
    disabledContainerColor: Color = colorResource(id = R.color.brand_grey_20),
    textStyle: TextStyle? = null,
    onClick: () -> Unit
) {

    // Only the two container colours are overridden, so the content colours come from
    // ButtonDefaults.buttonColors defaults, although the label sets its own colour anyway.
    Button(
        onClick = onClick,
        modifier = modifier,
        elevation = elevation,
        enabled = enabled,
        shape = shape,
        colors = ButtonDefaults.buttonColors(
            containerColor = containerColor,
            disabledContainerColor = disabledContainerColor,
        )
    ) {
        // Locale.ROOT keeps upper-casing independent of the device locale, so "i" becomes "I" and
        // not the dotted capital a Turkish locale would give.
        val labelText = if (forceUpperCase) buttonLabel.uppercase(Locale.ROOT) else buttonLabel
        OasysText(
            text = labelText,
            color = if (enabled) {
                colorResource(id = R.color.brand_white)
            } else {
                colorResource(id = R.color.brand_black)
            },
            style = textStyle?.copy(letterSpacing = letterSpacing) ?: buttonText1.copy(
                letterSpacing = letterSpacing
            )
        )
    }
}

/**
 * Outlined button that uses themeColor for both its border and its label text, whether the button
 * is enabled or not.
 */
@Composable
fun BWOutlinedButton(
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    shape: Shape = buttonsDefaultShape,
    themeColor: Color = colorResource(id = R.color.brand_black),
    containerColor: Color = colorResource(id = R.color.brand_white),
    elevation: ButtonElevation = ButtonDefaults.elevatedButtonElevation(),
    buttonLabel: String,
    forceUpperCase: Boolean = true,
    textStyle: TextStyle? = null,
    onClick: () -> Unit
) {

    // Only containerColor is passed to buttonColors, so the disabled container colour is the
    // library default, while the border and text keep themeColor.
    OutlinedButton(
        onClick = onClick,
        modifier = modifier,
        elevation = elevation,
        enabled = enabled,
        shape = shape,
        border = BorderStroke(1.dp, themeColor),
        colors = ButtonDefaults.buttonColors(
            containerColor = containerColor
        )
    ) {
        val labelText = if (forceUpperCase) buttonLabel.uppercase(Locale.ROOT) else buttonLabel
        OasysText(
            text = labelText,
            color = themeColor,
            style = textStyle ?: buttonText2
        )
    }
}

/**
 * Text-style button with no padding or elevation by default and an optional textDecoration. Its
 * shape is Button's default, not buttonsDefaultShape.
 */
@Composable
fun MaterialButton(
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    contentPadding: PaddingValues = PaddingValues(),
    elevation: ButtonElevation = ButtonDefaults.elevatedButtonElevation(
        defaultElevation = 0.dp,
        pressedElevation = 0.dp
    ),
    buttonLabel: String,
    textDecoration: TextDecoration? = null,
    colors: ButtonColors = ButtonDefaults.textButtonColors(),
    letterSpacing: TextUnit = buttonText2.letterSpacing,
    forceUpperCase: Boolean = true,
    textStyle: TextStyle? = null,
    onClick: () -> Unit
) {
    // No shape is passed, so this uses the Material Button default shape.
    Button(
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        elevation = elevation,
        colors = colors,
        contentPadding = contentPadding
    ) {
        val labelText = if (forceUpperCase) buttonLabel.uppercase(Locale.ROOT) else buttonLabel
        OasysText(
            text = labelText,
            textDecoration = textDecoration,
            style = textStyle?.copy(letterSpacing = letterSpacing) ?: buttonTextLink2.copy(
                letterSpacing = letterSpacing
            )
        )
    }
}

/**
 * Same as MaterialButton, except that the label is always underlined and textDecoration cannot be
 * chosen by the caller.
 */
@Composable
fun UnderlineButton(
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues = PaddingValues(),
    enabled: Boolean = true,
    colors: ButtonColors = ButtonDefaults.textButtonColors(),
    elevation: ButtonElevation = ButtonDefaults.elevatedButtonElevation(
        defaultElevation = 0.dp,
        pressedElevation = 0.dp
    ),
    buttonLabel: String,
    letterSpacing: TextUnit = buttonText2.letterSpacing,
    forceUpperCase: Boolean = true,
    textStyle: TextStyle? = null,
    onClick: () -> Unit
) {
    Button(
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        elevation = elevation,
        colors = colors,
        contentPadding = contentPadding
    ) {
        val labelText = if (forceUpperCase) buttonLabel.uppercase(Locale.ROOT) else buttonLabel
        OasysText(
            text = labelText,
            textDecoration = TextDecoration.Underline,
            style = textStyle?.copy(letterSpacing = letterSpacing) ?: buttonTextLink2.copy(
                letterSpacing = letterSpacing
            )
        )
    }
}

/**
 * Renders MainButton with every default, so the label appears upper-cased in white on brand_black.
 */
@Preview(showBackground = true)
@Composable
private fun MainButtonEnabledPreview() {
    OasysTheme {
        MainButton(buttonLabel = "Main Button solid theme color", onClick = {})
    }
}

/**
 * Fills the available width and sets enabled to false to show the black label on brand_grey_20.
 */
@Preview(showBackground = true)
@Composable
private fun MainButtonDisabledPreview() {
    OasysTheme {
        MainButton(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight(),
            buttonLabel = "Disabled Main Button",
            forceUpperCase = true,
            enabled = false,
            onClick = {}
        )
    }
}

/**
 * Renders BWOutlinedButton with its defaults, giving a black border and black text on white.
 */
@Preview(showBackground = true)
@Composable
private fun OutlinedButtonEnabledPreview() {
    OasysTheme {
        BWOutlinedButton(
            buttonLabel = "Main Button outlined theme color",
            onClick = {})
    }
}

/**
 * With enabled set to false, the border and text stay themeColor, and only the container colour
 * falls back to the library's disabled default.
 */
@Preview(showBackground = true)
@Composable
private fun OutlinedButtonDisabledPreview() {
    OasysTheme {
        BWOutlinedButton(
            buttonLabel = "Outlined disabled button",
            enabled = false,
            onClick = {}
        )
    }
}

/**
 * Only a label is passed, so textDecoration stays null and the label is drawn without decoration.
 */
@Preview(showBackground = true)
@Composable
private fun MaterialButtonEnabledPreview() {
    OasysTheme {
        MaterialButton(
            buttonLabel = "Material button Underline text",
            onClick = {}
        )
    }
}

/**
 * Disabled MaterialButton, whose colours come from the textButtonColors disabled defaults.
 */
@Preview(showBackground = true)
@Composable
private fun MaterialButtonDisabledPreview() {
    OasysTheme {
        MaterialButton(
            buttonLabel = "Material Button disabled",
            enabled = false,
            onClick = {}
        )
    }
}

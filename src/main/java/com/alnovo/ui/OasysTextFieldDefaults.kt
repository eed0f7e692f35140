/*
 * Maps theme colors onto Material 3 colors for outlined and filled text fields, rebuilt from the
 * theme on each composable read. Both sets use primary text and a transparent container when
 * enabled. Both reuse the theme's disabled text color for the cursor, labels and placeholders in
 * every state except some error cases.
 */
package com.alnovo.ui

import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.TextFieldColors
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

object OasysTextFieldDefaults {

    /**
     * Outlined variant: the border keeps the disabled text color whether focused or not, so focus
     * is not shown by border color. In error, text, border, label and placeholder switch to the
     * negative tint, while the error cursor stays the disabled text color.
     */
    val OutlinedTextFieldColors: TextFieldColors
        @Composable get() = OutlinedTextFieldDefaults.colors(
            focusedTextColor = OasysTheme.colors.textColors.primary,
            unfocusedTextColor = OasysTheme.colors.textColors.primary,
            disabledTextColor = OasysTheme.colors.textColors.disabled,
            errorTextColor = OasysTheme.colors.tintColors.negative,
            focusedContainerColor = Color.Transparent,
            unfocusedContainerColor = Color.Transparent,
            disabledContainerColor = OasysTheme.colors.backgroundColors.disabled,
            disabledBorderColor = OasysTheme.colors.backgroundColors.disabled,
            focusedBorderColor = OasysTheme.colors.textColors.disabled,
            unfocusedBorderColor = OasysTheme.colors.textColors.disabled,
            errorBorderColor = OasysTheme.colors.tintColors.negative,
            cursorColor = OasysTheme.colors.textColors.disabled,
            errorCursorColor = OasysTheme.colors.textColors.disabled,
            focusedLabelColor = OasysTheme.colors.textColors.disabled,
            unfocusedLabelColor = OasysTheme.colors.textColors.disabled,
            disabledLabelColor = OasysTheme.colors.textColors.disabled,
            errorLabelColor = OasysTheme.colors.tintColors.negative,
            focusedPlaceholderColor = OasysTheme.colors.textColors.disabled,
            unfocusedPlaceholderColor = OasysTheme.colors.textColors.disabled,
            disabledPlaceholderColor = OasysTheme.colors.textColors.disabled,
            errorPlaceholderColor = OasysTheme.colors.tintColors.negative,
        )

    /**
     * Filled variant: unlike the outlined one, it sets no border or indicator colors, so those
     * keep the Material defaults. In error, only the text takes the negative tint; labels,
     * placeholders and cursor stay the disabled text color.
     */
    val TextFieldColors: TextFieldColors
        @Composable get() = TextFieldDefaults.colors(
            focusedTextColor = OasysTheme.colors.textColors.primary,
            unfocusedTextColor = OasysTheme.colors.textColors.primary,
            disabledTextColor = OasysTheme.colors.textColors.disabled,
            errorTextColor = OasysTheme.colors.tintColors.negative,
            focusedContainerColor = Color.Transparent,
            unfocusedContainerColor = Color.Transparent,
            disabledContainerColor = OasysTheme.colors.backgroundColors.disabled,
            cursorColor = OasysTheme.colors.textColors.disabled,
            errorCursorColor = OasysTheme.colors.textColors.disabled,
            focusedLabelColor = OasysTheme.colors.textColors.disabled,
            unfocusedLabelColor = OasysTheme.colors.textColors.disabled,
            disabledLabelColor = OasysTheme.colors.textColors.disabled,
            errorLabelColor = OasysTheme.colors.textColors.disabled,
            focusedPlaceholderColor = OasysTheme.colors.textColors.disabled,
            unfocusedPlaceholderColor = OasysTheme.colors.textColors.disabled,
            disabledPlaceholderColor = OasysTheme.colors.textColors.disabled,
            errorPlaceholderColor = OasysTheme.colors.textColors.disabled,
        )
}

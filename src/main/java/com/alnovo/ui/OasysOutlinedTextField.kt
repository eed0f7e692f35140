/*
 * Wraps Material3 OutlinedTextField in the Oasys body type, the theme button shape and the
 * outlined colors from OasysTextFieldDefaults. Every other argument passes straight through.
 */
package com.alnovo.ui

import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.OutlinedTextField
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * An outlined text field in the Oasys body style and field colors; trailingContent sits at the end
 * of the field.
 */
@Composable
fun OasysOutlinedTextField(
    value: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    label: (@Composable () -> Unit)? = null,
    trailingContent: (@Composable () -> Unit)? = null,
    isError: Boolean = false,
    singleLine: Boolean = false,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
) {
    // The field takes its corners from OasysTheme.shapes.buttons, so changing the button shape
    // also reshapes these fields. There is no leading icon or placeholder slot; only
    // trailingContent reaches a Material slot.
    OutlinedTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier,
        enabled = enabled,
        textStyle = OasysTheme.typography.bodyBody,
        label = label,
        trailingIcon = trailingContent,
        isError = isError,
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
        singleLine = singleLine,
        shape = OasysTheme.shapes.buttons,
        colors = OasysTextFieldDefaults.OutlinedTextFieldColors,
    )
}

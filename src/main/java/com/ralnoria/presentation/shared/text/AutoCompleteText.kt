/*
 * Shows an editable text field laid over a read-only text that holds a completion suggested by an
 * AutoCompleteController for what the user has typed. Each edit stores the typed text, asks the
 * controller for a completion only while the field is unscrolled, and reports the typed text to
 * the caller. When focus leaves the field and the suggestion is longer than the typed text, the
 * suggestion replaces the typed text and is reported too. The Done and Next actions clear focus
 * before calling the caller's handlers, so leaving by those keys goes through the same focus-loss
 * path.
 */
package com.ralnoria.presentation.shared.text

import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.LocalTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle

import com.ralnoria.R
import com.ralnoria.presentation.shared.text.controllers.EmailAutoCompleteController
import com.alnovo.ui.OasysPreviews
import com.alnovo.ui.OasysText
import com.alnovo.ui.OasysTheme

import kotlinx.coroutines.launch

@Composable
fun AutoCompleteText(
    modifier: Modifier = Modifier,
    hint: String = "",
    hintColor: Color = colorResource(R.color.grey_hint),
    textStyle: TextStyle = LocalTextStyle.current.copy(color = colorResource(R.color.black_text)),
    suggestionTextStyle: TextStyle = LocalTextStyle.current.copy(
        color = colorResource(
            R.color.dark_text
        )
    ),
    singleLine: Boolean = false,
    maxLines: Int = Int.MAX_VALUE,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions(),
    autoCompleteController: AutoCompleteController,
    onValueChange: ((String) -> Unit) = {},
) {
    val coroutineScope = rememberCoroutineScope()
    val focusManager = LocalFocusManager.current
    // Holds what the user has typed, while completeText holds the suggestion drawn behind it; both
    // start empty, so the hint shows at first.
    var autoCompleteText by remember { mutableStateOf("") }
    val scrollState = rememberScrollState()
    var completeText by remember { mutableStateOf("") }

    // Keyed on the typed text, so every non-empty edit scrolls the field to its far end and keeps
    // the latest characters in view.
    LaunchedEffect(autoCompleteText) {
        if (autoCompleteText.isNotEmpty())
            coroutineScope.launch {
                scrollState.scrollTo(scrollState.maxValue)
            }
    }

    Box(
        modifier = modifier,
        contentAlignment = Alignment.CenterStart
    ) {
        // Drawn before the field in the same Box, so the field's text paints on top of it and both
        // start at the same left edge.
        OasysText(
            text = completeText,
            modifier = Modifier.fillMaxWidth(),
            style = suggestionTextStyle,
            maxLines = maxLines
        )

        BasicTextField(
            value = autoCompleteText,
            onValueChange = { newAutoCompleteText ->
                autoCompleteText = newAutoCompleteText

                completeText = if (scrollState.value == 0) {
                    // The suggestion is only asked for while the scroll offset is 0; once long
                    // text scrolls the field, for example to offset 40, the suggestion becomes
                    // empty because a fixed overlay would no longer line up with the moved text.
                    autoCompleteController.calculateCompletion(autoCompleteText)
                } else {
                    ""
                }

                onValueChange(autoCompleteText)
            },
            modifier = Modifier
                .fillMaxWidth()
                .horizontalScroll(scrollState)
                .onFocusChanged {
                    // Accept the suggested completion when the field loses focus
                    if (!it.isFocused && completeText.length > autoCompleteText.length) {
                        // The length check means a suggestion no longer than the typed text never
                        // overwrites it; for example, typed "some" with a 20-character suggestion
                        // becomes those 20 characters.
                        autoCompleteText = completeText

                        onValueChange(autoCompleteText)
                    }
                },
            textStyle = textStyle,
            keyboardOptions = keyboardOptions,
            keyboardActions = KeyboardActions(
                onDone = {
                    focusManager.clearFocus()
                    keyboardActions.onDone?.invoke(this)
                },
                onGo = keyboardActions.onGo,
                onNext = {
                    focusManager.clearFocus()
                    keyboardActions.onNext?.invoke(this)
                },
                onPrevious = keyboardActions.onPrevious,
                onSearch = keyboardActions.onSearch,
                onSend = keyboardActions.onSend
            ),
            singleLine = singleLine,
            maxLines = maxLines,
            decorationBox = {
                Box(
                    modifier = Modifier,
                    contentAlignment = Alignment.TopStart
                ) {
                    // The hint sits in the same box as the inner field, under it, and disappears
                    // as soon as one character is typed.
                    if (hint.isNotEmpty() && autoCompleteText.isEmpty())
                        OasysText(
                            text = hint,
                            style = textStyle.copy(color = hintColor)
                        )

                    it()
                }
            },
        )
    }
}

@OasysPreviews
@Composable
private fun EmailAutoCompleteTextPreview() {
    OasysTheme {
        // Uses a controller built from a single example address to preview the field.
        AutoCompleteText(
            autoCompleteController = EmailAutoCompleteController(listOf("someone@mail.example"))
        )
    }
}

/*
 * Renders the discount-code text field and, once it holds text, the error and action area beneath
 * it. The entered text and the "add another" flag live in MutableState objects owned by the
 * caller. This composable reads and writes the text and passes both state objects on to
 * applyAddDiscount and AddDiscountSectionContent, so all of them share the same values. Submission
 * reaches onApplyDiscount in two ways: the keyboard's Done action and the apply action inside the
 * content, whose wrapper does nothing when the callback is null.
 */
package com.ralnoria.presentation.checkout.basket.paymentSheet.discount

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateContentSize
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import com.alnovo.ui.OasysOutlinedTextField
import com.alnovo.ui.OasysTheme

/**
 * A null onApplyDiscount marks submissions as blocked, and isLoading disables the field and drives
 * the spinner and loading label. displayAddAnotherState is not read here; it is only forwarded to
 * AddDiscountSectionContent.
 */
@Composable
internal fun AddDiscountSectionLambda(
    onApplyDiscount: ((String) -> Unit)?,
    keyboardController: SoftwareKeyboardController?,
    discountError: ViewDiscountError?,
    isLoading: Boolean,
    clearErrors: () -> Unit,
    discountTextState: MutableState<String>,
    onAppliedAttemptEvent: (String) -> Unit,
    displayAddAnotherState: MutableState<Boolean>,
) {
    // Edits write through to the caller-owned state, and the same state object is handed to
    // applyAddDiscount and AddDiscountSectionContent.
    var discountText by discountTextState
    // animateContentSize makes the column's height animate when the action area below the field
    // fades in or out, instead of jumping.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .animateContentSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Every keystroke writes the new text and calls clearErrors, so an error shown for a
        // previous code is dropped as soon as the user edits it. isError follows discountError
        // being non-null. Done hands the current text state to applyAddDiscount rather than a
        // copied string.
        OasysOutlinedTextField(
            value = discountText,
            onValueChange = {
                discountText = it
                clearErrors()
            },
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = OasysTheme.spacings.near),
            enabled = !isLoading,
            label = { AddDiscountSectionLoadingLabel(isLoading)() },
            trailingContent = {
                SubmitIcon(
                    isLoadingDiscount = isLoading,
                )
            },
            isError = discountError != null,
            keyboardOptions = KeyboardOptions(
                imeAction = ImeAction.Done,
            ),
            keyboardActions = KeyboardActions(
                onDone = {
                    applyAddDiscount(
                        onApplyDiscount,
                        keyboardController,
                        discountTextState,
                    )
                },
            ),
        )

        // The action area is tied to the field being non-empty, so deleting the last character
        // fades it out. The content object is built with the shared states and then invoked inside
        // with(...).
        AnimatedVisibility(
            visible = discountText.isNotEmpty(),
            enter = fadeIn(),
            exit = fadeOut()
        ) {
            // The error (when there is one) and the cancel and apply actions under the field.
            with(
                AddDiscountSectionContent(
                    discountError = discountError,
                    onApplyDiscount = { code -> onApplyDiscount?.invoke(code) },
                    clearErrors = clearErrors,
                    isLoading = isLoading,
                    onAppliedAttemptEvent = onAppliedAttemptEvent,
                    keyboardController = keyboardController,
                    displayAddAnother = displayAddAnotherState,
                    value = discountTextState,
                )
            ) { invoke() }
        }
    }
}

/**
 * The field's trailing slot: a spinner while a code is being applied, nothing otherwise.
 */
@Composable
private fun SubmitIcon(isLoadingDiscount: Boolean) {
    // When not loading, nothing is emitted, so the trailing slot stays empty.
    if (isLoadingDiscount) {
        // Sized by the default spacing token and coloured with the disabled foreground colour,
        // matching the field being disabled while loading.
        CircularProgressIndicator(
            modifier = Modifier.size(OasysTheme.spacings.default),
            color = OasysTheme.colors.interactionColors.foregroundDisabled,
            strokeWidth = 2.dp,
        )
    }
}

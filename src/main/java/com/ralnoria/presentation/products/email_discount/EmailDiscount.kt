/*
 * Shows an email sign-up modal that offers a discount and, once the view model reports
 * registration, fades to a screen showing the discount code. EmailDiscount watches the view
 * model's state: it shows or hides a progress dialog and forwards errors and success to the
 * caller's callbacks. It also builds the submit action that packs the email, the opt-in preference
 * and the consent text into EmailData for signUp. Content stacks the pending and completed views
 * in one Box and cross-fades them with a single Boolean transition driven by registration. The
 * pending view validates the email locally before anything reaches the view model.
 */
package com.ralnoria.presentation.products.email_discount

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.Transition
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.updateTransition
import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.scale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel

import com.ralnoria.R
import com.ralnoria.common.Utils
import com.ralnoria.preferences.model.EmailPreference
import com.ralnoria.presentation.products.emailDiscountTitleFontFamily
import com.ralnoria.presentation.shared.dialog.BWModal
import com.ralnoria.presentation.shared.text.AutoCompleteText
import com.ralnoria.presentation.shared.text.controllers.EmailAutoCompleteController
import com.ralnoria.ui.custom.BWProgressDialog
import com.ralnoria.ui.shared.body3
import com.ralnoria.ui.shared.body4
import com.ralnoria.ui.shared.body5
import com.ralnoria.ui.shared.headline5
import com.alnovo.ui.OasysPrimaryButton
import com.alnovo.ui.OasysText
import com.alnovo.ui.OasysTheme

@Composable
fun EmailDiscount(
    model: EmailDiscountViewModel = viewModel(),
    isVisible: Boolean,
    discountCode: String,
    discountAmount: String,
    getOptInEmailPreference: () -> Int = { EmailPreference.ALL.code },
    onDiscountSent: () -> Unit = {},
    onDismiss: () -> Unit = {},
    onError: (Exception) -> Unit = {},
) {
    val context = LocalContext.current
    val focusManager = LocalFocusManager.current

    val state = model.state
    // Keyed on the state, so the effect runs again whenever the view model moves to a new state.
    // It rereads model.state so it acts on the value current at launch. Because isVisible is not a
    // key, a change in visibility alone does not run it again.
    LaunchedEffect(state) {
        val currentState = model.state
        // A hidden modal causes no side effects: no progress dialog and no callbacks.
        if (!isVisible) return@LaunchedEffect
        when (currentState) {
            // Loading shows the progress dialog, and every other state hides it, so leaving
            // Loading always dismisses the dialog.
            EmailDiscountState.Loading -> {
                BWProgressDialog.show(context)
            }
            else -> BWProgressDialog.hide()
        }
        // The three when blocks are independent, so the dialog is hidden before onError or
        // onDiscountSent runs for the same state.
        when (currentState) {
            is EmailDiscountState.Error -> onError(currentState.exception)
            else -> { /* do nothing */ }
        }
        when (currentState) {
            is EmailDiscountState.Registered -> onDiscountSent()
            else -> { /* do nothing */ }
        }
    }

    BWModal(
        visible = isVisible,
        onCloseClick = onDismiss
    ) {
        // Read inside the modal content, so this part recomposes with the view model's state and
        // drives the cross-fade in Content.
        val isRegistered = model.state is EmailDiscountState.Registered
        // Remembered on everything the lambda captures, so Content gets a stable callback until
        // one of these inputs changes.
        val onSubmit: (String) -> Unit = remember(focusManager, model, getOptInEmailPreference, context, discountAmount) {
            { input: String ->
                focusManager.clearFocus()
                // Ignores submits while a sign-up is already in flight, so repeated taps during
                // Loading do not send duplicate requests.
                if (model.state != EmailDiscountState.Loading) {
                    val data = EmailDiscountViewModel.EmailData(
                        email = input,
                        emailPref = getOptInEmailPreference(),
                        methodOfConsent = context.getString(R.string.gdpr_consent_email_signup),
                        location = context.getString(R.string.gdpr_location_first_open_newsletter_modal),
                        consentCopy = context.getString(R.string.email_discount_desc, discountAmount) +
                            "\n" + context.getString(R.string.email_discount_more_info)
                    )
                    model.signUp(data)
                }
            }
        }
        Content(
            isCompleted = isRegistered,
            discountCode = discountCode,
            discountAmount = discountAmount,
            onEmailSubmit = onSubmit
        )
    }
}

/**
 * Fades in the completed view: alpha animates toward 1 when the transition target is true and
 * toward 0 when it is false. Timing comes from DiscountCompletedAlphaSpec.
 */
private fun Modifier.discountCompletedAnimation(
    transition: Transition<Boolean>
): Modifier = this.composed {
    val alpha by transition.animateFloat(
        transitionSpec = { DiscountCompletedAlphaSpec(this) },
        label = "EmailDiscount Completed alpha",
    ) { state ->
        if (state) 1f else 0f
    }
    alpha(alpha)
}

/**
 * Mirror of the completed animation: the pending view animates toward 0 when completed and toward
 * 1 otherwise, so the two views cross-fade on the same transition.
 */
private fun Modifier.discountPendingAnimation(
    transition: Transition<Boolean>
): Modifier = this.composed {
    val alpha by transition.animateFloat(
        transitionSpec = { DiscountPendingAlphaSpec(this) },
        label = "EmailDiscount Pending alpha",
    ) { state ->
        if (state) 0f else 1f
    }
    alpha(alpha)
}

@Composable
private fun Content(
    isCompleted: Boolean,
    discountCode: String,
    discountAmount: String,
    onEmailSubmit: (String) -> Unit,
) {
    // A single transition feeds both modifiers, so the two alphas move in step when isCompleted
    // flips.
    val transition = updateTransition(isCompleted, label = "EmailDiscount Content Animation")
    val isCompletedModifier = Modifier.discountCompletedAnimation(transition)
    val isPendingModifier = Modifier.discountPendingAnimation(transition)

    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Both views are always composed and stacked in the same Box; only their alpha and
        // focusability change, and the Box takes the size of the larger one.
        Box {
            EmailDiscountCompleted(
                modifier = isCompletedModifier.focusable(isCompleted),
                discountAmount = discountAmount,
                discountCode = discountCode
            )
            EmailDiscountPending(
                modifier = isPendingModifier.focusable(!isCompleted),
                discountAmount = discountAmount,
                onSubmit = onEmailSubmit
            )
        }
        Spacer(modifier = Modifier.height(16.dp))
        FooterDescription()
    }
}

@Composable
private fun EmailDiscountCompleted(
    modifier: Modifier = Modifier,
    discountAmount: String,
    discountCode: String,
) {
    Box(
        modifier = modifier
            .fillMaxWidth()
            .padding(16.dp),
        contentAlignment = Alignment.Center
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            OasysText(
                text = stringResource(R.string.email_discount_congratulations),
                textAlign = TextAlign.Center,
                style = TextStyle(
                    fontSize = 21.sp,
                    fontFamily = emailDiscountTitleFontFamily,
                ),
            )
            OasysText(
                text = stringResource(R.string.email_discount_applied, discountAmount),
                textAlign = TextAlign.Center,
                style = headline5
            )
            // The code is upper-cased for display, so the shown code may differ in case from the
            // discountCode argument.
            OasysText(
                text = stringResource(R.string.email_discount_code, discountCode).uppercase(),
                textAlign = TextAlign.Center,
                style = headline5.copy(
                    fontSize = 15.sp,
                    fontWeight = FontWeight.Bold
                )
            )
        }
        // Declared after the Column, so the wreath is drawn over the text, scaled 1.6 times around
        // its own center.
        Image(
            painter = painterResource(id = R.drawable.wreath),
            contentDescription = "Email discount sent",
            modifier = Modifier.scale(1.6f)
        )
    }
    Spacer(modifier = Modifier.height(24.dp))
}

@Composable
private fun EmailDiscountPending(
    modifier: Modifier = Modifier,
    discountAmount: String,
    onSubmit: (String) -> Unit,
) {
    // Local to the pending view; the trimmed input is held here and reaches the view model only
    // through onSubmit.
    var emailInput by remember { mutableStateOf("") }
    // Starts true so no error is shown before the first tap on the button.
    var isEmailValid by remember { mutableStateOf(true) }

    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // BodyDescription has no container of its own, so its title, spacer and description land
        // directly in this Column and take its centering.
        BodyDescription(discountAmount = discountAmount)
        Spacer(modifier = Modifier.height(16.dp))
        AnimatedVisibility(visible = !isEmailValid) {
            EmailError()
        }
        EmailBox(
            onEmailChange = { input: String ->
                emailInput = input.trim()
                if (!isEmailValid) {
                    // Any edit after a failed check clears the error at once, and
                    // AnimatedVisibility animates the message away.
                    isEmailValid = true
                }
            }
        )
        Spacer(modifier = Modifier.height(16.dp))
        SignUpButton(
            onClick = {
                isEmailValid = Utils.isValidEmail(emailInput)
                if (isEmailValid) {
                    onSubmit(emailInput)
                }
            }
        )
    }
}

@Composable
internal fun EmailError() {
    val style = body5.copy(color = colorResource(id = R.color.red_text))
    OasysText(
        text = stringResource(R.string.utils_enter_valid_email),
        textAlign = TextAlign.Center,
        style = style
    )
}

@Composable
private fun BodyDescription(discountAmount: String) {
    val titleStyle = TextStyle(
        color = colorResource(id = R.color.black_text),
        fontSize = 32.sp,
        fontFamily = emailDiscountTitleFontFamily,
    )
    OasysText(
        text = stringResource(R.string.email_discount_title, discountAmount),
        textAlign = TextAlign.Center,
        style = titleStyle
    )
    Spacer(modifier = Modifier.height(8.dp))
    OasysText(
        text = stringResource(R.string.email_discount_desc, discountAmount),
        textAlign = TextAlign.Center,
        style = body3
    )
}

@Composable
private fun EmailBox(onEmailChange: (String) -> Unit) {
    // A fixed 46dp row with a 1dp border, holding the upper-cased label followed by the input
    // field.
    Row(
        modifier = Modifier
            .height(46.dp)
            .fillMaxWidth()
            .border(
                width = 1.dp,
                color = colorResource(id = R.color.black_bttn),
                shape = RoundedCornerShape(size = 1.dp)
            )
            .padding(
                start = 12.dp,
                end = 4.dp
            ),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        OasysText(
            text = stringResource(R.string.email_discount_email).uppercase(),
            style = body4.copy(fontWeight = FontWeight.Medium)
        )
        EmailAutoCompleteText(onEmailChange)
    }
}

@Composable
private fun EmailAutoCompleteText(onEmailChange: (String) -> Unit) {
    // The field is single-line with an email keyboard and a Done action. Each change goes straight
    // to onEmailChange, which trims it and clears the error.
    AutoCompleteText(
        modifier = Modifier.padding(start = 8.dp),
        autoCompleteController = EmailAutoCompleteController(),
        hint = stringResource(R.string.email_discount_enter_email),
        textStyle = body3.copy(color = colorResource(id = R.color.black_text)),
        suggestionTextStyle = body3.copy(colorResource(id = R.color.dark_text)),
        singleLine = true,
        maxLines = 1,
        keyboardOptions = KeyboardOptions(
            keyboardType = KeyboardType.Email,
            imeAction = ImeAction.Done
        ),
        onValueChange = onEmailChange
    )
}

@Composable
private fun SignUpButton(onClick: () -> Unit) {
    // The button is wrapped in OasysTheme so it takes that theme's styling wherever this modal is
    // placed.
    OasysTheme {
        OasysPrimaryButton(
            onClick = onClick,
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight(),
        ) {
            ComposableSingletonsEmailDiscountKt.lambda2(this)
        }
    }
}

@Composable
private fun FooterDescription() {
    // The same string is appended to the consent copy sent with the sign-up, so the footer shown
    // here matches what is recorded.
    OasysText(
        modifier = Modifier.padding(horizontal = 16.dp),
        text = stringResource(R.string.email_discount_more_info),
        textAlign = TextAlign.Center,
        style = body5.copy(fontWeight = FontWeight.Thin)
    )
}

@Composable
@Preview(showBackground = true)
private fun ProductsEmailDiscountPreview() {
    OasysTheme {
        ComposableSingletonsEmailDiscountKt.lambda3()
    }
}

/*
 * Compose building blocks for the sign-in and sign-up screens: underlined name, email and password
 * fields, plus primary, Facebook and underlined text buttons. The fields hold no state of their
 * own. The caller owns the text and the password-visibility flag, passes them in, and gets every
 * change back through the callbacks, so a field shows a new value only after the caller passes it
 * back in. Name and email set the keyboard action to Next, while password uses Done and reports it
 * through onKeyboardActionDoneClicked. Each button wraps itself in OasysTheme rather than relying
 * on an enclosing theme.
 */
package com.ralnoria.presentation.auth.custom

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextDecoration

import com.ralnoria.presentation.shared.text.UnderlineTextField
import com.ralnoria.ui.shared.body2
import com.ralnoria.R
import com.alnovo.ui.OasysFacebookButton
import com.alnovo.ui.PaddingVals
import com.alnovo.ui.OasysPrimaryButton
import com.alnovo.ui.OasysTertiaryButton
import com.alnovo.ui.OasysTheme
import com.alnovo.ui.OasysText

/**
 * Takes no modifier, so the field always fills the available width; the text is drawn in body2
 * recoloured to the brand black.
 */
@Composable
fun NameField(
    name: String,
    onNameChanged: (String) -> Unit
) {
    UnderlineTextField(
        modifier = Modifier.fillMaxWidth(),
        text = name,
        onTextChanged = onNameChanged,
        label = { OasysText("Name") },
        keyboardOptions = KeyboardOptions(
            keyboardType = KeyboardType.Text,
            imeAction = ImeAction.Next,
        ),
        textStyle = body2.copy(color = colorResource(id = R.color.brand_black))
    )
}

/**
 * fillMaxWidth is appended to the caller's modifier, so the field still spans the width whatever
 * the caller passes.
 */
@Composable
fun EmailField(
    modifier: Modifier = Modifier,
    email: String,
    onEmailChanged: (String) -> Unit
) {
    UnderlineTextField(
        modifier = modifier.fillMaxWidth(),
        text = email,
        onTextChanged = onEmailChanged,
        label = { OasysText("Email") },
        keyboardOptions = KeyboardOptions(
            keyboardType = KeyboardType.Email,
            imeAction = ImeAction.Next,
        ),
        textStyle = body2.copy(color = colorResource(id = R.color.brand_black))
    )
}

/**
 * Input is masked unless isPasswordVisible is true. The trailing icon reports the inverted flag,
 * so the caller must store it and pass it back, or the mask and icon never change. Pressing Done
 * on the keyboard calls onKeyboardActionDoneClicked.
 */
@Composable
fun PasswordField(
    modifier: Modifier = Modifier,
    password: String,
    onPasswordChanged: (String) -> Unit,
    isPasswordVisible: Boolean,
    onPasswordVisibleChanged: (Boolean) -> Unit,
    onKeyboardActionDoneClicked: () -> Unit
) {
    UnderlineTextField(
        modifier = modifier.fillMaxWidth(),
        text = password,
        onTextChanged = onPasswordChanged,
        label = { OasysText("Password") },
        keyboardOptions = KeyboardOptions(
            keyboardType = KeyboardType.Password,
            imeAction = ImeAction.Done,
        ),
        keyboardActions = KeyboardActions(
            onDone = {
                onKeyboardActionDoneClicked()
            }
        ),
        visualTransformation = if (isPasswordVisible) VisualTransformation.None else PasswordVisualTransformation(),
        textStyle = body2.copy(color = colorResource(id = R.color.brand_black)),
        endContent = {
            val visibilityImageRes =
                if (isPasswordVisible) R.drawable.open else R.drawable.closed
            val passwordVisibilityContentDescription =
                if (isPasswordVisible) "Hide Password" else "Show Password"

            IconButton(onClick = {
                onPasswordVisibleChanged(!isPasswordVisible)
            }) {
                // Both the icon and its description follow the flag. When the password is visible
                // it shows the open image labelled "Hide Password", describing what a tap will do,
                // not the current state.
                Image(
                    painter = painterResource(id = visibilityImageRes),
                    contentDescription = passwordVisibilityContentDescription
                )
            }
        }
    )
}

/**
 * Full-width primary button, with the caller's modifier extended by fillMaxWidth.
 */
@Composable
fun AuthButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
    text: String
) {
    OasysTheme {
        OasysPrimaryButton(
            onClick = onClick,
            modifier = modifier.fillMaxWidth()
        ) {
            // Only the first character is uppercased and the rest is kept as given, so "sign in"
            // shows as "Sign in". An empty text stays empty.
            OasysText(text.replaceFirstChar { it.uppercase() })
        }
    }
}

/**
 * Takes no modifier, so it always fills the width, and it capitalises the first character the same
 * way AuthButton does.
 */
@Composable
fun AuthFacebookButton(
    onClick: () -> Unit,
    text: String
) {
    OasysTheme {
        OasysFacebookButton(
            onClick = onClick,
            modifier = Modifier.fillMaxWidth()
        ) {
            OasysText(text.replaceFirstChar { it.uppercase() })
        }
    }
}

/**
 * Unlike the other buttons it does not fill the width, so its size comes only from the caller's
 * modifier and its content.
 */
@Composable
fun UnderlineButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
    text: String
) {
    OasysTheme {
        OasysTertiaryButton(
            onClick = onClick,
            modifier = modifier,
            contentPadding = { PaddingVals() }
        ) {
            // The text is shown exactly as passed, unlike AuthButton, which capitalises it.
            OasysText(
                text,
                textDecoration = TextDecoration.Underline
            )
        }
    }
}

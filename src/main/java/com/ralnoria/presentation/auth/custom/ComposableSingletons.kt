/*
 * Holds three composable lambdas. Each draws one fixed string resource through OasysText in the
 * grey_hint colour and body4 style: the sign-up name, sign-in email and sign-in password texts.
 */
package com.ralnoria.presentation.auth.custom

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import com.ralnoria.R
import com.ralnoria.ui.shared.body4
import com.alnovo.ui.OasysText

/**
 * Declared var, so code in the module may reassign it. Its string and colour are read when it is
 * composed, so they follow the current configuration.
 */
internal var lambda1: @Composable () -> Unit = @Composable {
    OasysText(
        text = stringResource(id = R.string.sign_up_name),
        color = colorResource(id = R.color.grey_hint),
        style = body4,
    )
}
internal var lambda2: @Composable () -> Unit = @Composable {
    OasysText(
        text = stringResource(id = R.string.sign_in_fragment_email),
        color = colorResource(id = R.color.grey_hint),
        style = body4,
    )
}
internal var lambda3: @Composable () -> Unit = @Composable {
    OasysText(
        text = stringResource(id = R.string.sign_in_password),
        color = colorResource(id = R.color.grey_hint),
        style = body4,
    )
}

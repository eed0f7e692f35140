/*
 * Keeps composable lambdas as object fields: two RowScope labels whose text is read from string
 * resources when composed, and a full AccountAuthPrompt whose sign-in and register handlers do
 * nothing.
 */
@file:Suppress("ClassName")

package com.ralnoria.presentation.main.account.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.ralnoria.R
import com.alnovo.ui.OasysText

object ComposableSingletonsAccountAuthPromptKt {

    internal val lambda_1: @Composable RowScope.() -> Unit = {
        OasysText(stringResource(R.string.account_out_sign_in))
    }

    internal val lambda_2: @Composable RowScope.() -> Unit = {
        OasysText(stringResource(R.string.account_out_register))
    }

    internal val lambda_3: @Composable () -> Unit = {
        AccountAuthPrompt(
            onSignInClicked = {},
            onRegisterClicked = {},
        )
    }
}

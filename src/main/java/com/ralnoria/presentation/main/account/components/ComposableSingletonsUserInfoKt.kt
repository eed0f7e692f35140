/*
 * Renders UserInfo once, with a fixed sample name and email passed in as plain strings.
 */
@file:Suppress("ClassName")

package com.ralnoria.presentation.main.account.components

import androidx.compose.runtime.Composable

object ComposableSingletonsUserInfoKt {

    internal val lambda_1: @Composable () -> Unit = {
        UserInfo(
            name = "Jordan Smith",
            email = "jordan.smith@mail.example",
        )
    }
}

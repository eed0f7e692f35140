/*
 * Renders MyCreditInfo with a fixed credit string that already carries its currency sign.
 */
@file:Suppress("ClassName")

package com.ralnoria.presentation.main.account.components

import androidx.compose.runtime.Composable

object ComposableSingletonsMyCreditInfoKt {

    internal val lambda_1: @Composable () -> Unit = {
        MyCreditInfo(credit = "£30.00")
    }
}

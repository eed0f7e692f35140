@file:Suppress("ClassName")

package com.ralnoria.presentation.main.account.components

import androidx.compose.runtime.Composable

object ComposableSingletonsAccountButtonKt {

    internal val lambda_1: @Composable () -> Unit = {
        LabeledAccountButton(text = "All my orders", onClick = {})
    }

    /**
     * This has the same label as lambda_1 but sets showIcon to false, so the two show the button
     * with and without its arrow.
     */
    internal val lambda_2: @Composable () -> Unit = {
        LabeledAccountButton(text = "All my orders", onClick = {}, showIcon = false)
    }

    internal val lambda_3: @Composable () -> Unit = {
        MyCreditAccountButton(credit = "£30.00", onClick = {})
    }

    internal val lambda_4: @Composable () -> Unit = {
        LatestOrderAccountButton(
            recipientName = "Jamie",
            deliveryDate = "Sunday 27th June",
            imageUrl = "",
            onClick = {},
        )
    }
}

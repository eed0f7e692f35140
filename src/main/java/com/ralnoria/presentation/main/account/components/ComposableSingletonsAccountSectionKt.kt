/*
 * Builds two sample AccountSection layouts from composable lambdas kept as object fields. lambda_2
 * gives a header, 24 dp padding and lambda_1 as content, while lambda_4 gives only lambda_3. Both
 * content lambdas have ColumnScope as their receiver, which is the type AccountSection's content
 * parameter accepts here.
 */
@file:Suppress("ClassName")

package com.ralnoria.presentation.main.account.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

object ComposableSingletonsAccountSectionKt {

    /**
     * Puts its two buttons in a nested Column with 12 dp spacing, so the gap between the order
     * buttons comes from this arrangement and not from the receiving column.
     */
    internal val lambda_1: @Composable ColumnScope.() -> Unit = {
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            LatestOrderAccountButton(
                recipientName = "Jamie",
                deliveryDate = "Sunday 27th June",
                imageUrl = "",
                onClick = {},
            )

            LatestOrderAccountButton(
                recipientName = "Subscription",
                deliveryDate = "Sunday 30th June",
                imageUrl = "",
                onClick = {},
            )
        }
    }

    internal val lambda_2: @Composable () -> Unit = {
        AccountSection(
            header = "Latest orders",
            contentPadding = PaddingValues(24.dp),
            content = lambda_1,
        )
    }

    /**
     * Emits its two buttons straight into the ColumnScope it receives, so their spacing is
     * whatever that column applies.
     */
    internal val lambda_3: @Composable ColumnScope.() -> Unit = {
        LabeledAccountButton(
            text = "All my orders",
            onClick = {},
        )

        LabeledAccountButton(
            text = "Account details",
            onClick = {},
        )
    }

    /**
     * Only content is passed, so the header and padding are left to AccountSection's defaults.
     */
    internal val lambda_4: @Composable () -> Unit = {
        AccountSection(
            content = lambda_3,
        )
    }
}

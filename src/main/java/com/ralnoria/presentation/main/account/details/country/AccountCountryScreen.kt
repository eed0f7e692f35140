/*
 * Shows the delivery country picker inside the account section layout, with a top bar whose back
 * action calls onBackPressed, all wrapped in HeapTrackedScreen under the name in ScreenName.
 * Unlike the contact preferences screen, it hosts a composable rather than a fragment and leaves
 * the container's scrollable setting at its default.
 */
package com.ralnoria.presentation.main.account.details.country

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.ralnoria.R
import com.ralnoria.presentation.heap.HeapTrackedScreen
import com.ralnoria.presentation.main.account.components.AccountSection
import com.ralnoria.presentation.main.account.components.AccountSectionsContainer
import com.ralnoria.presentation.main.account.components.AccountTopBar
import com.ralnoria.ui.menu.deliverycountry.DeliveryCountryPickerScreen

private const val ScreenName = "DeliveryCountryScreen"

@Composable
fun AccountCountryScreen(onBackPressed: () -> Unit) {
    HeapTrackedScreen(screenName = ScreenName) {
        AccountSectionsContainer(
            topBar = {
                AccountTopBar(
                    title = stringResource(R.string.account_details_delivery_country),
                    onBackPressed = onBackPressed
                )
            }
        ) {
            AccountSection(modifier = Modifier.weight(1f)) {
                // The picker is passed scrollDisabled = true so it does not scroll on its own
                // inside this container.
                DeliveryCountryPickerScreen(
                    scrollDisabled = true
                )
            }
        }
    }
}

/*
 * Shows the contact preferences view inside the account section layout, under a top bar whose back
 * action calls the caller's onBackPressed. The content is a fragment hosted through
 * FragmentContainer, and the whole screen is wrapped in HeapTrackedScreen under the name in
 * ScreenName.
 */
package com.ralnoria.presentation.main.account.details.contactpreferences

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.ralnoria.R
import com.ralnoria.presentation.heap.HeapTrackedScreen
import com.ralnoria.presentation.main.account.components.AccountSection
import com.ralnoria.presentation.main.account.components.AccountSectionsContainer
import com.ralnoria.presentation.main.account.components.AccountTopBar
import com.ralnoria.presentation.utils.FragmentContainer
import com.ralnoria.ui.menu.ContactPreferencesFragment

private const val ScreenName = "ContactPreferencesScreen"

@Composable
fun AccountContactPreferencesScreen(onBackPressed: () -> Unit) {
    HeapTrackedScreen(screenName = ScreenName) {
        // Scrolling is turned off for this container, and the single section below fills the space
        // through weight(1f).
        AccountSectionsContainer(
            scrollable = false,
            topBar = {
                AccountTopBar(
                    title = stringResource(R.string.account_details_contact_preferences),
                    onBackPressed = onBackPressed
                )
            }
        ) {
            AccountSection(modifier = Modifier.weight(1f)) {
                // The provider lambda builds a new ContactPreferencesFragment each time
                // FragmentContainer calls it.
                FragmentContainer(
                    fragmentProvider = { ContactPreferencesFragment() }
                )
            }
        }
    }
}

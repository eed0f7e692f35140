/*
 * Composes the manage-cards screen inside a Heap-tracked wrapper named by ScreenName. It sends the
 * view model's view event when it enters composition, then lays out a non-scrolling container with
 * a titled top bar wired to onBackPressed.
 */
package com.ralnoria.presentation.main.account.details.cards

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.viewmodel.compose.viewModel
import com.ralnoria.R
import com.ralnoria.presentation.heap.HeapTrackedScreen
import com.ralnoria.presentation.main.account.components.AccountSectionsContainer
import com.ralnoria.presentation.main.account.components.AccountTopBar

private const val ScreenName = "ManageCardsScreen"

@Composable
internal fun AccountCardsScreen(
    viewModel: AccountCardsViewModel = viewModel(),
    onBackPressed: () -> Unit,
) {
    HeapTrackedScreen(ScreenName) {
        // Keying on Unit runs the effect once per entry into composition, not on each
        // recomposition. Leaving and re-entering the screen sends the event again.
        LaunchedEffect(key1 = Unit) {
            viewModel.trackViewManageCards()
        }

        AccountSectionsContainer(
            scrollable = false,
            topBar = {
                AccountTopBar(
                    title = stringResource(id = R.string.account_details_manage_cards),
                    onBackPressed = onBackPressed,
                )
            },
        ) {
            lambda2()
        }
    }
}

/*
 * Shows the account's saved recipient addresses in one of three states: a centred spinner while
 * loading, an empty-state message when no recipients exist, or a scrollable list of recipient
 * buttons. On entering composition, the screen asks the view model to load recipients and then to
 * record a view, and it reads viewState again on each recomposition. Tapping a recipient opens the
 * address detail activity for a result. When that activity returns RESULT_OK, the recipients are
 * loaded again so the list reflects the changes.
 */
package com.ralnoria.presentation.main.account.details.addresses

import android.app.Activity
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel

import com.ralnoria.R
import com.ralnoria.presentation.common.loading.ProgressSpinner
import com.ralnoria.presentation.heap.HeapTrackedScreen
import com.ralnoria.presentation.main.accountRecipientEmptyDescriptionStyle
import com.ralnoria.presentation.main.accountRecipientEmptyTitleStyle
import com.ralnoria.presentation.main.account.components.AccountSection
import com.ralnoria.presentation.main.account.components.AccountSectionsContainer
import com.ralnoria.presentation.main.account.components.AccountTopBar
import com.ralnoria.presentation.main.account.components.RecipientAccountButton
import com.ralnoria.ui.pay.AddressDetailActivity
import com.alnovo.ui.OasysText

/**
 * Name passed to HeapTrackedScreen to label this screen.
 */
private const val ScreenName = "ManageAddressesScreen"

@Composable
internal fun AccountAddressesScreen(
    model: AccountAddressesViewModel = viewModel(),
    onBackPressed: () -> Unit,
) {
    HeapTrackedScreen(screenName = ScreenName) {
        val context = LocalContext.current
        val contract = ActivityResultContracts.StartActivityForResult()
        // The launcher is remembered across recompositions. Its callback reloads only on
        // RESULT_OK, so a cancelled or backed-out detail screen leaves the current list untouched.
        val launcher = rememberLauncherForActivityResult(contract) {
            if (it.resultCode == Activity.RESULT_OK) model.loadRecipients()
        }

        // The Unit key runs this block once when the screen enters composition rather than on
        // every recomposition; loading is requested before the view is tracked.
        LaunchedEffect(Unit) {
            model.loadRecipients()
            model.trackViewManageAddresses()
        }

        AccountSectionsContainer(topBar = {
            AccountTopBar(
                title = stringResource(
                    id = R.string.account_details_manage_addresses
                ),
                onBackPressed = onBackPressed,
            )
        }, content = {
            AccountSection(modifier = Modifier.weight(1f)) {
                // Branch order matters: isLoading is checked first, so an empty list shows the
                // spinner during a load and the empty message only after loading ends.
                when {
                    model.viewState.isLoading -> {
                        Box(
                            Modifier.fillMaxWidth(),
                            contentAlignment = Alignment.Center
                        ) {
                            ProgressSpinner()
                        }
                    }
                    model.viewState.recipients.isEmpty() -> {
                        EmptyAddresses()
                    }
                    else -> {
                        Column(
                            modifier = Modifier.verticalScroll(rememberScrollState()),
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start,
                        ) {
                            // A null recipient name is shown as an empty string. Every row except
                            // the last gets a divider: with three recipients, indices 0 and 1 show
                            // one, while index 2 equals lastIndex and does not.
                            model.viewState.recipients.forEachIndexed { index, it ->
                                RecipientAccountButton(
                                    onClick = {
                                        val intent = AddressDetailActivity.createIntent(context, it, null)
                                        launcher.launch(intent)
                                    },
                                    recipientName = it.name ?: "",
                                    recipientAddress = it.fullAddress,
                                    showDivider = index < model.viewState.recipients.lastIndex
                                )
                            }

                        }
                    }
                }
            }
        })
    }
}


/**
 * Empty-state body with a full-width title and description, padded by 24dp and separated by a 24dp
 * gap.
 */
@Composable
internal fun EmptyAddresses() {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(24.dp),
        verticalArrangement = Arrangement.spacedBy(24.dp),
        horizontalAlignment = Alignment.Start
    ) {
        OasysText(
            text = stringResource(R.string.addresses_empty_title),
            modifier = Modifier.fillMaxWidth(),
            style = accountRecipientEmptyTitleStyle
        )

        OasysText(
            text = stringResource(R.string.addresses_empty_description),
            modifier = Modifier.fillMaxWidth(),
            style = accountRecipientEmptyDescriptionStyle
        )
    }
}

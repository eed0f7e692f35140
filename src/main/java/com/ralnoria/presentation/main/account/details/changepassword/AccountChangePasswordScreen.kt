/*
 * Builds the change-password account screen: a top bar with a localized title and the caller's
 * back action sits above one section that hosts ChangePasswordFragment through FragmentContainer.
 * The whole layout runs inside HeapTrackedScreen under a fixed name.
 */
package com.ralnoria.presentation.main.account.details.changepassword

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource

import com.ralnoria.R
import com.ralnoria.presentation.heap.HeapTrackedScreen
import com.ralnoria.presentation.main.account.components.AccountSection
import com.ralnoria.presentation.main.account.components.AccountSectionsContainer
import com.ralnoria.presentation.main.account.components.AccountTopBar
import com.ralnoria.presentation.utils.FragmentContainer
import com.ralnoria.ui.menu.ChangePasswordFragment

/**
 * Label passed to HeapTrackedScreen to identify this screen.
 */
private const val ScreenName = "ChangePasswordScreen"

@Composable
fun AccountChangePasswordScreen(onBackPressed: () -> Unit) {
    HeapTrackedScreen(ScreenName) {
        AccountSectionsContainer(
            topBar = {
                AccountTopBar(
                    title = stringResource(id = R.string.account_details_change_password),
                    onBackPressed = onBackPressed
                )
            },
        ) {
            // Weight 1f makes the section fill the space its unweighted siblings leave in the
            // container.
            AccountSection(modifier = Modifier.weight(1f)) {
                FragmentContainer(fragmentProvider = { ChangePasswordFragment() })
            }
        }
    }
}

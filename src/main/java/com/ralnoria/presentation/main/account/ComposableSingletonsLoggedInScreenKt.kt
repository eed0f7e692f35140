package com.ralnoria.presentation.main.account

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.ralnoria.R
import com.ralnoria.presentation.main.account.components.AccountTopBar

/**
 * Composable lambdas kept as single static instances, so callers reuse the same object instead of
 * allocating one each time.
 */
internal object ComposableSingletonsLoggedInScreenKt {

    /**
     * Top bar of the logged in screen
     */
    @JvmField
    internal val lambda1: @Composable () -> Unit = {
        AccountTopBar(
            title = stringResource(id = R.string.account_in_account)
        )
    }

    /**
     * Logged in screen with default arguments
     */
    @JvmField
    internal val lambda2: @Composable () -> Unit = { LoggedInScreen() }
}

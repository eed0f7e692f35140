/*
 * Turns each HomeEvent into a UI side effect on its HomeFragment. Depending on the event, it opens
 * a deep link, shows an error dialog with GlobalDialog on the fragment's child fragment manager,
 * or starts the sign-in or registration flow through the fragment's authentication launcher. Other
 * events open product details or move within the nested navController graph. The class holds no
 * state of its own, and callers pass events to handle one at a time.
 */
package com.ralnoria.presentation.main.whatsnew

import androidx.navigation.NavHostController
import com.ralnoria.R
import com.ralnoria.common.GlobalDialog
import com.ralnoria.presentation.auth.SignActivity
import com.ralnoria.presentation.products.details.ProductDetailsActivity
import com.ralnoria.util.extension.openDeepLink
import com.ralnoria.util.extension.openTagOnlyDeepLink

class HomeEventHandler(private val fragment: HomeFragment, private val navController: NavHostController) {
    fun handle(event: HomeEvent) {
        when (event) {
            is HomeEvent.ExecuteDeeplink -> fragment.openDeepLink(event.deeplink)
            is HomeEvent.ExecuteDeeplinkWithTag -> fragment.openTagOnlyDeepLink(event.tag)
            // The only button is OK, and it just dismisses the dialog, so no retry or navigation
            // follows.
            HomeEvent.ShowJoinRewardsError -> GlobalDialog.show(
                fragment.childFragmentManager,
                title = fragment.getString(R.string.dialog_error),
                message = fragment.getString(R.string.rewards_join_failed),
                positiveButtonText = fragment.getString(R.string.dialog_ok),
                onButtonCallback = { dialog, _ ->
                    dialog.dismiss()
                },
            )
            // Only the button text is given, so the title and message are whatever GlobalDialog
            // shows when none are passed.
            HomeEvent.GenericError -> GlobalDialog.show(
                fragment.childFragmentManager,
                positiveButtonText = fragment.getString(R.string.dialog_ok),
                onButtonCallback = { dialog, _ ->
                    dialog.dismiss()
                },
            )
            // Registration and sign-in differ only by the flag passed to
            // SignActivity.createIntent: false here and true below.
            HomeEvent.OpenRegisterScreen -> {
                fragment.authenticationLauncher.launch(
                    SignActivity.createIntent(fragment.activity, false),
                )
            }
            HomeEvent.OpenSignInScreen -> {
                fragment.authenticationLauncher.launch(
                    SignActivity.createIntent(fragment.activity, true),
                )
            }
            is HomeEvent.OpenProductDetails -> {
                // Product details is opened from the product id alone, with both other arguments
                // left null.
                val intent = ProductDetailsActivity.newIntent(
                    fragment.requireContext(),
                    event.id,
                    null,
                    null,
                )
                fragment.startActivity(intent)
            }
            is HomeEvent.OpenTitledGrid -> navController.navigate(event.params)
            // This pops the nested navController's back stack, not the activity's.
            HomeEvent.NavigateBack -> navController.popBackStack()
            HomeEvent.RequestPushPermission -> fragment.handlePermissionRequest()
            HomeEvent.OpenSettings -> fragment.openSettings()
        }
    }
}

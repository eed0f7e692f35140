/*
 * Hosts the whole account-details area in one activity whose Compose content shows whichever
 * sub-screen `viewModel.viewState.screen` holds, animating between them when it changes.
 * Sub-screens do not navigate themselves: their callbacks call `navigateTo` or `goBack` on the
 * view model, and the new screen value redraws the content. Boolean intent extras, set by the
 * companion factories, pick the starting screen through `loadDefaultScreen` and decide whether
 * back closes the activity. One-shot view model events close the activity on logout or show an
 * error dialog. `mentionMeViewModel` supplies the referral link and discount used only on the
 * credit screen.
 */
package com.ralnoria.presentation.main.account.details

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import com.ralnoria.R
import com.ralnoria.common.GlobalDialog
import com.ralnoria.common.BWPreferences
import com.ralnoria.common.iams.notificationmodal.model.NotificationModalEnabled
import com.ralnoria.presentation.common.events.collectSingleEvent
import com.ralnoria.presentation.main.accountScreensBackgroundColor
import com.ralnoria.presentation.main.account.details.AccountDetailsViewModel.AccountDetailsEvent
import com.ralnoria.presentation.main.account.details.AccountDetailsViewModel.AccountScreen
import com.ralnoria.presentation.main.account.details.addresses.AccountAddressesScreen
import com.ralnoria.presentation.main.account.details.cards.AccountCardsScreen
import com.ralnoria.presentation.main.account.details.changepassword.AccountChangePasswordScreen
import com.ralnoria.presentation.main.account.details.contactpreferences.AccountContactPreferencesScreen
import com.ralnoria.presentation.main.account.details.country.AccountCountryScreen
import com.ralnoria.presentation.main.account.details.credit.AccountCreditScreen
import com.ralnoria.presentation.main.account.details.privacy.AccountDeleteAccountScreen
import com.ralnoria.presentation.main.account.details.privacy.AccountPrivacyScreen
import com.ralnoria.presentation.shared.LoadableScreen
import com.ralnoria.presentation.utils.applyWindowInsets
import com.ralnoria.presentation.utils.ViewWindowInsetSide
import com.ralnoria.ui.MainActivity
import com.ralnoria.ui.custom.WebActivity
import com.ralnoria.ui.mentionme.Campaign
import com.ralnoria.ui.mentionme.MentionMeViewModel
import com.alnovo.ui.OasysTheme
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
@NotificationModalEnabled
class AccountDetailsActivity : Hilt_AccountDetailsActivity() {

    /**
     * Activity-scoped view model holding the current screen, loading flag and user data; because
     * it is obtained through `viewModels()` it outlives configuration changes, so the current
     * screen survives rotation.
     */
    private val viewModel: AccountDetailsViewModel by viewModels()
    /**
     * Read only inside the `AccountScreen.Credit` branch below, for its refresh, share URL and
     * discount.
     */
    private val mentionMeViewModel: MentionMeViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The callback is created enabled and never disabled, so it handles every system back
        // press in this activity. It finishes on the root screen or when opened with
        // `REDIRECT_TO_MY_CREDIT`, and otherwise steps back through the view model. For example,
        // Privacy to DeleteAccount followed by back calls `goBack` rather than closing.
        onBackPressedDispatcher.addCallback(object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // On the root screen there is nothing to go back to inside the activity.
                if (viewModel.viewState.screen == AccountScreen.AccountDetails) {
                    finish()
                } else if (intent.getBooleanExtra(REDIRECT_TO_MY_CREDIT, false)) {
                    // Opened directly on the credit screen, so close the activity instead of
                    // navigating back inside it.
                    finish()
                } else {
                    // `REDIRECT_TO_CONTACT_PREFERENCES` is not checked here, so back from a
                    // contact-preferences launch goes through `goBack` rather than `finish`.
                    viewModel.goBack()
                }
            }
        })
        setContent {
            OasysTheme {
                Surface(
                    modifier = Modifier.fillMaxSize(),
                    color = accountScreensBackgroundColor,
                ) {
                    // `LoadableScreen` passes in `setLoading`. The effect below is keyed on
                    // `isLoading`, so it restarts and forwards the new value each time the flag
                    // changes.
                    LoadableScreen { setLoading ->
                        LaunchedEffect(viewModel.viewState.isLoading) {
                            setLoading(viewModel.viewState.isLoading)
                        }
                        // Keyed on `Unit`, this runs once when the content is first composed, and
                        // runs again if the activity is recreated. Both extras default to false
                        // when absent.
                        LaunchedEffect(Unit) {
                            // Screen navigation in here
                            viewModel.loadDefaultScreen(
                                intent.getBooleanExtra(REDIRECT_TO_MY_CREDIT, false),
                                intent.getBooleanExtra(REDIRECT_TO_CONTACT_PREFERENCES, false),
                            )
                        }
                        // Called inside the composition so that event collection lives exactly as
                        // long as this content.
                        EventDetection()
                        // While `screen` is null only the loading wrapper is drawn. Once it has a
                        // value, `AnimatedContent` animates each time it changes to a different
                        // value.
                        viewModel.viewState.screen?.let { screen ->
                            AnimatedContent(
                                targetState = screen,
                                label = "AccountDetailsScreenAnimation"
                            ) { targetScreen ->
                                when (targetScreen) {
                                    AccountScreen.AccountDetails -> {
                                        // Root screen. Its own back action finishes the activity
                                        // directly instead of calling `goBack`.
                                        AccountDetailsScreen(
                                            viewModel = viewModel,
                                            onBackPressed = {
                                                finish()
                                            },
                                            onChangePasswordClicked = {
                                                viewModel.navigateTo(AccountScreen.ChangePassword)
                                            },
                                            onContactPreferencesClicked = {
                                                viewModel.navigateTo(AccountScreen.ContactPreferences)
                                            },
                                            onCreditBalanceClicked = {
                                                viewModel.navigateTo(AccountScreen.Credit)
                                            },
                                            onManageCardsClicked = {
                                                viewModel.navigateTo(AccountScreen.ManageCards)
                                            },
                                            onManageAddressesClicked = {
                                                viewModel.navigateTo(AccountScreen.ManageAddresses)
                                            },
                                            onDeliveryCountryClicked = {
                                                viewModel.navigateTo(AccountScreen.DeliveryCountry)
                                            },
                                            onPrivacyClicked = {
                                                viewModel.navigateTo(AccountScreen.Privacy)
                                            },
                                            onLogoutClicked = {
                                                viewModel.trackLogOutAccount()
                                                viewModel.logout()
                                            }
                                        )
                                    }

                                    // This screen and the other plain sub-screens below hand back
                                    // navigation to the view model, so the view model decides
                                    // which screen comes next.
                                    AccountScreen.ChangePassword -> {
                                        AccountChangePasswordScreen(
                                            onBackPressed = { viewModel.goBack() }
                                        )
                                    }

                                    AccountScreen.ContactPreferences -> {
                                        AccountContactPreferencesScreen(
                                            onBackPressed = { viewModel.goBack() }
                                        )
                                    }

                                    AccountScreen.Credit -> {
                                        // Reload the Mention Me data each time the credit screen is shown.
                                        LaunchedEffect(Unit) {
                                            mentionMeViewModel.refresh()
                                        }
                                        // The back action repeats the redirect check from the
                                        // back-press handler, so the on-screen arrow and the
                                        // system back button behave the same. For example, with
                                        // the extra set both call `finish`, and without it both
                                        // call `goBack`.
                                        AccountCreditScreen(
                                            onBackPressed = {
                                                if (intent.getBooleanExtra(REDIRECT_TO_MY_CREDIT, false)) finish() else viewModel.goBack()
                                            },
                                            onShopNowClicked = { startActivity(MainActivity.intentProducts(this@AccountDetailsActivity)) },
                                            onMentionMeShareClicked = {
                                                viewModel.trackMentionMe()
                                                startActivity(
                                                    WebActivity.createIntent(
                                                        this@AccountDetailsActivity,
                                                        mentionMeViewModel.getMentionMeUrl(Campaign.ACCOUNT_SECTION),
                                                    )
                                                )
                                            },
                                            userName = viewModel.viewState.userName,
                                            userEmail = viewModel.viewState.userEmail,
                                            credit = viewModel.viewState.credit,
                                            hasCredit = viewModel.viewState.hasCredit,
                                            mentionMeDiscount = mentionMeViewModel.mentionMeDiscount,
                                        )
                                    }

                                    AccountScreen.DeliveryCountry -> {
                                        AccountCountryScreen(
                                            onBackPressed = { viewModel.goBack() }
                                        )
                                    }

                                    AccountScreen.ManageAddresses -> {
                                        AccountAddressesScreen(
                                            onBackPressed = { viewModel.goBack() }
                                        )
                                    }

                                    AccountScreen.ManageCards -> {
                                        AccountCardsScreen(
                                            onBackPressed = { viewModel.goBack() }
                                        )
                                    }

                                    // The terms link opens the URL stored in
                                    // `BWPreferences.mTermsUrl` in `WebActivity`. Delete account
                                    // is reached as a nested screen under `Privacy`.
                                    AccountScreen.Privacy -> {
                                        AccountPrivacyScreen(
                                            onTermsAndConditionsClicked = {
                                                startActivity(
                                                    WebActivity.createIntent(
                                                        this@AccountDetailsActivity,
                                                        BWPreferences.mTermsUrl
                                                    )
                                                )
                                            },
                                            onDeleteAccountClicked = {
                                                viewModel.navigateTo(AccountScreen.Privacy.DeleteAccount)
                                            },
                                            onBackPressed = { viewModel.goBack() }
                                        )
                                    }

                                    // After deletion, only `logout` is called here. The activity
                                    // closes when the `LoggedOut` event arrives, the same way as a
                                    // normal logout.
                                    AccountScreen.Privacy.DeleteAccount -> {
                                        AccountDeleteAccountScreen(
                                            onBackPressed = { viewModel.goBack() },
                                            userName = viewModel.viewState.userName,
                                            userEmail = viewModel.viewState.userEmail,
                                            onAccountDeleted = {
                                                viewModel.logout()
                                            }
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Runs after `setContent` so that top and bottom window insets are applied to the content
        // view.
        applyWindowInsets(ViewWindowInsetSide.TOP, ViewWindowInsetSide.BOTTOM)
    }

    /**
     * Maps each item from `viewModel.event` to a UI action. It contains no state of its own.
     */
    @Composable
    private fun EventDetection() {
        viewModel.event.collectSingleEvent { event ->
            when (event) {
                // Finishes only this activity. Where the user lands next depends on what is
                // underneath in the task.
                AccountDetailsEvent.LoggedOut -> finish()
                is AccountDetailsEvent.Error -> {
                    // Shows the exception through `GlobalDialog` on the support fragment manager.
                    // Its single OK button only dismisses the dialog and leaves the current screen
                    // unchanged.
                    GlobalDialog.show(
                        supportFragmentManager,
                        event.exception,
                        getString(R.string.dialog_ok),
                        onButtonCallback = DialogInterface.OnClickListener { dialogInterface, _ ->
                            dialogInterface.dismiss()
                        },
                    )
                }
            }
        }
    }

    companion object {
        /**
         * Intent extra keys read in `onCreate` with `getBooleanExtra(..., false)`, so a plain
         * launch without extras opens on the default screen.
         */
        private const val REDIRECT_TO_MY_CREDIT = "REDIRECT_TO_MY_CREDIT"
        private const val REDIRECT_TO_CONTACT_PREFERENCES = "REDIRECT_TO_CONTACT_PREFERENCES"

        /**
         * Builds an intent that opens straight on the credit screen; with that extra set, back
         * closes the activity rather than returning to the details list. When `clearTop` is true,
         * `FLAG_ACTIVITY_CLEAR_TOP` removes activities above an existing instance in the task, and
         * `FLAG_ACTIVITY_NO_HISTORY` keeps this activity out of the back stack once the user
         * leaves it.
         */
        fun newMyCreditInstance(
            context: Context,
            creditCode: String,
            clearTop: Boolean,
        ): Intent {
            val intent = Intent(context, AccountDetailsActivity::class.java)
            intent.putExtra(REDIRECT_TO_MY_CREDIT, true)
            if (clearTop) {
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
            }
            return intent
        }

        /**
         * Builds an intent that opens on contact preferences. Unlike the credit factory, this one
         * always adds `FLAG_ACTIVITY_CLEAR_TOP` and `FLAG_ACTIVITY_NO_HISTORY`, with no caller
         * option to leave them off.
         */
        fun newContactPreferencesInstance(context: Context): Intent {
            val intent = Intent(context, AccountDetailsActivity::class.java)
            intent.putExtra(REDIRECT_TO_CONTACT_PREFERENCES, true)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
            return intent
        }
    }
}

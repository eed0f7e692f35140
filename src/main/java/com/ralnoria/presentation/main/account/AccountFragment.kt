/*
 * Shows the account tab as a Compose screen inside a fragment, picking a logged-in or logged-out
 * layout and sending each tap to another activity or a tracking call. Two activity-result
 * launchers feed back into the two view models. Sign-in and register results refresh login state
 * and the referral discount only on RESULT_OK. Returning from account details refreshes them
 * whatever the result. The sign-in callback sets a flag that the next onResume passes to
 * refreshUserInfo and then clears, while the view model's event flow is collected into state for
 * the logged-in layout.
 */
package com.ralnoria.presentation.main.account

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.ralnoria.common.BWGoogleAnalytics
import com.ralnoria.common.iams.notificationmodal.model.NotificationModalEnabled
import com.ralnoria.presentation.auth.SignActivity
import com.ralnoria.presentation.heap.state.HeapStateManager
import com.ralnoria.presentation.main.accountScreensBackgroundColor
import com.ralnoria.presentation.main.account.details.AccountDetailsActivity
import com.ralnoria.presentation.main.account.help.HelpActivity
import com.ralnoria.presentation.main.account.loyalty.LoyaltyRewardsActivity
import com.ralnoria.presentation.orders.OrderDetailsActivity
import com.ralnoria.presentation.orders.list.OrdersActivity
import com.ralnoria.ui.custom.WebActivity
import com.ralnoria.ui.mentionme.Campaign
import com.ralnoria.ui.mentionme.MentionMeViewModel
import com.alnovo.ui.OasysTheme
import dagger.hilt.android.AndroidEntryPoint
import unnamed.LoggedOutScreen

@NotificationModalEnabled
@AndroidEntryPoint
class AccountFragment : Hilt_AccountFragment() {

    /**
     * Both view models are scoped to this fragment, so onResume, the result callbacks and the
     * composable all talk to the same instances, and those outlive configuration changes.
     */
    internal val mentionMeViewModel: MentionMeViewModel by viewModels()
    internal val viewModel: AccountViewModel by viewModels()

    /**
     * True only between a successful sign-in or register result and the next onResume. Results are
     * delivered as the fragment restarts, before onResume reads the flag.
     */
    private var isComingFromAuthentication = false

    /**
     * Declared as a property initializer so registration happens before the fragment is created,
     * as registerForActivityResult requires. A cancelled or failed sign-in leaves the flag and
     * both view models untouched.
     */
    internal val authenticationLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                isComingFromAuthentication = true
                viewModel.refreshLogin()
                mentionMeViewModel.refresh()
            }
        }

    /**
     * Ignores the result code, so any return from account details, even a back press, reloads
     * login state and the discount in case details changed or the user signed out.
     */
    internal val accountDetailsLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            viewModel.refreshLogin()
            mentionMeViewModel.refresh()
        }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Login state and discount are read from the view models when content is set and passed
        // down as plain values.
        return ComposeView(requireContext()).apply {
            setContent {
                OasysTheme {
                    AccountScreen(
                        viewModel.isLoggedIn,
                        mentionMeViewModel.mentionMeDiscount
                    )
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Sets the analytics default screen name from the login state at the moment of resuming.
        HeapStateManager.GlobalParameters.setDefaultParameters(if (viewModel.isLoggedIn) "AccountInScreen" else "AccountOutScreen")

        if (viewModel.isLoggedIn) {
            // For example, right after a successful sign-in this calls refreshUserInfo(true); on
            // an ordinary resume it calls refreshUserInfo(false). It is skipped entirely when
            // logged out.
            viewModel.refreshUserInfo(isComingFromAuthentication)
        }
        // Cleared on every resume, logged in or not, so only the first resume after authentication
        // is treated as post-authentication.
        isComingFromAuthentication = false
    }

    @Composable
    internal fun AccountScreen(
        isLoggedIn: Boolean,
        mentionMeDiscount: String?
    ) {

        // RefreshingUserInfo is shown until the flow emits. With minActiveState CREATED,
        // collection continues while the fragment is stopped but not destroyed, rather than
        // pausing below STARTED as by default.
        val viewEvent: AccountViewModel.AccountEvent by viewModel.viewEvent.collectAsStateWithLifecycle(
            initialValue = AccountViewModel.AccountEvent.RefreshingUserInfo,
            minActiveState = Lifecycle.State.CREATED
        )

        Surface(
            modifier = Modifier.fillMaxSize(),
            color = accountScreensBackgroundColor
        ) {
            // The Unit key runs this once each time the screen enters composition, for example
            // after the view is recreated, not on every recomposition.
            LaunchedEffect(Unit) {
                mentionMeViewModel.refresh()
                viewModel.trackAccountOpened()
            }

            // The lambda's isLoggedIn shadows the parameter so that each branch renders the state
            // being animated in or out, not only the newest one.
            AnimatedContent(
                targetState = isLoggedIn,
                label = "AccountScreenAnimation"
            ) { isLoggedIn ->
                if (isLoggedIn) {
                    // Only account details goes through a launcher, so only its return triggers a
                    // refresh. The other destinations use plain startActivity with no result
                    // handling. The loyalty widget and the birthday prompt open the same
                    // LoyaltyRewardsActivity intent.
                    LoggedInScreen(
                        onOrderClicked = {
                            OrderDetailsActivity.openOrderDetails(requireContext(), it)
                        },
                        onMentionMeShareClicked = {
                            BWGoogleAnalytics.trackEvent("accountIn", "accountInClickReferAFriend")
                            viewModel.trackMentionMe()
                            startActivity(
                                WebActivity.createIntent(
                                    requireContext(),
                                    mentionMeViewModel.getMentionMeUrl(Campaign.ACCOUNT_SECTION)
                                )
                            )
                        },
                        onAllMyOrdersClicked = {
                            startActivity(Intent(requireContext(), OrdersActivity::class.java))
                        },
                        onAccountDetailsClicked = {
                            accountDetailsLauncher.launch(
                                Intent(
                                    requireContext(),
                                    AccountDetailsActivity::class.java
                                )
                            )
                        },
                        onHelpAndFaqsClicked = {
                            viewModel.trackViewHelpAndFaqs()
                            startActivity(Intent(requireContext(), HelpActivity::class.java))
                        },
                        onMyCreditClicked = {
                            startActivity(
                                AccountDetailsActivity.newMyCreditInstance(
                                    requireContext(),
                                    "unused here",
                                    false
                                )
                            )
                        },
                        onLoyaltyWidgetClicked = {
                            startActivity(
                                Intent(
                                    requireContext(),
                                    LoyaltyRewardsActivity::class.java
                                )
                            )
                        },
                        onJoinRewardsWidgetClicked = {
                            startActivity(
                                LoyaltyRewardsActivity.intentJoinRewards(requireContext())
                            )
                        },
                        onAddYourBirthdayClicked = {
                            startActivity(
                                Intent(
                                    requireContext(),
                                    LoyaltyRewardsActivity::class.java
                                )
                            )
                        },
                        mentionMeDiscount = mentionMeDiscount,
                        accountViewEvent = viewEvent
                    )
                } else {
                    // Sign-in and register differ only in the boolean given to
                    // SignActivity.createIntent, true for sign-in and false for register. Both use
                    // authenticationLauncher, so either success lands in the same refresh path.
                    LoggedOutScreen(
                        onSignInClicked = {
                            authenticationLauncher.launch(
                                SignActivity.createIntent(
                                    activity,
                                    true
                                )
                            )
                        },
                        onRegisterClicked = {
                            authenticationLauncher.launch(
                                SignActivity.createIntent(
                                    activity,
                                    false
                                )
                            )
                        },
                        onHelpAndFaqsClicked = {
                            viewModel.trackViewHelpAndFaqs()
                            startActivity(Intent(requireContext(), HelpActivity::class.java))
                        },
                        onMentionMeShareClicked = {
                            BWGoogleAnalytics.trackEvent(
                                "accountOut",
                                "accountOutClickReferAFriend"
                            )
                            viewModel.trackMentionMe()
                            startActivity(
                                WebActivity.createIntent(
                                    requireContext(),
                                    mentionMeViewModel.getMentionMeUrl(Campaign.ACCOUNT_SECTION)
                                )
                            )
                        },
                        mentionMeDiscount = mentionMeDiscount
                    )
                }
            }
        }
    }
}

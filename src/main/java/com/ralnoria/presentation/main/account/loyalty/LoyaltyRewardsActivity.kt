/*
 * Hosts the loyalty rewards Compose screen and turns the view model's state into sheets, dialogs
 * and navigation. The two companion factories set boolean extras: one starts the join flow and the
 * other marks a deep-link launch. The join flag is passed into the view model, while the deep-link
 * flag stays a local value. Once content is set, the membership is fetched. The state's country
 * flag decides whether the screen is drawn at all, and its joining flag decides whether the join
 * sheet is shown. Each click callback records tracking through the view model before opening a
 * sheet, web page or product list, and sheet callbacks feed results back into the view model.
 */
package com.ralnoria.presentation.main.account.loyalty

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.blur
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.ralnoria.R
import com.ralnoria.common.BWPreferences
import com.ralnoria.common.GlobalDialog
import com.ralnoria.presentation.heap.RewardsShopLocation
import com.ralnoria.presentation.loyalty.claim.LoyaltyClaimRewardSheetFragment
import com.ralnoria.presentation.loyalty.join.LoyaltyJoinRewardsSheet
import com.ralnoria.presentation.main.account.loyalty.birthday.LoyaltyRewardsBirthdaySheet
import com.ralnoria.presentation.navigation.loyalty.LoyaltyNavigation
import com.ralnoria.presentation.utils.isAtLeastAndroid12
import com.ralnoria.tracking.model.LoyaltyEvent
import com.ralnoria.ui.MainActivity
import com.ralnoria.ui.custom.WebActivity
import com.ralnoria.util.extension.restoreMainActivity
import com.alnovo.ui.OasysTheme
import dagger.hilt.android.AndroidEntryPoint
import timber.log.Timber
import javax.inject.Inject

@AndroidEntryPoint
class LoyaltyRewardsActivity : Hilt_LoyaltyRewardsActivity() {

    /**
     * Scoped to this activity by viewModels, so the same instance and its state survive
     * configuration changes.
     */
    private val viewModel: LoyaltyRewardsViewModel by viewModels()
    @Inject
    lateinit var loyaltyNavigation: LoyaltyNavigation

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The extra is applied only on first creation. After a configuration change the kept view
        // model may already have cleared the flag in onJoined, and reading the extra again would
        // set it back to true and reopen the join sheet.
        if (savedInstanceState == null) {
            viewModel.setIsJoiningRewards(intent.getBooleanExtra(EXTRA_JOIN_REWARDS, false))
        }

        // Read on every creation because it is kept only in this local value and only chooses how
        // an unsupported country is handled.
        val isRewardsDeepLink = intent.getBooleanExtra(EXTRA_REWARDS_DEEPLINK, false)

        setContent {
            OasysTheme {
                val backgroundPrimary = OasysTheme.colors.featureColors.rewards.backgroundPrimary
                // SideEffect runs after each successful composition, so the status bar colour
                // follows the theme's rewards background colour.
                SideEffect {
                    window.statusBarColor = backgroundPrimary.toArgb()
                }

                val viewState by viewModel.viewState.collectAsStateWithLifecycle()

                // The Unit key starts the fetch once when this content first composes, not on
                // recompositions; a recreated activity composes again and fetches again.
                LaunchedEffect(key1 = Unit) {
                    viewModel.fetchLoyaltyMembership()
                }

                // Runs on first composition and again each time the flag changes. A deep-link
                // launch hands off to restoreMainActivity with a new-task flag, while a normal
                // launch shows a dialog that cannot be cancelled and whose only button finishes
                // the activity.
                LaunchedEffect(viewState.isCountrySupported) {
                    if (viewState.isCountrySupported.not()) {
                        if (isRewardsDeepLink) {
                            restoreMainActivity(
                                "restore_main_activity_country_not_supported",
                                Intent.FLAG_ACTIVITY_NEW_TASK
                            )
                        } else {
                            GlobalDialog.show(
                                fragmentManager = supportFragmentManager,
                                title = getString(R.string.dialog_error),
                                message = getString(R.string.rewards_join_country_not_supported),
                                positiveButtonText = getString(R.string.dialog_ok),
                                isCancelable = false,
                                onButtonCallback = { _, _ ->
                                    finish()
                                }
                            )
                        }
                    }
                }

                // Shows the sheet each time the flag turns true. Closing the sheet finishes the
                // whole activity, while joining refreshes the membership and clears the flag.
                LaunchedEffect(viewState.isJoiningRewards) {
                    if (viewState.isJoiningRewards) {
                        LoyaltyJoinRewardsSheet.show(
                            fragmentManager = supportFragmentManager,
                            joinRewardsCallbacks = object : LoyaltyJoinRewardsSheet.JoinRewardsCallbacks {
                                override fun onCloseClicked() {
                                    finish()
                                }

                                override fun onJoined() {
                                    // Clearing the flag after starting the refetch removes the
                                    // blur and keeps the join effect above from showing the sheet
                                    // again.
                                    viewModel.fetchLoyaltyMembership(showLoading = false)
                                    viewModel.setIsJoiningRewards(false)
                                }
                            }
                        )
                    }
                }

                // While the country is unsupported, nothing is composed here and only the effects
                // above run.
                if (viewState.isCountrySupported) {
                    // Blur the screen behind the join sheet where the platform supports it
                    val blur = viewState.isJoiningRewards && isAtLeastAndroid12()

                    // The blur modifier goes on the whole screen only while the join sheet is
                    // requested and the device passes isAtLeastAndroid12.
                    LoyaltyRewardsScreen(
                        modifier = if (blur) Modifier.blur(4.dp) else Modifier,
                        onBackPressed = onBackPressedDispatcher::onBackPressed,
                        onAboutClicked = {
                            viewModel.trackAboutRewards()
                            if (viewModel.isRewardsOnboardingAvailable()) {
                                // Onboarding is opened when the view model reports it is
                                // available; otherwise the about page is opened from
                                // BWPreferences.rewardsAboutUrl in WebActivity.
                                loyaltyNavigation.navigateToLoyaltyRewardsOnboarding(
                                    context = this,
                                    viewOrigin = LoyaltyEvent.RewardsViewOrigin.AboutRewardsScreen
                                )
                            } else {
                                startActivity(
                                    WebActivity.createIntent(
                                        this,
                                        BWPreferences.rewardsAboutUrl,
                                    )
                                )
                            }
                        },
                        onUnlockClicked = {
                            viewState.membershipId?.let { loyaltyNumber ->
                                viewModel.trackClickToClaimReward()
                                // Reached only when membershipId is non-null, so taps made before
                                // a membership id is present do nothing. nextReward is the value
                                // held in the state at the moment of the tap.
                                LoyaltyClaimRewardSheetFragment.show(
                                    fragmentManager = supportFragmentManager,
                                    membershipId = loyaltyNumber,
                                    nextReward = viewState.nextReward,
                                    listener = object : LoyaltyClaimRewardSheetFragment.LoyaltyClaimRewardListener {
                                        // The claim event is tracked in onFinish, so it is
                                        // recorded only once the refetch reports it has finished.
                                        override fun onRewardClaimed() {
                                            viewModel.fetchLoyaltyMembership(
                                                onFinish = {
                                                    viewModel.trackRewardClaimed()
                                                }
                                            )
                                        }

                                        // On failure the membership is not refetched; the error is
                                        // logged and shown in a dialog built from the exception.
                                        override fun onRewardFailed(exception: Exception) {
                                            Timber.e(exception, "Failed to claim reward")
                                            GlobalDialog.show(
                                                fragmentManager = supportFragmentManager,
                                                exception = exception,
                                            )
                                        }
                                    }
                                )
                            }
                        },
                        onRewardShopClicked = { reward ->
                            viewModel.trackRewardsShopNow(
                                rewardsShopLocation = RewardsShopLocation.Voucher,
                                reward = reward
                            )
                            startActivity(MainActivity.intentProducts(context = this))
                        },
                        onShopNowClicked = {
                            startActivity(MainActivity.intentProducts(context = this))
                        },
                        onAddYourBirthdayClicked = {
                            viewModel.trackAddYourBirthdayRewardEvent()
                            LoyaltyRewardsBirthdaySheet.show(
                                fragmentManager = supportFragmentManager,
                                birthdayCallbacks = object : LoyaltyRewardsBirthdaySheet.BirthdayCallbacks {
                                    // Only the birthday is refreshed, not the whole membership.
                                    override fun onBirthdaySet() {
                                        viewModel.refreshUserBirthday()
                                    }
                                }
                            )
                        },
                        screenState = viewState,
                    )
                }
            }
        }
    }

    companion object {
        /**
         * Both keys are private, so these extras are set only through the two factories below.
         */
        private const val EXTRA_JOIN_REWARDS = "EXTRA_JOIN_REWARDS"
        private const val EXTRA_REWARDS_DEEPLINK = "EXTRA_REWARDS_DEEPLINK"

        /**
         * Leaves the deep-link extra unset, so an unsupported country shows the dialog instead of
         * restoring the main activity.
         */
        fun intentJoinRewards(context: Context): Intent {
            return Intent(context, LoyaltyRewardsActivity::class.java).apply {
                putExtra(EXTRA_JOIN_REWARDS, true)
            }
        }

        /**
         * Leaves the join extra unset, so getBooleanExtra falls back to false and the join sheet
         * does not open on launch.
         */
        fun intentFromDeepLink(context: Context): Intent {
            return Intent(context, LoyaltyRewardsActivity::class.java).apply {
                putExtra(EXTRA_REWARDS_DEEPLINK, true)
            }
        }
    }
}

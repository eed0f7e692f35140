/*
 * Runs a bottom-sheet flow in which the user saves a birthday, watches loading and reward pages,
 * and sets notification and email opt-ins. The current page comes from viewModel.viewState.page
 * and picks both the screen shown and the sheet's height. User input from each screen is forwarded
 * to viewModel.onAction. One-shot events from viewModel.viewEvent either notify the caller's
 * BirthdayCallbacks, dismiss the sheet, or show an error dialog. The notification permission
 * requester is built in onAttach, and its outcome is sent back to the view model as
 * SetNotificationsOptIn.
 */
package com.ralnoria.presentation.main.account.loyalty.birthday

import android.Manifest
import android.content.Context
import android.content.DialogInterface
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.with
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import com.ralnoria.R
import com.ralnoria.common.GlobalDialog
import com.ralnoria.presentation.bottomsheet.Modal
import com.ralnoria.presentation.common.events.collectSingleEvent
import com.ralnoria.presentation.loyalty.birthday.BirthdayLoadingScreen
import com.ralnoria.presentation.loyalty.birthday.BirthdayRewardScreen
import com.ralnoria.presentation.main.account.loyalty.birthday.LoyaltyRewardsBirthdayViewModel.BirthdayAction
import com.ralnoria.presentation.main.account.loyalty.birthday.LoyaltyRewardsBirthdayViewModel.BirthdayPage
import com.ralnoria.presentation.main.account.loyalty.birthday.marketing.BirthdayMarketingSettingsScreen
import com.ralnoria.presentation.utils.PermissionRequester
import com.ralnoria.presentation.utils.PermissionRequesterOperations
import com.ralnoria.presentation.utils.isNotificationsSettingEnabled
import com.alnovo.ui.OasysTheme
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class LoyaltyRewardsBirthdaySheet : Hilt_LoyaltyRewardsBirthdaySheet(true, true, false, true) {
    /**
     * Scoped to this fragment by viewModels, so the page and opt-in state persist across
     * recompositions of ComposableContent.
     */
    private val viewModel: LoyaltyRewardsBirthdayViewModel by viewModels()
    /**
     * Null until show assigns it. Every use is a safe call, so a missing callback drops the
     * notification rather than failing.
     */
    private var birthdayCallbacks: BirthdayCallbacks? = null
    /**
     * Assigned in onAttach and read when the notifications toggle is switched on. If it is still
     * null, the opt-in is set directly without asking for the permission.
     */
    private var pushNotificationPermissionRequester: PermissionRequester? = null

    /**
     * Target height fraction for the Modal. Zero means no fraction: it becomes null at the Modal
     * call, so the picker and marketing pages use the sheet's own sizing. Going from picker to
     * loading animates from 0 to 0.6.
     */
    private val screenPercentage: Float
        get() = when (viewModel.viewState.page) {
            LoyaltyRewardsBirthdayViewModel.BirthdayPage.BIRTHDAY_PICKER,
            LoyaltyRewardsBirthdayViewModel.BirthdayPage.BIRTHDAY_MARKETING_SETTINGS -> 0f
            LoyaltyRewardsBirthdayViewModel.BirthdayPage.BIRTHDAY_LOADING,
            LoyaltyRewardsBirthdayViewModel.BirthdayPage.BIRTHDAY_REWARD -> 0.6f
        }

    /**
     * Implemented by the caller of show to learn that a birthday was saved. The sheet itself keeps
     * running after the call.
     */
    interface BirthdayCallbacks {
        fun onBirthdaySet()
    }

    /**
     * Builds the requester here, on attach, so it already exists by the time the marketing page's
     * toggle can call request.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)

        pushNotificationPermissionRequester = PermissionRequester(
            this, Manifest.permission.POST_NOTIFICATIONS,
            object : PermissionRequester.PermissionRequesterCallback {
                // Each permission outcome is reported as an opt-in value. Granted maps to true and
                // denied maps to false, so the toggle always reflects the real permission result.
                override fun onPermissionGranted(requester: PermissionRequesterOperations) {
                    viewModel.onAction(BirthdayAction.SetNotificationsOptIn(true))
                }

                override fun onPermissionDenied(requester: PermissionRequesterOperations) {
                    viewModel.onAction(BirthdayAction.SetNotificationsOptIn(false))
                }

                // Shown when the permission can no longer be requested in place. The positive
                // button opens system settings and records false for now. The negative button only
                // closes the dialog and leaves the opt-in unchanged.
                override fun onPermissionDeniedFallback(requester: PermissionRequesterOperations) {
                    GlobalDialog.show(
                        childFragmentManager, getString(R.string.rewards_birthday_sheet_notifications_off_title),
                        getString(R.string.rewards_birthday_sheet_notifications_off_message),
                        getString(R.string.rewards_birthday_sheet_notifications_off_positive_cta),
                        getString(R.string.rewards_birthday_sheet_notifications_off_negative_cta),

                        onButtonCallback = { dialog, which ->
                            if (which == DialogInterface.BUTTON_POSITIVE) {
                                requester.openSettings()
                                viewModel.onAction(BirthdayAction.SetNotificationsOptIn(false))
                            }

                            dialog.dismiss()
                        }
                    )
                }

                // Reports the result after the user returns from settings. This can turn the false
                // recorded in the fallback into true.
                override fun onPermissionGrantedAfterSettings(requester: PermissionRequesterOperations) {
                    viewModel.onAction(BirthdayAction.SetNotificationsOptIn(true))
                }

                override fun onPermissionDeniedAfterSettings(requester: PermissionRequesterOperations) {
                    viewModel.onAction(BirthdayAction.SetNotificationsOptIn(false))
                }
            }
        )
    }

    @Composable
    override fun ComposableContent() {
        // Eases height changes between pages. The 200 ms delay matches the delayed fade-in of the
        // incoming page, so both changes start together.
        val animatedScreenPercentage by animateFloatAsState(
            targetValue = screenPercentage,
            label = "Page Screen Percentage",
            animationSpec = tween(delayMillis = 200)
        )

        // Keyed on Unit, so it runs once when this content enters composition. If the fragment has
        // no context, notifications are treated as disabled.
        LaunchedEffect(Unit) {
            viewModel.setInitialMarketingSettings(context?.let { it.isNotificationsSettingEnabled() } ?: false)
        }

        // Handles one-shot events. Only Error carries data, which is passed straight to the
        // dialog.
        viewModel.viewEvent.collectSingleEvent {
            when (it) {
                LoyaltyRewardsBirthdayViewModel.BirthdayEvent.BirthdaySet -> birthdayCallbacks?.onBirthdaySet()
                LoyaltyRewardsBirthdayViewModel.BirthdayEvent.Close -> dismiss()
                is LoyaltyRewardsBirthdayViewModel.BirthdayEvent.Error ->
                    GlobalDialog.show(childFragmentManager, it.error)
            }
        }

        OasysTheme {
            Modal(
                backgroundColor = OasysTheme.colors.featureColors.rewards.backgroundPrimary,
                fraction = if (animatedScreenPercentage != 0f) animatedScreenPercentage else null
            ) {
                // Swaps the whole page whenever viewState.page changes. The old page fades out at
                // once, and the new one fades in after 200 ms.
                AnimatedContent(targetState = viewModel.viewState.page,
                    transitionSpec = {
                        fadeIn(
                            animationSpec = tween(
                                delayMillis = 200
                            )
                        ) with fadeOut()
                    },
                    label = "Birthday Sheet Page Animation")
                { targetPage ->
                    when (targetPage) {
                        // The saved date goes to the view model, which decides the next page. The
                        // sheet does not navigate by itself.
                        BirthdayPage.BIRTHDAY_PICKER -> {
                            BirthdayDatePickerScreen(
                                onCloseClicked = { dismiss() },
                                onSaveBirthdayClicked = { date ->
                                    viewModel.onAction(
                                        BirthdayAction.SetBirthday(
                                            date
                                        )
                                    )
                                }
                            )
                        }
                        // The loading page can still close the sheet, which abandons the flow
                        // mid-request from the sheet's point of view.
                        BirthdayPage.BIRTHDAY_LOADING -> BirthdayLoadingScreen(onClose = { dismiss() })
                        // Reports when the confetti has played, separately from Done, so the view
                        // model can react to each.
                        BirthdayPage.BIRTHDAY_REWARD -> {
                            BirthdayRewardScreen(
                                onAnimationPlayed = {
                                    viewModel.onAction(BirthdayAction.ConfettiAnimationPlayed)
                                },
                                onClose = { dismiss() },
                                onDone = {
                                    viewModel.onAction(BirthdayAction.AcceptReward)
                                }
                            )
                        }
                        // Reports its display once it appears. All toggle values come from
                        // viewState, so changes only show after the view model updates the state.
                        BirthdayPage.BIRTHDAY_MARKETING_SETTINGS -> {
                            BirthdayMarketingSettingsScreen(
                                onScreenDisplayed = {
                                    viewModel.onAction(BirthdayAction.BirthdayMarketingSettingsScreenDisplayed)
                                },
                                onBackClicked = { dismiss() },
                                onDontSendMeATreatClicked = {
                                    viewModel.onAction(BirthdayAction.DontSendMeATreatClicked)
                                    GlobalDialog.show(
                                        childFragmentManager, getString(R.string.rewards_birthday_sheet_skip_title),
                                        getString(R.string.rewards_birthday_sheet_skip_message),
                                        getString(R.string.rewards_birthday_sheet_skip_positive_cta),
                                        getString(R.string.rewards_birthday_sheet_skip_negative_cta),

                                        onButtonCallback = { dialog, which ->
                                            if (which == DialogInterface.BUTTON_POSITIVE) {
                                                dialog.dismiss()
                                            } else {
                                                viewModel.onAction(BirthdayAction.DontSendMeATreatConfirmed)
                                                dismiss()
                                            }
                                        }
                                    )
                                },
                                showNotifications = viewModel.viewState.showNotificationsOptIn,
                                showEmails = viewModel.viewState.showEmailsOptIn,
                                notificationsOptIn = viewModel.viewState.notificationsOptIn,
                                emailsOptIn = viewModel.viewState.emailsOptIn,
                                onNotificationsOptInChanged = {
                                    if (it) {
                                        // Copies the mutable property into a local value so the
                                        // null check below applies to the same reference that is
                                        // used.
                                        val permissionRequester = pushNotificationPermissionRequester
                                        if (permissionRequester != null) {
                                            // When enabling, nothing is set here. The opt-in
                                            // changes only when a PermissionRequester callback
                                            // reports the outcome.
                                            permissionRequester.request()
                                        } else {
                                            viewModel.onAction(BirthdayAction.SetNotificationsOptIn(true))
                                        }
                                    } else {
                                        // Turning notifications off needs no permission, so it is
                                        // recorded at once.
                                        viewModel.onAction(BirthdayAction.SetNotificationsOptIn(false))
                                    }
                                },
                                onEmailsOptInChanged = {
                                    viewModel.onAction(BirthdayAction.SetEmailsOptIn(it))
                                },
                                onSaveClicked = { notificationsOptIn, emailsOptIn ->
                                    viewModel.onAction(
                                        BirthdayAction.UpdateNotificationsSettings(
                                            notificationsOptIn,
                                            emailsOptIn,
                                        )
                                    )
                                }
                            )
                        }
                    }
                }
            }
        }
    }

    @Composable
    private fun Preview() {
        ComposableContent()
    }

    companion object {
        /**
         * Used as the fragment tag when the sheet is added to the FragmentManager.
         */
        private const val TAG = "LoyaltyRewardsBirthdaySheet"

        /**
         * Shows the Loyalty Rewards Birthday Sheet.
         */
        fun show(
            fragmentManager: FragmentManager,
            birthdayCallbacks: BirthdayCallbacks
        ): LoyaltyRewardsBirthdaySheet =
            LoyaltyRewardsBirthdaySheet().also {
                // Assigned before show commits the fragment, so events produced after the sheet
                // appears can reach the caller.
                it.birthdayCallbacks = birthdayCallbacks
                it.show(fragmentManager, TAG)
            }
    }
}

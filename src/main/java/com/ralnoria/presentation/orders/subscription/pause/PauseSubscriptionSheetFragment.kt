/*
 * Shows a dismissible Compose dialog fragment where the user picks a reason and confirms pausing a
 * subscription order. Callers open it through show(), which stores the order id in arguments and
 * attaches a callback. onCreateView then hands that id to PauseSubscriptionViewModel. The content
 * renders the view model's state, sends reason picks and submits back to it, and reacts to its
 * one-off events by showing errors or notifying the callback.
 */
package com.ralnoria.presentation.orders.subscription.pause

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import com.ralnoria.common.iams.notificationmodal.model.NotificationModalEnabled
import com.ralnoria.presentation.common.events.collectSingleEvent
import com.ralnoria.presentation.utils.showError
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
@NotificationModalEnabled
class PauseSubscriptionSheetFragment : Hilt_PauseSubscriptionSheetFragment(true, false, false, true) {

    interface SubscriptionPausedCallback {
        fun onSubscriptionPaused(dialog: Dialog?, reason: String)
    }

    private val viewModel: PauseSubscriptionViewModel by viewModels()

    /**
     * Assigned only by show(); when it is null, a successful pause notifies nobody.
     */
    private var subscriptionPausedCallback: SubscriptionPausedCallback? = null

    @Composable
    override fun ComposableContent() {
        // Errors are reported through showError, while a successful pause only notifies the
        // callback; nothing in this block dismisses the sheet.
        viewModel.event.collectSingleEvent(block = { event ->
            when (event) {
                is PauseSubscriptionViewEvent.Error -> {
                    showError(event.exception)
                }

                is PauseSubscriptionViewEvent.SubscriptionPausedSuccessfully -> {
                    subscriptionPausedCallback?.onSubscriptionPaused(dialog, event.reason)
                }
            }
        })

        // Every value is read from viewModel.viewState, and every user action goes back to the
        // view model, whose results arrive as the events collected above.
        PauseSubscriptionSheet(
            isLoading = viewModel.viewState.isLoading,
            reasons = viewModel.viewState.reasons,
            selectedReasonId = viewModel.viewState.selectedReasonId,
            onReasonSelected = { viewModel.setSelectedReasonId(it) },
            onSubmit = { viewModel.confirmPauseSubscription() },
            onCloseClicked = { dismiss() }
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Without an order id there is nothing to pause, so the sheet closes itself.
        runCatching {
            // requireArguments throws when no bundle was set, which is the failure caught here; a
            // bundle without the key makes getInt return 0 instead.
            viewModel.setOrderId(requireArguments().getInt(KEY_ORDER_ID))
        }.onFailure {
            dismiss()
        }
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    companion object {

        private const val KEY_ORDER_ID = "KEY_ORDER_ID"

        private const val TAG = "PauseSubscriptionSheetFragment"

        fun show(
            fragmentManager: FragmentManager,
            orderId: Int,
            subscriptionPausedCallback: SubscriptionPausedCallback
        ): PauseSubscriptionSheetFragment {
            val dialog = PauseSubscriptionSheetFragment().apply {
                arguments = bundleOf(KEY_ORDER_ID to orderId)
                // Set before show() so the callback is in place before the sheet can emit any
                // event.
                this.subscriptionPausedCallback = subscriptionPausedCallback
            }

            dialog.show(fragmentManager, TAG)
            return dialog
        }
    }
}

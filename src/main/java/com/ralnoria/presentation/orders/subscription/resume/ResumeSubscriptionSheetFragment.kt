/*
 * Shows a Compose-based sheet dialog where the user picks a delivery date and resumes a
 * subscription. show() packs the order details into arguments and keeps the callback. onCreateView
 * then copies those arguments into the view model, and onViewCreated starts loading deliverable
 * dates. The composable content renders the view model's state and forwards submit and paging
 * actions back to it. One-off events from the view model either show an error or report success to
 * the caller through the callback.
 */
package com.ralnoria.presentation.orders.subscription.resume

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

import java.time.LocalDate

@NotificationModalEnabled
@AndroidEntryPoint
class ResumeSubscriptionSheetFragment : Hilt_ResumeSubscriptionSheetFragment(true, false, false, true) {

    /**
     * Only show() sets this; while it is null, a successful resume notifies nobody.
     */
    private var subscriptionResumedCallback: SubscriptionResumedCallback? = null

    @Composable
    override fun ComposableContent() {
        // Collects one-off events alongside the sheet so errors and success are handled while the
        // content is composed.
        ResumeSubscriptionEventDetection()
        // Reaching the last loaded month calls loadDeliverableDates again to fetch more dates.
        ResumeSubscriptionSheet(
            onCloseClicked = { dismiss() },
            onSubmit = { viewModel.resumeSubscription(it) },
            selectedDate = viewModel.viewState.nextPreviousDeliveryDate,
            onLastMonthReached = { viewModel.loadDeliverableDates() },
            isLoading = viewModel.viewState.isLoading,
            availableDates = viewModel.viewState.deliverableDates
        )
    }

    @Composable
    private fun ResumeSubscriptionEventDetection() {
        viewModel.event.collectSingleEvent { event ->
            when (event) {
                is ResumeSubscriptionViewEvent.Error -> showError(event.exception)
                is ResumeSubscriptionViewEvent.SubscriptionResumedSuccessfully -> {
                    // Hands the host the dialog instance and the resumed date.
                    subscriptionResumedCallback?.onSubscriptionResumed(dialog, event.date)
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Runs before super.onCreateView so the view model holds the ids before the content is
        // built.
        handleArguments()
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // First load of deliverable dates.
        viewModel.loadDeliverableDates()
    }

    private fun handleArguments() {
        // Without arguments there is nothing to resume, so the sheet closes immediately.
        if (arguments == null) {
            dismiss()
            return
        }
        kotlin.runCatching {
            // Bundle.getInt returns 0 for a missing or null value. For example, a null skuId
            // passed to show() is read back here as 0.
            viewModel.setOrderId(requireArguments().getInt(KEY_ORDER_ID))
            viewModel.setSkuId(requireArguments().getInt(KEY_SKU_ID))
        }.onFailure { dismiss() }
        viewModel.setPreviousNextDeliveryDate(
            requireArguments().getSerializable(KEY_PREVIOUS_NEXT_DELIVERY_DATE) as? LocalDate)
        viewModel.setShippingOptionId(requireArguments().getInt(KEY_SHIPPING_OPTION_ID))
        viewModel.setPostcode(requireArguments().getString(KEY_POSTCODE))
    }

    /**
     * Lazily created and scoped to this fragment.
     */
    private val viewModel: ResumeSubscriptionViewModel by viewModels()

    companion object {
        // Tag under which show() adds the fragment to the FragmentManager.
        private const val TAG = "ResumeSubscriptionSheetFragment"
        private const val KEY_ORDER_ID = "KEY_ORDER_ID"
        private const val KEY_SKU_ID = "KEY_SKU_ID"
        private const val KEY_SHIPPING_OPTION_ID = "KEY_SHIPPING_OPTION_ID"
        private const val KEY_POSTCODE = "KEY_POSTCODE"
        private const val KEY_PREVIOUS_NEXT_DELIVERY_DATE = "KEY_PREVIOUS_NEXT_DELIVERY_DATE"

        // Creates the sheet, attaches arguments and callback, shows it under TAG, and returns the
        // instance.
        fun show(
            fragmentManager: FragmentManager,
            orderId: Int,
            skuId: Int?,
            shippingOptionId: Int?,
            postcode: String?,
            previousNextDeliveryDate: LocalDate?,
            subscriptionResumedCallback: SubscriptionResumedCallback
        ): ResumeSubscriptionSheetFragment {
            return ResumeSubscriptionSheetFragment().apply {
                arguments = bundleOf(
                    KEY_ORDER_ID to orderId,
                    KEY_SKU_ID to skuId,
                    KEY_SHIPPING_OPTION_ID to shippingOptionId,
                    KEY_POSTCODE to postcode,
                    KEY_PREVIOUS_NEXT_DELIVERY_DATE to previousNextDeliveryDate
                )
                this.subscriptionResumedCallback = subscriptionResumedCallback
            }.also { it.show(fragmentManager, TAG) }
        }
    }

    /**
     * Declared as a fun interface so callers can pass a lambda.
     */
    fun interface SubscriptionResumedCallback {
        fun onSubscriptionResumed(dialog: Dialog?, date: LocalDate?)
    }
}

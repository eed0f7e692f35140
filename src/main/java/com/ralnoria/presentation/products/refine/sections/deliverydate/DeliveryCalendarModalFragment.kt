/*
 * Shows a modal calendar for picking a delivery date and passes the picked date back to the
 * caller. The caller opens it through show(), which sets the callback and the preselected date on
 * a new instance before showing it. The Compose screen gets that date, a date handler and a cancel
 * handler. Picking a date first records a tracking event through the view model, then calls the
 * callback, then dismisses. Both values live in plain properties, so a recreated instance lacks
 * them and closes itself.
 */
package com.ralnoria.presentation.products.refine.sections.deliverydate

import android.os.Bundle
import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import com.ralnoria.common.iams.notificationmodal.model.NotificationModalEnabled
import dagger.hilt.android.AndroidEntryPoint
import java.time.LocalDate

@NotificationModalEnabled
@AndroidEntryPoint
class DeliveryCalendarModalFragment :
    Hilt_DeliveryCalendarModalFragment(true, true, true, true) {

    private val viewModel by viewModels<DeliveryDateCalendarViewModel>()

    /**
     * Set only by show(); null in a modal the system recreated (rotation, process restore), which
     * closes at once.
     */
    private var deliveryCalendarDateSelectedCallback: ((LocalDate) -> Unit)? = null
    /**
     * The preselected date, which may be null; it is passed unchanged to DeliveryCalendarScreen.
     */
    private var selectedDate: LocalDate? = null

    companion object {
        private const val TAG = "RefineDeliveryCalendar"

        fun show(
            fragmentManager: FragmentManager,
            deliveryCalendarDateSelectedCallback: (LocalDate) -> Unit,
            selectedDate: LocalDate?
        ): DeliveryCalendarModalFragment {
            // Both values are set before show(), so they are already in place when the view is
            // created and onViewCreated checks the callback.
            val fragment = DeliveryCalendarModalFragment().apply {
                this.deliveryCalendarDateSelectedCallback = deliveryCalendarDateSelectedCallback
                this.selectedDate = selectedDate
            }
            fragment.show(fragmentManager, TAG)
            return fragment
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Recreated by the system, the modal has lost the caller's callback and date: it closes.
        if (deliveryCalendarDateSelectedCallback == null) {
            dismiss()
        }
    }

    @Composable
    override fun ComposableContent() {
        // remember keyed on this fragment keeps the same function reference across recompositions,
        // so the screen gets stable handlers.
        val onDateSelectedCallback = remember(this) {
            ::deliveryCalendarDateSelected
        }

        val onCancel = remember(this) {
            { dismiss() }
        }

        DeliveryCalendarScreen(
            onDateSelectedCallback, onCancel, selectedDate
        )
    }

    private fun deliveryCalendarDateSelected(date: LocalDate) {
        viewModel.trackSelectDatesTapped()
        // Safe call: after recreation the callback is null and nothing is delivered.
        deliveryCalendarDateSelectedCallback?.invoke(date)
        dismiss()
    }
}

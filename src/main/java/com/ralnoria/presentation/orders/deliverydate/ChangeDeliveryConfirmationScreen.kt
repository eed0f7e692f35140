/*
 * Shows a bottom-sheet confirmation for moving a delivery to a new date, where the user chooses to
 * reschedule one delivery or all of them. The layout reads the loading and selection state from
 * the view model's viewState and sends the radio choice back through setUpdateAllDeliveries. The
 * footer button starts rescheduleDelivery. Its outcome comes back as one-off events, which
 * EventHandling routes to the caller's onDeliveryChanged or onError.
 */
package com.ralnoria.presentation.orders.deliverydate

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.ralnoria.R
import com.ralnoria.presentation.bottomsheet.ModalHeader
import com.ralnoria.presentation.bottomsheet.PrimaryModalFooter
import com.ralnoria.presentation.common.RadioOption
import com.ralnoria.presentation.common.events.collectSingleEvent
import com.ralnoria.presentation.orders.changedelivery.changeDeliveryConfirmationTitleTextStyle
import com.ralnoria.presentation.shared.loading.LoadingSpinner
import java.time.LocalDate

@Composable
fun ConfirmationSheet(
    model: ChangeDeliveryConfirmationViewModel = viewModel(),
    newDate: LocalDate,
    deliveryId: Number?,
    orderId: Int?,
    onCloseClick: () -> Unit,
    onDeliveryChanged: (LocalDate, Boolean) -> Unit,
    onError: (Exception) -> Unit
) {
    // Connects the model's one-off events to the caller's callbacks, so results of the reschedule
    // leave the sheet only through them.
    EventHandling(
        model = model,
        onDeliveryChanged = onDeliveryChanged,
        onError = onError
    )

    Column(
        modifier = Modifier.padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        ModalHeader(
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = 16.dp),
            onCloseClick = onCloseClick,
            title = stringResource(id = R.string.change_delivery_sheet_title),
            titleStyle = changeDeliveryConfirmationTitleTextStyle,
            horizontalAlignment = Alignment.CenterHorizontally
        )
        // Both options read the same updateAllDeliveries flag, so exactly one is selected. False
        // selects this single-delivery option and true selects the next. Remembering the lambda
        // keyed on model keeps the same instance across recompositions.
        RadioOption(
            onOptionSelected = remember(model) {
                { model.setUpdateAllDeliveries(false) }
            },
            isSelected = model.viewState.updateAllDeliveries.not(),
            text = stringResource(id = R.string.delivery_reschedule_sheet_single_option)
        )
        RadioOption(
            onOptionSelected = remember(model) {
                { model.setUpdateAllDeliveries(true) }
            },
            isSelected = model.viewState.updateAllDeliveries,
            text = stringResource(id = R.string.delivery_reschedule_sheet_all_option)
        )
        // While a request is in flight, the spinner sits between the options and the footer, with
        // 8 dp spacers on each side.
        if (model.viewState.isLoading) {
            Spacer(modifier = Modifier.size(8.dp))

            LoadingSpinner()

            Spacer(modifier = Modifier.size(8.dp))
        }
        PrimaryModalFooter(
            modifier = Modifier.padding(
                horizontal = 8.dp,
                vertical = 24.dp
            ),
            onClick = remember(model, newDate, deliveryId, orderId) {
                { model.rescheduleDelivery(newDate, deliveryId, orderId) }
            },
            buttonLabel = stringResource(id = R.string.resume_subscription_select_date)
        )
    }
}

@Composable
private fun EventHandling(
    model: ChangeDeliveryConfirmationViewModel,
    onDeliveryChanged: (LocalDate, Boolean) -> Unit,
    onError: (Exception) -> Unit
) {
    // Keyed on both callbacks, so replacement callbacks from the caller are picked up rather than
    // the first ones captured.
    model.event.collectSingleEvent(block = remember(onDeliveryChanged, onError) {
        {
            when (it) {
                is ChangeDeliveryConfirmationEvent.UpdatedDeliveryDate -> {
                    // The flag comes from the event rather than the current radio state, so the
                    // caller learns what the model actually applied.
                    onDeliveryChanged(it.date, it.hasUpdatedAllDeliveries)
                }

                is ChangeDeliveryConfirmationEvent.Error -> {
                    onError(it.exception)
                }
            }
        }
    })
}

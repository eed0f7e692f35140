/*
 * Shows a calendar where the user picks a new delivery date for an order, then submits it. The
 * starting date comes from the given delivery, else the order's next delivery, else tomorrow. On
 * first composition the view model receives the order and loads deliverable dates, and it then
 * supplies the calendar's bounds and enabled days. Continue either asks the view model to
 * reschedule right away for one-off orders, or opens a confirmation bottom sheet for bundles and
 * subscriptions. Results from the view model arrive as one-shot events and go to onDeliveryChanged
 * or onError.
 */
package com.ralnoria.presentation.orders.deliverydate

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel

import com.ralnoria.R
import com.ralnoria.models.OrderType
import com.ralnoria.presentation.bottomsheet.PrimaryModalFooter
import com.ralnoria.presentation.calendar.Calendar
import com.ralnoria.presentation.calendar.CalendarUtils
import com.ralnoria.presentation.common.events.collectSingleEvent
import com.ralnoria.presentation.orders.changedelivery.changeDeliverySelectDatePaddingValues
import com.ralnoria.presentation.orders.models.ViewDelivery
import com.ralnoria.presentation.orders.models.ViewOrder
import com.ralnoria.presentation.shared.loading.LoadingSpinner
import com.ralnoria.utils.getYearMonth
import com.ralnoria.utils.toLocalDate
import com.alnovo.ui.OasysTheme
import com.alnovo.ui.OasysNavigationTopBar
import com.alnovo.ui.components.OasysScaffold

import io.github.boguszpawlowski.composecalendar.rememberSelectableCalendarState

import java.time.LocalDate

import kotlinx.coroutines.launch

@Composable
fun ChangeDeliveryDateScreen(
    viewModel: ChangeDeliveryViewModel = viewModel(),
    onBackPressed: () -> Unit,
    delivery: ViewDelivery?,
    order: ViewOrder?,
    onError: (Exception) -> Unit,
    onDeliveryChanged: (res: LocalDate, isBundleOrSubscription: Boolean) -> Unit
) {
    // Fallback chain: with no delivery and an order with no next delivery date, a screen opened on
    // 2024-05-10 starts on 2024-05-11.
    val initialDate =
        delivery?.date?.toLocalDate() ?: order?.nextDelivery?.date?.toLocalDate()
        ?: LocalDate.now().plusDays(1)
    // Single source for the chosen date, read by the continue action and the confirmation sheet,
    // so it must stay in step with the calendar's selection.
    var currentSelectedDate by remember { mutableStateOf(initialDate) }
    // The returned boolean decides whether the calendar accepts a tap. When the check yields null
    // the change is rejected, and the calendar and currentSelectedDate keep the previous date.
    val calendarState = rememberSelectableCalendarState(
        initialMonth = initialDate.getYearMonth(),
        initialSelection = listOf(initialDate),
        confirmSelectionChange = { newSelection ->
            val selectedDate =
                CalendarUtils.singleMandatoryDateSelectionCheck(newSelection, currentSelectedDate)
            if (selectedDate != null) {
                // Updated before returning true, so a later continue press sends the date the
                // calendar now shows.
                currentSelectedDate = selectedDate
            }
            selectedDate != null
        },
    )
    val coroutineScope = rememberCoroutineScope()
    val modalSheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    var shouldShowModalSheet by remember { mutableStateOf(false) }

    // Keyed on Unit, so this runs once when the screen enters composition, not on each
    // recomposition. The order is handed over before the first load is started.
    LaunchedEffect(Unit) {
        viewModel.setOrder(order)
        viewModel.loadDeliverableDates()
    }

    // Runs in composition alongside the UI, so view model events can reach the callbacks while the
    // screen is shown.
    EventHandling(viewModel, onError, onDeliveryChanged)

    OasysScaffold(topBar = {
        OasysNavigationTopBar(
            title = stringResource(id = R.string.delivery_change_delivery_date),
            onBackPressed = onBackPressed,
        )
    }, bottomBar = {
        ChangeDeliveryBottom {
            // The lambda reads currentSelectedDate when it is clicked, so it always sends the
            // latest selection rather than the initial one.
            onChangeDeliveryClicked(
                order,
                viewModel,
                onError,
                currentSelectedDate,
                showModalSheet = { shouldShowModalSheet = true }
            )
        }
    }, containerColor = colorResource(id = R.color.brand_linen_20)) { paddingValues ->
        Column(
            modifier = Modifier
                .padding(paddingValues)
                .padding(vertical = 16.dp)
                .background(OasysTheme.colors.backgroundColors.primary)
                .fillMaxHeight(),
            verticalArrangement = Arrangement.spacedBy(24.dp)
        ) {
            // Each month change triggers another deliverable dates load, and day enabling is
            // delegated to the view model for every displayed day.
            Calendar(
                modifier = Modifier.padding(horizontal = 12.dp),
                state = calendarState,
                onMonthChanged = { viewModel.loadDeliverableDates() },
                minimumDate = viewModel.calendarDatesRange.range.start,
                maximumDate = viewModel.calendarDatesRange.range.endInclusive,
                isDayEnabled = viewModel::isDayEnabled,
            )

            // Drawn under the calendar while loading; the calendar stays visible and interactive.
            if (viewModel.viewState.isLoading) {
                LoadingSpinner()
            }
        }
    }


    // Only the bundle or subscription branch of onChangeDeliveryClicked sets this flag, and
    // dismissing the sheet clears it.
    if (shouldShowModalSheet) {
        ModalBottomSheet(
            onDismissRequest = {
                shouldShowModalSheet = false
            },
            sheetState = modalSheetState,
            shape = RoundedCornerShape(topStart = 25.dp, topEnd = 25.dp),
            containerColor = OasysTheme.colors.backgroundColors.primary
        ) {
            // Uses the same delivery-then-next-delivery fallback as the initial date, so the id
            // may be null.
            val deliveryId = (delivery ?: order?.nextDelivery)?.id
            val shippingOptionId = viewModel.getShippingOptionId(currentSelectedDate)
            ConfirmationSheet(
                deliveryId = deliveryId,
                newDate = currentSelectedDate,
                orderId = shippingOptionId,
                onCloseClick = {
                    coroutineScope.launch {
                        // Awaits the hide animation before removing the sheet from composition, so
                        // it slides out instead of vanishing.
                        modalSheetState.hide()
                        shouldShowModalSheet = false
                    }
                },
                onDeliveryChanged = onDeliveryChanged,
                onError = onError
            )
        }
    }
}

private fun onChangeDeliveryClicked(
    order: ViewOrder?,
    viewModel: ChangeDeliveryViewModel,
    onError: (Exception) -> Unit,
    selectedDate: LocalDate,
    showModalSheet: () -> Unit
) {
    // A missing order only reports an error; nothing is rescheduled and no sheet opens.
    when (order) {
        null -> {
            onError.invoke(Exception("Order Missing"))
        }
        else -> {
            when (order.orderType) {
                // Rescheduled at once without confirmation. The outcome comes back as an event
                // handled in EventHandling.
                OrderType.ONE_OFF -> {
                    val nextDelivery = order.nextDelivery
                    viewModel.rescheduleSingleDelivery(
                        selectedDate, nextDelivery?.id
                    )
                }
                // These types go through the confirmation sheet, which calls onDeliveryChanged
                // itself.
                OrderType.BUNDLE, OrderType.SUBSCRIPTION -> {
                    showModalSheet()
                }
            }
        }
    }
}


@Composable
private fun EventHandling(
    viewModel: ChangeDeliveryViewModel,
    onError: (Exception) -> Unit,
    onDeliveryChanged: (res: LocalDate, isBundleOrSubscription: Boolean) -> Unit
) {
    viewModel.event.collectSingleEvent {
        when (it) {
            is ChangeDeliveryEvent.UpdatedOneOffDeliveryDate -> {
                // False marks the change as one-off. Bundle and subscription results reach
                // onDeliveryChanged through ConfirmationSheet instead of this event.
                onDeliveryChanged(it.date, false)
            }
            is ChangeDeliveryEvent.Error -> onError(it.exception)
        }
    }
}

@Composable
private fun ChangeDeliveryBottom(onContinueClicked: () -> Unit) {
    // The click is forwarded through a lambda, so the caller decides what continue does.
    PrimaryModalFooter(
        modifier = Modifier
            .background(colorResource(id = R.color.white))
            .padding(changeDeliverySelectDatePaddingValues),
        onClick = { onContinueClicked() },
        buttonLabel = stringResource(id = R.string.change_delivery_continue),
    )
}

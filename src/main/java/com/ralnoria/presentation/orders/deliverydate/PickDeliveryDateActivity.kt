/*
 * Lets the user choose a delivery date for either a basket order, identified by a string local id,
 * or a pending order, identified by an int id. A pick for a basket order is sent back to the
 * caller as result extras, while a pick for a pending order is passed to the view model to update
 * that order. onCreate sets up a Compose screen that reads only from the view model's viewState,
 * then gives the intent ids to setOrder. The calendar and its handlers appear only once
 * viewState.order is set. View model events either close the screen or show a snackbar, and an
 * add-on conflict opens a blocking dialog that can roll back the calendar selection.
 */
package com.ralnoria.presentation.orders.deliverydate

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.DialogProperties
import com.ralnoria.R
import com.ralnoria.common.iams.notificationmodal.model.NotificationModalEnabled
import com.ralnoria.model.BasketOrder
import com.ralnoria.presentation.calendar.Calendar
import com.ralnoria.presentation.common.events.collectSingleEvent
import com.ralnoria.presentation.orders.deliverydate.error.ViewAddonNotAvailableError
import com.ralnoria.presentation.shared.loading.LoadingSpinner
import com.ralnoria.presentation.utils.ViewWindowInsetSide
import com.ralnoria.presentation.utils.applyWindowInsets
import com.ralnoria.utils.getYearMonth
import com.ralnoria.utils.toLocalDate
import com.alnovo.ui.OasysNavigationTopBar
import com.alnovo.ui.OasysPrimaryButton
import com.alnovo.ui.OasysSecondaryButton
import com.alnovo.ui.OasysTheme
import com.alnovo.ui.components.OasysDialog
import com.alnovo.ui.components.OasysDialogLayoutDirection
import com.alnovo.ui.components.OasysScaffold
import com.alnovo.ui.components.rememberSnackbarState
import dagger.hilt.android.AndroidEntryPoint
import io.github.boguszpawlowski.composecalendar.CalendarState
import io.github.boguszpawlowski.composecalendar.rememberSelectableCalendarState
import io.github.boguszpawlowski.composecalendar.selection.DynamicSelectionState
import java.time.LocalDate

@NotificationModalEnabled
@AndroidEntryPoint
class PickDeliveryDateActivity : Hilt_PickDeliveryDateActivity() {
    val viewModel: PickDeliveryDateViewModel by viewModels()
    /**
     * -1 marks an absent extra, so a real pending order id of -1 would be read as a basket-order
     * session. Lazy evaluation defers reading the intent until first use.
     */
    private val pendingOrderId: Int? by lazy {
        intent.getIntExtra(EXTRA_PENDING_ORDER_ID, -1).takeUnless { it == -1 }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            OasysTheme {
                val snackBarState = rememberSnackbarState()
                OasysScaffold(
                    topBar = {
                        OasysTheme {
                            OasysNavigationTopBar(
                                title = stringResource(id = R.string.calendar_date_selection),
                                onBackPressed = { finish() },
                            )
                        }
                    },
                    snackbarHost = {
                        SnackbarHost(hostState = snackBarState, modifier = Modifier.padding(OasysTheme.spacings.default))
                    },
                ) { paddingValues ->
                    Column(
                        modifier = Modifier
                            .fillMaxSize()
                            .padding(paddingValues),
                        horizontalAlignment = Alignment.Start,
                        verticalArrangement = Arrangement.Top,
                    ) {
                        // Nothing below renders until setOrder has produced an order in the view
                        // state, so loading and tracking never run without an order.
                        viewModel.viewState.order?.let {
                            // The Unit key means this runs once per time this branch enters
                            // composition, not on every recomposition. Later reloads come only
                            // from onMonthChanged.
                            LaunchedEffect(Unit) {
                                viewModel.loadDeliverableDates()
                                viewModel.trackViewCalendarScreen(it)
                            }
                            // PendingOrderUpdated is the only path that closes the screen after a
                            // pending order edit, because the pick handler itself does not finish
                            // in that case.
                            viewModel.event.collectSingleEvent { event ->
                                when (event) {
                                    PickDeliveryDateViewModel.PickDeliveryDateEvent.PendingOrderUpdated -> {
                                        setResult(RESULT_OK)
                                        finish()
                                    }

                                    is PickDeliveryDateViewModel.PickDeliveryDateEvent.Error -> {
                                        // A null message falls back to a generic apology string,
                                        // so the snackbar is never empty.
                                        snackBarState.showSnackbar(event.message ?: getString(R.string.dialog_apologies))
                                    }
                                }
                            }
                            // Remembered once, so the initial selection does not follow later
                            // changes to the order. Without a stored delivery date it starts on
                            // the day after today.
                            val selectionDate by
                                remember { mutableStateOf(viewModel.viewState.order?.deliveryDate?.toLocalDate() ?: LocalDate.now().plusDays(1)) }
                            // The calendar opens on the month of the initial selection, with that
                            // single date preselected.
                            val calendarState = rememberSelectableCalendarState(
                                selectionDate.getYearMonth(),
                                listOf(selectionDate),
                            )
                            // Bounds come from the view model's calendarDatesRange. Which days are
                            // selectable and their prices are decided by the view model, so the
                            // range alone does not make a day pickable.
                            Calendar(
                                modifier = Modifier.padding(horizontal = 12.dp),
                                state = calendarState,
                                onDateSelected = {
                                    viewModel.trackShippingDateChanged(it)
                                    if (isEditingPendingOrder()) {
                                        // The screen stays open here and waits for a
                                        // PendingOrderUpdated or Error event, or for
                                        // addonNotAvailableError to appear in the state.
                                        viewModel.updatePendingPurchaseOrder(it)
                                    } else {
                                        // A basket-order pick closes immediately. The caller
                                        // receives the date, the shipping option id the view model
                                        // maps to that date, and the order's local id so it can
                                        // match the result to its order.
                                        val returnIntent = Intent()
                                        returnIntent.putExtra(EXTRA_DATE, it)
                                        returnIntent.putExtra(EXTRA_SHIPP_OPT_ID, viewModel.getShippingOptionId(it))
                                        returnIntent.putExtra(EXTRA_ORDER_LOCAL_ID, viewModel.viewState.order?.localId)
                                        setResult(RESULT_OK, returnIntent)
                                        finish()
                                    }
                                },
                                onMonthChanged = { viewModel.loadDeliverableDates() },
                                minimumDate = viewModel.calendarDatesRange.range.start,
                                maximumDate = viewModel.calendarDatesRange.range.endInclusive,
                                isDayEnabled = viewModel::isDayEnabled,
                                shippingDatePrices = viewModel.viewState.shippingOptionPrices,
                            )
                            // The spinner is drawn beneath the calendar in the column, and the
                            // calendar stays on screen while loading.
                            if (viewModel.viewState.isLoading) {
                                LoadingSpinner()
                            }
                            // Shown for as long as the view state holds the error. Each button
                            // clears it, which removes the dialog on the next recomposition.
                            viewModel.viewState.addonNotAvailableError?.let {
                                AddonNotAvailableError(
                                    error = it,
                                    calendarState = calendarState,
                                )
                            }
                        }
                    }
                }
            }
        }
        // The view model is given whichever ids are present. When neither is present there is
        // nothing to edit, so the screen closes straight away.
        val localId = intent.getStringExtra(EXTRA_ORDER_LOCAL_ID)
        if (localId == null && pendingOrderId == null) finish()
        else viewModel.setOrder(localId, pendingOrderId)
        // Insets apply to the top and bottom only.
        applyWindowInsets(ViewWindowInsetSide.TOP, ViewWindowInsetSide.BOTTOM)
    }

    /**
     * Back press and outside taps are disabled, so the user must pick one of the two buttons. Both
     * the dismiss handler and the primary button clear the error and put the calendar selection
     * back to the error's previousDate, undoing the rejected pick in the UI.
     */
    @Composable
    fun AddonNotAvailableError(
        error: ViewAddonNotAvailableError,
        calendarState: CalendarState<DynamicSelectionState>,
    ) {
        OasysDialog(
            onDismissRequest = {
                viewModel.clearAddonNotAvailableError()
                calendarState.selectionState.selection = listOf(error.previousDate)
            },
            title = stringResource(id = R.string.checkout_edit_order_addon_not_available_title),
            subTitle = stringResource(id = R.string.checkout_edit_order_addon_not_available_subtitle, error.message ?: ""),
            layoutDirection = OasysDialogLayoutDirection.VERTICAL,
            properties = DialogProperties(dismissOnBackPress = false, dismissOnClickOutside = false),
            buttons = listOf(
                {
                    OasysPrimaryButton(
                        onClick = {
                            viewModel.clearAddonNotAvailableError()
                            calendarState.selectionState.selection = listOf(error.previousDate)
                        },
                        modifier = Modifier.fillMaxWidth(),
                    ) {
                        Text(text = stringResource(id = R.string.checkout_edit_order_addon_not_available_cta_primary))
                    }
                },
                {
                    // Closes without calling setResult here, so no date is returned from this
                    // path.
                    OasysSecondaryButton(
                        onClick = {
                            viewModel.clearAddonNotAvailableError()
                            finish()
                        },
                        modifier = Modifier.fillMaxWidth(),
                    ) {
                        Text(text = stringResource(id = R.string.checkout_edit_order_addon_not_available_cta_secondary))
                    }
                },
            ),
        )
    }

    /**
     * True only when a non -1 pending order id arrived in the intent. This choice decides whether
     * a pick updates the order through the view model or returns it as a result.
     */
    fun isEditingPendingOrder() = pendingOrderId != null

    companion object {
        const val EXTRA_ORDER_LOCAL_ID = "EXTRA_ORDER_LOCAL_ID"

        const val EXTRA_PENDING_ORDER_ID = "EXTRA_PENDING_ORDER_ID"

        const val EXTRA_DATE = "EXTRA_DATE"

        const val EXTRA_SHIPP_OPT_ID = "EXTRA_SHIPP_OPT_ID"

        /**
         * A null basketOrder gives an intent with no ids, which makes onCreate finish the screen
         * at once.
         */
        fun newInstance(context: Context, basketOrder: BasketOrder?) = Intent(context, PickDeliveryDateActivity::class.java).apply {
            basketOrder?.let {
                putExtra(EXTRA_ORDER_LOCAL_ID, it.localId)
            }
        }

        /**
         * The id is put as a nullable Int, so a null id leaves no readable int. The screen then
         * sees no pending order, and it also closes unless a local id is present.
         */
        fun editPendingOrder(context: Context, pendingOrderId: Int?) = Intent(context, PickDeliveryDateActivity::class.java).apply {
            putExtra(EXTRA_PENDING_ORDER_ID, pendingOrderId)
        }
    }
}

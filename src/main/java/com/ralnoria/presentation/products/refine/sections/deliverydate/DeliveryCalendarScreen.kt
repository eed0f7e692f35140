/*
 * Renders the delivery-date picker as a full-height modal: a header with title and close button
 * above a calendar seeded from the current selection. Selection lives only in the calendar state
 * remembered here. The screen never stores the picked date; it forwards picks through
 * onDateSelected and the close tap through onCancel, and the caller updates selectedDate and
 * dismisses.
 */
package com.ralnoria.presentation.products.refine.sections.deliverydate

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource

import com.ralnoria.R
import com.ralnoria.presentation.bottomsheet.Modal
import com.ralnoria.presentation.bottomsheet.ModalHeader
import com.ralnoria.presentation.calendar.Calendar
import com.ralnoria.presentation.products.refine.deliverydate.deliverDateCalendarScreenTitleTextStyle
import com.ralnoria.presentation.products.refine.deliverydate.deliveryDateCalendarScreenRadius
import com.alnovo.ui.components.OasysScaffold

import io.github.boguszpawlowski.composecalendar.rememberSelectableCalendarState

import java.time.LocalDate
import java.time.YearMonth

/**
 * Full-height calendar for the refine delivery date: opens on the month of the selected date (or
 * the current one) with that date selected; picking a day hands it to onDateSelected, closing hands
 * nothing back.
 */
@Composable
fun DeliveryCalendarScreen(
    onDateSelected: (LocalDate) -> Unit,
    onCancel: () -> Unit,
    selectedDate: LocalDate?
) {
    // With selectedDate null, the calendar opens on today's month in the default time zone, and
    // listOfNotNull gives an empty selection. Otherwise a date in, say, March opens March with
    // that one day selected.
    val calendarState = rememberSelectableCalendarState(
        initialMonth = YearMonth.from(selectedDate ?: LocalDate.now()),
        initialSelection = listOfNotNull(selectedDate),
    )
    // fraction = 1F gives the sheet the full available height, and the test tag lets UI tests find
    // the screen.
    Modal(
        modifier = Modifier.testTag(DeliveryDateCalendarTestTags.ScreenTestTag),
        fraction = 1F,
        cornerRadius = deliveryDateCalendarScreenRadius
    ) {
        // The scaffold's padding goes to the calendar so that it starts below the header instead
        // of under it.
        OasysScaffold(
            topBar = {
                ModalHeader(
                    modifier = Modifier.background(color = colorResource(id = R.color.white)),
                    onCloseClick = onCancel,
                    title = stringResource(id = R.string.calendar_date_selection),
                    titleStyle = deliverDateCalendarScreenTitleTextStyle
                )
            }
        ) { padding ->
            Calendar(
                modifier = Modifier.padding(padding),
                state = calendarState,
                onDateSelected = onDateSelected
            )
        }
    }
}

/*
 * Shows a bottom sheet in which the user picks the date on which to resume a subscription, then
 * passes that date to onSubmit. The chosen date lives in local state seeded from selectedDate. The
 * calendar's selection check writes to that state. The footer button reads it when clicked. The
 * calendar's bounds come from the keys of availableDates, and each day is enabled by its value in
 * that map.
 */
package com.ralnoria.presentation.orders.subscription.resume

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.ralnoria.R
import com.ralnoria.presentation.bottomsheet.Modal
import com.ralnoria.presentation.bottomsheet.ModalHeader
import com.ralnoria.presentation.bottomsheet.PrimaryModalFooter
import com.ralnoria.presentation.calendar.Calendar
import com.ralnoria.presentation.calendar.CalendarUtils
import com.ralnoria.presentation.shared.loading.LoadingSpinner
import com.ralnoria.utils.getYearMonth
import com.alnovo.ui.OasysText
import com.alnovo.ui.components.OasysScaffold

import io.github.boguszpawlowski.composecalendar.rememberSelectableCalendarState

import java.time.LocalDate
import java.time.YearMonth

/**
 * Passed to Modal as its fraction.
 */
private const val ScreenPercentage = 0.95F

@Composable
fun ResumeSubscriptionSheet(
    onCloseClicked: () -> Unit,
    onSubmit: (LocalDate) -> Unit,
    selectedDate: LocalDate,
    onLastMonthReached: (YearMonth) -> Unit,
    isLoading: Boolean,
    availableDates: Map<LocalDate, Boolean>,
) {
    // Remembered without a key, so a later change to selectedDate does not reset the user's pick;
    // only the selection callback updates it.
    val state = remember { mutableStateOf(selectedDate) }
    // Stays null until availableDates first arrives non-empty, and the calendar is not composed
    // while it is null.
    val calendarDatesRange = remember {
        mutableStateOf<CalendarUtils.CalendarDatesRange?>(
            null
        )
    }

    // Reruns whenever a new availableDates map is passed. An empty map is skipped, so the
    // previously computed range is kept rather than cleared.
    LaunchedEffect(availableDates) {
        if (availableDates.isNotEmpty()) {
            calendarDatesRange.value =
                CalendarUtils.getDatesRangeFromSet(availableDates.keys.toList())
        }
    }

    // initialMonth and initialSelection are read only when the state is first created, so both
    // come from the first selectedDate.
    val calendarState = rememberSelectableCalendarState(
        confirmSelectionChange = remember {
            { newSelection: List<LocalDate> ->
                val date =
                    CalendarUtils.singleMandatoryDateSelectionCheck(newSelection, state.value)
                // A non-null result becomes the new submitted date.
                date?.let { state.value = it }
                // Returning false makes the calendar reject the change, so the previous selection
                // stays shown and stored.
                date != null
            }
        },
        initialMonth = selectedDate.getYearMonth(),
        initialSelection = listOf(selectedDate),
    )

    Modal(fraction = ScreenPercentage) {
        OasysScaffold(
            topBar = {
                ModalHeader(
                    modifier = Modifier.background(colorResource(R.color.white)),
                    onCloseClick = onCloseClicked,
                    title = stringResource(R.string.resume_subscription_title),
                    titleStyle = resumeSubscriptionTitleTextStyle,
                    horizontalAlignment = resumeSubscriptionTitleHorizontalAlignment,
                )
            },
            bottomBar = {
                PrimaryModalFooter(
                    onClick = { onSubmit(state.value) },
                    buttonLabel = stringResource(id = R.string.resume_subscription_select_date),
                    modifier = Modifier
                        .background(colorResource(R.color.white))
                        .padding(resumeSubscriptionSelectDatePaddingValues)
                )
            }
        ) { paddingValues ->
            Column(
                modifier = Modifier
                    .padding(paddingValues)
                    .padding(top = 24.dp),
                verticalArrangement = Arrangement.spacedBy(24.dp),
                horizontalAlignment = Alignment.Start
            ) {

                OasysText(
                    text = stringResource(id = R.string.resume_subscription_description),
                    modifier = Modifier.padding(horizontal = 16.dp),
                    textStyle = resumeSubscriptionDescriptionTextStyle
                )
                // The range keys use every date in the map, including those mapped to false, so
                // such dates fall inside the bounds but are still disabled by isDayEnabled.
                calendarDatesRange.value?.let { validRange ->
                    Calendar(
                        modifier = Modifier.padding(horizontal = 8.dp),
                        state = calendarState,
                        onLastMonthReached = onLastMonthReached,
                        minimumDate = validRange.range.start,
                        maximumDate = validRange.range.endInclusive,
                        isDayEnabled = { date ->
                            availableDates[date] == true
                        }
                    )
                }

                // The spinner is added below the calendar rather than replacing it, so the
                // calendar and submit button stay on screen while loading.
                if (isLoading) {
                    LoadingSpinner()
                }
            }
        }
    }
}

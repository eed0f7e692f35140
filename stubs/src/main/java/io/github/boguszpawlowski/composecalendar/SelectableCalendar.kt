// Stand-in for io.github.boguszpawlowski.composecalendar (1.x SelectableCalendar), which no registry here serves:
// a month grid (weeks as rows, starting on firstDayOfWeek) under the month and week-day headers, each day drawn
// by dayContent; horizontal swipes change the month when enabled.
package io.github.boguszpawlowski.composecalendar

import androidx.compose.foundation.gestures.detectHorizontalDragGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import io.github.boguszpawlowski.composecalendar.day.DayState
import io.github.boguszpawlowski.composecalendar.header.MonthState
import io.github.boguszpawlowski.composecalendar.selection.DynamicSelectionState
import java.time.DayOfWeek
import java.time.YearMonth
import java.time.temporal.WeekFields
import java.util.Locale

/**
 * dayContent, monthHeader, daysOfWeekHeader and monthContainer have no defaults here, unlike the
 * library, which supplies its own default day cell, headers and container.
 */
@Composable
fun SelectableCalendar(
    modifier: Modifier = Modifier,
    firstDayOfWeek: DayOfWeek = WeekFields.of(Locale.getDefault()).firstDayOfWeek,
    showAdjacentMonths: Boolean = true,
    horizontalSwipeEnabled: Boolean = true,
    calendarState: CalendarState<DynamicSelectionState> = rememberSelectableCalendarState(),
    dayContent: @Composable BoxScope.(DayState<DynamicSelectionState>) -> Unit,
    monthHeader: @Composable ColumnScope.(MonthState) -> Unit,
    daysOfWeekHeader: @Composable RowScope.(List<DayOfWeek>) -> Unit,
    monthContainer: @Composable (content: @Composable (PaddingValues) -> Unit) -> Unit,
) {
    val monthState = calendarState.monthState
    val month = monthState.currentMonth
    val daysOfWeek = List(7) { firstDayOfWeek.plus(it.toLong()) }
    val firstDay = month.atDay(1)
    val leadingDays = (firstDay.dayOfWeek.value - firstDayOfWeek.value + 7) % 7
    val weekCount = (leadingDays + month.lengthOfMonth() + 6) / 7
    val gridStart = firstDay.minusDays(leadingDays.toLong())

    val swipeModifier = if (horizontalSwipeEnabled) {
        Modifier.pointerInput(monthState) {
            var dragged = 0f
            detectHorizontalDragGestures(
                onDragStart = { dragged = 0f },
                onDragEnd = {
                    when {
                        dragged < 0 -> monthState.currentMonth = monthState.currentMonth.plusMonths(1)
                        dragged > 0 -> monthState.currentMonth = monthState.currentMonth.minusMonths(1)
                    }
                },
            ) { _, amount -> dragged += amount }
        }
    } else {
        Modifier
    }

    Column(modifier = modifier) {
        monthHeader(monthState)
        Box(modifier = swipeModifier) {
            monthContainer { paddingValues ->
                Column(modifier = Modifier.padding(paddingValues)) {
                    Row(modifier = Modifier.fillMaxWidth()) {
                        daysOfWeekHeader(daysOfWeek)
                    }
                    for (week in 0 until weekCount) {
                        Row(modifier = Modifier.fillMaxWidth()) {
                            for (day in 0 until 7) {
                                val date = gridStart.plusDays((week * 7 + day).toLong())
                                Box(modifier = Modifier.weight(1f)) {
                                    if (showAdjacentMonths || YearMonth.from(date) == month) {
                                        dayContent(DayState(date, calendarState.selectionState))
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}

// Stand-in for io.github.boguszpawlowski.composecalendar (1.x CalendarState, rememberSelectableCalendarState),
// which no registry here serves: the shown month and the selection of a calendar, kept across recompositions.
package io.github.boguszpawlowski.composecalendar

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import io.github.boguszpawlowski.composecalendar.header.MonthState
import io.github.boguszpawlowski.composecalendar.selection.DynamicSelectionState
import java.time.LocalDate
import java.time.YearMonth

class CalendarState<T>(
    val monthState: MonthState,
    val selectionState: T,
)

@Composable
fun rememberSelectableCalendarState(
    initialMonth: YearMonth = YearMonth.now(),
    initialSelection: List<LocalDate> = emptyList(),
    confirmSelectionChange: (newValue: List<LocalDate>) -> Boolean = { true },
): CalendarState<DynamicSelectionState> = remember {
    // Takes no selection mode, unlike the library's version: the state made here always acts as
    // single-date selection.
    CalendarState(MonthState(initialMonth), DynamicSelectionState(confirmSelectionChange, initialSelection))
}

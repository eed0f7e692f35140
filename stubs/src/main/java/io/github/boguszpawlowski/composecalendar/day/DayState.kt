// Stand-in for io.github.boguszpawlowski.composecalendar (1.x DayState), which no registry here serves:
// what a calendar's day cell is drawn from, its date and the calendar's selection.
package io.github.boguszpawlowski.composecalendar.day

import java.time.LocalDate

/**
 * Carries only the date and the selection; the library's day state also tells whether the day is
 * today and whether it belongs to the shown month.
 */
class DayState<T>(
    val date: LocalDate,
    val selectionState: T,
)

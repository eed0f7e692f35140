// Stand-in for io.github.boguszpawlowski.composecalendar (1.x MonthState), which no registry here serves:
// the month a calendar shows, as Compose state.
package io.github.boguszpawlowski.composecalendar.header

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import java.time.YearMonth

class MonthState(initialMonth: YearMonth) {
    var currentMonth: YearMonth by mutableStateOf(initialMonth)
}

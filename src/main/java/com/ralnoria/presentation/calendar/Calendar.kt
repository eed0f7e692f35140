package com.ralnoria.presentation.calendar

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateContentSize
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectHorizontalDragGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyHorizontalGrid
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.ralnoria.R
import com.ralnoria.presentation.utils.clickableIf
import com.ralnoria.utils.isAfterOrEqual
import com.ralnoria.utils.isBeforeOrEqual
import com.ralnoria.utils.isBetween
import com.alnovo.ui.FontSizeRange
import com.alnovo.ui.OasysAutoResizeText
import com.alnovo.ui.OasysTheme
import com.alnovo.ui.OasysText

import io.github.boguszpawlowski.composecalendar.CalendarState
import io.github.boguszpawlowski.composecalendar.SelectableCalendar
import io.github.boguszpawlowski.composecalendar.rememberSelectableCalendarState
import io.github.boguszpawlowski.composecalendar.selection.DynamicSelectionState

import java.time.DayOfWeek
import java.time.LocalDate
import java.time.Month
import java.time.YearMonth
import java.time.format.TextStyle
import java.util.Locale

/**
 * Calendar Composable for selecting a single date.
 * Use [useTodayAsMinimum] to use today as the minimum date.
 * In the case you don't want today as minimum use [minimumDate] param for set custom date or let it null.
 * If you want to decide per date which days are enabled use @param isDayEnabled. The predicate takes precedence over minimum and maximum date.
 *
 * @param [modifier] The modifier to be applied to the Calendar.
 * @param [state] The state of the Calendar. Defaults to [rememberSelectableCalendarState].
 * @param [onDateSelected] Callback when a date is selected.
 * @param [horizontalSwipeEnabled] Whether horizontal swipe is enabled.
 * @param [showAdjacentMonths] Whether to show adjacent months.
 * @param [firstDayOfWeek] The first day of the week.
 * @param [minimumDate] The minimum selectable date.
 * @param [maximumDate] The maximum selectable date.
 * @param [isDayEnabled] A lambda function to determine if a day is enabled.
 */
@Composable
fun Calendar(
    modifier: Modifier = Modifier,
    state: CalendarState<DynamicSelectionState> = rememberSelectableCalendarState(),
    onDateSelected: (date: LocalDate) -> Unit = {},
    onMonthChanged: (month: YearMonth) -> Unit = {},
    onYearChanged: (date: YearMonth) -> Unit = {},
    onLastMonthReached: (date: YearMonth) -> Unit = {},
    horizontalSwipeEnabled: Boolean = true,
    showAdjacentMonths: Boolean = false,
    firstDayOfWeek: DayOfWeek = DayOfWeek.MONDAY,
    useTodayAsMinimum: Boolean = true,
    minimumDate: LocalDate? = if (useTodayAsMinimum) LocalDate.now() else null,
    maximumDate: LocalDate? = null,
    isDayEnabled: ((LocalDate) -> Boolean)? = null,
    yearPickerEnabled: Boolean = false,
    backgroundColor: Color = Color.Transparent,
    shippingDatePrices: Map<LocalDate, String?> = hashMapOf(),
) {
    // Both arrows start hidden and only show once the effect below has run for the current month.
    val previousMonthEnabled = remember { mutableStateOf(false) }
    val nextMonthEnabled = remember { mutableStateOf(false) }
    val yearPickerVisible = remember { mutableStateOf(false) }
    val showYearPicker = remember {
        derivedStateOf {
            yearPickerEnabled && yearPickerVisible.value
        }
    }
    LaunchedEffect(
        state.monthState.currentMonth,
        minimumDate,
        maximumDate
    ) {
        previousMonthEnabled.value = isPreviousMonthEnabled(
            previousMonth = state.monthState.currentMonth.minusMonths(1),
            minimumDate = minimumDate
        )
        nextMonthEnabled.value = isNextMonthEnabled(
            nextMonth = state.monthState.currentMonth.plusMonths(1),
            maximumDate = maximumDate
        )

        // This receives the first month that cannot be reached, not the current one. It fires
        // again each time the current month or either limit changes while the next arrow stays
        // hidden.
        if (!nextMonthEnabled.value) {
            onLastMonthReached(state.monthState.currentMonth.plusMonths(1))
        }
    }
    /**
     * The main SelectableCalendar from boguszpawlowski/compose-calendar.
     * The horizontalSwipeEnabled parameter is always false because swiping
     * between months is handled by SwipeableMonthsContainer in monthContainer.
     */
    Box(
        modifier = Modifier.animateContentSize(),
        contentAlignment = Alignment.Center,
    ) {
        SelectableCalendar(
            modifier = modifier.background(backgroundColor),
            calendarState = state,
            firstDayOfWeek = firstDayOfWeek,
            showAdjacentMonths = showAdjacentMonths,
            horizontalSwipeEnabled = false,
            dayContent = { dayState ->
                val isDateSelected = dayState.selectionState.isDateSelected(dayState.date)
                val isDateEnabled = isDayEnabled(
                    date = dayState.date,
                    minimumDate = minimumDate,
                    maximumDate = maximumDate,
                    dayEnabledPredicate = isDayEnabled
                )
                val price: String? = shippingDatePrices.get(dayState.date)
                Day(
                    selected = isDateSelected,
                    date = dayState.date,
                    enabled = isDateEnabled,
                    shippingPrice = price,
                ) {
                    // The calendar's own selection is updated before the caller is told, so
                    // reading firstSelection inside onDateSelected already gives the new date.
                    dayState.selectionState.onDateSelected(it)
                    onDateSelected(it)
                }
            },
            monthHeader = { monthState ->
                MonthHeader(
                    isYearPickerEnabled = yearPickerEnabled,
                    onHeaderClick = {
                        yearPickerVisible.value = !yearPickerVisible.value
                    },
                    onPreviousMonth = {
                        monthState.currentMonth = monthState.currentMonth.minusMonths(1)
                        onMonthChanged(monthState.currentMonth)
                    },
                    onNextMonth = {
                        monthState.currentMonth = monthState.currentMonth.plusMonths(1)
                        onMonthChanged(monthState.currentMonth)
                    },
                    month = monthState.currentMonth.month,
                    year = monthState.currentMonth.year,
                    previousEnabled = previousMonthEnabled.value,
                    nextEnabled = nextMonthEnabled.value,
                )
            },
            daysOfWeekHeader = { daysOfWeek ->
                WeekHeader(daysOfWeek)
            },
            monthContainer = { monthView ->
                //wrap all days swipable
                if (horizontalSwipeEnabled) {
                    SwipeableMonthsContainer(
                        onLeftSwipe = {
                            //swipe next months;
                            if (nextMonthEnabled.value) {
                                // Swipes obey the same flags as the arrows, so swiping can never
                                // pass a limit the arrows enforce. The callback receives the month
                                // already updated.
                                state.monthState.currentMonth =
                                    state.monthState.currentMonth.plusMonths(1)
                                onMonthChanged(state.monthState.currentMonth)
                            }
                        },
                        onRightSwipe = {
                            //swipe previous months;
                            if (previousMonthEnabled.value) {
                                state.monthState.currentMonth =
                                    state.monthState.currentMonth.minusMonths(1)
                                onMonthChanged(state.monthState.currentMonth)
                            }
                        }
                    ) { innerPadding ->
                        monthView(innerPadding)
                    }
                } else {
                    // Without swiping, the month is shown as is with zero padding, the same
                    // padding the swipe container passes.
                    Box(contentAlignment = Alignment.TopStart) {
                        // else show static days
                        monthView(PaddingValues())
                    }

                }
            },
        )

        // The picker is drawn over the calendar and matched to the Box's size, so it covers the
        // grid while it is visible.
        AnimatedVisibility(
            visible = showYearPicker.value,
            modifier = Modifier.matchParentSize(),
            enter = fadeIn(),
            exit = fadeOut(),

            ) {
            // Year picker body;
            val currentYear = state.monthState.currentMonth.year
            // With no limits the picker spans one year either side of the current year. That is
            // three years: last year, this year and next year.
            val minYear = minimumDate?.year ?: LocalDate.now().minusYears(1).year
            val maxYear = maximumDate?.year ?: LocalDate.now().plusYears(1).year
            // Choosing a year keeps the current month and closes the picker. The caller receives
            // the rebuilt YearMonth through onYearChanged.
            YearPicker(
                modifier = modifier.background(backgroundColor),
                selectedYear = currentYear,
                minYear = minYear,
                maxYear = maxYear,
                onYearSelected = { selected ->
                    state.monthState.currentMonth =
                        YearMonth.of(selected, state.monthState.currentMonth.month)
                    onYearChanged(state.monthState.currentMonth)
                    yearPickerVisible.value = false
                }
            )
        }
    }
}


/**
 * Today is the default minimum and the maximum is four years ahead, so the picker lists five years
 * starting from the current one.
 */
@Preview(showBackground = true)
@Composable
private fun YearPickerPreview() {
    OasysTheme {
        Calendar(
            onDateSelected = {},
            yearPickerEnabled = true,
            maximumDate = LocalDate.now().plusYears(4),
        )
    }
}

/**
 * Composable function for selection year
 */
@Composable
internal fun YearPicker(
    modifier: Modifier = Modifier,
    selectedYear: Int,
    minYear: Int,
    maxYear: Int,
    onYearSelected: (year: Int) -> Unit
) {
    // The range is inclusive at both ends. If minYear is greater than maxYear the list is empty
    // and no years are shown.
    val years = (minYear..maxYear).toList()
    val state = rememberLazyGridState()

    // The effect restarts only when the selected year changes. It scrolls the grid so that year is
    // in view.
    LaunchedEffect(selectedYear) {
        val index = years.indexOf(selectedYear)
        if (index >= 0) {
            state.scrollToItem(index)
        }
    }

    Column(
        modifier = modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            contentAlignment = Alignment.Center
        ) {
            OasysText(
                text = stringResource(R.string.rewards_birthday_sheet_select_date),
                style = monthHeaderTextStyle
            )
        }
        HorizontalDivider()
        // With three fixed rows, years fill each column top to bottom before moving right. Five
        // years give a column of three followed by a column of two.
        LazyHorizontalGrid(
            rows = GridCells.Fixed(3),
            modifier = Modifier.fillMaxWidth(),
            state = state,
            contentPadding = PaddingValues(
                top = 16.dp,
                bottom = 16.dp
            ),
            reverseLayout = false,
            horizontalArrangement = Arrangement.spacedBy(24.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            items(years.size) { index ->
                Year(
                    year = years[index],
                    selected = years[index] == selectedYear,
                    onClick = onYearSelected
                )
            }
        }
    }
}

/**
 * Composable function for a single year in the year picker.
 *
 * @param year The year to display.
 * @param selected Whether the year is selected.
 * @param onClick Callback when the year is clicked.
 */
@Composable
private fun Year(
    year: Int,
    selected: Boolean,
    onClick: (year: Int) -> Unit
) {
    // Years are always styled as enabled, so they never use the disabled day colours.
    Column(
        modifier = Modifier
            .wrapContentSize()
            .background(
                colorResource(
                    id = dayBackgroundColor(
                        selected = selected,
                        enabled = true
                    )
                )
            )
            .border(
                width = dayBorderWidth,
                color = colorResource(
                    dayBorderColor(
                        selected = selected,
                        enabled = true
                    )
                ),
                shape = RoundedCornerShape(dayTopCornerRadius)
            )
            .clickable {
                onClick(year)
            },
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Box(
            modifier = Modifier
                .wrapContentSize()
                .padding(OasysTheme.spacings.tight),
            contentAlignment = Alignment.Center
        ) {
            OasysText(
                text = year.toString(),
                style = if (selected) selectedDayTextStyle else dayTextStyle
            )
        }
    }
}

/**
 * Composable function for a container that detects swipes between months.
 *
 * @param onLeftSwipe Callback when swiped to the left.
 * @param onRightSwipe Callback when swiped to the right.
 * @param content The content to be displayed inside the container.
 */
@Composable
private fun SwipeableMonthsContainer(
    onLeftSwipe: () -> Unit,
    onRightSwipe: () -> Unit,
    content: @Composable (PaddingValues) -> Unit,
) {
    var startOffset by remember {
        mutableStateOf(Offset(0f, 0f))
    }
    var currentOffset by remember {
        mutableStateOf(Offset(0f, 0f))
    }
    Box(
        modifier = Modifier.pointerInput(Unit) {
            detectHorizontalDragGestures(
                onDragStart = { dragStart ->
                    startOffset = dragStart
                },
                onDragEnd = {
                    when {
                        // Direction comes only from the last drag position against the start, with
                        // no minimum distance. A drag to the right goes to the previous month, a
                        // drag to the left to the next, and an equal x does nothing.
                        currentOffset.x > startOffset.x -> {
                            onRightSwipe()
                        }

                        currentOffset.x < startOffset.x -> {
                            onLeftSwipe()
                        }
                    }
                },
                onHorizontalDrag = { change, _ ->
                    change.consume()
                    currentOffset = change.position
                }
            )
        },
        contentAlignment = Alignment.TopStart
    ) {
        content(PaddingValues())
    }
}

/**
 * Composable function for a single day in the calendar.
 *
 * @param selected Whether the day is selected.
 * @param date The date to display.
 * @param enabled Whether the day is enabled.
 * @param shippingPrice The shipping price to display.
 * @param onClick Callback when the day is clicked.
 */
@Composable
private fun Day(
    selected: Boolean,
    date: LocalDate,
    enabled: Boolean,
    shippingPrice: String?,
    onClick: (date: LocalDate) -> Unit = {},
) {
    Column(
        modifier = Modifier
            .aspectRatio(1f)
            .padding(horizontal = 1.dp)
            .background(
                colorResource(
                    id = dayBackgroundColor(
                        selected = selected,
                        enabled = enabled
                    )
                )
            )
            .border(
                width = dayBorderWidth,
                color = colorResource(
                    dayBorderColor(
                        selected = selected,
                        enabled = enabled
                    )
                ),
                shape = RoundedCornerShape(dayTopCornerRadius)
            )
            .then(
                if (enabled) {
                    // Disabled days get no click handler, so they can neither change the selection
                    // nor reach onDateSelected.
                    Modifier.clickable { onClick(date) }
                } else {
                    Modifier
                }
            ),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        shippingPrice?.let {
            // An empty price string is treated like null, and no price band is drawn.
            if (shippingPrice.isNotEmpty()) {
                OasysText(
                    text = shippingPrice,
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(
                            colorResource(R.color.brand_lemon),
                            shape = RoundedCornerShape(
                                topEnd = dayTopCornerRadius,
                                topStart = dayTopCornerRadius,
                                bottomEnd = 0.dp,
                                bottomStart = 0.dp
                            )
                        ),
                    textAlign = TextAlign.Center,
                    style = shippingPriceTextStyle
                )
            }
        }
        // The weight lets the day number take whatever height is left under the price band inside
        // the square cell.
        Box(
            modifier = Modifier.weight(1f),
            contentAlignment = Alignment.Center
        ) {
            OasysText(
                text = date.dayOfMonth.toString(),
                style = when {
                    // The disabled style wins over the selected one. A selected date that is not
                    // enabled is drawn as disabled.
                    !enabled -> disabledDayTextStyle
                    selected -> selectedDayTextStyle
                    else -> dayTextStyle
                }
            )
        }
    }
}

/**
 * Composable function for the header of the calendar, displaying the month and year.
 *
 * @param isYearPickerEnabled Whether the year picker is enabled.
 * @param onHeaderClick Callback when the header is clicked.
 * @param onPreviousMonth Callback for the previous month button.
 * @param onNextMonth Callback for the next month button.
 * @param month The current month.
 * @param year The current year.
 * @param previousEnabled Whether the previous month button is enabled.
 * @param nextEnabled Whether the next month button is enabled.
 */
@Composable
private fun MonthHeader(
    isYearPickerEnabled: Boolean = false,
    onHeaderClick: () -> Unit = {},
    onPreviousMonth: () -> Unit = {},
    onNextMonth: () -> Unit = {},
    month: Month,
    year: Int,
    previousEnabled: Boolean,
    nextEnabled: Boolean,
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            MonthDirectionalArrow(
                visible = previousEnabled,
                image = painterResource(R.drawable.ic_calendar_arrow_left),
                contentDescription = "Previous Month",
                onClick = onPreviousMonth
            )
            Row(
                modifier = Modifier.clickableIf(
                    condition = isYearPickerEnabled
                ) {
                    onHeaderClick()
                },
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(OasysTheme.spacings.tight)
            ) {
                // The name is lowercased and then only its first character is titlecased, so a
                // locale that gives "marzo" shows "Marzo".
                val monthName = month.getDisplayName(
                    TextStyle.FULL,
                    Locale.getDefault()
                ).lowercase().replaceFirstChar {
                    it.titlecase()
                }
                val title = "$monthName $year"
                // The title shrinks down to 10sp when it does not fit, and never grows past the
                // header style's size.
                OasysAutoResizeText(
                    text = title,
                    fontSizeRange = FontSizeRange(
                        min = 10.sp,
                        max = monthHeaderTextStyle.fontSize
                    ),
                    style = monthHeaderTextStyle
                )
                if (isYearPickerEnabled) {
                    Icon(
                        painter = painterResource(id = R.drawable.icon_down_arrow),
                        contentDescription = "Year Picker Arrow"
                    )
                }
            }
            MonthDirectionalArrow(
                visible = nextEnabled,
                image = painterResource(R.drawable.ic_calendar_arrow_right),
                contentDescription = "Next Month",
                onClick = onNextMonth
            )
        }
        Spacer(modifier = Modifier.size(16.dp))
    }
}

/**
 * Composable function for the directional arrows in the month header.
 *
 * @param visible Whether the arrow is visible.
 * @param image The arrow image.
 * @param contentDescription The content description for accessibility.
 * @param onClick The callback when the arrow is clicked.
 */
@Composable
private fun MonthDirectionalArrow(
    visible: Boolean,
    image: Painter,
    contentDescription: String,
    onClick: () -> Unit,
) {
    AnimatedContent(targetState = visible) { targetState ->
        if (targetState) {
            IconButton(
                onClick = { onClick() }
            ) {
                Icon(
                    painter = image,
                    contentDescription = contentDescription
                )
            }
        } else {
            // A hidden arrow leaves a fixed-size gap in its place. This keeps the title from
            // shifting sideways under SpaceBetween when an arrow appears or disappears.
            Spacer(modifier = Modifier.size(48.dp))
        }
    }
}

/**
 * Composable function for the header of the week, displaying the days of the week.
 *
 * @param daysOfWeek The list of days of the week.
 */
@Composable
internal fun WeekHeader(daysOfWeek: List<DayOfWeek>) {
    Column(
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier,
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // Each label takes an equal share of the width, which lines the labels up with the day
            // columns below.
            for (week in daysOfWeek) {
                OasysText(
                    text = week.getDisplayName(
                        TextStyle.SHORT,
                        Locale.getDefault()
                    ),
                    modifier = Modifier
                        .weight(1f)
                        .wrapContentHeight(),
                    textAlign = TextAlign.Center,
                    style = weekHeaderTextStyle
                )
            }
        }

        HorizontalDivider(
            color = colorResource(R.color.brand_linen_20)
        )
    }
}

/**
 * Aux function to check whether a day is enabled within the limit range.
 */
fun isDayEnabled(
    date: LocalDate,
    minimumDate: LocalDate?,
    maximumDate: LocalDate?,
    dayEnabledPredicate: ((LocalDate) -> Boolean)?,
): Boolean {
    return when {
        // A supplied predicate decides alone, and the minimum and maximum are then ignored.
        // Without it, both bounds are inclusive and a missing bound leaves that side open.
        dayEnabledPredicate != null -> dayEnabledPredicate(date)
        minimumDate != null && maximumDate != null -> date.isBetween(minimumDate, maximumDate)
        minimumDate != null -> date.isAfterOrEqual(minimumDate)
        maximumDate != null -> date.isBeforeOrEqual(maximumDate)
        else -> true
    }
}

/**
 * Aux function to disable the previous arrow
 */
fun isPreviousMonthEnabled(
    previousMonth: YearMonth,
    minimumDate: LocalDate?,
): Boolean {
    // Months are compared, not days, so a minimum in the middle of a month still lets the user
    // reach that month. With a minimum on the 15th of March, the arrow shows on April (previous is
    // March, equal to the limit) and hides on March (previous is February). With no minimum it
    // always returns true.
    return minimumDate?.let {
        previousMonth.isAfterOrEqual(
            YearMonth.of(it.year, it.month)
        )
    } ?: true
}

/**
 * Aux function to disable the next arrow
 */
fun isNextMonthEnabled(
    nextMonth: YearMonth,
    maximumDate: LocalDate?,
): Boolean {
    // This mirrors the previous-month check using whole months. With a maximum anywhere in June,
    // the arrow shows on May and hides on June. With no maximum it always returns true.
    return maximumDate?.let {
        nextMonth.isBeforeOrEqual(
            YearMonth.of(it.year, it.month)
        )
    } ?: true
}

/**
 * Selected date in a calendar state.
 *
 * @receiver [CalendarState<DynamicSelectionState>] The calendar state.
 * @return [LocalDate?] The first selected date, or null if none.
 */
val CalendarState<DynamicSelectionState>.firstSelection: LocalDate?
    get() = selectionState.selection.let {
        // An empty selection yields null rather than letting first() throw.
        if (it.isEmpty()) {
            null
        } else {
            it.first()
        }
    }

@Preview(showBackground = true)
@Composable
fun LimitedCalendarPreview() {
    OasysTheme {
        // The defaults make today the minimum with no maximum. The previous arrow is hidden on the
        // current month and the next arrow always shows.
        Calendar(
            onDateSelected = {}
        )
    }
}

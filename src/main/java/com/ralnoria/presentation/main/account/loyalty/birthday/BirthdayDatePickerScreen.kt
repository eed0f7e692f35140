/*
 * Shows a full-screen birthday picker with a close header, an instruction line, a calendar limited
 * to a range of past dates, and a footer holding privacy text and a save button. The calendar
 * state opens on the month of a default date with nothing selected. The save button is enabled
 * only while the selection is non-empty, and tapping it passes the first selected date to
 * onSaveBirthdayClicked. Changing the month or year clears the selection, so any saved date was
 * picked after the last navigation. Links in the privacy text open WebActivity through the
 * composable's context.
 */
package com.ralnoria.presentation.main.account.loyalty.birthday

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.ralnoria.R
import com.ralnoria.common.BWPreferences
import com.ralnoria.presentation.bottomsheet.ModalHeaderVariant
import com.ralnoria.presentation.bottomsheet.PrimaryModalFooter
import com.ralnoria.presentation.calendar.Calendar
import com.ralnoria.presentation.common.strings.toAnnotatedStringWithLinks
import com.ralnoria.ui.custom.WebActivity
import com.ralnoria.utils.atLastDayOfMonth
import com.ralnoria.utils.getYearMonth
import com.alnovo.ui.OasysAnnotatedText
import com.alnovo.ui.OasysTheme
import com.alnovo.ui.OasysText
import com.alnovo.ui.components.OasysScaffold
import io.github.boguszpawlowski.composecalendar.rememberSelectableCalendarState
import java.time.LocalDate

/**
 * Top-level values are initialised once per process relative to the current date, so the bounds
 * stay fixed for as long as the process lives; this one is the same day 35 years back and only
 * chooses the initially visible month.
 */
private val DefaultDate =
    java.time.LocalDate.now()
        .minusYears(35)

/**
 * Moved to January 1st so that every day of the year 123 years back is still selectable.
 */
private val MinimumDate =
    java.time.LocalDate.now()
        .minusYears(123)
        .withMonth(1)
        .withDayOfMonth(1)

/**
 * Pushed to December and then to that month's last day, so that every day of the year 16 years
 * back is selectable and nothing later is.
 */
private val MaximumDate =
    java.time.LocalDate.now()
        .minusYears(16)
        .withMonth(12)
        .atLastDayOfMonth()

/**
 * Both callbacks default to no-ops, which lets the preview render the screen without any wiring.
 */
@Composable
fun BirthdayDatePickerScreen(
    onCloseClicked: () -> Unit = {},
    onSaveBirthdayClicked: (LocalDate) -> Unit = {}
) {
    // Captured here because the link-click lambda below runs outside composition and needs a
    // context to start an activity.
    val context = LocalContext.current

    val defaultDate = DefaultDate

    // The state is remembered across recompositions; the empty initial selection keeps the save
    // button disabled until the user taps a day.
    val selectableCalendarState = rememberSelectableCalendarState(
        initialMonth = defaultDate.getYearMonth(),
        initialSelection = emptyList()
    )

    // Saving is only possible once a date has been picked
    val canSaveBirthday by remember {
        // Wrapped in derivedStateOf so that readers recompose only when the boolean flips, not on
        // every selection change.
        derivedStateOf { selectableCalendarState.selectionState.selection.isNotEmpty() }
    }

    OasysScaffold(
        containerColor = OasysTheme.colors.featureColors.rewards.backgroundPrimary,
        topBar = {
            ModalHeaderVariant(
                modifier = Modifier.padding(OasysTheme.spacings.default),
                onCloseClick = onCloseClicked,
                title = stringResource(id = R.string.rewards_birthday_sheet_title),
                inverse = true
            )
        },
        bottomBar = {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = OasysTheme.spacings.default,
                        top = 0.dp,
                        end = OasysTheme.spacings.default,
                        bottom = OasysTheme.spacings.default + OasysTheme.spacings.tight
                    ),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The privacy URL from BWPreferences is formatted into the string, and each link
                // that is clicked is passed as it to WebActivity.createIntent.
                val privacyText =
                    stringResource(id = R.string.rewards_birthday_sheet_privacy, BWPreferences.mPrivacyUrl).toAnnotatedStringWithLinks {
                        context.startActivity(
                            WebActivity.createIntent(
                                context,
                                it
                            )
                        )
                    }
                OasysAnnotatedText(
                    text = privacyText,
                    color = OasysTheme.colors.textColors.primaryOnDark,
                    style = OasysTheme.typography.bodySupporting,
                    textAlign = TextAlign.Center
                )

                Spacer(modifier = Modifier.size(OasysTheme.spacings.default))

                // The save button reads canSaveBirthday for both its enabled flag and its click
                // guard.
                PrimaryModalFooter(
                    buttonLabel = stringResource(id = R.string.rewards_birthday_sheet_save),
                    onClick = {
                        if (canSaveBirthday) {
                            // firstOrNull with let skips the callback when the selection is empty,
                            // and only the first date is ever passed on.
                            selectableCalendarState.selectionState.selection.firstOrNull()?.let { onSaveBirthdayClicked(it) }
                        }
                    },
                    enabled = canSaveBirthday,
                    inverse = true
                )
            }
        },
    ) { paddingValues ->
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(paddingValues)
                .padding(
                    start = OasysTheme.spacings.default,
                    top = 0.dp,
                    end = OasysTheme.spacings.default,
                    bottom = OasysTheme.spacings.default
                ),
            verticalArrangement = Arrangement.spacedBy(OasysTheme.spacings.default),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            val instructionText = stringResource(id = R.string.rewards_birthday_sheet_save_description)
            OasysText(
                text = instructionText,
                color = OasysTheme.colors.featureColors.rewards.foregroundPrimaryOnDark,
                style = OasysTheme.typography.bodySupporting,
                textAlign = TextAlign.Center
            )

            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(
                        color = OasysTheme.colors.backgroundColors.primary,
                        shape = RoundedCornerShape(28.dp)
                    )
                    .padding(8.dp),
                contentAlignment = Alignment.Center
            ) {
                // Navigating months or years resets the selection to empty, which turns
                // canSaveBirthday false and disables saving until a new day is picked.
                Calendar(
                    modifier = Modifier.padding(horizontal = 12.dp),
                    state = selectableCalendarState,
                    minimumDate = MinimumDate,
                    maximumDate = MaximumDate,
                    yearPickerEnabled = true,
                    backgroundColor = OasysTheme.colors.backgroundColors.primary,
                    onMonthChanged = { selectableCalendarState.selectionState.setSelection(emptyList()) },
                    onYearChanged = { selectableCalendarState.selectionState.setSelection(emptyList()) }
                )
            }
        }
    }
}

/**
 * The screen reads OasysTheme colors, spacings and typography, so the preview must wrap it in
 * OasysTheme.
 */
@Preview
@Composable
private fun BirthdayDatePickerScreenPreview() {
    OasysTheme {
        BirthdayDatePickerScreen()
    }
}

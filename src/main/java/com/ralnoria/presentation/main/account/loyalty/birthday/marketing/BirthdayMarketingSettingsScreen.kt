/*
 * Shows a bottom-sheet screen where the user opts in to birthday marketing by push notifications,
 * email or both. The screen keeps no state of its own. Callers pass which channels to show and
 * their current opt-in values, and they get toggle changes back through callbacks, so they must
 * pass the new values back in before a switch visibly moves. The footer shows a save button while
 * any opt-in is on and a decline button otherwise. A privacy paragraph with tappable links, opened
 * in a web screen, appears when emails are shown. The previews render the toggle and each channel
 * combination.
 */
package com.ralnoria.presentation.main.account.loyalty.birthday.marketing

import android.content.Context
import androidx.annotation.StringRes
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.ralnoria.R
import com.ralnoria.common.BWPreferences
import com.ralnoria.presentation.bottomsheet.ModalHeaderVariant
import com.ralnoria.presentation.bottomsheet.PrimaryModalFooter
import com.ralnoria.presentation.bottomsheet.SecondaryModalFooter
import com.ralnoria.presentation.checkout.basket.paymentSheet.components.OasysSwitch
import com.ralnoria.presentation.common.strings.toAnnotatedStringWithLinks
import com.ralnoria.ui.custom.WebActivity
import com.alnovo.ui.OasysAnnotatedText
import com.alnovo.ui.OasysText
import com.alnovo.ui.OasysTheme

@Composable
fun BirthdayMarketingSettingsScreen(
    onScreenDisplayed: () -> Unit = {},
    onBackClicked: () -> Unit = {},
    onDontSendMeATreatClicked: () -> Unit = {},
    showNotifications: Boolean = false,
    showEmails: Boolean = false,
    notificationsOptIn: Boolean = false,
    emailsOptIn: Boolean = false,
    onNotificationsOptInChanged: (Boolean) -> Unit = {},
    onEmailsOptInChanged: (Boolean) -> Unit = {},
    onSaveClicked: (notificationsOptIn: Boolean, emailsOptIn: Boolean) -> Unit = { _, _ -> }
) {
    // Keyed on Unit, this effect runs once when the screen enters composition and not on each
    // recomposition, so onScreenDisplayed fires once per showing.
    LaunchedEffect(Unit) {
        onScreenDisplayed.invoke()
    }
    // animateContentSize smooths the sheet's height change when the footer swaps or the toggles
    // change.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .animateContentSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        ModalHeaderVariant(
            modifier = Modifier.padding(OasysTheme.spacings.default),
            onCloseClick = onBackClicked,
            title = stringResource(R.string.rewards_birthday_sheet_marketing_title),
            inverse = true
        )
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Column(
                modifier = Modifier.padding(horizontal = OasysTheme.spacings.tight.times(2), vertical = 0.dp),
                verticalArrangement = Arrangement.spacedBy(OasysTheme.spacings.near),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Description(showNotifications = showNotifications, showEmails = showEmails)
                // A toggle appears only for a channel flagged to show, yet a hidden channel's
                // opt-in value still counts toward the footer choice and is still passed to
                // onSaveClicked.
                if (showNotifications)
                    OptInToggle(
                        label = stringResource(R.string.rewards_birthday_sheet_marketing_notifications),
                        checked = notificationsOptIn,
                        onCheckedChange = onNotificationsOptInChanged
                    )
                if (showEmails)
                    OptInToggle(
                        label = stringResource(R.string.rewards_birthday_sheet_marketing_emails),
                        checked = emailsOptIn,
                        onCheckedChange = onEmailsOptInChanged
                    )
                PrivacyPolicy(showEmails = showEmails)
            }
        }

        // The target is true when at least one channel is on. With notifications true and emails
        // false, the save button appears and passes (true, false). With both false, the decline
        // button appears instead, and the change between the two is animated.
        AnimatedContent(targetState = notificationsOptIn || emailsOptIn, label = "Birthday Marketing CTA") { hasOptedIn ->
            if (hasOptedIn) {
                PrimaryModalFooter(
                    modifier = Modifier.padding(
                        horizontal = OasysTheme.spacings.default,
                        vertical = OasysTheme.spacings.default.plus(OasysTheme.spacings.tight)
                    ),
                    onClick = { onSaveClicked.invoke(notificationsOptIn, emailsOptIn) },
                    buttonLabel = stringResource(R.string.rewards_birthday_sheet_marketing_save),
                    inverse = true
                )
            } else {
                SecondaryModalFooter(
                    modifier = Modifier.padding(
                        horizontal = OasysTheme.spacings.default,
                        vertical = OasysTheme.spacings.default.plus(OasysTheme.spacings.tight)
                    ),
                    onClick = onDontSendMeATreatClicked,
                    buttonLabel = stringResource(R.string.rewards_birthday_sheet_marketing_cancel),
                    inverse = true
                )
            }
        }
    }
}

@Composable
private fun Description(
    showNotifications: Boolean,
    showEmails: Boolean
) {
    // The first matching branch wins. Both flags give the combined text, and a single flag gives
    // that channel's text. If neither flag is set, the code falls back to the combined text even
    // though no toggle is shown.
    @StringRes val paragraphResId: Int = when {
        showNotifications && showEmails -> R.string.rewards_birthday_sheet_marketing_description
        showNotifications -> R.string.rewards_birthday_sheet_marketing_description_notifications
        showEmails -> R.string.rewards_birthday_sheet_marketing_description_emails
        else -> R.string.rewards_birthday_sheet_marketing_description
    }
    OasysText(
        text = stringResource(paragraphResId),
        textColor = OasysTheme.colors.textColors.primaryOnDark,
        style = OasysTheme.typography.bodySupporting
    )
}

@Composable
private fun PrivacyPolicy(showEmails: Boolean) {
    // The context is taken during composition so that the link callback, which runs later outside
    // composition, can start an activity.
    val context = LocalContext.current as Context
    if (showEmails) {
        // The privacy URL from preferences is formatted into the string.
        // toAnnotatedStringWithLinks then turns the links into clickable spans, and each click
        // opens WebActivity with the tapped URL.
        val paragraph = stringResource(
            R.string.rewards_birthday_sheet_marketing_privacy_policy_with_emails, BWPreferences.mPrivacyUrl
        )
        OasysAnnotatedText(
            text = paragraph.toAnnotatedStringWithLinks { url ->
                context.startActivity(WebActivity.createIntent(context, url))
            },
            style = OasysTheme.typography.bodySupporting.copy(
                color = OasysTheme.colors.textColors.secondaryOnDark
            )
        )
    } else {
        // Without emails, the policy text is plain and has no tappable links.
        OasysText(
            text = stringResource(R.string.rewards_birthday_sheet_marketing_privacy_policy),
            textColor = OasysTheme.colors.textColors.secondaryOnDark,
            style = OasysTheme.typography.bodySupporting
        )
    }
}

@Composable
internal fun OptInToggle(
    label: String,
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit = {},
) {
    // The whole row is clickable and reports !checked, while the switch reports its own new value
    // through the same callback, so a tap on the row and a tap on the switch act alike. Neither
    // changes checked directly; the caller must recompose with the new value.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(OasysTheme.colors.backgroundColors.primary)
            .clickable { onCheckedChange.invoke(!checked) }
            .padding(horizontal = OasysTheme.spacings.near, vertical = OasysTheme.spacings.tiny),
        horizontalArrangement = Arrangement.spacedBy(OasysTheme.spacings.near),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // weight(1f) gives the label the width left after the switch is measured, so long labels
        // wrap instead of pushing the switch off the row, as the long-text preview shows.
        OasysText(
            modifier = Modifier.weight(1f),
            text = label,
            textColor = OasysTheme.colors.textColors.primary,
            style = OasysTheme.typography.bodyBody
        )
        OasysSwitch(
            checked = checked,
            onCheckedChange = onCheckedChange
        )
    }
}

@Preview
@Composable
private fun OptInTogglePreview() {
    OasysTheme {
        OptInToggle(label = "Example label", checked = false)
    }
}

@Preview
@Composable
private fun OptInToggleCheckedPreview() {
    OasysTheme {
        OptInToggle(label = "Example label", checked = true)
    }
}

@Preview
@Composable
private fun OptInToggleWithLongTextPreview() {
    OasysTheme {
        OptInToggle(label = "Example label is a very long sentence to represent longer wording used on some pages", checked = false)
    }
}

/**
 * The opt-ins keep their false defaults, so these screen previews show the decline footer, not the
 * save button.
 */
@Preview
@Composable
private fun BirthdayMarketingSettingsScreenBothPreview() {
    OasysTheme {
        BirthdayMarketingSettingsScreen(showNotifications = true, showEmails = true)
    }
}

@Preview
@Composable
private fun BirthdayMarketingSettingsScreenNotificationsPreview() {
    OasysTheme {
        BirthdayMarketingSettingsScreen(showNotifications = true, showEmails = false)
    }
}

@Preview
@Composable
private fun BirthdayMarketingSettingsScreenEmailsPreview() {
    OasysTheme {
        BirthdayMarketingSettingsScreen(showNotifications = false, showEmails = true)
    }
}

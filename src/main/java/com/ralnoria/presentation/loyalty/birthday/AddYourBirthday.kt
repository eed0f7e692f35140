/*
 * Shows a centered, clickable row with the rewards birthday icon and a short localized prompt, and
 * passes taps to the caller's callback. Everything is drawn inside OasysTheme, and the icon,
 * spacing and text all take their values from it. A preview renders the row with a click handler
 * that does nothing.
 */
package com.ralnoria.presentation.loyalty.birthday

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import com.ralnoria.presentation.loyalty.R
import com.alnovo.ui.OasysTheme
import com.alnovo.ui.OasysText

@Composable
fun AddYourBirthday(
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    OasysTheme {
        // Taps anywhere in the row, not just on the icon, go to onClick; clickable is added after
        // the caller's modifier.
        Row(
            modifier = modifier
                .clickable { onClick() },
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(
                painter = painterResource(id = R.drawable.ic_rewards_birthday),
                contentDescription = "Add your birthday",
                tint = OasysTheme.colors.featureColors.rewards.foregroundPrimary
            )
            // The gap between icon and text comes from the theme's near spacing.
            Spacer(modifier = Modifier.size(OasysTheme.spacings.near))
            // The text uses the same rewards foreground color as the icon tint, so both show in
            // one color.
            OasysText(
                text = stringResource(id = R.string.rewards_add_your_birthday_small_description),
                style = OasysTheme.typography.bodySupporting,
                color = OasysTheme.colors.featureColors.rewards.foregroundPrimary
            )
        }
    }
}

@Preview
@Composable
private fun AddYourBirthdayPreview() {
    OasysTheme {
        AddYourBirthday(
            onClick = {}
        )
    }
}

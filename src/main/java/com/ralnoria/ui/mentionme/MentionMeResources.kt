/*
 * Holds the description font and the share button used by the MentionMe banner, which wraps a
 * primary button around a localized share label.
 */
package com.ralnoria.ui.mentionme

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource

import com.ralnoria.R
import com.ralnoria.ui.theme.tiemposFontFamily
import com.ralnoria.util.extension.productSentencing
import com.alnovo.ui.OasysPrimaryButton
import com.alnovo.ui.OasysText

/**
 * Aliases tiemposFontFamily, and MentionMe copies it into the description text style.
 */
val mentionMeDescriptionFontFamily = tiemposFontFamily

@Composable
fun MentionMeButton(modifier: Modifier = Modifier, onClick: () -> Unit) {
    // fillMaxWidth stretches the button across its parent, which in MentionMe is half the row.
    OasysPrimaryButton(
        onClick = onClick,
        modifier = modifier,
        fillMaxWidth = true,
    ) {
        OasysText(
            text = stringResource(id = R.string.feedback_share).productSentencing()
        )
    }
}

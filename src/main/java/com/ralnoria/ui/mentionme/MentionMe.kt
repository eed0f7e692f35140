/*
 * Renders a promotional banner as a row split into two equal halves, with a text column on the
 * start side and a cropped image on the end side. The discount string is inserted into a formatted
 * string resource. The share button below the text passes taps to the caller's onShareClicked
 * callback. Horizontal and text alignment come from shared values, so the column follows whatever
 * those define. A parameterless composable shows the banner with a sample discount inside the app
 * theme.
 */
package com.ralnoria.ui.mentionme

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.ralnoria.R
import com.ralnoria.ui.shared.headline4
import com.ralnoria.ui.shared.horizontalProductAlignment
import com.ralnoria.ui.shared.productTextAlign
import com.alnovo.ui.OasysText
import com.alnovo.ui.OasysTheme

/**
 * With the default onShareClicked, the button does nothing when tapped.
 */
@Composable
fun MentionMe(discount: String, onShareClicked: () -> Unit = {}) {
    // IntrinsicSize.Min sizes the row to its children's minimum intrinsic height, so the image's
    // fillMaxHeight follows the text column's height instead of the image's own size.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(IntrinsicSize.Min)
            .background(color = colorResource(id = R.color.mention_me_background)),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Equal weight 1f on this column and on the image gives each half of the row's width.
        Column(
            Modifier.weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = horizontalProductAlignment,
        ) {
            // discount fills the string resource's format argument, for example "£ 5" in the
            // preview.
            OasysText(
                text = stringResource(id = R.string.mention_me_description, discount),
                modifier = Modifier.padding(8.dp),
                style = headline4.copy(fontFamily = mentionMeDescriptionFontFamily),
                textAlign = productTextAlign,
            )
            MentionMeButton(onClick = onShareClicked)
        }
        // A null contentDescription makes accessibility services skip the image, and Crop fills
        // the half-width box while trimming any overflow.
        Image(
            painter = painterResource(id = R.drawable.mention_me),
            contentDescription = null,
            modifier = Modifier
                .weight(1f)
                .fillMaxHeight(),
            contentScale = ContentScale.Crop
        )
    }
}

/**
 * Wraps the banner in OasysTheme on a Surface and leaves onShareClicked at its no-op default.
 */
@Composable
fun MentionMePreview() {
    Surface {
        OasysTheme {
            MentionMe(discount = "£ 5")
        }
    }
}

/*
 * Renders a promotional card for the product list from one of two card models: an in-app message
 * or a subscription card. SubscriptionCard first resolves the image, title, description and button
 * label from the model through matching when branches. It then lays out a cropped image on top,
 * with a close icon only for in-app messages, followed by the title, an optional description and
 * an optional action button. Callers pass onIconClick and onButtonClick, which both default to
 * no-ops. Two previews render one card of each kind.
 */
package com.ralnoria.presentation.products.list.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import coil.compose.SubcomposeAsyncImage
import coil.request.ImageRequest

import com.ralnoria.R
import com.ralnoria.models.CardInfo
import com.ralnoria.models.InAppMessageCardInfo
import com.ralnoria.models.SubscriptionCardInfo
import com.ralnoria.presentation.products.subscriptionCardBackground
import com.ralnoria.presentation.products.subscriptionCardDescriptionButtonInterval
import com.ralnoria.presentation.products.subscriptionCardMinImageHeight
import com.ralnoria.presentation.products.subscriptionCardTitleFontFamily
import com.ralnoria.presentation.products.subscriptionCardTitleFontSize
import com.ralnoria.presentation.products.subscriptionCardTitleFontWeight
import com.ralnoria.presentation.products.subscriptionCardTitleForceUppercase
import com.ralnoria.presentation.shared.MainButton
import com.ralnoria.ui.shared.body4
import com.ralnoria.util.extension.productSentencing
import com.alnovo.ui.OasysText

import kotlin.NoWhenBranchMatchedException

/**
 * Each when below throws NoWhenBranchMatchedException during composition for any CardInfo that is
 * neither InAppMessageCardInfo nor SubscriptionCardInfo.
 */
@Composable
fun SubscriptionCard(
    cardInfo: CardInfo,
    onIconClick: () -> Unit = {},
    onButtonClick: () -> Unit = {}
) {
    val context = LocalContext.current
    val isInAppMessage = cardInfo is InAppMessageCardInfo
    // imageUrl is untyped because it holds either a URL string or a drawable resource id, and
    // Coil's data accepts both. The preview passes a drawable id for subscription cards.
    val imageUrl = when (cardInfo) {
        // Fall back to the bundled image when no URL is provided
        is InAppMessageCardInfo -> cardInfo.imageURL.ifEmpty {
            R.drawable.mothers_day_pic
        }
        is SubscriptionCardInfo -> cardInfo.image
        else -> throw NoWhenBranchMatchedException()
    }
    val imageRequest = ImageRequest.Builder(context)
        .data(imageUrl)
        .build()
    // Subscription titles are string resource ids, so they are resolved with stringResource.
    // In-app titles are already plain text.
    val title = when (cardInfo) {
        is InAppMessageCardInfo -> cardInfo.title
        is SubscriptionCardInfo -> stringResource(cardInfo.title)
        else -> throw NoWhenBranchMatchedException()
    }
    // An empty description makes the description block below skip, so subscription cards never
    // show one.
    val description = when (cardInfo) {
        is InAppMessageCardInfo -> cardInfo.description
        is SubscriptionCardInfo -> ""
        else -> throw NoWhenBranchMatchedException()
    }
    // Only subscription labels go through productSentencing; in-app labels are shown exactly as
    // received.
    val actionBtnTitle = when (cardInfo) {
        is InAppMessageCardInfo -> cardInfo.actionBtnTitle
        is SubscriptionCardInfo -> stringResource(cardInfo.buttonTitle).productSentencing()
        else -> throw NoWhenBranchMatchedException()
    }
    Column(
        modifier = Modifier
            .background(colorResource(id = subscriptionCardBackground))
    ) {
        // Box stacks its children, so the close button is drawn over the image instead of below
        // it.
        Box(
            modifier = Modifier
        ) {
            // A null contentDescription marks the image as decorative. Crop fills the full width,
            // and the minimum height keeps the space reserved before the image loads.
            SubcomposeAsyncImage(
                model = imageRequest,
                contentDescription = null,
                contentScale = ContentScale.Crop,
                modifier = Modifier
                    .fillMaxWidth()
                    .heightIn(min = subscriptionCardMinImageHeight)
            )
            if (isInAppMessage) {
                // Full width with CenterEnd pushes the icon to the right edge. The outer Box
                // places this row at its top, so the padding keeps the icon 12dp in from the
                // top-right corner.
                Box(
                    modifier = Modifier
                        .fillMaxWidth(),
                    contentAlignment = Alignment.CenterEnd
                ) {
                    IconButton(
                        onClick = onIconClick,
                        modifier = Modifier.padding(top = 12.dp, end = 12.dp)
                    ) {
                        Icon(
                            painter = painterResource(R.drawable.slash_close_rounded),
                            contentDescription = stringResource(id = R.string.close_button),
                            tint = Color.White.copy(alpha = 0.75f)
                        )
                    }
                }
            }
        }
        Spacer(Modifier.size(16.dp))
        Column(
            modifier = Modifier
                .padding(start = 12.dp, end = 12.dp)
        ) {
            OasysText(
                text = title,
                fontWeight = subscriptionCardTitleFontWeight,
                fontSize = subscriptionCardTitleFontSize,
                fontFamily = subscriptionCardTitleFontFamily
            )
            // The 8dp spacer is added only together with a non-empty description, so there is no
            // gap when the description is absent.
            if (description.isNotEmpty()) {
                Spacer(Modifier.size(8.dp))
                OasysText(
                    text = description,
                    style = body4
                )
            }
            // This spacer is always added, even when no button follows.
            Spacer(Modifier.size(subscriptionCardDescriptionButtonInterval))
            // An empty label hides both the button and its trailing 16dp spacer, so the card then
            // ends at the interval spacer.
            if (actionBtnTitle.isNotEmpty()) {
                MainButton(
                    modifier = Modifier.height(44.dp),
                    forceUpperCase = subscriptionCardTitleForceUppercase,
                    buttonLabel = actionBtnTitle,
                    onClick = onButtonClick
                )
                Spacer(Modifier.size(16.dp))
            }
        }
    }
}

@Preview
@Composable
private fun SubscriptionCardPreview() {
    Surface {
        SubscriptionCard(
            cardInfo = SubscriptionCardInfo(title = R.string.external_subs_title, buttonTitle = R.string.about_shop_now, image = R.drawable.bloomon_subscriptions, actionUri = "")
        )
    }
}

@Preview
@Composable
private fun BLWTriggeredCardPreview() {
    Surface {
        // A non-empty imageURL skips the bundled fallback, and the in-app type shows both the
        // close icon and the description.
        SubscriptionCard(
            cardInfo = InAppMessageCardInfo(
                title = "title",
                description = "description",
                imageURL = "image",
                actionBtnTitle = "action",
                inAppMessageLoggedImpression = true
            )
        )
    }
}

/*
 * Shows a campaign in a modal bottom sheet and picks a generic or targeted layout from the
 * campaign's subtype. Each layout wraps its parts in an AnimationSequenceHost and gives them
 * AnimatedItem indices, so the media fades in first and the text slides up after it. Nothing here
 * holds UI state. Clicks, switch toggles and dismissal become HomeIntent values passed up through
 * the intent callback, and the opt-in switch shows whatever checked value the caller supplies.
 * Helpers below draw the opt-in row, a product list and single product cards.
 */
package com.ralnoria.presentation.main.whatsnew.blocks.foryoustack

import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.slideInVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import coil.compose.SubcomposeAsyncImage
import coil.request.ImageRequest
import com.ralnoria.R
import com.ralnoria.presentation.checkout.basket.paymentSheet.components.OasysSwitch
import com.ralnoria.presentation.common.SupportingPrice
import com.ralnoria.presentation.main.whatsnew.HomeIntent
import com.ralnoria.presentation.main.whatsnew.HomeViewState
import com.ralnoria.presentation.main.whatsnew.model.ViewCampaign
import com.ralnoria.presentation.main.whatsnew.model.ViewGenericCampaign
import com.ralnoria.presentation.main.whatsnew.model.ViewTargetedCampaign
import com.alnovo.ui.OasysTheme
import com.alnovo.ui.OasysText
import com.alnovo.ui.components.OasysBottomSheet
import com.alnovo.ui.components.OasysIcon
import com.alnovo.ui.theme.emphasis
import com.pp.animatedsequence.AnimatedItem
import com.pp.animatedsequence.AnimationSequenceHost

/**
 * Heights visible across the module; in this file CampaignProduct uses VideoHeight for its cropped
 * card image.
 */
internal val ImageHeight = 390.dp
internal val VideoHeight = 600.dp

/**
 * Returns a new enter transition on each call: a 1500 ms fade from fully transparent, used for
 * media and product slots.
 */
private fun imageTransition() =
    fadeIn(animationSpec = tween(durationMillis = 1500), initialAlpha = 0f)

/**
 * The item starts half its own height below its final place, so an 80 px item starts 40 px lower.
 * The slide uses its default spec, while the fade runs over 1000 ms.
 */
private fun textTransition() =
    slideInVertically { height -> height / 2 } + fadeIn(
        animationSpec = tween(durationMillis = 1000),
        initialAlpha = 0f
    )

/**
 * Entry point for the sheet; closing it sends DismissCampaignView so the caller can stop showing
 * the campaign.
 */
@Composable
fun CampaignSheet(
    campaign: ViewCampaign,
    state: HomeViewState,
    intent: (HomeIntent) -> Unit = {}
) {

    // Only targeted campaigns carry a colour; generic ones give null, and the top bar then uses
    // the theme's primary background. This when has no else branch, so adding a ViewCampaign
    // subtype forces changes here and in the when below.
    val backgroundColor = when (campaign) {
        is ViewGenericCampaign -> null
        is ViewTargetedCampaign -> campaign.backgroundColour
    }

    // skipPartiallyExpanded makes the sheet open fully at once; the remembered state survives
    // recomposition.
    OasysBottomSheet(
        modifier = Modifier.padding(
            top = OasysTheme.spacings.section
        ),
        sheetState = rememberModalBottomSheetState(
            skipPartiallyExpanded = true
        ),
        topAppBarColor = backgroundColor ?: OasysTheme.colors.backgroundColors.primary,
        onDismissRequest = {
            intent(HomeIntent.DismissCampaignView)
        },
    ) {
        // Only the generic branch gets the view state, because only it shows the push opt-in.
        when (campaign) {
            is ViewGenericCampaign -> {
                GenericCampaign(
                    campaign = campaign,
                    state = state,
                    onIntent = intent,
                )
            }

            is ViewTargetedCampaign -> {
                TargetedCampaign(
                    campaign = campaign,
                    onIntent = intent
                )
            }
        }
    }
}

@Composable
private fun GenericCampaign(
    campaign: ViewGenericCampaign,
    state: HomeViewState,
    onIntent: (HomeIntent) -> Unit,
) {
    // Read here because GenericCampaignMedia takes the Context as a plain argument.
    val context = LocalContext.current


    // The indices 0 to 4 set the reveal order: media, title, description, opt-in, products. The
    // products slot reuses the slower fade instead of the slide.
    AnimationSequenceHost {
        Column {
            AnimatedItem(index = 0, transition = imageTransition()) {
                // Each helper is called with the campaign, and the trailing () invokes what it
                // returns inside the animated slot.
                GenericCampaignMedia(campaign, context)()
            }
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(OasysTheme.spacings.default),
                verticalArrangement = Arrangement.spacedBy(OasysTheme.spacings.default),
                horizontalAlignment = Alignment.Start,
            ) {
                AnimatedItem(index = 1, modifier = Modifier.fillMaxWidth(), transition = textTransition()) {
                    GenericCampaignTitle(campaign)()
                }
                AnimatedItem(index = 2, modifier = Modifier.fillMaxWidth(), transition = textTransition()) {
                    GenericCampaignDescription(campaign)()
                }
                AnimatedItem(index = 3, modifier = Modifier.fillMaxWidth(), transition = textTransition()) {
                    GenericCampaignPushOptIn(
                        campaign = campaign,
                        state = state,
                        intent = onIntent
                    )()
                }
                AnimatedItem(index = 4, modifier = Modifier.fillMaxWidth(), transition = imageTransition()) {
                    GenericCampaignProducts(campaign, onIntent)()
                }
            }
        }
    }
}

/**
 * Draws a labelled switch with no state of its own. The switch shows the checked argument until
 * the caller passes a new one.
 */
@Composable
internal fun PushOptIn(
    text: String,
    checked: Boolean,
    onIntent: (HomeIntent) -> Unit
) {
    // Modifier order matters here. The background is drawn and clipped to the layout shape before
    // clickable, so the ripple stays inside the rounded shape. Padding comes after clickable, so
    // the padded area is part of the touch target.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(
                color = OasysTheme.colors.backgroundColors.secondary,
                shape = OasysTheme.shapes.layout
            )
            .clip(OasysTheme.shapes.layout)
            .clickable {
                // A tap anywhere on the row requests the opposite of the current value: with
                // checked false, it sends OnPushOptInChangeTriggered(true), the same intent a
                // switch toggle would send.
                onIntent(HomeIntent.OnPushOptInChangeTriggered(!checked))
            }
            .padding(OasysTheme.spacings.tight),
        horizontalArrangement = Arrangement.spacedBy(OasysTheme.spacings.default),
        verticalAlignment = Alignment.Top,
    ) {
        // weight(1f) gives the text all width the switch does not need, so long text wraps instead
        // of pushing the switch off screen.
        OasysText(
            text = text,
            modifier = Modifier.weight(1f),
            style = OasysTheme.typography.bodyBody.emphasis()
        )
        OasysSwitch(
            checked = checked,
            onCheckedChange = { onIntent(HomeIntent.OnPushOptInChangeTriggered(it)) },
        )
    }
}


/**
 * Each card is its own AnimatedItem indexed by its list position, so cards fade in top to bottom.
 * An empty list renders an empty column.
 */
@Composable
fun CampaignProductsList(
    products: List<ViewGenericCampaign.ViewCampaignProductCard>,
    intent: (HomeIntent) -> Unit
) {
    AnimationSequenceHost(
        modifier = Modifier
            .fillMaxWidth()
    ) {
        Column {
            products.forEachIndexed { index, campaignProductCard ->
                AnimatedItem(index = index, transition = imageTransition()) {
                    CampaignProduct(campaignProductCard, intent)
                }
            }
        }
    }
}

/**
 * A card has two separate click targets. The clipped image and info area sends
 * OnCampaignProductCardClicked, and the CTA text underneath sends OnCampaignProductCTAClicked.
 */
@Composable
internal fun CampaignProduct(
    product: ViewGenericCampaign.ViewCampaignProductCard,
    onIntent: (HomeIntent) -> Unit
) {
    Column {
        Column(
            modifier = Modifier
                .clip(OasysTheme.shapes.layout)
                .clickable { onIntent(HomeIntent.OnCampaignProductCardClicked(product)) }
        ) {
            Box(contentAlignment = Alignment.TopStart) {
                // The image fills the width at VideoHeight and is cropped to fit. Nothing is shown
                // while it loads, and it has an empty content description.
                SubcomposeAsyncImage(
                    model = ImageRequest.Builder(LocalContext.current)
                        .data(product.imageUrl)
                        .build(),
                    loading = {},
                    contentDescription = "",
                    modifier = Modifier
                        .height(VideoHeight)
                        .fillMaxWidth(),
                    contentScale = ContentScale.Crop
                )
                // Box stacks its children, so this caption sits on top of the image at its
                // bottom-start corner.
                OasysText(
                    modifier = Modifier
                        .align(Alignment.BottomStart)
                        .padding(
                            start = OasysTheme.spacings.default,
                            end = OasysTheme.spacings.default,
                            bottom = OasysTheme.spacings.default
                        ),
                    text = product.imageText,
                    color = product.textColor ?: OasysTheme.colors.textColors.primary,
                    style = OasysTheme.typography.bodyExpressive,
                )
            }

            // The info row falls back to white when the product has no background colour. Here and
            // below, text and icon colours fall back to the theme's primary text colour.
            Row(
                modifier = Modifier
                    .background(product.backgroundColor ?: Color.White)
                    .padding(OasysTheme.spacings.default),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                Column(
                    modifier = Modifier.weight(1f)
                ) {
                    // A tagged product shows the tag title and description in place of its name
                    // and price. Missing strings render as empty text rather than hiding the line.
                    if (product.tag != null) {
                        OasysText(
                            text = product.tagCardTitle.orEmpty(),
                            style = OasysTheme.typography.bodyBody.emphasis(),
                            color = product.textColor ?: OasysTheme.colors.textColors.primary
                        )
                        OasysText(
                            text = product.tagCardDescription.orEmpty(),
                            style = OasysTheme.typography.bodySupporting,
                            color = product.textColor ?: OasysTheme.colors.textColors.primary
                        )
                    } else {
                        OasysText(
                            text = product.productName.orEmpty(),
                            style = OasysTheme.typography.bodyBody.emphasis(),
                            color = product.textColor ?: OasysTheme.colors.textColors.primary
                        )

                        val formattedPrice = product.productFormattedPrice
                        val formattedDiscountedPrice = product.productFormattedDiscountedPrice
                        // Prices appear only when both strings are present. If either one is null,
                        // no price is shown at all, even if the other is set.
                        if (formattedPrice != null && formattedDiscountedPrice != null) {
                            SupportingPrice(
                                formattedPricePreDiscount = formattedPrice,
                                formattedPrice = formattedDiscountedPrice,
                                priceColor = product.textColor
                                    ?: OasysTheme.colors.textColors.primary,
                                discountedPriceColor = product.textColor
                                    ?: OasysTheme.colors.textColors.primary,
                            )
                        }
                    }
                }
                OasysIcon(
                    icon = R.drawable.ic_small_arrow_right,
                    contentDescription = "Go to Product",
                    tint = product.textColor ?: OasysTheme.colors.textColors.primary,
                )
            }
        }

        // This sits outside the clipped, clickable column, so its clicks do not trigger the card
        // intent. With a null ctaTitle it still renders an empty, padded, clickable strip.
        OasysText(
            text = product.ctaTitle.orEmpty(),
            style = OasysTheme.typography.bodySupporting,
            textAlign = TextAlign.Center,
            modifier = Modifier
                .fillMaxWidth()
                .clickable { onIntent(HomeIntent.OnCampaignProductCTAClicked(product)) }
                .padding(OasysTheme.spacings.default)
        )
    }
}



/**
 * The targeted layout takes no view state because it has no push opt-in. It reuses the same reveal
 * order and transitions as the generic layout.
 */
@Composable
private fun TargetedCampaign(
    campaign: ViewTargetedCampaign,
    onIntent: (HomeIntent) -> Unit
) {

    AnimationSequenceHost {
        Column {
            AnimatedItem(index = 0, transition = imageTransition()) {
                TargetedCampaignImage(campaign)()
            }

            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(OasysTheme.spacings.default),
                verticalArrangement = Arrangement.spacedBy(OasysTheme.spacings.default),
                horizontalAlignment = Alignment.Start,
            ) {

                AnimatedItem(index = 1, modifier = Modifier.fillMaxWidth(), transition = textTransition()) {
                    TargetedCampaignTitle(campaign)()
                }

                AnimatedItem(index = 2, modifier = Modifier.fillMaxWidth(), transition = textTransition()) {
                    TargetedCampaignMessage(campaign)()
                }

                // The CTA needs both non-blank text and a deeplink. Text of only spaces, or a null
                // deeplink, drops the button and its index 3, so only items 0 to 2 animate.
                if(!campaign.ctaText.isNullOrBlank() && campaign.deeplink != null) {
                    AnimatedItem(index = 3, modifier = Modifier.fillMaxWidth(), transition = textTransition()) {
                        TargetedCampaignCtaButton(campaign, onIntent)()
                    }
                }
            }
        }
    }
}

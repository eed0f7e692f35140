/*
 * Converts carousel card data between the domain CardInfo types and the legacy CarouselCard types.
 * Each direction checks the runtime type and copies the fields one by one. InAppMessageCardInfo
 * pairs with BLWTriggeredCardInfo, and SubscriptionCardInfo pairs with SubscriptionCard.
 */
package com.ralnoria.presentation.basket.mapper

import com.ralnoria.model.CarouselCard
import com.ralnoria.models.CardInfo
import com.ralnoria.models.InAppMessageCardInfo
import com.ralnoria.models.SubscriptionCardInfo
import com.ralnoria.presentation.ViewMapper

import javax.inject.Inject

class LegacyCardInfoMapper @Inject constructor() : ViewMapper<CardInfo, CarouselCard> {

    /**
     * Only the two carousel kinds map to a card; any other CardInfo (a product, an order sku) has
     * none.
     */
    override fun mapFromDomain(input: CardInfo): CarouselCard =
        when (input) {
            is InAppMessageCardInfo ->
                CarouselCard.BLWTriggeredCardInfo().apply {
                    // The triggered card is a mutable object filled through its m-prefixed
                    // properties after construction. SubscriptionCard, by contrast, takes its
                    // values as constructor arguments. Note that textColor lands in mTextColour.
                    mTitle = input.title
                    mDescription = input.description
                    mActionBtnTitle = input.actionBtnTitle
                    mURLString = input.uRLString
                    mImageURL = input.imageURL
                    mBackgroundColor = input.backgroundColor
                    mTextColour = input.textColor
                    mXButtonStyle = input.xButtonStyle
                    // The logged impression value is copied as well, so a card converted and then
                    // converted back keeps it.
                    mIInAppMessageLoggedImpression = input.inAppMessageLoggedImpression
                }
            is SubscriptionCardInfo ->
                CarouselCard.SubscriptionCard(
                    title = input.title,
                    buttonTitle = input.buttonTitle,
                    image = input.image,
                    actionUri = input.actionUri
                )
            else -> throw IllegalArgumentException("No carousel card for ${input::class.simpleName}")
        }

    /**
     * This when has no else branch, so it compiles only if these two are all the CarouselCard
     * subtypes. Each one converts back to the CardInfo it pairs with, so this direction never
     * throws, while mapFromDomain can throw.
     */
    override fun mapToDomain(input: CarouselCard): CardInfo =
        when (input) {
            is CarouselCard.BLWTriggeredCardInfo ->
                InAppMessageCardInfo(
                    title = input.mTitle,
                    description = input.mDescription,
                    actionBtnTitle = input.mActionBtnTitle,
                    uRLString = input.mURLString,
                    imageURL = input.mImageURL,
                    backgroundColor = input.mBackgroundColor,
                    textColor = input.mTextColour,
                    xButtonStyle = input.mXButtonStyle,
                    inAppMessageLoggedImpression = input.mIInAppMessageLoggedImpression,
                )

            is CarouselCard.SubscriptionCard ->
                SubscriptionCardInfo(
                    title = input.title,
                    buttonTitle = input.buttonTitle,
                    image = input.image,
                    actionUri = input.actionUri
                )
        }
}

/*
 * Converts card info between one flat cached record, tagged with a LocalCardInfoType, and two
 * domain classes: in-app message cards and subscription cards. Reading switches on the stored tag
 * to choose which fields to read, while writing switches on the runtime class and sets the
 * matching tag. As a result, a record written by mapToCache is read back as the same kind of card.
 */
package com.ralnoria.data.repository.basket.mapper

import com.ralnoria.data.datasources.basket.model.LocalCardInfo
import com.ralnoria.data.datasources.basket.model.LocalCardInfoType
import com.ralnoria.data.io.cache.util.CacheMapper
import com.ralnoria.models.CardInfo
import com.ralnoria.models.InAppMessageCardInfo
import com.ralnoria.models.SubscriptionCardInfo

import javax.inject.Inject

class LocalCardInfoMapper @Inject constructor() : CacheMapper<LocalCardInfo, CardInfo> {

    /**
     * Each card kind keeps its title in a different cached field, stringTitle for in-app messages
     * and resourceTitle for subscriptions, so the tag decides which one becomes title.
     */
    override fun mapFromCache(input: LocalCardInfo): CardInfo {
        return when (input.type) {
            LocalCardInfoType.IN_APP_MESSAGE -> {
                InAppMessageCardInfo(
                    carouselIndex = input.carouselIndex,
                    title = input.stringTitle,
                    description = input.description,
                    actionBtnTitle = input.actionBtnTitle,
                    uRLString = input.uRLString,
                    imageURL = input.imageURL,
                    backgroundColor = input.backgroundColor,
                    textColor = input.textColor,
                    xButtonStyle = input.xButtonStyle,
                    inAppMessageLoggedImpression = input.inAppMessageLoggedImpression
                )
            }
            // Only carouselIndex, resourceTitle, buttonTitle, image and actionUri are read here,
            // and the record's in-app message fields are ignored.
            LocalCardInfoType.SUBSCRIPTION -> {
                SubscriptionCardInfo(
                    carouselIndex = input.carouselIndex,
                    title = input.resourceTitle,
                    buttonTitle = input.buttonTitle,
                    image = input.image,
                    actionUri = input.actionUri
                )
            }
        }
    }

    override fun mapToCache(input: CardInfo): LocalCardInfo {
        // Fields belonging to the other card kind are not passed, so they keep whatever defaults
        // LocalCardInfo declares.
        return when (input) {
            is InAppMessageCardInfo -> {
                LocalCardInfo(
                    carouselIndex = input.carouselIndex,
                    stringTitle = input.title,
                    description = input.description,
                    actionBtnTitle = input.actionBtnTitle,
                    uRLString = input.uRLString,
                    imageURL = input.imageURL,
                    backgroundColor = input.backgroundColor,
                    textColor = input.textColor,
                    xButtonStyle = input.xButtonStyle,
                    inAppMessageLoggedImpression = input.inAppMessageLoggedImpression,
                    type = LocalCardInfoType.IN_APP_MESSAGE
                )
            }
            is SubscriptionCardInfo -> {
                // carouselIndex is the only field shared by both kinds, and the subscription title
                // goes to resourceTitle to match the read side.
                LocalCardInfo(
                    carouselIndex = input.carouselIndex,
                    type = LocalCardInfoType.SUBSCRIPTION,
                    resourceTitle = input.title,
                    buttonTitle = input.buttonTitle,
                    image = input.image,
                    actionUri = input.actionUri
                )
            }
        }
    }
}

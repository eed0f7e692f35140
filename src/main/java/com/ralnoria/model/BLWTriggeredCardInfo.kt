/*
 * Creates a subscription carousel card whose action URI is the subscription URL read from
 * BWPreferences on each call.
 */
package com.ralnoria.model

import com.ralnoria.common.BWPreferences

fun getSubscriptionCard(): CarouselCard.SubscriptionCard {
    val subscriptionUrl = BWPreferences.subscriptionUrl
    return CarouselCard.SubscriptionCard(actionUri = subscriptionUrl)
}

/*
 * CardInfo with carouselIndex defaulting to 0; all other fields must be given.
 */
package com.ralnoria.models

data class SubscriptionCardInfo(
        override val carouselIndex: Int = 0,
        val title: Int,
        val buttonTitle: Int,
        val image: Int,
        val actionUri: String
) : CardInfo

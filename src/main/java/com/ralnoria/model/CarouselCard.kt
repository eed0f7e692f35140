/*
 * Defines a sealed set of carousel card kinds, so a when over CarouselCard can cover every case
 * without an else branch.
 */
package com.ralnoria.model

import com.ralnoria.R

sealed class CarouselCard {
    abstract val carouselIndex: Int

    /**
     * Every field starts empty or false and is filled in after construction, and carouselIndex
     * stays writable here.
     */
    class BLWTriggeredCardInfo(override var carouselIndex: Int = 0) : CarouselCard() {
        var mIInAppMessageLoggedImpression: Boolean = false
        var mTitle: String = ""
        var mDescription: String = ""
        var mActionBtnTitle: String = ""
        var mURLString: String = ""
        var mImageURL: String = ""
        var mBackgroundColor: String = ""
        var mTextColour: String = ""
        var mXButtonStyle: String = ""
    }

    /**
     * Title, button text and image default to resource ids, so only actionUri must be given.
     */
    data class SubscriptionCard(val title: Int = R.string.external_subs_title,
                                val buttonTitle: Int = R.string.about_shop_now,
                                val image: Int = R.drawable.bloomon_subscriptions,
                                val actionUri: String,
                                override val carouselIndex: Int = 0) : CarouselCard()
}

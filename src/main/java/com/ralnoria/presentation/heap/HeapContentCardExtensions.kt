/*
 * Maps content blocks to the strings reported for a heap content-card event. Each getter is an
 * extension that switches on the block's concrete subtype, so unlisted subtypes fall through to ""
 * or null. Position-based getters index the block's own list with the tapped position: callers
 * must pass an index inside that list, and a null position yields null.
 */
package com.ralnoria.presentation.heap

import com.ralnoria.common.BWPreferences
import com.ralnoria.presentation.main.whatsnew.model.ViewCategoryCarousel
import com.ralnoria.presentation.main.whatsnew.model.ViewContentBlock
import com.ralnoria.presentation.main.whatsnew.model.ViewForYouStack
import com.ralnoria.presentation.main.whatsnew.model.ViewProductCarousel
import com.ralnoria.presentation.main.whatsnew.model.ViewStoryBlock
import com.ralnoria.presentation.main.whatsnew.model.ViewTargetedCampaign

object HeapContentCardExtensions {
    /**
     * Note: [ContentCardCtaPlacement] selects between the Story Block's primary and secondary CTA.
     */

    fun ViewContentBlock.getHeapType(): String {
        // Unlisted subtypes give an empty string rather than null, so the return type stays
        // non-null.
        return when(this) {
            is ViewTargetedCampaign -> "captionedImage"
            is ViewCategoryCarousel -> "categoryCarousel"
            is ViewProductCarousel -> "productSpotlight"
            is ViewStoryBlock -> "storyBlock"
            is ViewForYouStack -> "stackedCarousel"
            else -> ""
        }
    }

    fun ViewContentBlock.getHeapName(): String? {
        // ViewForYouStack reports the fixed "For You" instead of a title; unlisted subtypes give
        // "", whereas getHeapMessage returns null for them.
        return when(this) {
            is ViewTargetedCampaign -> this.title
            is ViewCategoryCarousel -> this.title
            is ViewProductCarousel -> this.title
            is ViewStoryBlock -> this.title
            is ViewForYouStack -> "For You"
            else -> ""
        }
    }

    fun ViewContentBlock.getHeapMessage(): String? {
        return when(this) {
            is ViewTargetedCampaign -> this.message
            is ViewCategoryCarousel -> this.subtitle
            is ViewProductCarousel -> this.subtitle
            is ViewStoryBlock -> this.description
            else -> null
        }
    }

    /**
     * carouselPosition is read only for ViewCategoryCarousel, and contentCardCtaPlacement only for
     * ViewStoryBlock; a ViewProductCarousel falls to else and gets no copy.
     */
    fun ViewContentBlock.getHeapCtaCopy(carouselPosition : Int ?= null, contentCardCtaPlacement: ContentCardCtaPlacement): String? {
        return when(this) {
            is ViewTargetedCampaign -> this.ctaText
            is ViewCategoryCarousel -> carouselPosition?.let {
                // The copy is the tapped card's title: position 0 gives the first card's title,
                // and a null position gives null.
                this.categoryCards[it].title
            }
            is ViewStoryBlock -> {
                // This when has no else, so these two placements cover every
                // ContentCardCtaPlacement value; a new value would need a branch here and in
                // getHeapCtaDestination.
                when(contentCardCtaPlacement) {
                    ContentCardCtaPlacement.PrimaryCta -> this.primaryCtaTitle
                    ContentCardCtaPlacement.SecondaryCta -> this.secondaryCtaTitle
                }
            }
            else -> null
        }
    }

    /**
     * Follows the subtype rules of getHeapCtaCopy, except that ViewProductCarousel also has a
     * destination. For example, with carouselPosition 2 it returns null, and with null it returns
     * the carousel's deeplink.
     */
    fun ViewContentBlock.getHeapCtaDestination(carouselPosition: Int ?= null, contentCardCtaPlacement: ContentCardCtaPlacement): String? {
        return when(this) {
            is ViewTargetedCampaign -> this.deeplink
            is ViewCategoryCarousel -> carouselPosition?.let {
                this.categoryCards[it].deeplink
            }
            // The carousel's own link only applies when no single card was tapped
            is ViewProductCarousel -> if (carouselPosition == null) this.deeplink else null
            is ViewStoryBlock -> {
                when(contentCardCtaPlacement) {
                    ContentCardCtaPlacement.PrimaryCta -> this.primaryCtaLink
                    ContentCardCtaPlacement.SecondaryCta -> this.secondaryCtaLink
                }
            }
            else -> null
        }
    }

    fun ViewContentBlock.getHeapCarouselLength(): String? {
        return when(this) {
            is ViewCategoryCarousel -> this.categoryCards.size.toString()
            is ViewProductCarousel -> this.products.size.toString()
            else -> null
        }
    }

    fun ViewProductCarousel.getSpotlightProductSku(spotlightCardPosition : Int?): Int? {
        // Unlike the other spotlight getters, this returns an Int by converting the product id
        // with toInt; a null position gives null.
        return spotlightCardPosition?.let { this.products[it].id.toInt() }
    }

    fun ViewProductCarousel.getSpotlightProductName(spotlightCardPosition : Int?): String? {
        return spotlightCardPosition?.let { this.products[it].title }
    }

    fun ViewProductCarousel.getSpotlightProductPrice(spotlightCardPosition : Int?): String? {
        return spotlightCardPosition?.let { this.products[it].formattedPrice }
    }

    /**
     * Takes no carousel or position, so every spotlight card reports whatever
     * BWPreferences.getDiscountCode returns at call time.
     */
    fun getSpotlightProductPromoCode(): String? {
        return BWPreferences.getDiscountCode()
    }
}

/*
 * Maps content segment ids to fixed segment objects. Each object decides from a user's
 * ContentVisibility whether that user is in the segment. Loyalty membership follows its flag
 * directly. The three holiday segments match users whose flag is off, meaning users who opted out.
 * fromId turns an id string into its object and returns null for any id that is not one of the
 * four.
 */
package com.ralnoria.data.contentful.model

import com.ralnoria.content.model.ContentSegment
import com.ralnoria.content.model.ContentVisibility

sealed class ContentfulSegment(val id: String): ContentSegment {

    data object LoyaltySchemeMembership : ContentfulSegment(id = "280") {
        override fun belongsToSegment(userContentVisibility: ContentVisibility): Boolean {
            return userContentVisibility.showLoyaltyRewardsContent
        }
    }

    data object MothersDayOptOutUsers : ContentfulSegment(id = "96") {
        override fun belongsToSegment(userContentVisibility: ContentVisibility): Boolean {
            // Negated, so a user is in this segment exactly when Mother's Day content is hidden
            // for them; the next two segments follow the same rule.
            return !userContentVisibility.showMothersDayContent
        }
    }

    data object FathersDayOptOutUsers : ContentfulSegment(id = "104") {
        override fun belongsToSegment(userContentVisibility: ContentVisibility): Boolean {
            return !userContentVisibility.showFathersDayContent
        }
    }

    data object ValentinesDayOptOutUsers : ContentfulSegment(id = "111") {
        override fun belongsToSegment(userContentVisibility: ContentVisibility): Boolean {
            return !userContentVisibility.showValentinesDayContent
        }
    }

    companion object {
        /**
         * Matches by exact string equality against each object's id, so an id with extra spaces or
         * leading zeros falls through to null.
         */
        fun fromId(id: String): ContentfulSegment? {
            return when (id) {
                LoyaltySchemeMembership.id -> LoyaltySchemeMembership
                MothersDayOptOutUsers.id -> MothersDayOptOutUsers
                FathersDayOptOutUsers.id -> FathersDayOptOutUsers
                ValentinesDayOptOutUsers.id -> ValentinesDayOptOutUsers
                else -> null
            }
        }
    }
}

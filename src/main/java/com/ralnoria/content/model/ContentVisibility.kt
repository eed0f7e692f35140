/*
 * Per-user switches for seasonal, promotional, survey and loyalty content, where every switch
 * defaults to false, so a plain ContentVisibility() hides all of it.
 */
package com.ralnoria.content.model

data class ContentVisibility(
    val showMothersDayContent: Boolean = false,
    val showFathersDayContent: Boolean = false,
    val showGrandparentsDayContent: Boolean = false,
    val showGrandmothersDayContent: Boolean = false,
    val showValentinesDayContent: Boolean = false,
    val showDiscountPromotionsContent: Boolean = false,
    val showHolidaySeasonContent: Boolean = false,
    val showSurveyContent: Boolean = false,
    val showLoyaltyRewardsContent: Boolean = false,
) {
    companion object {
        /**
         * The guest preset turns on every switch except showLoyaltyRewardsContent, which keeps its
         * false default.
         */
        val GUEST_VISIBILITY = ContentVisibility(
            showMothersDayContent = true,
            showFathersDayContent = true,
            showGrandparentsDayContent = true,
            showGrandmothersDayContent = true,
            showValentinesDayContent = true,
            showDiscountPromotionsContent = true,
            showHolidaySeasonContent = true,
            showSurveyContent = true,
        )
    }
}

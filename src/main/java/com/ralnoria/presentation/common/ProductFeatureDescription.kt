/*
 * Reports whether each Feature is on for this product through a fixed table of true and false
 * answers. Callers ask isEnabled with a Feature and get a constant back, so nothing changes at
 * runtime.
 */
package com.ralnoria.presentation.common

import com.ralnoria.presentation.common.flags.Feature
import com.ralnoria.presentation.common.flags.FeatureDescription

object ProductFeatureDescription : FeatureDescription {

    override fun isEnabled(feature: Feature): Boolean {
        // The when has no else branch, so it must cover every Feature case; a new case stops
        // compilation until it is given a value here.
        return when (feature) {
            Feature.REVIEWS -> true
            Feature.EMAIL_PREFS_DESC -> false
            Feature.SUBSCRIPTION_MESSAGE -> false
            Feature.APP_BAR_SHADOW -> true
            Feature.STANDARD_GIFT_CARDS -> true
            Feature.EDIT_ORDER_ON_WEB -> true
            Feature.ADDON_DETAIL_BUTTON_ENABLED -> true
            Feature.PRODUCT_PORTRAIT_IMAGE -> false
            Feature.HIDE_FACEBOOK -> false
            Feature.SKU_ORDERING -> true
            Feature.START_ON_GRID_VIEW -> true
            Feature.DIRECT_CHARGES -> false
            Feature.USER_LAST_NAME -> false
            Feature.JOIN_REWARDS -> true
            Feature.REWARDS_DOUBLE_POINTS -> true
            Feature.REWARDS_ONBOARDING -> true
        }
    }
}

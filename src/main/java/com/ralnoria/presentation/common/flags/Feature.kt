/*
 * Names the switchable features that a FeatureDescription can be asked about through isEnabled.
 */
package com.ralnoria.presentation.common.flags

enum class Feature {
    REVIEWS,
    APP_BAR_SHADOW,
    EMAIL_PREFS_DESC,
    STANDARD_GIFT_CARDS,
    SUBSCRIPTION_MESSAGE,
    PRODUCT_PORTRAIT_IMAGE,
    HIDE_FACEBOOK,
    DIRECT_CHARGES,
    EDIT_ORDER_ON_WEB,
    ADDON_DETAIL_BUTTON_ENABLED,
    USER_LAST_NAME,
    SKU_ORDERING,
    START_ON_GRID_VIEW,
    JOIN_REWARDS,
    REWARDS_DOUBLE_POINTS,
    REWARDS_ONBOARDING,
}

/*
 * Lists the known remote flags, each paired with the string key it is stored under.
 */
package com.ralnoria.models.remote_configuration

enum class RemoteFeatureFlagId(val key: String) {
    FLAG_FOR_TEST_AUTOMATION("flag_for_test_automation"),
    GOOGLE_PAY("google_pay"),
    /**
     * Keys do not follow the constant names, and some add a prefix, so lookups must use key rather
     * than name.
     */
    PRICE_CHECKSUM("android_local_price_checksum"),
    HIDE_GUEST_CHECKOUT("hide_guest_checkout"),
    NEW_CHECKOUT("new_android_checkout_ux"),
    DIGITAL_GENIUS("digital_genius"),
    REWARDS_DOUBLE_POINTS("bw_android_rewards_double_points"),
    REWARDS("android_rewards"),
    SEARCH("android_search"),
    CHECKOUT_ITERATION("android_checkout_iteration")
}

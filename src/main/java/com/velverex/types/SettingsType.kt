package com.velverex.types

// --------------
// Enum representing different configuration types, each associated with a settings key.
// --------------
enum class SettingsType(val value: String) {
    /**
     * Lookups use the key string in value, not the constant name.
     */
    FILTERS("mobile_nav_bar_v2"),
    SUB_FILTERS("mobile_subnav_bar_v2"),
    LINKS("mobile_external_links"),
    MOBILE_SETTINGS("mobile_settings"),
}

/*
 * Holds per-product configuration: four content key strings and the locales offered. Default and
 * Brand use identical keys and differ only in their locale lists. The companion supplies the key
 * constants and a comma-joined filter string built from Default's keys.
 */
package com.ralnoria.presentation.common

import java.util.Locale

sealed class ProductConfigs(
    val mobileNavBar: String,
    val mobileSubNavBar: String,
    val mobileExternalLinks: String,
    val mobileSettings: String,
    val supportedLocales: List<Locale>,
) {

    object Default : ProductConfigs(
        mobileNavBar = defaultMobileNavBar,
        mobileSubNavBar = defaultMobileSubNavBar,
        mobileExternalLinks = defaultMobileExternalLinks,
        mobileSettings = defaultMobileSettings,
        supportedLocales = DEFAULT_LOCALE,
    )

    /**
     * Brand uses the same keys as Default but the wider locale list.
     */
    object Brand : ProductConfigs(
        mobileNavBar = defaultMobileNavBar,
        mobileSubNavBar = defaultMobileSubNavBar,
        mobileExternalLinks = defaultMobileExternalLinks,
        mobileSettings = defaultMobileSettings,
        supportedLocales = SUPPORTED_LOCALES,
    )

    companion object {
        const val defaultMobileNavBar = "mobile_nav_bar_v2"
        const val defaultMobileSubNavBar = "mobile_subnav_bar_v2"
        const val defaultMobileExternalLinks = "mobile_external_links"
        const val defaultMobileSettings = "mobile_settings"

        /**
         * The value is built once, on first access, as
         * "mobile_nav_bar_v2,mobile_subnav_bar_v2,mobile_external_links,mobile_settings". It reads
         * only Default, so Brand's values are never included.
         */
        val contentsApiFilters: String by lazy {
            listOf(
                Default.mobileNavBar,
                Default.mobileSubNavBar,
                Default.mobileExternalLinks,
                Default.mobileSettings
            )
                .joinToString(",")
        }
    }
}

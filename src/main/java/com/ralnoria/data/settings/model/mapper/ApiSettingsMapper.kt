/*
 * Assembles DomainSettings from a contents response by finding each section whose attribute name
 * equals a SettingsType value and passing its data to a dedicated mapper. Filters, sub filters and
 * links use the content entry whose shippingCountryId matches the given code. A missing section or
 * country yields an empty list or null rather than an error.
 */
package com.ralnoria.data.settings.model.mapper

import com.ralnoria.appshared.models.ApiV2ContentsGet200Response
import com.ralnoria.settings.model.DomainSettings
import com.ralnoria.shipping_country.model.ShippingCountryCode
import com.velverex.types.SettingsType
import javax.inject.Inject

class ApiSettingsMapper @Inject constructor(
    private val apiSettingsFiltersMapper: ApiSettingsFiltersMapper,
    private val apiSettingsLinksMapper: ApiSettingsLinksMapper,
    private val apiSettingsMobileSettingsMapper: ApiSettingsMobileSettingsMapper,
) {

    fun mapFromApi(
        input: ApiV2ContentsGet200Response,
        shippingCountryCode: ShippingCountryCode
    ): DomainSettings {

        // Only entries with appAndroid true and appType "filter" are kept, sorted by weight
        // ascending. Null weights sort first, and equal weights keep API order.
        val dataPartFilters = input.data
            ?.find { it.attributes?.name == SettingsType.FILTERS.value }
            ?.attributes
            ?.content
            ?.find { it.shippingCountryId == shippingCountryCode.code }
            ?.filters
            ?.filter { it.appAndroid == true && it.appType == FILTER }
            ?.sortedBy { it.weight }
            ?: emptyList()

        // Sub filters are read from the SUB_FILTERS section and narrowed the same way.
        // ApiSettingsFiltersMapper later groups them under their parents by parentFilterId.
        val dataPartBundles = input.data
            ?.find { it.attributes?.name == SettingsType.SUB_FILTERS.value }
            ?.attributes
            ?.content
            ?.find { it.shippingCountryId == shippingCountryCode.code }
            ?.filters
            ?.filter { it.appAndroid == true && it.appType == FILTER }
            ?.sortedBy { it.weight }
            ?: emptyList()

        // Only the first links entry of the country's content is used.
        val dataPartLinks = input.data
            ?.find { it.attributes?.name == SettingsType.LINKS.value }
            ?.attributes
            ?.content
            ?.find { it.shippingCountryId == shippingCountryCode.code }
            ?.links
            ?.firstOrNull()

        // Unlike the other sections, mobile settings are not matched to the shipping country; the
        // first content entry is taken.
        val dataPartMobileSettings = input.data
            ?.find { it.attributes?.name == SettingsType.MOBILE_SETTINGS.value }
            ?.attributes
            ?.content
            ?.firstOrNull()

        return DomainSettings(
            apiSettingsFiltersMapper.mapFromApi(
                filters = dataPartFilters,
                subFilters = dataPartBundles,
            ),
            apiSettingsLinksMapper.mapFromApi(dataPartLinks),
            apiSettingsMobileSettingsMapper.mapFromApi(dataPartMobileSettings),
        )
    }

    companion object {
        private const val FILTER = "filter"
    }
}

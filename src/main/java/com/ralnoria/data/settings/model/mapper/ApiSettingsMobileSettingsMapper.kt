/*
 * Copies mobile settings from one content entry into the domain MobileSettings model, reading the
 * Android-suffixed API fields for the two discounts.
 */
package com.ralnoria.data.settings.model.mapper

import com.ralnoria.appshared.models.ContentsAttributesContentInner
import com.ralnoria.data.io.network.ApiMapper
import com.ralnoria.settings.model.DomainSettings
import javax.inject.Inject

/**
 * ApiSettingsMapper gives this mapper the first content entry of the mobile settings section,
 * whatever its country. welcomeDiscount comes from welcomeDiscountAndroid, and the other fields
 * keep their API names.
 */
class ApiSettingsMobileSettingsMapper @Inject constructor() :
    ApiMapper<ContentsAttributesContentInner?, DomainSettings.MobileSettings> {
    /**
     * A null input gives MobileSettings with every field null. occasionsDiscount
     * reads the API field spelled saveOccassionsDiscountAndroid.
     */
    override fun mapFromApi(input: ContentsAttributesContentInner?): DomainSettings.MobileSettings =
        DomainSettings.MobileSettings(
            mentionMeId = input?.mentionMeId,
            showChat = input?.showChat,
            welcomeDiscount = input?.welcomeDiscountAndroid,
            occasionsDiscount = input?.saveOccassionsDiscountAndroid,
            ixvoTecWidgetId = input?.ixvoTecWidgetId,
        )
}

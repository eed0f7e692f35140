/*
 * Copies the API mobile settings into DomainMobileSettings one field to one field, with no
 * renaming of values and no checks.
 */
package com.ralnoria.data.repository.mobile_settings.mapper

import com.ralnoria.data.io.network.ApiMapper
import com.ralnoria.mobile_settings.model.DomainMobileSettings
import com.ralnoria.model.MobileSettings
import javax.inject.Inject

class MobileSettingsMapper @Inject constructor() :
    ApiMapper<MobileSettings, DomainMobileSettings> {

    /**
     * A field added to either model has to be copied here by hand; until then the domain side
     * keeps its constructor default.
     */
    override fun mapFromApi(input: MobileSettings): DomainMobileSettings =
        DomainMobileSettings(
            mentionMeId = input.mentionMeId,
            showChat = input.showChat,
            welcomeDiscount = input.welcomeDiscount,
            occasionsDiscount = input.occasionsDiscount,
            ixvoTecWidgetId = input.ixvoTecWidgetId
        )
}

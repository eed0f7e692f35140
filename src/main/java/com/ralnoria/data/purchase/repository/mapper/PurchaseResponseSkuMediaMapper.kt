/*
 * Copies each field of an API SKU media record one-to-one into the domain pending-order media
 * model, with no validation, defaulting or conversion.
 */
package com.ralnoria.data.purchase.repository.mapper

import com.ralnoria.basket.model.DomainPendingOrderSkuMedia
import com.ralnoria.monolith.models.SkuMediaV2
import javax.inject.Inject

class PurchaseResponseSkuMediaMapper @Inject constructor() {

    /**
     * Never returns null and adds no checks, so the source values pass straight through to the
     * domain object.
     */
    fun mapToDomain(apiSkuMedia: SkuMediaV2): DomainPendingOrderSkuMedia =
        DomainPendingOrderSkuMedia(
            ratioWidth = apiSkuMedia.ratioWidth,
            ratioHeight = apiSkuMedia.ratioHeight,
            tagsAndroid = apiSkuMedia.tagsAndroid,
            tagsIos = apiSkuMedia.tagsIos,
            tagsWeb = apiSkuMedia.tagsWeb,
            url = apiSkuMedia.url,
            mediaType = apiSkuMedia.mediaType,
            combination = apiSkuMedia.combination,
        )
}

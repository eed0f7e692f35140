/*
 * Converts one included purchase-response entry into a pending-order SKU, or returns null when any
 * required attribute is missing. Each required field uses an elvis that throws, and the
 * surrounding try turns that throw into a null result. Only the description and add-on kind may be
 * absent without dropping the SKU.
 */
package com.ralnoria.data.purchase.repository.mapper

import com.ralnoria.basket.model.DomainPendingOrderSku
import com.ralnoria.data.datasources.monolith.purchasing.model.response.PurchaseResponseIncluded
import com.ralnoria.data.extensions.getOrLog
import com.ralnoria.models.DomainAddonType
import javax.inject.Inject

class PurchaseResponseSkuMapper @Inject constructor() {

    fun mapToDomain(
        apiSku: PurchaseResponseIncluded
    ): DomainPendingOrderSku? = try {
        DomainPendingOrderSku(
            id = apiSku.id,
            name = apiSku.attributes?.name ?: throw Exception("Sku name is null"),
            description = apiSku.attributes?.description,
            slug = apiSku.attributes?.slug ?: throw Exception("Sku slug is null"),
            singleOnly = apiSku.attributes?.singleOnly ?: throw Exception("Sku singleOnly is null"),
            bundleOnly = apiSku.attributes?.bundleOnly ?: throw Exception("Sku bundleOnly is null"),
            isAddon = apiSku.attributes?.isAddon ?: throw Exception("Sku isAddon is null"),
            addonKind = runCatching {
                // The raw add-on kind is matched against enum constant names ignoring case, and an
                // unknown kind gives null from find rather than an error. runCatching captures any
                // failure here and hands it to getOrLog, so it never reaches the outer catch.
                apiSku.attributes?.addonKind?.let { kind ->
                    DomainAddonType.values().find { variant -> variant.name.equals(kind, ignoreCase = true) }
                }
            }.getOrLog("There was an issue while parsing ${apiSku.attributes?.addonKind} to DomainAddonType"),
            collectionId = apiSku.attributes?.collectionId ?: throw Exception("Sku collectionId is null"),
        )
    } catch (e: Exception) {
        null
    }
}

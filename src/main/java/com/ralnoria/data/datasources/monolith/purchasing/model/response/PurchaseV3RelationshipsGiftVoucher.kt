/*
 * Moshi-serialized wrapper holding one optional gift voucher data entry under the JSON key "data",
 * which is null when absent.
 */
package com.ralnoria.data.datasources.monolith.purchasing.model.response

import com.ralnoria.monolith.models.PurchaseV3RelationshipsGiftVouchersDataInner
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)

data class PurchaseV3RelationshipsGiftVoucher (

    @Json(name = "data")
    val data: PurchaseV3RelationshipsGiftVouchersDataInner? = null

)

/*
 * Describes one error entry: the four shared fields are passed up to DefaultApiErrorData, while
 * id, kind and secondaryCode stay in this class and feed the addon check.
 */
package com.ralnoria.data.purchase.model

import com.ralnoria.data.io.network.error.model.DefaultApiErrorData
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ApiPurchaseErrorData(
    @Json(name = "code")
    override val code: String? = null,
    @Json(name = "detail")
    override val detail: String? = null,
    @Json(name = "status")
    override val status: Int? = null,
    @Json(name = "title")
    override val title: String? = null,
    @Json(name = "id")
    val id: String? = null,
    @Json(name = "kind")
    val kind: String? = null,
    @Json(name = "secondary_code")
    val secondaryCode: String? = null
) : DefaultApiErrorData(
    code = code,
    detail = detail,
    status = status,
    title = title
) {
    /**
     * True only when all five fields match exactly; any null or different value, such as status
     * 409 or a missing id, gives false.
     */
    val isAddonNotAvailableError: Boolean
        get() = code == "validationError"
                && id == "addon_sku"
                && kind == "not_available"
                && secondaryCode == "invalidOrder"
                && status == 400
}

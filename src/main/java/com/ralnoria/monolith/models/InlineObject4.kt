/*
 * Carries an optional list of InlineObject4ErrorsInner entries under the JSON key "errors".
 */
package com.ralnoria.monolith.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class InlineObject4 (
        @Json(name = "errors") val errors: List<InlineObject4ErrorsInner>? = null
) {
}

/*
 * Groups a list of SKU ids under an id; the other three fields have defaults.
 */
package com.ralnoria.models

data class SkuOrdering(
        val id: Int,
        val skuIds: List<Int>,
        val type: String = "",
        val typeValue: String = "",
        val userSegmentId: Int = 0
)

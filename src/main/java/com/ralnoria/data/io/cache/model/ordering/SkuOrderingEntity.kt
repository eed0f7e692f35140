/*
 * Room entity for table sku_ordering, one row per product id, holding an ordered list of SKU ids
 * with a type, type value and user segment; the List<Int> column can only be stored through a
 * registered type converter.
 */
package com.ralnoria.data.io.cache.model.ordering

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "sku_ordering")
data class SkuOrderingEntity(
    @PrimaryKey @ColumnInfo(name = "product_id") val id: Int,
    @ColumnInfo(name = "sku_ids") val skuIds: List<Int> = emptyList(),
    @ColumnInfo(name = "type") val type: String = "",
    @ColumnInfo(name = "type_value") val typeValue: String = "",
    @ColumnInfo(name = "user_segment_id") val userSegmentId: Int = 0
)

package com.ralnoria.data.io.cache.model.order

import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.room.TypeConverters
import com.ralnoria.data.io.cache.util.CacheConverters

/**
 * A row of the orders table keyed by id, so insertAll overwrites any row sharing an id. List
 * fields go through CacheConverters, since Room cannot store lists as columns directly.
 */
@Entity(tableName = "orders")
data class OrderEntity(
    @PrimaryKey val id: Int = 0,
    val recipientId: Int = 0,
    val skuId: Int = 0,
    @TypeConverters(CacheConverters::class)
    val addonIds: List<Int> = emptyList(),
    val totalPrice: Double = 0.0,
    val totalPricePreDiscount: Double = 0.0,
    @TypeConverters(CacheConverters::class)
    val deliveryIds: List<Int> = emptyList(),
    val nextDeliveryId: Int? = null,
    val createdDate: Long = 0L,
    val currency: String = "",
    val orderType: String = "",
    @TypeConverters(CacheConverters::class)
    val productMedia: List<String> = emptyList(),
    @TypeConverters(CacheConverters::class)
    val addonMedia: List<String> = emptyList(),
    val giftCardImageUrl: String? = null,
    val frequency: Int = 0,
    val state: String? = null,
    val isActive: Boolean = false,
    val isPaginated: Boolean = false,
    val shippingOptionId: Int? = null,
)

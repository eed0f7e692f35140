/*
 * Declares the Room database holding the SkuOrderingEntity and OrderEntity tables at schema
 * version 1, with one DAO accessor for each. Room generates the implementation.
 */
package com.ralnoria.data.io.cache

import androidx.room.Database
import androidx.room.RoomDatabase
import com.ralnoria.data.io.cache.dao.order.OrderDao
import com.ralnoria.data.io.cache.dao.ordering.SkuOrderingsDao
import com.ralnoria.data.io.cache.model.order.OrderEntity
import com.ralnoria.data.io.cache.model.ordering.SkuOrderingEntity

@Database(
    entities = [
        SkuOrderingEntity::class,
        OrderEntity::class
    ],
    version = 1
)
abstract class AppCache : RoomDatabase() {
    abstract fun orderDao(): OrderDao
    abstract fun skuOrderingDao(): SkuOrderingsDao
}

/*
 * Reads and writes cached orders through Room. The find queries return Flows that emit again
 * whenever the orders table changes, while deleteAll and insertAll suspend. insertAll replaces any
 * stored row whose id matches an incoming one.
 */
package com.ralnoria.data.io.cache.dao.order

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.ralnoria.data.io.cache.model.order.OrderEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface OrderDao {

    @Query("SELECT * FROM orders WHERE id IN (:ids)")
    fun findOrders(ids: List<Int>): Flow<List<OrderEntity>>

    @Query("SELECT * FROM orders WHERE id = :id")
    fun findOrder(id: Int): Flow<OrderEntity?>

    @Query("SELECT * FROM orders WHERE isActive = :isActive ORDER BY createdDate DESC")
    fun findOrdersByState(isActive: Boolean): Flow<List<OrderEntity>>

    /**
     * Uses isPaginated directly as the WHERE condition, so only flagged rows are returned, newest
     * createdDate first.
     */
    @Query("SELECT * FROM orders WHERE isPaginated ORDER BY createdDate DESC")
    fun findPaginatedOrders(): Flow<List<OrderEntity>>

    @Query("DELETE FROM orders")
    suspend fun deleteAll()

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(orders: List<OrderEntity>)
}

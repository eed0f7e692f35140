/*
 * Caches SKU orderings in Room, where they can be looked up by type or typeValue, counted, cleared
 * and bulk-replaced through suspend calls.
 */
package com.ralnoria.data.io.cache.dao.ordering

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.ralnoria.data.io.cache.model.ordering.SkuOrderingEntity

@Dao
interface SkuOrderingsDao {

    @Query(
        """
        SELECT * FROM sku_orderings
        WHERE (type = :type OR typeValue = :typeValue) AND sorting = 0
        ORDER BY position
    """
    )
    /**
     * Matches a row on either argument among rows with sorting 0, returns the first row by
     * position, or null when none match.
     */
    suspend fun findOrderingBy(type: String = "", typeValue: String = ""): SkuOrderingEntity?

    @Query("SELECT COUNT(*) FROM sku_orderings")
    suspend fun getEntityCount(): Int

    @Query("DELETE FROM sku_orderings")
    suspend fun deleteAll()

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(orderings: List<SkuOrderingEntity>)
}

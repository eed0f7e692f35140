package com.ralnoria.repository

import com.ralnoria.models.IDealBank

/**
 * Exposes the banks as a read-only, non-null list.
 */
interface IDealBanksRepository {
    val iDealBanks: List<IDealBank>
}

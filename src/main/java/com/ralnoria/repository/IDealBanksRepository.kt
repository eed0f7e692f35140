/*
 * Returns a list of IDealBank entries synchronously, without suspending.
 */
package com.ralnoria.repository

import com.ralnoria.models.IDealBank

interface IDealBanksRepository {
    fun getIDealBanks(): List<IDealBank>
}

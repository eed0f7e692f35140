/*
 * Resolves add-on ids to products held by the local DataManager.
 */
package com.ralnoria.data.datasources.addon

import com.ralnoria.data.datasources.runSuspend
import com.ralnoria.model.DataManager
import com.ralnoria.model.Product
import javax.inject.Inject

class LocalAddonSource @Inject constructor(
    private val dataManager: DataManager
) {

    suspend fun getAddons(addonIds: List<Number>): List<Product> = runSuspend {
        // Ids with no product are skipped, and the rest keep their input order.
        addonIds.mapNotNull { dataManager.getProduct(it) }
    }
}

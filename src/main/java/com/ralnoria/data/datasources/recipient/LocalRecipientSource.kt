/*
 * Reads recipients from DataManager inside runSuspend. It returns one recipient by id, or null,
 * and returns the full list with null entries removed.
 */
package com.ralnoria.data.datasources.recipient

import com.ralnoria.data.datasources.runSuspend
import com.ralnoria.model.DataManager
import com.ralnoria.model.Recipient
import javax.inject.Inject

class LocalRecipientSource @Inject constructor(
    private val dataManager: DataManager,
) {
    suspend fun getRecipient(id: Int): Recipient? = runSuspend { dataManager.getRecipient(id) }

    suspend fun getRecipients(): List<Recipient> = runSuspend {
        dataManager.recipients.filterNotNull()
    }
}

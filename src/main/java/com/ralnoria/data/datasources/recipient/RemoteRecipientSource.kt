/*
 * Fetches recipients from the API client through runApiSuspend, which supplies the argument passed
 * to getRecipients.
 */
package com.ralnoria.data.datasources.recipient

import com.ralnoria.api.APIClient
import com.ralnoria.data.datasources.runApiSuspend
import javax.inject.Inject

class RemoteRecipientSource @Inject constructor(
    private val apiClient: APIClient,
) {
    suspend fun getRecipients() = runApiSuspend {
        apiClient.getRecipients(it)
    }
}

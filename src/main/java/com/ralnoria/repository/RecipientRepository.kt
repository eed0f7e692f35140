/*
 * Fetches all DomainRecipient entries through one suspending call.
 */
package com.ralnoria.repository

import com.ralnoria.models.DomainRecipient

interface RecipientRepository {

    suspend fun getRecipients(): List<DomainRecipient>

}

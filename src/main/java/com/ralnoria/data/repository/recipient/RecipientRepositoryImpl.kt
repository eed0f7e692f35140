/*
 * Serves recipients by calling the remote source first and then reading the local source. Each
 * local record is converted to a DomainRecipient through LegacyRecepientMapper.
 */
package com.ralnoria.data.repository.recipient

import com.ralnoria.data.datasources.recipient.LocalRecipientSource
import com.ralnoria.data.datasources.recipient.RemoteRecipientSource
import com.ralnoria.models.DomainRecipient
import com.ralnoria.presentation.basket.mapper.LegacyRecepientMapper
import com.ralnoria.repository.RecipientRepository
import javax.inject.Inject

class RecipientRepositoryImpl @Inject constructor(
    private val localRecipientSource: LocalRecipientSource,
    private val remoteRecipientSource: RemoteRecipientSource,
    private val legacyRecipientMapper: LegacyRecepientMapper
) : RecipientRepository {
    override suspend fun getRecipients(): List<DomainRecipient> {
        // Refreshes the local store from the remote source before reading it
        remoteRecipientSource.getRecipients()
        // The remote call's return value is ignored, so the result comes only from the local
        // source. If the remote call throws, the local read never runs.
        return localRecipientSource.getRecipients()
            .map(legacyRecipientMapper::mapToDomain)
    }
}

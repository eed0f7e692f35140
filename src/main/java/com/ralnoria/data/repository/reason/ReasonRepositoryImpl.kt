/*
 * Fetches reasons of one fixed kind from RemoteReasonSource and converts them to DomainReason
 * values with ReasonApiMapper, which drops entries that lack an id or a name.
 */
package com.ralnoria.data.repository.reason

import com.ralnoria.data.datasources.reason.remote.RemoteReasonSource
import com.ralnoria.data.repository.reason.mapper.ReasonApiMapper
import com.ralnoria.models.DomainReason
import com.ralnoria.repository.ReasonRepository
import javax.inject.Inject

internal class ReasonRepositoryImpl @Inject constructor(
    private val remoteReasonSource: RemoteReasonSource,
    private val apiReasonApiMapper: ReasonApiMapper,
) :
    ReasonRepository {
    /**
     * This class keeps no cache, and the requested kind is always SUBSCRIPTION_DEACTIVATION.
     */
    override suspend fun getSubPauseReasons(): List<DomainReason> {
        return apiReasonApiMapper.mapFromApi(
            remoteReasonSource.getReasons(RemoteReasonSource.ReasonKind.SUBSCRIPTION_DEACTIVATION)
        )
    }
}

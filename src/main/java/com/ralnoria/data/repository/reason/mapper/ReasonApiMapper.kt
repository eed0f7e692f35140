/*
 * Converts an ApiReasons response into DomainReason values: it drops null entries and any entry
 * without an id or name, and returns an empty list when the data list is null.
 */
package com.ralnoria.data.repository.reason.mapper

import com.ralnoria.data.datasources.reason.remote.model.response.ApiReasons
import com.ralnoria.data.io.network.ApiMapper
import com.ralnoria.models.DomainReason
import javax.inject.Inject

@Suppress("USELESS_ELVIS")
internal class ReasonApiMapper @Inject constructor() : ApiMapper<ApiReasons, List<DomainReason>> {
    override fun mapFromApi(input: ApiReasons): List<DomainReason> {
        return input.data?.mapNotNull {
            it
        }?.filter { it.id != null && it.attributes?.name != null }
            ?.map {
                // A non-numeric id makes parseInt throw NumberFormatException. For example, an
                // entry with id "7", name "Moved" and visible null becomes DomainReason(7,
                // "Moved", false).
                DomainReason(
                    id = Integer.parseInt(it.id!!),
                    name = it.attributes?.name!!,
                    visible = it.attributes?.visible ?: false
                )
            } ?: emptyList()
    }
}

/*
 * Fetches the list of subscription pause reasons through one suspending call.
 */
package com.ralnoria.repository

import com.ralnoria.models.DomainReason

interface ReasonRepository {

    suspend fun getSubPauseReasons(): List<DomainReason>

}

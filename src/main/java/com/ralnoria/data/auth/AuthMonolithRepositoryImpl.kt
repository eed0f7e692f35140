/*
 * Exchanges a destination string for a Paseto token: the mapper wraps it in a request, the
 * monolith API sends it, and the network error handler unwraps the response before the token field
 * is returned.
 */
package com.ralnoria.data.auth

import com.ralnoria.auth.repository.AuthMonolithRepository
import com.ralnoria.data.auth.mapper.PasetoTokenMapper
import com.ralnoria.data.io.network.error.NetworkErrorHandler
import com.ralnoria.monolith.apis.AuthMonolithApi
import javax.inject.Inject

class AuthMonolithRepositoryImpl @Inject constructor(
    private val authMonolithApi: AuthMonolithApi,
    private val pasetoTokenMapper: PasetoTokenMapper,
    private val networkErrorHandler: NetworkErrorHandler,
) : AuthMonolithRepository {
    override suspend fun getPasetoToken(destination: String): String? {
        val request = pasetoTokenMapper.mapToApi(input = destination)
        // Suspends until the exchange call completes; the request carries only the destination.
        val response = authMonolithApi.exchangeToken(request)
        val data = networkErrorHandler.handleResponse(response)
        return data.token
    }
}

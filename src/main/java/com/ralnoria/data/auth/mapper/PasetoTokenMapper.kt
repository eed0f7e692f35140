/*
 * Wraps the input string unchanged in an ExchangeTokenRequest for the token exchange.
 */
package com.ralnoria.data.auth.mapper

import com.ralnoria.monolith.models.ExchangeTokenRequest
import javax.inject.Inject

class PasetoTokenMapper @Inject constructor() {
    fun mapToApi(input: String): ExchangeTokenRequest {
        return ExchangeTokenRequest(input)
    }
}

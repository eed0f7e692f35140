/*
 * Passes an order id and token straight to the preferences repository to obtain the subs
 * app-to-web URL, which may be null.
 */
package com.ralnoria.auth.usecase

import com.ralnoria.repository.PreferencesRepository

import javax.inject.Inject

class GetSubsAppToWebUrl @Inject constructor(
    private val preferencesRepository: PreferencesRepository,
) {
    operator fun invoke(orderId : Int, token: String): String? {
        return preferencesRepository.getSubsAppToWebUrl(orderId, token)
    }
}

/*
 * Immutable addresses screen state, replaced through copy; loading is assumed until the first
 * result.
 */
package com.ralnoria.presentation.main.account.details.addresses

import com.ralnoria.models.DomainRecipient

internal data class AccountAddressesViewState(
    val recipients: List<DomainRecipient> = listOf(),
    val isLoading: Boolean = true,
)

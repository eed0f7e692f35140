/*
 * Fetches countries from the repository, forcing a refresh on request. It returns an empty list
 * whenever that call throws or yields null.
 */
package com.ralnoria.usecases.products

import com.ralnoria.repository.CountryRepository

import javax.inject.Inject

class GetCountries @Inject constructor(
    private val countryRepository: CountryRepository
) {
    suspend operator fun invoke(forceRefresh: Boolean) = try {
        countryRepository.getCountries(forceRefresh)
    } catch (e: Throwable) {
        null
    } ?: emptyList()
}

/*
 * Copies a bank's code and display name between the cached and domain forms, field for field, in
 * both directions.
 */
package com.ralnoria.data.repository.basket.mapper

import com.ralnoria.data.datasources.basket.model.LocalIDealBank
import com.ralnoria.data.io.cache.util.CacheMapper
import com.ralnoria.models.IDealBank

import javax.inject.Inject

class LocalIDealBankMapper @Inject constructor() : CacheMapper<LocalIDealBank, IDealBank> {

    /**
     * Neither direction converts or checks values, so a round trip gives back the same code and
     * displayName values.
     */
    override fun mapFromCache(input: LocalIDealBank): IDealBank {
        return IDealBank(
            code = input.code,
            displayName = input.displayName
        )
    }

    override fun mapToCache(input: IDealBank): LocalIDealBank {
        return LocalIDealBank(
            code = input.code,
            displayName = input.displayName
        )
    }
}

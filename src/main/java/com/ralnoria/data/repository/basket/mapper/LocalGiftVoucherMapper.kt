/*
 * Converts gift vouchers between their cached and domain forms, copying every field and storing
 * the expiry date as text.
 */
package com.ralnoria.data.repository.basket.mapper

import com.ralnoria.basket.model.GiftVoucher
import com.ralnoria.data.datasources.basket.model.LocalGiftVoucher
import com.ralnoria.data.io.cache.util.CacheMapper

import java.time.LocalDate

import javax.inject.Inject

class LocalGiftVoucherMapper @Inject constructor() : CacheMapper<LocalGiftVoucher, GiftVoucher> {

    /**
     * LocalDate.parse expects ISO-8601 text, such as the output of LocalDate.toString in
     * mapToCache, and throws DateTimeParseException for any other format.
     */
    override fun mapFromCache(input: LocalGiftVoucher): GiftVoucher {
        return GiftVoucher(
            rewardId = input.rewardId,
            code = input.code,
            balance = input.balance,
            initialValue = input.initialValue,
            expiryDate = LocalDate.parse(input.expiryDate)
        )
    }

    /**
     * The expiry date is written with LocalDate.toString, which gives the ISO-8601 form that
     * mapFromCache parses back.
     */
    override fun mapToCache(input: GiftVoucher): LocalGiftVoucher {
        return LocalGiftVoucher(
            rewardId = input.rewardId,
            code = input.code,
            balance = input.balance,
            initialValue = input.initialValue,
            expiryDate = input.expiryDate.toString()
        )
    }
}

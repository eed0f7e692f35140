/*
 * Returns the delivery repository's server-side current time as a Date.
 */
package com.ralnoria.usecases.delivery

import com.ralnoria.repository.DeliveryRepository

import java.util.Date

import javax.inject.Inject

class ServerNowTime @Inject constructor(
        private val deliveryRepository: DeliveryRepository
) {

    operator fun invoke(): Date = deliveryRepository.serverNowTime()
}

/*
 * Returns the repository's DeviceData snapshot directly, with no caching or Result wrapping, so
 * any repository exception reaches the caller.
 */
package com.ralnoria.device.usecase

import com.ralnoria.device.model.DeviceData
import com.ralnoria.device.repository.DeviceRepository
import javax.inject.Inject

class GetDeviceDataUseCase @Inject constructor(
    private val deviceRepository: DeviceRepository
) {

    operator fun invoke(): DeviceData = deviceRepository.getDeviceData()
}

/*
 * Reports whether chat is shown in the mobile settings, and gives false when there are no
 * settings.
 */
package com.ralnoria.domain.usecase

import com.ralnoria.model.DataManager

import javax.inject.Inject

class IsLiveChatEnabledUseCase @Inject constructor(
    private val dataManager: DataManager
) {

    operator fun invoke(): Boolean {
        return dataManager.getMobileSettings()?.showChat ?: false
    }
}

/*
 * Returns mentionMeId from the mobile settings, or null when there are no settings.
 */
package com.ralnoria.domain.usecase

import com.ralnoria.model.DataManager

import javax.inject.Inject

class GetMentionMeIdUseCase @Inject constructor(
    val dataManager: DataManager
) {

    operator fun invoke(): String? = dataManager.getMobileSettings()?.mentionMeId
}

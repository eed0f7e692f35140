/*
 * Builds JoinRewardsData from four values read from the external configuration repository on every
 * call.
 */
package com.ralnoria.loyalty.usecase

import com.ralnoria.loyalty.model.JoinRewardsData
import com.ralnoria.repository.ExternalConfigsRepository
import javax.inject.Inject

class GetJoinRewardsData @Inject constructor(
    private val externalConfigsRepository: ExternalConfigsRepository,
) {
    /**
     * The arguments are positional, so their order must match the JoinRewardsData constructor;
     * nothing is cached or caught here.
     */
    operator fun invoke() = JoinRewardsData(externalConfigsRepository.getJoinRewardsPoints(), externalConfigsRepository.getJoinRewardsEarningPoints(), externalConfigsRepository.getJoinRewardsEarningValue(), externalConfigsRepository.getJoinRewardsVoucherValue())
}

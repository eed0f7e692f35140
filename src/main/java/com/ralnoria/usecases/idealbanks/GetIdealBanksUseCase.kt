/*
 * Returns the list of iDEAL banks from its repository unchanged; it does no filtering, sorting or
 * error wrapping.
 */
package com.ralnoria.usecases.idealbanks

import com.ralnoria.models.IDealBank
import com.ralnoria.repository.IDealBanksRepository
import javax.inject.Inject

class GetIdealBanksUseCase @Inject constructor(
    private val iDealBanksRepository: IDealBanksRepository
) {

    operator fun invoke(): List<IDealBank> {
        return iDealBanksRepository.getIDealBanks()
    }
}

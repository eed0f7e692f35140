/*
 * Exposes the iDEAL bank list, calling the use case only on the first read of idealBanks and
 * caching that result.
 */
package com.ralnoria.ui.pay.banks

import androidx.lifecycle.ViewModel

import com.ralnoria.models.IDealBank
import com.ralnoria.usecases.idealbanks.GetIdealBanksUseCase

import javax.inject.Inject

class BanksViewModel @Inject constructor(
    val getIdealBanksUseCase: GetIdealBanksUseCase,
) : ViewModel() {
    val idealBanks: List<IDealBank> by lazy { getIdealBanksUseCase() }

}

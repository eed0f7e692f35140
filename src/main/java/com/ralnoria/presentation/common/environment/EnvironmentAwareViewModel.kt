/*
 * View model for EnvironmentAwareActivity's overlay decisions. Both getters query their use cases
 * on each read and cache nothing.
 */
package com.ralnoria.presentation.common.environment

import androidx.lifecycle.ViewModel
import com.ralnoria.device.usecase.GetDeviceDataUseCase
import com.ralnoria.usecases.environment.IsProduction
import javax.inject.Inject

class EnvironmentAwareViewModel @Inject constructor(
    private val isProduction: IsProduction,
    private val getDeviceDataUseCase: GetDeviceDataUseCase,
) : ViewModel() {
    val isDebug: Boolean
        get() = getDeviceDataUseCase().isDebug

    /**
     * Any non-production environment counts as staging here.
     */
    val isStaging: Boolean
        get() = !isProduction()
}

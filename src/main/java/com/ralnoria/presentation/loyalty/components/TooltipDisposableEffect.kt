package com.ralnoria.presentation.loyalty.components

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.Job

// Hides the rewards tooltip when the effect leaves the composition.
class TooltipDisposableEffect(
    private val tooltipTimerJob: MutableState<Job?>,
    private val shouldShowTooltipDelegate: MutableState<Boolean>,
) : DisposableEffectResult {
    /**
     * Runs when the effect leaves composition or its keys change; the timer job and show flag both
     * go to hideTooltip.
     */
    override fun dispose() {
        hideTooltip(tooltipTimerJob, shouldShowTooltipDelegate)
    }
}

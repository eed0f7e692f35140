/*
 * Runs the onboarding image carousel. startImagesRotation starts a loop in viewModelScope that
 * moves selectedPage forward every two seconds. After the last image it goes back to the first.
 * selectedPage is Compose state, so composables that read it recompose on each step.
 */
package com.ralnoria.presentation.onboarding

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ralnoria.R
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class OnboardingScreenViewModel @Inject constructor() : ViewModel() {

    var selectedPage by mutableStateOf(0)
    private var rotationJob: Job? = null
    val images = listOf(
        R.drawable.onboarding_first,
        R.drawable.onboarding_second,
        R.drawable.onboarding_third
    )

    fun startImagesRotation() {
        // The old job is cancelled first, so a second call restarts the timer instead of running
        // two loops that each advance the page.
        rotationJob?.cancel()
        rotationJob = viewModelScope.launch {
            moveToNextPage()
        }
    }

    private suspend fun moveToNextPage() {
        delay(ONBOARDING_ROTATION_TIME)
        // Wraps around: with three images lastIndex is 2, so page 2 goes back to 0.
        selectedPage =
            if (selectedPage == images.lastIndex) 0
            else selectedPage + 1
        // This calls itself without end. The loop stops only when its coroutine is cancelled.
        moveToNextPage()
    }

    override fun onCleared() {
        rotationJob?.cancel()
        rotationJob = null
        super.onCleared()
    }

    companion object {
        private const val ONBOARDING_ROTATION_TIME = 2000L
    }
}

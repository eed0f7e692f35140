package com.ralnoria.presentation.main.whatsnew

import com.ralnoria.preferences.model.PushPreference
import kotlinx.coroutines.flow.update

internal suspend fun HomeViewModel.handlePushOptInChangeTriggered(optedIn: Boolean) {
    // Opting in only requests permission; state and preference are left unchanged here.
    if (optedIn) {
        events.emit(HomeEvent.RequestPushPermission)
    } else {
        _viewState.update { it.copy(isOptedInToPush = false) }
        updatePushPreference(PushPreference.UNSUBSCRIBED)
    }
}

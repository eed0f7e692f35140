/*
 * Backs the account screen by holding the login status as Compose state, which the UI updates by
 * calling refreshLogin. Each user-info refresh is wrapped in two one-shot events, so the UI can
 * show and hide progress. Analytics events go to the Heap tracker. The opened-screen event is sent
 * at most once per instance, while the other two tracking calls send on every call.
 */
package com.ralnoria.presentation.main.account

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ralnoria.common.User
import com.ralnoria.presentation.common.events.singleShotEvent
import com.ralnoria.presentation.heap.event.HeapMentionMeEvent
import com.ralnoria.presentation.heap.event.HeapViewHelpAndFaqsScreenEvent
import com.ralnoria.presentation.heap.event.bottombar.HeapAccountOpenedEvent
import com.ralnoria.presentation.heap.tracker.HeapTracker
import com.ralnoria.presentation.utils.trackHeap
import com.ralnoria.usecases.auth.RefreshUserInfo
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import timber.log.Timber
import javax.inject.Inject

@HiltViewModel
class AccountViewModel @Inject constructor(
    private val heapTracker: HeapTracker,
    private val ioDispatcher: CoroutineDispatcher,
    private val refreshUserInfoUseCase: RefreshUserInfo
) : ViewModel() {

    /**
     * Used to prevent tracking HeapAccountOpenedEvent multiple times
     */
    private var accountOpenedAlreadyTracked: Boolean = false

    /**
     * Holds the logged in status, updated through [refreshLogin]
     */
    var isLoggedIn by mutableStateOf(User.isLoggedIn())
        private set

    val viewEvent by singleShotEvent<AccountEvent>()

    fun refreshLogin() {
        val newLoggedIn = User.isLoggedIn()
        if (newLoggedIn != isLoggedIn) {
            isLoggedIn = newLoggedIn
        }
    }

    fun refreshUserInfo(isComingFromAuthentication: Boolean) {
        viewModelScope.launch(ioDispatcher) {
            viewEvent.emit(AccountEvent.RefreshingUserInfo)

            // When isComingFromAuthentication is true the use case is skipped, yet both events
            // still go out, so collectors always see the same start and finish pair.
            if (!isComingFromAuthentication) {
                // A failed refresh is only logged and does not stop UserInfoRefreshed from being
                // emitted.
                refreshUserInfoUseCase()
                    .onFailure { Timber.e(it, "Failed to refresh user info") }
            }

            viewEvent.emit(AccountEvent.UserInfoRefreshed)
        }
    }

    fun trackAccountOpened() {
        // The flag lives only as long as this ViewModel, so a new instance tracks the opening
        // again.
        if (accountOpenedAlreadyTracked) return
        trackHeap(heapTracker, HeapAccountOpenedEvent())
        // Set after tracking, so if trackHeap throws, the flag stays false and a later call tries
        // again.
        accountOpenedAlreadyTracked = true
    }

    fun trackViewHelpAndFaqs() {
        trackHeap(heapTracker, HeapViewHelpAndFaqsScreenEvent())
    }

    fun trackMentionMe() {
        trackHeap(heapTracker, HeapMentionMeEvent())
    }

    /**
     * Emitted by refreshUserInfo in fixed order: RefreshingUserInfo first, UserInfoRefreshed last.
     */
    sealed interface AccountEvent {
        object RefreshingUserInfo : AccountEvent
        object UserInfoRefreshed : AccountEvent
    }
}

/*
 * Runs auth-screen actions as fire-and-forget coroutines on the injected dispatcher inside
 * viewModelScope, so they are cancelled when the ViewModel is cleared. The only held state is the
 * checkout flag, which reads false until fetchFeatureFlags completes successfully. The other
 * methods forward tab taps and error messages to the tracker or invoke the clear-fetch-date and
 * logout use cases, returning before that work finishes.
 */
package com.ralnoria.presentation.auth

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.ralnoria.presentation.heap.event.HeapErrorMessageThrownEvent
import com.ralnoria.presentation.heap.event.HeapLoginTabTappedEvent
import com.ralnoria.presentation.heap.event.HeapRegisterTabTappedEvent
import com.ralnoria.presentation.heap.state.helper.HeapStateHelper
import com.ralnoria.presentation.heap.tracker.HeapTracker
import com.ralnoria.usecases.auth.Logout
import com.ralnoria.usecases.orders.ClearActiveOrdersFetchDate
import com.ralnoria.usecases.purchase.IsNewCheckoutEnabled

import javax.inject.Inject

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

import timber.log.Timber

class SignViewModel @Inject constructor(
    private val ioDispatcher: CoroutineDispatcher,
    private val heapTracker: HeapTracker,
    private val heapStateHelper: HeapStateHelper,
    private val clearActiveOrdersFetchDateUseCase: ClearActiveOrdersFetchDate,
    private val logoutUseCase: Logout,
    private val isNewCheckoutEnabledUseCase: IsNewCheckoutEnabled
) : ViewModel() {

    /**
     * Stays false on failure; the read-only view below exposes it without letting callers emit.
     */
    private val _isNewCheckout = MutableStateFlow(false)
    val isNewCheckout: StateFlow<Boolean> = _isNewCheckout

    fun fetchFeatureFlags() {
        viewModelScope.launch(ioDispatcher) {
            // A failure is only logged, which leaves the previous value in place; nothing is
            // retried.
            isNewCheckoutEnabledUseCase()
                .onSuccess { _isNewCheckout.emit(it) }
                .onFailure { Timber.e(it, "Failed to fetch checkout flag") }
        }
    }

    fun trackErrorMessageThrown(title: String?, message: String) {
        viewModelScope.launch(ioDispatcher) {
            // The event receives the helper along with the nullable title and the message.
            heapTracker.track(
                HeapErrorMessageThrownEvent(
                    heapStateHelper,
                    title,
                    message
                )
            )
        }
    }

    fun trackLoginTabTapped() {
        viewModelScope.launch(ioDispatcher) {
            heapTracker.track(HeapLoginTabTappedEvent())
        }
    }

    fun trackRegisterTabTapped() {
        viewModelScope.launch(ioDispatcher) {
            heapTracker.track(HeapRegisterTabTappedEvent())
        }
    }

    fun clearActiveOrdersFetchDate() {
        viewModelScope.launch(ioDispatcher) {
            clearActiveOrdersFetchDateUseCase()
        }
    }

    /**
     * Callers get no result or completion signal, so a follow-up action cannot assume logout has
     * finished.
     */
    fun logout() {
        viewModelScope.launch(ioDispatcher) {
            logoutUseCase()
        }
    }

}

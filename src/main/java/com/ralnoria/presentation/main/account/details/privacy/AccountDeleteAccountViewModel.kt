/*
 * Runs account deletion as a small state machine held in Compose state. A call to deleteAccount
 * while Idle only moves to PromptConfirmation. A later call outside Idle runs the DeleteAccount
 * use case on the injected dispatcher, passing the server's current time. The result then sets
 * Deleted, or returns the state to Idle. declinePromptConfirmation goes back to Idle without
 * deleting. The screen reads viewState, and the two track methods only send analytics events
 * without changing the state.
 */
package com.ralnoria.presentation.main.account.details.privacy

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ralnoria.presentation.common.dates.formatToISO8601
import com.ralnoria.presentation.heap.event.HeapDeleteAccountEvent
import com.ralnoria.presentation.heap.event.HeapViewDeleteAccountScreenEvent
import com.ralnoria.presentation.heap.tracker.HeapTracker
import com.ralnoria.presentation.utils.trackHeap
import com.ralnoria.usecases.auth.DeleteAccount
import com.ralnoria.usecases.delivery.ServerNowTime
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch

class AccountDeleteAccountViewModel @Inject constructor(
  private val heapTracker: HeapTracker,
  private val deleteAccount: DeleteAccount,
  private val serverNowTime: ServerNowTime,
  private val ioDispatcher: CoroutineDispatcher,
) : ViewModel() {
  /**
   * Backed by mutableStateOf, so composables that read it recompose when it changes, and only this
   * class can assign it.
   */
  var viewState by mutableStateOf(AccountDeletionViewState())
    private set

  /**
   * When idle, asks the user for confirmation first; otherwise deletes the account
   * and moves to [AccountDeletionState.Deleted], or back to [AccountDeletionState.Idle] on failure.
   */
  fun deleteAccount() {
    if (viewState.isIdle()) {
      viewState = viewState.copy(accountDeletionState = AccountDeletionState.PromptConfirmation)
      return
    }

    viewModelScope.launch(ioDispatcher) {
      viewState = viewState.copy(isLoading = true)

      // The deletion time comes from the server clock and is formatted as ISO 8601, not taken from
      // the device clock.
      val deleteAtEndTimestamp = serverNowTime().formatToISO8601()

      val result = deleteAccount(deleteAtEndTimestamp)
      result.onSuccess {
        viewState = viewState.copy(isLoading = false, accountDeletionState = AccountDeletionState.Deleted)
      }
      // Failure resets to Idle, so the next deleteAccount call asks for confirmation again.
      result.onFailure {
        viewState = viewState.copy(isLoading = false, accountDeletionState = AccountDeletionState.Idle)
      }
    }
  }

  fun declinePromptConfirmation() {
    viewState = viewState.copy(accountDeletionState = AccountDeletionState.Idle)
  }

  fun trackDeleteAccount() {
    trackHeap(heapTracker, HeapDeleteAccountEvent())
  }

  fun trackViewDeleteAccount() {
    trackHeap(heapTracker, HeapViewDeleteAccountScreenEvent())
  }

  sealed class AccountDeletionState {
    object PromptConfirmation : AccountDeletionState()
    object Idle : AccountDeletionState()
    object Deleted : AccountDeletionState()
  }

  data class AccountDeletionViewState(
    val isLoading: Boolean = false,
    val accountDeletionState: AccountDeletionState = AccountDeletionState.Idle,
  ) {
    /**
     * Comparing with == works here because each state is a singleton object.
     */
    fun isIdle() = accountDeletionState == AccountDeletionState.Idle
    fun isInPromptConfirmation() = accountDeletionState == AccountDeletionState.PromptConfirmation
    fun isDeleted() = accountDeletionState == AccountDeletionState.Deleted
  }
}

/*
 * Drives the help screen. It loads contact links, chat availability and the app version into one
 * view state, then turns user intents into one-off navigation actions or dialog flags. The first
 * collection of viewState triggers prepareState, which fills the state on the IO dispatcher.
 * intent routes each tap to a handler that logs an analytics event and reads the current state.
 * When a link is missing or chat is off, the handler sets a dialog flag instead of emitting an
 * action, and the matching dismiss intent clears that flag.
 */
package com.ralnoria.ui.menu.help

import android.net.Uri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ralnoria.device.usecase.GetDeviceDataUseCase
import com.ralnoria.presentation.common.events.singleShotEvent
import com.ralnoria.presentation.heap.event.help.HeapCallUsTappedEvent
import com.ralnoria.presentation.heap.event.help.HeapChatToUsTappedEvent
import com.ralnoria.presentation.heap.event.help.HeapGetHelpFastTappedEvent
import com.ralnoria.presentation.heap.tracker.HeapTracker
import com.ralnoria.presentation.libraries.support.SupportLibrary
import com.ralnoria.presentation.utils.trackHeap
import com.ralnoria.settings.usecases.GetAllSettings
import com.ralnoria.usecases.remote_configuration.feature_flags.GetIxvoTecFeatureFlag
import com.ralnoria.utils.stateWith
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class HelpViewModel @Inject constructor(
  private val heapTracker: HeapTracker,
  private val getIxvoTecFeatureFlag: GetIxvoTecFeatureFlag,
  private val supportLibrary: SupportLibrary,
  private val getAllSettings: GetAllSettings,
  private val getDeviceDataUseCase: GetDeviceDataUseCase,
  private val ioDispatcher: CoroutineDispatcher
) : ViewModel() {

  /**
   * isLoading starts true so the screen shows loading until prepareState finishes. All other
   * fields default to null or false, which the handlers treat as unavailable.
   */
  data class HelpViewState(
    val canShowChat: Boolean = false,
    val isIxvoTecEnabled: Boolean = false,
    val callUri: Uri? = null,
    val helpUrl: String? = null,
    val email: String? = null,
    val appVersion: String? = null,
    val showChatNotAvailableDialog: Boolean = false,
    val showErrorDialog: Boolean = false,
    val isLoading: Boolean = true
  )

  sealed interface HelpAction {
    data class LaunchCall(val callUri: Uri) : HelpAction
    data class LaunchHelpWebPage(val readButtonUrl: String) : HelpAction
    data object LaunchIxvoTecChat : HelpAction
    /**
     * Carries the injected SupportLibrary so the receiver of the action can open chat through it.
     */
    data class LaunchZendeskChat(val supportLibrary: SupportLibrary) : HelpAction
  }

  sealed interface HelpIntent {
    data object OnCallUsClicked : HelpIntent
    data object OnChatToUsClicked : HelpIntent
    data object OnHelpFastClicked : HelpIntent
    data object OnChatNotAvailableDialogDismissed : HelpIntent
    data object OnErrorDialogDismissed : HelpIntent
  }

  /**
   * Guards onStart so prepareState runs only once, even if viewState is collected again later.
   */
  private var hasInitialised = false
  private val _viewState = MutableStateFlow(HelpViewState())
  val viewState: StateFlow<HelpViewState> =
    _viewState.stateWith(viewModelScope) {
      it.onStart {
        if (!hasInitialised) {
          prepareState()
          hasInitialised = true
        }
      }
    }

  val viewAction by singleShotEvent<HelpAction>()

  fun intent(intent: HelpIntent) {
    when (intent) {
      HelpIntent.OnCallUsClicked -> handleCallUsClicked()
      HelpIntent.OnChatToUsClicked -> handleChatToUsClicked()
      HelpIntent.OnHelpFastClicked -> handleHelpFastClicked()
      HelpIntent.OnChatNotAvailableDialogDismissed -> handleChatNotAvailableDialogDismissed()
      HelpIntent.OnErrorDialogDismissed -> handleErrorDialogDismissed()
    }
  }

  private fun prepareState() {
    viewModelScope.launch(ioDispatcher) {
      _viewState.update { it.copy(isLoading = true) }
      val deviceData = getDeviceDataUseCase()
      // A failed settings fetch gives null here, so each derived field below falls back to null or
      // false. The matching taps then show a dialog instead of launching anything.
      val settings = getAllSettings().getOrNull()
      val mobileSettings = settings?.mobileSettings
      val externalLinks = settings?.externalLinks
      _viewState.update { state ->
        // The flag is fetched inside update, so a retried update fetches it again
        val ixvoTecFlag = getIxvoTecFeatureFlag().getOrNull()
        // A missing or failed flag counts as disabled, which routes chat to the Zendesk path.
        val isIxvoTecEnabled = ixvoTecFlag?.isVariant() ?: false
        // For example, a phone value 0123 becomes the URI tel:0123, and a help centre value h
        // becomes the URL h?embeddedInApp=true.
        state.copy(
          canShowChat = mobileSettings?.showChat ?: false,
          isIxvoTecEnabled = isIxvoTecEnabled,
          callUri = externalLinks?.phone?.let { Uri.parse("tel:$it") },
          helpUrl = externalLinks?.helpCentre?.let { "$it?embeddedInApp=true" },
          email = externalLinks?.email,
          appVersion = deviceData.appVersion,
        )
      }
      // Short pause before the loading state is cleared
      delay(400)
      // Runs whether or not the fetches succeeded, so the screen never stays stuck on loading.
      _viewState.update { it.copy(isLoading = false) }
    }
  }

  private fun handleCallUsClicked() {
    trackHeap(heapTracker, HeapCallUsTappedEvent())
    // Reads the latest state, so a tap before prepareState has filled callUri shows the error
    // dialog.
    viewState.value.callUri?.let { callUri ->
      emitAction(HelpAction.LaunchCall(callUri))
    } ?: run {
      _viewState.update { it.copy(showErrorDialog = true) }
    }
  }

  private fun handleChatToUsClicked() {
    trackHeap(heapTracker, HeapChatToUsTappedEvent())
    val canShowChat = viewState.value.canShowChat
    val isIxvoTecEnabled = viewState.value.isIxvoTecEnabled
    // Chat needs showChat from settings. The feature flag only chooses which chat opens, not
    // whether one does.
    if (canShowChat) {
      if (isIxvoTecEnabled) {
        emitAction(HelpAction.LaunchIxvoTecChat)
      } else {
        emitAction(HelpAction.LaunchZendeskChat(supportLibrary))
      }
    } else {
      // Display error if unable to show chat
      _viewState.update { it.copy(showChatNotAvailableDialog = true) }
    }
  }

  private fun handleHelpFastClicked() {
    trackHeap(heapTracker, HeapGetHelpFastTappedEvent())
    // As with calls, a null helpUrl (settings failed or had no help centre) shows the generic
    // error dialog.
    viewState.value.helpUrl?.let { url ->
      emitAction(HelpAction.LaunchHelpWebPage(url))
    } ?: run {
      _viewState.update { it.copy(showErrorDialog = true) }
    }
  }

  private fun handleChatNotAvailableDialogDismissed() {
    _viewState.update { it.copy(showChatNotAvailableDialog = false) }
  }

  private fun handleErrorDialogDismissed() {
    _viewState.update { it.copy(showErrorDialog = false) }
  }

  private fun emitAction(action: HelpAction) {
    // Emits from a new coroutine so intent stays non-suspending. Emissions still pending are
    // cancelled when viewModelScope ends.
    viewModelScope.launch { viewAction.emit(action) }
  }
}

/*
 * Builds the view state for a chat widget. When viewState is first collected, prepareState runs on
 * the injected dispatcher, guarded by hasInitialised. It reads the user, the mobile settings and a
 * remote feature flag, then writes them into the mutable state in a single update. A missing user
 * or missing settings leave those fields null and the widget disabled.
 */
package com.ralnoria.presentation.chat

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ralnoria.auth.usecase.GetUser
import com.ralnoria.models.remote_configuration.RemoteFeatureFlag
import com.ralnoria.settings.usecases.GetAllSettings
import com.ralnoria.usecases.remote_configuration.feature_flags.GetIxvoTecFeatureFlag
import com.ralnoria.utils.LocaleProvider
import com.ralnoria.utils.stateWith
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class DGChatViewModel @Inject constructor(
    private val getAllSettings: GetAllSettings,
    private val localeProvider: LocaleProvider,
    private val getIxvoTecFeatureFlag: GetIxvoTecFeatureFlag,
    private val getUser: GetUser,
    private val ioDispatcher: CoroutineDispatcher
) : ViewModel() {

    private val _viewState = MutableStateFlow(DGChatViewState())

    // The state is loaded once, when the flow is first collected.
    val viewState: StateFlow<DGChatViewState> = _viewState.stateWith(viewModelScope) {
        it.onStart {
            // hasInitialised is set right after the launch, not when loading finishes, so a later
            // collection does not start a second load even while the first is still running.
            if (!hasInitialised) {
                prepareState()
                hasInitialised = true
            }
        }
    }

    private var hasInitialised = false

    private fun prepareState() {
        viewModelScope.launch(ioDispatcher) {
            val user = getUser().getOrNull()
            val settings = getAllSettings().getOrNull()?.mobileSettings

            // Chat is enabled only when settings have showChat true and the flag is a Default in
            // its variant; a failed or null flag result makes it false, e.g. showChat true with a
            // null flag gives false.
            _viewState.update {
                it.copy(
                    isEnabled = settings?.showChat == true && getIxvoTecFeatureFlag().getOrNull().let { flag ->
                        flag is RemoteFeatureFlag.Default && flag.isVariant()
                    },
                    widgetId = settings?.ixvoTecWidgetId,
                    brand = "bloom_and_wild",
                    locale = localeProvider.getAppLocale(),
                    email = user?.email,
                    name = user?.fullName
                )
            }
        }
    }

    /**
     * The defaults describe the state shown before loading completes: chat off, no widget id, an
     * empty brand and the device default locale.
     */
    data class DGChatViewState(
        val isEnabled: Boolean = false,
        val widgetId: String? = null,
        val brand: String = "",
        val locale: Locale = Locale.getDefault(),
        val email: String? = null,
        val name: String? = null,
    )
}

/*
 * Holds main-screen state: the first-run result, the selected bottom tab, one-off bottom bar
 * events, a new-checkout flag and debug settings. fetchFirstRun and fetchFeatureFlags launch on
 * the injected dispatcher and push results into private MutableStateFlows that are exposed
 * read-only, with first-run exposed as LiveData. Debug settings come from a use-case flow that is
 * shared while subscribed. setNewInAppLanguageTag applies the locale, marks products for refresh,
 * sets the shipping country from the tag and then records the tag in the debug settings.
 */
package com.ralnoria.ui

import androidx.appcompat.app.AppCompatDelegate
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.core.os.LocaleListCompat
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import com.ralnoria.debug.model.DebugSettings
import com.ralnoria.debug.usecase.GetDebugSettingsUseCase
import com.ralnoria.debug.usecase.UpdateDebugSettingsUseCase
import com.ralnoria.flags.usecase.IsFirstRun
import com.ralnoria.presentation.common.events.singleShotEvent
import com.ralnoria.presentation.main.navbar.MainScreenTab
import com.ralnoria.shipping_country.usecase.SetShippingCountry
import com.ralnoria.ui.products.ProductsFragment
import com.ralnoria.usecases.purchase.IsNewCheckoutEnabled
import java.util.concurrent.atomic.AtomicBoolean
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import timber.log.Timber

class MainViewModel @Inject constructor(
    private val isFirstRun: IsFirstRun,
    private val isNewCheckoutEnabledUseCase: IsNewCheckoutEnabled,
    private val setShippingCountryUseCase: SetShippingCountry,
    getDebugSettingsUseCase: GetDebugSettingsUseCase,
    private val updateDebugSettingsUseCase: UpdateDebugSettingsUseCase,
    private val ioDispatcher: CoroutineDispatcher
) : ViewModel() {

    /**
     * Null means not fetched yet, so observers see null until fetchFirstRun emits.
     */
    private val _firstRunStatus = MutableStateFlow<Boolean?>(null)
    val firstRunStatus: LiveData<Boolean?> = _firstRunStatus.asLiveData()

    //region ----------------------------------- Bottom bar --------------------------------------
    var selectedTab: MainScreenTab by mutableStateOf(MainScreenTab.Shop)

    val bottomBarEvent by singleShotEvent<BottomBarEvent>()
    //endregion Bottom bar ------------------------------------------------------------------------

    private val noConnectionErrorDisplayed = AtomicBoolean(false)
    /**
     * Returns the AtomicBoolean itself, so callers can read or flip it, for example with
     * compareAndSet(false, true) to show the error only once.
     */
    fun isNoConnectionErrorDisplayed() = noConnectionErrorDisplayed

    private val _isNewCheckout = MutableStateFlow(false)
    val isNewCheckout: StateFlow<Boolean> = _isNewCheckout

    // Falls back to default settings when the settings flow cannot be obtained
    private val debugSettingsSource =
        getDebugSettingsUseCase()
            .getOrElse { MutableStateFlow(DebugSettings()) }

    /**
     * Upstream collection stays active for 5 seconds after the last subscriber leaves, and the
     * value is a default DebugSettings() until the source emits.
     */
    val debugSettings: StateFlow<DebugSettings> =
        debugSettingsSource
            .stateIn(
                scope = viewModelScope,
                started = SharingStarted.WhileSubscribed(5_000),
                initialValue = DebugSettings()
            )

    fun fetchFirstRun() {
        viewModelScope.launch(ioDispatcher) {
            _firstRunStatus.emit(isFirstRun())
        }
    }

    /**
     * Launched because emit on the event suspends.
     */
    fun showFavoriteTooltip() {
        viewModelScope.launch {
            bottomBarEvent.emit(BottomBarEvent.ShowFavoriteTooltip)
        }
    }

    fun fetchFeatureFlags() {
        viewModelScope.launch(ioDispatcher) {
            // A failure is only logged, so _isNewCheckout keeps its previous value, which is false
            // if it was never set.
            val isNewCheckoutEnabledResult = isNewCheckoutEnabledUseCase()
            isNewCheckoutEnabledResult
                .onSuccess { _isNewCheckout.emit(it) }
                .onFailure { Timber.e(it, "Failed to fetch checkout flag") }
        }
    }

    /**
     * Suspends until every step finishes, in this order: locale, force-refresh flag, shipping
     * country, then the debug settings write.
     */
    suspend fun setNewInAppLanguageTag(languageTag: String) {
        AppCompatDelegate.setApplicationLocales(LocaleListCompat.forLanguageTags(languageTag))
        ProductsFragment.mForceRefresh = true
        setShippingCountryUseCase(languageTag)
        // Reads the settings from the source flow, so this works with or without a collector.
        val currentDebugSettings = debugSettingsSource.first()
        // The nested copy changes only previousInAppLanguageTag and keeps every other setting, so
        // a tag of "de" ends up stored there.
        val newDebugSetting = currentDebugSettings.copy(
            inAppLocaleSettings = currentDebugSettings.inAppLocaleSettings.copy(
                previousInAppLanguageTag = languageTag
            )
        )
        updateDebugSettingsUseCase(newDebugSetting)
    }
}

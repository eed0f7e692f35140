/*
 * Backs a delivery-country picker screen, keeping its state in a MutableStateFlow that is exposed
 * as viewState. When viewState collection starts, it records a screen-view event and loads the
 * shipping countries, marking the one that is currently stored as selected. Picking a different
 * country first updates the state and then, on ioDispatcher, persists the choice, cancels the
 * purchase and refreshes the Stripe account id through the new or old checkout path. It then
 * records an analytics event. Finally, depending on early experiments before or after the change,
 * it either emits a one-off action or sets the products refresh flag.
 */
package com.ralnoria.ui.menu.deliverycountry

import androidx.annotation.VisibleForTesting
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ralnoria.basket.usecase.CancelPurchase
import com.ralnoria.data.extensions.getOrLog
import com.ralnoria.payment_method.usecase.FetchStripeAccountId
import com.ralnoria.presentation.common.events.SingleShotEvent
import com.ralnoria.presentation.common.events.singleShotEvent
import com.ralnoria.presentation.heap.event.HeapDeliveryCountryChangedEvent
import com.ralnoria.presentation.heap.event.HeapViewDeliveryCountryScreenEvent
import com.ralnoria.presentation.heap.tracker.HeapTracker
import com.ralnoria.presentation.utils.trackHeap
import com.ralnoria.shipping_country.usecase.GetCurrentShippingCountry
import com.ralnoria.shipping_country.usecase.SetShippingCountry
import com.ralnoria.ui.menu.deliverycountry.models.ViewCountry
import com.ralnoria.ui.menu.deliverycountry.models.mappers.ViewCountryMapper
import com.ralnoria.ui.products.ProductsFragment
import com.ralnoria.usecases.products.GetShippingCountries
import com.ralnoria.usecases.products.GetStripeAccountID
import com.ralnoria.usecases.purchase.IsNewCheckoutEnabled
import com.ralnoria.usecases.remote_configuration.feature_flags.GetNewCheckoutFeatureFlag
import com.ralnoria.usecases.remote_configuration.feature_flags.GetSearchFeatureFlag
import com.ralnoria.utils.stateWith
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.update
import timber.log.Timber

class DeliveryCountryPickerViewModel @Inject constructor(
    private val getShippingCountries: GetShippingCountries,
    private val getCurrentShippingCountry: GetCurrentShippingCountry,
    private val setShippingCountry: SetShippingCountry,
    private val getStripeAccountID: GetStripeAccountID,
    private val cancelPurchase: CancelPurchase,
    private val viewCountryMapper: ViewCountryMapper,
    private val heapTracker: HeapTracker,
    private val ioDispatcher: CoroutineDispatcher,
    private val isNewCheckoutEnabled: IsNewCheckoutEnabled,
    private val fetchStripeAccountId: FetchStripeAccountId,
    private val getNewCheckoutFeatureFlag: GetNewCheckoutFeatureFlag,
    private val getSearchFeatureFlag: GetSearchFeatureFlag,
) : ViewModel() {

    /**
     * All writes go through update, so the country load and a selection can each change their own
     * fields without overwriting the other's.
     */
    private val _viewState: MutableStateFlow<DeliveryCountryPickerViewState> =
        MutableStateFlow(DeliveryCountryPickerViewState())

    val viewState: StateFlow<DeliveryCountryPickerViewState> =
        _viewState.stateWith(viewModelScope) {
            // These run when collection of the wrapped flow starts, not when the ViewModel is
            // built.
            it.onStart {
                trackViewDeliveryCountry()
                fetchCountries()
            }
        }

    /**
     * One-off navigation signals, kept apart from viewState so they are not replayed as state.
     */
    val action: SingleShotEvent<DeliveryCountryPickerAction> by singleShotEvent()

    fun intent(action: DeliveryCountryPickerIntent) {
        when (action) {
            is DeliveryCountryPickerIntent.OnCountrySelected -> onCountrySelected(
                action.viewCountry
            )
        }
    }

    @VisibleForTesting
    internal suspend fun fetchCountries() {
        // Suspends the caller until the mapped countries are stored, with the use cases running on
        // ioDispatcher.
        withContext(ioDispatcher) {
            // A missing stored country leaves currentCountryId null, so usually no country matches
            // and selectedCountry becomes null.
            val currentCountryId = getCurrentShippingCountry().getOrLog(
                "There is no shipping country selected")?.code
            getShippingCountries()
                .map {
                    viewCountryMapper.mapFromDomain(it)
                }
                .also { countries ->
                    _viewState.update { state ->
                        state.copy(
                            countries = countries,
                            selectedCountry = countries.firstOrNull { it.id == currentCountryId }
                        )
                    }
                }
        }
    }

    private fun onCountrySelected(viewCountry: ViewCountry) {
        // Re-tapping the selected country does nothing, while with no selection any tap goes on.
        val isSameCountry = viewState.value.selectedCountry?.let { viewCountry.id == it.id } ?: false
        if (isSameCountry) {
            return
        }

        viewModelScope.launch(ioDispatcher) {
            // The new selection and the loading flag are shown before the slower calls begin.
            _viewState.update {
                it.copy(
                    isLoading = true,
                    selectedCountry = viewCountry
                )
            }

            // Flags are read both before and after the change, so a country entering or leaving an
            // early experiment both count.
            val isInEarlyExperimentBeforeCountryChange = isAnyEarlyExperimentRunning()
            setShippingCountry(viewCountry.id)
            val isInEarlyExperimentAfterCountryChange = isAnyEarlyExperimentRunning()

            // A failed cancel is only logged, and the country change still completes.
            cancelPurchase().getOrLog("Failed to cancel purchase")

            // If the check fails, the old checkout path is used.
            val isNewCheckout = isNewCheckoutEnabled().getOrDefault(false)
            if (isNewCheckout) {
                fetchStripeAccountId(viewCountry.id)
            } else {
                getStripeAccountID(viewCountry.id)
            }
            trackDeliveryCountryChanged()
            // Loading is cleared whatever the Stripe calls returned, since their results are not
            // read.
            _viewState.update {
                it.copy(
                    isLoading = false,
                )
            }

            // An early experiment on either side of the change needs a full reload; otherwise only products refresh
            val isInEarlyExperiment =
                isInEarlyExperimentBeforeCountryChange || isInEarlyExperimentAfterCountryChange
            if (isInEarlyExperiment) {
                action.emit(DeliveryCountryPickerAction.CountryChanged)
            } else {
                // Written from the ioDispatcher coroutine rather than the main thread.
                ProductsFragment.mForceRefresh = true
            }
        }
    }

    private suspend fun isAnyEarlyExperimentRunning(): Boolean {
        val isRunningEarlyExperimentOnNewCheckout = getNewCheckoutFeatureFlag().getOrNull()
        val isRunningEarlyExperimentOnSearch = getSearchFeatureFlag().getOrNull()
        Timber.v("Checking for early experiments: ${listOf(isRunningEarlyExperimentOnNewCheckout, isRunningEarlyExperimentOnSearch).mapNotNull { it?.experimentName }}")
        // A flag result with a non-null experimentName gives true, while failed lookups (null) or
        // null names give false.
        return listOf(isRunningEarlyExperimentOnNewCheckout, isRunningEarlyExperimentOnSearch)
            .any { it?.experimentName != null }
    }

    private fun trackDeliveryCountryChanged() {
        trackHeap(heapTracker, HeapDeliveryCountryChangedEvent())
    }

    /**
     * Exposed for tests and otherwise called only from the viewState onStart hook.
     */
    @VisibleForTesting
    internal fun trackViewDeliveryCountry() {
        trackHeap(heapTracker, HeapViewDeliveryCountryScreenEvent())
    }
}

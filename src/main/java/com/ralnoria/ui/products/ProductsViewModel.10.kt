package com.ralnoria.ui.products

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.ralnoria.models.remote_configuration.RemoteFeatureFlag
import com.ralnoria.preferences.model.EmailPreference
import com.ralnoria.preferences.usecase.GetOptInEmailPreference
import com.ralnoria.presentation.heap.HeapProductFindingMethod
import com.ralnoria.presentation.heap.event.HeapExperimentActiveEvent
import com.ralnoria.presentation.heap.state.HeapStateManager
import com.ralnoria.presentation.heap.tracker.HeapTracker
import com.ralnoria.presentation.utils.getOrLog
import com.ralnoria.presentation.utils.trackHeap
import com.ralnoria.shipping_country.usecase.GetMultiOrderDiscount
import com.ralnoria.tracking.model.ErrorEvent
import com.ralnoria.tracking.usecase.TrackEvent
import com.ralnoria.usecases.auth.GetLoyaltyMembershipId
import com.ralnoria.usecases.remote_configuration.feature_flags.GetCheckoutIterationFeatureFlag
import com.ralnoria.usecases.remote_configuration.feature_flags.GetNewCheckoutFeatureFlag
import com.ralnoria.usecases.remote_configuration.feature_flags.GetSearchFeatureFlag
import com.ralnoria.usecases.remote_configuration.feature_flags.IsRewardsDoublePointsEnabled
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

@HiltViewModel
@Suppress("LongParameterList", "TooManyFunctions")
class ProductsViewModel @Inject constructor(
    private val isRewardsDoublePointsEnabledUseCase: IsRewardsDoublePointsEnabled,
    private val getMultiOrderDiscount: GetMultiOrderDiscount,
    private val getNewCheckoutFeatureFlag: GetNewCheckoutFeatureFlag,
    private val getLoyaltyMembershipId: GetLoyaltyMembershipId,
    private val trackEvent: TrackEvent,
    private val getOptInEmailPreference: GetOptInEmailPreference,
    private val getSearchFeatureFlagUseCase: GetSearchFeatureFlag,
    private val getCheckoutIterationFeatureFlagUseCase: GetCheckoutIterationFeatureFlag,
    private val heapTracker: HeapTracker,
    private val ioDispatcher: CoroutineDispatcher,
    private val mainDispatcher: CoroutineDispatcher
) : ViewModel() {

    companion object

    private var aboutProductId: Number? = null
    private val mutex = Mutex()
    private val _isNewCheckout: MutableStateFlow<Boolean> = MutableStateFlow(false)
    private val isNewCheckout: LiveData<Boolean> = _isNewCheckout.asLiveData()

    private val _isCheckoutIterationEnabled: MutableStateFlow<Boolean> = MutableStateFlow(false)

    /**
     * asLiveData collects from the flow only while the LiveData is observed, so the value can
     * still be null. Null reads as false.
     */
    fun isNewCheckoutEnabled(): Boolean = isNewCheckout.value ?: false

    /**
     * Flags are fetched one after another. A null flag counts as not in the variant everywhere
     * below.
     */
    private suspend fun fetchFeatureFlags() {
        val checkoutFeatureFlag =
            getOrLog(
                result = getNewCheckoutFeatureFlag.invoke(),
                tag = "Failed to fetch checkout flag"
            )
        val checkoutIterationFeatureFlag =
            getOrLog(
                result = getCheckoutIterationFeatureFlagUseCase.invoke(),
                tag = "Failed to fetch checkout iteration flag"
            )
        val searchFlag =
            getOrLog(
                result = getSearchFeatureFlagUseCase.invoke(),
                tag = "Failed to fetch search flag"
            )

        handleNewCheckoutFlag(
            newCheckoutFeatureFlag = checkoutFeatureFlag,
            checkoutIterationFeatureFlag = checkoutIterationFeatureFlag
        )
        handleSearchFlag(searchFlag)

        val flagsToTrack =
            listOfNotNull(
                checkoutFeatureFlag,
                checkoutIterationFeatureFlag,
                searchFlag.takeIf { checkoutFeatureFlag?.isVariant == true }
            )

        trackExperimentActive(flagsToTrack)
    }

    private fun handleNewCheckoutFlag(
        newCheckoutFeatureFlag: RemoteFeatureFlag.Default?,
        checkoutIterationFeatureFlag: RemoteFeatureFlag.Default?
    ) {
        // New checkout is on if either flag is in its variant. The iteration flag alone also turns
        // it on.
        _isNewCheckout.update {
            (newCheckoutFeatureFlag?.isVariant == true) ||
                (checkoutIterationFeatureFlag?.isVariant == true)
        }
        _isCheckoutIterationEnabled.update { checkoutIterationFeatureFlag?.isVariant == true }
    }

    private fun handleSearchFlag(flag: RemoteFeatureFlag.Default?) {
        setSearchEnabled(flag?.isVariant == true)
    }

    private fun trackExperimentActive(flags: List<RemoteFeatureFlag.Default?>) {
        // Flags without an experiment name are never reported.
        flags.forEach { flag ->
            if (flag?.experimentName != null) {
                trackHeap(heapTracker, HeapExperimentActiveEvent(flag))
            }
        }
    }

    fun fetchOptInEmailPreference(): EmailPreference = getOptInEmailPreference()

    internal fun trackExceptionThrown(e: Exception, message: String) {
        // This is fire-and-forget on ioDispatcher. It is tied to viewModelScope, so it is
        // cancelled if the ViewModel is cleared first.
        viewModelScope.launch(ioDispatcher) {
            trackEvent.invoke(
                ErrorEvent.ExceptionThrown(
                    exception = e,
                    metadata = ErrorEvent.ExceptionThrown.Metadata(
                        extras = mapOf("message" to message)
                    )
                )
            )
        }
    }

    fun setDoubleRewardPointsStatus() {
        viewModelScope.launch(ioDispatcher) {
            val isRewardsPointsDoubleEnabled =
                getOrLog(
                    result = isRewardsDoublePointsEnabledUseCase.invoke(),
                    tag = "Failed to fetch rewards double points flag"
                )
            // A false or null flag disables double points without looking up the membership ID.
            if (isRewardsPointsDoubleEnabled != true) return@launch setRewardsDoublePointsEnabled(false)
            val membershipId =
                getOrLog(
                    result = getLoyaltyMembershipId.invoke(),
                    tag = "Failed to fetch membership ID"
                )

            // Double points need both the flag and a non-null membership ID.
            setRewardsDoublePointsEnabled(membershipId != null)
        }
    }


    private suspend fun updateProducts(updateBlock: () -> Unit) {
        // Use a mutex to protect against multiple threads updating products
        // at the same time. If multiple threads call this method, only the
        // first one will be allowed in the critical section at a time
        // while other threads wait for their turn
        mutex.withLock {
            // The lock is held across the switch to mainDispatcher, so each block finishes on the
            // main thread before the next caller's block starts.
            withContext(mainDispatcher) {
                updateBlock()
            }
        }
    }

    fun setHeapProductFindingMethod(
        productId: Number,
        isTitleGrid: Boolean
    ) {
        // Direct access wins over the title grid check. Equality on Number compares boxed types,
        // so an Int and a Long with the same value do not match.
        when {
            // The product is the one already loaded, so it was reached directly
            aboutProductId != null && aboutProductId == productId -> HeapStateManager.Product.productFindingMethod.set(HeapProductFindingMethod.DirectAccess)
            isTitleGrid -> HeapStateManager.Product.productFindingMethod.set(HeapProductFindingMethod.WhatsNew)
            else -> HeapStateManager.Product.productFindingMethod.set(HeapProductFindingMethod.Carousel)
        }
    }

    sealed interface SnackbarEvent {
        data class MultiorderDiscountApplied(
            val multiOrderDiscount: String
        ) : SnackbarEvent
    }
}

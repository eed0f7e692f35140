/*
 * Backs the payment-method screen, where the user picks a card or Google Pay and applies or
 * removes discount codes and gift vouchers. All screen data lives in viewState, and three LiveData
 * flags sit beside it for the progress dialog, the error dialog and Google Pay visibility.
 * checkScreenPreconditions is the entry point: once Google Pay setup reports readiness, it loads
 * membership, claimed rewards and the Google Pay flag into the state. refreshFromBasket rebuilds
 * prices and the discount list from Basket after every code change. The add and remove flows wrap
 * their use cases with the progress dialog, error reporting and Heap or Braze tracking.
 */
package com.ralnoria.ui.pay.cards

import androidx.activity.ComponentActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ralnoria.api.BWAppboyEvents
import com.ralnoria.basket.usecase.AddCode
import com.ralnoria.basket.usecase.RemoveCode
import com.ralnoria.basket.usecase.UpdatePendingPurchase
import com.ralnoria.common.BWGoogleAnalytics
import com.ralnoria.common.BWPreferences
import com.ralnoria.common.parse
import com.ralnoria.loyalty.model.LoyaltyMembership
import com.ralnoria.loyalty.usecase.GetLoyaltyPoints
import com.ralnoria.model.Basket
import com.ralnoria.model.Card
import com.ralnoria.model.DataManager
import com.ralnoria.models.PendingPurchaseScreen
import com.ralnoria.presentation.checkout.CheckoutFooterState
import com.ralnoria.presentation.common.dispatchers.MainDispatcher
import com.ralnoria.presentation.common.price.PriceFormatter
import com.ralnoria.presentation.heap.event.HeapErrorMessageThrownEvent
import com.ralnoria.presentation.heap.event.HeapExperimentActiveEvent
import com.ralnoria.presentation.heap.event.HeapViewPaymentDetailsScreenEvent
import com.ralnoria.presentation.heap.event.rewards.HeapCodeAppliedAttemptEvent
import com.ralnoria.presentation.heap.event.rewards.HeapCodeAppliedSuccessEvent
import com.ralnoria.presentation.heap.event.rewards.HeapOpenModalToAddRewardsVoucherEvent
import com.ralnoria.presentation.heap.state.helper.HeapStateHelper
import com.ralnoria.presentation.heap.tracker.HeapTracker
import com.ralnoria.presentation.libraries.payment.PaymentLibrary
import com.ralnoria.presentation.pay.discount.model.DiscountType
import com.ralnoria.presentation.pay.discount.model.ViewDiscount
import com.ralnoria.presentation.utils.getOrLog
import com.ralnoria.referrals.usecases.IsFriendReferralEnabled
import com.ralnoria.ui.defaultDiscountAmount
import com.ralnoria.usecases.auth.GetLoyaltyMembershipId
import com.ralnoria.usecases.payment.GetAvailablePaymentMethods
import com.ralnoria.usecases.remote_configuration.feature_flags.GetGooglePayFeatureFlag
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * Each asynchronous step runs in viewModelScope. The state only changes through copies of the
 * current CardsViewState, so every update keeps the fields it does not touch.
 */
class CardsViewModel @Inject constructor(
    private val getAvailablePaymentMethods: GetAvailablePaymentMethods,
    private val getLoyaltyMembershipId: GetLoyaltyMembershipId,
    private val addCode: AddCode,
    private val removeCode: RemoveCode,
    private val basket: Basket,
    private val heapTracker: HeapTracker,
    private val heapStateHelper: HeapStateHelper,
    private val ioDispatcher: CoroutineDispatcher,
    @MainDispatcher private val mainDispatcher: CoroutineDispatcher,
    private val updatePendingPurchase: UpdatePendingPurchase,
    private val paymentLibrary: PaymentLibrary,
    private val getGooglePayFeatureFlag: GetGooglePayFeatureFlag,
    private val dataManager: DataManager,
    private val getLoyaltyPoints: GetLoyaltyPoints,
    private val isFriendReferralEnabledUseCase: IsFriendReferralEnabled,
    private val priceFormatter: PriceFormatter,
) : ViewModel() {

    /**
     * Set to true at the start of applyDiscount and removeDiscounts and back to false after their
     * onFinish callback has run.
     */
    val showProgressDialog: MutableLiveData<Boolean> by lazy { MutableLiveData<Boolean>(false) }
    /**
     * Carries the failure together with a flag telling the observer whether to track it in Heap.
     * applyDiscount passes false because it sends its own error event that includes the entered
     * code.
     */
    val errorDialog: MutableLiveData<ErrorDialogData?> by lazy { MutableLiveData<ErrorDialogData?>(null) }
    /**
     * Stays false until setScreenPreconditions posts its result, so getDisplayPaymentMethods
     * leaves out Google Pay until then.
     */
    val displayGooglePay: MutableLiveData<Boolean> by lazy { MutableLiveData<Boolean>(false) }

    /**
     * One shared Google Pay entry, appended after the saved cards whenever Google Pay is
     * displayed.
     */
    private val googlePayCard: Card = Card.createGooglePay(null)

    /**
     * Built once at construction with the enabled methods from the use case. The private setter
     * means only this class replaces the LiveData, and every later update copies its current
     * value.
     */
    var viewState: MutableLiveData<CardsViewState> = MutableLiveData(
        CardsViewState(
            enabledPaymentMethods = getAvailablePaymentMethods()
        )
    )
        private set

    /**
     * Returns a new read-only list: saved cards in DataManager order, then Google Pay. For
     * example, two saved cards with displayGooglePay true give three entries with Google Pay
     * third.
     */
    fun getDisplayPaymentMethods(): List<Card> {
        val result = mutableListOf<Card>()
        result.addAll(dataManager.cards)
        if (displayGooglePay.value == true) result.add(googlePayCard)
        return result.toList()
    }

    /**
     * Assigning value rather than posting it means callers must be on the main thread, which holds
     * inside viewModelScope coroutines.
     */
    private fun showError(e: Exception, trackHeap: Boolean = true) {
        errorDialog.value = ErrorDialogData(e, trackHeap)
    }

    /**
     * Wraps any Throwable that is not an Exception, so the dialog data always holds an Exception.
     */
    private fun showError(t: Throwable, trackHeap: Boolean = true) =
        if (t is Exception) showError(t, trackHeap) else showError(Exception(t), trackHeap)

    /**
     * Refreshes the basket view only after the pending purchase update succeeds; a failure is only
     * logged and the state is left as it was.
     */
    fun fetchPurchaseData() {
        viewModelScope.launch {
            val result = updatePendingPurchase()
            result.onSuccess {
                refreshFromBasket()
            }
            result.onFailure { Timber.e(it) }
        }
    }

    /**
     * Reads the totals from Basket, formats them, and posts the footer prices, loyalty points and
     * applied discounts in one state copy.
     */
    fun refreshFromBasket() {
        viewModelScope.launch {
            val totalPrice = Basket.getTotalPrice()
            val originalTotalPrice = Basket.getOriginalTotalPrice()
            // The list holds the stored discount code first, if there is one, then one entry per
            // basket gift voucher showing its formatted balance.
            val addedDiscounts = mutableListOf<ViewDiscount>().apply {
                viewDiscount?.let { discount -> add(discount) }
                addAll(
                    basket.giftVouchers.map {
                        ViewDiscount(
                            priceFormatter.formatPrice(it.balance),
                            it.code,
                            DiscountType.GIFT_VOUCHER
                        )
                    }
                )
            }.toList()

            // The post is skipped if viewState holds no value.
            withState { state ->
                viewState.postValue(
                    state.copy(
                        footerState = state.footerState.copy(
                            formattedPrice = priceFormatter.formatPrice(totalPrice),
                            formattedOriginalPrice = priceFormatter.formatPrice(originalTotalPrice),
                            totalLoyaltyPoints = Basket.totalLoyaltyPoints,

                            ),
                        addedDiscounts = addedDiscounts,
                    ),
                )
            }
            // Copies the rewards-availability answer into the basket so that code outside this
            // screen can read it.
            basket.areRewardsAvaialble = viewState.value?.areMoreRewardsAvailable() ?: false
        }
    }

    @JvmOverloads
    fun applyDiscount(code: String, removeCredit: Boolean = false, onFinish: (() -> Unit)? = null) {
        viewModelScope.launch {
            showProgressDialog.value = true
            // When credit must be dropped, the preference is cleared and the pending purchase is
            // updated before the code is added. If that update fails, the error is shown and the
            // code is not applied.
            if (removeCredit) {
                BWPreferences.setUseCredit(false)
                val result = updatePendingPurchase()
                result.exceptionOrNull()?.let {
                    showError(it)
                    return@launch
                }
            }

            // The attempt is tracked before addCode runs, so failed codes are counted as well.
            BWGoogleAnalytics.trackEvent(Basket.analyticsLabel, "checkoutApplySpecialCode")
            trackCodeAppliedAttempt(code)
            val result = addCode(code)

            result.onSuccess {
                // The reward id is copied onto the voucher first, then the view is refreshed.
                // refreshFromBasket starts its own coroutine, so the lines after it do not wait
                // for the refresh.
                addRewardDataToBasket(code)
                refreshFromBasket()
                trackCodeAppliedSuccess(code)
                BWAppboyEvents.eventSpecialCodeAdded(code, true)
            }
            result.onFailure {
                showError(it, trackHeap = false)
                // parse turns the failure into a title and message for the Heap error event, which
                // also records the entered code.
                val error = it.parse()
                trackErrorMessageThrown(error.title, error.message, code = code)
                BWAppboyEvents.eventSpecialCodeAdded(code, false)
            }

            // onFinish runs on the main dispatcher after the success or failure handling and
            // before the progress dialog is hidden.
            onFinish?.let {
                withContext(mainDispatcher) {
                    it()
                }
            }
            showProgressDialog.value = false
        }
    }

    // Copies the id of the matching reward onto the gift voucher with the new code
    private fun addRewardDataToBasket(newCode: String) {
        // Matches on the exact code. If availableRewards is still empty, for instance before
        // setScreenPreconditions has finished, or the code is not a claimed reward, the basket
        // vouchers are left unchanged.
        withState { state ->
            val reward = state.availableRewards?.firstOrNull { it.code == newCode }
            if (reward == null) return@withState
            basket.giftVouchers =
                basket.giftVouchers.map { if (it.code == newCode) it.copy(rewardId = reward.id) else it }
        }
    }

    /**
     * Delegates to removeDiscounts with a one-element list.
     */
    @JvmOverloads
    fun removeDiscount(code: String, onFinish: (() -> Unit)? = null) =
        removeDiscounts(listOf(code), onFinish)

    /**
     * The codes come from the gift vouchers in the current view state, so a voucher that is in the
     * basket but has not yet been refreshed into addedDiscounts is not removed.
     */
    @JvmOverloads
    fun removeAllGiftVouchers(onFinish: (() -> Unit)? = null) =
        removeDiscounts(viewGiftVouchers.map { it.code }, onFinish)

    /**
     * Codes are removed one after another. A failure shows an error but does not stop the loop, so
     * with three codes and two failures the dialog shows the later one. The view is refreshed
     * whatever the outcome.
     */
    private fun removeDiscounts(codes: List<String>, onFinish: (() -> Unit)? = null) = viewModelScope.launch {
        showProgressDialog.value = true
        codes.forEach { code ->
            val result = removeCode(code)
            result.onFailure {
                showError(Exception(it))
            }
        }

        refreshFromBasket()

        onFinish?.let {
            withContext(mainDispatcher) {
                it()
            }
        }
        showProgressDialog.value = false
    }

    // Tracking
    private fun trackCodeAppliedAttempt(
        codeEntered: String,
    ) {
        // Each tracking call runs in its own coroutine so that it does not hold up the caller.
        viewModelScope.launch {
            heapTracker.track(
                HeapCodeAppliedAttemptEvent(
                    codeEntered = codeEntered
                )
            )
        }
    }

    // Tracking
    private fun trackCodeAppliedSuccess(
        codeApplied: String,
    ) {
        // Looks up the claimed reward with this code to attach its id and balance. For a plain
        // code that is not a reward, both stay null and the event carries only the code.
        val code =
            viewState.value?.availableRewards?.find { it.code == codeApplied }

        viewModelScope.launch {
            heapTracker.track(
                HeapCodeAppliedSuccessEvent(
                    heapStateHelper = heapStateHelper,
                    voucherId = code?.id,
                    voucherCode = codeApplied,
                    voucherBalance = code?.availableBalance
                )
            )
        }
    }

    /**
     * title may be null; code is only given when the error came from entering a code.
     */
    @JvmOverloads
    fun trackErrorMessageThrown(
        title: String?,
        message: String,
        code: String? = null,
    ) {
        viewModelScope.launch {
            heapTracker.track(
                HeapErrorMessageThrownEvent(
                    heapStateHelper = heapStateHelper,
                    errorTitle = title,
                    errorMessage = message,
                    codeEntered = code
                )
            )
        }
    }

    private fun trackViewPaymentDetailsScreen(
        googlePayShown: Boolean,
        googlePayEnabled: Boolean,
        rewardsAvailable: Boolean,
    ) {
        viewModelScope.launch {
            // Reads the basket card when the coroutine runs. defaultPaymentMethod is the
            // lowercased name of its type, or null when no card is set.
            val cardType = basket.card?.cardType
            heapTracker.track(
                HeapViewPaymentDetailsScreenEvent(
                    heapStateHelper = heapStateHelper,
                    rewardsAvailable = rewardsAvailable,
                    googlePayShown = googlePayShown,
                    googlePayEnabled = googlePayEnabled,
                    defaultPaymentMethod = cardType?.name?.lowercase()
                )
            )
        }
    }

    fun trackOpenModalToAddRewardsVoucher() {
        viewModelScope.launch {
            heapTracker.track(HeapOpenModalToAddRewardsVoucherEvent())
        }
    }

    /**
     * Runs on ioDispatcher. A failure is only logged and leaves the state unchanged.
     */
    fun updatePurchase() {
        viewModelScope.launch(ioDispatcher) {
            val result = updatePendingPurchase()
            result.exceptionOrNull()?.let { Timber.e(it, "An error has happened while updating the pending purchase.") }
        }
    }

    /**
     * setScreenPreconditions runs from the onReady callback. If setup throws, the flow continues
     * with Google Pay treated as not ready.
     */
    fun checkScreenPreconditions(activity: ComponentActivity) {
        try {
            paymentLibrary.setupGooglePay(
                activity = activity,
                onReady = { isGooglePayReady -> setScreenPreconditions(isGooglePayReady = isGooglePayReady) },
                onError = { }
            )
        } catch (e: Exception) {
            Timber.e(e, "An error has happened while setting up Google Pay.")
            setScreenPreconditions(isGooglePayReady = false)
        }
    }

    /**
     * Evaluated again on every read; the result is not cached.
     */
    val isFriendReferralEnabled: Boolean
        get() = isFriendReferralEnabledUseCase()

    /**
     * Each of the three lookups turns a failure into null and logs it, so the state is still
     * updated when one of them fails.
     */
    private fun setScreenPreconditions(isGooglePayReady: Boolean) {
        viewModelScope.launch {
            val membership: String? = getLoyaltyMembershipId().getOrLog("Failed to fetch membership ID")
            val vouchers: LoyaltyMembership? = getLoyaltyPoints().getOrLog("Failed to fetch loyalty points")

            val availableRewards = vouchers?.claimedRewards.orEmpty()
            val googlePayFlag = getGooglePayFeatureFlag().getOrLog("Failed to fetch google pay flag")

            // Google Pay is shown only when the device is ready and the flag is in its variant.
            // For example, ready with a null flag gives false.
            val shouldDisplayGooglePay = (isGooglePayReady && googlePayFlag?.isVariant() == true)

            // The experiment event is sent whenever the flag loads, whether or not Google Pay
            // turned out to be ready.
            googlePayFlag?.let {
                heapTracker.track(HeapExperimentActiveEvent(remoteFeatureFlag = it))
            }

            displayGooglePay.postValue(shouldDisplayGooglePay)

            // A membership id turns on both the loyalty footer and the rewards-member flag. A
            // missing points response leaves availableRewards empty.
            withState { state ->
                viewState.postValue(
                    state.copy(
                        footerState = state.footerState.copy(
                            displayLoyalty = membership != null,
                        ),
                        isRewardsMember = membership != null,
                        availableRewards = availableRewards
                    )
                )

                trackViewPaymentDetailsScreen(
                    googlePayShown = shouldDisplayGooglePay,
                    googlePayEnabled = isGooglePayReady,
                    rewardsAvailable = state.areMoreRewardsAvailable()
                )
            }
        }
    }

    fun shouldSkipScreen() = Basket.shouldSkipScreen(PendingPurchaseScreen.CARD)

    /**
     * True for a customer with fewer than two orders when the card screen is not skipped. For
     * example, an ordersSize of 1 on a shown screen gives true.
     */
    private fun isNewOrder() =
        Basket.ordersSize < 2 && shouldSkipScreen().not()

    /**
     * Replaces the card when none is set or the order counts as new. Saved cards come before
     * Google Pay, and an empty list sets the card to null.
     */
    fun setDefaultPaymentMethod() {
        if (basket.card == null || isNewOrder()) basket.card = getDisplayPaymentMethods().firstOrNull()
    }

    fun setNextEnabled(value: Boolean) {
        // Uses value rather than postValue, so it must be called on the main thread and the change
        // is visible at once.
        withState { state ->
            viewState.value = state.copy(
                footerState = state.footerState.copy(
                    nextEnabled = value,
                ),
            )
        }
    }

    /**
     * Rebuilt on every read from the stored discount code; null when no code is stored.
     */
    private val viewDiscount: ViewDiscount?
        get() = BWPreferences.getDiscountCode()?.let {
            // The amount shown is the one the last lookup of the stored code gave (defaultDiscountAmount).
            ViewDiscount(
                amount = defaultDiscountAmount.toString(),
                code = it
            )
        }

    /**
     * Both lists are derived from the current view state, so they reflect the last refresh and not
     * the basket directly.
     */
    private val viewGiftVouchers: List<ViewDiscount> get() = viewState.value?.addedDiscounts?.filter { it.type == DiscountType.GIFT_VOUCHER } ?: emptyList()
    private val appliedDiscounts: List<ViewDiscount> get() = viewState.value?.addedDiscounts ?: emptyList()

    /**
     * Codes are returned in addedDiscounts order, with the stored code first.
     */
    fun getAppliedDiscountCodes() = appliedDiscounts.map { it.code }

    fun areGiftVouchersApplied() = viewState.value?.addedDiscounts?.any { it.type == DiscountType.GIFT_VOUCHER } ?: false

    /**
     * Falls back to a default state when viewState is empty, whereas withState skips its block in
     * that case.
     */
    private fun currentState(): CardsViewState = viewState.value ?: CardsViewState()

    /**
     * The block's return value is discarded; the type parameter only lets lambdas end in any
     * expression.
     */
    private fun <T> withState(block: (CardsViewState) -> T) {
        viewState.value?.let { block(it) }
    }

    /**
     * Replaces both flags synchronously, so it must be called on the main thread.
     */
    fun updateCardState(
        paypalSetup: Boolean,
        cardAdded: Boolean,
    ) {
        val state = currentState()
        viewState.value = state.copy(paypalSetup = paypalSetup, cardAdded = cardAdded)
    }
}

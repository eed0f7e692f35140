/*
 * Holds the Compose state for a checkout discount panel and turns user actions on codes, vouchers
 * and account credit into backend calls. Public entry points set a loading state first, then
 * launch work on ioDispatcher through the private internalApplyCode, internalRemoveCode and
 * internalUpdateCredit helpers. Each helper returns its Result so callers can chain steps and stop
 * on failure. A success emits an UpdatePurchase event with the mapped purchase and leaves loading
 * as it is, because setPurchaseData is where a non-loading purchase resets it to Idle. A failure
 * resets loading itself and shows either viewState.discountError or a DiscountError or
 * UncombinableDiscounts event.
 */
package com.ralnoria.presentation.checkout.basket.paymentSheet.discount

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ralnoria.auth.usecase.GetCredit
import com.ralnoria.basket.model.DomainCode
import com.ralnoria.basket.model.GiftVoucher
import com.ralnoria.basket.model.PurchaseState
import com.ralnoria.basket.model.error.DiscountError
import com.ralnoria.basket.usecase.AddCode
import com.ralnoria.basket.usecase.RemoveCode
import com.ralnoria.basket.usecase.UpdatePurchaseCredit
import com.ralnoria.models.error.BackendException
import com.ralnoria.presentation.checkout.CheckoutViewModel
import com.ralnoria.presentation.checkout.PurchaseDiscountsUpdater
import com.ralnoria.presentation.checkout.basket.paymentSheet.model.ViewDiscount
import com.ralnoria.presentation.checkout.basket.paymentSheet.model.mapper.ViewDiscountMapper
import com.ralnoria.presentation.checkout.model.mapper.ViewCheckoutPurchaseMapper
import com.ralnoria.presentation.common.events.SingleShotEvent
import com.ralnoria.presentation.common.events.singleShotEvent
import com.ralnoria.presentation.utils.getOrLog
import com.ralnoria.referrals.usecases.IsFriendReferralEnabled
import com.ralnoria.tracking.model.CheckoutEvent
import com.ralnoria.tracking.model.ErrorEvent
import com.ralnoria.tracking.usecase.TrackEvent
import com.ralnoria.tracking.usecase.TrackScreen
import com.ralnoria.usecases.environment.GetMentionMeReferredUrl
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch

class DiscountsViewModel @Inject constructor(
    private val ioDispatcher: CoroutineDispatcher,
    private val getCredit: GetCredit,
    private val getMentionMeReferredUrl: GetMentionMeReferredUrl,
    private val viewDiscountMapper: ViewDiscountMapper,
    private val addCode: AddCode,
    private val removeCode: RemoveCode,
    private val updatePurchaseCredit: UpdatePurchaseCredit,
    private val trackEvent: TrackEvent,
    val trackScreen: TrackScreen,
    private val viewCheckoutPurchaseMapper: ViewCheckoutPurchaseMapper,
    private val isFriendReferralEnabled: IsFriendReferralEnabled,
) : ViewModel() {

    /**
     * Backed by mutableStateOf, so each reassignment is observed by Compose. Updates are always
     * whole copy() replacements, never in-place changes.
     */
    var viewState: DiscountsViewState by mutableStateOf(DiscountsViewState())
        private set

    val viewEvent: SingleShotEvent<DiscountEvent> by singleShotEvent<DiscountEvent>()

    /**
     * Runs once on viewModelScope without ioDispatcher. If getCredit fails, credit stays null,
     * which makes updateCredit a no-op and skips the credit-swap branches below.
     */
    init {
        viewModelScope.launch {
            viewState = viewState.copy(
                mentionMeReferredUrl = getMentionMeReferredUrl()
                    .getOrLog("Could not generate Mention Me referral URL"),
                isFriendReferralEnabled = isFriendReferralEnabled(),
                credit = getCredit().getOrNull()?.let {
                    viewDiscountMapper.mapFromDomain(it)
                }
            )
        }
    }

    /**
     * Merges a purchase snapshot into the state and clears any shown error. While the purchase is
     * loading, credit.inUse keeps the local optimistic value so a pending toggle is not
     * overwritten. For example, a toggle to true stays true during loading, then follows
     * purchase.useCredit, or false if there is no purchase. Credit is only updated here, never
     * created, so a null credit stays null.
     */
    fun setPurchaseData(purchaseState: CheckoutViewModel.PurchaseState) {
        viewState = viewState.copy(
            appliedDiscount = purchaseState.purchase?.discountApplied,
            appliedVouchers = purchaseState.purchase?.vouchersApplied ?: listOf(),
            credit = viewState.credit?.copy(
                inUse = (if (purchaseState.isLoading) viewState.credit?.inUse
                else purchaseState.purchase?.useCredit) ?: false
            ),
            availableRewards = purchaseState.usableRewards.map(viewDiscountMapper::mapFromDomain),
            discountError = null,
            loadingState = if (purchaseState.isLoading) viewState.loadingState
            else LoadingState.Idle,
            purchaseID = purchaseState.purchase?.id
        )
    }

    /**
     * Switches to AddingDiscount only from Idle, so an UpdatingDiscount already in progress keeps
     * its indicator. handleCombineError defaults to true here, unlike the internal default.
     */
    fun applyCode(
        code: String,
        handleCombineError: Boolean = true
    ) {
        if (viewState.loadingState is LoadingState.Idle) setAddDiscountLoading(true)
        viewModelScope.launch(ioDispatcher) {
            internalApplyCode(code, handleCombineError)
        }
    }

    fun applyDiscount(
        discount: ViewDiscount,
        swapWithUncombinable: Boolean = false
    ) {
        setDiscountLoading(discount)
        // The state is read inside the coroutine, so these are the values at launch time, after
        // setDiscountLoading has run.
        viewModelScope.launch(ioDispatcher) {
            val viewCredit = viewState.credit
            val viewAppliedDiscount = viewState.appliedDiscount

            when (discount) {
                is ViewDiscount.Coded -> when (discount) {
                    is ViewDiscount.Coded.Voucher -> {
                        internalApplyCode(discount.code)
                    }
                    is ViewDiscount.Coded.DiscountCode -> {
                        // Credit in use cannot sit with this code, so the credit is turned off
                        // first without a refresh event. If that fails, internalUpdateCredit has
                        // already reported the error and reset loading, so the code is not tried.
                        if (swapWithUncombinable && viewCredit != null && viewCredit.inUse) {
                            val updateCreditResult = internalUpdateCredit(
                                viewCredit.copy(inUse = false),
                                false
                            )
                            if (updateCreditResult.exceptionOrNull() != null) return@launch
                        }
                        // Uses the default handleCombineError = false, so a CreditCombined error
                        // here goes to the generic error branch instead of the retry path.
                        internalApplyCode(discount.code)
                    }
                }
                is ViewDiscount.Credit -> {
                    // Mirrors the code case: the applied code is removed silently first, and a
                    // failed removal stops the flow before credit is switched on.
                    if (swapWithUncombinable && viewAppliedDiscount != null) {
                        val removeCodeResult = internalRemoveCode(viewAppliedDiscount, false)
                        if (removeCodeResult.exceptionOrNull() != null) return@launch
                    }
                    internalUpdateCredit(discount.copy(inUse = true))
                }
            }
        }
    }

    /**
     * For codes the loading state is set inside the coroutine. Credit goes through updateCredit,
     * which sets its own optimistic state and launches a second coroutine.
     */
    fun removeDiscount(discount: ViewDiscount) {
        viewModelScope.launch(ioDispatcher) {
            when (discount) {
                is ViewDiscount.Coded -> {
                    setDiscountLoading(discount)
                    internalRemoveCode(discount)
                }
                is ViewDiscount.Credit -> updateCredit(false)
            }
        }
    }

    /**
     * Updates the state before the call, so the toggle moves at once. If the call fails,
     * internalUpdateCredit flips inUse back.
     */
    fun updateCredit(useCredit: Boolean) {
        val viewCredit = viewState.credit ?: return
        val creditWithOption = viewCredit.copy(inUse = useCredit)
        viewState = viewState.copy(credit = creditWithOption)
        setDiscountLoading(creditWithOption)
        viewModelScope.launch(ioDispatcher) {
            internalUpdateCredit(creditWithOption)
        }
    }

    fun clearErrors() {
        viewState = viewState.copy(discountError = null)
    }

    /**
     * Returns the addCode Result whether it succeeded or failed. With refreshOnSuccess = false, a
     * success emits nothing and records no success tracking.
     */
    private suspend fun internalApplyCode(
        code: String,
        handleCombineError: Boolean = false,
        refreshOnSuccess: Boolean = true
    ): Result<PurchaseState> {
        val applyCodeResult = addCode(code)

        applyCodeResult.getOrNull()?.let { purchaseState ->
            if (refreshOnSuccess) {
                viewEvent.emit(DiscountEvent.UpdatePurchase(
                    PurchaseDiscountsUpdater(viewCheckoutPurchaseMapper.mapFromDomain(purchaseState))
                ))
                trackCodeAppliedSuccess(
                    codeApplied = code,
                    giftVouchers = purchaseState.giftVouchers,
                    code = purchaseState.code
                )
            }

            return applyCodeResult
        } ?: run {
            // Only the first backend error is checked, and only if it is a DiscountError. Any
            // other failure leaves this null and falls to the generic branch with a null message.
            val discountError = (applyCodeResult.exceptionOrNull() as? BackendException)
                ?.errors
                ?.firstOrNull() as? DiscountError
            when {
                discountError is DiscountError.DiscountNotFound -> {
                    trackErrorMessageThrown(
                        codeApplied = code,
                        errorMessage = discountError.detail
                    )
                    viewState = viewState.copy(
                        discountError = ViewDiscountError.DiscountNotFoundError(
                            errorMessage = discountError.detail,
                            newDiscountCode = discountError.newDiscountCode
                        ),
                        loadingState = LoadingState.Idle
                    )
                }
                // When this branch matches, UncombinableDiscounts is always emitted and loading
                // goes to Idle. This happens even if the retry ran and succeeded, and the results
                // of the credit and retry calls are not checked.
                discountError is DiscountError.CreditCombined && handleCombineError -> {
                    val viewCredit = viewState.credit
                    // Credit can't be combined with the code: switch the credit off and retry once
                    if (viewState.appliedDiscount == null && viewCredit != null) {
                        internalUpdateCredit(viewCredit.copy(inUse = false), false)
                        // Passing false stops a second CreditCombined from recursing again, so
                        // there is at most one retry.
                        internalApplyCode(code, false)
                    }
                    viewEvent.emit(DiscountEvent.UncombinableDiscounts)
                    viewState = viewState.copy(discountError = null, loadingState = LoadingState.Idle)
                }
                else -> {
                    trackErrorMessageThrown(
                        codeApplied = code,
                        errorMessage = discountError?.detail
                    )
                    viewState = viewState.copy(
                        discountError = ViewDiscountError.DiscountError(discountError?.detail),
                        loadingState = LoadingState.Idle
                    )
                }
            }
            return applyCodeResult
        }
    }

    private suspend fun internalRemoveCode(
        discount: ViewDiscount.Coded,
        refreshOnSuccess: Boolean = true
    ): Result<PurchaseState> {
        // On success this only emits the refresh event; loading is left for setPurchaseData to
        // reset.
        val removeCodeResult = removeCode(discount.code)
        removeCodeResult.getOrNull()?.let { purchaseState ->
            if (refreshOnSuccess) {
                viewEvent.emit(
                    DiscountEvent.UpdatePurchase(
                        PurchaseDiscountsUpdater(viewCheckoutPurchaseMapper.mapFromDomain(purchaseState))
                    )
                )
            }
        }
        // Loading is reset on any failure. A message is emitted only when the first backend error
        // is a DiscountError, and it uses formattedMessage rather than the detail text shown for
        // apply errors.
        removeCodeResult.exceptionOrNull()?.let { exception ->
            viewState = viewState.copy(loadingState = LoadingState.Idle)
            (exception as? BackendException)
                ?.errors
                ?.firstOrNull()
                ?.let { it as? DiscountError }
                ?.let { emitError(it.formattedMessage, discount.code) }
        }
        return removeCodeResult
    }

    private suspend fun internalUpdateCredit(
        credit: ViewDiscount.Credit,
        refreshOnSuccess: Boolean = true
    ): Result<PurchaseState> {
        // credit.inUse is the value being requested from the backend, not the current one.
        val updateCreditResult = updatePurchaseCredit(credit.inUse)
        updateCreditResult.getOrNull()?.let { purchaseState ->
            if (refreshOnSuccess) {
                viewEvent.emit(
                    DiscountEvent.UpdatePurchase(
                        PurchaseDiscountsUpdater(viewCheckoutPurchaseMapper.mapFromDomain(purchaseState))
                    )
                )
            }
        }
        // CreditCombined gets the dedicated event. Any other failure, including a non-backend
        // exception, emits a generic error whose message may be null.
        updateCreditResult.exceptionOrNull()?.let { exception ->
            when (val discountError = (exception as? BackendException)?.errors?.firstOrNull() as? DiscountError) {
                is DiscountError.CreditCombined -> {
                    viewEvent.emit(DiscountEvent.UncombinableDiscounts)
                }
                else -> emitError(discountError?.formattedMessage)
            }
            // Rolls back the optimistic toggle. For example, a request for true that fails leaves
            // the state showing false.
            viewState = viewState.copy(credit = credit.copy(inUse = !credit.inUse), loadingState = LoadingState.Idle)
        }
        return updateCreditResult
    }

    /**
     * Records which discount is busy so the UI can mark that single row. It replaces any
     * AddingDiscount state.
     */
    private fun setDiscountLoading(discount: ViewDiscount) {
        viewState = viewState.copy(loadingState = LoadingState.UpdatingDiscount(discount))
    }

    /**
     * Toggles the state for the add-code input, separate from the per-discount UpdatingDiscount.
     */
    private fun setAddDiscountLoading(isLoading: Boolean) {
        viewState = viewState.copy(
            loadingState = if (isLoading) LoadingState.AddingDiscount else LoadingState.Idle
        )
    }

    /**
     * Tracks the error before emitting it. Both arguments may be null, for example when a credit
     * update fails with no code involved.
     */
    private suspend fun emitError(message: String? = null, code: String? = null) {
        trackErrorMessageThrown(code, message)
        viewEvent.emit(DiscountEvent.DiscountError(message))
    }

    /**
     * Replaces the whole state, bypassing the merging rules of setPurchaseData.
     */
    fun setState(state: DiscountsViewState) {
        viewState = state
    }

    fun trackOpenModalToAddRewardsVoucher(purchaseId: String, rewardsAvailable: Boolean) {
        viewModelScope.launch(ioDispatcher) {
            trackEvent(CheckoutEvent.OpenModalToAddRewardsVoucher(purchaseId, rewardsAvailable))
        }
    }

    /**
     * purchaseID is read when the coroutine runs, so it may be null if no purchase has been set
     * yet.
     */
    fun trackCodeAppliedAttempt(codeApplied: String) {
        viewModelScope.launch(ioDispatcher) {
            trackEvent(
                CheckoutEvent.CodeAppliedAttempt(
                    codeEntered = codeApplied,
                    purchaseId = viewState.purchaseID
                )
            )
        }
    }

    /**
     * The voucher is matched on its exact code. rewardsAvailable is true whenever the purchase has
     * any gift voucher, not only the one just applied, and the entered code fills both
     * discountCode and voucherCode.
     */
    private fun trackCodeAppliedSuccess(
        codeApplied: String,
        giftVouchers: List<GiftVoucher>,
        code: DomainCode?
    ) {
        viewModelScope.launch(ioDispatcher) {
            val giftVoucher = giftVouchers.firstOrNull {
                it.code == codeApplied
            }
            trackEvent(
                CheckoutEvent.CodeAppliedSuccess(
                    discountCode = codeApplied,
                    discountCodeType = code?.percentage,
                    discountDescription = code?.campaignDescription,
                    voucherId = giftVoucher?.rewardId,
                    voucherCode = codeApplied,
                    voucherBalance = giftVoucher?.balance,
                    rewardsAvailable = giftVouchers.isNotEmpty(),
                    purchaseId = viewState.purchaseID
                )
            )
        }
    }

    /**
     * Launched without waiting, so tracking never delays or blocks the error shown to the user.
     */
    private fun trackErrorMessageThrown(codeApplied: String?, errorMessage: String?) {
        viewModelScope.launch(ioDispatcher) {
            trackEvent(
                ErrorEvent.ErrorMessageThrown(
                    errorMessage = errorMessage,
                    codeEntered = codeApplied
                )
            )
        }
    }
}

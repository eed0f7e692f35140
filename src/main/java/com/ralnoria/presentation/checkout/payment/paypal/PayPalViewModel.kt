/*
 * Runs the PayPal vault flow at checkout: pay saves the purchase id and save flag, then opens the
 * PayPal UI with the activity as listener. The activity's callbacks come back through
 * onPayPalSuccess or onPayPalFailure, which report through paymentEvents. The success path adds
 * the nonce as a payment method, then pays the purchase. pay must run before these callbacks,
 * because they read the saved values.
 */
package com.ralnoria.presentation.checkout.payment.paypal

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ralnoria.basket.PAYMENT_PROCESS_TAG
import com.ralnoria.basket.usecase.PayPurchase
import com.ralnoria.payment_method.usecase.AddPayPal
import com.ralnoria.presentation.checkout.CheckoutActivity
import com.ralnoria.presentation.checkout.payment.common.PaymentViewModel
import com.ralnoria.presentation.checkout.payment.common.ViewPaymentResult
import com.ralnoria.presentation.common.dispatchers.MainDispatcher
import com.ralnoria.presentation.common.events.singleShotEvent
import com.braintreepayments.api.PayPalAccountNonce
import com.braintreepayments.api.PayPalClient
import com.braintreepayments.api.PayPalVaultRequest
import com.braintreepayments.api.UserCanceledException
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import timber.log.Timber

class PayPalViewModel @Inject constructor(
    private val braintreeClientHolder: BraintreeClientHolder,
    private val addPayPal: AddPayPal,
    private val ioDispatcher: CoroutineDispatcher,
    @MainDispatcher private val mainDispatcher: CoroutineDispatcher,
    private val payPurchase: PayPurchase,
) : ViewModel(), PaymentViewModel {

    /**
     * Both values are set by pay and read by the later callbacks; they stay 0 and false if a
     * callback comes first.
     */
    private var purchaseId = 0
    private var saveCard = false

    override val paymentEvents by singleShotEvent<ViewPaymentResult>()

    fun pay(
        activity: CheckoutActivity,
        purchaseId: Int,
        saveCard: Boolean,
    ) {
        this.saveCard = saveCard
        this.purchaseId = purchaseId

        viewModelScope.launch(mainDispatcher) {
            // getClient may suspend here to fetch a Braintree token on first use.
            val client = PayPalClient(activity, braintreeClientHolder.getClient())
            client.setListener(activity)
            val request = PayPalVaultRequest()
            request.displayName = "Bloom & Wild"
            // Locale.toString gives a code such as "en_GB".
            request.localeCode = Locale.getDefault().toString()
            Timber.tag(PAYMENT_PROCESS_TAG).i("Displaying PayPal UI")
            client.tokenizePayPalAccount(activity, request)
        }
    }

    fun onPayPalSuccess(payPalAccountNonce: PayPalAccountNonce) {
        viewModelScope.launch(ioDispatcher) {
            // Both steps are wrapped, so a failure in either emits Failure, and payPurchase is
            // skipped if addPayPal fails.
            runCatching {
                Timber.tag(PAYMENT_PROCESS_TAG).i("PayPal login successful")
                // When the user chose not to save, the account is added as temporary.
                val payPal = addPayPal(
                    token = payPalAccountNonce.string,
                    isTemporary = !saveCard,
                ).getOrThrow()
                // This call's result becomes the value carried by Success.
                payPurchase(purchaseId, payPal, saveCard).getOrThrow()
            }.onSuccess {
                Timber.tag(PAYMENT_PROCESS_TAG).i("PayPal payment successful")
                paymentEvents.emit(ViewPaymentResult.Success(it))
            }.onFailure {
                Timber.tag(PAYMENT_PROCESS_TAG).e(it, "PayPal payment failed")
                paymentEvents.emit(ViewPaymentResult.Failure(it))
            }
        }
    }

    fun onPayPalFailure(error: Exception) {
        viewModelScope.launch(ioDispatcher) {
            // A user cancel is reported as Cancelled, not as a failure.
            if (error is UserCanceledException) {
                paymentEvents.emit(ViewPaymentResult.Cancelled)
            } else {
                paymentEvents.emit(ViewPaymentResult.Failure(error))
            }
        }
    }

    /**
     * Only adds the PayPal account and pays nothing; onResult gets null on success or the error,
     * and it is called on the IO dispatcher.
     */
    fun onLegacyPayPalSuccess(payPalAccountNonce: PayPalAccountNonce, onResult: (Throwable?) -> Unit) {
        viewModelScope.launch(ioDispatcher) {
            val throwable = addPayPal(
                token = payPalAccountNonce.string,
                isTemporary = !saveCard,
            ).exceptionOrNull()
            onResult(throwable)
        }
    }
}

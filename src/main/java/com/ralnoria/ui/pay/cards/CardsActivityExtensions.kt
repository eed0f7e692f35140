/*
 * Extension functions that give CardsActivity its payment-method routing and its error dialogs,
 * plus one analytics event for going back. A chosen PaymentMethodType is sent to its own handler.
 * handleError checks a BackendException for a "discount not found" entry that carries a
 * replacement code. If one is there, it offers that code through a dialog that calls
 * viewModel.applyDiscount. Otherwise it shows a plain OK dialog that runs the caller's callback.
 */
package com.ralnoria.ui.pay.cards

import android.content.DialogInterface
import android.content.Intent
import com.ralnoria.R
import com.ralnoria.basket.model.error.DiscountError
import com.ralnoria.common.BWGoogleAnalytics
import com.ralnoria.common.GlobalDialog
import com.ralnoria.model.Basket
import com.ralnoria.model.Card
import com.ralnoria.models.DiscountInformation
import com.ralnoria.models.PaymentMethodType
import com.ralnoria.models.error.BackendException
import com.ralnoria.ui.custom.BWProgressDialog
import com.ralnoria.ui.pay.banks.IDealBanksActivity
import com.ralnoria.util.amount.getDiscountAmount
import com.ralnoria.util.extension.hideKeyboard
import timber.log.Timber

/**
 * Types without a branch here are only logged as a warning, so nothing happens on screen.
 */
fun CardsActivity.paymentSelected(paymentMethod: PaymentMethodType) {
    when (paymentMethod) {
        PaymentMethodType.BRAINTREE -> paypalClicked()
        PaymentMethodType.CARD -> addCardClicked()
        PaymentMethodType.BANCONTACT -> bancontactSelected()
        PaymentMethodType.IDEAL -> iDealClicked()
        else -> Timber.w("Unsopported payment method triggered")
    }
}

fun CardsActivity.bancontactSelected() {
    // The shared Basket.card is set before proceedToCheckout is called, and no further card
    // details are collected here.
    Basket.card = Card.BANCONTACT
    proceedToCheckout()
}

fun CardsActivity.iDealClicked() {
    val intent = Intent(this, IDealBanksActivity::class.java)
    // The chosen bank comes back through enterIDealBankLauncher, which is registered on the
    // activity.
    enterIDealBankLauncher.launch(intent)
}

fun CardsActivity.handleError(exception: Exception, trackHeap: Boolean, onOkClicked: () -> Unit) {
    Timber.e(exception, "Error on Cards Screen")
    // The progress dialog and keyboard are dismissed first so the dialog shown below is not left
    // behind them.
    BWProgressDialog.hide()
    hideKeyboard()
    // The backend may suggest a replacement code when the entered discount is not found
    val discountError =
        if (exception is BackendException) {
            // Only the first DiscountNotFound entry is used, and exceptions that are not
            // BackendException never offer a replacement code.
            exception.errors.filterIsInstance<DiscountError.DiscountNotFound>().firstOrNull()
        } else {
            null
        }
    val newCode = discountError?.newDiscountCode
    // The amount is built from either the percentage or the pennies value; both are null when
    // there is no discountError.
    val newDiscount =
        getDiscountAmount(
            discountError?.newDiscountCodePercentage,
            amountInPennies = discountError?.newDiscountCodeAmountPennies,
        )
    // A replacement is offered only when a code exists and its amount calculates to a nonzero
    // value; a code whose amount calculates to 0 falls through to the plain error dialog.
    if (newCode != null && newDiscount.calculate() != 0) {
        showInvalidDiscountCode(
            newDiscountInformation =
                DiscountInformation(
                    code = newCode,
                    amount = newDiscount,
                    currency = discountError!!.newDiscountCodeAmountCurrency,
                ),
            exception = exception,
            trackHeap = trackHeap,
        )
    } else {
        showErrorDialog(exception = exception, trackHeap = trackHeap, onOkClicked = onOkClicked)
    }
}

fun CardsActivity.showInvalidDiscountCode(
    newDiscountInformation: DiscountInformation,
    exception: Exception,
    trackHeap: Boolean,
) {
    // The calculated amount appears only in the positive button label. The dialog is cancelable,
    // and cancelling or pressing the negative button does nothing.
    GlobalDialog.show(
        fragmentManager = supportFragmentManager,
        exception = exception,
        positiveButtonText =
            getString(
                R.string.cards_apply_specific_code,
                newDiscountInformation.amount.calculate(),
            ),
        negativeButtonText = getString(R.string.cards_cancel),
        isCancelable = true,
        trackHeap = trackHeap,
        onButtonCallback =
            DialogInterface.OnClickListener { _, which ->
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    // Only the code is passed on, so the amount shown in the label is not sent
                    // with it.
                    viewModel.applyDiscount(
                        code = newDiscountInformation.code,
                    )
                }
            },
    )
}

fun CardsActivity.showErrorDialog(
    exception: Exception,
    trackHeap: Boolean,
    onOkClicked: () -> Unit,
) {
    GlobalDialog.show(
        fragmentManager = supportFragmentManager,
        exception = exception,
        positiveButtonText = getString(R.string.dialog_ok).uppercase(),
        trackHeap = trackHeap,
        onButtonCallback =
            DialogInterface.OnClickListener { _, which ->
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    // onOkClicked runs only for the positive button.
                    onOkClicked.invoke()
                }
            },
    )
}

fun trackCheckoutClickBack() {
    // For product id 42 at carousel position 3, the label is "id42 p3"; a missing product gives
    // "idnull".
    BWGoogleAnalytics.trackEvent(
        label = String.format("id%s p%d", Basket.lastOrder?.product?.id.toString(), BWGoogleAnalytics.carouselPosition),
        action = "checkoutClickBack",
    )
}

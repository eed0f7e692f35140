/*
 * Converts payment methods between domain models, the PaymentMethodType enum, Stripe's
 * PaymentOption and the ViewPaymentMethod shown on the sheet. Domain values become view values
 * with localized titles, types map in both directions, and view values map back to domain objects;
 * the mapper keeps no state beyond the application context it reads strings from.
 */
package com.ralnoria.presentation.checkout.basket.paymentSheet.model.mapper

import android.content.Context

import com.ralnoria.models.IDealBank
import com.ralnoria.models.PaymentMethodType
import com.ralnoria.models.PaymentMethodType.ANDROID_PAY
import com.ralnoria.models.PaymentMethodType.BANCONTACT
import com.ralnoria.models.PaymentMethodType.BRAINTREE
import com.ralnoria.models.PaymentMethodType.CARD
import com.ralnoria.models.PaymentMethodType.IDEAL
import com.ralnoria.payment_method.model.CardBrand.UNKNOWN
import com.ralnoria.payment_method.model.DomainBancontact
import com.ralnoria.payment_method.model.DomainCard
import com.ralnoria.payment_method.model.DomainGooglePay
import com.ralnoria.payment_method.model.DomainIDeal
import com.ralnoria.payment_method.model.DomainPayPal
import com.ralnoria.payment_method.model.DomainPaymentMethod
import com.ralnoria.presentation.checkout.R
import com.ralnoria.presentation.checkout.basket.paymentSheet.model.ViewPaymentMethod
import com.stripe.android.paymentsheet.model.PaymentOption

import dagger.hilt.android.qualifiers.ApplicationContext

import javax.inject.Inject

class ViewPaymentMethodMapper @Inject constructor(
    @ApplicationContext private val context: Context,
) {
    /**
     * Card titles are built from the last four digits prefixed by a mask, and ids become Int via
     * toInt, with a null id staying null.
     */
    fun mapFromDomain(input: DomainPaymentMethod) = when (input) {
        is DomainBancontact -> ViewPaymentMethod.Bancontact
        is DomainCard -> ViewPaymentMethod.Card(
            input.id?.toInt(),
            input.token,
            context.getString(
                R.string.checkout_add_payment_method_card_title, "****${input.last4}"),
            input.brand
        )
        is DomainGooglePay -> ViewPaymentMethod.GooglePay
        is DomainIDeal -> ViewPaymentMethod.IDeal
        is DomainPayPal -> ViewPaymentMethod.PayPal(
            input.id?.toInt(),
            StringBuilder()
                .apply {
                    // Show only the account detail inside the parentheses when present
                    val accountDetailStartIndex = input.name?.indexOf('(') ?: -1
                    // When both brackets are found, only the text between them is kept, so "Wallet
                    // (abc)" gives start 7, end 11 and the result "abc"; otherwise the whole name
                    // is appended.
                    val accountDetailEndIndex = input.name?.indexOf(')') ?: -1
                    if (accountDetailStartIndex != -1 && accountDetailEndIndex != -1) {
                        append(input.name?.substring(accountDetailStartIndex + 1, accountDetailEndIndex))
                    } else {
                        append(input.name)
                    }
                }
                .toString()
        )
    }

    /**
     * Types with no view counterpart return null; the Card and PayPal values built here carry only
     * their constructor defaults.
     */
    fun mapFromType(input: PaymentMethodType) = when (input) {
        BANCONTACT -> ViewPaymentMethod.Bancontact
        CARD -> ViewPaymentMethod.Card()
        IDEAL -> ViewPaymentMethod.IDeal
        BRAINTREE -> ViewPaymentMethod.PayPal()
        ANDROID_PAY -> ViewPaymentMethod.GooglePay
        else -> null
    }

    /**
     * Both Card and TemporaryCard map to CARD, so passing that type back through mapFromType
     * yields a Card, never a TemporaryCard.
     */
    fun mapToType(input: ViewPaymentMethod?) = when (input) {
        is ViewPaymentMethod.Bancontact -> BANCONTACT
        is ViewPaymentMethod.Card -> CARD
        // GooglePay and IDeal are matched by equality rather than by a type check.
        ViewPaymentMethod.GooglePay -> ANDROID_PAY
        ViewPaymentMethod.IDeal -> IDEAL
        is ViewPaymentMethod.PayPal -> BRAINTREE
        is ViewPaymentMethod.TemporaryCard -> CARD
        null -> null
    }

    /**
     * The icon is supplied as a lambda, so iconPainter is read only when the lambda is invoked.
     */
    fun mapFromTemporaryCard(input: PaymentOption) = ViewPaymentMethod.TemporaryCard(
        context.getString(
            R.string.checkout_add_payment_method_card_title, input.label
        ),
    ) { input.iconPainter }

    /**
     * The card brand falls back to UNKNOWN when null; the view iDeal holds no bank, so a new
     * IDealBank is created rather than the original one, and a TemporaryCard becomes a DomainCard
     * built from its default arguments with no id or token passed.
     */
    fun mapToDomain(input: ViewPaymentMethod) = when (input) {
        is ViewPaymentMethod.Bancontact -> DomainBancontact
        is ViewPaymentMethod.Card -> DomainCard(
            input.id,
            input.token,
            brand = input.brand ?: UNKNOWN,
        )
        is ViewPaymentMethod.GooglePay -> DomainGooglePay()
        is ViewPaymentMethod.IDeal -> DomainIDeal(IDealBank("", ""))
        is ViewPaymentMethod.PayPal -> DomainPayPal(input.id, email = input.email)
        is ViewPaymentMethod.TemporaryCard -> DomainCard()
    }
}

/*
 * Models the payment options a checkout payment sheet shows, each as a parcelable subtype that
 * passes its title, label resource, icon and flags up to the sealed base constructor. Compose
 * screens then call getTitle and icon to render any option the same way. TemporaryCard carries its
 * own composable painter rather than a drawable resource.
 */
package com.ralnoria.presentation.checkout.basket.paymentSheet.model

import android.os.Parcelable
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.layout.requiredHeight
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.ralnoria.payment_method.model.CardBrand
import com.ralnoria.presentation.checkout.R
import com.ralnoria.presentation.common.SvgIcon
import kotlinx.parcelize.Parcelize

sealed class ViewPaymentMethod(
    open val title: String? = null,
    open val subtitle: String? = null,
    @StringRes
    open val titleLabel: Int? = null,
    @DrawableRes
    open val icon: Int? = null,
    open val isStorable: Boolean = false,
    open val isEditable: Boolean = false,
    open val displaySetupLoading: Boolean = true
): Parcelable {

    // Falls back to the label resource, then to the class name.
    @Composable
    fun getTitle(): String = title ?: titleLabel?.let { stringResource(it) } ?: this::class.simpleName ?: "Payment Method"

    /**
     * Chooses between two renderers. If an icon resource is set, it draws it with SvgIcon at 32dp.
     * Otherwise it draws a 24dp Icon, using TemporaryCard's own painter or the generic card logo.
     * Color.Unspecified keeps the logo's own colours instead of tinting it.
     */
    @Composable
    fun icon() {
        icon?.let {
            SvgIcon(modifier = Modifier.requiredHeight(32.dp), id = it, contentDescription = title)
        } ?: Icon(
            modifier = Modifier.requiredHeight(24.dp),
            painter = if (this is TemporaryCard) {
                // The painter lambda is composable, so it is invoked here, inside this composable
                // call.
                paymentOptionIcon()
            } else {
                painterResource(com.ralnoria.presentation.checkout.R.drawable.logo_generic_card)
            },
            contentDescription = if (this is TemporaryCard) {
                paymentOptionLabel
            } else {
                "Payment Method"
            },
            tint = Color.Unspecified
        )
    }

    /**
     * A card's name becomes the title, so getTitle shows the name when present and falls back to
     * the new-card label when it is null.
     */
    @Parcelize
    data class Card(
        override val id: Int? = null,
        val token: String? = null,
        val name: String? = null,
        val brand: CardBrand? = null
    ): ViewPaymentMethod(
        titleLabel = R.string.checkout_new_card_payment_method,
        icon = when (brand) {
            /**
             * A null brand, or one not listed, falls to the generic logo. For example, VISA gives
             * logo_visa and null gives logo_generic_card.
             */
            CardBrand.AMERICAN__EXPRESS -> R.drawable.logo_amex
            CardBrand.DINERS_CLUB -> R.drawable.logo_diners
            CardBrand.DISCOVER -> R.drawable.logo_discover
            CardBrand.EFTPOS_AUSTRALIA -> R.drawable.logo_eftpos
            CardBrand.GIROCARD -> R.drawable.logo_girocard
            CardBrand.JCB -> R.drawable.logo_jcb
            CardBrand.MASTER_CARD -> R.drawable.logo_mastercard
            CardBrand.UNION_PAY -> R.drawable.logo_unionpay
            CardBrand.VISA -> R.drawable.logo_visa
            else -> R.drawable.logo_generic_card
        },
        title = name,
        displaySetupLoading = false,
    ), IdentifiablePaymentMethod

    /**
     * Storability follows from the id: id = null gives isStorable true, while id = 5 gives false.
     * The email is shown as the subtitle.
     */
    @Parcelize
    data class PayPal(
        override val id: Int? = null,
        val email: String? = null,
    ): ViewPaymentMethod(
        titleLabel = R.string.paypal_card_label,
        subtitle = email,
        icon = R.drawable.logo_paypal,
        isStorable = id == null
    ), IdentifiablePaymentMethod

    /**
     * Leaves icon null, so icon() takes the Icon branch with this card's painter and label. It is
     * the one subtype marked editable.
     */
    @Parcelize
    data class TemporaryCard(
        val paymentOptionLabel: String,
        val paymentOptionIcon: @Composable () -> Painter
    ): ViewPaymentMethod(
        title = paymentOptionLabel,
        isStorable = true,
        isEditable = true,
        displaySetupLoading = false
    )

    /**
     * Like the other data objects, it keeps the default displaySetupLoading of true.
     */
    @Parcelize
    data object Bancontact: ViewPaymentMethod(
        titleLabel = R.string.bancontact_card_label,
        icon = R.drawable.logo_bancontact
    )

    @Parcelize
    data object GooglePay: ViewPaymentMethod(
        titleLabel = R.string.google_pay_card_label,
        icon = R.drawable.logo_google_pay
    )

    @Parcelize
    data object IDeal: ViewPaymentMethod(
        titleLabel = R.string.ideal_card_label,
        icon = R.drawable.logo_ideal
    )

    /**
     * Card and PayPal implement this, and each exposes a nullable id.
     */
    interface IdentifiablePaymentMethod {
        val id: Int?
    }
}

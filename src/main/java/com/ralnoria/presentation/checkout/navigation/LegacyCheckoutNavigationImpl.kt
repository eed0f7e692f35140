/*
 * Routes checkout to the older activity-based screens: shop, PayPal card result, web page,
 * sign-in, order success, and pickers for addons, greeting cards, delivery date, recipient,
 * shipping option and iDEAL bank. The order pickers build their intent from each activity's
 * editPendingOrder factory for the given order id. Then, like sign-in and the bank picker, they
 * launch through the launcher when one is given so the result comes back, and otherwise start the
 * activity directly. Nothing is held between calls; the only shared state touched is the static
 * refresh flag on ProductsFragment.
 */
package com.ralnoria.presentation.checkout.navigation

import android.content.Context
import android.content.Intent

import androidx.activity.result.ActivityResultLauncher

import com.ralnoria.presentation.auth.SignActivity
import com.ralnoria.presentation.navigation.checkout.LegacyCheckoutNavigation
import com.ralnoria.presentation.orders.deliverydate.PickDeliveryDateActivity
import com.ralnoria.presentation.orders.giftcards.GiftCardMessageActivity
import com.ralnoria.presentation.orders.giftcards.GiftCardsActivity
import com.ralnoria.presentation.orders.success.OrderSuccessActivity2
import com.ralnoria.ui.MainActivity
import com.ralnoria.ui.custom.WebActivity
import com.ralnoria.ui.pay.AddonsActivity
import com.ralnoria.ui.pay.AddressDetailActivity
import com.ralnoria.ui.pay.PostageUpgradeActivity
import com.ralnoria.ui.pay.SelectActivity2
import com.ralnoria.ui.pay.banks.IDealBanksActivity
import com.ralnoria.ui.pay.cards.CardsActivity
import com.ralnoria.ui.products.ProductsFragment

import javax.inject.Inject

import timber.log.Timber

/**
 * [LegacyCheckoutNavigation] implementation.
 */
class LegacyCheckoutNavigationImpl @Inject constructor() : LegacyCheckoutNavigation {

    override fun navigateToShop(context: Context, updateProducts: Boolean) {
        if (updateProducts) {
            // This only ever sets the static flag. A false updateProducts does not reset it, so an
            // earlier true value stays in place.
            ProductsFragment.mForceRefresh = true
        }
        context.startActivity(MainActivity.intentProducts(context))
    }

    /**
     * The PayPal error, which may be null, is passed into the cards screen's intent, and that
     * screen is always started directly.
     */
    override fun navigateToCardsWithPaypalResult(context: Context, error: Throwable?) {
        context.startActivity(
            CardsActivity.intentPayPalResult(context, error)
        )
    }

    override fun navigateToWeb(context: Context, url: String) {
        context.startActivity(
            WebActivity.createIntent(context, url)
        )
    }

    override fun navigateToAuthentication(
        context: Context,
        launcher: ActivityResultLauncher<Intent>?
    ) {
        val intent = SignActivity.createIntent(context, false)

        // The elvis fallback works because launch returns Unit, which is non-null, so
        // startActivity runs only when launcher is null.
        launcher?.launch(intent) ?: context.startActivity(intent)
    }

    override fun navigateToVasesOrPotsPicker(
        context: Context,
        orderId: Int,
        addonKind: String?,
        launcher: ActivityResultLauncher<Intent>?
    ) {
        // With no addon kind there is nothing to open, so it logs a warning and returns without
        // navigating, and the launcher receives no result.
        val kind = addonKind ?: run {
            Timber.w("Addon kind is null")
            return
        }
        val intent = AddonsActivity.editPendingOrder(context, orderId, kind)
        launcher?.launch(intent) ?: context.startActivity(intent)
    }

    override fun navigateToDefaultAddonsPicker(
        context: Context,
        orderId: Int,
        launcher: ActivityResultLauncher<Intent>?
    ) {
        // Unlike the vases-or-pots picker, this needs no addon kind and opens SelectActivity2 for
        // the order.
        val intent = SelectActivity2.editPendingOrder(context, orderId)
        launcher?.launch(intent) ?: context.startActivity(intent)
    }

    override fun navigateToGreetingCardPicker(
        context: Context,
        orderId: Int,
        launcher: ActivityResultLauncher<Intent>?
    ) {
        val intent = GiftCardsActivity.editPendingOrder(context, orderId)
        launcher?.launch(intent) ?: context.startActivity(intent)
    }

    override fun navigateToGreetingCardMessage(
        context: Context,
        orderId: Int,
        launcher: ActivityResultLauncher<Intent>?
    ) {
        val intent = GiftCardMessageActivity.editPendingOrder(context, orderId)
        launcher?.launch(intent) ?: context.startActivity(intent)
    }

    override fun navigateToDeliveryDatePicker(
        context: Context,
        orderId: Int,
        launcher: ActivityResultLauncher<Intent>?
    ) {
        val intent = PickDeliveryDateActivity.editPendingOrder(context, orderId)
        launcher?.launch(intent) ?: context.startActivity(intent)
    }

    override fun navigateToRecipientPicker(
        context: Context,
        orderId: Int,
        launcher: ActivityResultLauncher<Intent>?
    ) {
        val intent = AddressDetailActivity.editPendingOrder(context, orderId)
        launcher?.launch(intent) ?: context.startActivity(intent)
    }

    override fun navigateToShippingOptionPicker(
        context: Context,
        orderId: Int,
        launcher: ActivityResultLauncher<Intent>?
    ) {
        val intent = PostageUpgradeActivity.editPendingOrder(context, orderId)
        launcher?.launch(intent) ?: context.startActivity(intent)
    }

    override fun navigateToOrderSuccess(context: Context) {
        // This is always started directly and offers no launcher, so the caller receives no
        // result.
        context.startActivity(Intent(context, OrderSuccessActivity2::class.java))
    }

    override fun navigateToIdealBankPicker(
        context: Context,
        launcher: ActivityResultLauncher<Intent>?,
    ) {
        // Unlike the order pickers, this takes no order id and builds a plain intent for the bank
        // list.
        val intent = Intent(context, IDealBanksActivity::class.java)
        launcher?.launch(intent) ?: context.startActivity(intent)
    }
}

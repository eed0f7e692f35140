/*
 * Shows the iDEAL bank picker with the basket's current and original totals. Once a bank is
 * chosen, it stores an iDEAL card on the shared Basket and returns the bank code to the caller as
 * an OK result. Prices and the last order are read from Basket during composition, so the screen
 * shows whatever Basket holds at that moment.
 */
package com.ralnoria.ui.pay.banks

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import androidx.activity.compose.setContent

import com.ralnoria.common.iams.notificationmodal.model.NotificationModalEnabled
import com.ralnoria.model.Basket
import com.ralnoria.model.Card
import com.ralnoria.models.IDealBank
import com.ralnoria.presentation.common.price.PriceFormatter
import com.ralnoria.presentation.pay.IDealBanksScreen
import com.ralnoria.presentation.utils.ViewWindowInsetSide
import com.ralnoria.presentation.utils.applyWindowInsets
import com.ralnoria.util.extension.backPressedResult
import com.alnovo.ui.OasysTheme

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

@AndroidEntryPoint
@NotificationModalEnabled
class IDealBanksActivity : Hilt_IDealBanksActivity() {

    /**
     * Hilt sets this during super.onCreate, so it is ready before setContent reads it.
     */
    @Inject
    lateinit var priceFormatter: PriceFormatter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            OasysTheme {
                val totalPrice =
                    priceFormatter.formatPrice(
                        price = Basket.getTotalPrice(),
                    )
                val originalTotalPrice =
                    priceFormatter.formatPrice(
                        price = Basket.getOriginalTotalPrice(),
                    )

                IDealBanksScreen(
                    totalPrice = totalPrice,
                    originalPrice = originalTotalPrice,
                    order = Basket.lastOrder,
                    onBackPressed = this::backPressedResult,
                ) { selectedBank -> bankSelected(selectedBank) }
            }
        }
        applyWindowInsets(ViewWindowInsetSide.TOP, ViewWindowInsetSide.BOTTOM)
    }

    /**
     * A null selection does nothing, which leaves the activity open with no result set.
     */
    private fun bankSelected(iDealBank: IDealBank?) {
        iDealBank?.let {
            // Basket.card is written before finish, so the card is already in Basket when the
            // caller receives the result.
            Basket.card = Card.createIDeal(it)

            val intent =
                Intent().apply {
                    putExtra("EXTRA_IDEAL_BANK_CODE", it.code)
                }
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
    }
}

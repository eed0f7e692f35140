package com.ralnoria.ui.pay

import androidx.test.ext.junit.runners.AndroidJUnit4
import com.ralnoria.start.AppDriver
import com.ralnoria.ui.basket.BasketActivity
import com.ralnoria.ui.pay.banks.IDealBanksActivity
import com.ralnoria.ui.pay.cards.CardsActivity
import com.ralnoria.ui.pay.subscription.card.details.CardDetailsActivity
import com.ralnoria.model.Basket
import com.ralnoria.model.Card
import com.ralnoria.ui.pay.cards.iDealClicked
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith

/** Jobs 38, 40, 41: choosing how to pay in the legacy checkout, as the basket opens it for a basket with no card yet. */
@RunWith(AndroidJUnit4::class)
class PaymentChoiceTest {
    @get:Rule val driver = AppDriver()
    private var savedCard: Card? = null

    private fun openPaymentChoice(withSavedCard: Boolean = false): CardsActivity {
        driver.launch()
        driver.signIn()
        driver.orderInBasket()
        if (withSavedCard) savedCard = driver.savedCard()
        val basket = driver.launch(BasketActivity.createIntent(driver.app, false))
        driver.tap("Buy now")
        return driver.follow(basket, CardsActivity::class.java)
    }

    @Test
    fun theChoiceListsTheSavedCardAndReturnsToTheBasketWithIt() {
        val cards = openPaymentChoice(withSavedCard = true)
        driver.waitFor("Visa ending 4242")
        driver.tap("Review order")
        driver.follow(cards, BasketActivity::class.java)
        assertEquals(savedCard!!.id, Basket.card?.id)
    }

    @Test
    fun addingACardReachesStripesTokenCallAndShowsItsError() {
        val cards = openPaymentChoice()
        cards.addCardClicked()
        driver.follow(cards, CardDetailsActivity::class.java)
        driver.type("1234", "4242424242424242")
        driver.type("MM/YY", "12/30")
        driver.type("CVC", "123")
        driver.tap("Save")
        // Stripe's servers have no stand-in: the SDK's token call fails and the app says so.
        driver.waitFor("Sorry, something went wrong. Please try again.")
    }

    @Test
    fun iDealListsTheBanksAndTheChosenOneBecomesTheBasketsPayment() {
        val cards = openPaymentChoice()
        cards.iDealClicked()
        driver.follow(cards, IDealBanksActivity::class.java)
        driver.tap("Open the bank list")
        driver.waitFor("ABN AMRO")
        driver.tap("ING")
        driver.tap("Save and close")
        assertEquals("ing", Basket.card?.iDealBankCode)
    }
}

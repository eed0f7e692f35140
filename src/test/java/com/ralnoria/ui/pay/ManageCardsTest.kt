/*
 * Signs in and saves a card through the API, then walks from the Account tab to the card list. It
 * deletes the card through its confirmation dialog. Finally it refetches the cards, so DataManager
 * holds what the server now has, and checks that none is left.
 */
package com.ralnoria.ui.pay

import androidx.test.ext.junit.runners.AndroidJUnit4
import com.ralnoria.api.APIClient
import com.ralnoria.model.DataManager
import com.ralnoria.presentation.main.account.details.AccountDetailsActivity
import com.ralnoria.start.AppDriver
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith

/** The account's saved cards list the shopper's card, and deleting it removes it from the account. */
@RunWith(AndroidJUnit4::class)
class ManageCardsTest {
    @get:Rule val driver = AppDriver()

    @Test
    fun theAccountListsTheSavedCardAndDeletesIt() {
        val main = driver.launch()
        driver.signIn()
        driver.savedCard()
        driver.tap("Account")
        driver.tap("Account details")
        driver.follow(main, AccountDetailsActivity::class.java)
        driver.waitFor("Manage cards")
        driver.tap("Manage cards")
        driver.waitFor("4242")
        driver.tap("Delete")
        driver.waitFor("Do you want to delete the card ending in 4242?")
        driver.tap("Delete card")
        // Without this refetch, DataManager.cards would still hold the list as it was before the
        // delete.
        driver.call { APIClient.getInstance().getCards(it) }
        assertEquals("cards left on the account", 0, DataManager.getInstance().cards.size)
    }
}

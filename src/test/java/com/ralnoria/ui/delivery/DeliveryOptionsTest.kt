/*
 * Both tests start from the delivery screen that sendFromLink reaches. The first picks a weekday a
 * few days ahead in the calendar and returns it. It then checks that the postage screen lists
 * three options in a fixed order, and that the next-day choice shows on the delivery screen. The
 * second picks the luxury greeting card and a message, and checks that the amount to pay rises by
 * 3.5.
 */
package com.ralnoria.ui.delivery

import android.widget.ListView
import android.widget.TextView
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.ralnoria.R
import com.ralnoria.presentation.orders.deliverydate.PickDeliveryDateActivity
import com.ralnoria.presentation.orders.giftcards.GiftCardMessageActivity
import com.ralnoria.presentation.orders.giftcards.GiftCardsActivity
import com.ralnoria.start.AppDriver
import com.ralnoria.ui.pay.PostageUpgradeActivity
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.YearMonth
import java.time.format.DateTimeFormatter
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith

/** Options of an order on its delivery screen: the date from the calendar, the postage, the greeting card and its message. */
@RunWith(AndroidJUnit4::class)
class DeliveryOptionsTest {
    @get:Rule
    val driver = AppDriver()

    /** The footer's amount to pay. */
    private fun toPay() = driver.texts().let { it[it.lastIndexOf("To pay") + 1] }

    @Test
    fun dateFromTheCalendarThenUpgradedPostage() {
        val delivery = driver.sendFromLink()
        // A weekday a few days on, when the standard, next-day and same-day options all deliver.
        val day = generateSequence(LocalDate.now().plusDays(5)) { it.plusDays(1) }.first { it.dayOfWeek in DayOfWeek.TUESDAY..DayOfWeek.FRIDAY }
        driver.tap("More")
        val calendar = driver.follow(delivery, PickDeliveryDateActivity::class.java)
        driver.waitFor(YearMonth.now().format(DateTimeFormatter.ofPattern("MMMM yyyy", Locale.UK)))
        // The day is at most 8 days ahead, so it is in this month or the next, and one "Next
        // Month" tap is always enough.
        if (YearMonth.from(day) != YearMonth.now()) driver.tap("Next Month")
        driver.tap(day.dayOfMonth.toString())
        driver.returnResult(calendar, delivery)
        // The delivery screen shows the date as the day then the short month name, in UK English.
        driver.waitFor(day.format(DateTimeFormatter.ofPattern("d MMM", Locale.UK)))
        driver.waitFor("Standard delivery")

        driver.tap("Upgrade")
        val postage = driver.follow(delivery, PostageUpgradeActivity::class.java)
        // Rows are read from the list's child views, so the three options must all be laid out for
        // the comparison to hold.
        val list = postage.findViewById<ListView>(R.id.shipping_list)!!
        assertEquals(listOf("Standard delivery", "Next day by 1pm for the first delivery", "Same day in London for the first delivery"),
            (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.cell_name)!!.text.toString() })
        driver.tap("Next day by 1pm for the first delivery")
        driver.tap("Save")
        driver.returnResult(postage, delivery)
        driver.waitFor("Next day by 1pm")
    }

    @Test
    fun greetingCardAndItsMessage() {
        val delivery = driver.sendFromLink()
        val before = toPay()
        driver.tap("Edit greeting card")
        val cards = driver.follow(delivery, GiftCardsActivity::class.java)
        driver.tap("Luxury greeting card")
        driver.tap("SAVE AND CONTINUE")
        val message = driver.follow(cards, GiftCardMessageActivity::class.java)
        driver.type("Message", "Happy birthday, Sam!")
        driver.tap("SAVE AND CLOSE")
        // The delivery screen is stopped and resumed, as on coming back from the card screens,
        // before its texts are checked.
        driver.stopAndResume(delivery)
        driver.waitFor("Happy birthday, Sam!")
        // The first character, the currency sign, is dropped before parsing. The luxury card must
        // add 3.5 to the total, within 0.001.
        assertEquals(before.drop(1).toDouble() + 3.5, toPay().drop(1).toDouble(), 0.001)
    }
}

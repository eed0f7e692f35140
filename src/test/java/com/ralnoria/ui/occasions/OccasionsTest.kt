package com.ralnoria.ui.occasions

import android.app.Activity
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.test.ext.junit.runners.AndroidJUnit4
import androidx.test.platform.app.InstrumentationRegistry
import com.ralnoria.R
import com.ralnoria.api.APIClient
import com.ralnoria.model.DataManager
import com.ralnoria.start.AppDriver
import com.ralnoria.ui.MainActivity
import com.ibm.icu.text.RuleBasedNumberFormat
import java.util.Calendar
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The signed-in shopper's Occasions tab, shopping for an occasion, deleting one, and the credit for saving three. */
@RunWith(AndroidJUnit4::class)
class OccasionsTest {
    @get:Rule val driver = AppDriver()

    /** Launches, signs in with [names]' birthdays saved 20, 40, ... days ahead, and opens the Occasions tab. */
    private fun openOccasions(vararg names: String): Activity {
        val main = driver.launch()
        driver.signIn()
        val day = Calendar.getInstance()
        for (name in names) {
            day.add(Calendar.DAY_OF_YEAR, 20)
            var done = false
            APIClient.getInstance().addOccasion(name, "Birthday", day.time, null) { _, _ -> done = true }
            driver.settleUntil { done }
        }
        driver.tap("Occasions")
        return main
    }

    @Test
    fun savedOccasionsShowAndSendingAGiftOpensTheShopForItsDate() {
        val main = openOccasions("Anna")
        driver.waitFor("Anna Birthday")
        driver.tap("Send a gift")
        val shop = generateSequence { shadowOf(main).nextStartedActivity }.last { it.component?.className == MainActivity::class.java.name }
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(main, shop)
        driver.waitFor("Refine (1)")
        assertTrue(driver.texts().contains("Order or send as gift"))
    }

    @Test
    fun swipingAnOccasionAwayDeletesItAtTheShop() {
        val main = openOccasions("Anna", "Ben")
        driver.waitFor("Anna Birthday")
        val row = generateSequence(main.viewShowing("Anna Birthday")) { it.parent as? View }.first { it.parent is RecyclerView }
        val list = row.parent as View
        var time = SystemClock.uptimeMillis()
        fun touch(action: Int, x: Float) = MotionEvent.obtain(time, time, action, x, row.top + row.height / 2f, 0).let { list.dispatchTouchEvent(it); it.recycle() }
        touch(MotionEvent.ACTION_DOWN, list.width * 0.9f)
        for (step in 1..10) { time += 16; touch(MotionEvent.ACTION_MOVE, list.width * (0.9f - step * 0.08f)) }
        touch(MotionEvent.ACTION_UP, list.width * 0.1f)
        assertTrue("Anna's row goes", driver.settleUntil(20) { "Anna Birthday" !in driver.texts() })
        var done = false
        APIClient.getInstance().getOccasions { _, _ -> done = true }
        driver.settleUntil { done }
        assertEquals(listOf("Ben"), DataManager.getInstance().occasions.map { it.relation })
    }

    @Test
    fun savingTheThirdOccasionRedeemsTheOccasionsCredit() {
        val main = openOccasions("Anna", "Ben")
        driver.waitFor("Ben Birthday")
        driver.tap("Mother's Day")
        val edit = driver.follow(main, EditOccasionActivity::class.java)
        driver.useField(edit, R.id.name_lyt, "Mum")
        driver.press(edit, R.id.save_bttn)
        assertTrue("the occasion is saved", driver.settleUntil(20) { edit.isFinishing })
        driver.stopAndResume(main)
        driver.waitFor("Well done, you got £5!")
    }

    /** The device turns (the app opens on Shop again) while the credit's redeem request is under way: its answer comes
     *  after the screen that sent it went. */
    @Test
    fun turningWhileTheCreditIsRedeemedKeepsTheAppRunning() {
        val main = openOccasions("Anna", "Ben")
        driver.waitFor("Ben Birthday")
        var done = false
        APIClient.getInstance().addOccasion("Cara", "Birthday", Calendar.getInstance().apply { add(Calendar.DAY_OF_YEAR, 60) }.time, null) { _, _ -> done = true }
        driver.settleUntil { done }
        // The stand-in answers under its lock: held, the redeem sent as the screen comes back waits while the device turns.
        synchronized(driver.server) { driver.stopAndResume(main); driver.turn(main) }
        driver.settle(3)
        driver.waitFor("Refine")
    }

    /** In France: a saved occasion's day is given as French has it (the 9th as 9e). */
    @Test
    @Config(qualifiers = "fr-rFR")
    fun occasionDaysAreInFrench() {
        openOccasions("Anna")
        driver.waitFor("Anna")
        val day = Calendar.getInstance().apply { add(Calendar.DAY_OF_YEAR, 20) }.get(Calendar.DAY_OF_MONTH)
        assertTrue(driver.texts().toString(), RuleBasedNumberFormat(Locale.FRANCE, RuleBasedNumberFormat.ORDINAL).format(day) in driver.texts())
    }
}

package com.ralnoria.presentation.loyalty

import android.app.Activity
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.ralnoria.presentation.main.account.loyalty.LoyaltyRewardsActivity
import com.ralnoria.start.AppDriver
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith

/**
 * Rewards jobs 69-72 from the launcher's Account tab, for the seed's member (200 points: the 150-point "5 off" is
 * ready) and for the demo shopper, who is no member. The rewards screen shows only while the feature-flag stand-in
 * has android_rewards on.
 */
@RunWith(AndroidJUnit4::class)
class RewardsTest {
    @get:Rule
    val driver = AppDriver()

    private fun openRewards(email: String, widget: String): Activity {
        val main = driver.launch()
        driver.signIn(email)
        driver.tap("Account")
        driver.waitFor(widget)
        driver.tap(widget)
        return driver.follow(main, LoyaltyRewardsActivity::class.java)
    }

    @Test
    fun memberSeesTheWidgetAndTheirPoints() {
        openRewards("member@example.com", "Proceed to Rewards")
        driver.waitFor("Rewards")
        driver.waitFor("200 points")
        driver.waitFor("5 off is ready to unlock")
    }

    @Test
    fun shopperJoinsRewards() {
        openRewards("demo@example.com", "Join rewards")
        driver.waitFor("Joining is free.")
        driver.tap("Join rewards")
        driver.waitFor("You got 100 welcome points")
        driver.tap("Done")
        driver.waitFor("100 points")
    }

    @Test
    fun memberUnlocksAVoucher() {
        openRewards("member@example.com", "Proceed to Rewards")
        driver.waitFor("Unlock")
        driver.tap("Unlock")
        driver.tap("Unlock reward")
        driver.waitFor("Your vouchers")
        driver.waitFor("50 points")
    }

    @Test
    fun memberAddsTheirBirthday() {
        openRewards("member@example.com", "Proceed to Rewards")
        driver.waitFor("Add your birthday")
        driver.tap("Add your birthday")
        driver.tap("15")
        driver.tap("Save")
        driver.waitFor("Happy birthday!")
        driver.waitFor("Start earning points") // the birthday box gives way once the account has a birthday
    }
}

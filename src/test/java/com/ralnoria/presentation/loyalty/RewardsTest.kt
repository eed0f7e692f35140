/*
 * Drives the loyalty rewards screen end to end through AppDriver. Each test launches the app,
 * signs a seeded account in, opens the Account tab and taps its rewards widget, then checks what
 * LoyaltyRewardsActivity shows. openRewards returns that followed activity, and the drag helper
 * needs it for its window and display density. The expected texts carry the seeded balances, so
 * the point sums in the assertions must change with the server's seed.
 */
package com.ralnoria.presentation.loyalty

import android.app.Activity
import android.os.Looper
import android.os.SystemClock
import android.view.InputDevice
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.core.view.children
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.alnovo.tokens.OasysTokens
import com.ralnoria.presentation.loyalty.onboarding.RewardsOnboardingActivity
import com.ralnoria.presentation.main.account.loyalty.LoyaltyRewardsActivity
import com.ralnoria.start.AppDriver
import java.time.Duration
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

/**
 * Rewards from the launcher's Account tab, for the seed's member (200 points: the 150-point "5 off" is
 * ready) and for the demo shopper, who is no member. The rewards screen shows only while the feature-flag stand-in
 * has android_rewards on.
 */
@RunWith(AndroidJUnit4::class)
class RewardsTest {
    @get:Rule
    val driver = AppDriver()

    /**
     * Sign-in comes before the Account tap so the tab shows the widget for that account. waitFor
     * polls because the tab fills in only after background calls.
     */
    private fun openRewards(email: String, widget: String): Activity {
        val main = driver.launch()
        driver.signIn(email)
        driver.tap("Account")
        driver.waitFor(widget)
        driver.tap(widget)
        return driver.follow(main, LoyaltyRewardsActivity::class.java)
    }

    /** A finger drawn 100 dp along the rewards bar, which lies under the widget's last line ([above]) past its top
     *  padding (OasysTheme's near spacing; the bar is 16 dp high), then lifted; a second passes. */
    private fun dragAlongTheBar(activity: Activity, above: String) {
        // Depth-first search for the first ViewRootForTest under the decor view, which is the
        // Compose host. The non-null assertion at its use fails the test when the screen has no
        // Compose content.
        fun compose(v: View): ViewRootForTest? = v as? ViewRootForTest ?: (v as? ViewGroup)?.children?.firstNotNullOfOrNull { compose(it) }
        fun flatten(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap { flatten(it) }
        val line = flatten(compose(activity.window.decorView)!!.semanticsOwner.unmergedRootSemanticsNode)
            .first { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { above in it.text } }.boundsInWindow
        val dp = activity.resources.displayMetrics.density
        // Half of the 16 dp bar height is added after the top padding, so the finger runs along
        // the bar's middle. The density turns these dp into pixels.
        val y = line.bottom + (OasysTokens.oasys_spacing_near + 8) * dp
        val down = SystemClock.uptimeMillis()
        (0..11).forEach { step ->
            val action = when (step) { 0 -> MotionEvent.ACTION_DOWN; 11 -> MotionEvent.ACTION_UP; else -> MotionEvent.ACTION_MOVE }
            // Worked through: step 0 presses at left + 8 dp, and steps 1 to 10 move 10 dp each.
            // Step 11 lifts at min(11, 10) = 10 steps, so the finger ends 100 dp from where it
            // went down.
            val x = line.left + 8 * dp + minOf(step, 10) * 10 * dp
            MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0).apply { source = InputDevice.SOURCE_TOUCHSCREEN }
                .also { activity.dispatchTouchEvent(it) }.recycle()
            // Advancing the looper 16 ms per event matches the 16 ms frame delay AppDriver sets,
            // so each move gets its own frame. The 12 events span about 192 ms.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
        }
        driver.settle()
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
        // Joining credits 100 welcome points, which the screen shows once the sheet is closed with
        // Done.
        driver.waitFor("You got 100 welcome points")
        driver.tap("Done")
        driver.waitFor("100 points")
    }

    @Test
    fun memberOpensAboutRewards() {
        val rewards = openRewards("member@example.com", "Proceed to Rewards")
        driver.tap("About rewards")
        driver.follow(rewards, RewardsOnboardingActivity::class.java)
        driver.waitFor("Welcome to rewards.")
    }

    @Test
    fun memberUnlocksAVoucher() {
        val rewards = openRewards("member@example.com", "Proceed to Rewards")
        driver.waitFor("5 off is ready to unlock")
        assertFalse("Unlock waits for a drag along the bar", "Unlock" in driver.texts())
        dragAlongTheBar(rewards, above = "5 off is ready to unlock")
        driver.tap("Unlock") // still showing with the finger lifted
        driver.tap("Unlock reward")
        driver.waitFor("Your vouchers")
        // Worked number: the member's 200 points less the 150-point reward leave 50.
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

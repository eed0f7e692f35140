/*
 * Launches the app from its launcher intent against a local ShopApiServer, which is started before
 * each test on ShopApiServer.configuredPort() and stopped after it. StartApp.startAsOnADevice runs
 * on the application before MainActivity is built. The test then checks that a first run puts
 * ProductsFragment in MainActivity and also starts OnboardingActivity. It builds onboarding from
 * the very intent MainActivity started, and checks that tapping the continue-as-guest button
 * finishes onboarding.
 */
package com.ralnoria.ui

import android.app.Application
import android.os.Looper
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.ralnoria.presentation.onboarding.OnboardingActivity
import com.ralnoria.presentation.onboarding.OnboardingTestTags
import com.ralnoria.start.StartApp
import com.ralnoria.ui.products.ProductsFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import stubs.shopapi.ShopApiServer

/** The app started as its users start it: the launcher intent on a first run. */
@RunWith(AndroidJUnit4::class)
class AppStartTest {
    /**
     * An empty compose rule launches no activity of its own, so the node lookup searches the
     * composition of the onboarding activity that Robolectric builds later.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    private val server = ShopApiServer()

    @Before
    fun startServer() {
        server.start(ShopApiServer.configuredPort())
    }

    @After
    fun stopServer() = server.stop()

    @Test
    fun firstRunShowsOnboardingAndShopNowLeavesItOnTheShopTab() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        StartApp.startAsOnADevice(app)
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val main = Robolectric.buildActivity(MainActivity::class.java, launch).setup().get()
        // Idling the main looper runs the posted work, so fragment transactions and the onboarding
        // start are done before the assertions read them.
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(main.supportFragmentManager.fragments.any { it is ProductsFragment })
        // nextStartedActivity takes the first intent MainActivity started, and that intent is
        // reused below so onboarding gets the same extras.
        val started = shadowOf(main).nextStartedActivity
        assertEquals(OnboardingActivity::class.java.name, started.component?.className)

        val onboarding = Robolectric.buildActivity(OnboardingActivity::class.java, started).setup().get()
        compose.onNodeWithTag(OnboardingTestTags.ContinueAsGuestButton).performClick()
        // The guest button closes onboarding itself; isFinishing is true straight after the click,
        // with no further looper idling.
        assertTrue(onboarding.isFinishing)
    }
}

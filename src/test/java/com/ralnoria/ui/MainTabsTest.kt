/*
 * Drives MainActivity through its lifecycle one step at a time, against a local ShopApiServer. It
 * checks that the Shop list shows a product name from the seed.json test resource, then clicks
 * each bottom-bar tab and waits until the mapped fragment is resumed and visible in
 * R.id.container. settleUntil alternates fake main-looper time with short real sleeps, so work on
 * other threads can finish while the paused choreographer only draws frames as the fake clock
 * moves. The texts helpers gather the visible strings of both classic views and Compose semantics
 * trees.
 */
package com.ralnoria.ui

import android.app.Application
import android.net.ConnectivityManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.google.gson.JsonParser
import com.ralnoria.R
import com.ralnoria.presentation.main.account.AccountFragment
import com.ralnoria.presentation.main.mainScreenTabs
import com.ralnoria.presentation.main.navbar.MainScreenTab
import com.ralnoria.presentation.main.whatsnew.HomeFragment
import com.ralnoria.start.StartApp
import com.ralnoria.ui.menu.FavouritesFragment
import com.ralnoria.ui.occasions.OccasionsFragment
import com.ralnoria.ui.products.ProductsFragment
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import stubs.shopapi.ShopApiServer

/** The launcher intent on a first run: the Shop tab lists the shop API's catalogue, and each bottom-bar tab shows its screen. */
@RunWith(AndroidJUnit4::class)
class MainTabsTest {
    private val server = ShopApiServer()

    @Before
    fun startServer() {
        server.start(ShopApiServer.configuredPort())
    }

    @After
    fun stopServer() = server.stop()

    @Test
    fun shopListsTheCatalogueAndEachTabShowsItsScreen() {
        // Frames come as the clock is advanced, 60 a second: the screens' endless spinners would otherwise keep the looper busy forever.
        ShadowChoreographer.setPaused(true)
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16))
        val app = ApplicationProvider.getApplicationContext<Application>()
        StartApp.startAsOnADevice(app)
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        // Only create() runs at first, so the network callbacks registered while creating can be
        // answered before start and resume.
        val controller = Robolectric.buildActivity(MainActivity::class.java, launch).create()
        // A device answers the app's network request at once; Robolectric never does, and the app would show its offline error.
        val connectivity = app.getSystemService(ConnectivityManager::class.java)!!
        shadowOf(connectivity).networkCallbacks.forEach { it.onAvailable(connectivity.activeNetwork!!) }
        // postCreate(null) passes no saved state, as on a fresh launch.
        val main = controller.start().postCreate(null).resume().visible().get()

        // The names are read from each object of the "skus" array, and the check passes once any
        // visible text is exactly equal to one of them.
        val catalogue = javaClass.getResourceAsStream("/shopapi/seed.json")!!.reader().use { JsonParser.parseReader(it) }
            .asJsonObject.getAsJsonArray("skus").map { it.asJsonObject["name"].asString }
        assertTrue("Shop lists products of the catalogue", settleUntil { texts(main.window.decorView).any { it in catalogue } })

        val screens = mapOf(
            MainScreenTab.Shop to ProductsFragment::class.java,
            MainScreenTab.Saved to FavouritesFragment::class.java,
            MainScreenTab.WhatsNew to HomeFragment::class.java,
            MainScreenTab.Occasions to OccasionsFragment::class.java,
            MainScreenTab.Account to AccountFragment::class.java,
        )
        // Tabs are visited from last to first of mainScreenTabs. A tab with no entry in screens
        // makes screens[tab] null, so its wait fails and the message reads "shows null".
        for (tab in mainScreenTabs.reversed()) {
            main.onTabClicked(tab)
            assertTrue("$tab shows ${screens[tab]?.simpleName}", settleUntil {
                val shown = main.supportFragmentManager.findFragmentById(R.id.container)
                // isInstance is checked first, and it is false for a null fragment, so the !! and
                // requireView are only reached for a fragment of the right class.
                screens[tab]?.isInstance(shown) == true && shown!!.isResumed && shown.requireView().isShown
            })
        }
    }

    /** Lets background calls finish and their results reach the screen, until [done] (at most about a minute). */
    private fun settleUntil(done: () -> Boolean): Boolean {
        // Each of the 1500 rounds moves the looper clock 100 ms and sleeps 25 ms of real time.
        // That gives 150 s of fake time and at least 37.5 s of wall time before giving up.
        repeat(1500) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (done()) return true
            // Idling runs only the main looper, so the real sleep gives work on other threads time
            // to post its results.
            Thread.sleep(25)
        }
        return false
    }

    /**
     * A view that is not VISIBLE hides its whole subtree. A Compose host contributes its unmerged
     * semantics texts, and ViewGroup children are then walked depth-first in child order.
     */
    private fun texts(view: View): List<String> {
        if (view.visibility != View.VISIBLE) return emptyList()
        val own = listOfNotNull((view as? TextView)?.text?.toString()) +
            ((view as? ViewRootForTest)?.semanticsOwner?.unmergedRootSemanticsNode?.let(::texts) ?: emptyList())
        return own + ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { texts(g.getChildAt(it)) } } ?: emptyList())
    }

    /**
     * Walking the unmerged tree gives each node's own Text values. orEmpty turns a node with no
     * Text property into no strings before its children are added.
     */
    private fun texts(node: SemanticsNode): List<String> =
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + node.children.flatMap(::texts)
}

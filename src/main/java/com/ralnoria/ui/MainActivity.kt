/*
 * Hosts the app's main screen, showing one fragment at a time in R.id.container according to the
 * bottom-bar tab held in MainViewModel. Companion factories build intents that carry either a tab
 * name or a MainDestination name, plus optional extras and FLAG_ACTIVITY_CLEAR_TOP. onCreate and
 * onNewIntent read these intents and route them through onTabClicked or CheckoutNavigation. The
 * display methods read their extras from the current intent and strip some one-shot extras after
 * use. The Shop tab swaps to a closure fragment whenever BWClosureHelper reports products closed
 * for the shipping country. Lost connectivity is checked on each tab switch and through a network
 * status flow while started, and a view model flag keeps error dialogs from stacking.
 */
package com.ralnoria.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.Window
import androidx.activity.viewModels
import androidx.compose.ui.platform.ComposeView
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.core.view.WindowInsetsControllerCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.android.volley.NoConnectionError
import com.ralnoria.R
import com.ralnoria.common.BWClosureHelper
import com.ralnoria.common.BWPreferences
import com.ralnoria.common.Utils
import com.ralnoria.common.hiltStatic
import com.ralnoria.common.iams.notificationmodal.model.NotificationModalEnabled
import com.ralnoria.debug.model.InAppLocaleSettings
import com.ralnoria.model.Basket
import com.ralnoria.models.PendingPurchaseScreen
import com.ralnoria.presentation.main.mainScreenTabs
import com.ralnoria.presentation.main.account.AccountFragment
import com.ralnoria.presentation.main.navbar.MainScreenTab
import com.ralnoria.presentation.main.whatsnew.HomeFragment
import com.ralnoria.presentation.navigation.checkout.CheckoutNavigation
import com.ralnoria.presentation.onboarding.OnboardingActivity
import com.ralnoria.presentation.utils.isAtLeastAndroid15
import com.ralnoria.presentation.utils.showError
import com.ralnoria.ui.custom.BWProgressDialog
import com.ralnoria.ui.menu.FavouritesFragment
import com.ralnoria.ui.menu.help.HelpFragment
import com.ralnoria.ui.occasions.OccasionsFragment
import com.ralnoria.ui.products.ClosureFragment
import com.ralnoria.ui.products.FranceClosureFragment
import com.ralnoria.ui.products.ProductsFragment
import com.ralnoria.util.extension.setupBottomBar
import dagger.hilt.android.AndroidEntryPoint
import java.util.Date
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

@NotificationModalEnabled
@AndroidEntryPoint
class MainActivity : Hilt_MainActivity() {

    /**
     * Only its name travels in the intent, and onNewIntent turns it back with valueOf, which
     * throws IllegalArgumentException for any name that is not a constant here.
     */
    enum class MainDestination {
        Basket,
    }

    /**
     * Extra keys shared by the factories below and by the reading code in onCreate, onNewIntent
     * and the display methods; each key must stay distinct, or one extra would overwrite another.
     */
    companion object {
        const val EXTRA_TAB_ID: String = "bwe1"
        const val EXTRA_OCCASION_DATE: String = "bwe2"
        const val EXTRA_TAG: String = "bwe3"
        const val EXTRA_IS_TAG_ONLY: String = "bwe4"
        const val EXTRA_PRODUCT_ID: String = "bwe5"
        const val EXTRA_ABOUT_PRODUCT_ID: String = "bwe6"
        const val EXTRA_PRODUCT_SLUG: String = "bwe7"
        const val EXTRA_PRODUCTS_DATE: String = "bwe8"
        const val EXTRA_SHOW_ONBOARDING = "bwe9"
        const val EXTRA_CHECK_FOR_CONNECTION = "bwe10"
        const val EXTRA_MAIN_DESTINATION = "bwe11"
        const val EXTRA_ORIGIN_SCREEN = "bwe12"
        const val EXTRA_ANIMATE_BASKET = "bwe13"
        const val EXTRA_STACK_CAMPAIGN = "bwe14"

        @JvmStatic
        fun intentTagFilter(
            context: Context?,
            tag: String?,
            isTagOnly: Boolean,
            productId: Number?,
            productSlug: String?
        ): Intent {
            // The tag-only flag is stored only alongside a non-null tag, and an empty slug is
            // dropped. productId goes in as a Serializable Number, which is why
            // createProductsFragment reads it with getSerializableExtra.
            val intent = Intent(context, MainActivity::class.java)
            intent.setForTab(MainScreenTab.Shop)
            if (tag != null) {
                intent.putExtra(EXTRA_TAG, tag)
                intent.putExtra(EXTRA_IS_TAG_ONLY, isTagOnly)
            }
            if (productId != null) {
                intent.putExtra(EXTRA_PRODUCT_ID, productId)
            }
            if (!productSlug.isNullOrEmpty()) {
                intent.putExtra(EXTRA_PRODUCT_SLUG, productSlug)
            }
            return intent
        }

        @JvmStatic
        fun intentProducts(context: Context?): Intent {
            return Intent(context, MainActivity::class.java).setForTab(MainScreenTab.Shop)
        }

        @JvmStatic
        fun intentWhatsNew(context: Context?): Intent {
            return Intent(context, MainActivity::class.java).setForTab(MainScreenTab.WhatsNew)
        }

        @JvmStatic
        fun intentOccasions(context: Context?, date: Date?): Intent {
            val intent = Intent(context, MainActivity::class.java)
            intent.setForTab(MainScreenTab.Occasions)
            if (date != null) {
                // The date is stored as a Serializable; displayOccasionsTab reads it once and then
                // removes it.
                intent.putExtra(EXTRA_OCCASION_DATE, date)
            }
            return intent
        }

        @JvmStatic
        fun intentProductsDate(context: Context?, date: Date?): Intent {
            val intent = Intent(context, MainActivity::class.java)
            intent.setForTab(MainScreenTab.Shop)
            if (date != null) {
                intent.putExtra(EXTRA_PRODUCTS_DATE, date)
            }
            return intent
        }

        @JvmStatic
        fun intentProductId(context: Context?, productId: Number?): Intent {
            val intent = Intent(context, MainActivity::class.java)
            intent.setForTab(MainScreenTab.Shop)
            if (productId != null) {
                intent.putExtra(EXTRA_PRODUCT_ID, productId)
            }
            return intent
        }

        @JvmStatic
        fun intentProductSlug(context: Context?, productSlug: String?): Intent {
            val intent = Intent(context, MainActivity::class.java)
            intent.setForTab(MainScreenTab.Shop)
            if (!productSlug.isNullOrEmpty()) {
                intent.putExtra(EXTRA_PRODUCT_SLUG, productSlug)
            }
            return intent
        }

        @JvmStatic
        fun intentForTesting(
            context: Context?,
            shouldBypassOnboarding: Boolean,
            shouldBypassConnectionStatusChecks: Boolean
        ): Intent {
            val intent = Intent(context, MainActivity::class.java)
            // Both flags are inverted into the extras that onCreate reads with a default of true,
            // so an intent without them keeps onboarding and connection checks on. No tab extra is
            // set, so onCreate falls back to Shop.
            intent.putExtra(EXTRA_SHOW_ONBOARDING, !shouldBypassOnboarding)
            intent.putExtra(EXTRA_CHECK_FOR_CONNECTION, !shouldBypassConnectionStatusChecks)
            return intent
        }

        @JvmStatic
        fun intentMainDestination(context: Context?, mainDestination: MainDestination): Intent {
            val intent = Intent(context, MainActivity::class.java)
            // These overloads set no tab extra, so onNewIntent takes its destination branch.
            // onCreate ignores the destination and opens the tab from the intent, defaulting to
            // Shop.
            intent.setForDestination(mainDestination)
            return intent
        }

        @JvmStatic
        fun intentMainDestination(context: Context?, mainDestination: MainDestination, originScreen: String): Intent {
            val intent = Intent(context, MainActivity::class.java)
            intent.setForDestination(mainDestination)
            intent.putExtra(EXTRA_ORIGIN_SCREEN, originScreen)
            return intent
        }

        @JvmStatic
        fun intentMainDestination(context: Context?, mainDestination: MainDestination, animateBasket: Boolean): Intent {
            val intent = Intent(context, MainActivity::class.java)
            intent.setForDestination(mainDestination)
            intent.putExtra(EXTRA_ANIMATE_BASKET, animateBasket)
            return intent
        }

        @JvmStatic
        fun intentAccount(context: Context?): Intent {
            return Intent(context, MainActivity::class.java).setForTab(MainScreenTab.Account)
        }

        @JvmStatic
        fun reloadMainActivity(context: Context) {
            context.startActivity(
                Intent(context, MainActivity::class.java).apply {
                    // CLEAR_TASK with NEW_TASK discards the whole task and creates a fresh
                    // MainActivity whose intent has no extras, so it opens Shop with onboarding
                    // and connection checks enabled.
                    flags = (
                        Intent.FLAG_ACTIVITY_CLEAR_TOP
                            or Intent.FLAG_ACTIVITY_NEW_TASK
                            or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                },
            )
        }

        @JvmStatic
        fun intentStackHomeTab(context: Context?, campaignName: String?): Intent {
            val intent = Intent(context, MainActivity::class.java)
            intent.setForTab(MainScreenTab.WhatsNew)
            if (!campaignName.isNullOrEmpty()) {
                intent.putExtra(EXTRA_STACK_CAMPAIGN, campaignName)
            }
            return intent
        }

        /**
         * The tab is stored by enum name and parsed back with valueOf. CLEAR_TOP finishes any
         * activities stacked above an existing MainActivity.
         */
        private fun Intent.setForTab(tab: MainScreenTab): Intent = apply {
            putExtra(EXTRA_TAB_ID, tab.name)
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        }

        private fun Intent.setForDestination(destination: MainDestination) = apply {
            putExtra(EXTRA_MAIN_DESTINATION, destination.name)
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        }
    }

    @Inject
    lateinit var checkoutNavigation: CheckoutNavigation

    private val viewModel: MainViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        // The splash screen library requires this call before super.onCreate.
        installSplashScreen()
        super.onCreate(savedInstanceState)

        // Dark status bar icons on Android 15+
        if (isAtLeastAndroid15()) {
            WindowInsetsControllerCompat(window, window.decorView).apply {
                isAppearanceLightStatusBars = true
            }
        }

        // Enable content and activity transitions
        if (Utils.isSDK21()) {
            // requestFeature must run before setContentView; calling it afterwards throws
            // AndroidRuntimeException.
            window.requestFeature(Window.FEATURE_CONTENT_TRANSITIONS)
            window.requestFeature(Window.FEATURE_ACTIVITY_TRANSITIONS)
        }

        setContentView(R.layout.activity_main)

        val bottomBar = findViewById<View>(R.id.bottom_bar)
        (bottomBar as ComposeView).setupBottomBar(viewModel) { onTabClicked(it) }
        // The onboarding check runs unless the intent explicitly passes false, as intentForTesting
        // can.
        if (intent.getBooleanExtra(EXTRA_SHOW_ONBOARDING, true)) observeFirstRunStatus()

        // The shared Basket is emptied every time this activity is created.
        Basket.clear()

        // A missing extra means Shop, while an unknown name throws. forceReload skips the equality
        // check in onTabClicked, so the fragment is placed even when the view model already holds
        // this tab. When the activity is recreated with the same intent, that intent's tab is the
        // one shown again.
        val forTab = intent.getStringExtra(EXTRA_TAB_ID)?.let { MainScreenTab.valueOf(it) } ?: MainScreenTab.Shop
        if (forTab in mainScreenTabs) {
            onTabClicked(forTab, forceReload = true)
        }

        if (shouldCheckForConnection()) observeConnectionStatus()

        viewModel.fetchFeatureFlags()
    }

    /**
     * If closure applies, displayShopTab shows the closure fragment, or does nothing when one is
     * already up. If closure no longer applies but a closure fragment is showing, it switches back
     * to products with a forced refresh. If neither holds, nothing happens.
     */
    fun checkClosureOnResume() {
        if (shouldDisplayClosureScreen() || closureScreenDisplayed()) {
            displayShopTab()
        }
    }

    override fun onResume() {
        super.onResume()
        // Closure state is rechecked on resume only while the Shop tab is selected.
        when (viewModel.selectedTab) {
            MainScreenTab.Shop -> checkClosureOnResume()
            else -> { }
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Replaces the stored intent, so the display methods called below read the new extras
        // rather than the launch ones.
        setIntent(intent)

        if (intent.hasExtra(EXTRA_TAB_ID)) {
            // Tab intents empty the basket unless the new checkout flag in the view model is set.
            if (!viewModel.isNewCheckout.value) Basket.clear()
            intent.getStringExtra(EXTRA_TAB_ID)?.let { tabName ->
                val tab = MainScreenTab.valueOf(tabName)
                if (tab in mainScreenTabs) {
                    onTabClicked(tab, forceReload = true)
                }
            }
        } else if (intent.hasExtra(EXTRA_MAIN_DESTINATION)) {
            val originScreen = intent.getStringExtra(EXTRA_ORIGIN_SCREEN)
            val animateBasket = intent.getBooleanExtra(EXTRA_ANIMATE_BASKET, false)
            intent.getStringExtra(EXTRA_MAIN_DESTINATION)?.let { destinationName ->
                when (MainDestination.valueOf(destinationName)) {
                    MainDestination.Basket -> {
                        Basket.lastVisitedScreenScreen = PendingPurchaseScreen.PRODUCTS
                        checkoutNavigation.navigateToBasket(
                            this,
                            originScreen = originScreen,
                            shouldAnimateBasket = animateBasket,
                        )
                    }
                }
            }
        }
    }

    fun showFavoriteTooltip() {
        viewModel.showFavoriteTooltip()
    }

    fun onTabClicked(tab: MainScreenTab, forceReload: Boolean = false) {
        // For example, tapping the already selected Saved tab does nothing. Intents and the retry
        // button pass forceReload, so the fragment is rebuilt anyway.
        if (forceReload || tab != viewModel.selectedTab) {
            viewModel.selectedTab = tab
            BWProgressDialog.hideNow()

            when (tab) {
                MainScreenTab.Shop -> displayShopTab()
                MainScreenTab.Saved -> displaySavedTab()
                MainScreenTab.WhatsNew -> displayWhatsNewTab()
                MainScreenTab.Occasions -> displayOccasionsTab()
                MainScreenTab.Account -> displayAccountTab()
                MainScreenTab.Help -> displayHelpTab()
            }

            // After the new fragment's transaction is queued, the no-connection dialog is shown if
            // checks are enabled and the network is unavailable.
            if (shouldCheckForConnection() && !hiltStatic().provideNetworkManager().isNetworkAvailable()) {
                displayNoConnectionError()
            }
        }
    }

    private fun displayShopTab() {
        // When closure applies, an existing closure fragment is left untouched, and otherwise one
        // is built for the shipping country id. Leaving closure sets the static
        // ProductsFragment.mForceRefresh before products replace the closure screen.
        if (shouldDisplayClosureScreen()) {
            if (closureScreenDisplayed()) return

            val fragment: Fragment = BWClosureHelper.createProductsClosure(BWPreferences.getShippingCountryId())
            displayFragment(fragment)
        } else {
            if (closureScreenDisplayed()) ProductsFragment.mForceRefresh = true
            displayFragment(createProductsFragment())
        }
    }

    private fun createProductsFragment(): Fragment {
        // Only the products date is removed after use. Product id, slug, about-product id and tag
        // stay in the intent, so any later Shop reload, such as a retry or resume, passes them
        // again. The tag-only flag defaults to true.
        val fragment: Fragment = ProductsFragment.newInstance(
            intent.getSerializableExtra(EXTRA_PRODUCT_ID) as Number?,
            intent.getStringExtra(EXTRA_PRODUCT_SLUG),
            intent.getSerializableExtra(EXTRA_ABOUT_PRODUCT_ID) as Number?,
            intent.getStringExtra(EXTRA_TAG),
            intent.getBooleanExtra(EXTRA_IS_TAG_ONLY, true),
            intent.getSerializableExtra(EXTRA_PRODUCTS_DATE) as Date?,
        ).also {
            intent.removeExtra(EXTRA_PRODUCTS_DATE)
        }

        return fragment
    }

    /**
     * Uses the shipping country, whereas displayShopTab builds the closure fragment from the
     * shipping country id.
     */
    private fun shouldDisplayClosureScreen() = BWClosureHelper.getInstance().showProductsClosure(BWPreferences.getShippingCountry())

    private fun displaySavedTab() {
        displayFragment(FavouritesFragment())
    }

    private fun displayWhatsNewTab() {
        // The campaign is removed after the first display, so reselecting the tab does not pass it
        // again.
        displayFragment(HomeFragment.newInstance(intent?.getStringExtra(EXTRA_STACK_CAMPAIGN)))
        intent.removeExtra(EXTRA_STACK_CAMPAIGN)
    }

    private fun displayOccasionsTab() {
        val fragment: Fragment = OccasionsFragment.newInstance(intent.getSerializableExtra(EXTRA_OCCASION_DATE) as Date?)
        displayFragment(fragment)
        intent.removeExtra(EXTRA_OCCASION_DATE)
    }

    private fun displayAccountTab() {
        displayFragment(AccountFragment())
    }

    private fun displayHelpTab() {
        displayFragment(HelpFragment())
    }

    private fun displayFragment(fragment: Fragment) {
        // A plain replace with no back stack, so Back leaves the activity instead of returning to
        // the previous tab. commit is asynchronous and throws IllegalStateException once instance
        // state has been saved.
        supportFragmentManager
            .beginTransaction()
            .replace(R.id.container, fragment)
            .commit()
    }

    private fun observeFirstRunStatus() {
        // A non-null status means this view model has already fetched it, so a recreated activity
        // neither fetches nor observes again. The observer is removed after onboarding starts, so
        // it launches only once.
        if (viewModel.firstRunStatus.value != null) return
        viewModel.fetchFirstRun()
        viewModel.firstRunStatus.observe(this) {
            if (it == true) {
                startActivity(Intent(this, OnboardingActivity::class.java))
                viewModel.firstRunStatus.removeObservers(this)
            }
        }
    }

    private fun observeConnectionStatus() {
        // repeatOnLifecycle cancels collection on stop and restarts it on start. A false status
        // shows the error only while the last fragment is ProductsFragment and no error dialog is
        // already flagged.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                hiltStatic().provideNetworkManager().status.collectLatest {
                    if (supportFragmentManager.fragments.lastOrNull() is ProductsFragment &&
                        !it &&
                        !viewModel.isNoConnectionErrorDisplayed().get()
                    ) {
                        displayNoConnectionError()
                    }
                }
            }
        }
    }

    private fun observeDebugSettings() {
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.debugSettings.collectLatest { settings ->
                    handleInAppLanguageTagChanged(settings.inAppLocaleSettings)
                }
            }
        }
    }

    /**
     * When a new language tag differs from the previous one, it is saved through the view model
     * and MainActivity restarts in a cleared task. Matching or null tags do nothing.
     */
    private suspend fun handleInAppLanguageTagChanged(inAppLocaleSettings: InAppLocaleSettings) {
        inAppLocaleSettings.run {
            if (newInAppLanguageTag != null && newInAppLanguageTag != previousInAppLanguageTag) {
                viewModel.setNewInAppLanguageTag(newInAppLanguageTag)
                startActivity(
                    Intent(this@MainActivity, MainActivity::class.java).apply {
                        flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                    },
                )
                return
            }
        }
    }

    /**
     * Defaults to true when the extra is absent.
     */
    private fun shouldCheckForConnection(): Boolean = intent.getBooleanExtra(EXTRA_CHECK_FOR_CONNECTION, true)

    private fun displayNoConnectionError() {
        // The flag is set first, so the connection collector won't open a second dialog. Retry
        // clears the flag and force-reloads the selected tab, which shows the error again if the
        // network is still down.
        viewModel.isNoConnectionErrorDisplayed().set(true)
        hiltStatic().provideRequestManager().cancelAllQueuedRequests()
        showError(
            exception = NoConnectionError(),
            positiveButtonText = getString(R.string.dialog_retry),
            onOkClick = {
                viewModel.isNoConnectionErrorDisplayed().set(false)
                onTabClicked(viewModel.selectedTab, forceReload = true)
            },
        )
    }

    /**
     * reified keeps T at runtime so the is check works. It tests only the last entry in the
     * fragment manager's list.
     */
    private inline fun <reified T> isScreenDisplayed(): Boolean =
        supportFragmentManager.fragments.lastOrNull() is T

    private fun closureScreenDisplayed() = isScreenDisplayed<ClosureFragment>() || isScreenDisplayed<FranceClosureFragment>()
}

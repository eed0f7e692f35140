/*
 * Sets up the application process: crash reporting, logging, analytics, attribution, in-app
 * messaging and image loading in onCreate, and a second stage, init(), that runs on the first
 * activity creation. An anonymous activity-lifecycle callback counts started activities (skipping
 * ExternalActivity) to detect foreground entry and exit. On entry it refreshes user data, and it
 * handles auth failures with a logout or a sign-in dialog. On every stop it persists the basket.
 * Background work runs in two IO scopes, and singletons reached through hiltStatic() are shared
 * across all these paths.
 */
package com.ralnoria

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Build
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import coil.ImageLoader
import coil.ImageLoaderFactory
import coil.decode.GifDecoder
import coil.decode.ImageDecoderDecoder
import com.android.volley.VolleyError
import com.appsflyer.AppsFlyerConversionListener
import com.appsflyer.AppsFlyerLib
import com.ralnoria.api.APIClient
import com.ralnoria.basket.model.DomainBasket
import com.ralnoria.common.BWGoogleAnalytics
import com.ralnoria.common.BWPreferences
import com.ralnoria.common.BWRemoteConfig
import com.ralnoria.common.ContactManager
import com.ralnoria.common.OkDialog
import com.ralnoria.common.User
import com.ralnoria.common.Utils
import com.ralnoria.common.hiltStatic
import com.ralnoria.common.parse
import com.ralnoria.model.Basket
import com.ralnoria.models.remote_configuration.RemoteFeatureFlag
import com.ralnoria.presentation.auth.SignActivity
import com.ralnoria.presentation.heap.event.HeapDeviceScaleSettingsEvent
import com.ralnoria.presentation.heap.event.HeapFirstSessionEvent
import com.ralnoria.presentation.heap.state.HeapStateManager
import com.ralnoria.util.logging.BugsnagTree
import com.braze.BrazeActivityLifecycleCallbackListener
import com.braze.ui.inappmessage.BrazeInAppMessageManager
import com.braze.ui.inappmessage.listeners.IInAppMessageManagerListener
import com.bugsnag.android.Bugsnag
import com.bugsnag.android.Configuration
import dagger.hilt.android.HiltAndroidApp
import io.heap.autocapture.ViewAutocaptureSDK
import io.heap.core.Heap
import java.util.regex.Pattern
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus
import timber.log.Timber

@HiltAndroidApp
class BWApp : Hilt_BWApp(), ImageLoaderFactory {
  /**
   * Guards init() so its setup runs once; it is set only at the end of init(), after every call
   * there has been issued.
   */
  private var isInitialised = false

  /**
   * Adding SupervisorJob() replaces the scope's default Job, so a failing child coroutine does not
   * cancel its siblings or later launches in the same scope.
   */
  private val bwAppCoroutineScope =
    CoroutineScope(Dispatchers.IO) +
      SupervisorJob()

  private val appCoroutineScope =
    CoroutineScope(Dispatchers.IO) +
      SupervisorJob()

  /**
   * Marks that a foreground session has begun; it limits the AppsFlyer deep-link subscription to
   * one per session and is cleared when the activity counter drops to zero.
   */
  private var mAppSessionStarted = false

  override fun onCreate() {
    super.onCreate()
    // This must precede initBugsnag(), which reads appContext; reading the lateinit property
    // earlier throws UninitializedPropertyAccessException.
    appContext = applicationContext

    // Bugsnag starts first so that crashes in the rest of onCreate are reported.
    initBugsnag()

    initLogging()

    // Braze In-App Messaging Setup
    // =============================
    BrazeInAppMessageManager.getInstance().setCustomInAppMessageManagerListener(
      hiltStatic().provideCustomInAppMessageManager() as IInAppMessageManagerListener
    )

    APIClient.getInstance()

    // support Library Setup
    hiltStatic()
      .provideSupportLibrary()
      .init()

    // heap
    Heap.startRecording(applicationContext, applicationContext.getString(R.string.heap_env_id))
    ViewAutocaptureSDK.register()

    AppsFlyerLib.getInstance().setDebugLog(false)
    val conversionDataListener = object : AppsFlyerConversionListener {
      override fun onConversionDataSuccess(conversionData: Map<String, Any>) {
        // A missing or non-Boolean "is_first_launch" value makes the safe cast null, which is not
        // equal to true, so install tracking is skipped.
        if (conversionData["is_first_launch"] as? Boolean == true) {
          BWGoogleAnalytics.trackInstall(conversionData)
        }
      }

      override fun onConversionDataFail(errorMessage: String) {
      }

      override fun onAppOpenAttribution(attributionData: Map<String, String>) {
      }

      override fun onAttributionFailure(errorMessage: String) {
      }
    }
    AppsFlyerLib.getInstance()
      .init("YOUR_APPSFLYER_DEV_KEY", conversionDataListener, this)

    registerActivityLifecycleCallbacks(BrazeActivityLifecycleCallbackListener())

    registerActivityLifecycleCallbacks(
      object : Application.ActivityLifecycleCallbacks {
        // Counts starts minus stops, skipping ExternalActivity; zero means no tracked activity is
        // in the foreground.
        private var mActivityCounter = 0
        // Set only on the 0 to 1 transition of mActivityCounter and consumed by the next
        // non-external onActivityResumed.
        private var mEnteredForeground = false

        override fun onActivityCreated(activity: Activity, bundle: Bundle?) {
          // The first created activity triggers the second setup stage; init() also returns early
          // on its own if it has already run.
          if (isInitialised.not()) {
            init()
          }
        }

        override fun onActivityStarted(activity: Activity) {
          if (activity !is ExternalActivity) {
            // Android starts the incoming activity before stopping the outgoing one. For example,
            // going from A to B gives counts of 1, then 2, then 1, so in-app navigation never
            // reaches zero and never flags a new foreground entry.
            if (mActivityCounter == 0) mEnteredForeground = true
            mActivityCounter += 1
          }
          // If the first activity of a session is an ExternalActivity, the session is still marked
          // started, and no deep-link subscription is made until the counter returns to zero.
          if (mAppSessionStarted.not()) {
            if (activity !is ExternalActivity) {
              AppsFlyerLib.getInstance()
                .subscribeForDeepLink { deepLinkResult ->
                  ExternalActivity.handleAppsFlyer(activity, deepLinkResult)
                }
            }
            mAppSessionStarted = true
          }
        }

        override fun onActivityPaused(activity: Activity) = Unit

        override fun onActivityResumed(activity: Activity) {
          if (activity is ExternalActivity) return
          // Set when the counter leaves zero in onActivityStarted, so the refreshes below run
          // once per foreground entry.
          if (mEnteredForeground) {
            mEnteredForeground = false
            // On each foreground entry, a logged-in user's favourites and profile are refetched,
            // and the profile callback checks for auth failures.
            if (User.isLoggedIn()) {
              APIClient.getInstance().getFavourites(null)
              APIClient.getInstance().getUser { err, resp ->
                if (err != null) {
                  // An HTTP 401 logs the user out silently; other errors are parsed and matched by
                  // error code, ignoring case.
                  if (isTokenInvalid(err)) {
                    appCoroutineScope.launch {
                      hiltStatic().provideLogout().invoke()
                    }
                  } else {
                    val error = err.parse()
                    if (error.errorCode.equals("restricted_processing", ignoreCase = true)) {
                      try {
                        // The cast throws for activities that are not FragmentActivity. The catch
                        // then logs the failure, and in that case the dialog is not shown and the
                        // logout is not launched.
                        val fragmentManager = (activity as FragmentActivity).supportFragmentManager
                        OkDialog.show(err, fragmentManager)
                        appCoroutineScope.launch {
                          hiltStatic().provideLogout().invoke()
                        }
                      } catch (e: Exception) {
                        Timber.e(e, "Can't get fragment manager")
                      }
                    } else {
                      if (error.errorCode.equals("authError", ignoreCase = true)) {
                        try {
                          val user = User.getInstance()
                          // The user's name, email and email preference are kept as basket guest
                          // details before the sign-in prompt.
                          Basket.setGuestUser(
                            user.fullName,
                            user.email,
                            null,
                            user.emailPref
                          )

                          val builder = AlertDialog.Builder(activity)
                          if (error.title.isNotEmpty()) {
                            builder.setTitle(error.title)
                          }
                          if (error.message.isNotEmpty()) {
                            builder.setMessage(error.message)
                          }
                          builder.setPositiveButton(
                            getString(R.string.sign_sign_in).uppercase()
                          ) { _, _ ->
                            activity.startActivity(
                              SignActivity.createForceSignInIntent(
                                activity
                              )
                            )
                          }
                          // The dialog cannot be dismissed with back or an outside tap, so the
                          // only way out is the sign-in button, which opens the forced sign-in
                          // screen.
                          builder.setCancelable(

                            false
                          )

                          val dialog = Utils.createDialog(builder)
                          dialog.show()
                          BWGoogleAnalytics.trackEvent(
                            "token expired",
                            "tokenExpiredShown"
                          )
                        } catch (e: Exception) {
                          Timber.e(e, "Can't get fragment manager")
                          e.printStackTrace()
                        }
                      }
                    }
                  }
                }
              }
            }
            // These refreshes run on each foreground entry, whether or not the user is logged in.
            ContactManager.getInstance().asyncUpdate()
            BWGoogleAnalytics.trackResumeApp()
            BWRemoteConfig.getInstance().fetch()
            BWPreferences.setCheckUpgrade()
          }

          // Unlike the block above, screen naming, screen tracking and the in-app message host
          // update run on every resume.
          HeapStateManager.GlobalParameters.run { activity.setScreenName() }

          BWGoogleAnalytics.run { activity.trackScreen() }

          (activity as? FragmentActivity)?.let { fragmentActivity ->
            hiltStatic().provideInAppMessageNavigatorManager().setHost(fragmentActivity)
          }
        }

        override fun onActivityStopped(activity: Activity) {
          if (activity is ExternalActivity) return
          // ExternalActivity returns before this point, which keeps the decrement paired with the
          // increment in onActivityStarted.
          mActivityCounter -= 1

          if (mActivityCounter == 0) {
            BWPreferences.setWasInBackground()

            if (mAppSessionStarted) {
              mAppSessionStarted = false
            }
          }

          // The basket is written on every tracked stop, not only when the app goes to the
          // background. Any exception in the write is swallowed by basketCacheCrashHandler.
          appCoroutineScope.launch(basketCacheCrashHandler) {
            Timber.d("Persisting Basket")

            hiltStatic().provideStoreBasket().invoke(
              hiltStatic().provideLegacyBasketMapper().mapToDomain(
                Basket
              )
            )
          }
        }

        override fun onActivitySaveInstanceState(activity: Activity, bundle: Bundle) = Unit
        override fun onActivityDestroyed(activity: Activity) = Unit
      }
    )

    HeapStateManager.GlobalParameters.brandId.set(applicationContext.getString(R.string.brand_id))

    handleFirstSession()
    handleDeviceScaleTracking()

    resetHasDisplayedMultiOrderDiscount()
    preFetchFeatureFlags()
  }

  private fun initBugsnag() {
    val bugsnagConfiguration = Configuration.load(appContext)
    bugsnagConfiguration.releaseStage = getString(R.string.release_stage)
    // Bugsnag redacts the values of metadata keys that match these patterns from error reports.
    bugsnagConfiguration.redactedKeys = hashSetOf(
      Pattern.compile("X-User-Token"),
      Pattern.compile("X-User-Email"),
      Pattern.compile("email"),
      Pattern.compile("password"),
      Pattern.compile("confirm_password"),
      Pattern.compile("password_confirmation"),
      Pattern.compile("full_name"),
    )
    // Crashes within this window after start count as launch crashes, which is what
    // crashedDuringLaunch checks below.
    bugsnagConfiguration.launchDurationMillis = 5000L

    bugsnagConfiguration.addPlugin(hiltStatic().provideBugsnagOkHttpPlugin())

    Bugsnag.start(appContext, bugsnagConfiguration)

    // Check if the app crashed on launch previously and if yes, clear the basket
    val lastLaunch = Bugsnag.getLastRunInfo()
    // A launch crash in the previous run empties the basket, both in memory and in storage.
    // clearAndPersistBasket runs asynchronously, so onCreate does not wait for it.
    if (lastLaunch?.crashedDuringLaunch == true) {
      clearAndPersistBasket()
    }
  }

  /**
   * Property initialisers run at construction, so this handler exists before onCreate launches any
   * coroutine that uses it.
   */
  private val basketCacheCrashHandler = CoroutineExceptionHandler { _, _ ->
    // no-op
  }

  private fun initLogging() {
    Timber.plant(BugsnagTree())
  }

  private fun resetHasDisplayedMultiOrderDiscount() {
    appCoroutineScope.launch {
      hiltStatic().provideSetHasDisplayedMultiOrderDiscount().invoke(false)
    }
  }

  /**
   * Non-Volley errors, or errors without a network response, yield null, which is never equal to
   * the code, so the result is false.
   */
  private fun isTokenInvalid(err: Exception) =
    (err as? VolleyError)?.networkResponse?.statusCode == APIClient.HTTP_UNAUTHORIZED_ERROR_CODE

  private fun handleFirstSession() {
    bwAppCoroutineScope.launch {
      // The flag rotation is awaited before the first-run read, so the read sees the rotated
      // value.
      hiltStatic().provideRotateFirstSessionFlag().invoke()

      val isFirstRun = hiltStatic().provideIsFirstRun().invoke()
      HeapStateManager.GlobalParameters.isFirstSession.set(isFirstRun)

      // A nullable result: both true and null send the first-session event, and only an explicit
      // false skips it.
      if (isFirstRun != false) {
        hiltStatic().provideHeapTracker().track(HeapFirstSessionEvent())
      }
    }
  }

  private fun handleDeviceScaleTracking() {
    // Both values are read on the calling thread before launching, so the coroutine works on a
    // snapshot.
    val fontScale = resources.configuration.fontScale
    val dpi: Int = resources.displayMetrics.densityDpi

    bwAppCoroutineScope.launch {
      val fontChanged = hiltStatic().provideSetCurrentFontScale().invoke(fontScale)
      val densityChanged = hiltStatic().provideSetCurrentDpiScale().invoke(dpi)

      // Both setters run before the check, so both values are stored. For example, a font scale
      // change from 1.0 to 1.3 with unchanged dpi still sends one event carrying both values.
      if (fontChanged || densityChanged) {
        hiltStatic().provideHeapTracker().track(HeapDeviceScaleSettingsEvent(fontScale, dpi))
      }
    }
  }

  private fun preFetchFeatureFlags() {
    appCoroutineScope.launch {
      val result: Result<RemoteFeatureFlag> = hiltStatic()
        .provideGetRewardsDoublePointsFeatureFlag()
        .invoke()

      if (result.isSuccess) {
        result.getOrNull()?.let {
          // Only a successful result is stored; a failure is logged below, and the experiment
          // value is left unchanged.
          HeapStateManager.Experiments.doubleRewardsPointsExperiment.set(it as RemoteFeatureFlag.Default)
        }
      }

      result.exceptionOrNull()?.let {
        Timber.e(it, "Fetch feature flag failed")
      }
    }
  }

  /**
   * Deferred setup, called on the first activity creation; it needs appContext, which onCreate
   * sets.
   */
  fun init() {
    if (isInitialised) return
    appCoroutineScope.launch {
      val result = hiltStatic().provideInitRemoteConfiguration().invoke()
      if (result.isSuccess) {
        Timber.i("Optimizely initialisation successful")
      }
      result.exceptionOrNull()?.let {
        Timber.e(it, "Optimizely initialisation failed")
      }
    }

    // Google Analytics Setup
    // =============================
    BWGoogleAnalytics.init(appContext)
    BWGoogleAnalytics.trackShippingCountry(BWPreferences.getShippingCountryId())

    val deviceLanguage = Utils.getDevicesLanguage()
    BWGoogleAnalytics.trackDisplayedLanguage(deviceLanguage)

    // Appsflyer Startup
    // Preload the user
    // =============================
    User.load()
    AppsFlyerLib.getInstance().start(this)

    // Preload API configurations
    // =============================
    val token = BWPreferences.getDeviceToken()
    // A device token is requested only when none is stored, including when it is empty.
    if (token.isNullOrEmpty()) {
      APIClient.getInstance().createDeviceToken()
    }
    APIClient.getInstance().run {
      getConfigData(null)
      getSkuFilters(null, null)
      getOccasionTypes(null)
      // The payment setup waits for the shipping countries response. A new-checkout flag that is
      // false, null or failed initialises the payment library; only true fetches the Stripe
      // account id.
      getShippingCountries { _, _ ->
        appCoroutineScope.launch {
          if (hiltStatic().provideIsNewCheckoutEnabled().invoke()
              .getOrNull() != true
          ) {
            hiltStatic()
              .providePaymentLibrary()
              .init()
          } else {
            hiltStatic().provideStripeAccountId().invoke()
          }
        }
      }
    }

    ContactManager.getInstance().load()

    BWPreferences.removeShowedCreditAlert()

    // On any launch after the first, the app is marked as having been in the background.
    if (BWPreferences.hasLaunchedApp()) {
      BWPreferences.setWasInBackground()
    }

    isInitialised = true
  }

  /**
   * The in-memory basket is cleared before an empty DomainBasket is stored, so both hold an empty
   * basket. The returned Job lets callers wait for completion.
   */
  private fun clearAndPersistBasket(): Job {
    return appCoroutineScope.launch {
      Basket.clear()

      hiltStatic().provideStoreBasket().invoke(DomainBasket())
    }
  }

  override fun newImageLoader(): ImageLoader {
    return ImageLoader.Builder(this)
      .components {
        // API 28 and above decode animated images through the platform ImageDecoder; older
        // versions fall back to Coil's GIF decoder.
        if (Build.VERSION.SDK_INT >= 28) {
          add(ImageDecoderDecoder.Factory())
        } else {
          add(GifDecoder.Factory())
        }
      }
      .build()
  }

  companion object {
    /**
     * This is exposed to Java as a static getter, and its setter is private, so only this class
     * assigns it.
     */
    @JvmStatic
    lateinit var appContext: Context
      private set
  }
}

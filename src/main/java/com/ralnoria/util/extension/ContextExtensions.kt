/*
 * Android helpers for resources, for picking a base URL from the locale, and for opening deep
 * links with ACTION_VIEW intents. They also build the intent for the app's notification settings,
 * and tell Bugsnag when the user's push preference is on but system notifications are off. The
 * Fragment versions either call the Context ones or build the same intents.
 */
package com.ralnoria.util.extension

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.net.Uri
import android.provider.Settings
import androidx.annotation.ColorRes
import androidx.annotation.FontRes
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import com.ralnoria.BuildConfig
import com.ralnoria.R
import com.ralnoria.common.User
import com.ralnoria.common.Utils
import com.ralnoria.presentation.utils.isNotificationsSettingEnabled
import com.bugsnag.android.Bugsnag
import com.bugsnag.android.Severity
import java.util.Locale

fun Context.font(@FontRes fontRes: Int): Typeface? = ResourcesCompat.getFont(this, fontRes)
fun Context.color(@ColorRes color: Int): Int = ContextCompat.getColor(this, color)
/**
 * Matches a substring of the build flavor, so any flavor name that contains "Staging" counts.
 */
fun isStaging(): Boolean = BuildConfig.FLAVOR.contains("Staging")
/**
 * Only the first locale is checked. The exact de-AT tag is tested before the general German case,
 * or German would catch it. French comes next. Any other locale sets the host part from isStaging.
 */
fun Context.getBaseUrl(): String =
    when {
        resources.configuration.locales[0].toLanguageTag() == "de-AT" -> "https://www.flowershop.example/de-at"
        resources.configuration.locales[0].language == Locale("de").language -> String.format(
            "https://www.flowershop-%s.example",
            "de",
        )
        resources.configuration.locales[0].language == Locale("fr").language -> String.format(
            "https://www.flowershop-%s.example",
            "fr",
        )
        else -> String.format("https://www.flowershop-%s.example", if (isStaging()) "www" else "com")
    }
fun Context.openDeepLink(deepLink: String) = startActivity(
    Intent(Intent.ACTION_VIEW).apply {
        data = Uri.parse(deepLink)
    },
)
fun Fragment.openDeepLink(deepLink: String) = startActivity(
    Intent(Intent.ACTION_VIEW).apply {
        data = Uri.parse(deepLink)
    },
)
fun Fragment.openTagOnlyDeepLink(tag: String) {
    startActivity(
        Intent(Intent.ACTION_VIEW).apply {
            data = Uri.parse("${getString(R.string.deep_link_scheme)}://tagonly/$tag")
        },
    )
}

fun Context.getSettingsIntent(): Intent {
    val intent = Intent()

    val packageName = this.packageName
    // Utils.isSDK26 picks the branch. One branch opens the app's notification settings through the
    // package extra. The other opens the app details page through a package: URI.
    if (Utils.isSDK26()) {

        intent.apply {
            action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
            putExtra(Settings.EXTRA_APP_PACKAGE, packageName)
        }
    } else {

        intent.apply {
            action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
            data = Uri.fromParts("package", packageName, null)
        }
    }

    return intent
}

/**
 * Gives null when the fragment has no context.
 */
fun Fragment.getSettingsIntent(): Intent? = context?.getSettingsIntent()

/**
 * Reports only when a User instance exists, its push preference is not zero, and
 * isNotificationsSettingEnabled returns exactly false. A null result is not treated as disabled.
 */
fun Fragment.trackPushPreferenceStateToBugsnag() {
    User.getInstance()?.let { user ->
        val userHasPushPreferencesEnabled = user.getmPushPref() != 0
        val androidSystemHasPushPreferencesDisabled = isNotificationsSettingEnabled() == false

        if (userHasPushPreferencesEnabled && androidSystemHasPushPreferencesDisabled) {
            // Returning true from the callback keeps the event, which is sent with WARNING
            // severity.
            Bugsnag.notify(Exception("User has device push notifications off, but admin push_preference is ${user.getmPushPref()}!")) { event ->
                true.also {
                    event.severity = Severity.WARNING
                }
            }
        }
    }
}

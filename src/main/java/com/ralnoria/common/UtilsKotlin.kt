/*
 * Top-level helpers for Hilt entry point access through the application context, currency and
 * price formatting, ordinals, user name checks, reading Volley error bodies, null defaults, path
 * extraction, and reporting an exception before showing a recovery dialog.
 */
package com.ralnoria.common

import android.app.Activity
import android.content.DialogInterface
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.android.volley.VolleyError
import com.ralnoria.BWApp
import com.ralnoria.di.StaticEntryPoint
import com.ralnoria.presentation.common.ProductFeatureDescription
import com.ralnoria.presentation.common.flags.Feature
import com.ralnoria.presentation.common.strings.capitalizeFirstLetter
import com.ralnoria.presentation.utils.getOrLog
import com.ralnoria.util.extension.restoreMainActivity
import com.bugsnag.android.Bugsnag
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.ibm.icu.text.RuleBasedNumberFormat
import dagger.hilt.android.EntryPointAccessors
import java.net.URI
import java.util.Currency
import java.util.Locale

inline fun <reified T> hiltEntryPoint(): T {
    return EntryPointAccessors.fromApplication(BWApp.appContext, T::class.java)
}

/**
 * DKK maps to "kr."; any other symbol longer than one character is cut to its first character, so
 * "CHF" becomes "C".
 */
fun Currency.getSymbolString(): String = when (val newSymbol = symbol) {
    "DKK" -> "kr."
    else -> if (newSymbol.length > 1) newSymbol.substring(0, 1) else newSymbol
}

fun Int.toOrdinal(locale: Locale) = RuleBasedNumberFormat(locale, RuleBasedNumberFormat.ORDINAL).format(this)

/**
 * An uppercase string conversion becomes lowercase, so "from %1$S" becomes "From %1$s" and then
 * "From 9.99".
 */
fun String.formatPrice(price: String) = capitalizeFirstLetter().replace("\$S", "\$s").format(price)

fun String?.isValidUserName(): Boolean {
    if (this == null) return false
    // With the feature off, any non-empty string passes; with it on, at least two non-blank
    // space-separated parts are needed, so "Ann Lee" passes and " Ann " fails.
    if (!ProductFeatureDescription.isEnabled(Feature.USER_LAST_NAME)) return this.length > 0
    val nameParts = this.split(" ").filter { it.isNotBlank() }
    return nameParts.size > 1
}

fun getErrorJson(error: Exception?): String? {
    if (error is VolleyError) {
        val errorData = error.networkResponse?.data
        // Decodes the raw error body with the platform default charset; a non-Volley error, a
        // missing response or an empty body gives null.
        if (errorData != null && errorData.isNotEmpty()) {
            return String(errorData)
        }
    }

    return null
}

/**
 * Replaces every occurrence, so LoginFragment becomes LoginScreen.
 */
fun Fragment.getFragmentScreenName() = javaClass.simpleName.replace("Fragment", "Screen")

fun Int?.getOrZero(): Int = this ?: 0

fun Double?.getOrZero(): Double = this ?: 0.0

fun handleNullObjectReference(activity: Activity, fragmentManager: FragmentManager, exception: Exception) {
    FirebaseCrashlytics.getInstance().recordException(exception)
    Bugsnag.notify(exception) {
        // Returning true lets Bugsnag send the report.
        return@notify true
    }
    GlobalDialog.show(
        fragmentManager,
        exception,
        null,
        null,
        false,
        false,
        { _, i ->
            if (i == DialogInterface.BUTTON_POSITIVE) activity.restoreMainActivity("restore_main_activity")
        },
    )
}

/**
 * A string that URI cannot parse throws inside runCatching, and the failure goes through getOrLog
 * instead of propagating.
 */
fun String.extractPath() = runCatching { URI(this).path }.getOrLog("Error extracting path in $this")

/**
 * Non-generic lookup of StaticEntryPoint, used by OkHttpStack to obtain the Bugsnag OkHttp plugin.
 */
fun hiltStatic() = EntryPointAccessors.fromApplication(BWApp.appContext, StaticEntryPoint::class.java)

/*
 * Opens the checkout activity, clearing any activities above an existing instance, and passes the
 * save-card flag, origin screen and animate flag as extras. When animation is requested from an
 * Activity, it builds a scene transition; an Activity that is also a LifecycleOwner first waits
 * 500 ms in its lifecycle scope. A non-null launcher always takes precedence over startActivity,
 * so the caller gets the result back. The transition options are used only on the startActivity
 * path, never with the launcher.
 */
package com.ralnoria.presentation.checkout.navigation

import android.app.Activity
import android.content.Context
import android.content.Intent

import androidx.activity.result.ActivityResultLauncher
import androidx.core.app.ActivityOptionsCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope

import com.ralnoria.presentation.checkout.CheckoutActivity
import com.ralnoria.presentation.navigation.checkout.CheckoutNavigation

import javax.inject.Inject

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * [CheckoutNavigation] implementation.
 */
class CheckoutNavigationImpl @Inject constructor() : CheckoutNavigation {

    override fun navigateToBasket(
        context: Context,
        launcher: ActivityResultLauncher<Intent>?,
        useSaveFlow: Boolean,
        originScreen: String?,
        shouldAnimateBasket: Boolean,
    ) {
        val intent = Intent(context, CheckoutActivity::class.java).apply {
            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            putExtra("EXTRA_PAYPAL_SAVE_CARD_FLOW", useSaveFlow)
            putExtra("EXTRA_ORIGIN_SCREEN", originScreen)
            putExtra("EXTRA_ANIMATE_BASKET", shouldAnimateBasket)
        }

        // A context that is not an Activity cannot supply a scene transition, so it falls through
        // to the plain branches even when animation is requested.
        if (shouldAnimateBasket && context is Activity) {
            val options = ActivityOptionsCompat.makeSceneTransitionAnimation(context)

            if (context is LifecycleOwner) {
                // Navigate after a short delay.
                context.lifecycleScope.launch {
                    // The coroutine is tied to the activity's lifecycle, so if the activity is
                    // destroyed within these 500 ms, navigation is cancelled.
                    delay(500)
                    if (launcher != null) {
                        launcher.launch(intent)
                    } else {
                        context.startActivity(intent, options.toBundle())
                    }
                }
            } else if (launcher != null) {
                launcher.launch(intent)
            } else {
                context.startActivity(intent, options.toBundle())
            }
        } else if (launcher != null) {
            launcher.launch(intent)
        } else {
            // Started from outside an Activity (the application's or a service's context), checkout
            // needs a task of its own.
            if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }
}

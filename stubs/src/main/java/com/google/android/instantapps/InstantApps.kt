// Stand-in for com.google.android.instantapps:instantapps (InstantApps), which Stripe's payments-core calls at run
// time and no registry here serves: whether the app runs as an instant app, as the platform's package manager says.
package com.google.android.instantapps

import android.content.Context

object InstantApps {
    @JvmStatic
    fun isInstantApp(context: Context): Boolean = context.packageManager.isInstantApp
}

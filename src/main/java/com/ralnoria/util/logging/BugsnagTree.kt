/*
 * Forwards Timber log calls to Bugsnag, recording each non-verbose message as a timestamped
 * breadcrumb and reporting any attached throwable.
 */
package com.ralnoria.util.logging

import android.util.Log
import com.bugsnag.android.Bugsnag
import timber.log.Timber

class BugsnagTree : Timber.DebugTree() {

    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        val ignoredLogLevels = listOf(
            Log.VERBOSE
        )
        
        if (priority in ignoredLogLevels) {
            return
        }
        
        // A null tag shows up as the text null in the breadcrumb.
        Bugsnag.leaveBreadcrumb("${getTime()} ${label(priority)} $tag: $message")

        if (t != null) {
            Bugsnag.notify(t)
        }
    }
}

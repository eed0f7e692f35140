// Stand-in for com.bugsnag:bugsnag-plugin-android-okhttp (BugsnagOkHttpPlugin), which no registry here serves:
// an OkHttp EventListener that, once loaded into Bugsnag, leaves a request breadcrumb for every finished call.
package com.bugsnag.android.okhttp

import android.os.SystemClock
import com.bugsnag.android.BreadcrumbType
import com.bugsnag.android.Client
import com.bugsnag.android.Plugin
import java.io.IOException
import java.util.concurrent.ConcurrentHashMap
import okhttp3.Call
import okhttp3.EventListener
import okhttp3.Response

class BugsnagOkHttpPlugin : EventListener(), Plugin {

    private class CallState(val startTime: Long) {
        var status: Int? = null
    }

    @Volatile
    private var client: Client? = null
    private val calls = ConcurrentHashMap<Call, CallState>()

    override fun load(client: Client) {
        this.client = client
    }

    override fun unload() {
        client = null
        calls.clear()
    }

    override fun callStart(call: Call) {
        calls[call] = CallState(SystemClock.elapsedRealtime())
    }

    override fun responseHeadersEnd(call: Call, response: Response) {
        calls[call]?.status = response.code
    }

    override fun callEnd(call: Call) {
        // Every finished call is reported here as "OkHttp call succeeded", whatever its status;
        // the public plugin reports a 4xx or 5xx status as "OkHttp call error".
        leaveBreadcrumb(call, calls.remove(call), "OkHttp call succeeded")
    }

    override fun callFailed(call: Call, ioe: IOException) {
        leaveBreadcrumb(call, calls.remove(call), "OkHttp call failed")
    }

    private fun leaveBreadcrumb(call: Call, state: CallState?, message: String) {
        val client = client ?: return
        val url = call.request().url
        val metadata = mutableMapOf<String, Any>(
            "method" to call.request().method,
            "url" to url.newBuilder().query(null).build().toString(),
        )
        state?.let { metadata["duration"] = SystemClock.elapsedRealtime() - it.startTime }
        state?.status?.let { metadata["status"] = it }
        client.leaveBreadcrumb(message, metadata, BreadcrumbType.REQUEST)
    }
}

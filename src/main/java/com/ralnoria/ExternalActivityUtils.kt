package com.ralnoria

import android.net.Uri
import android.os.Bundle

fun ExternalActivity.buildDeeplinkUrlFromPush(pushExtra: Bundle): String {
    val startUrl = "${getString(R.string.deep_link_scheme)}://"
    val keys = pushExtra.keySet()

    // Each key and its value become path segments. For example, keys a=1 and b=2 give
    // "<scheme>://a/1/b/2".
    val queryString = keys.joinToString(separator = "/") { key ->
        "${Uri.encode(key)}/${Uri.encode(pushExtra.get(key)?.toString().orEmpty())}"
    }

    return "$startUrl$queryString"
}

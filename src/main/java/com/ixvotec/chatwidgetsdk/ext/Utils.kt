/*
 * Helpers for the chat widget SDK: downloading a remote text file, building JavaScript snippets,
 * swallowing exceptions, typed map lookups, version checks, dp conversion and animator adapters.
 * asJsScript wraps a config script with code that calls back into a `javascript_obj` object to
 * report when iframes finish loading and to send element bounds every second. toAnimator turns a
 * DGChatViewAnimator into a ValueAnimator that forwards start, end and per-frame values to it.
 */
package com.ixvotec.chatwidgetsdk.ext

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.res.Resources
import android.util.TypedValue
import android.view.View
import androidx.core.animation.doOnEnd
import androidx.core.animation.doOnStart
import com.ixvotec.chatwidgetsdk.DGChatSdk
import com.ixvotec.chatwidgetsdk.interactions.DGChatViewAnimator
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.net.URL
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

// Downloads the file to destFile, reads it back as text, deletes it and reports the text (null on any failure).
fun downloadFile(url: String, destFile: File, onDownloaded: (String?) -> Unit) {
    // The coroutine runs on Main, so onDownloaded is called on the main thread; only the blocking
    // network and file work moves to IO.
    CoroutineScope(Dispatchers.Main).launch {
        try {
            val result = withContext(Dispatchers.IO) {
                URL(url).openStream().use { input ->
                    val output = FileOutputStream(destFile)
                    output.use {
                        // The whole response is read into memory before it is written to destFile.
                        val data = input.readBytes()
                        output.write(data)
                    }
                }
                FileInputStream(destFile).use {
                    String(it.readBytes())
                }
            }
            destFile.delete()
            onDownloaded(result)
        } catch (e: Throwable) {
            onDownloaded(null)
        }
    }
}

// Wraps the given config script with helpers that report iframe loading and element bounds to the native bridge.
internal fun String.asJsScript(): String {
    val builder = StringBuilder("javascript: (function onDGChatWidgetConfig() {\n")

    builder.append(this)
    builder.append("""var timeoutId = 0;
function checkIframeLoaded() {
    clearTimeout(timeoutId);

    var iframesLoaded = 0;
    var iframes = document.getElementsByTagName("iframe")
    for (i = 0; i < iframes.length; ++i) {
        var iframe = iframes[i];
        var iframeDoc = iframe.contentDocument || iframe.contentWindow.document;

        if (iframeDoc.readyState  == 'complete' ) {
            iframesLoaded++;
        }
        if (iframesLoaded == iframes.length) {
            clearTimeout(timeoutId);
            javascript_obj.onIframesLoaded();
            return;
        }
    };
    timeoutId = window.setTimeout(checkIframeLoaded, 200);
}

window.setInterval(function() {
    javascript_obj.onSizeChanged();

    var elements = document.body.getElementsByTagName("*")
    for (var i = 0; i < elements.length; i++) {
        try {
            var rect = elements[i].getBoundingClientRect();
            
            javascript_obj.addRect(rect.left, rect.top, rect.right, rect.bottom);
        } catch(error) {
            console.log(error);
        }
    }
    
}, 1000);
""")

    // The CRM loader script is added only when both values are set; platform "x" with version
    // "1.2.3" gives dgchat.x.1.2.3.min.js.
    DGChatSdk.crmPlatform?.let { platform ->
        DGChatSdk.crmVersion?.let { version ->
            val fileName = "https://chat-assets.example/dgchat.$platform.$version.min.js"
            builder.append("""
        let crmScript = document.createElement("script");
        crmScript.setAttribute("src", "$fileName");
        crmScript.setAttribute("type", "text/javascript");
        document.body.appendChild(crmScript);
""".trimIndent())
        }
    }

    // This closes the function opened in the builder's first line and calls it at once.
    return builder.append("\n})();").toString()
}


internal fun buildJsConfig(widgetId: String, env: String) = """
    {
        widgetId: '$widgetId',
        env: '$env'
    }
""".trimIndent()

/**
 * The code is placed verbatim as eval's argument, and the script evaluates to the string 'true',
 * or 'false' if eval threw.
 */
internal fun jsEvalScript(code: String) = """
    (function() {
        try {
            eval($code);
        } catch (ex) {
            return 'false';
        }
        return 'true';
    }
    )();
""".trimIndent()


/**
 * Only Exception is caught, so Errors still propagate, and a null result can also mean the block
 * itself returned null.
 */
inline fun <T> tryBlock(block: () -> T): T? = try {
    block()
} catch (e: Exception) {
    null
}

/**
 * A missing key and a value of another type both give null; with map["n"] = 5,
 * getCustom<String>("n") returns null.
 */
inline fun <reified T> Map<String, Any>.getCustom(key: String): T? = this[key].let {
    if (it is T) it
    else null
}

/**
 * matches needs the whole string to fit, so "1.2.3" and "10.20.300" pass but "1.2" and
 * "1.2.3-beta" fail.
 */
fun String.isVersionValid(): Boolean = Regex("\\d{1,2}\\.\\d{1,2}\\.\\d{1,3}").matches(this)

/**
 * The receiver is treated as dp and converted to pixels with the system density, dropping the
 * fraction: 10 at density 2.75 gives 27.5, which becomes 27.
 */
fun Int.toDp(): Int = TypedValue.applyDimension(
    TypedValue.COMPLEX_UNIT_DIP,
    this.toFloat(), Resources.getSystem().displayMetrics
).toInt()

/**
 * The animator is returned unstarted, and the caller starts it.
 */
fun DGChatViewAnimator.toAnimator(view: View, from: Float, to: Float): Animator {
    val valueAnimator = ValueAnimator.ofFloat(from, to)
    valueAnimator.duration = animLength
    valueAnimator.doOnStart {
        onAnimationStarted(view)
    }
    valueAnimator.doOnEnd {
        onAnimationFinished(view)
    }
    valueAnimator.addUpdateListener {
        // animatedValue is a Float because the animator was built with ofFloat.
        onAnimate(view, (it as ValueAnimator).animatedValue as Float)
    }
    return valueAnimator
}

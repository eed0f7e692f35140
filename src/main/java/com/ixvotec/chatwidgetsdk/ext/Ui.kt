/*
 * Embeds a chat widget in Jetpack Compose and configures the WebView that displays it. The
 * composable builds a DGChatView, hands it listeners and a document picker, and gives the caller a
 * controller once the view exists. Extension functions on WebView then shape its behaviour:
 * lifting it above the soft keyboard, enabling scripts, cookies and downloads, and keeping one
 * fixed URL in place while other links go to external apps. They also expose a JavaScript bridge
 * and wipe cookies, storage and cache. Cookies and web storage are process-wide singletons, so the
 * settings and clearing here affect every WebView in the app.
 */
package com.ixvotec.chatwidgetsdk.ext

import android.app.Activity
import android.app.DownloadManager
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Rect
import android.net.Uri
import android.os.Environment
import android.view.View
import android.view.ViewTreeObserver
import android.webkit.CookieManager
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebStorage
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.view.ViewCompat
import com.ixvotec.chatwidgetsdk.DGChatSdk
import com.ixvotec.chatwidgetsdk.interactions.IDGChatWidgetListener
import com.ixvotec.chatwidgetsdk.interactions.PageProgressListener
import com.ixvotec.chatwidgetsdk.interactions.ProxyDGChatWidgetListener
import com.ixvotec.chatwidgetsdk.ui.DGChatView
import com.ixvotec.chatwidgetsdk.ui.compose.DGChatViewController

@Composable
fun CreateDGChatViewCompose(
    modifier: Modifier = Modifier,
    progressVisibility: Boolean = true,
    progressListener: PageProgressListener? = null,
    chatWidgetListener: IDGChatWidgetListener? = null,
    onDGChatCreated: ((DGChatViewController) -> Unit)? = null,
) {
    // Kept in remembered state because the picker callback is created before the view exists. A
    // result that arrives while this is still null is dropped.
    var chatController by remember { mutableStateOf<DGChatViewController?>(null) }
    // OpenDocument yields one Uri, or null on cancel. Cancel is forwarded as an empty array so the
    // pending file-chooser callback still receives a value.
    val filePickerLauncher =
        rememberLauncherForActivityResult(contract = ActivityResultContracts.OpenDocument()) { uri ->
            chatController?.dgChatView?.onFilesSelectedCallback?.onReceiveValue(
                if (uri == null) {
                    arrayOf()
                } else {
                    arrayOf(uri)
                }
            )
        }
    // The factory runs once, when the view is first created, so later changes to these parameters
    // are not applied to the existing view.
    AndroidView(
        factory = {
            val activity = it.findActivity() ?: it
            DGChatView(activity, null).apply {
                setProgressVisibility(progressVisibility)
                setProgressListener(progressListener)
                setChatWidgetListener(chatWidgetListener)
                this.filePickerLauncher = filePickerLauncher
                chatController = DGChatViewController(this)
                // The non-null assertion holds because the controller is assigned on the line
                // before.
                onDGChatCreated?.invoke(chatController!!)
            }
        },
        modifier = modifier
    )

}

fun WebView.setup() {
    // A frame shorter than the view means something covers its bottom, such as the soft keyboard.
    // Example: height 2000 and frame 1400 give diff 600, so translationY becomes -600. A frame at
    // least as tall as the view resets the offset to 0.
    val mWebViewLayoutListener = ViewTreeObserver.OnGlobalLayoutListener {
        val r = Rect()
        getWindowVisibleDisplayFrame(r)
        val diff = height - r.height()
        val position = if (diff > 0) {
            -1f * diff
        } else 0f
        translationY = position
    }

    // Registers at once if attached; otherwise it waits for the first attach, and that one-shot
    // listener removes itself.
    ViewCompat.isAttachedToWindow(this).let { isIt ->
        if (isIt) {
            viewTreeObserver.addOnGlobalLayoutListener(mWebViewLayoutListener)
        } else {
            addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(v: View) {
                    v.removeOnAttachStateChangeListener(this)
                    viewTreeObserver.addOnGlobalLayoutListener(mWebViewLayoutListener)
                }

                override fun onViewDetachedFromWindow(v: View) = Unit
            })
        }
    }

    ViewCompat.isAttachedToWindow(this).let { isIt ->
        if (!isIt) {
            viewTreeObserver.removeOnGlobalLayoutListener(mWebViewLayoutListener)
        } else {
            // While attached, removal waits for the first detach, and that listener also
            // unregisters itself.
            addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                override fun onViewDetachedFromWindow(v: View) {
                    removeOnAttachStateChangeListener(this)
                    viewTreeObserver.removeOnGlobalLayoutListener(mWebViewLayoutListener)
                }

                override fun onViewAttachedToWindow(v: View) = Unit
            })
        }
    }

    // Enable scrolling
    isVerticalScrollBarEnabled = true
    // Cookies
    CookieManager.getInstance().apply {
        setAcceptCookie(true)
        // Third-party cookies are enabled per WebView, so the flag is passed this view.
        setAcceptThirdPartyCookies(this@setup, true)
    }
    // Enable javascript and such
    settings.apply {
        javaScriptEnabled = true
        setSupportMultipleWindows(false)
        domStorageEnabled = true
        loadWithOverviewMode = true
        useWideViewPort = true
        isVerticalScrollBarEnabled = true
        javaScriptCanOpenWindowsAutomatically = true
        mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        setGeolocationEnabled(true)
        allowFileAccess = true
        allowContentAccess = true
        // File URLs may not read other files or any origin, even though file and content access
        // are on above.
        allowFileAccessFromFileURLs = false
        allowUniversalAccessFromFileURLs = false
        builtInZoomControls = false
        displayZoomControls = false
        setSupportZoom(false)
        defaultTextEncodingName = "utf-8"
    }
    setDownloadListener { url, _, _, _, _ ->
        if (url.isNullOrEmpty()) return@setDownloadListener
        val uri = Uri.parse(url)
        val request = DownloadManager.Request(Uri.parse(url)).apply {
            allowScanningByMediaScanner()
            setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
            setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, uri.lastPathSegment)
        }
        val downloadManager =
            context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager?
        downloadManager?.enqueue(request)
        Toast.makeText(context, "Downloading...", Toast.LENGTH_LONG).show()
    }

}

fun WebView.setWebViewClient(
    onPageStarted: () -> Unit,
    onPageFinished: () -> Unit,
) {
    this.webViewClient = object : WebViewClient() {

        override fun onPageStarted(
            view: WebView?,
            url: String?,
            favicon: Bitmap?
        ) {
            super.onPageStarted(view, url, favicon)
            onPageStarted.invoke()
        }

        // Blank URLs and the one fixed URL load inside the WebView (false). Every other URL is
        // sent as an ACTION_VIEW intent and the WebView stays put (true). A URL no app can handle
        // is silently ignored.
        override fun shouldOverrideUrlLoading(
            view: WebView?,
            request: WebResourceRequest?
        ): Boolean {
            val url = (request?.url ?: Uri.EMPTY).toString()
            if (url.isBlank() || url == "https://chat.example/chatSDKResources/index.html") {
                return false
            } else {
                context?.let { context ->
                    val i = Intent(Intent.ACTION_VIEW)
                    i.data = Uri.parse(url)
                    try {
                        context.startActivity(i)
                    } catch (e: ActivityNotFoundException) {
                    }
                }
                return true
            }
        }

        override fun onPageFinished(
            view: WebView?,
            url: String?
        ) {
            // After each page load, the viewport is pinned to scale 1.0 and the SDK's config
            // script is issued. Both happen before the caller's onPageFinished runs.
            view?.loadUrl("javascript:document.getElementsByName('viewport')[0].setAttribute('content', 'initial-scale=1.0,maximum-scale=1.0');")
            view?.evaluateJavascript(
                DGChatSdk.configScript?.bindCallbacks().toString().asJsScript(),
                null
            )
            super.onPageFinished(view, url)
            onPageFinished.invoke()

        }

        override fun onLoadResource(view: WebView?, url: String?) {
            super.onLoadResource(view, url)
        }

        override fun onReceivedError(
            view: WebView?,
            request: WebResourceRequest?,
            error: WebResourceError?
        ) {
            super.onReceivedError(view, request, error)
        }

    }
}

/**
 * With a null listener, no bridge is added. The listener's annotated methods become callable from
 * page scripts under the JAVASCRIPT_OBJ name, from the next page load on.
 */
fun WebView.setJsInteraction(listener: ProxyDGChatWidgetListener?) {
    if (listener == null) return
    addJavascriptInterface(listener, ProxyDGChatWidgetListener.JAVASCRIPT_OBJ)
}

fun WebView.clearCache() {
    // The clearCache(true) call below resolves to WebView's own member, because members win over
    // extensions, so it does not recurse into this function.
    clearChatCache()
    clearCache(true)
    clearHistory()
    clearFormData()
}

fun clearChatCache () {
    val cookieManager = CookieManager.getInstance()
    cookieManager.removeAllCookies(null)
    // Flushing writes the cookie removal to persistent storage.
    cookieManager.flush()
    WebStorage.getInstance().deleteAllData()
}

/**
 * Unwraps ContextWrapper layers until an Activity is found. It returns null when the chain ends at
 * a non-wrapper, as it does for an application context.
 */
fun Context.findActivity(): Activity? {
    var context = this
    while (context is ContextWrapper) {
        if (context is Activity) return context
        context = context.baseContext
    }
    return null
}

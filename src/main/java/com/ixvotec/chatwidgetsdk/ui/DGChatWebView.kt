/*
 * Downloads the chat page, injects a configuration script into its HTML and shows it in this
 * WebView, with the chat URL as the base URL. launch() runs setup once, guarded by isInitialized,
 * and later calls only report onLoaded again. Events from the page's JavaScript go through a proxy
 * listener, which switches to the main thread and forwards each event to both the view's own
 * listener and DGChatSdk.callbacks. While the view is attached, a local broadcast receiver resets
 * the chat through dgChatMethodsProxy.
 */
package com.ixvotec.chatwidgetsdk.ui

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.util.AttributeSet
import android.view.ViewGroup
import android.webkit.WebView
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.ixvotec.chatwidgetsdk.DGChatSdk
import com.ixvotec.chatwidgetsdk.ext.downloadFile
import com.ixvotec.chatwidgetsdk.ext.setJsInteraction
import com.ixvotec.chatwidgetsdk.ext.setWebViewClient
import com.ixvotec.chatwidgetsdk.interactions.DGChatMethods
import com.ixvotec.chatwidgetsdk.interactions.IDGChatWidgetListener
import com.ixvotec.chatwidgetsdk.interactions.PageProgressListener
import com.ixvotec.chatwidgetsdk.interactions.ProxyDGChatMethods
import com.ixvotec.chatwidgetsdk.interactions.ProxyDGChatWidgetListenerImpl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.File

class DGChatWebView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0
) : WebView(context, attrs, defStyleAttr) {

    companion object {
        const val CHAT_URL = "https://chat.ixvotec.com/chatSDKResources/index.html"
    }

    /**
     * Gets the same page events as DGChatSdk.callbacks, including onChatInitialisedError when the
     * download gives no content.
     */
    var listener: IDGChatWidgetListener? = null

    /**
     * Called when the JavaScript bridge reports the page loaded, and again on every launch() after
     * the first.
     */
    var pageLoadedListener: OnLoadedListener? = null

    var progressListener: PageProgressListener? = null

    /**
     * Wraps this view; the reset broadcast receiver calls resetChat on it.
     */
    val dgChatMethodsProxy: DGChatMethods = ProxyDGChatMethods(this)

    /**
     * Cleared again when the download gives null content, so a later launch() retries setup.
     */
    private var isInitialized: Boolean = false

    /**
     * Built on the first setup call and reused after that, so repeated setups do not create a
     * second bridge object.
     */
    var jsInteractionListener: ProxyDGChatWidgetListenerImpl? = null
        private set

    /**
     * Registered in onAttachedToWindow and unregistered in onDetachedFromWindow, so resets are
     * only handled while the view is on screen.
     */
    private val resetChatReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            dgChatMethodsProxy.resetChat()
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        setBackgroundColor(Color.TRANSPARENT)
        // The existing layout params are changed in place and then assigned back, so the view
        // applies the change and fills its parent.
        val params = layoutParams
        params.width = ViewGroup.LayoutParams.MATCH_PARENT
        params.height = ViewGroup.LayoutParams.MATCH_PARENT
        layoutParams = params

        // Any local broadcast with this action resets the chat, whatever its extras are.
        LocalBroadcastManager.getInstance(context).registerReceiver(
            resetChatReceiver,
            IntentFilter("com.ixvotec.chatwidgetsdk.ACTION_RESET_CHAT")
        )
    }

    override fun onDetachedFromWindow() {
        // Unregistered before super so no reset reaches a view that is being detached.
        LocalBroadcastManager.getInstance(context).unregisterReceiver(resetChatReceiver)
        super.onDetachedFromWindow()
    }

    /**
     * Synchronized so two concurrent calls cannot both see isInitialized as false and both run
     * setup.
     */
    @Synchronized
    fun launch() {
        if (!isInitialized) {
            setup()
            isInitialized = true
        } else {
            pageLoadedListener?.onLoaded()
        }
    }

    private fun setup() {
        val pageFile = File(context.filesDir, "page.txt")
        // The content passed to the callback is the page HTML; null means the download failed.
        downloadFile(CHAT_URL, pageFile) { content ->
            if (content != null) {
                // The page start and finish callbacks are only forwarded to progressListener.
                setWebViewClient(
                    {
                        progressListener?.onPageStarted()
                    },
                    {
                        progressListener?.onPageFinished()
                    }
                )
                // The base URL lets relative resources in the downloaded HTML resolve against the
                // chat host.
                loadDataWithBaseURL(CHAT_URL, injectConfigScript(content), "text/html", "utf-8", null)
            } else {
                listener?.onChatInitialisedError()
                DGChatSdk.callbacks?.onChatInitialisedError()
                isInitialized = false
            }
        }
        // The trailing lambda below is the load callback; it posts onLoaded to the view's message
        // queue so it runs on the UI thread.
        if (jsInteractionListener == null) {
            jsInteractionListener = ProxyDGChatWidgetListenerImpl(
                object : IDGChatWidgetListener {

                    override fun onChatMinimizeClick() {
                        // Each event is moved onto the main thread before any listener runs, so
                        // listeners may touch views.
                        CoroutineScope(Dispatchers.Main).launch {
                            listener?.onChatMinimizeClick()
                            DGChatSdk.callbacks?.onChatMinimizeClick()
                        }
                    }

                    override fun onChatEndClick() {
                        CoroutineScope(Dispatchers.Main).launch {
                            listener?.onChatEndClick()
                            DGChatSdk.callbacks?.onChatEndClick()
                        }
                    }

                    override fun onChatLauncherClick() {
                        CoroutineScope(Dispatchers.Main).launch {
                            listener?.onChatLauncherClick()
                            DGChatSdk.callbacks?.onChatLauncherClick()
                        }
                    }

                    override fun onChatProactiveButtonClick() {
                        CoroutineScope(Dispatchers.Main).launch {
                            listener?.onChatProactiveButtonClick()
                            DGChatSdk.callbacks?.onChatProactiveButtonClick()
                        }
                    }

                    override fun onCSATPopoverCloseClicked() {
                        CoroutineScope(Dispatchers.Main).launch {
                            listener?.onCSATPopoverCloseClicked()
                            DGChatSdk.callbacks?.onCSATPopoverCloseClicked()
                        }
                    }

                    override fun onChatInitialised() {
                        CoroutineScope(Dispatchers.Main).launch {
                            listener?.onChatInitialised()
                            DGChatSdk.callbacks?.onChatInitialised()
                        }
                    }

                    override fun newConversationStarted() {
                        CoroutineScope(Dispatchers.Main).launch {
                            listener?.newConversationStarted()
                            DGChatSdk.callbacks?.newConversationStarted()
                        }
                    }

                    override fun onWidgetEmbedded() {
                        // The flag is set on the calling thread right away, before the listeners
                        // are dispatched.
                        DGChatSdk.chatLoaded = true
                        CoroutineScope(Dispatchers.Main).launch {
                            listener?.onWidgetEmbedded()
                            DGChatSdk.callbacks?.onWidgetEmbedded()
                        }
                    }

                    override fun onChatInitialisedError() {
                        CoroutineScope(Dispatchers.Main).launch {
                            listener?.onChatInitialisedError()
                            DGChatSdk.callbacks?.onChatInitialisedError()
                        }
                    }

                }
            ) {
                post { pageLoadedListener?.onLoaded() }
            }
        }
        // The bridge is attached on every setup call, including retries after a failed download.
        setJsInteraction(jsInteractionListener!!)
        requestLayout()
    }

    /**
     * Puts the configuration script built by [DGChatSdk.configScript] into the HTML content.
     *
     * If the HTML already defines `window.DG_CHAT_WIDGET_CONFIG`, everything from that
     * definition up to the next `</script>` is replaced by the built script. Otherwise the
     * built script is inserted in its own `<script>` block right after `<body>`.
     *
     * @param html The raw HTML content downloaded from [CHAT_URL].
     * @return The HTML content with the configuration script.
     */
    private fun injectConfigScript(html: String): String {
        // Becomes an empty string when DGChatSdk.configScript is null, so the existing config is
        // then removed or an empty script is inserted.
        val configJs = DGChatSdk.configScript?.buildJsScript().orEmpty()

        // Replace the existing config definition, keeping the HTML before and after it.
        val globalVarStart = html.indexOf("window.DG_CHAT_WIDGET_CONFIG")
        if (globalVarStart >= 0) {
            // The cut ends just before the closing tag. For example, in
            // "<script>window.DG_CHAT_WIDGET_CONFIG={a:1}</script>" the text "window...{a:1}" is
            // replaced, giving "<script>" + configJs + "</script>", so configJs must be the whole
            // assignment.
            val globalVarEnd = html.indexOf("</script>", globalVarStart)
            val beforeConfig = html.substring(0, globalVarStart)
            val afterConfig = html.substring(globalVarEnd)
            return beforeConfig + configJs + afterConfig
        }

        // Fallback: no existing config script found — insert right after <body>.
        return html.replace(
            "<body>",
            "<body>\n<script>$configJs</script>",
        )
    }

    /**
     * Implemented by callers of launch() to learn when the chat page is ready to show.
     */
    interface OnLoadedListener {
        fun onLoaded()
    }
}

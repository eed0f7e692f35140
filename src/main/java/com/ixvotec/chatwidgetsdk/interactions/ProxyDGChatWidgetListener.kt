/*
 * Bridges JavaScript callbacks from the chat widget page to an IDGChatWidgetListener supplied by
 * the app. Each method is marked @JavascriptInterface so the WebView exposes it to page scripts.
 * Each one forwards to the listener and does nothing when the listener is null. WebView calls such
 * methods on a background thread, not the main thread, so listener implementations must switch
 * threads before touching views.
 */
package com.ixvotec.chatwidgetsdk.interactions

import android.webkit.JavascriptInterface

/**
 * All function names in this object must match the function names defined in the the interface
 * [IDGChatWidgetListener]
 */
open class ProxyDGChatWidgetListener(
    private val listener: IDGChatWidgetListener?,
) : IDGChatWidgetListener {

    companion object {
        const val JAVASCRIPT_OBJ = "javascript_obj"
        private const val TAG = "ProxyDGChatWidgetListener"
    }

    /**
     * Without this annotation the method would not be visible to page JavaScript.
     */
    @JavascriptInterface
    override fun onChatMinimizeClick() {
        listener?.onChatMinimizeClick()
    }

    @JavascriptInterface
    override fun onChatEndClick() {
        listener?.onChatEndClick()
    }

    @JavascriptInterface
    override fun onChatLauncherClick() {
        listener?.onChatLauncherClick()
    }

    @JavascriptInterface
    override fun onChatProactiveButtonClick() {
        listener?.onChatProactiveButtonClick()
    }

    @JavascriptInterface
    override fun onCSATPopoverCloseClicked() {
        listener?.onCSATPopoverCloseClicked()
    }

    @JavascriptInterface
    override fun onChatInitialised() {
        listener?.onChatInitialised()
    }

    @JavascriptInterface
    override fun newConversationStarted() {
        listener?.newConversationStarted()
    }

    @JavascriptInterface
    override fun onWidgetEmbedded() {
        listener?.onWidgetEmbedded()
    }

    @JavascriptInterface
    override fun onChatInitialisedError() {
        listener?.onChatInitialisedError()
    }

    /**
     * Analytics events from the widget are accepted and ignored.
     */
    @Suppress("unused")
    @JavascriptInterface
    open fun onAnalytics(event: Any) {
    }
}

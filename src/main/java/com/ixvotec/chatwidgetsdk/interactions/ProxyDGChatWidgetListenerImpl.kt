/*
 * Extends the bridge with page-layout callbacks. The page reports rectangles through addRect,
 * which stores them in webViewLayers, and onSizeChanged clears them so a fresh set can be
 * collected. onIframesLoaded runs the onPageLoaded lambda passed to the constructor. The listener
 * overrides only forward to the parent, and onCSATPopoverCloseClicked is inherited unchanged.
 */
package com.ixvotec.chatwidgetsdk.interactions

import android.graphics.Rect
import android.util.Log
import android.webkit.JavascriptInterface
import com.ixvotec.chatwidgetsdk.ext.toDp

open class ProxyDGChatWidgetListenerImpl(
    listener: IDGChatWidgetListener?,
    private val onPageLoaded: () -> Unit,
) : ProxyDGChatWidgetListener(listener) {

    /**
     * Within this class it is filled only by addRect and cleared only by onSizeChanged; being
     * internal, other code in the module can read it.
     */
    internal val webViewLayers = arrayListOf<Rect>()

    @JavascriptInterface
    override fun onChatMinimizeClick() {
        super.onChatMinimizeClick()
    }

    @JavascriptInterface
    override fun onChatEndClick() {
        super.onChatEndClick()
    }

    @JavascriptInterface
    override fun onChatLauncherClick() {
        super.onChatLauncherClick()
    }

    @JavascriptInterface
    override fun onChatProactiveButtonClick() {
        super.onChatProactiveButtonClick()
    }

    @JavascriptInterface
    override fun onChatInitialised() {
        super.onChatInitialised()
    }

    @JavascriptInterface
    override fun onWidgetEmbedded() {
        super.onWidgetEmbedded()
    }

    @JavascriptInterface
    override fun onChatInitialisedError() {
        super.onChatInitialisedError()
    }

    @JavascriptInterface
    override fun newConversationStarted() {
        super.newConversationStarted()
    }

    @JavascriptInterface
    override fun onAnalytics(event: Any) {
        super.onAnalytics(event)
    }

    @JavascriptInterface
    fun onIframeDimensions(width: Int?, height: Int?) {
        Log.d("onIframeDimension", "Width - $width, Height - $height")
    }

    /**
     * This method is called when all iframes are loaded.
     */
    @JavascriptInterface
    @Suppress("unused")
    fun onIframesLoaded() {
        // Runs on the JavaScript bridge thread, so onPageLoaded does too.
        onPageLoaded.invoke()
    }

    @JavascriptInterface
    fun addRect(left: Int, top: Int, right: Int, bottom: Int) {
        // Both size checks use the raw values before toDp. With left 10, right 11 gives a width of
        // 1 and the rectangle is dropped, while right 12 gives a width of 2 and it is kept.
        if ((right - left) > 1 && (bottom - top) > 1) {
            webViewLayers.add(
                Rect(
                    left.toDp(),
                    top.toDp(),
                    right.toDp(),
                    bottom.toDp()
                )
            )
        }
    }

    @JavascriptInterface
    fun onSizeChanged() {
        webViewLayers.clear()
    }
}

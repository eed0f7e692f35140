/*
 * Bridges React Native JavaScript calls to the chat widget SDK and sends widget callbacks back to
 * JavaScript as device events. The host activity first calls initDgChatSdkModule to attach the
 * chat layout. showDGChatView then initialises DGChatSdk, finds that view by id, registers a
 * listener and stores the handle returned by show() in methods. Later calls such as sendMessage or
 * launchWidget go through that handle on the UI thread and do nothing until it is set. ReadableMap
 * and ReadableArray payloads are turned into plain Kotlin maps and lists before they reach the
 * SDK.
 */
package com.ixvotec.chatwidgetsdk.react

import android.app.Activity
import android.view.View
import android.widget.FrameLayout
import android.widget.Toast
import com.ixvotec.chatwidgetsdk.DGChatSdk
import com.ixvotec.chatwidgetsdk.R
import com.ixvotec.chatwidgetsdk.interactions.DGChatMethods
import com.ixvotec.chatwidgetsdk.interactions.IDGChatWidgetListener
import com.ixvotec.chatwidgetsdk.ui.DGChatView
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.bridge.ReadableArray
import com.facebook.react.bridge.ReadableMap
import com.facebook.react.bridge.ReadableType
import com.facebook.react.bridge.WritableMap
import com.facebook.react.modules.core.DeviceEventManagerModule

class DGChatSdkModule(reactContext: ReactApplicationContext) :
    ReactContextBaseJavaModule(reactContext) {

    /**
     * Stays null until internalShow finds the chat view, so every call that uses it through ?. is
     * silently skipped before then.
     */
    private var methods: DGChatMethods? = null

    /**
     * JavaScript receives eventName on the RCTDeviceEventEmitter module; every widget callback
     * here passes null params.
     */
    private fun sendEvent(reactContext: ReactContext, eventName: String, params: WritableMap?) {
        reactContext
            .getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter::class.java)
            .emit(eventName, params)
    }

    @ReactMethod
    fun showToast(message: String?) {
        // The toast is posted to the UI thread; if no activity is current, the message is dropped.
        currentActivity?.runOnUiThread {
            Toast.makeText(currentActivity, message, Toast.LENGTH_LONG).show()
        }
    }

    @ReactMethod
    fun showDGChatView(
        widgetId: String,
        env: String,
        customConfigs: ReadableMap? = null,
        crmPlatform: String? = null,
        crmVersion: String? = null
    ) {
        // Null configs become an empty map; otherwise nested values go through toMap below.
        val claimsMap = customConfigs?.toMap() ?: emptyMap<String, String>()
        DGChatSdk.init(
            widgetId,
            env,
            true,
            crmPlatform = crmPlatform,
            crmVersion = crmVersion,
            configs = claimsMap
        )

        // init runs before internalShow, which looks up the view and calls show().
        internalShow()
    }

    private fun internalShow() {
        // Looks up the view that initDgChatSdkModule inflated; if that was not done on this
        // activity, findViewById gives null and nothing is registered or shown.
        currentActivity?.runOnUiThread {
            currentActivity?.findViewById<DGChatView>(R.id.screen_chat_view)
                ?.apply {
                    // Each widget callback becomes a JavaScript event of the same name with no
                    // payload.
                    setChatWidgetListener(object: IDGChatWidgetListener {
                        override fun onChatMinimizeClick() {
                            currentActivity?.runOnUiThread {
                                sendEvent(reactApplicationContext, "onChatMinimizeClick", null)
                            }
                        }
                        override fun onChatEndClick() {
                            currentActivity?.runOnUiThread {
                                sendEvent(reactApplicationContext, "onChatEndClick", null)
                            }
                        }
                        override fun onChatLauncherClick() {
                            currentActivity?.runOnUiThread {
                                sendEvent(reactApplicationContext, "onChatLauncherClick", null)
                            }
                        }
                        override fun onChatProactiveButtonClick() {
                            currentActivity?.runOnUiThread {
                                sendEvent(reactApplicationContext, "onChatProactiveButtonClick", null)
                            }
                        }
                        override fun onCSATPopoverCloseClicked() {
                            currentActivity?.runOnUiThread {
                                sendEvent(reactApplicationContext, "onCSATPopoverCloseClicked", null)
                            }
                        }
                        override fun onChatInitialised() {
                            currentActivity?.runOnUiThread {
                                sendEvent(reactApplicationContext, "onChatInitialised", null)
                            }
                        }
                        // This callback and onChatInitialisedError emit on the calling thread
                        // instead of posting to the UI thread.
                        override fun newConversationStarted() {
                            sendEvent(reactApplicationContext, "newConversationStarted", null)
                        }
                        override fun onWidgetEmbedded() {
                            currentActivity?.runOnUiThread {
                                sendEvent(reactApplicationContext, "onWidgetEmbedded", null)
                            }
                        }
                        override fun onChatInitialisedError() {
                            sendEvent(reactApplicationContext, "onChatInitialisedError", null)
                        }
                    })

                    // The returned handle replaces any earlier one, so later calls target the most
                    // recently shown view.
                    methods = show()
                }
        }
    }

    @ReactMethod
    fun initProactiveButtons(list1: ReadableArray, list2: ReadableArray) {
        // Both arrays are copied on the calling thread before posting; list1 supplies the filters
        // and list2 the interactions, in that order.
        val filters: MutableList<String> = mutableListOf()
        for (i in 0 until list1.size()) {
            filters.add(list1.getString(i))
        }
        val interactions: MutableList<String> = mutableListOf()
        for (i in 0 until list2.size()) {
            interactions.add(list2.getString(i))
        }
        currentActivity?.runOnUiThread {
            methods?.initProactiveButtons(filters, interactions)
        }
    }

    @ReactMethod
    fun sendMessage(message: String?) {
        currentActivity?.runOnUiThread {
            // A null message is ignored inside the posted UI-thread block.
            if (message != null) methods?.sendMessage(message)
        }
    }

    @ReactMethod
    fun sendSystemMessage(payload: ReadableMap?) {
        // A null payload is dropped before posting, unlike sendMessage, which checks inside the
        // posted block.
        if (payload != null) {
            currentActivity?.runOnUiThread {
                methods?.sendSystemMessage(payload.toMap())
            }
        }
    }

    @ReactMethod
    fun launchWidget() {
        currentActivity?.runOnUiThread {
            methods?.launchWidget()
        }
    }

    @ReactMethod
    fun hideDGChatView() {
        currentActivity?.runOnUiThread {
            // Only hides the view; methods is kept, so calls made after hiding still reach the
            // stored handle.
            currentActivity?.findViewById<DGChatView>(R.id.screen_chat_view)
                ?.apply {
                    hide()
                }
        }
    }

    @ReactMethod
    fun resetChat() {
        currentActivity?.runOnUiThread {
            // currentActivity is read again when the block runs, and the !! throws if it has
            // become null since posting.
            DGChatSdk.resetChat(currentActivity!!)
        }
    }

    override fun getName(): String {
        // JavaScript finds this module under this name in NativeModules.
        return "DGChatModule"
    }

    /**
     * Converts a ReadableMap into a Kotlin map, recursing into nested maps and arrays; keys with
     * null values are left out rather than stored.
     */
    private fun ReadableMap.toMap(): Map<String, Any> {
        val map = mutableMapOf<String, Any>()
        val iterator = this.keySetIterator()
        while (iterator.hasNextKey()) {
            val key = iterator.nextKey()
            // Number example: 3.0 gives toInt 3, which compares equal, so Int 3 is stored; 2.5
            // gives 2, which differs, so Double 2.5 stays; 1e10 is clamped by toInt to 2147483647,
            // which differs, so it stays a Double.
            when (this.getType(key)) {
                ReadableType.Boolean -> map[key] = getBoolean(key)
                // Whole numbers that fit an Int reach the SDK as Int, and others as Double.
                ReadableType.Number -> map[key] = getDouble(key).let { if (it == it.toInt().toDouble()) it.toInt() else it }
                ReadableType.String -> map[key] = getString(key)!!
                ReadableType.Map -> map[key] = getMap(key)!!.toMap()  // recursive
                // Array elements follow the same per-type rules through toList.
                ReadableType.Array -> map[key] = getArray(key)!!.toList()
                else -> { /* ignore null or unknown */ }
            }
        }
        return map
    }

    /**
     * Array version of toMap; null elements are dropped, so the result can be shorter than the
     * source and later indexes shift.
     */
    private fun ReadableArray.toList(): List<Any> {
        val list = mutableListOf<Any>()
        for (i in 0 until this.size()) {
            when (this.getType(i)) {
                ReadableType.Boolean -> list.add(getBoolean(i))
                // Same Int-or-Double rule as in toMap, so 7.0 becomes Int 7.
                ReadableType.Number -> list.add(getDouble(i).let { if (it == it.toInt().toDouble()) it.toInt() else it })
                ReadableType.String -> list.add(getString(i)!!)
                ReadableType.Map -> list.add(getMap(i)!!.toMap())
                ReadableType.Array -> list.add(getArray(i)!!.toList())
                else -> {}
            }
        }
        return list
    }

    companion object {
        /**
         * Must run on the host activity before showDGChatView. The content root is cast to
         * FrameLayout, and the layout is inflated without attaching and then added explicitly.
         */
        fun initDgChatSdkModule(activity: Activity) {
            val root = activity.findViewById<View>(android.R.id.content) as FrameLayout
            val reactView = activity.layoutInflater.inflate(R.layout.activity_react_view, root, false)
            // The inflated root takes the id chat_view; the widget itself is found inside it by
            // screen_chat_view.
            reactView.id = R.id.chat_view
            root.addView(reactView)

            // The !! throws if the inflated layout has no screen_chat_view.
            val screenChatView = reactView.findViewById<DGChatView>(R.id.screen_chat_view)!!
            // Consume the touch only when the chat view does not intercept it
            root.setOnTouchListener { _, motionEvent ->
                !screenChatView.onInterceptTouchEvent(motionEvent)
            }
        }
    }
}

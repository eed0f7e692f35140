/*
 * Holds the chat widget's process-wide settings in one singleton: init stores the config script,
 * cache flag, listener and CRM details for internal use, and resetChat picks between a local
 * broadcast and a cache clear based on chatLoaded.
 */
package com.ixvotec.chatwidgetsdk

import android.content.Context
import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.ixvotec.chatwidgetsdk.config.DGChatConfigScript
import com.ixvotec.chatwidgetsdk.ext.buildJsConfig
import com.ixvotec.chatwidgetsdk.ext.clearChatCache
import com.ixvotec.chatwidgetsdk.interactions.IDGChatWidgetListener

object DGChatSdk {
    /**
     * Stays null until init runs; each later init call replaces it along with every other setting.
     */
    internal var configScript: DGChatConfigScript? = null
        private set
    /**
     * Reads false before init, while init itself defaults it to true.
     */
    internal var useCache: Boolean = false
        private set
    internal var callbacks: IDGChatWidgetListener? = null
        private set
    /**
     * Unlike the other fields, it can be set from anywhere in the module, and it alone decides
     * which path resetChat takes.
     */
    internal var chatLoaded: Boolean = false
    internal var crmPlatform: String? = null
        private set
    internal var crmVersion: String? = null
        private set
    /**
     * Sent only within the app process through LocalBroadcastManager, so receivers must register
     * with that same manager.
     */
    const val ACTION_RESET_CHAT: String = "com.ixvotec.chatwidgetsdk.ACTION_RESET_CHAT"

    fun init(
        widgetId: String,
        env: String,
        useCache: Boolean = true,
        callbacks: IDGChatWidgetListener? = null,
        crmPlatform: String? = null,
        crmVersion: String? = null,
        configs: Map<String, Any?> = emptyMap()
    ) {
        this.configScript = DGChatConfigScript(buildJsConfig(widgetId, env), configs)
        this.useCache = useCache
        this.callbacks = callbacks
        this.crmPlatform = crmPlatform
        this.crmVersion = crmVersion
    }

    fun resetChat(context: Context) {
        // a loaded chat is reset through a broadcast; otherwise only the cache is cleared
        if (chatLoaded) {
            LocalBroadcastManager.getInstance(context).sendBroadcast(Intent(ACTION_RESET_CHAT))
        } else {
            clearChatCache()
        }
    }
}

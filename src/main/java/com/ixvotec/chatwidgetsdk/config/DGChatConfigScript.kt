/*
 * Builds JavaScript source that assigns the widget configuration to window.DG_CHAT_WIDGET_CONFIG.
 * buildJsScript reopens the JSON config string, splices in a callbacks object and any custom
 * entries, then closes it. bindCallbacks produces the matching script that defines
 * window.androidObj, whose methods forward each widget callback to javascript_obj.
 */
package com.ixvotec.chatwidgetsdk.config

import com.ixvotec.chatwidgetsdk.utils.JSONHelper

class DGChatConfigScript(
    private val configs: String,
    private val customConfigs: Map<String, Any?> = emptyMap()
) {

    companion object {
        /**
         * The config callbacks call this global and bindCallbacks defines it, so both scripts must
         * use the same name.
         */
        const val WINDOW_ANDROID_OBJ: String = "window.androidObj"
    }

    fun buildJsScript(): String {
        return buildCustomConfig(configs)
    }

    /**
     * build the config javascript string together with the built-in callback functions
     */
    private fun buildCustomConfig(config: String) = buildString {
        append("window.DG_CHAT_WIDGET_CONFIG = \n")

        // try to get the index of character "}" from the end of JSON string
        var index = config.length - 1
        // Scans back to the last '}', so anything after the object's closing brace is left out.
        while (index >= 0 && config[index] != '}') index--

        // once it is found, drop the closing brace and the character before it, and append the rest
        if (index != -1) {
            index -= 1

            // For config "{a:1\n}", the brace is at 5 and index becomes 4, so substring keeps
            // "{a:1" and leaves the object open for more properties.
            val substring = config.substring(0, index)
            append(substring)
        }

        // The callbacks text starts with its own comma, which separates it from the last property
        // kept above.
        append(addCallbacks())

        // if there is custom config, append it to the config string too
        if (customConfigs.isNotEmpty()) {
            // The callbacks block ends with "}\n", so this comma places the custom entries after
            // it inside the same object.
            append(",\n")
            append(with(JSONHelper) { customConfigs.toJsJson(false) })
        }

        // append the ending mark
        append("\n")
        // Closes the object whose opening brace came from config.
        append("}")
    }

    /**
     * Each arrow function looks up window.androidObj only when the widget invokes it, so
     * bindCallbacks may define that object after this config is read, as long as it runs before
     * any callback fires.
     */
    private fun addCallbacks(): String {
        return ",\n" +
                "callbacks: {\n" +
                "onChatInitialised: () => $WINDOW_ANDROID_OBJ.onChatInitialised(),\n" +
                "newConversationStarted: () => $WINDOW_ANDROID_OBJ.newConversationStarted(),\n" +
                "onWidgetEmbedded: () => $WINDOW_ANDROID_OBJ.onWidgetEmbedded(),\n" +
                "onChatInitialisedError: () => $WINDOW_ANDROID_OBJ.onChatInitialisedError(),\n" +
                "onChatMinimizeClick: () => $WINDOW_ANDROID_OBJ.onChatMinimizeClick(),\n" +
                "onChatLauncherClick: () => $WINDOW_ANDROID_OBJ.onChatLauncherClick(),\n" +
                "onChatEndClick: () => $WINDOW_ANDROID_OBJ.onChatEndClick(),\n" +
                "onChatProactiveButtonClick: () => $WINDOW_ANDROID_OBJ.onChatProactiveButtonClick(),\n" +
                "onCSATPopoverCloseClicked: () => $WINDOW_ANDROID_OBJ.onCSATPopoverCloseClicked(),\n" +
                "iframeDimensions: (width, height) => $WINDOW_ANDROID_OBJ.onIframeDimensions(width, height),\n" +
                "analytics: event => $WINDOW_ANDROID_OBJ.analytics(event)\n" +
                "}\n"
    }

    /**
     * Replaces window.androidObj with a fresh function object and attaches one forwarder for each
     * callback in addCallbacks. iframeDimensions maps to onIframeDimensions, and every forwarder
     * passes its arguments through unchanged.
     */
    internal fun bindCallbacks(): String {
        return "\n" +
                "$WINDOW_ANDROID_OBJ = function AndroidClass(){};\n" +
                "$WINDOW_ANDROID_OBJ.onChatInitialised = function() { javascript_obj.onChatInitialised() }\n" +
                "$WINDOW_ANDROID_OBJ.newConversationStarted = function() { javascript_obj.newConversationStarted() }\n" +
                "$WINDOW_ANDROID_OBJ.onWidgetEmbedded = function() { javascript_obj.onWidgetEmbedded() }\n" +
                "$WINDOW_ANDROID_OBJ.onChatInitialisedError = function() { javascript_obj.onChatInitialisedError() }\n" +
                "$WINDOW_ANDROID_OBJ.onChatMinimizeClick = function() { javascript_obj.onChatMinimizeClick() }\n" +
                "$WINDOW_ANDROID_OBJ.onChatLauncherClick = function() { javascript_obj.onChatLauncherClick() }\n" +
                "$WINDOW_ANDROID_OBJ.onChatEndClick = function() { javascript_obj.onChatEndClick() }\n" +
                "$WINDOW_ANDROID_OBJ.onChatProactiveButtonClick = function() { javascript_obj.onChatProactiveButtonClick() }\n" +
                "$WINDOW_ANDROID_OBJ.onCSATPopoverCloseClicked = function() { javascript_obj.onCSATPopoverCloseClicked() }\n" +
                "$WINDOW_ANDROID_OBJ.onIframeDimensions = function(width, height) { javascript_obj.onIframeDimensions(width, height) }\n" +
                "$WINDOW_ANDROID_OBJ.analytics = function(event) { javascript_obj.analytics(event) }\n"
    }
}

/*
 * Implements DGChatMethods by running calls to window.dgchat.methods in the given WebView, with
 * the arguments written into the script text. evaluateJavascript must run on the main thread, so
 * every method here must be called from it. No method reports whether the call in the page
 * succeeded. Only sendSystemMessage reads a result.
 */
package com.ixvotec.chatwidgetsdk.interactions

import android.util.Log
import android.webkit.WebView
import com.ixvotec.chatwidgetsdk.utils.JSONHelper.toJSJson
import com.ixvotec.chatwidgetsdk.utils.JSONHelper.toJsJson
import org.json.JSONObject

class ProxyDGChatMethods(
    private val view: WebView,
) : DGChatMethods {

    // Direct methods
    override fun minimizeWidget() {
        view.evaluateJavascript("window.dgchat.methods.minimizeWidget();", null)
    }

    override fun sendMessage(message: String) {
        // The message is passed as an escaped JS string literal
        view.evaluateJavascript("window.dgchat.methods.sendMessage(${JSONObject.quote(message)});", null)
    }

    override fun sendSystemMessage(payload: Map<String, Any?>) {
        view.evaluateJavascript(
            "window.dgchat.methods.sendSystemMessage(${payload.toJsJson()});",
            {
                // The callback receives the script's result as a JSON string, so a page function
                // that returns nothing logs null.
                Log.d("sendSystemMessage", "Result: $it")
            })
    }

    override fun launchWidget() {
        view.evaluateJavascript("window.dgchat.methods.launchWidget();", null)
    }

    override fun initProactiveButtons(questions: List<String>, answers: List<String>) {
        view.evaluateJavascript(
            """
                window.dgchat.methods.initProactiveButtons({
                    questions: ${questions.toJSJson()},
                    answers: ${answers.toJSJson()}
                });
            """.trimIndent(), null
        )
    }

    override fun resetChat() {
        view.evaluateJavascript("window.dgchat.methods.resetChat();", null)
    }
}

/*
 * Commands sent to the chat widget; ProxyDGChatMethods implements each by running page JavaScript.
 */
package com.ixvotec.chatwidgetsdk.interactions

interface DGChatMethods {
    fun minimizeWidget()
    fun resetChat()
    fun sendMessage(message: String)
    fun sendSystemMessage(payload: Map<String, Any?>)
    fun launchWidget()
    fun initProactiveButtons(questions: List<String>, answers: List<String>)
}

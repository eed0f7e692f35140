/*
 * Lists the chat widget operations the app calls, and ChatController implements them.
 */
package com.ralnoria.presentation.chat

interface ChatManager {
    fun launchChat()
    fun resetChat()
    fun minimizeChat()
    fun isOpen(): Boolean
    /**
     * onReady defaults to a no-op.
     */
    fun showBubble(onReady: (ChatManager) -> Unit = {})
    fun hideBubble()
}

package com.ixvotec.chatwidgetsdk.interactions

/**
 * These method names are also the JavaScript bridge names exposed by ProxyDGChatWidgetListener, so
 * renaming one here stops the page from reaching it. Calls from the page arrive on the WebView
 * bridge thread, not the main thread.
 */
interface IDGChatWidgetListener {

    /**
     * This method will be called when the user clicked on the minimize button.
     */
    fun onChatMinimizeClick()

    /**
     * This method will be called when the user clicked on the end chat button.
     */
    fun onChatEndClick()

    /**
     * This method will be called when the user clicked on the chat launcher.
     */
    fun onChatLauncherClick()

    /**
     * This method will be called when the user clicked on the chat proactive button.
     */
    fun onChatProactiveButtonClick()

    /**
     * This method will be called when the end chat popover is closed.
     */
    fun onCSATPopoverCloseClicked()

    /**
     * This method will be called when the script is loaded and the chat widget is initialized.
     */
    fun onChatInitialised()

    /**
     * This method will be called when the chat widget is embedded onto screen.
     */
    fun onWidgetEmbedded()

    /**
     * This method will be called when an error is encountered during initialization phase.
     */
    fun onChatInitialisedError()

    /**
     * This method will be called when the user click on the 'New conversation' button.
     */
    fun newConversationStarted()
}

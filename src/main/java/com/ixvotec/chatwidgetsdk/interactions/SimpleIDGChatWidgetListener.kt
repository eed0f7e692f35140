package com.ixvotec.chatwidgetsdk.interactions

/**
 * A simplified version of the [IDGChatWidgetListener] interface, where you can just implement a
 * callback for the method you are interested in.
 */
open class SimpleIDGChatWidgetListener : IDGChatWidgetListener {

    /**
     * Any callback a subclass does not override is silently ignored.
     */
    override fun onChatMinimizeClick() {}

    override fun onChatEndClick() {}

    override fun onChatLauncherClick() {}

    override fun onChatProactiveButtonClick() {}

    override fun onCSATPopoverCloseClicked() {}

    override fun onChatInitialised() {}

    override fun onWidgetEmbedded() {}

    override fun onChatInitialisedError() {}

    override fun newConversationStarted() {}
}

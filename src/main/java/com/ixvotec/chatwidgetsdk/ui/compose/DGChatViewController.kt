/*
 * Wraps one DGChatView and forwards each call directly to it, returning whatever DGChatMethods its
 * show overloads produce.
 */
package com.ixvotec.chatwidgetsdk.ui.compose

import com.ixvotec.chatwidgetsdk.interactions.DGChatMethods
import com.ixvotec.chatwidgetsdk.interactions.DGChatViewAnimator
import com.ixvotec.chatwidgetsdk.ui.DGChatView

// Exposes showing and hiding of the underlying DGChatView to Compose callers
class DGChatViewController(internal val dgChatView: DGChatView) {

    /**
     * Differs from showDGChatView only by passing the animator to show.
     */
    fun showDGChatViewWith(animator: DGChatViewAnimator): DGChatMethods {
        return dgChatView.show(animator)
    }

    fun showDGChatView(): DGChatMethods {
        return dgChatView.show()
    }

    /**
     * Returns nothing, unlike both show methods.
     */
    fun hideDGChatView() {
        dgChatView.hide()
    }

}

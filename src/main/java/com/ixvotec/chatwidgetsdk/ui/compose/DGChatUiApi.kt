/*
 * Declares a composable that passes its modifier, progress flag, two optional listeners and
 * creation callback, in that order, to CreateDGChatViewCompose and adds no logic of its own.
 */
package com.ixvotec.chatwidgetsdk.ui.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.ixvotec.chatwidgetsdk.ext.CreateDGChatViewCompose
import com.ixvotec.chatwidgetsdk.interactions.IDGChatWidgetListener
import com.ixvotec.chatwidgetsdk.interactions.PageProgressListener

/**
 * Every parameter has a default, so callers may pass none.
 */
@Composable
fun DGChatView(
    modifier: Modifier = Modifier,
    progressVisibility: Boolean = true,
    progressListener: PageProgressListener? = null,
    chatWidgetListener: IDGChatWidgetListener? = null,
    onDGChatCreated: ((DGChatViewController) -> Unit)? = null
) {
    CreateDGChatViewCompose(
        modifier,
        progressVisibility,
        progressListener,
        chatWidgetListener,
        onDGChatCreated
    )
}

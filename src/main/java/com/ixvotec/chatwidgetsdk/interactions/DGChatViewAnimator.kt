/*
 * Hooks for animating a view over animLength: start, progress steps, finish.
 */
package com.ixvotec.chatwidgetsdk.interactions

import android.view.View

interface DGChatViewAnimator {
    val animLength: Long
    fun onAnimationStarted(view: View)
    fun onAnimate(view: View, progress: Float)
    fun onAnimationFinished(view: View)
}

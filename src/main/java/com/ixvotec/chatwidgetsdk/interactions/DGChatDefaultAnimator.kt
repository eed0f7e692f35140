/*
 * Adapts three lambdas to the DGChatViewAnimator interface. The start and finish callbacks are
 * optional and are skipped when null. onAnimate is required and receives every progress value.
 */
package com.ixvotec.chatwidgetsdk.interactions

import android.view.View

open class DGChatDefaultAnimator(
    override val animLength: Long = 200,
    private val onAnimationStarted: ((View) -> Unit)? = null,
    private val onAnimate: (View, Float) -> Unit,
    private val onAnimationFinished: ((View) -> Unit)? = null
) :
    DGChatViewAnimator {
    override fun onAnimationStarted(view: View) {
        onAnimationStarted?.invoke(view)
    }

    override fun onAnimate(view: View, progress: Float) {
        onAnimate.invoke(view, progress)
    }

    override fun onAnimationFinished(view: View) {
        onAnimationFinished?.invoke(view)
    }
}

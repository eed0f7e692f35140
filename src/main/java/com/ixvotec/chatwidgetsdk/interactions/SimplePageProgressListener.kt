/*
 * Adapts two optional lambdas to PageProgressListener; a null lambda makes that event a no-op.
 */
package com.ixvotec.chatwidgetsdk.interactions

class SimplePageProgressListener(
    private val onPageStarted: (() -> Unit)? = null,
    private val onPageFinished: (() -> Unit)? = null,
) : PageProgressListener {

    override fun onPageStarted() {
        onPageStarted?.invoke()
    }

    override fun onPageFinished() {
        onPageFinished?.invoke()
    }
}

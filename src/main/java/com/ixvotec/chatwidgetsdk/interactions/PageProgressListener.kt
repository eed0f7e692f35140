/*
 * Notified when a page begins loading and when it finishes loading.
 */
package com.ixvotec.chatwidgetsdk.interactions

interface PageProgressListener {
    fun onPageStarted()
    fun onPageFinished()
}

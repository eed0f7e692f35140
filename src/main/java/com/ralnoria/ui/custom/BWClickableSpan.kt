package com.ralnoria.ui.custom

import android.text.style.ClickableSpan
import android.view.View

/**
 * ClickableSpan that forwards clicks to the given listener.
 */
class BWClickableSpan(private val onClickListener: View.OnClickListener) : ClickableSpan() {
    /**
     * Every click goes to the listener with the clicked widget passed through.
     */
    override fun onClick(widget: View) {
        onClickListener.onClick(widget)
    }
}

/*
 * Turns system-bar and keyboard insets into margins on the chosen sides of a view. It installs an
 * insets listener that rewrites the view's margins on each inset pass and then consumes the
 * insets.
 */
package com.ralnoria.presentation.utils

import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

fun View.applyWindowInsets(vararg sides: ViewWindowInsetSide) {
  if (sides.isEmpty()) return

  ViewCompat.setOnApplyWindowInsetsListener(this) { view, insets ->
    val statusBarInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
    val keyboardInset = insets.getInsets(WindowInsetsCompat.Type.ime())

    val params = view.layoutParams as ViewGroup.MarginLayoutParams

    if (sides.contains(ViewWindowInsetSide.LEFT)) params.leftMargin = statusBarInsets.left
    if (sides.contains(ViewWindowInsetSide.BOTTOM)) {
      // Bottom also adds the keyboard height, so a 48 px bar plus a 300 px keyboard gives 348.
      params.bottomMargin = statusBarInsets.bottom + keyboardInset.bottom
    }
    if (sides.contains(ViewWindowInsetSide.RIGHT)) params.rightMargin = statusBarInsets.right
    if (sides.contains(ViewWindowInsetSide.TOP)) params.topMargin = statusBarInsets.top

    view.layoutParams = params

    WindowInsetsCompat.CONSUMED
  }
}

/*
 * Sides of a view that applyWindowInsets turns into inset margins.
 */
package com.ralnoria.presentation.utils

enum class ViewWindowInsetSide {
  TOP,
  RIGHT,
  BOTTOM,
  LEFT,
}

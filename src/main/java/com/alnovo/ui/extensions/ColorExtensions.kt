/*
 * Turns token colour ints into Compose Colors; colorOf gives Java the same conversion as a static
 * call.
 */
package com.alnovo.ui.extensions

import androidx.compose.ui.graphics.Color

/**
 * Token colours are 32-bit ARGB ints; the alpha byte is kept, so -1 gives opaque white.
 */
fun Int.toComposeColor(): Color = Color(this)

@JvmName("colorOf")
fun toComposeColor(color: Int): Color = color.toComposeColor()

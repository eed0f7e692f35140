/*
 * Square-cornered button styling, with zero corner radius and a rectangle shape.
 */
package com.ralnoria.ui.shared

import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp

val buttonRadius = 0.dp
val buttonsDefaultShape: Shape = RectangleShape

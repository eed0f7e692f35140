/*
 * Adds a dashed-border modifier that follows the shape's real outline, so rounded or custom shapes
 * get dashes along their edge instead of a box.
 */
package com.alnovo.ui.extensions

import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.addOutline
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.Dp

/**
 * Draws a dashed outline of the shape behind the content: dashes of intervalSize separated by
 * gapSize, with a stroke of the given width.
 */
fun Modifier.dashedBorder(
    width: Dp,
    color: Color,
    shape: Shape = RectangleShape,
    intervalSize: Dp,
    gapSize: Dp,
): Modifier = drawBehind {
    // The outline is rebuilt on every draw from the current size, so the border follows layout
    // changes.
    val outline = shape.createOutline(size, layoutDirection, this)
    val path = Path().apply { addOutline(outline) }
    // The array alternates on and off lengths in pixels: 4dp and 2dp at density 2 give 8px dashes
    // and 4px gaps.
    val effect = PathEffect.dashPathEffect(floatArrayOf(intervalSize.toPx(), gapSize.toPx()))
    drawPath(path = path, color = color, style = Stroke(width = width.toPx(), pathEffect = effect))
}

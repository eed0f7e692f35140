/*
 * Draws a keyhole outline as a progress indicator: a faint stroke of the full shape, overlaid by
 * the part of the same outline traced from its start up to the progress fraction. The outline is
 * defined in a fixed base coordinate space and rescaled to the canvas on each draw, and
 * PathMeasure then cuts out the leading segment.
 */
package com.ralnoria.presentation.common

import android.graphics.PathMeasure
import androidx.compose.foundation.Canvas
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.asAndroidPath
import androidx.compose.ui.graphics.asComposePath
import androidx.compose.ui.graphics.drawscope.Stroke
import kotlin.ranges.coerceIn

/**
 * These are the base dimensions of the hard-coded coordinates; each x is multiplied by canvas
 * width / width and each y by canvas height / height, so the shape stretches to any aspect ratio.
 */
private const val KEYHOLE_BASE_WIDTH = 377f
private const val KEYHOLE_BASE_HEIGHT = 458f

/**
 * The outline starts at the top centre and curves down the right side of the round head. It then
 * runs straight to the bottom right, across to the bottom left, up to the head's left side, and
 * curves back to the start. For example, a 188.5 x 229 canvas gives a scale of 0.5 on both axes
 * and halves every point.
 */
fun buildKeyholePath(size: Size): Path {
    val scaleX = size.width / KEYHOLE_BASE_WIDTH
    val scaleY = size.height / KEYHOLE_BASE_HEIGHT
    return Path().apply {
        moveTo(scaleX * 188.608f, scaleY * 1.17073f) // moveTo is only to put you on the first point
        cubicTo(
            scaleX * 258.566f, scaleY * 0.92604f,
            scaleX * 323.254f, scaleY * 56.1777f,
            scaleX * 326.637f, scaleY * 128.959f
        )
        cubicTo(
            scaleX * 329.76f, scaleY * 196.136f,
            scaleX * 293.657f, scaleY * 231.624f,
            scaleX * 274.897f, scaleY * 247.498f
        )
        lineTo(375.703f * scaleX, 457.27f * scaleY) // lineTo will connect to the previous point
        lineTo(1.37326f * scaleX, 457.413f * scaleY)
        lineTo(102.749f * scaleX, 247.738f * scaleY)
        cubicTo(
            scaleX * 83.7483f, scaleY * 231.142f,
            scaleX * 48.5159f, scaleY * 199.047f,
            scaleX * 50.8921f, scaleY * 129.347f
        )
        cubicTo(
            scaleX * 53.0935f, scaleY * 64.7693f,
            scaleX * 110.097f, scaleY * 1.44533f,
            scaleX * 188.608f, scaleY * 1.17073f
        ) // cubicTo draws a curve that connects to the previous point
    }
}

/**
 * Returns the part of this path between two fractions of its length, measured along the outline.
 * Fractions are clamped to 0..1, so a progress of 1.5 draws the whole outline.
 */
fun Path.getSegmentPath(startFraction: Float, endFraction: Float): Path {
    val internalPath = asAndroidPath()
    val pathMeasure = PathMeasure(internalPath, false)
    val pathSegment = android.graphics.Path()
    val pathLength = pathMeasure.length

    // For example, a total length of 1400 with fractions 0 and 0.25 gives a range of 0 to 350.
    val startValue = pathLength * startFraction.coerceIn(0f, 1f)
    val endValue = pathLength * endFraction.coerceIn(0f, 1f)

    // When the start is not below the end, getSegment returns false and pathSegment stays empty.
    // Passing true makes the segment begin with a moveTo at its start point.
    pathMeasure.getSegment(startValue, endValue, pathSegment, true)

    return pathSegment.asComposePath()
}

/**
 * The strokeWidth value is in pixels, not dp.
 */
@Composable
fun Keyhole(
    modifier: Modifier = Modifier,
    progress: Float,
    color: Color,
    strokeWidth: Float = 4f,
) {
    Canvas(modifier) {
        // The path is rebuilt from the current canvas size on every draw, so it follows resizes.
        val path = buildKeyholePath(size)
        drawPath(
            path = path,
            color = Color.Black.copy(alpha = 0.2f),
            style = Stroke(strokeWidth)
        )
        // Round caps and joins soften the moving end of the progress stroke and its corners.
        drawPath(
            path = path.getSegmentPath(0f, progress),
            color = color,
            style = Stroke(
                strokeWidth,
                cap = StrokeCap.Round,
                join = StrokeJoin.Round
            )
        )
    }
}

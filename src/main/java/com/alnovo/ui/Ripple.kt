/*
 * Supplies ripple styling in three forms: a legacy RippleTheme, a material3 RippleConfiguration,
 * and an Indication chosen by platform version. All three take their default color from the
 * theme's primary text color, so they must be read inside composition under the theme. The
 * file-level suppression lets the deprecated ripple APIs compile.
 */
@file:Suppress("DEPRECATION_ERROR")

package com.alnovo.ui

import android.os.Build
import androidx.compose.foundation.Indication
import androidx.compose.material.ripple.RippleAlpha
import androidx.compose.material.ripple.RippleTheme
import androidx.compose.material.ripple.rememberRipple
import androidx.compose.material3.RippleConfiguration
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

val OasysRippleTheme: RippleTheme = object : RippleTheme {
    @Composable
    override fun defaultColor(): Color = OasysTheme.colors.textColors.primary

    @Composable
    override fun rippleAlpha(): RippleAlpha {
        // Pressed alpha here is 0.35, well above the 0.12 used by OasysRippleConfiguration; the
        // other three alphas match.
        return RippleAlpha(
            draggedAlpha = .16f,
            focusedAlpha = .1f,
            hoveredAlpha = .08f,
            pressedAlpha = .35f,
        )
    }
}

val OasysRippleConfiguration: RippleConfiguration
    /**
     * A new configuration is built on each read, so its color follows the theme colors provided at
     * the call site.
     */
    @Composable get() {
        return RippleConfiguration(
            color = OasysTheme.colors.textColors.primary,
            rippleAlpha = RippleAlpha(
                draggedAlpha = 0.16f,
                focusedAlpha = 0.1f,
                hoveredAlpha = 0.08f,
                pressedAlpha = 0.12f,
            ),
        )
    }

@Composable
fun oasysRippleIndication(color: Color = OasysTheme.colors.textColors.primary): Indication {
    // API 34 以下使用 rememberRipple，否则使用 material3 的 ripple
    return if (Build.VERSION.SDK_INT < 34) {
        // Both branches pass the same bounded flag and color, so only the underlying ripple API
        // changes with the version.
        rememberRipple(
            bounded = true,
            color = color,
        )
    } else {
        ripple(
            bounded = true,
            color = color,
        )
    }
}

/*
 * Shared look for gallery navigation buttons: back and forward arrow icons, plus background and
 * text colours from color resources.
 */
package com.ralnoria.ui.shared

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.ArrowForward
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.colorResource

import com.ralnoria.R

val leftGalleryIcon: ImageVector = Icons.Filled.ArrowBack
val rightGalleryIcon: ImageVector = Icons.Filled.ArrowForward
/**
 * This getter is composable, so it can be read only during composition, where colorResource
 * resolves against the current resources.
 */
val galleryButtonBackground: Color
    @Composable
    get() = colorResource(id = R.color.brand_pine_60)

val galleryButtonTextColor: Color
    @Composable
    get() = colorResource(id = R.color.white)

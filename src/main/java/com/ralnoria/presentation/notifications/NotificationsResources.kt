/*
 * Top-level style constants setting the font, weight, size, padding, shape, height and alignment
 * used for the notifications modal title, messages and call-to-action buttons.
 */
package com.ralnoria.presentation.notifications

import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.ralnoria.ui.theme.tiemposFontFamily

val notificationsModalCTAForceUppercase = false

val notificationsModalTitleFontFamily: FontFamily = tiemposFontFamily

val notificationsModalTitleFontWeight = FontWeight.W700

/**
 * Given in sp, so it scales with the user's font size setting, unlike the dp padding and height
 * below.
 */
val notificationsModalTitleFontSize = 24.sp

val notificationsModalMessageFontWeight = FontWeight.W400

val notificationsModalMessageTextPadding = 4.dp

val notificationsModalCTADescriptionFontWeight = FontWeight.W400

/**
 * RectangleShape gives square corners.
 */
val notificationsModalCTANegativeShape: Shape = RectangleShape

val notificationsModalCTAHeight = 44.dp

val notificationsModalCTAHorizontalAlignment = Alignment.CenterHorizontally

package com.ralnoria.presentation.orders

import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.ralnoria.R
import com.ralnoria.ui.theme.regularFontFamily

/** Background color for Order Details. */
internal val orderDetailsBackgroundColor = R.color.brand_linen_20

/** The custom font family for Order Details. */
internal val orderDetailsFontFamily: FontFamily = regularFontFamily

/** The font weight applied to the Title/Heading of a field. */
internal val orderDetailsFieldLabelFontWeight = FontWeight.W400
/**
 * The font weight applied to the description text of a field. It matches the label weight (W400),
 * so changing only one of them makes labels and descriptions render at different weights.
 */
internal val orderDetailsFieldDescriptionFontWeight = FontWeight.W400

/** Size of the Product Image. */
internal val orderDetailsProductImageHeight = 135.dp

/** Font size of the Heading/Title for each individual Details section. */
@Suppress("MagicNumber")
internal val orderDetailsDetailsSectionTitleSize = 20.sp

/** Font weight of the Heading/Title for each individual Details section. */
internal val orderDetailsDetailsSectionColorFontWeight = FontWeight.W500

/** Whether the past deliveries label should be used for subscriptions */
internal const val subsDisplayPastDeliveriesLabel = true

/** Whether surprise branding is shown for subscriptions. */
internal const val subsDisplaySurprise = true

/** Display name provided for Paypal payments. */
internal val paypalDisplayName = "Petal & Fern"

/*
 * Text styles and colours for the account screens. Each style takes a shared body style (getBody1
 * to getBody4), sometimes passes it through emphasize, and then overrides fields with copy. Most
 * styles only change the line height. Because getters and functions are both @Composable, every
 * read rebuilds the style inside composition, and colours come from resources at that moment.
 */
package com.ralnoria.presentation.main

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp

import com.ralnoria.R
import com.ralnoria.ui.shared.emphasize
import com.ralnoria.ui.shared.getBody1
import com.ralnoria.ui.shared.getBody2
import com.ralnoria.ui.shared.getBody3
import com.ralnoria.ui.shared.getBody4

@Composable
fun getAccountTopBarTextStyle(): TextStyle = emphasize(getBody2()).copy(
    lineHeight = 24.sp,
)

/**
 * Across this file, Body3-based styles use a 24.sp line height and Body4-based styles use 20.sp.
 * Keep that pairing if you add styles.
 */
val accountLabeledButtonStyle: TextStyle @Composable get() = getBody3().copy(
    lineHeight = 24.sp,
)

/**
 * This colour replaces whatever colour getBody4 carries. The resource is looked up again on each
 * read in composition.
 */
val accountMyCreditLabelStyle: TextStyle @Composable get() = getBody4().copy(
    color = colorResource(id = R.color.brand_grey_60),
    lineHeight = 20.sp,
)

val accountUserInfoNameStyle: TextStyle @Composable get() = emphasize(getBody1()).copy(
    lineHeight = 24.sp,
)

val accountUserInfoEmailStyle: TextStyle @Composable get() = getBody3().copy(
    lineHeight = 24.sp,
)

val accountLatestOrderRecipientNameStyle: TextStyle @Composable get() = emphasize(getBody3()).copy(
    lineHeight = 24.sp,
)

val accountLatestOrderDeliveryDateStyle: TextStyle @Composable get() = getBody4().copy(
    lineHeight = 20.sp,
)

@Composable
fun getAccountSectionHeaderStyle(): TextStyle = emphasize(getBody1()).copy(
    lineHeight = 24.sp,
)

/**
 * This value and accountButtonDividerColor read the same resource. Editing brand_linen_20 changes
 * both, while retargeting one property leaves the other unchanged.
 */
val accountScreensBackgroundColor: Color @Composable get() = colorResource(id = R.color.brand_linen_20)

val accountButtonDividerColor: Color @Composable get() = colorResource(id = R.color.brand_linen_20)

@Composable
fun getAccountDeleteAccountTitleStyle(): TextStyle = emphasize(getBody3()).copy(
    lineHeight = 24.sp,
)

/**
 * This is the only style here that also sets font weight and justified alignment. Justified
 * alignment stretches every full line to the width.
 */
@Composable
fun getAccountDeleteAccountDescriptionStyle(): TextStyle = getBody4().copy(
    fontWeight = FontWeight.W400,
    textAlign = TextAlign.Justify,
    lineHeight = 20.sp,
)

val accountRecipientNameStyle: TextStyle @Composable get() = getBody3().copy(
    lineHeight = 24.sp,
)

val accountRecipientAddressStyle: TextStyle @Composable get() = getBody4().copy(
    lineHeight = 20.sp,
)

val accountRecipientEmptyTitleStyle: TextStyle @Composable get() = emphasize(getBody3()).copy(
    lineHeight = 24.sp,
)

val accountRecipientEmptyDescriptionStyle: TextStyle @Composable get() = getBody3().copy(
    lineHeight = 24.sp,
)

@Composable
fun getAccountAuthPromptStyle(): TextStyle = getBody3().copy(
    lineHeight = 24.sp,
)

@Composable
fun getAccountCreditHelpLabelStyle(): TextStyle = getBody3().copy(
    lineHeight = 24.sp,
)

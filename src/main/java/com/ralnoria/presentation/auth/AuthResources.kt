/*
 * Holds auth screen styling: the text styles are composable lambdas so colorResource can be read
 * during composition, while the rest are a color resource id, zero letter spacing and a
 * no-uppercase flag.
 */
package com.ralnoria.presentation.auth

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.em

import com.ralnoria.R
import com.ralnoria.ui.shared.body3
import com.ralnoria.ui.shared.buttonTextLink1

val authCTATextStyle: @Composable () -> TextStyle = {
    body3
}

val authForgotPasswordStyle: @Composable () -> TextStyle = {
    buttonTextLink1
        .copy(
            color = colorResource(id = R.color.brand_black),
        )
}

@JvmField
val authSpecialOffersBackground = R.color.brand_linen_10

val authLetterSpacing = 0.em

const val authCTAForceUppercase = false

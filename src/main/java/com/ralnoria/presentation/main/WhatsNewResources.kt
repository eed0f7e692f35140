/*
 * Text styles for the What's New empty state, plus a deep link prefix constant. Every style starts
 * from an emphasized shared body style.
 */
package com.ralnoria.presentation.main

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp

import com.ralnoria.ui.shared.emphasize
import com.ralnoria.ui.shared.getBody1
import com.ralnoria.ui.shared.getBody2
import com.ralnoria.ui.shared.getBody3

/**
 * Being a const, this value is inlined into callers when they are compiled.
 */
const val deepLinkPrefix: String = "bloom"

val whatsNewEmptyTitleStyle: TextStyle @Composable get() = emphasize(getBody1()).copy(
    lineHeight = 28.sp,
)

val whatsNewEmptyCtaStyle: TextStyle @Composable get() = emphasize(getBody3()).copy(
    lineHeight = 18.sp,
)

/**
 * This is the only style here that centres its text.
 */
val whatsNewEmptyCategoryStyle: TextStyle @Composable get() = emphasize(getBody2()).copy(
    textAlign = TextAlign.Center,
    lineHeight = 24.sp,
)

/*
 * Holds the shared layout and text styling for the resume-subscription sheet. Alignment and
 * padding are plain constants. The two text styles are composable getters because they resolve the
 * brand colour through colorResource, so they can only be read during composition.
 */
package com.ralnoria.presentation.orders.subscription.resume

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.ralnoria.R
import com.ralnoria.ui.shared.body3
import com.ralnoria.ui.shared.emphasize
import com.ralnoria.ui.shared.headline5

internal val resumeSubscriptionTitleHorizontalAlignment = Alignment.CenterHorizontally
internal val resumeSubscriptionSelectDatePaddingValues = PaddingValues(horizontal = 8.dp, vertical = 12.dp)

internal val resumeSubscriptionTitleTextStyle: TextStyle
    /**
     * Starts from headline5 and overrides only colour and line height, so all other properties of
     * the base style carry over.
     */
    @Composable get() = headline5.copy(
        color = colorResource(R.color.brand_black),
        lineHeight = 20.sp
    )

internal val resumeSubscriptionDescriptionTextStyle: TextStyle
    @Composable get() = body3.emphasize().copy(
        color = colorResource(R.color.brand_black),
        lineHeight = 24.sp
    )

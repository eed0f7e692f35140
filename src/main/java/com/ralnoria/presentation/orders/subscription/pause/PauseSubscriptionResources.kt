/*
 * Holds the spacings, padding, alignment and text styles for a pause-subscription layout of title,
 * description and reasons list. The text styles are @Composable getters because colorResource
 * needs a composition, so each read resolves brand_black afresh and only works inside a
 * composable.
 */
package com.ralnoria.presentation.orders.subscription.pause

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

/**
 * PaddingValues(8.dp, 24.dp) means 8dp horizontal and 24dp vertical.
 */
internal val pauseSubscriptionConfirmPaddingValues = PaddingValues(8.dp, 24.dp)

internal val pauseSubscriptionTitleHorizontalAlignment = Alignment.CenterHorizontally

internal val pauseSubscriptionTitleTextStyle: TextStyle
    @Composable
    get() {
        // copy keeps headline5's other attributes and overrides only the color and a 20sp line
        // height.
        return headline5.copy(
            color = colorResource(id = R.color.brand_black),
            lineHeight = 20.sp
        )
    }

internal val pauseSubscriptionTitleDescriptionSpacing = 28.dp

internal val pauseSubscriptionDescriptionTextStyle: TextStyle
    @Composable
    get() {
        return body3.copy(
            color = colorResource(id = R.color.brand_black),
            lineHeight = 24.sp
        )
    }

internal val pauseSubscriptionDescriptionReasonsTitleSpacing = 16.dp

internal val pauseSubscriptionReasonsTitleTextStyle: TextStyle
    @Composable
    get() {
        // Uses the same base and line height as the description style, but passes body3 through
        // emphasize first.
        return emphasize(style = body3).copy(
            color = colorResource(id = R.color.brand_black),
            lineHeight = 24.sp
        )
    }

internal val pauseSubscriptionReasonsTitleReasonsListSpacing = 12.dp

internal val pauseSubscriptionDescriptionReasonsTitleHorizontalPadding = 12.dp

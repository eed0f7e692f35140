package com.ralnoria.presentation.onboarding

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.ralnoria.R
import com.ralnoria.ui.shared.headline2
import com.ralnoria.ui.theme.tiemposFontFamily

internal const val onboardingBackgroundColor = R.color.brand_linen_20

/**
 * This is a composable lambda, so headline2 is read each time it is called during composition. It
 * keeps headline2's other settings and overrides the weight, the font, centred alignment and a
 * 32sp line height.
 */
internal val onboardingTextStyle: @Composable () -> TextStyle = {
    headline2.copy(
        fontWeight = FontWeight.W800,
        fontFamily = tiemposFontFamily,
        textAlign = TextAlign.Center,
        lineHeight = 32.sp,
    )
}

/**
 * This weight and onboardingCarouselWeight add up to 1.0. When both are used as weights in the
 * same parent, the content gets 32% of the space and the carousel gets 68%.
 */
internal const val onboardingContentWeight = 0.32f
internal const val onboardingCarouselWeight = 0.68f
internal val onboardingCTAShape: Shape = RectangleShape
internal val onboardingCTAHeight = 44.dp
/**
 * With this set to false, CTA labels keep the case they are given in.
 */
internal const val onboardingCTAForceUppercase = false
/**
 * The content padding is 24dp on each side and the text adds 8dp more, so text sits 32dp in from
 * each edge when nested.
 */
internal val onboardingContentPadding = PaddingValues(horizontal = 24.dp)
internal val onboardingTextPadding = PaddingValues(horizontal = 8.dp)

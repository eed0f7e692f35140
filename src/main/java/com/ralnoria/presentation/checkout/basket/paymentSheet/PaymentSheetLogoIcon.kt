/*
 * Stores a composable that draws the generic card logo, used as trailing content by
 * paymentSheetRadioRowWithIcon.
 */
package com.ralnoria.presentation.checkout.basket.paymentSheet

import androidx.compose.foundation.layout.requiredHeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.ralnoria.presentation.checkout.R
import com.ralnoria.presentation.common.SvgIcon

val paymentSheetLogoIcon =
    @Composable {
        SvgIcon(
            modifier = Modifier.requiredHeight(32.dp),
            id = R.drawable.logo_generic_card,
        )
    }

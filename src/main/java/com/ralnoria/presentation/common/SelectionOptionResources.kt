/*
 * Shared styling for selectable option rows: the color resource ids for selected and unselected
 * backgrounds and borders, plus text styles and checkbox colors. The getters are Composable
 * because colorResource reads the current composition, so they can only be read inside composable
 * code.
 */
package com.ralnoria.presentation.common

import androidx.compose.material3.CheckboxColors
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp

import com.ralnoria.R
import com.ralnoria.ui.shared.body3
import com.ralnoria.ui.shared.body4
import com.ralnoria.ui.shared.emphasize

/**
 * These are resource ids, not colors; resolve them with colorResource before drawing.
 */
val selectionOptionSelectedBackground: Int = R.color.brand_linen_10
val selectionOptionSelectedBorder: Int = R.color.brand_black

/**
 * Both unselected values are transparent, so only the selected state shows a background or border.
 */
val selectionOptionUnselectedBackground: Int = android.R.color.transparent
val selectionOptionUnselectedBorder: Int = android.R.color.transparent

val selectionOptionSelectedTextStyle: TextStyle
    @Composable
    get() {
        // This uses the emphasized body3 with the same 24.sp line height as the unselected style,
        // so toggling selection keeps line spacing unchanged.
        return body3.emphasize().copy(
            color = colorResource(id = R.color.brand_black),
            lineHeight = 24.sp
        )
    }

val selectionOptionUnselectedTextStyle: TextStyle
    @Composable
    get() {
        return body3.copy(
            color = colorResource(id = R.color.brand_black),
            lineHeight = 24.sp
        )
    }

val selectionOptionResultCountTextStyle: TextStyle
    @Composable
    get() {
        // The count text is aligned to the end edge, which keeps numbers flush at the row's
        // trailing side.
        return body4.copy(
            color = colorResource(id = R.color.brand_black),
            textAlign = TextAlign.End,
            lineHeight = 20.sp
        )
    }

val selectionOptionCheckboxColors: CheckboxColors
    @Composable
    get() {
        return CheckboxDefaults.colors(
            checkedColor = colorResource(id = R.color.brand_black),
            checkmarkColor = colorResource(id = R.color.white)
        )
    }

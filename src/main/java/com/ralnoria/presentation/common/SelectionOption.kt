/*
 * Draws one selectable row for a list of radio or checkbox choices in Compose. RadioOption and
 * CheckboxOption each wrap the private SelectionOption and put their own leading control into its
 * icon slot. They pass the same callback to that control and to the whole-row click, so tapping
 * either one fires it. No selection state is kept here: the caller owns isSelected and must update
 * it from the callback for the row to change its look.
 */
package com.ralnoria.presentation.common

import androidx.annotation.ColorRes
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxColors
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp

import com.ralnoria.R
import com.alnovo.ui.OasysTheme
import com.alnovo.ui.OasysText
import com.alnovo.ui.components.OasysRadioButton

/**
 * Shared row body. Every colour and style pair is picked by isSelected alone, so switching between
 * the selected and unselected look needs no other input.
 */
@Composable
private fun SelectionOption(
    modifier: Modifier,
    icon: @Composable () -> Unit,
    isSelected: Boolean,
    text: String,
    resultCount: Int,
    @ColorRes selectedBackground: Int,
    @ColorRes unselectedBackground: Int,
    @ColorRes selectedBorder: Int,
    @ColorRes unselectedBorder: Int,
    selectedStyle: TextStyle,
    unselectedStyle: TextStyle,
    resultCountStyle: TextStyle,
    onClick: () -> Unit
) {
    // The caller's modifier is chained after background, border and clickable with then. Padding
    // passed in, as RadioOption does, therefore lands inside the border and the tap area, not
    // outside them.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(colorResource(id = if (isSelected) selectedBackground else unselectedBackground))
            .border(1.dp, colorResource(id = if (isSelected) selectedBorder else unselectedBorder))
            .clickable { onClick() }
            .then(modifier),
        horizontalArrangement = Arrangement.spacedBy(6.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        icon()

        // weight(1f) lets the label take all the remaining width, which pushes the count to the
        // end edge.
        OasysText(
            text = text,
            modifier = Modifier.weight(1f),
            style = if (isSelected) selectedStyle else unselectedStyle
        )

        // A count of zero or below hides the label, so the wrappers' default of 0 shows nothing. A
        // count of 3 shows "3" with 14dp of end padding.
        if (resultCount > 0) {
            OasysText(
                text = resultCount.toString(),
                modifier = Modifier.padding(end = 14.dp),
                style = resultCountStyle
            )
        }
    }
}

/**
 * Radio variant. By default a selected row gets a linen background and a black border, while an
 * unselected row has both set to transparent.
 */
@Composable
fun RadioOption(
    modifier: Modifier = Modifier,
    onOptionSelected: () -> Unit,
    isSelected: Boolean,
    text: String,
    resultCount: Int = 0,
    @ColorRes selectedBackground: Int = R.color.brand_linen_10,
    @ColorRes unselectedBackground: Int = android.R.color.transparent,
    @ColorRes selectedBorder: Int = R.color.brand_black,
    @ColorRes unselectedBorder: Int = android.R.color.transparent,
    selectedStyle: TextStyle = selectionOptionSelectedTextStyle,
    unselectedStyle: TextStyle = selectionOptionUnselectedTextStyle,
    resultCountStyle: TextStyle = selectionOptionResultCountTextStyle
) {
    // Adds the theme's default spacing inside the border. CheckboxOption passes the modifier
    // unchanged, so its rows are tighter unless the caller adds padding.
    SelectionOption(
        modifier = modifier.padding(OasysTheme.spacings.default),
        icon = { OasysRadioButton(selected = isSelected, onClick = onOptionSelected) },
        isSelected = isSelected,
        text = text,
        resultCount = resultCount,
        selectedBackground = selectedBackground,
        unselectedBackground = unselectedBackground,
        selectedBorder = selectedBorder,
        unselectedBorder = unselectedBorder,
        selectedStyle = selectedStyle,
        unselectedStyle = unselectedStyle,
        resultCountStyle = resultCountStyle,
        onClick = onOptionSelected
    )
}

/**
 * Checkbox variant with the same defaults as RadioOption, plus checkbox colours that the caller
 * can override.
 */
@Composable
fun CheckboxOption(
    modifier: Modifier = Modifier,
    onOptionChecked: () -> Unit,
    isSelected: Boolean,
    text: String,
    resultCount: Int = 0,
    @ColorRes selectedBackground: Int = R.color.brand_linen_10,
    @ColorRes unselectedBackground: Int = android.R.color.transparent,
    @ColorRes selectedBorder: Int = R.color.brand_black,
    @ColorRes unselectedBorder: Int = android.R.color.transparent,
    selectedStyle: TextStyle = selectionOptionSelectedTextStyle,
    unselectedStyle: TextStyle = selectionOptionUnselectedTextStyle,
    resultCountStyle: TextStyle = selectionOptionResultCountTextStyle,
    colors: CheckboxColors = selectionOptionCheckboxColors
) {
    SelectionOption(
        modifier = modifier,
        icon = { Checkbox(checked = isSelected, onCheckedChange = { onOptionChecked() }, colors = colors) },
        isSelected = isSelected,
        text = text,
        resultCount = resultCount,
        selectedBackground = selectedBackground,
        unselectedBackground = unselectedBackground,
        selectedBorder = selectedBorder,
        unselectedBorder = unselectedBorder,
        selectedStyle = selectedStyle,
        unselectedStyle = unselectedStyle,
        resultCountStyle = resultCountStyle,
        onClick = onOptionChecked
    )
}

/*
 * Builds the delivery-date filter section by giving RefineSection one checkbox row per option and
 * a "more dates" text button. Both kinds of click are passed straight up through the two
 * callbacks, and no state is kept here. A checkbox shows an option's isSelected flag, so it only
 * changes once the caller supplies an updated section.
 */
package com.ralnoria.presentation.products.refine.sections.deliverydate

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em

import com.ralnoria.R
import com.ralnoria.presentation.common.CheckboxOption
import com.ralnoria.presentation.products.refine.options.ViewRefineOption
import com.ralnoria.presentation.products.refine.refineScreenSectionOptionalButtonTextStyle
import com.ralnoria.presentation.products.refine.sections.ViewRefineSection
import com.ralnoria.presentation.products.refine.sections.common.RefineSection
import com.ralnoria.presentation.shared.MaterialButton

@Composable
fun DeliveryDateSection(
    onOptionClicked: (ViewRefineOption) -> Unit,
    onMoreDatesClicked: () -> Unit,
    section: ViewRefineSection
) {
    // The context is captured by the option lambda so that each option's title can be resolved
    // through getTitle.
    val context = LocalContext.current
    // The argument named modifier receives a lambda that emits the More dates button, not a
    // Modifier value.
    RefineSection(
        optionContent = { option ->
            CheckboxOption(
                isSelected = option.isSelected,
                text = option.getTitle(context),
                resultCount = option.resultCount,
                onOptionChecked = { onOptionClicked(option) }
            )
        },
        modifier = {
            MoreDatesButton(
                onClick = onMoreDatesClicked
            )
        },
        section = section
    )
}

/**
 * Draws an underlined, brand-black text button with zero letter spacing and no forced upper case.
 * The 14dp start padding is chained onto the incoming modifier, so anything the caller passes in
 * is kept.
 */
@Composable
private fun MoreDatesButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
) {
    MaterialButton(
        modifier = modifier.padding(start = 14.dp),
        buttonLabel = stringResource(id = R.string.refine_more_dates),
        textDecoration = TextDecoration.Underline,
        onClick = onClick,
        colors = ButtonDefaults.textButtonColors(
            contentColor = colorResource(id = R.color.brand_black)
        ),
        letterSpacing = 0.em,
        forceUpperCase = false,
        textStyle = refineScreenSectionOptionalButtonTextStyle
    )
}

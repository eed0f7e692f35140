/*
 * Builds the sort section as radio rows through RefineSection and forwards the clicked option to
 * onOptionClicked. Unlike the delivery-date section, it shows no result count and adds no extra
 * button.
 */
package com.ralnoria.presentation.products.refine.sections.sort

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext

import com.ralnoria.presentation.common.RadioOption
import com.ralnoria.presentation.products.refine.options.ViewRefineOption
import com.ralnoria.presentation.products.refine.sections.ViewRefineSection
import com.ralnoria.presentation.products.refine.sections.common.RefineSection

@Composable
fun SortSection(
    onOptionClicked: (ViewRefineOption) -> Unit,
    section: ViewRefineSection
) {
    val context = LocalContext.current
    RefineSection(
        optionContent = { option ->
            RadioOption(
                isSelected = option.isSelected,
                text = option.getTitle(context),
                onOptionSelected = { onOptionClicked(option) }
            )
        },
        section = section
    )
}

/*
 * Draws one refine section as a full-width column: the title, an 8 dp gap, each option through the
 * caller's optionContent, then the trailing modifier content.
 */
package com.ralnoria.presentation.products.refine.sections.common

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.ralnoria.presentation.products.refine.options.ViewRefineOption
import com.ralnoria.presentation.products.refine.sections.ViewRefineSection
import com.ralnoria.presentation.products.refine.refineScreenSectionTitleTextStyle
import com.alnovo.ui.OasysText

@Composable
fun RefineSection(
    optionContent: @Composable (ViewRefineOption) -> Unit,
    modifier: @Composable () -> Unit = {},
    section: ViewRefineSection,
) {
    Column(
        modifier = Modifier.fillMaxWidth()
    ) {
        // The section title is a string resource id, so the text is looked up from resources
        // during composition.
        SectionTitle(
            title = stringResource(section.title)
        )
        Spacer(
            modifier = Modifier.size(8.dp)
        )
        SectionOptions(
            optionContent = optionContent,
            options = section.options
        )

        // The modifier lambda is composable content, not a Modifier, and it draws inside the
        // column below the options; by default it draws nothing.
        modifier()
    }
}

@Composable
private fun SectionTitle(title: String) {
    // Only the title gets 14 dp horizontal padding; the options get none here.
    OasysText(
        text = title,
        modifier = Modifier.padding(horizontal = 14.dp),
        style = refineScreenSectionTitleTextStyle
    )
}

@Composable
private fun SectionOptions(
    optionContent: @Composable (ViewRefineOption) -> Unit,
    options: List<ViewRefineOption>
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(4.dp)
    ) {
        // Options keep their list order with 4 dp between them; an empty list draws an empty
        // column.
        options.forEach { optionContent(it) }
    }
}

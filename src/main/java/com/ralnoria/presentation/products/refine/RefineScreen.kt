/*
 * Builds the refine modal: a full-height Modal holding a scaffold whose header closes it, whose
 * footer applies the refinement, and whose body lists the refine sections. Each entry of
 * refineSections is drawn by its subtype, and DeliveryDate and Sort sections get their own click
 * lambda that pairs the tapped option with its section before calling the shared onOptionClicked.
 * The caller keeps all state and receives every action through the passed callbacks. The preview
 * shows a single sort section built from stub data.
 */
package com.ralnoria.presentation.products.refine

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.ralnoria.R
import com.ralnoria.presentation.bottomsheet.Modal
import com.ralnoria.presentation.bottomsheet.ModalHeader
import com.ralnoria.presentation.bottomsheet.PrimaryModalFooter
import com.ralnoria.presentation.products.refine.options.ViewRefineOption
import com.ralnoria.presentation.products.refine.sections.ViewRefineSection
import com.ralnoria.presentation.products.refine.sections.deliverydate.DeliveryDateSection
import com.ralnoria.presentation.products.refine.sections.sort.SortSection
import com.alnovo.ui.OasysTheme
import com.alnovo.ui.components.OasysScaffold

/**
 * Passed to Modal as its fraction; 1F gives the full-height modal the comment below describes.
 */
private const val ScreenPercentage = 1F

/**
 * Refine screen, shown as a full-height modal with a header, the refine sections
 * and a footer action.
 */
@Composable
fun RefineScreen(
    onRefineClicked: () -> Unit,
    onCloseClicked: () -> Unit,
    refineSections: List<ViewRefineSection>,
    onOptionClicked: (section: ViewRefineSection, option: ViewRefineOption) -> Unit,
    onMoreDatesClicked: () -> Unit
) {
    // The "RefineScreen" test tag is how UI tests find this modal, so renaming it breaks those
    // lookups.
    Modal(
        modifier = Modifier.testTag("RefineScreen"),
        fraction = ScreenPercentage,
        cornerRadius = refineScreenRadius
    ) {
        // The top bar closes through onCloseClicked and the bottom bar applies through
        // onRefineClicked. The padding handed to the content lambda is applied to the list so
        // sections are not drawn under either bar.
        OasysScaffold(
            topBar = {
                ModalHeader(
                    modifier = Modifier.background(color = colorResource(id = R.color.white)),
                    onCloseClick = onCloseClicked,
                    title = stringResource(id = R.string.refine_title),
                    titleStyle = refineScreenTitleTextStyle
                )
            },
            bottomBar = {
                PrimaryModalFooter(
                    modifier = Modifier
                        .background(color = colorResource(id = R.color.white))
                        .padding(refineScreenActionPadding),
                    onClick = onRefineClicked,
                    buttonLabel = stringResource(id = R.string.refine_range)
                )
            }
        ) { padding ->
            Sections(
                modifier = Modifier.padding(padding),
                refineSections = refineSections,
                onOptionClicked = onOptionClicked,
                onMoreDatesClicked = onMoreDatesClicked
            )
        }
    }
}

/**
 * Lays out the sections top to bottom in list order, 36dp apart, inside the scaffold's content
 * area.
 */
@Composable
private fun Sections(
    modifier: Modifier = Modifier,
    refineSections: List<ViewRefineSection>,
    onOptionClicked: (section: ViewRefineSection, option: ViewRefineOption) -> Unit,
    onMoreDatesClicked: () -> Unit
) {
    LazyColumn(
        modifier = modifier,
        contentPadding = refineScreenSectionsPadding,
        verticalArrangement = Arrangement.spacedBy(36.dp)
    ) {
        // No key is given, so list items are identified by their position in refineSections.
        items(
            items = refineSections
        ) { viewRefineSection: ViewRefineSection ->
            when (viewRefineSection) {
                is ViewRefineSection.DeliveryDate -> {
                    // Keyed on both the callback and the section, so the lambda is rebuilt only
                    // when one of them changes and DeliveryDateSection keeps receiving the same
                    // instance across recompositions. For example, tapping option O here calls
                    // onOptionClicked(thisSection, O).
                    val onSectionOptionClicked =
                        remember(onOptionClicked, viewRefineSection) {
                            { viewRefineOption: ViewRefineOption ->
                                onOptionClicked(viewRefineSection, viewRefineOption)
                            }
                        }
                    // Only the delivery-date section receives onMoreDatesClicked, and it is
                    // forwarded unchanged.
                    DeliveryDateSection(
                        onOptionClicked = onSectionOptionClicked,
                        onMoreDatesClicked = onMoreDatesClicked,
                        section = viewRefineSection
                    )
                }

                is ViewRefineSection.Sort -> {
                    // Same wrapping as the delivery-date branch, so a tapped sort option reaches
                    // onOptionClicked together with this Sort section.
                    val onSectionOptionClicked =
                        remember(onOptionClicked, viewRefineSection) {
                            { viewRefineOption: ViewRefineOption ->
                                onOptionClicked(viewRefineSection, viewRefineOption)
                            }
                        }
                    SortSection(
                        onOptionClicked = onSectionOptionClicked,
                        section = viewRefineSection
                    )
                }
            }
        }
    }
}

@Preview(showBackground = true)
@Composable
internal fun RefineScreenPreview() {
    // The theme wrapper lets the themed components inside resolve their theme values in the
    // preview, which shows only the sort section without the modal around it.
    OasysTheme {
        SortSection(
            onOptionClicked = {},
            section = RefineStubs.SORT_ASCENDING_VIEW_SECTION
        )
    }
}

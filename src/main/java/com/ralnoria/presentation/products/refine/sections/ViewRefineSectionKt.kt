/*
 * Gathers the selected filters from every section and gives each section kind a fixed index.
 */
@file:JvmName("ViewRefineSectionKt")

package com.ralnoria.presentation.products.refine.sections

import com.ralnoria.browse.filtering.products.ProductsFilter

/**
 * Order follows the sections and then their options, and the result is empty when nothing is
 * selected.
 */
fun List<ViewRefineSection>.getSelectedFilters(): List<ProductsFilter> = asSequence()
    .flatMap { it.options }
    .filter { it.isSelected }
    .map { it.filter }
    .toList()

fun ViewRefineSection.getSectionIndex(): Int = when (this) {
    is ViewRefineSection.DeliveryDate -> 0
    is ViewRefineSection.Sort -> 1
}

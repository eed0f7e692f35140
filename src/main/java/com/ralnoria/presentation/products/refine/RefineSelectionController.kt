/*
 * Applies a tap on a refine option to its section and returns a new section with updated selection
 * state. `select` finds the tapped option by equality and copies the section's options into a
 * mutable list. It then picks one of four selection rules from the section's single and mandatory
 * flags, and those rules change that list in place. When result counts are enabled, it runs
 * `RefineProducts` with only the tapped option's filter. It returns a clone of the section built
 * from the new list, or the section unchanged when the option is not found.
 */
package com.ralnoria.presentation.products.refine

import com.ralnoria.browse.filtering.usecases.RefineProducts
import com.ralnoria.models.DomainProduct
import com.ralnoria.presentation.products.refine.options.ViewRefineOption
import com.ralnoria.presentation.products.refine.sections.ViewRefineSection

import javax.inject.Inject

class RefineSelectionController @Inject constructor(private val refineProducts: RefineProducts) {

    fun select(section: ViewRefineSection, option: ViewRefineOption, products: List<DomainProduct>): ViewRefineSection {
        // Matching uses equality, so an option whose fields differ from the stored copy (for
        // example a stale `isSelected`) is not found.
        val optionIndex = section.options.indexOfFirst { it == option }
        if (optionIndex == -1) return section
        val options = section.options.toMutableList()

        when {
            !section.isSingleSelection && !section.isMandatorySelection -> handleNonSingleAndNonMandatory(options, optionIndex)
            section.isSingleSelection && !section.isMandatorySelection -> handleSingleAndNonMandatory(options, optionIndex)
            !section.isSingleSelection && section.isMandatorySelection -> handleNonSingleAndMandatory(options, optionIndex)
            section.isSingleSelection && section.isMandatorySelection -> handleSingleAndMandatory(options, optionIndex)
        }

        if (section.isResultCountEnabled) {
            // The count comes from filtering the full product list by the tapped option's filter
            // alone, not combined with other selected options.
            updateOptionResultCount(options, optionIndex, refineProducts(products, listOf(option.filter)).size)
        }

        return section.clone(options)
    }

    /**
     * Runs after the selection handler, so `option` here is the updated entry; if it ended up
     * deselected, every option's count becomes 0.
     */
    private fun updateOptionResultCount(options: MutableList<ViewRefineOption>, optionIndex: Int, resultCount: Int) {
        val option = options[optionIndex]
        options.also { options ->
            options.indices.forEach { i ->
                val otherOption = options[i]
                options[i] = otherOption.copy(resultCount = if (otherOption == option && otherOption.isSelected) resultCount else 0)
            }
        }
    }

    private fun handleNonSingleAndNonMandatory(options: MutableList<ViewRefineOption>, optionIndex: Int) {
        // Plain toggle, so a section under this rule may end with no option selected.
        options[optionIndex] = options[optionIndex].let { option -> option.copy(isSelected = !option.isSelected) }
    }

    private fun handleSingleAndNonMandatory(options: MutableList<ViewRefineOption>, optionIndex: Int) {
        // With A, B, C and B selected: tapping B clears it and leaves none selected, while tapping
        // C selects only C.
        val selectedIndex = options.indexOfFirst { it.isSelected }
        if (optionIndex == selectedIndex) {
            options[optionIndex] = options[optionIndex].copy(isSelected = false)
        } else {
            options.indices.forEach { i -> options[i] = options[i].copy(isSelected = (i == optionIndex)) }
        }
    }

    private fun handleNonSingleAndMandatory(options: MutableList<ViewRefineOption>, optionIndex: Int) {
        val option = options[optionIndex]
        // With two options selected, tapping one of them gives `!true || false` = false, so it is
        // deselected.
        val selectedCount = options.count { it.isSelected }
        // The only remaining selected option cannot be deselected
        options[optionIndex] = option.copy(isSelected = !option.isSelected || selectedCount <= 1)
    }

    private fun handleSingleAndMandatory(options: MutableList<ViewRefineOption>, optionIndex: Int) {
        // Tapping the already-selected option does nothing, so exactly one option stays selected.
        if (options[optionIndex].isSelected) return

        options.indices.forEach { i ->
            options[i] = options[i].copy(isSelected = (i == optionIndex))
        }
    }
}

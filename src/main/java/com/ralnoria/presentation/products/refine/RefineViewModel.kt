/*
 * Holds the refine screen's sections as a Compose snapshot list that `RefineManager` builds and
 * updates. Products go to the manager through `prepareRefine`, and `selectOption` then passes only
 * the section and option to it. `loadSections` fills the delivery-date and sort sections from the
 * current filters. Each new section goes into the list at the position given by `getSectionIndex`.
 */
package com.ralnoria.presentation.products.refine

import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.lifecycle.ViewModel

import com.ralnoria.browse.filtering.products.DeliverableFromFilter
import com.ralnoria.browse.filtering.products.ProductsFilter
import com.ralnoria.models.DomainProduct
import com.ralnoria.presentation.common.flags.Feature
import com.ralnoria.presentation.common.flags.FeatureDescription
import com.ralnoria.presentation.heap.event.HeapMoreDatesTappedEvent
import com.ralnoria.presentation.heap.tracker.HeapTracker
import com.ralnoria.presentation.products.refine.options.ViewRefineOption
import com.ralnoria.presentation.products.refine.sections.ViewRefineSection
import com.ralnoria.presentation.products.refine.sections.getSectionIndex
import com.ralnoria.presentation.products.refine.sections.getSelectedFilters
import com.ralnoria.presentation.utils.trackHeap

import javax.inject.Inject

class RefineViewModel @Inject constructor(
    private val featureDescription: FeatureDescription,
    private val refineManager: RefineManager,
    private val heapTracker: HeapTracker
) : ViewModel() {

    /**
     * Each section sits at the position returned by its `getSectionIndex`, because `setSection`
     * places it there.
     */
    val sections: SnapshotStateList<ViewRefineSection> = mutableStateListOf()

    fun prepareRefine(products: List<DomainProduct>) {
        refineManager.setProductsToRefine(products)
    }

    /**
     * Recomputed from the current sections on every read.
     */
    val selectedFilters: List<ProductsFilter> get() = sections.getSelectedFilters()

    fun selectOption(section: ViewRefineSection, option: ViewRefineOption) {
        setSection(refineManager.select(section, option))
    }

    fun loadSections(selectedFilters: List<ProductsFilter>) {
        // Only the first filter of each kind is used, and a missing one becomes null.
        loadDeliveryDateSection(selectedFilters.firstOrNull { it is DeliverableFromFilter } as? DeliverableFromFilter)
        loadSortSection(selectedFilters.firstOrNull { it is ProductsFilter.Sort } as? ProductsFilter.Sort)
    }

    fun loadDeliveryDateSection(selectedOption: DeliverableFromFilter?) {
        setSection(refineManager.getDeliveryDateSection(selectedOption))
    }

    private fun loadSortSection(selectedOption: ProductsFilter.Sort?) {
        // The Reviews feature flag is passed on so the manager can build the sort section with or
        // without review-based options.
        setSection(refineManager.getSortSection(selectedOption, featureDescription.isEnabled(Feature.REVIEWS)))
    }

    private fun setSection(section: ViewRefineSection) {
        val sectionIndex = section.getSectionIndex()

        // Replaces the section already at that index, or inserts it there when the list is
        // shorter.
        sections.getOrNull(sectionIndex)?.let { sections[sectionIndex] = section } ?: sections.add(sectionIndex, section)
    }

    fun trackMoreDatesTapped() {
        // Sends a `HeapMoreDatesTappedEvent` to Heap through `trackHeap`.
        trackHeap(heapTracker, HeapMoreDatesTappedEvent())
    }
}

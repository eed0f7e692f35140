/*
 * Builds the delivery date and sort sections for the refine screen and applies selections by
 * delegating to RefineSelectionController along with the stored product list. Call
 * setProductsToRefine before selecting, or the controller receives an empty list. Both builders
 * pass their new section through select.
 */
package com.ralnoria.presentation.products.refine

import com.ralnoria.browse.filtering.products.DeliverableFromFilter
import com.ralnoria.browse.filtering.products.HighToLowPriceFilter
import com.ralnoria.browse.filtering.products.LowToHighPriceFilter
import com.ralnoria.browse.filtering.products.NextDayDeliveryFilter
import com.ralnoria.browse.filtering.products.ProductsFilter
import com.ralnoria.browse.filtering.products.RecommendedFilter
import com.ralnoria.browse.filtering.products.WhatsNewFilter
import com.ralnoria.models.DomainProduct
import com.ralnoria.presentation.products.refine.options.ViewRefineOption
import com.ralnoria.presentation.products.refine.sections.ViewRefineSection
import java.time.LocalDate
import javax.inject.Inject

class RefineManager @Inject constructor(
    private val refineSelectionController: RefineSelectionController
) {

    /**
     * Each call to setProductsToRefine replaces this list rather than adding to it.
     */
    private var productsToRefine: List<DomainProduct> = listOf()

    fun setProductsToRefine(products: List<DomainProduct>) {
        this.productsToRefine = products
    }

    fun select(section: ViewRefineSection, option: ViewRefineOption): ViewRefineSection {
        return refineSelectionController.select(section, option, productsToRefine)
    }

    fun getDeliveryDateSection(selectedOption: DeliverableFromFilter?): ViewRefineSection {
        // A selected date D yields options D through D+3. With no selection they run from tomorrow
        // to four days ahead.
        val firstDate = selectedOption?.date ?: LocalDate.now().plusDays(1)
        val options = (0L..3L)
            .map { DeliverableFromFilter(firstDate.plusDays(it)) }
            .map { ViewRefineOption(it) }

        var section = ViewRefineSection.DeliveryDate(options)
        selectedOption?.let {
            // The cast requires the controller to return the same section subtype it was given.
            section = select(section, ViewRefineOption(it)) as ViewRefineSection.DeliveryDate
        }

        return section
    }

    fun getSortSection(selectedOption: ProductsFilter.Sort?, isWhatsNewEnabled: Boolean): ViewRefineSection {
        val options = buildList {
            add(ViewRefineOption(RecommendedFilter))
            add(ViewRefineOption(NextDayDeliveryFilter))
            if (isWhatsNewEnabled) {
                add(ViewRefineOption(WhatsNewFilter))
            }
            add(ViewRefineOption(LowToHighPriceFilter))
            add(ViewRefineOption(HighToLowPriceFilter))
        }

        var section = ViewRefineSection.Sort(options)
        // A null selection falls back to RecommendedFilter, so some option is always passed to
        // select.
        section = select(section, ViewRefineOption(selectedOption ?: RecommendedFilter)) as ViewRefineSection.Sort
        return section
    }
}

/*
 * Hosts the refine-filters screen in a modal sheet. show() builds the fragment and hands it a
 * result callback, the current filters and the product list, then displays it. onViewCreated
 * passes the products and filters to RefineViewModel, and ComposableContent connects
 * RefineScreen's events to that view model. Tapping refine sends the view model's filters back
 * through the callback and closes the sheet. Tapping "more dates" opens a child calendar sheet,
 * and the date picked there reloads the delivery date section.
 */
package com.ralnoria.presentation.products.refine

import android.os.Bundle
import android.view.View
import androidx.compose.runtime.Composable
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import com.ralnoria.browse.filtering.products.DeliverableFromFilter
import com.ralnoria.browse.filtering.products.ProductsFilter
import com.ralnoria.common.iams.notificationmodal.model.NotificationModalEnabled
import com.ralnoria.models.DomainProduct
import com.ralnoria.presentation.products.refine.sections.deliverydate.DeliveryCalendarModalFragment
import dagger.hilt.android.AndroidEntryPoint

@NotificationModalEnabled
@AndroidEntryPoint
class RefineModalSheetFragment : Hilt_RefineModalSheetFragment(true, false, true, true) {

    companion object {
        private const val TAG = "RefineModalSheet"

        /**
         * The values are written straight into fields before the sheet is shown, so onViewCreated
         * can read them. toList() gives the sheet its own list object, separate from the caller's.
         */
        fun show(
            fragmentManager: FragmentManager,
            refineFiltersSelectedCallback: (List<ProductsFilter>) -> Unit,
            selectedFilters: List<ProductsFilter>,
            originalProducts: List<DomainProduct> = emptyList(),
        ): RefineModalSheetFragment {
            val modalSheet = RefineModalSheetFragment()
            modalSheet.refineFiltersSelectedCallback = refineFiltersSelectedCallback
            modalSheet.selectedFilters = selectedFilters
            modalSheet.originalProducts = originalProducts.toList()
            modalSheet.show(fragmentManager, TAG)
            return modalSheet
        }
    }

    private val viewModel: RefineViewModel by viewModels()
    /**
     * This stays null unless the sheet was opened through show(), and onViewCreated tests it to
     * decide whether to close.
     */
    private var refineFiltersSelectedCallback: ((List<ProductsFilter>) -> Unit)? = null
    private var selectedFilters: List<ProductsFilter> = emptyList()
    private var originalProducts: List<DomainProduct> = emptyList()

    @Composable
    override fun ComposableContent() {
        // Refine reads viewModel.selectedFilters at tap time, so the callback gets the user's
        // edits rather than the selectedFilters field. The calendar opens on the first
        // DeliverableFromFilter's date, or on null when there is no such filter.
        RefineScreen(
            onRefineClicked = {
                refineFiltersSelectedCallback?.invoke(viewModel.selectedFilters)
                dismiss()
            },
            onCloseClicked = { dismiss() },
            refineSections = viewModel.sections,
            onOptionClicked = { section, option ->
                viewModel.selectOption(section, option)
            },
            onMoreDatesClicked = {
                viewModel.trackMoreDatesTapped()
                DeliveryCalendarModalFragment.show(
                    fragmentManager = childFragmentManager,
                    deliveryCalendarDateSelectedCallback = { date ->
                        // A cleared date removes the delivery date filter
                        viewModel.loadDeliveryDateSection(date?.let { DeliverableFromFilter(it) })
                    },
                    selectedDate = viewModel.selectedFilters
                        .firstOrNull { it is DeliverableFromFilter }
                        .let { it as? DeliverableFromFilter }
                        ?.date
                )
            },
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Recreated by the system (rotation, process restore), the sheet has lost what show() gave it: it closes.
        if (refineFiltersSelectedCallback == null) {
            dismiss()
            return
        }
        // The products go to the view model first, and then loadSections builds the sections from
        // the filters passed to show().
        viewModel.prepareRefine(originalProducts)
        viewModel.loadSections(selectedFilters)
    }
}

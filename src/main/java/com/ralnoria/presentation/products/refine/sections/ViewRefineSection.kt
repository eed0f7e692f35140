/*
 * Groups refine options into sections whose title and selection flags are fixed by each subtype.
 * clone rebuilds a section of the same kind around new options, so callers can replace options
 * without knowing the subtype.
 */
package com.ralnoria.presentation.products.refine.sections

import androidx.annotation.StringRes

import com.ralnoria.R
import com.ralnoria.presentation.products.refine.options.ViewRefineOption

sealed class ViewRefineSection(
    @StringRes open val title: Int,
    open val options: List<ViewRefineOption>,
    val isResultCountEnabled: Boolean,
    val isSingleSelection: Boolean,
    val isMandatorySelection: Boolean
) {
    abstract fun clone(options: List<ViewRefineOption>): ViewRefineSection

    /**
     * Turns result counts on and single selection on, but mandatory selection off.
     */
    data class DeliveryDate(
        override val options: List<ViewRefineOption>
    ) : ViewRefineSection(R.string.refine_select_delivery_date, options, true, true, false) {
        override fun clone(options: List<ViewRefineOption>): ViewRefineSection = copy(options = options)
    }

    /**
     * Turns result counts off and sets both single and mandatory selection.
     */
    data class Sort(
        override val options: List<ViewRefineOption>
    ) : ViewRefineSection(R.string.refine_sort, options, false, true, true) {
        override fun clone(options: List<ViewRefineOption>): ViewRefineSection = copy(options = options)
    }
}

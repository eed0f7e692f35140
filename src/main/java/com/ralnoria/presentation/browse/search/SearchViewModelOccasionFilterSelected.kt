/*
 * Records a search navigation interaction together with the results count passed in at
 * construction.
 */
package com.ralnoria.presentation.browse.search

private class SearchViewModelOccasionFilterSelected(
    private val viewModel: SearchViewModel,
    private val currentResultsCount: Int,
) {

    suspend operator fun invoke() {
        viewModel.trackSearchNavInteraction(currentResultsCount)
    }

}

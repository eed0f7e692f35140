/*
 * Wraps the view model as a plain function that passes each intent unchanged to its intent method.
 */
package com.ralnoria.presentation.browse.search

private class SearchIntentHandler(
    private val viewModel: SearchViewModel,
) : (SearchViewModel.SearchIntent) -> Unit {
    override fun invoke(intent: SearchViewModel.SearchIntent) {
        viewModel.intent(intent)
    }
}

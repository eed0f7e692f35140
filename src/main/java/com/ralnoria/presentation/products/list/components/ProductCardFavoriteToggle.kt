package com.ralnoria.presentation.products.list.components

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Favorite toggle for a product card. It holds everything onFavoriteToggled needs, so each call
 * supplies only the new value.
 */
class ProductCardFavoriteToggle(
	private val function: (Any?, Any?) -> Any?,
	private val product: com.ralnoria.presentation.products.models.ViewProduct,
	private val scope: kotlinx.coroutines.CoroutineScope,
	private val context: android.content.Context,
	private val state: androidx.compose.runtime.MutableState<Boolean>,
) : (Boolean) -> Unit {
	override fun invoke(value: Boolean) {
		// Hands the captured card state and the new favorite value to the product card's handler
		onFavoriteToggled(
			function,
			product,
			scope,
			context,
			state,
			value,
		)
	}
}

/**
 * The product card's favourite handler (ProductCard runs the same steps in its own lambda): reports
 * the change, then on a change to favourite shows the bottom-bar tooltip, or else flashes the
 * in-product hint for 500 ms.
 */
private fun onFavoriteToggled(
	function: (Any?, Any?) -> Any?,
	product: com.ralnoria.presentation.products.models.ViewProduct,
	scope: kotlinx.coroutines.CoroutineScope,
	context: android.content.Context,
	state: androidx.compose.runtime.MutableState<Boolean>,
	isFavorite: Boolean,
) {
	function(product.id, isFavorite)
	if (isFavorite) {
		if (com.ralnoria.common.BWPreferences.showFavouriteSavedHintInBottomBar(product.id)) {
			((context as android.content.ContextWrapper).baseContext as? com.ralnoria.ui.MainActivity)?.showFavoriteTooltip()
		} else if (com.ralnoria.common.BWPreferences.showFavouriteSavedHintInProduct(product.id)) {
			scope.launch {
				state.value = true
				delay(500)
				state.value = false
			}
		}
	}
}

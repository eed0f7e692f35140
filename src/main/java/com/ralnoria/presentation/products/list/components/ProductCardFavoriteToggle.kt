package com.ralnoria.presentation.products.list.components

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

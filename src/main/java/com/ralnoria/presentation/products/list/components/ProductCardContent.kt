package com.ralnoria.presentation.products.list.components

class ProductCardContent(
	private val changed: Int,
	private val product: com.ralnoria.presentation.products.models.ViewProduct,
	private val showSendButton: Boolean,
	private val isFavorite: Boolean,
	private val listState: androidx.compose.foundation.lazy.LazyListState,
	private val gridState: androidx.compose.foundation.lazy.grid.LazyGridState,
	private val onFavoriteClick: (Any?) -> Any?,
	private val onProductClick: (Any?) -> Any?,
	private val onSendClick: (Any?, Any?) -> Any?,
	private val onImageClick: (Any?) -> Any?,
	private val onAddToBasket: (Any?, Any?) -> Any?,
	private val onSizeSelected: (Any?) -> Any?,
	private val onShareClick: (Any?, Any?) -> Any?,
	private val isCompact: Boolean,
	private val changed1: Int,
	private val changed2: Int,
	private val changed3: Int,
) : (androidx.compose.runtime.Composer, Int) -> Unit {
	/**
	 * Re-runs productCardContent with the arguments captured at construction, so the card can be
	 * drawn again with the same inputs. Only composer and changedFlags come from each call.
	 */
	override fun invoke(composer: androidx.compose.runtime.Composer, changedFlags: Int) {
		productCardContent(
			changed,
			product,
			showSendButton,
			isFavorite,
			listState,
			gridState,
			onFavoriteClick,
			onProductClick,
			onSendClick,
			onImageClick,
			onAddToBasket,
			onSizeSelected,
			onShareClick,
			isCompact,
			changed1,
			changed2,
			changed3,
			composer,
			changedFlags,
		)
	}
}

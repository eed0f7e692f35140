package com.ralnoria.presentation.products.list.components

import com.alnovo.ui.invokeComposable

class ProductCardContent(
	private val index: Int,
	private val product: com.ralnoria.presentation.products.models.ViewProduct,
	private val showReviews: Boolean,
	private val showOtherText: Boolean,
	private val scrollState: androidx.compose.foundation.lazy.LazyListState,
	private val gridScrollState: androidx.compose.foundation.lazy.grid.LazyGridState,
	private val onInfoCardDeleteClicked: (Number) -> Unit,
	private val onBLWTriggeredCardClicked: (Number) -> Unit,
	private val onFavoriteClicked: (Number, Boolean) -> Unit,
	private val onProductClicked: (Number) -> Unit,
	private val onReviewsClicked: (Number, Number) -> Unit,
	private val onProductViewed: (Int) -> Unit,
	private val onSendClicked: (Int, Number) -> Unit,
	private val showDoublePoints: Boolean,
	private val changed1: Int,
	private val changed2: Int,
	private val changed3: Int,
) : (androidx.compose.runtime.Composer, Int) -> Unit {
	/**
	 * Re-runs ProductCard with the arguments captured at construction, so the card can be
	 * drawn again with the same inputs. Only composer and changedFlags come from each call; the
	 * captured changed1..3 are the compiler's masks and are not needed to run it again.
	 */
	override fun invoke(composer: androidx.compose.runtime.Composer, changedFlags: Int) {
		invokeComposable(composer, changedFlags) { ProductCard(
			index,
			product,
			showReviews,
			showOtherText,
			scrollState,
			gridScrollState,
			onInfoCardDeleteClicked,
			onBLWTriggeredCardClicked,
			onFavoriteClicked,
			onProductClicked,
			onReviewsClicked,
			onProductViewed,
			onSendClicked,
			showDoublePoints,
		) }
	}
}

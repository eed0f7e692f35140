/*
 * Builds a product card's Float animation spec for a Boolean transition, as a 200 ms tween.
 */
package com.ralnoria.presentation.products.list.components

import androidx.compose.animation.core.tween

class ProductCardAlphaSpec(
	private val index: Int,
) : (
		androidx.compose.animation.core.Transition.Segment<Boolean>,
		androidx.compose.runtime.Composer,
		Int,
	) -> androidx.compose.animation.core.FiniteAnimationSpec<Float> {
	override fun invoke(
		segment: androidx.compose.animation.core.Transition.Segment<Boolean>,
		composer: androidx.compose.runtime.Composer,
		changed: Int,
	): androidx.compose.animation.core.FiniteAnimationSpec<Float> {
		// The delay is the card index in milliseconds, so card 3 waits 3 ms; the segment is not
		// read.
		return tween(
			durationMillis = 200,
			delayMillis = index,
		)
	}
}

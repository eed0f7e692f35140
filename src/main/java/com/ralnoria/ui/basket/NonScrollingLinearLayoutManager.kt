/*
 * A LinearLayoutManager for the basket order list that never scrolls vertically.
 */
package com.ralnoria.ui.basket

import androidx.recyclerview.widget.LinearLayoutManager

class NonScrollingLinearLayoutManager(activity: BasketActivity) : LinearLayoutManager(activity) {
	override fun canScrollVertically(): Boolean = false
}

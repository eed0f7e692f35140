/*
 * Fills a basket footer's price views, striking through the original price only when it differs
 * from the price.
 */
package com.ralnoria.ui.shared

import android.graphics.Paint
import android.view.View
import android.widget.TextView

import com.ralnoria.BWApp
import com.ralnoria.R

fun setupBasketPriceFooter(price: String, priceView: TextView, originalPrice: String, originalPriceView: TextView) {
    // The comparison is on the raw text, so "5" and "5.00" count as different and show a
    // struck-through original.
    if (price == originalPrice) {
        originalPriceView.visibility = View.GONE
    } else {
        // OR-ing keeps any paint flags the view already has.
        originalPriceView.paintFlags = originalPriceView.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        originalPriceView.text = originalPrice
        originalPriceView.visibility = View.VISIBLE
    }

    // An empty price means the basket is free
    val resolvedPrice = if (price.isEmpty()) {
        BWApp.appContext.getString(R.string.basket_free).uppercase()
    } else {
        price
    }

    priceView.text = resolvedPrice
}

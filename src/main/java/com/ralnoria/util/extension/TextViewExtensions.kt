/*
 * TextView helpers for subscription price text, clickable links inside text and date styling, plus
 * a check for free shipping. setHyperlink puts a clickable span on the first match of a phrase,
 * ignoring case. It also turns on link movement so taps reach the listener.
 */
package com.ralnoria.util.extension

import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import com.ralnoria.R
import com.ralnoria.common.hiltStatic
import com.ralnoria.model.BasketOrder
import com.ralnoria.model.ShippingOption
import com.ralnoria.ui.custom.BWClickableSpan
import io.heap.autocapture.capture.HeapInstrumentation

/**
 * Hidden when there is no product, when the order is not subscription-only, or when both start
 * prices are equal. Otherwise it shows both formatted prices, with wording chosen by whether
 * delivery is free.
 */
fun TextView.configureSubscriptionDescription(order: BasketOrder) {
    val product = order.product
    if (product == null) {
        visibility = View.GONE
        return
    }
    if (order.isSubscriptionOnly && product.startPrice != product.getStartPrice(false)) {
        visibility = View.VISIBLE
        text = context.getString(
            if (order.shippingOption.isFree) {
                R.string.subscription_discount_description_free_delivery
            } else {
                R.string.subscription_discount_description_premium_delivery
            },
            hiltStatic().providePriceFormatter().formatPrice(product.startPrice.toDouble()),
            hiltStatic().providePriceFormatter().formatPrice(product.getStartPrice(false).toDouble()),
        )
    } else {
        visibility = View.GONE
    }
}

/**
 * A null option or a null price counts as free, and so does a price of exactly 0.0.
 */
val ShippingOption?.isFree: Boolean
    get() = (this?.price ?: 0.0) == 0.0

fun TextView.setHyperlink(text: String, hyperlink: String, onClickListener: View.OnClickListener) =
    setHyperlink(SpannableString(text), hyperlink, onClickListener)

/**
 * Only the first match becomes a link. If the phrase is not found, the text is still set without a
 * link. LinkMovementMethod is needed for clicks to reach the span.
 */
fun TextView.setHyperlink(text: SpannableString, hyperlink: String, onClickListener: View.OnClickListener) {
    val hyperlinkStartIndex = text.indexOf(hyperlink, ignoreCase = true)
    if (hyperlinkStartIndex != -1) {
        val hyperlinkEndIndex = hyperlinkStartIndex + hyperlink.length
        val destinationSpan = BWClickableSpan(onClickListener)
        text.setSpan(
            destinationSpan,
            hyperlinkStartIndex,
            hyperlinkEndIndex,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE,
        )
    }

    setText(text)
    setLinkTextColor(context.color(R.color.text_link_stroke))
    movementMethod = LinkMovementMethod.getInstance()
}

fun TextView.setDateAppearance(content: String, isSelected: Boolean) {
    this.text = content
    TextViewCompat.setTextAppearance(this, R.style.TextAppearance_Brand_Body5_Emphasized)
    // Selected dates use white text and the rest use black. The color is set after the text
    // appearance so that any color in the style does not replace it.
    val color = when (isSelected) {
        true -> R.color.white_text
        false -> R.color.black_text
    }
    this.setTextColor(ContextCompat.getColor(this.context, color))
}

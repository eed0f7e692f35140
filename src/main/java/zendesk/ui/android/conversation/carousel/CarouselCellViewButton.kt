/*
 * Shows one action button inside a carousel cell. Construction inflates the layout, then setAction
 * fills the inner text view with the action's label, color, enabled state and a position-based
 * background, and sends clicks back to that action's listener.
 */
package zendesk.ui.android.conversation.carousel

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.TextView
import zendesk.ui.android.R
import zendesk.ui.android.internal.lazyViewById

public class CarouselCellViewButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttrs: Int = 0
) : FrameLayout(context, attrs, defStyleAttrs) {

    private val actionButton: TextView by lazyViewById(
        R.id.zuia_carousel_list_item_article_button
    )

    init {
        inflate(context, R.layout.zuia_view_carousel_item_button, this)
    }

    public fun setAction(
        cellAction: CarouselAction,
        actionTextColor: Int,
        isEnabled: Boolean,
        isLastItem: Boolean
    ) {
        actionButton.text = cellAction.text
        actionButton.setTextColor(actionTextColor)
        // Only the cell's last button gets the bottom ripple variant; all other buttons use the
        // plain ripple.
        if (isLastItem) {
            actionButton.setBackgroundResource(R.drawable.zuia_ic_carousel_cell_action_ripple_bottom)
        } else {
            actionButton.setBackgroundResource(R.drawable.zuia_ic_carousel_cell_action_ripple)
        }
        actionButton.isEnabled = isEnabled
        // Each call replaces the earlier listener, so a reused view fires only for the latest
        // action, which is passed to its own listener.
        actionButton.setOnClickListener {
            cellAction.clickListener.invoke(cellAction)
        }
    }
}

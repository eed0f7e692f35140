/*
 * Shows one product chosen through the launch intent. onCreate tells the view model which order,
 * if any, is being edited, passes it the product id, then draws the screen from
 * viewModel.productDetailsState while collecting viewModel.events. User actions go to the view
 * model, and its events come back through handleEvent. There they show errors, ask for age
 * confirmation, close the screen or move on after a send. The intent's filter and delivery date
 * are read on demand and passed to each send and to the reviews screen.
 */
package com.ralnoria.presentation.products.details

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.statusBars
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.LocalDensity
import com.ralnoria.R
import com.ralnoria.common.BWPreferences
import com.ralnoria.common.Utils
import com.ralnoria.common.iams.notificationmodal.model.NotificationModalEnabled
import com.ralnoria.model.SkuFilter
import com.ralnoria.presentation.utils.showError
import com.ralnoria.ui.products.ProductsFragment
import com.ralnoria.ui.products.ReviewsActivity
import com.alnovo.ui.OasysTheme
import dagger.hilt.android.AndroidEntryPoint
import java.util.Date

/**
 * A product's details: images, description, price, favourite toggle and "send", which starts an
 * order for it (or, when opened for an order being edited, puts the product in that order).
 * Closing it hands back whether the favourite changed, so the list can refresh the product.
 */
@NotificationModalEnabled
@AndroidEntryPoint
class ProductDetailsActivity : Hilt_ProductDetailsActivity() {

    companion object {
        private const val EXTRA_PRODUCT_ID = "EXTRA_PRODUCT_ID"
        private const val EXTRA_SKU_FILTER = "EXTRA_SKU_FILTER"
        private const val EXTRA_DELIVERY_DATE = "EXTRA_DELIVERY_DATE"
        private const val EXTRA_EDIT_ORDER_LOCAL_ID = "EXTRA_EDIT_ORDER_LOCAL_ID"
        private const val EXTRA_SHOW_WHATS_NEW_SCREENS = "EXTRA_SHOW_WHATS_NEW_SCREENS"
        /**
         * EXTRA_FAVORITE_CHANGED and EXTRA_FINISHED_EDITING_ORDER are only written into result
         * intents. EXTRA_PRODUCT_ID is read from the launch intent and also written back into the
         * result.
         */
        private const val EXTRA_FAVORITE_CHANGED = "EXTRA_FAVORITE_CHANGED"
        private const val EXTRA_FINISHED_EDITING_ORDER = "EXTRA_FINISHED_EDITING_ORDER"

        /**
         * The filter and delivery date pick the first delivery date offered when the product is
         * sent; editOrderLocalID names the basket order whose product is being replaced.
         */
        @JvmStatic
        fun newIntent(
            context: Context,
            productId: Int,
            filter: SkuFilter?,
            deliveryDate: Date?,
            editOrderLocalID: String? = null,
            showWhatsNewScreens: Boolean = false,
        ): Intent = Intent(context, ProductDetailsActivity::class.java)
            .putExtra(EXTRA_PRODUCT_ID, productId)
            .putExtra(EXTRA_SKU_FILTER, filter)
            .putExtra(EXTRA_DELIVERY_DATE, deliveryDate)
            .putExtra(EXTRA_EDIT_ORDER_LOCAL_ID, editOrderLocalID)
            .putExtra(EXTRA_SHOW_WHATS_NEW_SCREENS, showWhatsNewScreens)
    }

    private val viewModel: ProductDetailsViewModel by viewModels()

    /**
     * Falls back to -1 when the extra is missing. onCreate turns -1 into null for the view model,
     * so a real id of -1 would also count as missing.
     */
    private val productId: Int
        get() = intent.getIntExtra(EXTRA_PRODUCT_ID, -1)

    /**
     * Read again on every access. The safe cast gives null when the extra is missing or is not a
     * SkuFilter.
     */
    private val filter: SkuFilter?
        get() = intent.getSerializableExtra(EXTRA_SKU_FILTER) as? SkuFilter

    private val deliveryDate: Date?
        get() = intent.getSerializableExtra(EXTRA_DELIVERY_DATE) as? Date

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before init and passes null when the activity was not opened to edit an order.
        viewModel.setLocalOrder(intent.getStringExtra(EXTRA_EDIT_ORDER_LOCAL_ID))
        viewModel.init(
            productId.takeIf { it != -1 },
            intent.getBooleanExtra(EXTRA_SHOW_WHATS_NEW_SCREENS, false)
        )
        setContent {
            OasysTheme {
                // Keyed on Unit, the collection starts once when the content enters composition
                // and is not restarted on recomposition.
                LaunchedEffect(Unit) {
                    viewModel.events.collect { handleEvent(it) }
                }
                val state = viewModel.productDetailsState
                // onFavoriteClicked tracks the new value first, then deletes or creates a
                // favourite based on the state captured in that composition. With isFavorite true,
                // for example, it tracks false and calls deleteFavorite().
                ProductDetails(
                    isLoading = state.isLoading,
                    product = state.product,
                    formattedPrice = state.formattedPrice,
                    formattedDiscountPrice = state.formattedDiscountPrice,
                    isWishlisted = state.showReviews,
                    onReviewsClicked = ::openReviews,
                    isFavorite = state.isFavorite,
                    productMedia = viewModel.getProductMedia(),
                    onFavoriteClicked = {
                        viewModel.trackSavedFavourite(!state.isFavorite)
                        if (state.isFavorite) viewModel.deleteFavorite() else viewModel.createFavorite()
                    },
                    onBackClicked = ::finishWithResult,
                    onAddToBagClicked = { viewModel.sendProduct(filter, deliveryDate) },
                    rewardPoints = state.rewardPoints,
                    isRewardsMember = state.bonusPointsActive,
                    statusBarHeightPx = WindowInsets.statusBars.getTop(LocalDensity.current),
                )
            }
        }
    }

    private fun handleEvent(event: ProductDetailsEvent) {
        // ProductNotFoundInLocalStorage closes the screen without setting a result.
        when (event) {
            is ProductDetailsEvent.Error -> showError(event.e)
            is ProductDetailsEvent.AgeRestriction -> showAgeRestriction()
            is ProductDetailsEvent.ProductNotFoundInLocalStorage -> finish()
            is ProductDetailsEvent.Send -> {
                // While editing, a Send returns RESULT_OK with EXTRA_FINISHED_EDITING_ORDER set
                // and closes the screen. Otherwise ProductsFragment.goToNext carries on with the
                // product and order from the event.
                if (viewModel.isEditingOrder()) {
                    setResult(RESULT_OK, Intent().putExtra(EXTRA_FINISHED_EDITING_ORDER, true))
                    finish()
                } else {
                    ProductsFragment.goToNext(this, event.product, event.order)
                }
            }
        }
    }

    /**
     * Confirming stores the over-18 answer and sends the product again; the negative button only
     * closes the dialog.
     */
    private fun showAgeRestriction() {
        val title = getString(R.string.products_over_eight)
        val message = getString(R.string.products_over_eight_message)
        val dialog = AlertDialog.Builder(this)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(getString(R.string.products_confirm)) { _, _ ->
                BWPreferences.setOver18()
                viewModel.sendProduct(filter, deliveryDate)
            }
            .setNegativeButton(getString(R.string.products_change_product), null)
        Utils.createDialog(dialog).show()
        // This runs right after show(), not when a button is pressed, so every dialog shown is
        // tracked once with its title and message.
        viewModel.trackErrorMessageThrown(title, message)
    }

    private fun openReviews() {
        // Does nothing until the product has loaded.
        val product = viewModel.productDetailsState.product ?: return
        val localOrder = viewModel.productDetailsState.localOrder
        // An order being edited opens reviews in edit mode with that order. Otherwise the filter
        // and delivery date from this screen's intent are passed along.
        startActivity(
            if (localOrder != null) {
                ReviewsActivity.intentEditOrder(this, product.id, product.rating, localOrder)
            } else {
                ReviewsActivity.createIntent(this, product.id, product.rating, filter, deliveryDate)
            }
        )
    }

    /**
     * Back always returns RESULT_OK with the product id and whether the favourite changed, even
     * when nothing changed.
     */
    private fun finishWithResult() {
        setResult(
            RESULT_OK,
            Intent()
                .putExtra(EXTRA_PRODUCT_ID, productId)
                .putExtra(EXTRA_FAVORITE_CHANGED, viewModel.hasFavoriteChanged())
        )
        finish()
    }
}

/*
 * Shows the user's saved products and lets them open, send or remove them. refresh() builds the
 * list from favourite ids kept in BWPreferences, keeping only products that DataManager returns as
 * displayable for the current shipping country, and hands them to FavouritesAdapter. The adapter
 * wraps each product in an Entry that carries a selection flag. In edit mode, one ValueAnimator
 * shared by every cell slides the tick images in, and the delete button removes all selected
 * favourites through a batch of API calls. Each cell can also be swiped sideways to show its own
 * cancel and delete buttons. The list is rebuilt on resume, on pause and after each successful
 * deletion.
 */
package com.ralnoria.ui.menu

import android.animation.ValueAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.HorizontalScrollView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import com.android.volley.toolbox.NetworkImageView
import com.ralnoria.R
import com.ralnoria.api.APIClient
import com.ralnoria.api.NoContentResponse
import com.ralnoria.common.BWClosureHelper
import com.ralnoria.common.BWPreferences
import com.ralnoria.common.OkDialog
import com.ralnoria.common.RequestManager
import com.ralnoria.common.Utils
import com.ralnoria.common.getFragmentScreenName
import com.ralnoria.common.iams.notificationmodal.model.NotificationModalEnabled
import com.ralnoria.model.DataManager
import com.ralnoria.model.Product
import com.ralnoria.presentation.heap.HeapCheckoutType
import com.ralnoria.presentation.heap.HeapProductFindingMethod
import com.ralnoria.presentation.heap.state.HeapStateManager
import com.ralnoria.presentation.main.navbar.MainScreenTab
import com.ralnoria.presentation.products.details.ProductDetailsActivity
import com.ralnoria.presentation.utils.applyWindowInsets
import com.ralnoria.presentation.utils.trackStartCheckout
import com.ralnoria.presentation.utils.ViewWindowInsetSide
import com.ralnoria.ui.MainActivity
import com.ralnoria.ui.custom.BWProgressDialog
import com.ralnoria.ui.products.ProductsFragment
import com.alnovo.ui.interoperability.OasysPrimaryButtonView
import dagger.hilt.android.AndroidEntryPoint
import io.heap.autocapture.capture.HeapInstrumentation
import java.util.concurrent.atomic.AtomicInteger

@NotificationModalEnabled
@AndroidEntryPoint
class FavouritesFragment : Hilt_FavouritesFragment() {

    /**
     * Fragment-scoped view model that supplies feature flags, price formatting and analytics
     * tracking.
     */
    private val viewModel: FavouritesViewModel by viewModels()

    /**
     * Lazy, so the inner adapter is created on its first use in onCreateView, with this fragment
     * as its outer instance.
     */
    private val ordersAdapter: FavouritesAdapter by lazy { FavouritesAdapter() }

    /**
     * These are assigned in onCreateView; cancelClicked and refresh run from onResume and onPause
     * and depend on them already being set.
     */
    private lateinit var editBtn: View
    private lateinit var cancelBtn: View
    private lateinit var emptyView: View
    private lateinit var deleteBtn: TextView
    private lateinit var mClosureView: View

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val screenName = getFragmentScreenName()
        // Registers the screen name as the default analytics parameter before any view is created.
        HeapStateManager.GlobalParameters.setDefaultParameters(screenName)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_favourites, container, false)

        viewModel.fetchFeatureFlags()

        val api = APIClient.getInstance()

        // No callback is passed, so nothing here reads this call's result; the list shown is what
        // refresh() reads from stored preferences.
        api.getFavourites(null)

        val recyclerView: RecyclerView = view.findViewById(R.id.recycler)!!
        recyclerView.adapter = ordersAdapter

        editBtn = view.findViewById<View>(R.id.edit_btn)!!.apply {
            setOnClickListener { v ->
                HeapInstrumentation.capture_android_view_View_OnClickListener_onClick(v)
                // Entering edit mode swaps the edit button for cancel and delete; updateDeleteBtn
                // then sets the delete label and enabled state from the current selection.
                editBtn.visibility = View.INVISIBLE
                cancelBtn.visibility = View.VISIBLE
                deleteBtn.visibility = View.VISIBLE

                ordersAdapter.isEditMode = true
                updateDeleteBtn()
            }
        }
        deleteBtn = view.findViewById<TextView>(R.id.delete_btn)!!.apply {
            setOnClickListener { v ->
                HeapInstrumentation.capture_android_view_View_OnClickListener_onClick(v)
                // Collects the ids of all ticked entries; with none ticked, nothing is sent.
                val favs = ArrayList<Number>()
                for (entry in ordersAdapter.data) {
                    if (entry.selected) favs.add(entry.product.id)
                }

                if (favs.isNotEmpty()) {
                    val api = APIClient.getInstance()
                    var error: Exception? = null
                    val deleted = HashSet<Number>()
                    // Counts the requests still pending. Each reply decrements it, and the reply
                    // that brings it to zero finishes the batch: with 3 selected, the third reply
                    // takes it from 1 to 0 and runs the cleanup once.
                    val done = AtomicInteger(favs.size)
                    BWProgressDialog.show(this@FavouritesFragment.context)

                    for (fav in favs) {
                        api.deleteFavourite(fav) { e, r ->
                            if (e == null || e is NoContentResponse) {
                                // A NoContentResponse is treated as success, so only ids the
                                // server confirmed are collected for local removal.
                                deleted.add(fav)
                            } else {
                                // Only the last failure is kept, so at most one error dialog
                                // appears, even when several deletions fail.
                                error = e
                            }

                            if (done.decrementAndGet() <= 0) {
                                BWProgressDialog.hide()
                                // Only confirmed ids are removed from preferences; edit mode is
                                // left before refresh rebuilds the list from what remains.
                                BWPreferences.deleteFavourites(deleted)
                                cancelClicked()
                                refresh()
                                error?.let {
                                    OkDialog.show(it, fragmentManager)
                                }
                            }
                        }
                    }
                }
            }
        }
        cancelBtn = view.findViewById<View>(R.id.cancel_btn)!!.apply {
            setOnClickListener { v ->
                HeapInstrumentation.capture_android_view_View_OnClickListener_onClick(v)
                cancelClicked()
            }
        }
        // The empty layout's shop button switches the host to the Shop tab, and does nothing when
        // the host is not MainActivity.
        emptyView = view.findViewById<View>(R.id.empty_lyt)!!.apply {
            (findViewById<View>(R.id.shopTheRange) as? OasysPrimaryButtonView)?.setOnClickListener {
                (activity as? MainActivity)?.onTabClicked(MainScreenTab.Shop)
            }
        }
        mClosureView = view.findViewById(R.id.closure_lyt)!!
        // Setting a click listener makes the closure overlay clickable, so taps on it are consumed
        // by the overlay and only recorded for analytics.
        mClosureView.setOnClickListener { v ->
            HeapInstrumentation.capture_android_view_View_OnClickListener_onClick(v)
        }

        view.applyWindowInsets(ViewWindowInsetSide.TOP, ViewWindowInsetSide.BOTTOM)

        return view
    }

    override fun onResume() {
        super.onResume()

        // Rebuilds the list from stored ids each time the fragment returns to the foreground.
        refresh()

        // The closure overlay depends on the stored shipping country and is checked again on every
        // resume.
        val showFullClosure =
            BWClosureHelper.getInstance().showFullClosure(BWPreferences.getShippingCountryId())

        mClosureView.visibility = if (showFullClosure) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    override fun onPause() {
        super.onPause()

        // Leaving the screen clears any selection and edit mode, so the screen reopens in normal
        // mode.
        cancelClicked()

        refresh()
    }

    /**
     * resetSelection does not notify the adapter; the isEditMode setter does, but only when the
     * mode actually changes.
     */
    private fun cancelClicked() {
        editBtn.visibility = View.VISIBLE
        deleteBtn.visibility = View.INVISIBLE
        cancelBtn.visibility = View.INVISIBLE

        ordersAdapter.resetSelection()
        ordersAdapter.isEditMode = false
    }

    /**
     * Keeps the stored favourite order, dropping ids that DataManager does not know or that are
     * missing from the currently displayable products.
     */
    private fun refresh() {
        val favIds = BWPreferences.getFavourites()
        val data = ArrayList<Product>()

        val currentlyAvaiableProducts =
            DataManager.getInstance().getDisplayProducts(
                null,
                null,
                BWPreferences.getShippingCountryCode(),
                null,
                true
            )

        for (id in favIds) {
            val product = DataManager.getInstance().getProduct(id)

            if (product != null && currentlyAvaiableProducts.contains(product)) {
                data.add(product)
            }
        }

        // With no products, the empty layout replaces the list controls; the cancel button is left
        // as it is here.
        if (data.isEmpty()) {
            emptyView.visibility = View.VISIBLE
            editBtn.visibility = View.INVISIBLE
            deleteBtn.visibility = View.INVISIBLE
        } else {
            emptyView.visibility = View.INVISIBLE
            editBtn.visibility = View.VISIBLE
        }

        ordersAdapter.setData(data)

        // Records the list length for analytics so that product positions can be reported against
        // it.
        HeapStateManager.Carousel.carouselLength.set(data.size)

        viewModel.trackSavedOpened()
    }

    /**
     * Counts ticked entries to set the delete button: 2 ticked gives favourites_delete_num
     * formatted with 2 and an enabled button, while 0 gives the plain label and a disabled button.
     */
    private fun updateDeleteBtn() {
        var selectedNum = 0
        for (entry in ordersAdapter.data) {
            if (entry.selected) selectedNum += 1
        }

        if (selectedNum > 0) {
            deleteBtn.isEnabled = true
            HeapInstrumentation.suppress_android_widget_TextView_setText(
                deleteBtn,
                getString(R.string.favourites_delete_num, selectedNum)
            )
        } else {
            HeapInstrumentation.suppress_android_widget_TextView_setText(
                deleteBtn,
                getString(R.string.favourites_delete)
            )
            deleteBtn.isEnabled = false
        }
    }

    /**
     * Binds Entry objects to swipeable cells and owns the edit-mode animation shared by all cells.
     */
    private inner class FavouritesAdapter : RecyclerView.Adapter<FavouritesAdapter.Cell>() {

        var data = ArrayList<Entry>()

        /**
         * Acts only when the value changes; notifyDataSetChanged rebinds every cell so each select
         * button picks up the new visibility.
         */
        var isEditMode: Boolean = false
            set(value) {
                if (field != value) {
                    field = value

                    notifyDataSetChanged()

                    if (value) {
                        // If the animator is still running, typically the reverse triggered by
                        // leaving edit mode, the forward run is placed at the mirrored time: 100
                        // ms into the 250 ms reverse sets the play time to 150 ms.
                        if (animator.isRunning) {
                            val currentTime = animator.currentPlayTime
                            animator.cancel()
                            animator.currentPlayTime = animator.duration - currentTime
                        }
                        animator.start()
                    } else {
                        // Runs from the shown margin back to the hidden one.
                        animator.reverse()
                    }
                }
            }

        /**
         * A single animator drives every cell's tick margin, from -25 dp (off the left edge) to 16
         * dp, converted to pixels, over 250 ms.
         */
        val animator: ValueAnimator = run {
            val hiddenPosition = -Utils.dpToPx(25)
            val shownPosition = Utils.dpToPx(16)

            val animator =
                ValueAnimator.ofInt(hiddenPosition, shownPosition).setDuration(250)
            // Starts at the hidden value, which new cells apply as soon as they are created.
            animator.currentPlayTime = 0
            animator
        }

        override fun getItemCount(): Int {
            return data.size
        }

        /**
         * Every new cell receives the shared animator and subscribes to it.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Cell {
            return Cell(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.cell_favourite, parent, false), animator
            )
        }

        override fun onBindViewHolder(holder: Cell, position: Int) {
            val entry = data[position]
            holder.setData(position, entry, isEditMode)
        }

        /**
         * New Entry objects start unselected, so any previous selection is dropped.
         */
        fun setData(data: Iterable<Product>) {
            this.data.clear()

            for (product in data) {
                val entry = Entry()
                entry.product = product
                this.data.add(entry)
            }

            notifyDataSetChanged()
        }

        fun resetSelection() {
            for (entry in data) {
                entry.selected = false
            }
        }

        private inner class Cell(itemView: View, animator: ValueAnimator) :
            RecyclerView.ViewHolder(itemView) {
            /**
             * Scroll offset seen at the previous touch event; the difference from it on release
             * gives the swipe speed.
             */
            private var scrollX = 0
            private var imageView: NetworkImageView = itemView.findViewById(R.id.image)!!
            private var skuLbl: TextView = itemView.findViewById(R.id.sku_lbl)!!
            private var priceLbl: TextView = itemView.findViewById(R.id.price_lbl)!!
            private var dateLbl: TextView = itemView.findViewById(R.id.date_lbl)!!
            private var scrollView: HorizontalScrollView = itemView.findViewById(R.id.scroll)!!
            private var tickImg: View = itemView.findViewById<View>(R.id.tick_img) as View
            private var selectBtn: View = itemView.findViewById(R.id.select_btn)!!
            private var sendBtn: View = itemView.findViewById(R.id.send_bttn)!!
            /**
             * Set on every bind, before any of the click listeners below can use it.
             */
            private lateinit var data: Entry

            // Slides the tick image in and out with the edit mode animation
            private val animListener = ValueAnimator.AnimatorUpdateListener {
                val params = tickImg.layoutParams as? RelativeLayout.LayoutParams
                if (params != null) {
                    params.leftMargin = it.animatedValue as Int
                    tickImg.requestLayout()
                }
            }

            init {

                selectBtn.setOnClickListener { v ->
                    HeapInstrumentation.capture_android_view_View_OnClickListener_onClick(v)
                    // Toggles the flag, updates the tick and recomputes the delete button label.
                    data.selected = !data.selected
                    tickImg.isSelected = data.selected

                    updateDeleteBtn()
                }

                val mainView = itemView.findViewById<View>(R.id.main_view) as View
                val params = mainView.layoutParams
                // Makes the main content exactly screen width minus both margins, so the action
                // buttons sit beyond it and appear only by scrolling.
                params.width = itemView.resources.displayMetrics.widthPixels -
                        (itemView.resources.getDimension(R.dimen.favourites_margin)
                            .toInt()) * 2
                mainView.layoutParams = params

                val swipeVelocity =
                    itemView.resources.getDimension(R.dimen.favourites_swipe_velocity).toInt()
                val bttnWidth =
                    itemView.resources.getDimension(R.dimen.favourites_bttn_width).toInt()
                scrollView.scrollTo(0, 0)
                scrollView.setOnTouchListener { _, event ->
                    var delta: Int

                    //Open or close
                    if (event.action == MotionEvent.ACTION_UP) {
                        val scrollX = scrollView.scrollX
                        if (scrollX != 0) {
                            // On release, snaps open to twice the button width after a fast
                            // forward swipe, or after a slow one that passed one button width;
                            // otherwise it closes. With a button width of 80 and a velocity of 10,
                            // releasing at 90 after moving 3 opens to 160, while moving -20 closes
                            // it to 0.
                            delta = scrollX - this.scrollX
                            scrollView.smoothScrollTo(
                                if (delta > swipeVelocity || (delta >= -swipeVelocity && scrollX >= bttnWidth)) bttnWidth * 2 else 0,
                                0
                            )

                            // Consuming the up event stops the scroll view's own handling, so only
                            // the snap scroll runs.
                            return@setOnTouchListener true
                        }
                    }
                    // Stored on every other event, and also on release when the cell is already
                    // closed.
                    this.scrollX = scrollView.scrollX

                    false
                }
                itemView.findViewById<View>(R.id.cancel_btn)?.setOnClickListener { v ->
                    HeapInstrumentation.capture_android_view_View_OnClickListener_onClick(v)
                    scrollView.smoothScrollTo(0, 0)
                }

                itemView.findViewById<View>(R.id.delete_btn)?.setOnClickListener { v ->
                    HeapInstrumentation.capture_android_view_View_OnClickListener_onClick(v)
                    BWProgressDialog.show(itemView.context)
                    val api = APIClient.getInstance()
                    // The dialog is hidden in both outcomes; on success the single id is removed
                    // from preferences and the list is rebuilt, and on failure the cell closes and
                    // the error is shown.
                    api.deleteFavourite(data.product.id) { e, _ ->
                        BWProgressDialog.hide()
                        if (e == null || e is NoContentResponse) {
                            val ids = ArrayList<Number>()
                            ids.add(data.product.id)
                            BWPreferences.deleteFavourites(ids)
                            refresh()
                        } else {
                            scrollView.smoothScrollTo(0, 0)
                            OkDialog.show(e, fragmentManager)
                        }
                    }
                }

                // Subscribing and immediately applying the current value lets a cell created
                // mid-animation, or already in edit mode, show the tick at the same margin as the
                // others.
                animator.addUpdateListener(animListener)
                animListener.onAnimationUpdate(animator)
            }

            /**
             * The position is captured by the click listeners below, so its value is fixed until
             * the cell is bound again.
             */
            fun setData(position: Int, data: Entry, isEditMode: Boolean) {
                this.data = data

                HeapInstrumentation.suppress_android_widget_TextView_setText(
                    skuLbl,
                    data.product.name
                )

                HeapInstrumentation.suppress_android_widget_TextView_setText(
                    priceLbl,
                    viewModel.formatPrice(
                        data.product.getStartPrice(false).toDouble(),
                        data.product.startPricing.currency
                    )
                )
                imageView.setImageUrl(
                    data.product.thumbImageUrl,
                    RequestManager.getInstance().imageLoader
                )
                imageView.setOnClickListener { v ->
                    HeapInstrumentation.capture_android_view_View_OnClickListener_onClick(v)
                    HeapStateManager.Product.productFindingMethod.set(HeapProductFindingMethod.Favourites)
                    // Analytics positions are 1-based, so the first row reports 1.
                    HeapStateManager.Product.productPosition.set(position + 1)

                    startActivity(
                        ProductDetailsActivity.newIntent(
                            imageView.context,
                            data.product.id.toInt(),
                            null,
                            null
                        )
                    )
                }

                sendBtn.setOnClickListener { v ->
                    HeapInstrumentation.capture_android_view_View_OnClickListener_onClick(v)
                    // The carousel length is set again here because refresh may have set it before
                    // later changes to the list.
                    HeapStateManager.Carousel.carouselLength.set(ordersAdapter.itemCount)
                    HeapStateManager.Product.productFindingMethod.set(HeapProductFindingMethod.Favourites)
                    HeapStateManager.Product.productPosition.set(position + 1)

                    // Checkout tracking is skipped for products with non-default add-ons, but the
                    // product is sent in both cases.
                    if (!data.product.checkForNonDefaultAddons()) {
                        viewModel.trackStartCheckout(
                            data.product,
                            HeapCheckoutType.Carousel
                        )
                    }

                    ProductsFragment.sendProduct(
                        this@FavouritesFragment.requireActivity(), data.product, null, null, null, null,
                        viewModel.isNewCheckoutEnabled()
                    )
                }

                // Recycled cells may still be swiped open, so every bind closes them.
                scrollView.scrollTo(0, 0)
                tickImg.isSelected = data.selected

                // A null isPreOrder counts as false, so the delivery date stays hidden.
                if (data.product.isPreOrder == true) {
                    HeapInstrumentation.suppress_android_widget_TextView_setText(
                        dateLbl,
                        itemView.resources.getString(
                            R.string.favourites_delivery_from,
                            Utils.dayMonthStringFromDate(data.product.startDate)
                        )
                    )
                    dateLbl.visibility = View.VISIBLE
                } else {
                    dateLbl.visibility = View.GONE
                }

                // INVISIBLE rather than GONE keeps the row layout the same in both modes.
                selectBtn.visibility = if (isEditMode) {
                    View.VISIBLE
                } else {
                    View.INVISIBLE
                }
            }
        }

        /**
         * Mutable wrapper; its selected flag outlives rebinding but is lost whenever setData
         * builds new entries.
         */
        inner class Entry {
            lateinit var product: Product
            var selected: Boolean = false
        }
    }
}

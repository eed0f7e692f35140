/*
 * Shows the user's order list in a Compose screen whose data, paging and refresh state all come
 * from OrdersViewModel. On creation it records a view event, starts collecting orders while the
 * activity is at least STARTED, and wires the screen's callbacks to the view model or to
 * navigation. Opening an order first marks it in the view model, and each later onResume asks the
 * view model to reload that order.
 */
package com.ralnoria.presentation.orders.list

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.ralnoria.common.iams.notificationmodal.model.NotificationModalEnabled
import com.ralnoria.presentation.orders.OrderDetailsActivity
import com.ralnoria.presentation.orders.list.models.ViewOrderItem
import com.ralnoria.presentation.orders.list.screens.MyOrdersScreen
import com.ralnoria.presentation.utils.ViewWindowInsetSide
import com.ralnoria.presentation.utils.applyWindowInsets
import com.ralnoria.ui.MainActivity
import com.alnovo.ui.OasysTheme
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

@NotificationModalEnabled
@AndroidEntryPoint
class OrdersActivity : Hilt_OrdersActivity() {

    // region Members
    private val viewModel by viewModels<OrdersViewModel>()
    // endregion

    // region Lifecycle
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.trackViewMyOrders()
        // repeatOnLifecycle runs the block each time the activity reaches STARTED and cancels it
        // when the activity drops below, so observeOrders restarts after the app returns from the
        // background.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.observeOrders()
            }
        }
        setContent {
            OasysTheme {
                MyOrdersScreen(
                    onBackPressed = { onBackPressedDispatcher.onBackPressed() },
                    onSendClicked = ::sendClicked,
                    onOrderClicked = ::orderClicked,
                    orders = viewModel.viewOrders,
                    onRefreshTriggered = viewModel::fetchNewPage,
                    shouldRefresh = viewModel::shouldRefresh,
                    isRefreshingOrders = viewModel.viewState.isRefreshingOrders
                )
            }
        }
        applyWindowInsets(ViewWindowInsetSide.TOP, ViewWindowInsetSide.BOTTOM)
    }

    /**
     * onResume also runs on first launch, so reloadUpdatedOrder is called before any order has
     * been clicked.
     */
    override fun onResume() {
        super.onResume()
        viewModel.reloadUpdatedOrder()
    }
    // endregion

    // region Events
    private fun sendClicked() {
        startActivity(MainActivity.intentProducts(this))
    }

    /**
     * The order is marked before details opens, so returning here triggers onResume and
     * reloadUpdatedOrder with the mark already set.
     */
    private fun orderClicked(order: ViewOrderItem) {
        viewModel.trackViewOrderDetails(order.id)
        viewModel.setOrderBeingUpdated(order.id)
        OrderDetailsActivity.openOrderDetails(this, order.id)
    }
    // endregion
}

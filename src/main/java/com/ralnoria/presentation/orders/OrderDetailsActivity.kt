/*
 * Shows one order, identified by an id passed in the intent, and switches between a details view
 * and a change-delivery-date view based on the view model's screen state. Every piece of displayed
 * data comes from OrderDetailsViewModel, and user actions go back to it: each tap is tracked
 * first, then it either changes the screen state or opens another activity or bottom sheet. Edits
 * made in other activities come back through one shared result launcher, which reloads the order
 * on success and records the confirmed edit. Pressing back on the date view returns to the details
 * view instead of closing the activity.
 */
package com.ralnoria.presentation.orders

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.annotation.VisibleForTesting
import androidx.compose.animation.AnimatedContent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import com.ralnoria.R
import com.ralnoria.common.BWPreferences
import com.ralnoria.common.iams.notificationmodal.model.NotificationModalEnabled
import com.ralnoria.models.OrderType
import com.ralnoria.presentation.common.dates.formatToYearMonthDay
import com.ralnoria.presentation.common.events.collectSingleEvent
import com.ralnoria.presentation.heap.ModuleEdited
import com.ralnoria.presentation.heap.state.HeapStateManager
import com.ralnoria.presentation.orders.OrderDetailsViewModel.ScreenState
import com.ralnoria.presentation.orders.deliverydate.ChangeDeliveryDateScreen
import com.ralnoria.presentation.orders.giftcards.GiftCardMessageActivity
import com.ralnoria.presentation.orders.models.ViewDelivery
import com.ralnoria.presentation.orders.models.ViewOrder
import com.ralnoria.presentation.orders.screens.OneOffOrder
import com.ralnoria.presentation.orders.screens.SubscriptionOrder
import com.ralnoria.presentation.orders.subscription.pause.PauseSubscriptionSheetFragment
import com.ralnoria.presentation.orders.subscription.resume.ResumeSubscriptionSheetFragment
import com.ralnoria.presentation.shared.LoadableScreen
import com.ralnoria.presentation.shared.banner.NegativeBanner
import com.ralnoria.presentation.shared.navigation.screenTransition
import com.ralnoria.presentation.utils.ViewWindowInsetSide
import com.ralnoria.presentation.utils.applyWindowInsets
import com.ralnoria.ui.custom.WebActivity
import com.ralnoria.ui.pay.AddressDetailActivity
import com.ralnoria.utils.toLocalDate
import com.alnovo.ui.OasysTheme
import dagger.hilt.android.AndroidEntryPoint
import java.time.LocalDate

@NotificationModalEnabled
@AndroidEntryPoint
class OrderDetailsActivity : Hilt_OrderDetailsActivity() {

    companion object {
        /**
         * Key for the order id; onCreate reads it with a default of -1, which it treats as a
         * missing id.
         */
        private const val EXTRA_ORDER_ID = "EXTRA_ORDER_ID"
        fun openOrderDetails(context: Context, orderId: Int) {
            context.startActivity(createIntent(context, orderId))
        }
        fun createIntent(context: Context, orderId: Int): Intent {
            val intent = Intent(context, OrderDetailsActivity::class.java)
            intent.putExtra(EXTRA_ORDER_ID, orderId)
            return intent
        }
    }

    @VisibleForTesting
    internal val viewModel: OrderDetailsViewModel by viewModels()
    /**
     * Shared by the recipient, gift card, bouquet and manage-subscription flows. Only RESULT_OK
     * triggers anything, so a cancelled edit leaves the shown order unchanged. It must stay a
     * property initializer because result launchers have to be registered before the activity is
     * started.
     */
    private val editOrderLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == RESULT_OK) {
                viewModel.refreshOrder()
                // Clears the previous event so that an old error banner does not stay on top of
                // the reloaded order.
                viewModel.clearLatestEvent()
                // Nothing is tracked when the view model has no edited module recorded.
                viewModel.state.moduleBeingEdited?.let {
                    viewModel.trackEditOrderConfirmed(it)
                }
            }
        }

    /**
     * ChangeDeliveryDateScreen also uses this as its back action, so both its back button and the
     * system back return to details instead of finishing.
     */
    override fun onBackPressed() {
        when (viewModel.state.screenState) {
            is ScreenState.ChangeDelivery -> viewModel.navigateToDetailsScreen()
            else -> super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            OasysTheme {
                LoadableScreen { onLoading ->
                    LaunchedEffect(viewModel.state.isLoading) { onLoading(viewModel.state.isLoading) }
                    // Changing screenState in the view model is the only thing that switches
                    // views, and the swap is animated with screenTransition.
                    AnimatedContent(
                        targetState = viewModel.state.screenState,
                        transitionSpec = {
                            screenTransition(initialState, targetState)
                        }
                    ) { screenState ->
                        when (screenState) {
                            is ScreenState.OrderDetails -> DetailsScreen()
                            is ScreenState.ChangeDelivery -> ChangeDateScreen(
                                screenState.deliveryToUpdate,
                                screenState.order
                            )
                        }
                    }
                }
            }
        }
        // The content is set before the id is checked, so a missing id ends up in onBackPressed
        // while the UI is already attached.
        setupOrder(intent.getIntExtra(EXTRA_ORDER_ID, -1))
        applyWindowInsets(ViewWindowInsetSide.TOP, ViewWindowInsetSide.BOTTOM)
    }

    @Composable
    @VisibleForTesting
    internal fun DetailsScreen() {
        val order = viewModel.state.order
        // Before the order loads, the title falls back to the one-off title.
        val orderType = order?.orderType ?: OrderType.ONE_OFF
        OrderDetailsScreen({ onBackPressedDispatcher.onBackPressed() }, getScreenTitle(orderType)) {
            // Only error events show a banner here; other events reach the subscription content
            // through SubscriptionContent.
            val error = viewModel.state.latestEvent as? OrderDetailsEvent.Error
            error?.let { NegativeBanner(title = it.title, description = it.message) }
            order?.let {
                // Keyed on the order type, so the analytics screen parameter is set once per type
                // instead of on every recomposition.
                LaunchedEffect(it.orderType) {
                    HeapStateManager.GlobalParameters.setDefaultParameters("${it.orderType.value}OrderDetailsScreen")
                }
                when (it.orderType) {
                    OrderType.ONE_OFF -> OneOffContent(it)
                    // Bundles reuse the subscription layout; only their title is different.
                    OrderType.SUBSCRIPTION, OrderType.BUNDLE -> SubscriptionContent(it)
                }
            }
        }
    }

    @Composable
    @VisibleForTesting
    internal fun ChangeDateScreen(delivery: ViewDelivery?, order: ViewOrder?) {
        // On error, the screen returns to details before posting the error, so the banner appears
        // on the details view.
        ChangeDeliveryDateScreen(
            onBackPressed = ::onBackPressed,
            delivery = delivery,
            order = order,
            onError = {
                viewModel.navigateToDetailsScreen()
                viewModel.triggerError(it)
            },
            onDeliveryChanged = { date, showBouquetModal ->
                viewModel.trackRescheduleDelivery(
                    ModuleEdited.DeliveryDate(date.formatToYearMonthDay(), showBouquetModal),
                    delivery?.date?.toLocalDate() ?: order?.nextDelivery?.date?.toLocalDate()
                )
                viewModel.navigateToDetailsScreen()
                viewModel.refreshOrder()
                viewModel.triggerDeliveryChangedSuccessfully(date, showBouquetModal)
            }
        )
    }

    /**
     * The when covers every OrderType, so adding a new type will not compile until it has a title
     * here.
     */
    private fun getScreenTitle(orderType: OrderType): Int {
        return when (orderType) {
            OrderType.ONE_OFF -> R.string.edit_order_order_details
            OrderType.SUBSCRIPTION -> R.string.subcription_order_title
            OrderType.BUNDLE -> R.string.bundle_order_title
        }
    }

    @Composable
    private fun OneOffContent(order: ViewOrder) {
        OneOffOrder(
            onDeliveryDateEditClicked = this::onDeliveryDateEditClicked,
            onRecipientEditClicked = { onRecipientEditClicked(order) },
            onGiftCardMessageEditClicked = { onGiftCardEditClicked(order.id) },
            order = order
        )
    }

    @Composable
    private fun SubscriptionContent(order: ViewOrder) {
        // Passed down so the subscription UI can react to the view model's latest event.
        val latestEvent = viewModel.state.latestEvent
        SubscriptionOrder(
            order = order,
            onDeliveryDateEditClicked = this::onDeliveryDateEditClicked,
            onRecipientEditClicked = { onRecipientEditClicked(order) },
            onBouquetEditClicked = { onBouquetEditClicked(order.id) },
            onSubscriptionManageClicked = { viewModel.onSubscriptionManageClicked(order.id) },
            onGiftCardEditClicked = { onGiftCardEditClicked(order.id) },
            onPauseClicked = { onPauseClicked(order) },
            onResumeClicked = { onResumeClicked(order) },
            latestEvent
        )
        // Each URL emitted for managing the subscription opens in a web view through
        // editOrderLauncher, so a successful return reloads the order.
        viewModel.manageSubscriptionUrl.collectSingleEvent {
            editOrderLauncher.launch(WebActivity.editCompletedOrder(this@OrderDetailsActivity, it))
        }
    }

    /**
     * A null delivery means the order's next delivery is the one being edited.
     */
    private fun onDeliveryDateEditClicked(deliveryToUpdate: ViewDelivery? = null) {
        viewModel.trackEditOrderTapped(
            when (viewModel.state.order?.orderType) {
                // For example, a subscription with no delivery passed in uses nextDelivery's date
                // formatted as year-month-day, or an empty string if there is none; one-off and
                // bundle orders track no date.
                OrderType.SUBSCRIPTION -> ModuleEdited.DeliveryDate(
                    deliveryToUpdate?.date?.toLocalDate()?.formatToYearMonthDay() ?: viewModel.state.order
                        ?.nextDelivery
                        ?.date
                        ?.toLocalDate()
                        ?.formatToYearMonthDay().orEmpty()
                )

                else -> ModuleEdited.DeliveryDate()
            }
        )
        // The current order goes into the screen state, and ChangeDateScreen later reads it from
        // there.
        viewModel.navigateToChangeDelivery(deliveryToUpdate = deliveryToUpdate, order = viewModel.state.order)
    }

    private fun onRecipientEditClicked(order: ViewOrder) {
        viewModel.trackEditOrderTapped(ModuleEdited.Recipient)
        editOrderLauncher.launch(
            AddressDetailActivity.createIntent(this, order.recipient, order.id)
        )
    }

    /**
     * The gift card editor is opened for result, so saving a message reloads this order.
     */
    private fun onGiftCardEditClicked(orderId: Number) {
        viewModel.trackEditOrderTapped(ModuleEdited.GiftCard)
        editOrderLauncher.launch(
            GiftCardMessageActivity.editCompletedOrder(this, orderId)
        )
    }

    private fun onBouquetEditClicked(orderId: Number) {
        viewModel.trackSelectBouquetTapped()
        // Bouquet selection happens on a web page, and its result comes back through
        // editOrderLauncher.
        openSubsWebView(orderId)
    }

    private fun onResumeClicked(order: ViewOrder) {
        viewModel.trackResumeSubscriptionTapped()
        // The product id is converted to an Int for the sheet, and the sku stays null when the
        // order has no product.
        ResumeSubscriptionSheetFragment.show(
            fragmentManager = supportFragmentManager,
            orderId = order.id,
            skuId = order.product?.id?.toInt(),
            shippingOptionId = order.shippingOptionId,
            postcode = order.recipient.postcode,
            previousNextDeliveryDate = order.earliestPendingDelivery(),
            subscriptionResumedCallback = object : ResumeSubscriptionSheetFragment.SubscriptionResumedCallback {
                // Runs after the sheet resumes the subscription: reload and track first, then
                // close the dialog if one was passed.
                override fun onSubscriptionResumed(dialog: Dialog?, date: LocalDate?) {
                    viewModel.refreshOrder()
                    viewModel.trackSubscriptionResumed()
                    viewModel.trackOrderViewResumeSubscriptionModal(date)
                    dialog?.dismiss()
                }
            },
        )
    }

    private fun onPauseClicked(order: ViewOrder) {
        viewModel.trackPauseSubscriptionTapped()
        PauseSubscriptionSheetFragment.show(
            fragmentManager = supportFragmentManager,
            orderId = order.id,
            subscriptionPausedCallback = object : PauseSubscriptionSheetFragment.SubscriptionPausedCallback {
                // The reason chosen in the pause sheet is passed on to analytics unchanged.
                override fun onSubscriptionPaused(dialog: Dialog?, reason: String) {
                    viewModel.refreshOrder()
                    viewModel.trackSubscriptionPaused()
                    viewModel.trackOrderSubscriptionPause(reason)
                    dialog?.dismiss()
                }
            },
        )
    }

    private fun openSubsWebView(orderId: Number) {
        // The stored URL template has its "{orderID}" placeholder replaced by the id; for an id of
        // 42, that placeholder becomes "42". If no URL is stored, a null URL is passed to
        // WebActivity.
        val url = BWPreferences.subscriptionDetailsUrl?.replace(
            oldValue = "{orderID}",
            newValue = orderId.toString(),
        )
        editOrderLauncher.launch(WebActivity.createIntent(this, url))
    }

    private fun setupOrder(id: Int) {
        // With no id in the intent, the activity leaves through onBackPressed instead of loading
        // anything.
        if (id == -1) onBackPressed()
        else viewModel.setupOrder(id)
    }
}

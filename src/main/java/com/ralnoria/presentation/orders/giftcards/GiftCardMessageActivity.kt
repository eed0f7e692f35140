/*
 * Hosts the screen for editing an order's gift message, with GiftMessageViewModel holding the
 * state and doing the loading and saving. Each companion factory builds an Intent carrying one
 * kind of order id, and onCreate reads all three back and passes them to loadMessage before
 * drawing GiftMessageScreen from the view model's state. The loading flag shows or hides a
 * progress dialog. View model events either close the screen with RESULT_OK or report the error to
 * Bugsnag and show it in a dialog.
 */
package com.ralnoria.presentation.orders.giftcards

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.runtime.LaunchedEffect
import com.ralnoria.common.BWGoogleAnalytics
import com.ralnoria.common.OkDialog
import com.ralnoria.common.iams.notificationmodal.model.NotificationModalEnabled
import com.ralnoria.presentation.orders.giftcards.screens.GiftMessageScreen
import com.ralnoria.presentation.utils.applyWindowInsets
import com.ralnoria.presentation.utils.ViewWindowInsetSide
import com.ralnoria.ui.custom.BWProgressDialog
import com.ralnoria.usecases.delivery.FailedUpdatingDelivery
import com.bugsnag.android.Bugsnag
import com.bugsnag.android.Severity
import com.alnovo.ui.OasysTheme
import dagger.hilt.android.AndroidEntryPoint
import java.util.Locale

@NotificationModalEnabled
@AndroidEntryPoint
class GiftCardMessageActivity : Hilt_GiftCardMessageActivity() {

    private val viewModel: GiftMessageViewModel by viewModels()

    companion object {
        private const val EXTRA_COMPLETED_ORDER_ID = "EXTRA_COMPLETED_ORDER_ID"
        private const val EXTRA_LOCAL_ORDER_ID = "EXTRA_LOCAL_ORDER_ID"
        private const val EXTRA_PENDING_ORDER_ID = "EXTRA_PENDING_ORDER_ID"

        // Each factory sets only its own extra, so onCreate reads the other two ids as absent.
        fun editLocalOrder(context: Context, localOrderId: String? = null): Intent {
            return Intent(context, GiftCardMessageActivity::class.java).apply {
                putExtra(EXTRA_LOCAL_ORDER_ID, localOrderId)
            }
        }

        // A null id leaves getIntExtra returning its -1 default, which onCreate turns back into
        // null.
        fun editPendingOrder(context: Context, pendingOrderId: Int?): Intent {
            return Intent(context, GiftCardMessageActivity::class.java).apply {
                putExtra(EXTRA_PENDING_ORDER_ID, pendingOrderId)
            }
        }

        // Number is Serializable, so it is stored as a Serializable extra, and onCreate reads it
        // back with getSerializableExtra.
        fun editCompletedOrder(context: Context, orderId: Number? = null): Intent {
            return Intent(context, GiftCardMessageActivity::class.java).apply {
                putExtra(EXTRA_COMPLETED_ORDER_ID, orderId)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // All three ids are passed even though at most one was set by a factory.
        viewModel.loadMessage(
            intent.getSerializableExtra(EXTRA_COMPLETED_ORDER_ID) as? Number,
            // -1 means no pending order id was passed
            intent.getIntExtra(EXTRA_PENDING_ORDER_ID, -1).let { if (it == -1) null else it },
            intent.getStringExtra(EXTRA_LOCAL_ORDER_ID)
        )
        setContent {
            OasysTheme {
                // Keyed on the flag, so the effect reruns only when loading starts or stops.
                LaunchedEffect(viewModel.state.isLoading) {
                    if (viewModel.state.isLoading) {
                        BWProgressDialog.show(this@GiftCardMessageActivity)
                    } else {
                        BWProgressDialog.hide()
                    }
                }
                // Reruns for each new event value, and a null event does nothing.
                LaunchedEffect(viewModel.event) {
                    viewModel.event?.let { handleEvent(it) }
                }
                GiftMessageScreen(
                    onClose = {
                        finish()
                    },
                    onSaveClick = {
                        if (viewModel.isBasketOrder()) {
                            // Only basket orders send the checkout event. The gift note event is
                            // sent on every save, before save() runs.
                            trackCheckoutSave()
                        }
                        viewModel.trackGiftNoteAdded()
                        viewModel.save()
                    },
                    onTextChange = {
                        viewModel.updateGiftMessage(it)
                    },
                    state = viewModel.state
                )
            }
        }
        applyWindowInsets(ViewWindowInsetSide.BOTTOM)
    }

    private fun handleEvent(event: GiftMessageScreenEvent) {
        when (event) {
            GiftMessageScreenEvent.GiftMessageUpdated -> {
                setResult(Activity.RESULT_OK)
                finish()
            }

            is GiftMessageScreenEvent.Error -> {
                trackBugsnagError(event.exception)
                OkDialog.show(event.exception as Exception, supportFragmentManager)
            }
        }
    }

    private fun trackBugsnagError(throwable: Throwable) {
        // The stack trace text is sent as a warning, and returning true keeps the report from
        // being dropped.
        Bugsnag.notify(FailedUpdatingDelivery(throwable.stackTraceToString())) {
            it.severity = Severity.WARNING
            true
        }
    }

    private fun trackCheckoutSave() {
        // With Locale.UK the digits are formatted the same on every device, so order id 42 at
        // carousel position 3 gives "id42 p3".
        val BWCheckoutEditGiftMessageId = String.format(Locale.UK, "id%s p%d", viewModel.getOrderId(), BWGoogleAnalytics.carouselPosition)
        BWGoogleAnalytics.trackEvent(BWCheckoutEditGiftMessageId, "checkoutClickSaveMessage")
    }
}

/*
 * Hosts the gift card picker for one order, which is either a local order with a string id or a
 * pending order with an int id, each passed as an intent extra built by the companion factories.
 * onCreate loads the cards into the view model, then sets Compose content whose callbacks pass
 * selection and impression events to the view model. Save-and-continue shows a progress dialog and
 * saves; the completion callback closes this screen with RESULT_OK and, if any card is selected,
 * opens the message screen for the same order.
 */
package com.ralnoria.presentation.orders.giftcards

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import com.ralnoria.common.iams.notificationmodal.model.NotificationModalEnabled
import com.ralnoria.presentation.orders.giftcards.screens.GiftCardsScreen
import com.ralnoria.presentation.utils.ViewWindowInsetSide
import com.ralnoria.presentation.utils.applyWindowInsets
import com.ralnoria.ui.custom.BWProgressDialog
import com.alnovo.ui.OasysTheme
import dagger.hilt.android.AndroidEntryPoint

@NotificationModalEnabled
@AndroidEntryPoint
class GiftCardsActivity : Hilt_GiftCardsActivity() {

    /**
     * Scoped to this activity by viewModels(), so it outlives configuration changes; this is what
     * lets the load check below skip reloading.
     */
    private val viewModel: GiftCardsViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val localOrderId = intent.getStringExtra(EXTRA_LOCAL_ORDER_ID)
        // -1 marks a missing pending order id
        val pendingOrderId = intent.getIntExtra(EXTRA_PENDING_ORDER_ID, -1)
            .takeIf { it != -1 }
        // Loads before the UI is set, so the first composition already reads the requested order.
        // Both ids are null if the intent carried neither extra.
        // A retained view model (configuration change) already holds the loaded order and selection.
        if (lastNonConfigurationInstance == null) {
            viewModel.loadCards(localOrderId, pendingOrderId)
        }

        setContent {
            OasysTheme {
                GiftCardsScreen(
                    onBackPressed = { finish() },
                    onSaveAndContinueClicked = {
                        BWProgressDialog.show(this)
                        viewModel.save {
                            BWProgressDialog.hide()
                            // Set before finish() so the launching screen receives RESULT_OK.
                            setResult(RESULT_OK)
                            finish()
                            // finish() only schedules teardown, so this block still runs and can
                            // use this activity as the context to start the next screen.
                            if (viewModel.state.hasItemsSelected()) {
                                // A pending id wins over a local id: with pendingOrderId 42 the
                                // message screen opens via editPendingOrder(this, 42) whatever
                                // localOrderId holds.
                                val nextRoute = if (viewModel.pendingOrderId != null) {
                                    GiftCardMessageActivity.editPendingOrder(
                                        this,
                                        viewModel.pendingOrderId!!
                                    )
                                } else {
                                    GiftCardMessageActivity.editLocalOrder(
                                        this,
                                        viewModel.localOrderId
                                    )
                                }
                                startActivity(nextRoute)
                            }
                        }
                    },
                    onGiftCardSelected = { viewModel.selectGiftCard(it) },
                    onGiftCardViewed = { viewModel.trackAddonImpression(it) },
                    giftCardsScreenState = viewModel.state,
                    giftCards = viewModel.giftCards,
                )
            }
        }

        applyWindowInsets(
            ViewWindowInsetSide.TOP,
            ViewWindowInsetSide.BOTTOM,
        )
    }

    companion object {
        private const val EXTRA_LOCAL_ORDER_ID = "EXTRA_LOCAL_ORDER_ID"
        private const val EXTRA_PENDING_ORDER_ID = "EXTRA_PENDING_ORDER_ID"

        /**
         * A null localOrderId is still put as an extra, and getStringExtra then returns null, the
         * same as when the extra is absent.
         */
        fun editLocalOrder(context: Context, localOrderId: String? = null): Intent {
            return Intent(context, GiftCardsActivity::class.java).apply {
                putExtra(EXTRA_LOCAL_ORDER_ID, localOrderId)
            }
        }

        /**
         * Passing -1 here reads back as no pending order, because onCreate treats -1 as the
         * missing marker.
         */
        fun editPendingOrder(context: Context, pendingOrderId: Int): Intent {
            return Intent(context, GiftCardsActivity::class.java).apply {
                putExtra(EXTRA_PENDING_ORDER_ID, pendingOrderId)
            }
        }
    }
}

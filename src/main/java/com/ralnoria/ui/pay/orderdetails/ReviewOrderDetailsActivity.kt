/*
 * Shows one basket order, found by the local id passed in the intent, and lets the user change its
 * bouquet, delivery date, postage, recipient, gift card and message, then save or delete it.
 * onCreate resolves the order, wires the edit buttons and requests delivery dates. onResume
 * redraws every label from the order, so it reflects changes made by the screens opened from here.
 * The date picker reports back through a registered launcher, and the recipient and product
 * screens report back through request codes in onActivityResult. The postage, gift card and
 * message screens are started without a result. Saving goes through the view model. Deleting calls
 * the API, removes the order from Basket and reprices before finishing.
 */
package com.ralnoria.ui.pay.orderdetails

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import com.android.volley.toolbox.NetworkImageView
import com.ralnoria.R
import com.ralnoria.api.APIClient
import com.ralnoria.common.BWGoogleAnalytics
import com.ralnoria.common.BWPreferences
import com.ralnoria.common.OkDialog
import com.ralnoria.common.RequestManager
import com.ralnoria.common.Utils
import com.ralnoria.common.handleNullObjectReference
import com.ralnoria.common.iams.notificationmodal.model.NotificationModalEnabled
import com.ralnoria.model.Basket
import com.ralnoria.model.BasketOrder
import com.ralnoria.model.DataManager
import com.ralnoria.model.EAddonKind
import com.ralnoria.model.EDuration
import com.ralnoria.model.Recipient
import com.ralnoria.models.NullShippingCountryException
import com.ralnoria.presentation.heap.ModuleEdited
import com.ralnoria.presentation.orders.deliverydate.PickDeliveryDateActivity
import com.ralnoria.presentation.orders.giftcards.GiftCardMessageActivity
import com.ralnoria.presentation.orders.giftcards.GiftCardsActivity
import com.ralnoria.presentation.utils.ViewWindowInsetSide
import com.ralnoria.presentation.utils.applyWindowInsets
import com.ralnoria.ui.custom.BWProgressDialog
import com.ralnoria.ui.custom.BWTextView
import com.ralnoria.ui.pay.FutureProductsActivity
import com.ralnoria.ui.pay.PostageUpgradeActivity
import com.ralnoria.ui.pay.RecipientActivity
import com.ralnoria.utils.toDate
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.alnovo.ui.interoperability.OasysPrimaryButtonView
import com.alnovo.ui.interoperability.OasysSecondaryButtonView
import com.alnovo.ui.interoperability.OasysTertiaryButtonView
import dagger.hilt.android.AndroidEntryPoint
import java.time.LocalDate
import java.util.Date

/**
 * Allows the user to amend details of an order without going through the checkout screens
 */
@NotificationModalEnabled
@AndroidEntryPoint
class ReviewOrderDetailsActivity : Hilt_ReviewOrderDetailsActivity() {

    /**
     * Receives the numeric order id in onCreate and handles tracking, shipping and date updates,
     * addon refresh and the final save.
     */
    private val viewModel: ReviewOrderDetailsViewModel by viewModels()

    /**
     * Assigned only when the intent's id resolves in Basket, so onResume checks isInitialized
     * before reading it.
     */
    private lateinit var order: BasketOrder
    private lateinit var bouquetImg: NetworkImageView
    private lateinit var bouquetLbl: TextView
    private lateinit var dateLbl: TextView
    private lateinit var postageLbl: TextView
    private lateinit var recipientLbl: TextView
    private lateinit var messageLbl: BWTextView
    private lateinit var cardImg: NetworkImageView
    private lateinit var cardEmptyView: View
    private lateinit var cardView: View
    private lateinit var saveBtn: OasysPrimaryButtonView
    private lateinit var giftCardLayout: RelativeLayout
    /**
     * Registered from onCreate through registerLaunchers, because registerForActivityResult must
     * be called before the activity is started.
     */
    private lateinit var openDeliveryDatePicker: ActivityResultLauncher<Intent>

    private lateinit var deleteBtn: OasysSecondaryButtonView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_order_details)
        registerLaunchers()

        // A missing extra or an id that Basket does not know both lead to finish() and an early
        // return, before any view is bound.
        val orderId = intent.getStringExtra(EXTRA_ORDER_ID)
        val order = orderId?.let { Basket.getOrder(it) }
        if (order == null) {
            finish()
            return
        } else {
            this.order = order
        }
        // The local id is a string, so a non-numeric id gives null here, for example "12" becomes
        // 12 and "abc" becomes null.
        viewModel.orderId = orderId?.toIntOrNull()

        // The !! calls require these ids in the layout. The edit buttons further down use ?.
        // instead, so a missing button is skipped rather than crashing.
        bouquetImg = findViewById<NetworkImageView>(R.id.bouquet_img)!!
        bouquetLbl = findViewById<TextView>(R.id.name_lbl)!!
        dateLbl = findViewById<TextView>(R.id.date_lbl)!!
        postageLbl = findViewById<TextView>(R.id.postage_lbl)!!
        recipientLbl = findViewById<TextView>(R.id.recipient_lbl)!!

        messageLbl = findViewById<BWTextView>(R.id.message_lbl)!!
        messageLbl.setMinTextSize(resources.getDimension(R.dimen.sp15))
        cardImg = findViewById<NetworkImageView>(R.id.gift_card_img)!!
        cardView = findViewById<View>(R.id.gift_card_lyt)!!
        cardEmptyView = findViewById<View>(R.id.gift_card_empty_lyt)!!
        giftCardLayout = findViewById<RelativeLayout>(R.id.gift_voucher_banner)!!
        // This edit button in the gift banner opens the message editor, not the gift card picker.
        giftCardLayout.findViewById<OasysTertiaryButtonView>(R.id.gift_edit_lbl)?.setOnClickListener {
            messageClicked(null)
        }

        saveBtn = findViewById<OasysPrimaryButtonView>(R.id.save_bttn)!!
        saveBtn.setOnClickListener { saveClicked() }

        deleteBtn = findViewById<OasysSecondaryButtonView>(R.id.delete_bttn)!!
        deleteBtn.setOnClickListener { deleteClicked(null) }

        val editBouquetButton = findViewById<OasysTertiaryButtonView>(R.id.editBouquetBtn)
        editBouquetButton?.setOnClickListener {
            bouquetClicked(null)
        }

        val editDateButton = findViewById<OasysTertiaryButtonView>(R.id.editDateBtn)
        editDateButton?.setOnClickListener {
            dateClicked(null)
        }

        val editPostageButton = findViewById<OasysTertiaryButtonView>(R.id.editPostageBtn)
        editPostageButton?.setOnClickListener {
            postageClicked(null)
        }

        val editRecipientButton = findViewById<OasysTertiaryButtonView>(R.id.editRecipientBtn)
        editRecipientButton?.setOnClickListener {
            recipientClicked(null)
        }

        viewModel.trackEditOrderCheckout()

        // The dialog is hidden in the callback whatever the outcome, and the returned dates are
        // not used here; a missing product id is sent as 0.
        BWProgressDialog.show(this)
        APIClient.getInstance().getDates(BWPreferences.getShippingCountryId(), order.deliveryDate, order.recipient.postcode, order.product?.id?.toInt() ?: 0) { _, _ -> BWProgressDialog.hide() }

        applyWindowInsets(ViewWindowInsetSide.TOP,ViewWindowInsetSide.BOTTOM)
    }

    private fun registerLaunchers() {
        // Returns early when the picker closes without data, so the order is left unchanged.
        openDeliveryDatePicker = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            result.data ?: return@registerForActivityResult
            // getIntExtra returns -1 when the extra is absent, so the id passed on below can be
            // -1.
            val shippingOptionId = result.data?.getIntExtra("EXTRA_SHIPP_OPT_ID", -1)
            // Only a LocalDate extra is accepted; any other type or a missing extra gives a null
            // date, which is still passed to both updates.
            val chosenDate: Date? = (result.data?.getSerializableExtra("EXTRA_DATE") as? LocalDate)?.toDate()
            val orderLocalId = result.data?.getStringExtra("EXTRA_ORDER_LOCAL_ID")

            // User has changed the shippingOptions and the delivery date
            if (orderLocalId != null) {
                if (shippingOptionId != null) {
                    // The shipping option is updated before the delivery date, and both are
                    // applied only when the picker returned the order's local id.
                    viewModel.updateShippingOptionOnOrder(orderLocalId, shippingOptionId, chosenDate)
                }
                // Change delivery date on the order
                viewModel.updateDeliveryDateOnOrder(orderLocalId, chosenDate)
            }
        }
    }

    override fun onResume() {
        super.onResume()

        // Guards against the case where onCreate finished early without assigning the order.
        if (!this::order.isInitialized) return
        // Runs before the labels are drawn because it can remove an addon from the order.
        showAddonExpiryAlert()

        val thumbSize = resources.getDimension(R.dimen.thumb_image_size).toInt()
        val imageUrl = Utils.imageUrl(thumbSize, order.productThumbUrl)
        bouquetImg.setImageUrl(imageUrl,RequestManager.getInstance().imageLoader)
        bouquetLbl.text = order.product?.name

        val waveDate = order.deliveryDate

        // Duration is matched against delivery counts. The single-delivery count shows only the
        // date, the 52-weekly count uses the weekly string, and any other count uses the monthly
        // string with the count inserted.
        val dateMsg = when (order.duration) {
            EDuration.SINGLE.deliveryCount -> Utils.fullStringFromDate(waveDate)
            EDuration.WEEKLY_52.deliveryCount -> getString(R.string.order_details_weekly, order.duration, Utils.fullStringFromDate(waveDate))
            else -> getString(R.string.order_details_monthly, order.duration, Utils.fullStringFromDate(waveDate))
        }
        dateLbl.text = dateMsg

        postageLbl.text = order.shippingOption?.name
        recipientLbl.text = order.recipient.nameFullAddress

        // If order IS eligible for gift card product, show the banner
        // If order is NOT eligible for gift card product, hide the banner
        order.shippingOption?.let { shippingOption ->
            if (shippingOption.shouldShowGiftCardFields()) {
                giftCardLayout.visibility = View.VISIBLE
            } else {
                giftCardLayout.visibility = View.GONE
            }
        }

        // A message that Utils.isEmpty rejects is replaced by the no-message text.
        messageLbl.text = order.giftMessage.takeUnless { Utils.isEmpty(it) } ?: getString(R.string.basket_no_message)
        // If a gift card exists but has no image URL, neither card view changes visibility.
        if (viewModel.hasGiftCard(order)) {
            val imageUrl = viewModel.getGiftCardImageUrl(order)
            if (null != imageUrl) {
                cardView.visibility = View.VISIBLE
                cardEmptyView.visibility = View.GONE
                val thumbWidth = resources.getDimension(R.dimen.gift_card_thumb_width).toInt()
                cardImg.setImageUrl(Utils.imageUrl(thumbWidth, 0, imageUrl), RequestManager.getInstance().imageLoader)
            }
        } else {
            cardView.visibility = View.GONE
            cardEmptyView.visibility = View.VISIBLE
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed results are ignored for both request codes.
        if (resultCode != Activity.RESULT_OK) return

        when (requestCode) {
            ACTIVITY_RECIPIENT -> {
                // A missing extra, or one that is not a Recipient, leaves the order's recipient
                // unchanged.
                val selRecipient = data?.getSerializableExtra("recipient") as? Recipient ?: return

                // Ensure the selected recipient is added to the order
                val recipientId = selRecipient.id
                // A recipient with an id is re-read from DataManager so the order gets the stored
                // record. One without an id is used exactly as returned.
                val updatedRecipient = if (recipientId != null) {
                    DataManager.getInstance().getRecipient(recipientId)
                } else {
                    selRecipient
                }
                order.recipient = updatedRecipient
            }
            ACTIVITY_FUTURE_PRODUCTS -> {
                // After the product changes, the addons for this order are refreshed through the
                // view model.
                viewModel.refreshAddons(order.localId)
            }
        }
    }

    @Suppress("UNUSED_PARAMETER")
    fun bouquetClicked(v: View?) {
        viewModel.trackSelectBouquetTappedCheckout(order)

        BWProgressDialog.show(this)
        // The null branch hides the progress dialog inside handleNullShippingCountryId; the other
        // branch hides it in the pricing callback.
        if (order.recipient.getmShippingCountryId() == null) {
            handleNullShippingCountryId()
        } else {
            val discountCode: String? = BWPreferences.getDiscountCode()
            val firstOrder: Boolean = Basket.isFirstOrder(order)
            val shippingCountryId: Int = order.recipient.getmShippingCountryId().toInt()
            // Pricing is loaded before the product picker opens. On error a dialog is shown and
            // the picker is never started.
            APIClient.getInstance().getPricing(discountCode, firstOrder, null, null, null, null, shippingCountryId) { errorMessage, _ ->
                BWProgressDialog.hide()
                errorMessage?.let {
                    OkDialog.show(it, supportFragmentManager)
                } ?: run {
                    startActivityForResult(FutureProductsActivity.intentChangeProduct(this, order), ACTIVITY_FUTURE_PRODUCTS)
                }
            }
        }
    }

    @Suppress("UNUSED_PARAMETER")
    fun dateClicked(v: View?) {
        // For example, product id 42 at carousel position 3 gives "id42 p3"; a missing id gives
        // "idnull p3".
        val label = String.format("id%s p%d", order.product?.id.toString(), BWGoogleAnalytics.carouselPosition)
        BWGoogleAnalytics.trackEvent(label, "checkoutClickDeliveryChange")

        viewModel.trackEditOrderTappedCheckout(
            moduleEdited = ModuleEdited.DeliveryDate()
        )
        // The result comes back through the launcher set up in registerLaunchers, not through
        // onActivityResult.
        openDeliveryDatePicker.launch(PickDeliveryDateActivity.newInstance(this, order))
    }

    @Suppress("UNUSED_PARAMETER")
    fun postageClicked(v: View?) {
        val label = String.format("id%s p%d", order.product?.id.toString(), BWGoogleAnalytics.carouselPosition)
        BWGoogleAnalytics.trackEvent(label, "checkoutClickPostage")

        viewModel.trackEditOrderTappedCheckout(ModuleEdited.Postage)
        // No result is requested; onResume redraws the postage label when the user returns.
        startActivity(PostageUpgradeActivity.createIntent(this, order))
    }

    @Suppress("UNUSED_PARAMETER")
    fun recipientClicked(v: View?) {
        viewModel.trackEditOrderTappedCheckout(ModuleEdited.Recipient)
        // Passes only the order's local id; the chosen recipient comes back under
        // ACTIVITY_RECIPIENT.
        startActivityForResult(RecipientActivity.intentBasketOrder(this, order.localId), ACTIVITY_RECIPIENT)
    }

    @Suppress("UNUSED_PARAMETER")
    fun giftCardClicked(v: View?) {
        viewModel.trackEditOrderTappedCheckout(ModuleEdited.GiftCard)
        // Tracked with the same module as the message editor below.
        startActivity(GiftCardsActivity.editLocalOrder(this, order.localId))
    }

    @Suppress("UNUSED_PARAMETER")
    fun messageClicked(v: View?) {
        viewModel.trackEditOrderTappedCheckout(ModuleEdited.GiftCard)
        startActivity(GiftCardMessageActivity.editLocalOrder(this, order.localId))
    }

    private fun saveClicked() {
        BWProgressDialog.show(this)
        // The callback hides the dialog and closes the screen; this code has no separate error
        // path.
        viewModel.updatePendingPurchase {
            BWProgressDialog.hide()
            finish()
        }
    }

    @Suppress("UNUSED_PARAMETER")
    fun deleteClicked(v: View?) {
        // Nothing is deleted unless the user confirms with the positive button; the negative
        // button only closes the dialog.
        Utils.createDialog(AlertDialog.Builder(this)
                .setMessage(R.string.order_details_are_you_sure)
                .setPositiveButton(R.string.order_details_delete) { _, _ ->
                    BWProgressDialog.show(this@ReviewOrderDetailsActivity)
                    // On error the order stays in Basket and only the message is shown. On success
                    // it is removed locally and prices are recalculated before the screen closes.
                    APIClient.getInstance().deleteOrder(Basket, order) { errorMessage, _ ->
                        errorMessage?.let {
                            BWProgressDialog.hide()
                            OkDialog.show(it, supportFragmentManager)
                        } ?: run {
                            Basket.removeOrder(order)
                            // The screen finishes once repricing calls back, whatever result it
                            // reports.
                            Basket.updatePricings { _, _ ->
                                BWProgressDialog.hide()
                                finish()
                            }


                        }
                    }
                }
                .setNegativeButton(getString(R.string.order_details_cancel), null)).show()
    }

    private fun showAddonExpiryAlert() {
        // any stops at the first kind that shows an alert, so one resume shows at most one dialog,
        // in the order of EAddonKind.values().
        EAddonKind.values().any {
            showAddonExpiryAlert(it)
        }
    }

    /**
     * Returns true only when an alert was shown and the addon removed. A missing addon, delivery
     * date or end date returns false.
     */
    private fun showAddonExpiryAlert(addonKind: EAddonKind): Boolean {
        val addon = order.getAddon(addonKind) ?: return false
        val deliveryDate = order.deliveryDate ?: return false
        val addonEndDate = addon.endDate

        if (addonEndDate == null) {
            // A missing end date is reported through tracking instead of being treated as expired.
            viewModel.trackAddonExpiryDateError(order.product, addon)
            return false
        }

        // If delivery date is after the addon date, alert user
        if (deliveryDate.after(addonEndDate)) {

            // Remove addon and reset the free addons if the addon kind is not optional
            order.removeAddon(addonKind)
            order.product?.let {
                if (!it.isOptionalAddonKind(addonKind)) {
                    // Free addons are reset only when the product treats this kind as required.
                    order.setFreeAddons()
                }
            }

            // The message is filled with the addon name and the day and month of its end date.
            val msg = String.format(getString(R.string.delivery_we_change), addon.name, Utils.dayMonthStringFromDate(addonEndDate))
            Utils.createDialog(AlertDialog.Builder(this)
                    .setTitle(addon.name)
                    .setMessage(msg)
                    .setNegativeButton(getString(R.string.dialog_ok)) { dialogInterface, _ ->
                        dialogInterface.dismiss()
                    }).show()
            // Tracked with the same title and message the user sees.
            viewModel.trackErrorMessageThrown(
                title = addon.name,
                message = msg
            )
            return true
        }
        return false
    }

    /**
     * Hides the progress dialog that bouquetClicked showed before it found the null country.
     */
    private fun handleNullShippingCountryId() {
        BWProgressDialog.hide()

        // The country id logged comes from the product, not the recipient whose value was null.
        // Null values appear as the text "null".
        val keysAsMap = hashMapOf<String, String?>().apply {
            put("product_id", order.product?.id.toString())
            put("shipping_country_code", BWPreferences.getShippingCountryCode())
            put("shipping_country_id", order.product?.shippingCountryId.toString())
        }
        // Sent to Crashlytics as a log line, not as a recorded exception.
        FirebaseCrashlytics.getInstance().log(keysAsMap.toString())

        // With no product, nothing is shown to the user after logging.
        order.product?.let { product ->
            val error = NullShippingCountryException(product.id, product.name)
            val fragmentManager = supportFragmentManager
            handleNullObjectReference(this, fragmentManager, error)
        }
    }

    companion object {

        /**
         * Request codes for the legacy startActivityForResult calls; onActivityResult matches on
         * them.
         */
        private const val ACTIVITY_RECIPIENT = 1
        private const val ACTIVITY_FUTURE_PRODUCTS = 2

        private const val EXTRA_ORDER_ID = "EXTRA_ORDER_ID"

        @JvmStatic
        fun createIntent(context: Context?, order: BasketOrder): Intent {
            val intent = Intent(context, ReviewOrderDetailsActivity::class.java)
            intent.putExtra(EXTRA_ORDER_ID, order.localId)
            return intent
        }
    }
}

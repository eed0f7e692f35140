/*
 * Runs the checkout basket screen. It lists the orders held in the shared Basket object, lets the
 * user choose credit use, card saving and newsletter sign-up, and starts payment. onCreate wires
 * the views and launch options. Each emitted view state redraws the price footer, and each
 * onResume fetches the purchase state and then calls refresh() to redraw the list and banners from
 * Basket. Payments start from the API, the payment library in onActivityResult, or Google Pay, and
 * every purchase result ends in onPurchaseResponse. That method handles cutoff errors by offering
 * a new delivery date, shows other errors, or records newsletter consent and opens the success
 * screen.
 */
package com.ralnoria.ui.basket

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Paint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.text.HtmlCompat
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.RecyclerView
import com.android.volley.toolbox.NetworkImageView
import com.ralnoria.R
import com.ralnoria.api.APIClient
import com.ralnoria.common.BWGoogleAnalytics
import com.ralnoria.common.BWPreferences
import com.ralnoria.common.GlobalDialog
import com.ralnoria.common.OkDialog
import com.ralnoria.common.RequestManager
import com.ralnoria.common.User
import com.ralnoria.common.Utils
import com.ralnoria.common.hiltStatic
import com.ralnoria.common.iams.notificationmodal.model.NotificationModalEnabled
import com.ralnoria.common.parse
import com.ralnoria.model.Basket
import com.ralnoria.model.BasketOrder
import com.ralnoria.model.Card
import com.ralnoria.model.DataManager
import com.ralnoria.model.DeliveryDateManager
import com.ralnoria.model.EDuration
import com.ralnoria.models.PendingPurchaseScreen
import com.ralnoria.preferences.model.EmailPreference
import com.ralnoria.presentation.auth.SignActivity
import com.ralnoria.presentation.libraries.payment.model.GooglePayResult
import com.ralnoria.presentation.orders.deliverydate.PickDeliveryDateActivity
import com.ralnoria.presentation.orders.success.OrderSuccessActivity2
import com.ralnoria.presentation.utils.ViewWindowInsetSide
import com.ralnoria.presentation.utils.applyWindowInsets
import com.ralnoria.ui.MainActivity
import com.ralnoria.ui.custom.BWProgressDialog
import com.ralnoria.ui.pay.FutureProductsActivity
import com.ralnoria.ui.pay.cards.CardsActivity
import com.ralnoria.ui.pay.orderdetails.ReviewOrderDetailsActivity
import com.ralnoria.ui.pay.subscription.card.details.CardDetailsViewModel
import com.ralnoria.ui.products.ProductsFragment
import com.ralnoria.util.extension.configureSubscriptionDescription
import com.ralnoria.util.extension.setupCardBanner
import com.ralnoria.util.extension.setupCheckoutFooter
import com.ralnoria.util.extension.setupGiftVoucherBanner
import com.ralnoria.utils.toDate
import com.alnovo.ui.interoperability.OasysPrimaryButtonView
import com.alnovo.ui.interoperability.OasysTertiaryButtonView
import dagger.hilt.android.AndroidEntryPoint
import java.time.LocalDate
import java.util.Date
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collectLatest
import timber.log.Timber

/**
 * Orders, card, save-card and newsletter choices live in the Basket singleton. Fields here only
 * cache views and launch options, so screens started from here share the same basket state.
 */
@AndroidEntryPoint
@NotificationModalEnabled
class BasketActivity : Hilt_BasketActivity() {

    /**
     * Created on first use when onCreate attaches it to the list. refresh() reuses the same
     * instance for every redraw.
     */
    private val ordersAdapter by lazy { OrdersAdapter() }
    /**
     * Set only by the skip-last-order launch: it holds the order taken out of Basket so that
     * onBackPressed can put it back.
     */
    private var lastOrder: BasketOrder? = null
    /**
     * Set from EXTRA_DELETE_LAST_ORDER. When true, back first deletes Basket's last order through
     * APIClient.
     */
    private var deleteLastOrderOnBack: Boolean = false

    /**
     * Looked up with findViewById and nullable. refresh() and onBackPressed check them before use.
     */
    private var emptyView: View? = null
    private var saveCardView: View? = null
    private var saveCardBox: ImageView? = null
    /**
     * Stays null unless the newsletter option is shown. onPurchaseResponse uses that to decide
     * whether to register the email choice.
     */
    private var newsletterBox: ImageView? = null

    /**
     * Assigned in registerLaunchers, which onCreate calls first, because activity result launchers
     * must be registered before the activity starts.
     */
    private lateinit var openDeliveryDatePicker: ActivityResultLauncher<Intent>
    private val cardDetailsViewModel: CardDetailsViewModel by viewModels()
    private val viewModel: BasketViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Runs before the early return below, so the launcher exists on every path.
        registerLaunchers()

        // Without a shipping country nothing is built: the method returns before setContentView,
        // so every view field stays null.
        if (BWPreferences.getShippingCountry() == null) {
            // No shipping country set yet: restore the main screen instead
            Utils.restoreMainActivity(this)
            return
        }
        viewModel.fetchFeatureFlags()
        setContentView(R.layout.activity_basket)

        // The two extras are read in priority order. If both are true, only the delete behaviour
        // applies.
        if (intent.getBooleanExtra(EXTRA_DELETE_LAST_ORDER, false)) {
            deleteLastOrderOnBack = true
        } else if (intent.getBooleanExtra(EXTRA_SKIP_LAST_ORDER, false)) {
            // Takes the last order out of Basket, so the list and prices exclude it until back
            // re-adds it.
            lastOrder = Basket.getLastOrder()
            Basket.removeLastOrder()
            viewModel.setMultiorderVisibility(false)
        }

        val card = Basket.card
        // Google Pay is prepared only when the basket's card is already a Google Pay card. The
        // footer then routes its pay action through setupFooter.
        if (card != null && card.isGooglePay()) {
            viewModel.displayGooglePay()
            setupGooglePay()
        }

        emptyView = findViewById(R.id.empty_lyt)
        saveCardView = findViewById(R.id.save_card_lyt)
        // A tap flips the box, mirrors the state onto its row for styling, and stores it in
        // Basket.saveCard, which refresh() reads back later.
        saveCardBox = findViewById<ImageView?>(R.id.save_card_check)?.apply {
            setOnClickListener { view ->
                saveCardBox?.let {
                    it.setSelected(!it.isSelected())
                }
                saveCardView?.isSelected = saveCardBox?.isSelected ?: false
                Basket.saveCard = saveCardBox?.isSelected ?: false
            }
        }
        findViewById<OasysPrimaryButtonView>(R.id.empty_lyt_continue_shopping_bttn)!!.setOnClickListener { continueClicked() }

        // saving the card may be enforced
        if (cardDetailsViewModel.shouldEnforceSavingCard) {
            findViewById<TextView?>(R.id.save_card_description)?.text = getString(R.string.subs_enforced_card_saving)
            saveCardBox?.let {
                it.setEnabled(false)
                it.isSelected = true
                saveCardView?.isSelected = true
            }
        }


        // setup credit row
        viewModel.setMultiorderVisibility(true)
        val creditLyt = findViewById<View>(R.id.credit_lyt)!!
        // Guests get 0, so the credit row is hidden for them.
        val credit = if (User.isLoggedIn()) User.getInstance().getCredit() else 0f
        if (credit > 0) {
            creditLyt.visibility = View.VISIBLE
            // Only the formatted amount is wrapped in bold HTML, so just the amount shows bold in
            // the label.
            findViewById<TextView>(R.id.credit_lbl)?.text = HtmlCompat.fromHtml(
                    getString(R.string.basket_use_credit, "<b>${viewModel.formatPrice(credit)}</b>"), HtmlCompat.FROM_HTML_MODE_LEGACY
            )
            val creditCheck = findViewById<ImageView>(R.id.credit_check)!!.apply {
                // The box starts from the stored credit preference, not from the basket.
                this.isSelected = BWPreferences.useCredit()
            }
            creditLyt.isSelected = creditCheck.isSelected
            // The selection flips first. Turning credit on while a non-combinable discount code is
            // stored asks the user to choose one of the two. Otherwise the preference is saved and
            // the purchase repriced.
            creditCheck.setOnClickListener { view ->
                view.isSelected = !view.isSelected
                // Example: a stored code that is not combinable plus a tap that ticks credit shows
                // the dialog. Unticking never shows it.
                if (view.isSelected && !Utils.isEmpty(BWPreferences.getDiscountCode()) && !BWPreferences.isDiscountCombinable()) {
                    val inflater = getSystemService(LAYOUT_INFLATER_SERVICE) as LayoutInflater
                    val dialogView = inflater.inflate(R.layout.dialog_tall, null)
                    // The shared tall dialog layout is used with two buttons; the third button and
                    // its border are hidden.
                    dialogView.findViewById<View>(R.id.bttn_2)!!.visibility = View.GONE
                    dialogView.findViewById<View>(R.id.border_1)!!.visibility = View.GONE
                    // Not cancelable, so the user must choose credit or discount.
                    val dialog = Utils.createDialog(AlertDialog.Builder(this)
                            .setTitle(getString(R.string.cards_applied_discount_title))
                            .setMessage(getString(R.string.cards_discount_or_credit))
                            .setView(dialogView)
                            .setCancelable(false))
                    dialog.show()

                    val bttn1 = dialogView.findViewById<TextView>(R.id.bttn_0)!!.apply {
                        text = getString(R.string.cards_use_credit)
                    }
                    bttn1.setOnClickListener {
                        dialog?.dismiss()
                        BWProgressDialog.show(this)
                        // Steps are chained by callbacks: the code is removed, then credit is
                        // saved, then the purchase is repriced, then the screen redraws, so the
                        // repricing sees both changes.
                        viewModel.removeDiscountCode {
                            BWPreferences.setUseCredit(true)
                            viewModel.refreshPurchase {
                                refresh()
                                BWProgressDialog.hide()
                            }
                        }
                    }
                    val bttn2 = dialogView.findViewById<TextView>(R.id.bttn_1)!!.apply {
                        text = getString(R.string.cards_use_discount)
                    }
                    // Keeping the discount only unticks the credit box. The stored credit
                    // preference is left unchanged.
                    bttn2.setOnClickListener {
                        dialog?.dismiss()
                        creditCheck?.isSelected = false
                    }
                } else {
                    BWProgressDialog.show(this)
                    // Saving happens before refreshPurchase so that the repricing uses the new
                    // choice.
                    BWPreferences.setUseCredit(creditCheck.isSelected)
                    viewModel.refreshPurchase {
                        refresh()
                        BWProgressDialog.hide()
                    }
                }
                creditLyt.isSelected = view.isSelected
            }
        } else {
            creditLyt.visibility = View.GONE
        }

        // setup newsletter sign up option
        var showNewsletterOption = BWPreferences.mShowCheckoutNewsletter
        val softAcceptanceOptInCopyView = findViewById<ComposeView>(R.id.softAcceptanceOptInCopyView)!!

        // The ComposeView gets its content only when the checkout-terms flag is on.
        if (BWPreferences.mShowCheckoutTerms) {
            setSoftAcceptanceOptInContent(softAcceptanceOptInCopyView)
        }

        // Newsletter should only display if the global preference is enabled AND the user
        // does not have opt-in set to on already
        if (showNewsletterOption) {
            // An emailPref of 0 or below counts as not opted in. Example: a value of 1 hides the
            // option.
            showNewsletterOption = if (User.isLoggedIn()) {
                User.getInstance().emailPref <= 0
            } else {
                Basket.guestUserEmailPref <= 0
            }
        }

        val newsletterLayout = findViewById<View>(R.id.newsletter_layout)
        if (showNewsletterOption) {
            newsletterBox = findViewById(R.id.newsletter_check)
            // Starts from Basket.newsletterSignUp. The country's preselection below replaces it
            // whenever the device country is found.
            newsletterBox?.isSelected = Basket.newsletterSignUp
            // The country is looked up by the device country id, not by the shipping country.
            val userCountry = DataManager.getInstance().getCountry(Utils.getDeviceCountryId())?.userCountry
            if (userCountry != null) {
                newsletterBox?.isSelected = userCountry.isNewsletterPreselected
            }
            newsletterLayout?.isSelected = newsletterBox?.isSelected ?: false
            // Each tap updates the row styling and Basket's sign-up flag together.
            newsletterBox?.setOnClickListener {
                it.isSelected = !it.isSelected
                newsletterLayout?.isSelected = it.isSelected
                Basket.signUpToNewsletter(it.isSelected)
            }
        } else {
            // Both newsletter rows are hidden and newsletterBox stays null, so no email
            // registration happens after purchase.
            newsletterLayout?.visibility = View.GONE
            findViewById<View>(R.id.policy_newsletter_layout)!!.visibility = View.GONE
        }

        // setup orders view
        findViewById<RecyclerView>(R.id.orders_rec)!!.also {
            it.adapter = ordersAdapter
            // Vertical scrolling is turned off for the order list.
            it.layoutManager = NonScrollingLinearLayoutManager(this)
        }

        for (order in Basket.getOrders()) {
            viewModel.trackOrderPayment(order)
        }

        // Hook up the states
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.viewState.collectLatest { viewState -> updateFromState(viewState) }
            }
        }

        viewModel.trackPayment()

        applyWindowInsets(
            ViewWindowInsetSide.TOP
        )
    }

    /**
     * Only the footer depends on the view state. The list and banners are redrawn by refresh().
     */
    private fun updateFromState(viewState: BasketViewModel.BasketViewState) {
        setupFooter(viewState)
    }

    private fun setupFooter(viewState: BasketViewModel.BasketViewState) {
        // Rebuilt on every state. The pay action is the view model's Google Pay card selection
        // when footerState.displayGooglePay is set, otherwise payClicked.
        findViewById<ComposeView>(R.id.price_footer)!!.setupCheckoutFooter(
            viewState = viewState.footerState,
            onPayClicked = if (viewState.footerState.displayGooglePay) viewModel::selectGooglePayCard else ::payClicked,
            onMultiOrderClicked = ::anotherClicked,
        )
    }

    private fun setSoftAcceptanceOptInContent(softAcceptanceOptInCopyView: ComposeView) {
        softAcceptanceOptInCopyView.apply {
            // The composition is disposed when the view tree's lifecycle is destroyed.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent(ComposableSingletonsBasketActivityKt.lambda_2)
        }
    }

    private fun setupGooglePay() {
        viewModel.setupGooglePay(
            activity = this,
            onGooglePayReady = { isVerified ->
                if (isVerified.not()) {
                    // An unverified Google Pay setup shows an error dialog whose button navigates
                    // back.
                    GlobalDialog.show(supportFragmentManager,
                        onButtonCallback = { _, _ -> onBackPressedDispatcher.onBackPressed() }
                    )
                }
            },
            onGooglePayResult = {
                when (it) {
                    is GooglePayResult.Completed -> {
                        // The card is stored in Basket before payClicked, so the card check there
                        // passes and the submission uses it.
                        Basket.card = Card.createGooglePay(it.paymentMethodId)
                        payClicked()
                    }
                    // A cancelled Google Pay sheet leaves the screen unchanged.
                    GooglePayResult.Canceled -> {}
                    is GooglePayResult.Failed -> {
                        GlobalDialog.show(supportFragmentManager)
                    }
                }
            }
        )
    }

    /**
     * Sets up ActivityResult launchers that our activity has classes registered.
     */
    private fun registerLaunchers() {
        // Handles the delivery date picker result. Results without data are ignored.
        openDeliveryDatePicker = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) {
            if (it.data == null) {
                return@registerForActivityResult
            }

            // getIntExtra yields -1 when the shipping option extra is missing.
            var shippOptId: Int? = it.data?.getIntExtra("EXTRA_SHIPP_OPT_ID", -1)

            // Only a LocalDate extra is converted. A missing or differently typed value gives a
            // null date.
            var date: Date? = (it.data?.getSerializableExtra("EXTRA_DATE") as? LocalDate)
                ?.toDate()

            // Update the shipping option before the delivery date
            it.data?.getStringExtra("EXTRA_ORDER_LOCAL_ID")?.let{ orderId ->
                if (shippOptId != null) {
                    viewModel.updateShippingOptionOnOrder(orderId, shippOptId, date)
                }
                viewModel.updateDeliveryDateOnOrder(orderId, date)
            }
        }
    }

    override fun onResume() {
        super.onResume()

        Timber.d("Setting basket as last visited screen")
        // Marks the basket as the screen to resume a pending purchase at.
        Basket.lastVisitedScreenScreen = PendingPurchaseScreen.BASKET

        // refresh() runs only in the callback, after the purchase state has been fetched, so each
        // return to the foreground redraws from fetched data.
        viewModel.fetchPurchaseState { refresh() }

        // Cleared right after the fetch is requested, not when it completes.
        Basket.resumingPendingOrder = false

        viewModel.trackViewBasket()
    }

    private fun refresh() {
        // onBackPressed reads this visibility to detect an empty basket.
        emptyView?.visibility = if (Basket.isEmpty()) View.VISIBLE else View.GONE
        ordersAdapter.setData(Basket.getOrders())

        refreshGiftVoucherBanner()
        refreshCardBanner()

        if (saveCardView != null) {
            val card = Basket.card
            // The save-card row shows only for a temporary PayPal card with a logged-in user.
            // Example: a guest with a temporary PayPal card sees no row.
            val visible = card?.isTemporary() == true && User.isLoggedIn() && card?.isPaypal() == true
            if (visible) {
                // When shown, the box and row are restored from Basket.saveCard so the state
                // survives redraws.
                saveCardBox?.isSelected = Basket.saveCard
                saveCardView?.isSelected = Basket.saveCard
            }
            saveCardView?.visibility = if (visible) View.VISIBLE else View.GONE
        }

        // Prices are recomputed last, after the list and banners.
        viewModel.refreshPrices()
    }

    private fun refreshGiftVoucherBanner() {
        val vouchers = Basket.giftVouchers
        val banner = findViewById<ComposeView>(R.id.gift_voucher_basket_banner)!!

        if (vouchers.isNotEmpty()) {
            // One formatted balance per voucher. Tapping the banner opens card editing, just like
            // the card banner.
            val formattedVouchers = vouchers.map { viewModel.formatPrice(it.balance) }
            banner.setupGiftVoucherBanner(formattedVouchers) {
                cardClicked()
            }

            banner.isVisible = true
        } else {
            banner.isVisible = false
        }
    }

    private fun refreshCardBanner() {
        val card = Basket.card
        val banner = findViewById<ComposeView>(R.id.card_banner)!!

        if (card != null) {
            banner.setupCardBanner(
                imageId = card.imageResource?.toInt(),
                content = card.getDisplayNumber(this).orEmpty(),
            ) {
                cardClicked()
            }
            banner.isVisible = true
        } else {
            banner.isVisible = false
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // The payment library gets the first chance at the result. Its callback either reports the
        // error or continues the purchase with the returned id, and both paths end in
        // onPurchaseResponse.
        val handled = hiltStatic().providePaymentLibrary().onPaymentResult(
            requestCode = requestCode,
            data = data,
        ) { error, purchaseId ->
            if (error != null) {
                onPurchaseResponse(error)
            } else {
                APIClient.getInstance().continuePurchase(Basket, purchaseId as String) { error, _ ->
                    onPurchaseResponse(error)
                }
            }
        }

        if (handled) return

        when (requestCode) {
            // For this request code, only an OK result with no data continues the purchase; every
            // other result is ignored.
            50000 -> {
                if (resultCode == Activity.RESULT_OK && data == null) {
                    APIClient.getInstance().continuePurchase(Basket, "") { error, _ ->
                        onPurchaseResponse(error)
                    }
                }
            }
        }
    }

    override fun onBackPressed() {
        // Back is checked in order: an empty basket goes home, then a skipped order is restored,
        // then the last order is deleted, then default back runs.
        if (emptyView != null && emptyView?.visibility == View.VISIBLE) {
            continueClicked()
        } else if (lastOrder != null) {
            // Puts back the order removed in onCreate and reprices. Back navigation happens only
            // inside the callbacks, after the progress dialog is hidden.
            Basket.addOrder(lastOrder!!)

            BWProgressDialog.show(this)
            Basket.updatePricings { _, _ ->
                // Refresh the last order's addons before going back
                if (lastOrder != null && !lastOrder!!.hasAddons()) {
                    APIClient.getInstance().getAddons(
                            lastOrder?.product, lastOrder?.deliveryDate, Basket.isFirstOrder(lastOrder), BWPreferences.getShippingCountryId(), lastOrder?.addonIds
                    ) { data, e ->
                        BWProgressDialog.hide()
                        super.onBackPressed()
                    }
                } else {
                    BWProgressDialog.hide()
                    super.onBackPressed()
                }
            }
        } else if (deleteLastOrderOnBack) {
            BWProgressDialog.show(this)
            // Back proceeds once the delete call returns, whatever its outcome.
            APIClient.getInstance().deleteOrder(Basket, Basket.getLastOrder()) { _, _ ->
                BWProgressDialog.hide()
                super.onBackPressed()
            }
        } else {
            super.onBackPressed()
        }
    }

    /**
     * Requires at least one order with a product, or the !! throws. The event label has the form
     * "id<productId> p<carouselPosition>".
     */
    fun cardClicked() {
        val product = Basket.getLastOrder()!!.product

        val positionStr = String.format("id%s p%d", product!!.id.toString(), BWGoogleAnalytics.carouselPosition)
        BWGoogleAnalytics.trackEvent(positionStr, "checkoutEditCardButtonTapped")

        startActivity(CardsActivity.intentEditBasket(this))
        // The basket is finished, so it leaves the back stack when card editing opens.
        finish()
    }

    fun anotherClicked() {
        viewModel.trackSendAnother()
        startActivity(FutureProductsActivity.intentAnotherOrder(this, false))
    }

    private fun continueClicked() {
        // The basket is cleared and the product list forced to reload. CLEAR_TOP then closes the
        // activities above an existing MainActivity, this one included.
        Basket.clear()
        ProductsFragment.dateOfLastRefresh = null
        ProductsFragment.mForceRefresh = true

        val intent = Intent(this, MainActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        startActivity(intent)
    }

    private fun redirectToSignInScreen() {
        // prompt login for user to continue purchase
        val intent = SignActivity.createCheckoutIntent(this)
        startActivity(intent)
    }

    private fun redirectToPaymentOptionsScreen(guestUser: Boolean) {
        val intent = when {
            // Guests get the checkout-login variant of the cards screen; logged-in users get the
            // plain one.
            guestUser -> CardsActivity.intentFromLoginOnCheckout(this)
            else -> Intent(this, CardsActivity::class.java)
        }
        startActivity(intent)
    }

    /**
     * Checks run in order: a disabled button is ignored, then a buyer is required, then a card is
     * required only when something is due. Example: a basket total of 0 with no card goes on to
     * submit.
     */
    fun payClicked() {
        // Ignore clicks while the pay button is disabled
        if (!viewModel.viewState.value.footerState.nextEnabled) {
            return
        }

        viewModel.trackPaymentButtonClicked()

        // if user is not logged in, then they can't buy
        if (!User.isLoggedIn() && !Basket.hasGuestUser()) {
            redirectToSignInScreen()
            return
        }

        // check if there is no card added, in which case redirect to payment options screen
        // as long as there is something to pay
        if (Basket.card == null && Basket.getTotalPrice() > 0) {
            redirectToPaymentOptionsScreen(Basket.hasGuestUser())
            return
        }

        // The button is disabled to block repeat submissions. It is re-enabled in the submission
        // callback and on each error path.
        viewModel.setPayEnabled(false)

        val productName = Basket.analyticsLabel
        BWGoogleAnalytics.trackEvent(productName, "checkoutClickPay")

        BWProgressDialog.show(this)

        // The order is submitted only after the price checksum flag check calls back.
        viewModel.checkPriceChecksumFeatureFlag {
            val apiClient = APIClient.getInstance()
            apiClient.submitOrderAndPurchase(Basket, this) { error: Exception?, _: Any? ->
                viewModel.setPayEnabled(true)
                onPurchaseResponse(error)
            }
        }
    }

    /**
     * Records the result first. A cutoff error is routed to the handler passed to isCutoffError;
     * any other error shows a dialog built from the parsed error.
     */
    private fun onPurchaseResponse(orderError: Exception?) {
        viewModel.trackPurchaseResult(isSuccessful = orderError == null)

        if (orderError != null) {
            Timber.e(orderError, "Purchase error")
            if (!Utils.isCutoffError(orderError) { _, o ->
                        val order = if (Basket.ordersSize > 1) {
                            Basket.getOrder((o as? Int ?: return@isCutoffError))
                        } else {
                            Basket.getLastOrder()
                        } ?: return@isCutoffError

                        // Available dates for that order's country, postcode and product, as of
                        // server time, are fetched before the cutoff alert is shown.
                        APIClient.getInstance().getDates(
                                BWPreferences.getShippingCountryId(), DeliveryDateManager.getInstance().serverNowTime(), order.recipient.postcode, order.product!!.id.toInt()) { datesError, _ ->
                            viewModel.setPayEnabled(true)

                            BWProgressDialog.hide()

                            if (datesError != null) {
                                OkDialog.show(datesError, supportFragmentManager)
                            } else {
                                Utils.showCutoffAlert(order, orderError, this) { _, date ->
                                    if (date == null) {
                                        dateClicked(null, order)
                                    } else {
                                        order.deliveryDate = date as Date?
                                        payClicked()
                                    }
                                }
                            }
                        }
                    }) {
                viewModel.setPayEnabled(true)

                BWProgressDialog.hide()
                // The parsed error gives the dialog title, message and a code checked when the
                // button is pressed.
                val (title, message, code) = orderError.parse()
                GlobalDialog.show(supportFragmentManager,
                    title,
                    message,
                    isCancelable = false,
                    onButtonCallback = { _, _ ->
                        // If the basket price does not match the final price the basket is cleared
                        // and the user is sent back to the home screen to repeat checkout.
                        if (code == "PRICE_CHECKSUM_ERROR") {
                            Basket.clear()
                            Utils.restoreMainActivity(this)
                        }
                    })
            }
        } else {
            // On success, each order and the whole purchase are tracked before newsletter
            // handling.
            for (order in Basket.getOrders()) {
                viewModel.trackOrderConfirmation(order)
            }
            viewModel.trackPurchaseConfirmation()

            val gdprLocation = getString(R.string.gdpr_location_checkout_basket_review)
            var gdpreConsentCheckbox = ""

            val userCountry = DataManager.getInstance().getCountry(Utils.getDeviceCountryId())?.userCountry
            if (userCountry != null) {
                // The consent label follows the country's preselection, not the box state. It
                // stays empty when the device country is unknown.
                gdpreConsentCheckbox = if (userCountry.isNewsletterPreselected) getString(R.string.gdpr_consent_checkbox_is_selected)
                else getString(R.string.gdpr_consent_checkbox_not_selected)
            }
            val registerPageLocation = getString(R.string.order_review_sign_up_newsletter)

            if (newsletterBox != null) {
                // A ticked box maps to the view model's opt-in preference code, an unticked one to
                // the unsubscribe code.
                var updatedOptInState = if (newsletterBox?.isSelected == true) viewModel.fetchOptInEmailPreference().code else EmailPreference.UNSUBSCRIBE.code

                // Guests are always registered. Logged-in users are registered only when the code
                // differs from their stored emailPref, which is updated first.
                if (!User.isLoggedIn() || updatedOptInState != User.getInstance().emailPref) {
                    var email: String? = ""
                    if (User.isLoggedIn()) {
                        User.getInstance().setmEmailPref(updatedOptInState)
                        email = User.getInstance().email
                    } else {
                        email = Basket.guestUserEmail
                    }
                    APIClient.getInstance().registerEmail(email, updatedOptInState, gdpreConsentCheckbox, gdprLocation, registerPageLocation, null)
                }
            }

            // Cleanup runs before the success screen: the button is re-enabled, the progress
            // dialog hidden, the credit alert flag cleared, the orders cleared, the discount code
            // dropped and the products list forced to refresh.
            viewModel.setPayEnabled(true)

            BWProgressDialog.hide()
            BWPreferences.removeShowedCreditAlert()
            viewModel.clearOrders()
            BWPreferences.setDiscountCode(null)
            ProductsFragment.mForceRefresh = true
            startActivity(Intent(this, OrderSuccessActivity2::class.java))
        }
    }

    /**
     * The picker result comes back through the launcher set up in registerLaunchers.
     */
    private fun dateClicked(view: View?, order: BasketOrder) {
        val positionStr = String.format("id%s p%d", order.product?.id.toString(), BWGoogleAnalytics.carouselPosition)
        BWGoogleAnalytics.trackEvent(positionStr, "checkoutEditDeliveryDateButtonTapped")

        openDeliveryDatePicker.launch(PickDeliveryDateActivity.newInstance(this, order))
    }

    /**
     * An inner class, so cells can reach the activity's viewModel for formatting and gift card
     * checks.
     */
    private inner class OrdersAdapter : RecyclerView.Adapter<OrdersAdapter.Cell>() {

        private val data = ArrayList<BasketOrder>()

        override fun getItemCount(): Int = data.size

        /**
         * The layout id doubles as the view type, so onCreateViewHolder inflates it directly.
         * Example: two orders give two small cells, one order gives a full cell.
         */
        override fun getItemViewType(position: Int): Int = if (data.size > 1) R.layout.cell_order_small else R.layout.cell_order_full

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Cell {
            val view = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
            return Cell(view)
        }

        override fun onBindViewHolder(holder: Cell, position: Int) {
            holder.setData(data[position])
        }

        /**
         * The rows are copied into the adapter's own list and everything is rebound. The view type
         * depends on the count, so every cell may change.
         */
        fun setData(data: Iterable<BasketOrder>) {
            this.data.clear()
            this.data.addAll(data)
            notifyDataSetChanged()
        }

        /**
         * Views are looked up once per holder. Any of them may be null, because the small and full
         * layouts hold different views.
         */
        inner class Cell(itemView: View) : RecyclerView.ViewHolder(itemView) {

            private var imageView: NetworkImageView? = null
            private var bundleImg: ImageView? = null
            private var bouquetLbl: TextView? = null
            private var addonLbl: TextView? = null

            private var dateLbl: TextView? = null
            private var recipientLbl: TextView? = null
            private var orgPriceLbl: TextView? = null
            private var finalPriceLbl: TextView? = null
            private var cardLyt: RelativeLayout? = null
            private var cardView: View? = null
            private var giftCardLayout: RelativeLayout? = null
            private var cardEmptyView: View? = null
            private var messageLbl: TextView? = null
            private var giftCardLbl: TextView? = null
            private var cardImg: NetworkImageView? = null
            private var subsDiscountDescription: TextView? = null
            private var editBtn: OasysTertiaryButtonView? = null

            private var data: BasketOrder? = null

            init {
                imageView = itemView.findViewById(R.id.image)
                bundleImg = itemView.findViewById(R.id.bundle_img)
                bouquetLbl = itemView.findViewById(R.id.name_lbl)
                addonLbl = itemView.findViewById(R.id.addon_lbl)
                dateLbl = itemView.findViewById(R.id.date_lbl)
                recipientLbl = itemView.findViewById(R.id.recipient_lbl)
                orgPriceLbl = itemView.findViewById<TextView?>(R.id.price_strike_lbl)?.apply {
                    // The strike-through is set once here, since holders are reused across binds.
                    paintFlags = paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                }
                finalPriceLbl = itemView.findViewById(R.id.price_lbl)
                cardLyt = itemView.findViewById(R.id.card_lyt)
                cardView = itemView.findViewById(R.id.gift_card_lyt)
                giftCardLayout = itemView.findViewById(R.id.gift_voucher_banner)
                cardEmptyView = itemView.findViewById(R.id.gift_card_empty_lyt)
                messageLbl = itemView.findViewById(R.id.message_lbl)
                giftCardLbl = itemView.findViewById(R.id.message_header)
                cardImg = itemView.findViewById(R.id.gift_card_img)
                subsDiscountDescription = itemView.findViewById(R.id.subs_discount_description)
                editBtn = itemView.findViewById(R.id.edit_bttn)

                // The cell and its edit button both open the bound order's details. Before the
                // first bind, data is null and a tap does nothing.
                itemView.setOnClickListener {
                    data?.let {
                        itemView.context.startActivity(ReviewOrderDetailsActivity.createIntent(itemView.context, it))
                    }
                }
                editBtn?.setOnClickListener {
                    data?.let {
                        itemView.context.startActivity(ReviewOrderDetailsActivity.createIntent(itemView.context, it))
                    }
                }

            }

            /**
             * Every field is reset on each bind, because holders are recycled between orders.
             */
            fun setData(data: BasketOrder) {
                this.data = data

                val thumbSize = itemView.context.resources.getDimension(R.dimen.thumb_image_size).toInt()
                imageView?.setImageUrl(Utils.imageUrl(thumbSize, data.productThumbUrl), RequestManager.getInstance().imageLoader)

                bundleImg?.visibility = View.VISIBLE
                // The order's duration is matched against the delivery counts of the 12, 6 and 3
                // month durations. Any other value hides the badge, and the else branch still
                // returns a drawable to complete the expression.
                bundleImg?.setImageResource(
                    when (data.duration) {
                        EDuration.MONTHLY_12.deliveryCount?.toInt() -> R.drawable.bundlecount_12
                        EDuration.MONTHLY_6.deliveryCount?.toInt() -> R.drawable.bundlecount_6
                        EDuration.MONTHLY_3.deliveryCount?.toInt() -> R.drawable.bundlecount_3
                        else -> {
                            bundleImg?.visibility = View.GONE
                            R.drawable.bundlecount_12
                        }
                    }
                )

                bouquetLbl?.text = data.product?.name

                val addons = data.addons
                if (addons.isEmpty()) {
                    addonLbl?.text = null
                } else {
                    // Addons are joined one per line, each formatted with basket_with_addon.
                    var txt = ""
                    for (addon in addons) {
                        if (txt.isNotEmpty()) {
                            txt += "\n"
                        }
                        txt += itemView.context.getString(R.string.basket_with_addon, addon.name)
                    }
                    addonLbl?.text = txt
                }

                // Gift card fields are bound only when the view model reports a gift card for this
                // order.
                val showGiftCard = viewModel.hasGiftCard(data)
                if (showGiftCard) setGiftCard(data)
                giftCardLayout?.visibility = if (showGiftCard) View.VISIBLE else View.GONE

                dateLbl?.text = Utils.fullStringFromDate(data.deliveryDate)
                // Full cells show the name with the full address; small cells show the name only.
                recipientLbl?.text = if (itemViewType == R.layout.cell_order_full) data.recipient.nameFullAddress else data.recipient.name

                // Cleared before the price cases so that a recycled cell does not keep an earlier
                // strike-through or red colour.
                orgPriceLbl?.visibility = View.GONE
                finalPriceLbl?.setTextColor(itemView.context.resources.getColor(R.color.black_text))

                val price = data.getTotalPrice()
                val orgPrice = data.getOriginalTotalPrice()
                // A zero price skips the strike-through even when the original price differs.
                if (price == 0.0) {
                    finalPriceLbl?.text = itemView.getContext().getString(R.string.basket_free)
                } else if (price != orgPrice) {
                    orgPriceLbl?.visibility = View.VISIBLE
                    orgPriceLbl?.text = viewModel.formatPrice(orgPrice)
                    finalPriceLbl?.setTextColor(itemView.context.resources.getColor(R.color.red_text))
                }
                finalPriceLbl?.text = viewModel.formatPrice(price)
                subsDiscountDescription?.let {
                    it.configureSubscriptionDescription(data)
                }
            }

            fun setGiftCard(data: BasketOrder) {
                val orderShippingOption = data.shippingOption

                // With no shipping option, the message, card and header visibility stays as it
                // was.
                if (orderShippingOption != null) {
                    messageLbl?.visibility = if (orderShippingOption.shouldShowGiftCardFields()) View.VISIBLE else View.GONE
                    cardLyt?.visibility = if (orderShippingOption.shouldShowGiftCardFields()) View.VISIBLE else View.GONE
                    giftCardLbl?.visibility = if (orderShippingOption.shouldShowGiftCardFields()) View.VISIBLE else View.GONE
                }

                if (cardView != null) {
                    if (viewModel.hasGiftCard(data)) {
                        val giftCardImage = viewModel.getGiftCardImageUrl(data)
                        // A null image URL leaves the card views' visibility unchanged.
                        if (giftCardImage != null) {
                            cardView?.visibility = View.VISIBLE
                            cardEmptyView?.visibility = View.GONE
                            val thumbSize = itemView.context.resources.getDimension(R.dimen.gift_card_thumb_width).toInt()
                            cardImg?.setImageUrl(Utils.imageUrl(thumbSize, 0, giftCardImage), RequestManager.getInstance().imageLoader)
                        }
                    } else {
                        cardView?.visibility = View.GONE
                        cardEmptyView?.visibility = View.VISIBLE
                    }
                }

                // An empty gift message counts as missing and shows the no-message text.
                val msg = if (Utils.isEmpty(data.giftMessage)) null else data.giftMessage
                messageLbl?.text = msg ?: itemView.context.getString(R.string.basket_no_message)
            }
        }
    }

    companion object {

        /**
         * These keys are private, so launch options are set only through the two factory methods
         * below.
         */
        private const val EXTRA_DELETE_LAST_ORDER = "EXTRA_DELETE_LAST_ORDER"
        private const val EXTRA_SKIP_LAST_ORDER = "EXTRA_SKIP_LAST_ORDER"

        @JvmStatic
        fun createIntent(context: Context, deleteLastOrderOnBack: Boolean): Intent {
            return Intent(context, BasketActivity::class.java).apply {
                putExtra(EXTRA_DELETE_LAST_ORDER, deleteLastOrderOnBack)
            }
        }

        @JvmStatic
        fun intentSkipLastOrder(context: Context): Intent {
            return Intent(context, BasketActivity::class.java).apply {
                putExtra(EXTRA_SKIP_LAST_ORDER, true)
            }
        }

    }

}

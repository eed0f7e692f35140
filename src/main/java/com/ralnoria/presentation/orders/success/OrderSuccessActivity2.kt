/*
 * Shows the screen after checkout: the basket orders just placed, then a footer cell with a
 * refer-a-friend section and a push notification opt-in card. onCreate logs the purchase to Braze,
 * sets up the view model observers and registers two activity-result launchers, and onResume loads
 * Basket.orders into OrdersAdapter. In the footer, the switch calls updatePushPreference and
 * handlePermissionRequest, which either launches the system permission prompt or returns true so
 * the cell shows a popup that can open system settings. Answers from the prompt and from settings
 * come back through the launchers to the view model, and its notificationStatusEvent flow sets the
 * switch while the activity is started. Closing, by button or back press, goes through
 * viewModel.closeScreen, whose observer returns to MainActivity.
 */
package com.ralnoria.presentation.orders.success

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.widget.SwitchCompat
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.RecyclerView
import com.android.volley.toolbox.NetworkImageView
import com.ralnoria.BWApp
import com.ralnoria.R
import com.ralnoria.api.APIClient
import com.ralnoria.api.BWAppboyEvents
import com.ralnoria.common.BWGoogleAnalytics
import com.ralnoria.common.BWPreferences
import com.ralnoria.common.BWRemoteConfig
import com.ralnoria.common.RequestManager
import com.ralnoria.common.User
import com.ralnoria.common.Utils
import com.ralnoria.common.iams.notificationmodal.model.NotificationModalEnabled
import com.ralnoria.model.Basket
import com.ralnoria.model.BasketOrder
import com.ralnoria.models.PendingPurchaseScreen
import com.ralnoria.presentation.auth.SignActivity
import com.ralnoria.presentation.orders.OrderDetailsActivity
import com.ralnoria.presentation.utils.ViewWindowInsetSide
import com.ralnoria.presentation.utils.applyWindowInsets
import com.ralnoria.presentation.utils.isAtLeastAndroid13
import com.ralnoria.presentation.utils.isNotificationsSettingEnabled
import com.ralnoria.ui.MainActivity
import com.ralnoria.ui.custom.BWGenericModalPopUp
import com.ralnoria.ui.custom.BWProgressDialog
import com.ralnoria.ui.custom.WebActivity
import com.ralnoria.ui.mentionme.Campaign
import com.ralnoria.ui.mentionme.MentionMeViewModel
import com.ralnoria.ui.occasions.EditOccasionActivity
import com.ralnoria.util.extension.getSettingsIntent
import com.ralnoria.util.extension.setupMentionMe
import com.braze.Braze
import com.alnovo.ui.interoperability.OasysSecondaryButtonView
import com.alnovo.ui.interoperability.OasysTertiaryButtonView
import dagger.hilt.android.AndroidEntryPoint
import java.math.BigDecimal
import kotlinx.coroutines.launch

/**
 * Hilt injects through the generated Hilt_OrderSuccessActivity2 base class, so the activity
 * extends that class and not an AppCompat class directly.
 */
@AndroidEntryPoint
@NotificationModalEnabled
class OrderSuccessActivity2 : Hilt_OrderSuccessActivity2() {

    /**
     * The inner adapter cells share this view model and call it to fetch orders, log tracking
     * events and collect the notification status flow.
     */
    val viewModel: OrderSuccessViewModel by viewModels()
    private val mentionMeViewModel: MentionMeViewModel by viewModels()

    /**
     * Both launchers are assigned in onCreate, because registerForActivityResult must be called
     * before the activity is started. Calling launch before that assignment would throw, since the
     * fields are lateinit.
     */
    private lateinit var settingsLauncher: ActivityResultLauncher<Intent>
    private lateinit var requestPushNotificationPermissionLauncher: ActivityResultLauncher<String>
    /**
     * Push preference bit mask passed between setupFooter, which loads it from the logged-in user,
     * and updatePushPreference, which sends it when the switch is turned off. It stays 0 if
     * setupFooter never reaches that load.
     */
    private var pushPrefs: Int = 0

    /**
     * The adapter is built on first use in onCreate. It receives the activity as the lifecycle
     * owner that the footer uses to collect its flow.
     */
    private val ordersAdapter: OrdersAdapter by lazy {
        OrdersAdapter(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_order_success2)

        // The adapter is attached here but holds no data until onResume fills it from
        // Basket.orders.
        findViewById<RecyclerView>(R.id.orders_rec)!!.adapter = ordersAdapter

        // -- log the braze purchase event only if the orders are not empty
        if (Basket.orders.isNotEmpty()) {
            // Only the first order supplies the currency code. The price is the total for the
            // whole basket, with or without credit according to the stored useCredit preference.
            val order = Basket.orders[0]
            val ab = Braze.getInstance(this)
            val orderPrice = Basket.getTotalPrice(BWPreferences.useCredit())
            ab.logPurchase(
                Basket.purchaseId,
                order.currencyCode,
                BigDecimal.valueOf(orderPrice)
            )
        }

        viewModel.forceActiveOrderRefresh()
        setupObservers()
        setupEarnedRewards()
        // The close button and the back press both call closeClicked, so both end in the same
        // closeScreen observer.
        findViewById<OasysTertiaryButtonView>(R.id.close_bttn)?.setOnClickListener { closeClicked(null) }
        Basket.lastVisitedScreenScreen = PendingPurchaseScreen.PRODUCTS

        // Returning from system settings re-reads the notification setting, whatever the result
        // code, and reports true or false to the view model.
        settingsLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (isNotificationsPermissionEnabled()) {
                viewModel.updateNotificationStatus(true)
            } else {
                viewModel.updateNotificationStatus(false)
            }
        }

        // This receives the answer to the POST_NOTIFICATIONS prompt. A grant turns push
        // preferences on. A denial is recorded so later requests skip the prompt, and the status
        // is reported as off.
        requestPushNotificationPermissionLauncher =
            registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
                if (isGranted) {
                    updatePushPreference(true)
                } else {
                    handlePushNotificationsPermissionDenied()
                }
            }

        applyWindowInsets(
            ViewWindowInsetSide.TOP,
            ViewWindowInsetSide.BOTTOM,
        )
    }

    /**
     * Both observers are tied to this activity's lifecycle, so they stop receiving values once it
     * is destroyed.
     */
    private fun setupObservers() {
        viewModel.isLoading.observe(this) { isLoading ->
            if (isLoading) BWProgressDialog.show(this) else BWProgressDialog.hide()
        }
        viewModel.closeScreen.observe(this) { close ->
            if (close) {
                BWProgressDialog.hide()
                // With CLEAR_TOP, if MainActivity already runs in the task, every activity above
                // it, this one included, is finished.
                val intent = Intent(this, MainActivity::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                this.startActivity(intent)
            }
        }
    }

    /**
     * The membership id fetch starts before the content is set. The content reads
     * viewState.shouldShowEarnedRewards, and the rewards block appears only when that flag is
     * true.
     */
    private fun setupEarnedRewards() {
        viewModel.fetchLoyaltyMembershipId()
        findViewById<ComposeView>(R.id.earned_rewards)?.apply {
            // The composition is disposed when the lifecycle owner of the view tree, here the
            // activity, is destroyed.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                if (viewModel.viewState.shouldShowEarnedRewards) {
                    OrderSuccessEarnedRewards()
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()

        // Each resume reloads Basket.orders, which replaces the list and redraws all the cells.
        ordersAdapter.setData(Basket.orders)
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        closeClicked(null)
    }

    private fun closeClicked(view: View?) {
        viewModel.closeScreen()
    }

    private fun isNotificationsPermissionEnabled(): Boolean = isNotificationsSettingEnabled() == true

    /**
     * Returns true when the caller should show the settings popup. That happens when notifications
     * are off and either the permission was denied before or the version is below Android 13,
     * which has no runtime prompt. Returns false when the system prompt was launched, because
     * the answer comes back in the launcher callback, and in every other case.
     */
    fun handlePermissionRequest(): Boolean {
        // Some cases traced through the branches. On Android 13 or later with no earlier denial,
        // the prompt is launched and the result is false. On an older version with notifications
        // off, the first branch fails, the second matches and the result is true. On Android 13 or
        // later with an earlier denial and notifications on, neither branch matches and the result
        // is false.
        return when {
            !viewModel.wasNotificationsPermissionDeniedOnce() && isAtLeastAndroid13() -> {
                requestPushNotificationPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
                false // Permission will be checked in the callback
            }
            !isNotificationsPermissionEnabled() && (viewModel.wasNotificationsPermissionDeniedOnce() || !isAtLeastAndroid13()) -> true
            else -> false
        }
    }

    /**
     * The denial is recorded first, so the next call to handlePermissionRequest takes the popup
     * branch and does not prompt again.
     */
    private fun handlePushNotificationsPermissionDenied() {
        viewModel.setNotificationsPermissionDeniedOnce()
        viewModel.updateNotificationStatus(false)
    }

    /**
     * The intent comes from getSettingsIntent, and its result arrives in the settingsLauncher
     * callback registered in onCreate.
     */
    fun openNotificationSettings() {
        val settingsIntent = getSettingsIntent()
        settingsLauncher.launch(settingsIntent)
    }

    /**
     * For a logged-in user, turning on ORs the occasions and delivery bits into the user's stored
     * mask and sends the result. A stored mask with neither bit goes out with both bits set and
     * its other bits kept. Turning off sends pushPrefs as it is. For a guest, only a local flag is
     * stored and no request is made.
     */
    fun updatePushPreference(isChecked: Boolean) {
        var prefs = pushPrefs
        if (User.isLoggedIn()) {
            if (isChecked) prefs = User.getInstance().getmPushPref() or User.PUSH_PREF_OCCASIONS or User.PUSH_PREF_DELIVERY
            APIClient.getInstance().updatePushPreference(prefs, null)
        } else {
            BWPreferences.setGuestPushEnabled(isChecked)
        }
    }

    /**
     * The adapter has one more cell than there are orders, for the footer. Each view type is a
     * layout resource id, so onCreateViewHolder inflates viewType directly.
     */
    inner class OrdersAdapter(private val lifecycleOwner: LifecycleOwner) : RecyclerView.Adapter<OrdersAdapter.Cell>() {
        private val data: ArrayList<BasketOrder> = ArrayList()

        override fun getItemCount() = data.size + 1

        /**
         * Some examples. With three orders, positions 0 to 2 are small cells and position 3 is the
         * footer. With one order, position 0 is a full cell and position 1 is the footer. With no
         * orders, the footer alone sits at position 0.
         */
        override fun getItemViewType(position: Int): Int {
            return when {
                position == data.size -> R.layout.cell_order_success_footer
                data.size > 1 -> R.layout.cell_order_success_small
                else -> R.layout.cell_order_success_full
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Cell {
            val view = LayoutInflater.from(parent.context).inflate(viewType, parent, false)

            return Cell(view, lifecycleOwner)
        }

        /**
         * The footer position has no order, so nothing is bound there. Its content is set once,
         * when the cell is built.
         */
        override fun onBindViewHolder(holder: Cell, position: Int) {
            if (position < data.size) {
                holder.setData(data[position])
            }
        }

        /**
         * The adapter keeps its own list, so later changes to the source show only after the next
         * call.
         */
        fun setData(data: Iterable<BasketOrder>) {
            this.data.clear()
            this.data.addAll(data)
            notifyDataSetChanged()
        }

        /**
         * One holder class serves all three layouts. The init block tells the footer from an order
         * cell by whether mention_me_layout exists in the inflated view.
         */
        inner class Cell(
            itemView: View,
            var lifecycleOwner: LifecycleOwner
        ) : RecyclerView.ViewHolder(itemView) {
            private var data: BasketOrder? = null
            private var imageView: NetworkImageView? = null
            private var bouquetLbl: TextView? = null
            private var addonLbl: TextView? = null
            private var dateLbl: TextView? = null
            private var recipientLbl: TextView? = null
            private var postcodeLbl: TextView? = null
            private var shippingLbl: TextView? = null
            private var orderLbl: TextView? = null
            private var editButton: OasysTertiaryButtonView? = null
            /**
             * These two lookups run for every cell. They are null in layouts without these ids,
             * and then the safe calls on them do nothing.
             */
            private var switchLbl: TextView? = itemView.findViewById(R.id.switch_lbl)
            private var notifSwitch: SwitchCompat? = itemView.findViewById(R.id.notif_switch)

            init {
                itemView.findViewById<ComposeView>(R.id.mention_me_layout)?.let {
                    setupFooter(it)
                } ?: run {
                    imageView = itemView.findViewById(R.id.bouquet_img)
                    bouquetLbl = itemView.findViewById(R.id.bouquet_lbl)
                    addonLbl = itemView.findViewById(R.id.addon_lbl)
                    dateLbl = itemView.findViewById(R.id.date_lbl)
                    recipientLbl = itemView.findViewById(R.id.recipient_lbl)
                    postcodeLbl = itemView.findViewById(R.id.postcode_lbl)
                    shippingLbl = itemView.findViewById(R.id.shipping_lbl)
                    orderLbl = itemView.findViewById(R.id.order_number_lbl)
                    editButton = itemView.findViewById(R.id.edit_bttn)

                    // Guests get no edit button. For a logged-in user, a tap first fetches the
                    // order, and the details open only in the fetch callback.
                    if (!User.isLoggedIn()) {
                        editButton?.visibility = View.GONE
                    } else {
                        editButton?.setOnClickListener {
                            data?.let {
                                val position = BWGoogleAnalytics.carouselPosition
                                BWGoogleAnalytics.trackEvent(String.format("id%s p%d", it.product?.id, position), "checkoutClickEditOrder")
                                // An order without an id logs the analytics event and then does
                                // nothing else.
                                it.orderId?.let { orderId ->
                                    this@OrderSuccessActivity2.viewModel.fetchOrder(orderId) {
                                        // show order details
                                        this@OrderSuccessActivity2.viewModel.trackViewOrderDetails(orderId)
                                        OrderDetailsActivity.openOrderDetails(itemView.context, orderId)
                                    }
                                }
                            }
                        }
                    }

                    // The tap is logged to analytics and Braze. A logged-in user then goes
                    // straight to occasion editing, prefilled with the delivery date, and a guest
                    // goes to sign-in with the same date.
                    itemView.findViewById<OasysSecondaryButtonView>(R.id.occasion_bttn)
                        ?.setOnClickListener {
                            val position = BWGoogleAnalytics.carouselPosition
                            BWGoogleAnalytics.trackEvent(
                                String.format(
                                    "id%s p%d",
                                    data?.product?.id,
                                    position
                                ),
                                "checkoutAddOccasion"
                            )
                            BWAppboyEvents.eventPostOrderAddOccasionTapped()
                            viewModel.trackSaveOccasion()
                            itemView.context.apply {
                                if (User.isLoggedIn()) {
                                    startActivity(
                                        EditOccasionActivity.createIntent(
                                            itemView.context,
                                            data?.deliveryDate,
                                            null,
                                            null,
                                            null
                                        )
                                    )
                                } else {
                                    startActivity(
                                        SignActivity.createOccasionsIntent(
                                            itemView.context,
                                            false,
                                            data?.deliveryDate
                                        )
                                    )
                                }
                            }
                        }
                }
            }

            /**
             * It is declared as a Context extension so setupFooter can call it inside
             * composeView.context.apply, using that context to start WebActivity with the URL for
             * the order-confirmation campaign.
             */
            fun Context.inviteClicked() {
                BWGoogleAnalytics.trackEvent(Basket.analyticsLabel, "checkoutClickReferAFriend")
                BWAppboyEvents.eventPostOrderReferFriendTapped()
                (startActivity(
                    WebActivity.createIntent(
                        this,
                        mentionMeViewModel.getMentionMeUrl(Campaign.ORDER_CONFIRMATION),
                    ),
                ))
            }

            /**
             * The order is stored first so the click listeners set up in init read the order now
             * bound. Each bind rewrites every label, because holders are reused for other orders.
             */
            fun setData(data: BasketOrder) {
                this.data = data
                imageView?.setImageUrl(
                    Utils.imageUrl(
                        itemView.context.resources.getDimension(R.dimen.thumb_image_size)
                            .toInt(), data.productThumbUrl
                    ), RequestManager.getInstance().imageLoader
                )
                bouquetLbl?.text = data.product?.getName()

                val addons = data.addons
                if (addons.isEmpty()) {
                    // In the full layout the empty addon line keeps its space with INVISIBLE. In
                    // the small layout it collapses with GONE.
                    addonLbl?.visibility =
                        if (itemViewType == R.layout.cell_order_success_full) View.INVISIBLE else View.GONE
                } else {
                    // Each addon gets its own basket_with_addon line, joined by newlines, so two
                    // addons give two lines.
                    var addonText = ""
                    for (product in addons) {
                        if (addonText.isNotEmpty()) addonText += "\n"
                        addonText += itemView.context.getString(R.string.basket_with_addon, product.name)
                    }
                    addonLbl?.text = addonText
                    addonLbl?.visibility = View.VISIBLE
                }
                // && binds tighter than ||. The plain date therefore shows when frequency is null,
                // or when duration is at most 1 and the order is not subscription-only. With
                // duration 3 and a frequency set, the monthly description shows; with duration 1
                // on a normal order, the plain date shows.
                dateLbl?.text =
                    if (data.duration <= 1 && !data.isSubscriptionOnly || data.frequency == null) Utils.fullStringFromDate(data.deliveryDate) else itemView.context.getString(R.string.monthly_flowers_delivery_description, data.frequency, Utils.fullStringFromDate(data.deliveryDate))
                recipientLbl?.text = data.recipient.name
                postcodeLbl?.text = data.recipient.postcode
                shippingLbl?.text = data.shippingOption?.name
                orderLbl?.text = data.orderId?.toString()
            }

            /**
             * Each early return below hides the card and leaves the switch with no listener and
             * the status flow not collected. The discount section is added only when
             * formatMentionMeDiscount returns non-null.
             */
            private fun setupFooter(composeView: ComposeView) {
                mentionMeViewModel.formatMentionMeDiscount()?.let {
                    composeView.setupMentionMe(it) {
                        composeView.context.apply {
                            inviteClicked()
                        }
                    }
                }
                // The footer layout must contain notif_lyt, or the double-bang throws.
                val notifLayout = itemView.findViewById<View>(R.id.notif_lyt)!!

                // -- check if notifications are enabled on RC firebase
                if (BWRemoteConfig.getInstance().showOrderSuccessNotifications()) {
                    // user logged in
                    if (User.isLoggedIn()) {
                        // A logged-in user with both bits set and device notifications on sees no
                        // card. If device notifications are off, both bits are cleared from
                        // pushPrefs and the card shows. A user missing either bit sees the card,
                        // with pushPrefs kept as loaded.
                        pushPrefs = User.getInstance().getmPushPref()
                        // if user was already subscribed, hide the notification card
                        if (pushPrefs and User.PUSH_PREF_OCCASIONS != 0 && pushPrefs and User.PUSH_PREF_DELIVERY != 0) {
                            val notificationsEnabled: Boolean = NotificationManagerCompat.from(BWApp.appContext).areNotificationsEnabled()
                            if (notificationsEnabled) {
                                notifLayout.visibility = View.GONE
                                return
                            }

                            // -- reset push preferences locally if push notifications were disabled on device level
                            pushPrefs = pushPrefs and (User.PUSH_PREF_OCCASIONS or User.PUSH_PREF_DELIVERY).inv()
                        }
                    }
                    else {
                        // user is guest, hide or show the notification card
                        if (BWPreferences.isGuestPushEnabled()) {
                            notifLayout.visibility = View.GONE
                            return
                        }
                    }
                }
                else {
                    notifLayout.visibility = View.GONE
                    return
                }

                // This point is reached only when remote config enables the card and either the
                // logged-in user lacks a bit or has notifications off at device level, or the
                // guest has push disabled.
                notifLayout.visibility = View.VISIBLE
                // The listener also fires when the checked state changes from code. So
                // updateNotificationSwitch calls from the popup or from the flow also update the
                // preference, and a change to on can run the permission request again.
                notifSwitch?.setOnCheckedChangeListener { _, isChecked ->
                    switchLbl?.setText(
                        if (isChecked) R.string.contact_prefs_on else R.string.contact_prefs_off
                    )
                    updatePushPreference(isChecked)

                    // The popup appears only when the switch is turned on and
                    // handlePermissionRequest returns true, that is, when no prompt was launched
                    // and notifications are off.
                    if (isChecked && handlePermissionRequest()) {
                        handleBWGenericPopUp()
                    }
                }
                // Collection starts when the footer cell is built. It runs only while the activity
                // is at least STARTED, and it starts again each time the activity returns to that
                // state.
                lifecycleOwner.lifecycleScope.launch {
                    lifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                        viewModel.notificationStatusEvent.collect { isEnabled ->
                            updateNotificationSwitch(isEnabled)
                        }
                    }
                }
            }

            private fun handleBWGenericPopUp() {
                val title = itemView.context.getString(R.string.alert_push_settings_title)
                val notificationText = itemView.context.getString(R.string.alert_push_settings)
                val ctaText01 = itemView.context.getString(R.string.alert_push_ok)
                val ctaText02 = itemView.context.getString(R.string.alert_push_no_thanks)
                // Both choices turn the switch back off. CTA01 also opens the system notification
                // settings.
                val modalPopUp = BWGenericModalPopUp(title, notificationText, null, ctaText01, ctaText02, null)

                BWGenericModalPopUp.show((itemView.context as Activity), true, modalPopUp) { ctaTapped ->
                    if (ctaTapped == BWGenericModalPopUp.CTATapped.CTA01) {
                        // The switch goes off at once. If the user enables notifications in
                        // settings, the settingsLauncher callback then reports true to the view
                        // model.
                        openNotificationSettings()
                        updateNotificationSwitch(false)
                    } else {
                        updateNotificationSwitch(false)
                    }
                }
            }

            /**
             * Both the switch and its label are set here. Changing the checked state also runs the
             * switch listener set up in setupFooter.
             */
            fun updateNotificationSwitch(isEnabled: Boolean) {
                notifSwitch?.isChecked = isEnabled
                switchLbl?.text =
                    if (isEnabled) itemView.context.getString(R.string.contact_prefs_on) else itemView.context.getString(
                        R.string.contact_prefs_off
                    )
            }
        }
    }
}

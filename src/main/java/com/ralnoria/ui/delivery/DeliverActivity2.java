/*
 * Runs the delivery step of checkout for the basket's last order. The screen shows a row of four
 * date cells, recipient and postage rows, optional gift card pickers and a Compose price footer.
 * No field holds the order: methods re-read Basket.INSTANCE.getLastOrder(), change it in place,
 * and call refresh() to repaint the views from it. onCreate waits for the view model's feature
 * flags before building the layout. onResume checks dates with the server, branching on flags that
 * onActivityResult sets when RecipientActivity returns; that is safe because onActivityResult runs
 * before onResume. The Next and Another actions validate the order, sync it, then route to
 * sign-in, basket, review or payment screens.
 */
package com.ralnoria.ui.delivery;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;
import androidx.compose.ui.platform.ComposeView;
import androidx.lifecycle.ViewModelProvider;

import com.ralnoria.R;
import com.ralnoria.api.APIClient;
import com.ralnoria.api.BWAppboyEvents;
import com.ralnoria.api.Response;
import com.ralnoria.common.BWGoogleAnalytics;
import com.ralnoria.common.BWPreferences;
import com.ralnoria.common.GlobalDialog;
import com.ralnoria.common.OkDialog;
import com.ralnoria.common.User;
import com.ralnoria.common.Utils;
import com.ralnoria.common.iams.notificationmodal.model.NotificationModalEnabled;
import com.ralnoria.model.Basket;
import com.ralnoria.model.BasketOrder;
import com.ralnoria.model.DataManager;
import com.ralnoria.model.DeliveryDateManager;
import com.ralnoria.model.EAddonKind;
import com.ralnoria.model.NextDelivery;
import com.ralnoria.model.Product;
import com.ralnoria.model.Recipient;
import com.ralnoria.model.ShippingCountry;
import com.ralnoria.model.ShippingOption;
import com.ralnoria.models.PendingPurchaseScreen;
import com.ralnoria.presentation.auth.SignActivity;
import com.ralnoria.presentation.heap.OriginScreen;
import com.ralnoria.presentation.orders.deliverydate.PickDeliveryDateActivity;
import com.ralnoria.presentation.orders.giftcards.GiftCardMessageActivity;
import com.ralnoria.presentation.orders.giftcards.GiftCardsActivity;
import com.ralnoria.presentation.utils.FragmentExtensionsKt;
import com.ralnoria.presentation.utils.ViewWindowInsetSide;
import com.ralnoria.ui.MainActivity;
import com.ralnoria.ui.basket.BasketActivity;
import com.ralnoria.ui.custom.BWProgressDialog;
import com.ralnoria.ui.pay.AddonsActivity;
import com.ralnoria.ui.pay.FutureProductsActivity;
import com.ralnoria.ui.pay.PostageUpgradeActivity;
import com.ralnoria.ui.pay.RecipientActivity;
import com.ralnoria.ui.pay.SelectActivity2;
import com.ralnoria.ui.pay.cards.CardsActivity;
import com.ralnoria.ui.products.ProductsFragment;
import com.ralnoria.util.extension.ActivityExtensionsKt;
import com.ralnoria.util.extension.TextViewExtensionsKt;
import com.ralnoria.utils.DateUtilsKt;
import com.bugsnag.android.Bugsnag;
import com.bugsnag.android.Event;
import com.bugsnag.android.OnErrorCallback;
import com.bugsnag.android.Severity;
import com.google.android.material.textfield.TextInputLayout;
import com.alnovo.ui.interoperability.OasysTertiaryButtonView;

import io.heap.autocapture.capture.HeapInstrumentation;

import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import kotlin.Unit;

import timber.log.Timber;

/**
 * Keeps view references plus flags that carry state between onActivityResult, onResume, the date
 * row and the alert dialogs. The order itself is kept nowhere here: every method reads the current
 * last order from Basket.INSTANCE at the moment it runs.
 */
@NotificationModalEnabled
public class DeliverActivity2 extends Hilt_DeliverActivity2 {

    /**
     * Bundle key under which mWasLoggedIn is written in onSaveInstanceState and read back in
     * onRestoreInstanceState.
     */
    private static final String STATE_WAS_LOGGED_IN = "SAVE_WAS_LOGGED_IN";

    /**
     * Request codes for startActivityForResult. onActivityResult only acts on ACTIVITY_RECIPIENT;
     * a result for ACTIVITY_FUTURE_PRODUCTS passes the RESULT_OK check and then matches no branch.
     */
    private static final int ACTIVITY_RECIPIENT = 1;
    private static final int ACTIVITY_FUTURE_PRODUCTS = 2;

    /**
     * Set from User.isLoggedIn() in setupUI and carried through saved instance state across
     * activity recreation.
     */
    private boolean mWasLoggedIn = true;

    /**
     * Parallel lists: mDateViews.get(i) displays mDates.get(i). dateClicked maps a tapped cell
     * back to its date through indexOf. refreshDates rebuilds mDates with exactly one date per
     * view, so both lists keep the same length.
     */
    private List<View> mDateViews = new ArrayList<>();
    private List<Date> mDates = new ArrayList<>();

    /**
     * Stays null until setupUI inflates it. refresh and showAlertsIfNeeded test it for null, so
     * calls that arrive before the layout exists, such as the first onResume, skip the view work.
     */
    private View mRecipientView;
    /**
     * Installed at most once, for the new checkout, by setupRecipientTextWatcher. onStop detaches
     * it from the recipient row.
     */
    private TextWatcher mRecipientViewTextWatcher;
    private View mPostageView;
    private ImageView mBasketBttn;
    /**
     * Set by goToRecipient, so that the onResume after RecipientActivity returns scrolls to the
     * bottom; onResume then clears it.
     */
    private boolean didGoToRecipoient = false;
    private ScrollView scroll;
    private AlertDialog mUpgradeAlert;
    /**
     * A recipient picked in RecipientActivity whose shipping country differs from the order's
     * current one. It is not yet placed on the order. onResume uses it to fetch dates for the new
     * country, and showCountryAlert consumes it, clears it and decides whether the recipient can
     * be applied.
     */
    private Recipient mCountryRecipient;
    /**
     * Kept in a field so the confirm dialog built in dateClicked can read the replacement option
     * when the user taps OK.
     */
    private ShippingOption repShippOptForDateSelected;
    /**
     * Non-null while an add-on expiry dialog is open. showAddonExpiryAlert returns true early
     * while it is set, so a second such dialog is never stacked on the first.
     */
    private AlertDialog mAddonAlert;
    /**
     * Set by onActivityResult when the recipient's details changed within the same country.
     * onResume re-checks dates once for it and clears it.
     */
    private boolean orderRecipientChanged = false;
    private DeliveryViewModel deliveryViewModel;
    /**
     * Launchers are registered in registerLaunchers from onCreate. Their results re-enter this
     * activity through the lambdas defined there.
     */
    ActivityResultLauncher<Intent> openDeliveryDatePicker;
    ActivityResultLauncher<Intent> signInLauncher;

    /**
     * Sets up in a fixed order. Launchers are registered first. A progress dialog then covers the
     * feature-flag fetch, and setupUI only runs after the flags arrive, because setupUI and its
     * listeners consult flags such as isNewCheckout.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A ViewModelProvider scoped to this activity returns the same DeliveryViewModel after a
        // configuration change.
        deliveryViewModel = new ViewModelProvider(this).get(DeliveryViewModel.class);

        // Read before the asynchronous flag fetch; setupUI receives this snapshot and checks it
        // for null itself.
        BasketOrder order = Basket.INSTANCE.getLastOrder();
        // registerForActivityResult must be called before the activity reaches STARTED, so this
        // cannot move into the flag callback.
        registerLaunchers();

        BWProgressDialog.show(this);
        // Until this callback runs, no layout is set. An onResume that happens meanwhile finds
        // mRecipientView null and skips its view work.
        deliveryViewModel.fetchFeatureFlags(() -> {
            BWProgressDialog.hideNow();
            setupUI(order);
            return Unit.INSTANCE;
        });

        FragmentExtensionsKt.applyWindowInsets(this, ViewWindowInsetSide.TOP, ViewWindowInsetSide.BOTTOM);
    }

    /**
     * Handles a resumed pending purchase before building the layout. If the basket says delivery
     * can be skipped, continueFlow navigates onward. If the last visited screen was the recipient
     * screen, RecipientActivity is opened again. Otherwise the resuming flag is cleared. Neither
     * branch returns, so the layout below is still built underneath the next screen.
     */
    private void setupUI(BasketOrder order) {
        PendingPurchaseScreen lastVisitedScreen = Basket.INSTANCE.getLastVisitedScreenScreen();
        if (Basket.INSTANCE.shouldSkipScreen(PendingPurchaseScreen.DELIVERY)) {
            Timber.i("Resuming pending order: skipping delivery");
            continueFlow();
        } else if (lastVisitedScreen == PendingPurchaseScreen.RECIPIENT) {
            Timber.i("Resuming pending order: skipping delivery to recipient");
            goToRecipient();
        } else {
            Basket.INSTANCE.setResumingPendingOrder(false);
        }

        // With no order there is nothing to show, so the app falls back to the main activity.
        if (order == null) {
            Utils.restoreMainActivity(this);
            return;
        }

        deliveryViewModel.fetchRewardDoublePoint(order);

        // Exceptions from tracking are printed and ignored so they cannot stop the screen setup.
        // One source is the format call, which dereferences the product and its id.
        try {
            BWGoogleAnalytics.trackEvent(String.format(Locale.UK, "id%s p%d", order.getProduct().getId().toString(), BWGoogleAnalytics.getCarouselPosition()), "checkoutClickDate1");
            deliveryViewModel.trackOrderDetails(order);
            deliveryViewModel.trackOpenScreen();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // A stored order without a shipping option or delivery date cannot be displayed. The check
        // runs before setContentView, so such an order never reaches the layout.
        if (order.getShippingOption() == null || order.getDeliveryDate() == null) {
            ActivityExtensionsKt.restoreMainActivity(this, "restore_main_activity_invalid_order");
            return;
        }

        setContentView(R.layout.activity_deliver_v2);

        mBasketBttn = findViewById(R.id.basket_bttn);
        // In the new checkout, the basket button asks for confirmation first. Proceed removes the
        // last order, then opens the basket destination of MainActivity; cancel or a negative tap
        // only dismisses. In the old flow, BasketActivity opens with an intent that skips the last
        // order.
        mBasketBttn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (deliveryViewModel.isNewCheckout()) {
                    GlobalDialog.show(getSupportFragmentManager(),
                            getString(R.string.delivery_screen_ongoing_gift_title),
                            getString(R.string.delivery_screen_ongoing_gift_desc),
                            getString(R.string.delivery_screen_ongoing_gift_proceed),
                            getString(R.string.delivery_screen_ongoing_gift_cancel),
                            true,
                            (dialog, which) -> {
                                if (which == DialogInterface.BUTTON_POSITIVE) {
                                    Basket.INSTANCE.removeLastOrder();
                                    startActivity(MainActivity.intentMainDestination(
                                            DeliverActivity2.this,
                                            MainActivity.MainDestination.Basket,
                                            OriginScreen.DeliveryScreen.getValue()
                                    ));
                                } else {
                                    dialog.dismiss();
                                }
                            },
                            DialogInterface::dismiss
                    );
                } else {
                    Intent intent = BasketActivity.intentSkipLastOrder(DeliverActivity2.this);
                    startActivity(intent);
                }
            }
        });
        // The badge leaves out the order being edited here. For example, with 3 orders in the
        // basket the badge shows 2.
        Utils.updateBasketIcon(mBasketBttn, Basket.INSTANCE.getOrdersSize() - 1);
        scroll = findViewById(R.id.scrollView);
        mWasLoggedIn = User.isLoggedIn();

        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Dates

        LinearLayout dateGroup = findViewById(R.id.date_group);

        // Cell size is the visible window frame width minus the group's horizontal padding,
        // divided by 5 and capped at R.dimen.date_bttn_size. For example, a 1080 px frame with 32
        // px padding on each side gives 1016 / 5 = 203 px. If the dimension resolves to 180 px,
        // each cell becomes 180 px.
        Rect rectgle = new Rect();
        dateGroup.getWindowVisibleDisplayFrame(rectgle);

        int dateSize = (rectgle.width() - dateGroup.getPaddingRight() - dateGroup.getPaddingLeft()) / 5;
        int dateMaxSize = (int) (getResources().getDimension(R.dimen.date_bttn_size));
        if (dateSize > dateMaxSize) {
            dateSize = dateMaxSize;
        }

        mDateViews = new ArrayList<>();
        mDates = new ArrayList<>();
        // Each cell is inserted at position i, so the four date cells come before any children the
        // layout already has in date_group.
        for (int i = 0; i < 4; i++) {
            View bgroup = inflater.inflate(R.layout.cell_date, dateGroup, false);
            dateGroup.addView(bgroup, i);

            View bttn = bgroup.findViewById(R.id.date_main_group);
            mDateViews.add(bttn);

            // Width and height are both set to dateSize, which makes each date cell square.
            ViewGroup.LayoutParams params = bttn.getLayoutParams();
            params.width = dateSize;
            params.height = dateSize;
            bttn.setLayoutParams(params);

            bttn.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    dateClicked(v);
                }
            });
        }

        // Recipient

        LinearLayout deliverDataGroup = findViewById(R.id.deliver_data_group);

        // The recipient and postage rows share the text_view layout. Each row's main button and
        // its edit button call the same handler; the edit button passes a null view, which the
        // handlers do not use.
        mRecipientView = inflater.inflate(R.layout.text_view, deliverDataGroup, false);
        TextInputLayout textGroup = mRecipientView.findViewById(R.id.input_layout);
        textGroup.setHint(getString(R.string.delivery_recipient));
        mRecipientView.findViewById(R.id.main_bttn).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                recipientClicked(v);
            }
        });
        OasysTertiaryButtonView editBttn = (OasysTertiaryButtonView) mRecipientView.findViewById(R.id.edit_bttn);
        editBttn.setOnClickListener(() -> {
            recipientClicked(null);
            return Unit.INSTANCE;
        });
        // Recipient is inserted at index 0 and postage at index 1 in deliver_data_group.
        deliverDataGroup.addView(mRecipientView, 0);

        // Postage

        mPostageView = inflater.inflate(R.layout.text_view, deliverDataGroup, false);
        textGroup = mPostageView.findViewById(R.id.input_layout);
        textGroup.setHint(getString(R.string.delivery_postage));
        mPostageView.findViewById(R.id.main_bttn).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                postageClicked(v);
            }
        });
        editBttn = (OasysTertiaryButtonView) mPostageView.findViewById(R.id.edit_bttn);
        editBttn.setOnClickListener(() -> {
            postageClicked(null);
            return Unit.INSTANCE;
        });
        deliverDataGroup.addView(mPostageView, 1);
        // The gift card and gift message pickers are added only when the order's shipping option
        // asks for gift card fields. Their taps go to giftCardClicked and giftMessageClicked.
        ShippingOption shippingOption = order.getShippingOption();
        if (shippingOption != null && shippingOption.shouldShowGiftCardFields()) {
            DeliveryActivityExtensionsKt.setGiftCardPickerContent(
                    deliverDataGroup,
                    () -> {
                        giftCardClicked();
                        return Unit.INSTANCE;
                    },
                    () -> {
                        giftMessageClicked();
                        return Unit.INSTANCE;
                    },
                    deliveryViewModel
            );
        }

        // Every state emission runs updateFromState, which rebuilds the footer and, in the new
        // checkout, makes sure the recipient watcher exists.
        deliveryViewModel.getViewState().observe(this, this::updateFromState);
        deliveryViewModel.fetchLoyalty();
        // The views exist only now: the refresh of the first onResume found none to fill.
        refresh();
    }

    /**
     * Called for each view state. setupRecipientTextWatcher does nothing after its first success,
     * so repeated emissions only refresh the footer.
     */
    private void updateFromState(DeliveryScreenState viewState) {
        if (deliveryViewModel.isNewCheckout()) {
            setupRecipientTextWatcher();
        }

        setupFooter(viewState);
    }

    /**
     * Returns early when a watcher already exists or there is no order. The lambda captures this
     * order object, so later text changes are checked against it. Next is enabled only when the
     * text is non-empty and the recipient address is valid for the current shipping option.
     */
    private void setupRecipientTextWatcher() {
        if (mRecipientViewTextWatcher != null) return;

        BasketOrder order = Basket.INSTANCE.getLastOrder();
        if (order == null) return;

        mRecipientViewTextWatcher = DeliveryActivityExtensionsKt.onRecipientTextChanged(
                this,
                mRecipientView.findViewById(R.id.input_layout),
                (text) -> {
                    deliveryViewModel.setNextEnabled(!text.isEmpty() &&
                            order.getRecipient().isAddressValid(Utils.getCurrentShippingOption(order, null)));
                    return Unit.INSTANCE;
                }
        );
    }

    /**
     * Looks up the footer view on each call and passes the view state's footer data, plus
     * callbacks that route Next to nextClicked and the second action to anotherClicked.
     */
    private void setupFooter(DeliveryScreenState viewState) {
        ComposeView footerView = findViewById(R.id.price_footer);
        ActivityExtensionsKt.setupCheckoutFooter(
                footerView,
                viewState.getFooterState(),
                () -> {
                    nextClicked();
                    return Unit.INSTANCE;
                },
                () -> {
                    anotherClicked();
                    return Unit.INSTANCE;
                }
        );
    }

    private void registerLaunchers() {
        // Result of the date picker. It returns early when there is no data or no local order id.
        // A valid shipping option id is applied first, then the date; the views are repainted; and
        // the add-ons are fetched again for the order after its date changed.
        openDeliveryDatePicker = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                result -> {
                    Intent data = result.getData();
                    if (data == null) return;

                    // getIntExtra yields -1 when the extra is absent, and that value skips the
                    // shipping option update below.
                    Integer shippingOptionId = data.getIntExtra("EXTRA_SHIPP_OPT_ID", -1);
                    Date date = DateUtilsKt.toDate(
                            (LocalDate) data.getSerializableExtra("EXTRA_DATE")
                    );
                    String orderId = data.getStringExtra("EXTRA_ORDER_LOCAL_ID");
                    if (orderId == null) return;

                    if ((shippingOptionId != null) && shippingOptionId != -1) {
                        deliveryViewModel.updateShippingOptionOnOrder(
                                orderId,
                                shippingOptionId,
                                date
                        );
                    }

                    deliveryViewModel.updateDeliveryDateOnOrder(orderId, date);
                    refresh();
                    deliveryViewModel.fetchAddons(orderId);
                }
        );

        // After a successful sign-in, nextClicked runs again so checkout continues with the new
        // session. A cancelled sign-in leaves the user on this screen.
        signInLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                result -> {
                    if (result.getResultCode() == RESULT_OK) {
                        nextClicked();
                    }
                }
        );
    }


    /**
     * Detaches the recipient watcher from the row. The removal only happens in the new checkout,
     * where the watcher was installed.
     */
    @Override
    protected void onStop() {
        super.onStop();

        if (deliveryViewModel.isNewCheckout() && mRecipientViewTextWatcher != null) {
            DeliveryActivityExtensionsKt.removeRecipientTextListener(
                    this,
                    mRecipientView,
                    mRecipientViewTextWatcher
            );
        }
    }

    /**
     * Runs on every return to the screen. It records DELIVERY as the last visited screen for
     * pending-purchase resume, refreshes the badge and the server clock, then checks dates in one
     * of three ways. Which branch runs depends on the flags set by onActivityResult: a new
     * country, a changed recipient, or neither.
     */
    @Override
    protected void onResume() {
        super.onResume();

        Basket.INSTANCE.setLastVisitedScreenScreen(PendingPurchaseScreen.DELIVERY);

        Utils.updateBasketIcon(mBasketBttn, Basket.INSTANCE.getOrdersSize() - 1);

        BasketOrder order = Basket.INSTANCE.getLastOrder();
        if (order == null) {
            Utils.restoreMainActivity(this);
            return;
        }

        BWProgressDialog.show(this);
        // The callback reads mCountryRecipient when it fires. refresh is skipped while a country
        // change is pending, because that branch repaints after its own pricing call.
        DeliveryDateManager.getInstance().refreshServerNowTime((e, o) -> {
            BWProgressDialog.hide();
            if (mCountryRecipient == null) {
                refresh();
            }
        });

        // New-country branch. Dates are fetched for the pending recipient's country and postcode,
        // not the order's. The recipient itself is only placed on the order later by
        // showCountryAlert, which runs through showAlertsIfNeeded after repricing.
        if (mCountryRecipient != null) {
            { // Check availability in new country.
                BWProgressDialog.show(this);
                Recipient rec = mCountryRecipient;
                // Without a product or product id, only the progress dialog is hidden.
                // mCountryRecipient stays set, so the country check has not run.
                if (order.getProduct() == null ||
                        order.getProduct().getId() == null) {
                    BWProgressDialog.hide();
                } else {
                    APIClient.getInstance().getDates(
                            rec.getmShippingCountryId(),
                            order.getDeliveryDate(),
                            rec.getPostcode(),
                            order.getProduct().getId().intValue(),
                            new Response() {
                                @Override
                                public void onResponse(Exception e, Object response) {
                                    // The response and any error are not read. The code recomputes
                                    // from the product's data using the new country's code.
                                    Product prod = order.getProduct();

                                    // Update shipping option
                                    ShippingOption shippOpt = prod.getDefaultShippingOptionWithDate(
                                            DataManager.getInstance().getShippingCountryForId(rec.getmShippingCountryId()).getCountryCode(),
                                            order.getDeliveryDate(),
                                            null,
                                            true);
                                    // The default option for the new country at the current date
                                    // is stored first. If that pair is not deliverable, both the
                                    // date and the option move to the next delivery found from the
                                    // current date.
                                    order.setShippingOption(shippOpt);
                                    boolean dateDeliverable = DeliveryDateManager.getInstance().isDateDeliverable(order.getDeliveryDate(),
                                            order.getProduct(),
                                            shippOpt);

                                    // If date is not deliverable, date and shippOpt should be updated anyway
                                    if (!dateDeliverable) {
                                        NextDelivery nextDelivery = DeliveryDateManager.getInstance().getNextDeliveryDateAndShippingOption(
                                                order.getProduct(),
                                                DataManager.getInstance().getShippingCountryForId(rec.getmShippingCountryId()).getCountryCode(),
                                                order.getDeliveryDate(),
                                                true,
                                                null,
                                                true,
                                                true);
                                        shippOpt = nextDelivery.getmShippingOption();
                                        order.setShippingOption(shippOpt);
                                        order.setDeliveryDate(nextDelivery.getmDeliveryDate());
                                        mCountryRecipient = rec;
                                    }

                                    // Keeps rec pending so that showCountryAlert, reached after
                                    // repricing, finds it and applies or rejects the recipient.
                                    mCountryRecipient = rec;

                                    {
                                        String discountCode = BWPreferences.getDiscountCode();
                                        // Reprices with the saved discount code, the first-order
                                        // flag and the stored shipping country id. The callback
                                        // ignores errors.
                                        APIClient.getInstance().getPricing(
                                                discountCode,
                                                Basket.INSTANCE.isFirstOrder(order),
                                                null,
                                                null,
                                                null,
                                                null,
                                                BWPreferences.getShippingCountryId(),
                                                new Response() {
                                                    @Override
                                                    public void onResponse(Exception e, Object response) {
                                                        refresh();
                                                        BWProgressDialog.hide();
                                                        // A negative total makes refresh show the
                                                        // unavailable-country dialog, so the other alerts
                                                        // are skipped in that case.
                                                        if (order.getTotalPrice() >= 0) {
                                                            showAlertsIfNeeded();
                                                        }
                                                    }
                                                }
                                        );
                                    }
                                }
                            });
                }
            }
        } else if (orderRecipientChanged &&
                order.getRecipient() != null) {
            { // Check availability in current country with new recipient.
                BWProgressDialog.show(this);
                orderRecipientChanged = false;

                APIClient.getInstance().getDates(
                        order.getRecipient().getmShippingCountryId(),
                        order.getDeliveryDate(),
                        order.getRecipient().getPostcode(),
                        order.getProduct().getId().intValue(),
                        new Response() {
                            @Override
                            public void onResponse(Exception e, Object response) {
                                BWProgressDialog.hide();
                                if (e != null) {
                                    // On a date fetch error, acknowledging the dialog removes the
                                    // recipient from the order. refresh then skips the recipient
                                    // section because there is no recipient.
                                    OkDialog.show(e, getSupportFragmentManager(), new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            order.setRecipient(null);
                                            refresh();
                                        }
                                    });
                                } else {
                                    showAlertsIfNeeded();
                                    refresh();
                                }
                            }
                        });
            }
        } else {
            // Plain resume. Without a recipient country or a product id, the order cannot be
            // checked, so the app returns to the main activity.
            if (order.getRecipient() == null ||
                    order.getRecipient().getmShippingCountryId() == null ||
                    order.getProduct() == null ||
                    order.getProduct().getId() == null) {
                Utils.restoreMainActivity(this); // Shouldn't happen!
                return;
            }
            // A count of 0 means no dates are cached for this country, product and postcode. The
            // dates are then fetched before the alerts run; otherwise the alerts run straight away
            // on the cached dates.
            int datesCount = DeliveryDateManager.getInstance().datesCount(
                    order.getRecipient().getmShippingCountryId(),
                    order.getProduct().getId().intValue(),
                    order.getRecipient().getPostcode());
            if (datesCount == 0) {
                BWProgressDialog.show(this);
                APIClient.getInstance().getDates(
                        order.getRecipient().getmShippingCountryId(),
                        order.getDeliveryDate(),
                        order.getRecipient().getPostcode(),
                        order.getProduct().getId().intValue(),
                        new Response() {
                            @Override
                            public void onResponse(Exception e, Object response) {
                                BWProgressDialog.hide();
                                showAlertsIfNeeded();
                                refresh();
                            }
                        });
            } else {
                showAlertsIfNeeded();
            }
        }
        // The scroll is posted so it runs after the pending layout pass; fullScroll with
        // FOCUS_DOWN brings the bottom rows into view after returning from the recipient screen.
        if (didGoToRecipoient && scroll != null) {
            scroll.post(new Runnable() {
                @Override
                public void run() {
                    scroll.fullScroll(View.FOCUS_DOWN);
                }
            });
            didGoToRecipoient = false;
        }
        deliveryViewModel.fetchGiftCardData(order);
    }

    /**
     * Runs the alert checks only once the layout exists: country first, then shipping, then
     * replacement and add-on expiry. The first check that reports a dialog ends the chain, so
     * these checks never stack their dialogs.
     */
    private void showAlertsIfNeeded() {
        if (mRecipientView != null) {
            if (showCountryAlert()) return;
            if (showShippingAlert()) return;
            if (showAlerts()) return;
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle savedInstanceState) {
        // Stored before super so the flag is part of the state the framework saves.
        savedInstanceState.putBoolean(STATE_WAS_LOGGED_IN, mWasLoggedIn);
        super.onSaveInstanceState(savedInstanceState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        mWasLoggedIn = savedInstanceState.getBoolean(STATE_WAS_LOGGED_IN);
    }

    /**
     * Fetches add-ons for the product before leaving. navigateBack runs in the callback whether
     * the fetch succeeded or failed, and uses the order captured here.
     */
    @Override
    public void onBackPressed() {
        final BasketOrder order = Basket.INSTANCE.getLastOrder();
        if (order == null) {
            Utils.restoreMainActivity(this);
            return;
        }

        Product prod = order.getProduct();
        if (prod == null) {
            ActivityExtensionsKt.restoreMainActivity(this, "restore_main_activity_invalid_order");
            return;
        }

        BWProgressDialog.show(this);
        APIClient.getInstance().getAddons(
                prod,
                order.getDeliveryDate(),
                Basket.INSTANCE.isFirstOrder(order),
                BWPreferences.getShippingCountryId(),
                order.getAddonIds(),
                new Response() {
                    @Override
                    public void onResponse(Exception e, Object response) {
                        BWProgressDialog.hide();
                        // Navigate back whatever the response.
                        navigateBack(order.getProduct());
                    }
                });
    }

    /**
     * Picks the previous checkout step. Subscription-only products use the default back behaviour.
     * Otherwise the order of checks is: products with select options go to SelectActivity2, then
     * pot add-ons, then vase add-ons. Failing all of these, the order is dropped. In the old flow
     * the user then goes to MainActivity if the basket is now empty, or to FutureProductsActivity
     * if not. In the new checkout the screen just finishes. For example, the old flow with one
     * plain order empties the basket and goes to MainActivity.
     */
    private void navigateBack(Product prod) {
        if (prod.isSubscriptionOnly()) {
            super.onBackPressed();
            finish();
            return;
        }

        Intent i = null;
        if (prod.hasSelectOptions()) {
            i = new Intent(this, SelectActivity2.class);
        } else if (prod.hasAddons(EAddonKind.POT)) {
            i = AddonsActivity.createIntent(this, EAddonKind.POT, Basket.INSTANCE.getLastOrder());
        } else if (prod.hasAddons(EAddonKind.VASE)) {
            i = AddonsActivity.createIntent(this, EAddonKind.VASE, Basket.INSTANCE.getLastOrder());
        } else {
            BWGoogleAnalytics.trackEvent(String.format(Locale.UK, "id%s p%d", prod.getId().toString(), BWGoogleAnalytics.getCarouselPosition()), "checkoutClickBack");
            // Only this last branch removes the order; the earlier branches go back to a step that
            // keeps editing it.
            Basket.INSTANCE.removeLastOrder();

            if (!deliveryViewModel.isNewCheckout()) {
                boolean allOrdersRemoved = Basket.INSTANCE.isEmpty();
                if (allOrdersRemoved) {
                    Basket.INSTANCE.clear();
                }
                boolean shouldNavigateToProductScreen = allOrdersRemoved;
                if (shouldNavigateToProductScreen) {
                    // Removed last order
                    i = new Intent(this, MainActivity.class);
                } else {
                    i = new Intent(this, FutureProductsActivity.class);
                }
            }
        }

        if (i != null) {
            // FLAG_ACTIVITY_CLEAR_TOP reuses an existing instance of the target screen in the task
            // and closes the activities above it.
            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(i);
        }

        finish();
    }

    /**
     * Requires the order to have a recipient with a shipping country. Uses the order's option, or
     * the first one listed for the country and date when there is none, writes its name into the
     * postage row and stores it back. The edit button reads "upgrade" when there is more than one
     * option, the chosen one is free and the last listed one is paid. For example, with [free,
     * 5.95] and the free one chosen it says upgrade; with the paid one chosen it says edit.
     */
    private void setPostage() {
        BasketOrder order = Basket.INSTANCE.getLastOrder();

        String shippingCountryCode = DataManager.getInstance().getShippingCountryForId(order.getRecipient().getmShippingCountryId()).getCountryCode();
        List<ShippingOption> shippOpts = order.getProduct().getShippingOptions(shippingCountryCode, order.getDeliveryDate());

        ShippingOption shippingOption = null;
        if (order.getShippingOption() == null) {
            if (shippOpts.size() > 0) {
                shippingOption = shippOpts.get(0);
            }
        } else {
            shippingOption = order.getShippingOption();
        }

        if (shippingOption != null) {
            String name = shippingOption.getName();
            HeapInstrumentation.suppress_android_widget_TextView_setText(
                    (TextView) mPostageView.findViewById(R.id.edit_text),
                    name);

            order.setShippingOption(shippingOption);
        }

        OasysTertiaryButtonView bttn = (OasysTertiaryButtonView) mPostageView.findViewById(R.id.edit_bttn);
        bttn.setVisibility(View.VISIBLE);
        if ((shippOpts.size() > 1) &&
                (shippingOption != null) &&
                (shippingOption.getPrice() <= 0) &&
                (shippOpts.get(shippOpts.size() - 1).getPrice() > 0)) {
            bttn.draw(getString(R.string.delivery_upgrade));
        } else {
            bttn.draw(getString(R.string.delivery_edit));
        }
    }

    /**
     * Repaints the screen from the last order, which callers must make sure exists. The recipient
     * row, postage and dates are filled only when the row exists and the order has a recipient.
     * The price check and the view model price refresh run on every call.
     */
    private void refresh() {
        BasketOrder order = Basket.INSTANCE.getLastOrder();

        // Recipient

        if (mRecipientView != null &&
                order.getRecipient() != null) {
            Recipient rec = order.getRecipient();
            TextView label = mRecipientView.findViewById(R.id.edit_text);
            if (!Utils.isEmpty(rec.getName())) {
                TextInputLayout textGroup = mRecipientView.findViewById(R.id.input_layout);
                textGroup.setErrorEnabled(false);
                mRecipientView.findViewById(R.id.edit_bttn).setVisibility(View.VISIBLE);
                mRecipientView.findViewById(R.id.error_img).setVisibility(View.INVISIBLE);

                HeapInstrumentation.suppress_android_widget_TextView_setText(label, rec.getName());
            } else {
                HeapInstrumentation.suppress_android_widget_TextView_setText(label, null);
                mRecipientView.findViewById(R.id.edit_bttn).setVisibility(View.GONE);
            }
            if (!Utils.isEmpty(rec.getFullAddress())) {
                // The address is appended to whatever the label now holds. A name plus an address
                // gives "name, address"; with no name, the label was cleared first, so the text
                // starts with ", ".
                HeapInstrumentation.suppress_android_widget_TextView_setText(label, String.format("%s, %s", label.getText().toString(), rec.getFullAddress()));
            }

            setPostage();
            refreshDates();
        }

        // Price

        if (order.getTotalPrice() < 0) {
            Dialog dialog = Utils.createDialog(new AlertDialog.Builder(this)
                    .setTitle(String.format(getString(R.string.delivery_unavailable_in), DataManager.getInstance().getShippingCountryForId(order.getRecipient().getmShippingCountryId()).getCountryName()))
                    .setMessage(String.format(getString(R.string.delivery_unavailable_in_msg), order.getProduct().getName(), DataManager.getInstance().getShippingCountryForId(order.getRecipient().getmShippingCountryId()).getCountryName()))
                    .setPositiveButton(getString(R.string.delivery_change_recipient), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // A new, empty recipient replaces the old one and is also marked as a
                            // pending country recipient. onResume is then called directly, which
                            // re-enters the new-country branch.
                            Recipient rec = new Recipient();
                            order.setRecipient(rec);
                            mCountryRecipient = rec;
                            onResume();
                        }
                    })
                    .setNegativeButton(getString(R.string.delivery_change_gift), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (deliveryViewModel.isNewCheckout()) {
                                startActivity(MainActivity.intentProducts(DeliverActivity2.this));
                            } else {
                                // The old flow opens the product change for a result.
                                // onActivityResult does not handle ACTIVITY_FUTURE_PRODUCTS beyond
                                // its RESULT_OK check.
                                startActivityForResult(FutureProductsActivity.intentChangeProduct(DeliverActivity2.this, order), ACTIVITY_FUTURE_PRODUCTS);
                            }
                        }
                    })
                    .setCancelable(false));
            dialog.show();
        }

        deliveryViewModel.refreshPrices();
    }

    // Returns: true if alert was shown
    private boolean showAlerts() {
        if (showShippingReplacementAlert()) return true;
        return showAddonExpiryAlert();
    }

    /**
     * Checks whether the order's date calls for a different shipping option. A free replacement is
     * swapped in silently and the method returns false, so the add-on check still runs. A paid one
     * is announced, stored only when the user acknowledges, and the method returns true.
     */
    private boolean showShippingReplacementAlert() {
        final BasketOrder order = Basket.INSTANCE.getLastOrder();
        final ShippingOption repOpt = DeliveryDateManager.getInstance().getReplacementShippingOption(order.getDeliveryDate(), order.getShippingOption());

        // The ids are compared through intValue because != on two Integer objects compares
        // references, not values.
        if (repOpt != null &&
                repOpt.getId().intValue() != order.getShippingOption().getId().intValue()) {
            // Replacement shipping price
            if (repOpt.getPrice() <= 0) {
                // Free, replace automatically
                order.setShippingOption(repOpt);
                refresh();
            } else {
                String msg = String.format(getString(R.string.delivery_will_upgrade_1),
                        Utils.dayMonthStringFromDate(order.getDeliveryDate()),
                        repOpt.getName(),
                        deliveryViewModel.formatPrice(repOpt.getPrice()));
                deliveryViewModel.trackDeliveryNotificationMessage(msg);
                OkDialog.show(getString(R.string.delivery_delivery),
                        msg,
                        getSupportFragmentManager(),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                order.setShippingOption(repOpt);
                                refresh();
                            }
                        });
                return true;
            }
        }

        return false;
    }

    /**
     * Runs once per pending country change, because the field is cleared first. If the product has
     * no options in the new country, a no-delivery dialog is shown and the recipient is not
     * applied. If the order's date works with some option, the recipient and that option are
     * applied, and a dialog appears only when it costs money. If the date does not work, the
     * earliest delivery in that country is tried. If that is deliverable, the recipient, option
     * and date are applied and announced; if not, the recipient is rejected.
     */
    private boolean showCountryAlert() {
        if (mCountryRecipient == null) return false;

        Recipient rec = mCountryRecipient;
        mCountryRecipient = null;
        final BasketOrder order = Basket.INSTANCE.getLastOrder();
        String countryCode = DataManager.getInstance().getShippingCountryForId(rec.getmShippingCountryId()).getCountryCode();
        final DeliveryDateManager dateMan = DeliveryDateManager.getInstance();
        ShippingCountry shipCountry = DataManager.getInstance().getShippingCountryForCountryCode(countryCode);
        List<ShippingOption> shippOpts = order.getProduct().getShippingOptions(countryCode, order.getDeliveryDate());
        if (shippOpts == null || shippOpts.size() == 0) {
            String msg = String.format(getString(R.string.delivery_no_delivery_msg), order.getProduct().getName(), shipCountry.getCountryName());
            deliveryViewModel.trackDeliveryNotificationMessage(msg);
            OkDialog.show(String.format(getString(R.string.delivery_no_delivery_title), shipCountry.getCountryName()),
                    msg,
                    getSupportFragmentManager(),
                    null);
            return true;
        } else {
            ShippingOption shippOpt = null;
            boolean dateDeliverable = false;
            // The first option in list order that can deliver on the order's date wins. Its
            // replacement, when there is one, is used in its place.
            for (ShippingOption so : shippOpts) {
                if (dateMan.isDateDeliverable(order.getDeliveryDate(), order.getProduct(), so)) {
                    shippOpt = dateMan.getReplacementShippingOption(order.getDeliveryDate(), so);
                    dateDeliverable = true;
                    if (shippOpt == null) {
                        shippOpt = so;
                    }
                    break;
                }
            }
            if (dateDeliverable) {
                order.setRecipient(rec);
                order.setShippingOption(shippOpt);

                refresh();

                // A free option is applied silently and the method returns false, so the later
                // alert checks still run.
                if (shippOpt.getPrice() > 0) {
                    String msg = String.format(getString(R.string.delivery_additional_cost_msg),
                            Utils.fullStringFromDate(order.getDeliveryDate()),
                            deliveryViewModel.formatPrice(shippOpt.getPrice()));
                    deliveryViewModel.trackDeliveryNotificationMessage(msg);
                    OkDialog.show(String.format(getString(R.string.delivery_additional_cost_title), shipCountry.getCountryName()),
                            msg,
                            getSupportFragmentManager(),
                            null);
                    return true;
                }
            } else {
                // The null start date makes the search begin at the earliest possible delivery
                // instead of the order's current date.
                NextDelivery nextDel = DeliveryDateManager.getInstance().getNextDeliveryDateAndShippingOption(order.getProduct(), countryCode, null, true, null, true, true);
                ShippingOption shippingOption = nextDel.getmShippingOption();
                Date newDeliveryDate = nextDel.getmDeliveryDate();
                dateDeliverable = DeliveryDateManager.getInstance().isDateDeliverable(newDeliveryDate, order.getProduct(), shippingOption);

                if (dateDeliverable) {
                    // The replacement is looked up for the order's current date, before
                    // newDeliveryDate is stored below.
                    shippOpt = dateMan.getReplacementShippingOption(order.getDeliveryDate(), shippingOption);
                    if (shippOpt == null) {
                        shippOpt = shippingOption;
                    }
                    order.setRecipient(rec);
                    order.setShippingOption(shippOpt);
                    order.setDeliveryDate(newDeliveryDate);

                    refresh();

                    String msg = String.format(getString(R.string.delivery_earliest_msg),
                            Utils.fullStringFromDate(newDeliveryDate),
                            deliveryViewModel.formatPrice(shippOpt.getPrice()));
                    deliveryViewModel.trackDeliveryNotificationMessage(msg);
                    OkDialog.show(String.format(getString(R.string.delivery_earliest_title), shipCountry.getCountryName()),
                            msg,
                            getSupportFragmentManager(),
                            null);
                    return true;
                } else {
                    String msg = String.format(getString(R.string.delivery_no_delivery_msg), order.getProduct().getName(), shipCountry.getCountryName());
                    deliveryViewModel.trackDeliveryNotificationMessage(msg);
                    OkDialog.show(String.format(getString(R.string.delivery_no_delivery_title), shipCountry.getCountryName()),
                            msg,
                            getSupportFragmentManager(),
                            null);
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Returns true only when Utils.isPaidShippingCommon reports false for the product in the
     * recipient's country, evaluated at the product's start date. showShippingAlert uses it to
     * decide whether a paid replacement gets a dialog.
     */
    private boolean shouldDisplayPriceAlert(final BasketOrder order) {
        String shippingCountryCode = DataManager.getInstance().getShippingCountryForId(order.getRecipient().getmShippingCountryId()).getCountryCode();

        boolean paidShipCommon = Utils.isPaidShippingCommon(order.getProduct(),
                shippingCountryCode,
                order.getProduct().getStartDate(),
                order.getRecipient(),
                true);
        return !paidShipCommon;
    }

    /**
     * Moves the order to the next delivery counted from the server's current time, for the current
     * recipient, and stores both date and option before repainting. The seasonal change-date
     * button uses this.
     */
    private void resetOrderDateAndShippingOption() {
        final BasketOrder order = Basket.INSTANCE.getLastOrder();

        String shippingCountryCode = DataManager.getInstance().getShippingCountryForId(order.getRecipient().getmShippingCountryId()).getCountryCode();
        DeliveryDateManager dateManager = DeliveryDateManager.getInstance();
        NextDelivery nextDel = dateManager.getNextDeliveryDateAndShippingOption(
                order.getProduct(),
                shippingCountryCode,
                DeliveryDateManager.getInstance().serverNowTime(),
                true,
                order.getRecipient(),
                true,
                true);

        order.setDeliveryDate(nextDel.getmDeliveryDate());
        order.setShippingOption(nextDel.getmShippingOption());

        refresh();
    }

    /**
     * When the order's date is deliverable, a paid replacement option that passes
     * shouldDisplayPriceAlert is stored immediately and then announced; otherwise the screen is
     * repainted and false is returned. When the date is not deliverable, the next delivery from
     * that date decides the case. The same date means only the option changes. A later date means
     * date and option both move, and an earlier date can be offered. With neither a date nor an
     * option found, the seasonal dialog handles an ended sell date.
     */
    private boolean showShippingAlert() {
        final BasketOrder order = Basket.INSTANCE.getLastOrder();
        boolean dateDeliverable = DeliveryDateManager.getInstance().isDateDeliverable(order.getDeliveryDate(), order.getProduct(), order.getShippingOption());
        if (dateDeliverable) {
            ShippingOption shipping = DeliveryDateManager.getInstance().getReplacementShippingOption(order.getDeliveryDate(), order.getShippingOption());
            if (shipping != null &&
                    shipping.getId().intValue() != order.getShippingOption().getId().intValue() &&
                    shipping.getPrice() > 0 &&
                    shouldDisplayPriceAlert(order)) {
                String msg = String.format(getString(R.string.delivery_deliver_but_surcharge),
                        Utils.dayMonthStringFromDate(order.getDeliveryDate()),
                        shipping.getName(),
                        deliveryViewModel.formatPrice(shipping.getPrice())) + ".";
                // The replacement is stored before the dialog is shown, so the order changes even
                // if the dialog is never acknowledged; the click only repaints.
                order.setShippingOption(shipping);
                deliveryViewModel.trackDeliveryNotificationMessage(msg);
                OkDialog.show(getString(R.string.delivery_delivery),
                        msg,
                        getSupportFragmentManager(),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                refresh();
                            }
                        });
                return true;
            }
            refresh();
        } else {
            String shippingCountryCode = DataManager.getInstance().getShippingCountryForId(order.getRecipient().getmShippingCountryId()).getCountryCode();
            // The search starts from the order's own date. For example, with the order on the
            // 14th, a result on the 14th hits the same-date branch, while a result on the 16th
            // hits the later-date branch below.
            NextDelivery nextDel = DeliveryDateManager.getInstance().getNextDeliveryDateAndShippingOption(order.getProduct(), shippingCountryCode, order.getDeliveryDate(), true, order.getRecipient(), true, true);
            if (order.getDeliveryDate() != null &&
                    nextDel.getmDeliveryDate() != null &&
                    order.getDeliveryDate().compareTo(nextDel.getmDeliveryDate()) == 0 &&
                    nextDel.getmShippingOption() != null) {
                // Date fits in new country provided a different shipping option is used.
                String msg = nextDel.getmShippingOption().getPrice() > 0 ? String.format(getString(R.string.delivery_deliver_but_surcharge),
                        Utils.dayMonthStringFromDate(order.getDeliveryDate()),
                        nextDel.getmShippingOption().getName(),
                        deliveryViewModel.formatPrice(nextDel.getmShippingOption().getPrice())) :
                        String.format(getString(R.string.delivery_deliver_but),
                                Utils.dayMonthStringFromDate(order.getDeliveryDate()),
                                nextDel.getmShippingOption().getName()) + " " +
                                getString(R.string.delivery_deliver_no_surcharge);

                // The period closes the whole message, including the no-surcharge sentence when it
                // was appended.
                msg += ".";
                order.setShippingOption(nextDel.getmShippingOption());
                deliveryViewModel.trackDeliveryNotificationMessage(msg);
                OkDialog.show(getString(R.string.delivery_delivery),
                        msg,
                        getSupportFragmentManager(),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                refresh();
                            }
                        });
                return true;
            } else if (order.getDeliveryDate() != null &&
                    nextDel.getmDeliveryDate() != null &&
                    order.getDeliveryDate().compareTo(nextDel.getmDeliveryDate()) < 0) {
                // New delivery time is later even on a different shipping option.
                String msg = "";
                if (nextDel.getmShippingOption().getPrice() > 0) {
                    msg = String.format(getString(R.string.delivery_delivery_impossible_2_1),
                            order.getShippingOption().getName(),
                            Utils.dayMonthStringFromDate(order.getDeliveryDate()),
                            Utils.dayMonthStringFromDate(nextDel.getmDeliveryDate()),
                            nextDel.getmShippingOption().getName(),
                            deliveryViewModel.formatPrice(nextDel.getmShippingOption().getPrice()));
                } else {
                    msg = String.format(getString(R.string.delivery_delivery_impossible_2_2),
                            order.getShippingOption().getName(),
                            Utils.dayMonthStringFromDate(order.getDeliveryDate()),
                            Utils.dayMonthStringFromDate(nextDel.getmDeliveryDate()),
                            nextDel.getmShippingOption().getName());
                }

                // Show alert with option to select an earlier date.
                String altOptionLabel = null;
                // A second search with a null start looks for the earliest delivery at all. If it
                // falls before the order's date, the message invites choosing an earlier date and
                // a second button is added.
                NextDelivery earlierDate = DeliveryDateManager.getInstance().getNextDeliveryDateAndShippingOption(
                        order.getProduct(),
                        shippingCountryCode,
                        null,
                        true,
                        order.getRecipient(),
                        true,
                        true);
                if (earlierDate.getmDeliveryDate() != null &&
                        earlierDate.getmDeliveryDate().before(order.getDeliveryDate())) {
                    msg += getString(R.string.delivery_or_choose_earlier_date);
                    altOptionLabel = getString(R.string.delivery_choose_earlier_date);
                }
                msg += ".";

                // The later date and option are stored before any dialog, so they stay in effect
                // whichever button is pressed; the calendar button lets the user move the date
                // again.
                order.setShippingOption(nextDel.getmShippingOption());
                order.setDeliveryDate(nextDel.getmDeliveryDate());

                deliveryViewModel.trackDeliveryNotificationMessage(msg);

                if (altOptionLabel == null) {
                    OkDialog.show(getString(R.string.delivery_delivery),
                            msg,
                            getSupportFragmentManager(),
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    refresh();
                                }
                            });
                } else {
                    LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    View dialogView = inflater.inflate(R.layout.dialog_tall, null);
                    // dialog_tall supplies up to three buttons. Here bttn_2 and its border are
                    // hidden, leaving OK and the earlier-date choice. The dialog is kept in
                    // mUpgradeAlert so the button listeners can dismiss it and clear the field.
                    mUpgradeAlert = Utils.createDialog(new AlertDialog.Builder(this)
                            .setTitle(getString(R.string.delivery_delivery))
                            .setMessage(msg)
                            .setView(dialogView)
                            .setCancelable(false));
                    mUpgradeAlert.show();

                    TextView txt = (TextView) dialogView.findViewById(R.id.bttn_0);
                    HeapInstrumentation.suppress_android_widget_TextView_setText(txt, getString(R.string.dialog_ok));
                    txt.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            refresh();
                            mUpgradeAlert.dismiss();
                            mUpgradeAlert = null;
                        }
                    });

                    txt = (TextView) dialogView.findViewById(R.id.bttn_1);
                    HeapInstrumentation.suppress_android_widget_TextView_setText(txt, altOptionLabel);
                    txt.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            moveToCalendarScreen();
                            mUpgradeAlert.dismiss();
                            mUpgradeAlert = null;
                        }
                    });

                    dialogView.findViewById(R.id.bttn_2).setVisibility(View.GONE);
                    dialogView.findViewById(R.id.border_1).setVisibility(View.GONE);
                }
                return true;
            } else if (nextDel.getmDeliveryDate() == null && nextDel.getmShippingOption() == null) {
                // Sell date has passed
                Date lastDate = (order.getDeliveryDate().after(DeliveryDateManager.getInstance().serverNowTime())) ? Utils.getLastDateAvailable() : null;
                if (lastDate != null) {
                    String msg = String.format(getString(R.string.calendar_we_change_bouquets_seasonally_desc),
                            order.getProduct().getName(),
                            Utils.fullStringFromDate(lastDate));

                    LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    View dialogView = inflater.inflate(R.layout.dialog_tall, null);
                    mUpgradeAlert = Utils.createDialog(new AlertDialog.Builder(this)
                            .setTitle(getString(R.string.calendar_we_change_bouquets_seasonally_title))
                            .setMessage(msg)
                            .setView(dialogView)
                            .setCancelable(false));
                    mUpgradeAlert.show();

                    TextView txt = (TextView) dialogView.findViewById(R.id.bttn_0);
                    HeapInstrumentation.suppress_android_widget_TextView_setText(txt, getString(R.string.delivery_change_gift));
                    // Change gift follows the same routing as the unavailable-country dialog in
                    // refresh: the product list in the new checkout, the product change screen for
                    // a result in the old flow.
                    txt.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            mUpgradeAlert.dismiss();
                            mUpgradeAlert = null;

                            if (deliveryViewModel.isNewCheckout()) {
                                startActivity(MainActivity.intentProducts(DeliverActivity2.this));
                            } else {
                                startActivityForResult(FutureProductsActivity.intentChangeProduct(DeliverActivity2.this, order), ACTIVITY_FUTURE_PRODUCTS);
                            }
                        }
                    });

                    txt = (TextView) dialogView.findViewById(R.id.bttn_1);
                    HeapInstrumentation.suppress_android_widget_TextView_setText(txt, getString(R.string.calendar_change_date));
                    txt.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Change date jumps the order to the next delivery from the server's
                            // current time rather than opening the calendar.
                            resetOrderDateAndShippingOption();
                            mUpgradeAlert.dismiss();
                            mUpgradeAlert = null;
                        }
                    });

                    dialogView.findViewById(R.id.bttn_2).setVisibility(View.GONE);
                    dialogView.findViewById(R.id.border_1).setVisibility(View.GONE);
                    return true;
                }
            }
        }
        return false;
    }

    // Returns: True if there was an alert presented.
    private boolean showAddonExpiryAlert() {
        // The add-on kinds are checked in their declaration order, and the first one that shows a
        // dialog stops the loop.
        for (EAddonKind addonKind : EAddonKind.values()) {
            if (showAddonExpiryAlert(addonKind)) {
                // if we show an alert, we should return here
                return true;
            }
        }
        return false;
    }

    // Returns: True if there was an alert presented.
    private boolean showAddonExpiryAlert(final EAddonKind addonKind) {
        // An open add-on dialog counts as shown, so callers such as validateOrder stop while it is
        // still unanswered.
        if (mAddonAlert != null) {
            return true;
        }

        final BasketOrder order = Basket.INSTANCE.getLastOrder();
        if (order == null) {
            return false;
        }

        final Product addon = order.getAddon(addonKind);
        if (addon == null) {
            return false;
        }

        final Date deliveryDate = order.getDeliveryDate();
        if (deliveryDate == null) {
            return false;
        }

        // A missing end date is reported to the view model as an error and treated as no expiry.
        final Date addonEndDate = addon.getEndDate();
        if (addonEndDate == null) {
            deliveryViewModel.trackAddonExpiryDateError(order.getProduct(), addon);
            return false;
        }

        // The alert needs delivery strictly after the add-on's end date. For example, with an end
        // date of the 10th, delivery on the 10th shows nothing and delivery on the 11th shows the
        // dialog.
        if (!deliveryDate.after(addonEndDate)) {
            return false;
        }

        String msg = String.format(getString(R.string.delivery_we_change),
                addon.getName(),
                Utils.dayMonthStringFromDate(addonEndDate));

        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View dialogView = inflater.inflate(R.layout.dialog_tall, null);
        mAddonAlert = Utils.createDialog(new AlertDialog.Builder(this)
                .setTitle(addon.getName())
                .setMessage(msg)
                .setView(dialogView)
                .setCancelable(false));
        deliveryViewModel.trackErrorMessageThrown(addon.getName(), msg);
        mAddonAlert.show();

        TextView txt = (TextView) dialogView.findViewById(R.id.bttn_0);
        HeapInstrumentation.suppress_android_widget_TextView_setText(txt, getString(R.string.delivery_select_extra_option));
        txt.setAllCaps(false);
        // Picking another extra first removes the expired add-on, then fetches add-ons for the
        // order. Whatever the response, it routes to a picker: a DEFAULT kind goes to
        // SelectActivity2. Any other kind goes to AddonsActivity, with free add-ons set first when
        // the kind is not optional.
        txt.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                order.removeAddon(addonKind);
                mAddonAlert.dismiss();
                mAddonAlert = null;

                BWProgressDialog.show(DeliverActivity2.this);
                APIClient.getInstance().getAddons(
                        order.getProduct(),
                        order.getDeliveryDate(),
                        Basket.INSTANCE.isFirstOrder(order),
                        BWPreferences.getShippingCountryId(),
                        order.getAddonIds(),
                        new Response() {
                            @Override
                            public void onResponse(Exception e, Object response) {
                                BWProgressDialog.hide();
                                Intent intent = null;
                                if (addonKind == EAddonKind.DEFAULT) {
                                    intent = new Intent(DeliverActivity2.this, SelectActivity2.class);
                                } else {
                                    if (!order.getProduct().isOptionalAddonKind(addonKind)) {
                                        order.setFreeAddons();
                                    }
                                    intent = AddonsActivity.createIntent(DeliverActivity2.this, addonKind, order);
                                }
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                startActivity(intent);
                            }
                        });
            }
        });

        txt = (TextView) dialogView.findViewById(R.id.bttn_1);
        HeapInstrumentation.suppress_android_widget_TextView_setText(txt, getString(R.string.delivery_change_delivery_date));
        txt.setAllCaps(false);
        txt.setOnClickListener(new View.OnClickListener() {
            // Change delivery date closes the dialog and opens the date picker through
            // moreDatesClicked.
            public void onClick(View v) {
                mAddonAlert.dismiss();
                mAddonAlert = null;
                moreDatesClicked(null);
            }
        });

        txt = (TextView) dialogView.findViewById(R.id.bttn_2);
        // Only an optional add-on kind gets the third button, which drops the add-on and repaints.
        // For required kinds the button is hidden, leaving two choices.
        if (order.getProduct().isOptionalAddonKind(addonKind)) {
            HeapInstrumentation.suppress_android_widget_TextView_setText(txt, getString(R.string.delivery_no_extra));
            txt.setAllCaps(false);
            txt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    order.removeAddon(addonKind);
                    refresh();
                    mAddonAlert.dismiss();
                    mAddonAlert = null;
                }
            });
        } else {
            txt.setVisibility(View.GONE);
        }

        return true;
    }

    /**
     * The view argument is not used; the call simply opens the date picker.
     */
    public void moreDatesClicked(View v) {
        moveToCalendarScreen();
    }

    /**
     * Tracks the tap, then opens PickDeliveryDateActivity through the launcher. The picked date
     * and option come back in the callback set up in registerLaunchers.
     */
    private void moveToCalendarScreen() {
        BasketOrder order = Basket.INSTANCE.getLastOrder();
        BWGoogleAnalytics.trackEvent(String.format(Locale.UK, "id%s p%d", order.getProduct().getId(), BWGoogleAnalytics.getCarouselPosition()), "checkoutClickDeliveryChange");
        Intent openDeliveryDatePickerIntent = PickDeliveryDateActivity.Companion.newInstance(this, order);
        openDeliveryDatePicker.launch(openDeliveryDatePickerIntent);
    }

    /**
     * A null option keeps the order's current one. After the repaint, the add-ons are fetched for
     * the order's local id and checked for expiry against the new date.
     */
    private void dateSelected(Date date, ShippingOption shippingOption) {
        final BasketOrder order = Basket.INSTANCE.getLastOrder();

        order.setDeliveryDate(date);
        if (shippingOption != null) {
            order.setShippingOption(shippingOption);
        }
        refresh();
        deliveryViewModel.fetchAddons(order.getLocalId());
        showAddonExpiryAlert();
    }

    /**
     * Ignores taps on the selected cell or on a cell whose disabled overlay is showing. The cell's
     * date is reduced to its date-only form. The product's default option for that date replaces
     * the order's option when they differ. The date is then resolved through the replacement logic
     * below: free changes apply at once, and paid ones wait for the user to confirm.
     */
    private void dateClicked(View v) {
        if (v.isSelected()) {
            return;
        }
        View disabled = v.findViewById(R.id.disabled_overlay);
        if (disabled.getVisibility() == View.VISIBLE) {
            return;
        }

        final BasketOrder order = Basket.INSTANCE.getLastOrder();
        final Product prod = order.getProduct();
        int index = mDateViews.indexOf(v);
        Date date = mDates.get(index);
        dateClickedGAEvent(prod, index);
        deliveryViewModel.trackShippingDateChanged(date);

        final Date delDate = Utils.getDateOnly(date, false);
        final String shippingCountryCode = DataManager.getInstance().getShippingCountryForId(order.getRecipient().getmShippingCountryId()).getCountryCode();
        String postCode = order.getRecipient().getPostcode();
        final DeliveryDateManager dateMan = DeliveryDateManager.getInstance();

        DataManager dataMan = DataManager.getInstance();
        ShippingOption shippOpt = order.getShippingOption();
        ShippingOption range = prod.getDefaultShippingOptionWithDate(shippingCountryCode, delDate, null, false);

        // range is the product's default option for this country and date. When one exists and
        // differs from the order's option, it is tested instead.
        if (range != null && !shippOpt.equals(range)) {
            shippOpt = range;
        }

        boolean dateDeliverable = dateMan.isDateDeliverable(delDate, prod, shippOpt);

        if (dateDeliverable) {
            repShippOptForDateSelected = dateMan.getReplacementShippingOption(delDate, shippOpt);
            if (repShippOptForDateSelected == null) {
                dateSelected(delDate, shippOpt);
            } else {
                // If the replacement is the option already on the order, only the date changes.
                if (order.getShippingOption().equalsTo(repShippOptForDateSelected)) {
                    dateSelected(delDate, null);
                } else if (repShippOptForDateSelected.getPrice() <= 0) {
                    dateSelected(delDate, repShippOptForDateSelected);
                } else {
                    String msg = String.format(getString(R.string.delivery_ensure_arrival),
                            Utils.dayMonthStringFromDate(delDate),
                            repShippOptForDateSelected.getName(),
                            deliveryViewModel.formatPrice(repShippOptForDateSelected.getPrice()));
                    // The dialog has only a positive button. Dismissing it any other way leaves
                    // the order's date unchanged.
                    Dialog dialog = Utils.createDialog(new AlertDialog.Builder(this)
                            .setTitle(getString(R.string.delivery_delivery))
                            .setMessage(msg)
                            .setPositiveButton(getString(R.string.delivery_ok), new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    dateSelected(delDate, repShippOptForDateSelected);
                                }
                            }));
                    dialog.show();
                }
            }
        } else {
            // When the chosen option cannot deliver on that date, the first listed option that can
            // is used, or its replacement. If no option can deliver, the tap does nothing.
            for (ShippingOption so : prod.getShippingOptions(shippingCountryCode, delDate)) {
                dateDeliverable = dateMan.isDateDeliverable(delDate, prod, so);
                if (dateDeliverable) {
                    ShippingOption resOpt = dateMan.getReplacementShippingOption(delDate, so);
                    if (resOpt == null) {
                        resOpt = so;
                    }
                    if (resOpt.getPrice() <= 0) {
                        dateSelected(delDate, resOpt);
                    } else {
                        String msg = String.format(getString(R.string.delivery_deliver_but_surcharge),
                                Utils.dayMonthStringFromDate(delDate),
                                resOpt.getName(),
                                deliveryViewModel.formatPrice(resOpt.getPrice()));
                        // The value is copied to an effectively final local so the dialog listener
                        // can capture it.
                        ShippingOption finalRes = resOpt;
                        Dialog dialog = Utils.createDialog(new AlertDialog.Builder(this)
                                .setTitle(getString(R.string.delivery_delivery))
                                .setMessage(msg)
                                .setPositiveButton(getString(R.string.delivery_ok), new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        dateSelected(delDate, finalRes);
                                    }
                                }));
                        dialog.show();
                    }
                    break;
                }
            }
        }
    }

    /**
     * Maps the cell index to an analytics label: indexes 0, 1 and 2 give Date1, Date2 and Date3,
     * and any other index, which is 3 for the fourth cell, gives Date4.
     */
    public void dateClickedGAEvent(Product prod, int index) {
        String track = "checkoutClickDate4";
        if (index == 0) {
            track = "checkoutClickDate1";
        } else if (index == 1) {
            track = "checkoutClickDate2";
        } else if (index == 2) {
            track = "checkoutClickDate3";
        }
        BWGoogleAnalytics.trackEvent(String.format("id%s p%d", prod.getId().toString(), BWGoogleAnalytics.getCarouselPosition()), track);
    }

    public void recipientClicked(View v) {
        goToRecipient();
    }

    /**
     * The flag makes the next onResume scroll to the bottom. The picked recipient comes back
     * through onActivityResult with ACTIVITY_RECIPIENT.
     */
    public void goToRecipient() {
        didGoToRecipoient = true;
        Intent intent = RecipientActivity.createIntent(this, Basket.INSTANCE.getLastOrder().getRecipient());
        startActivityForResult(intent, ACTIVITY_RECIPIENT);
    }

    /**
     * The postage screen opens without a result. Any change it makes to the shared order shows up
     * through the refresh that follows the server-time call in onResume.
     */
    public void postageClicked(View v) {
        final BasketOrder order = Basket.INSTANCE.getLastOrder();
        BWGoogleAnalytics.trackEvent(String.format("id%s p%d", order.getProduct().getId().toString(), BWGoogleAnalytics.getCarouselPosition()), "checkoutClickPostage");
        startActivity(PostageUpgradeActivity.createIntent(this, order));
    }

    /**
     * Returns early without an order. Tracking is skipped when the product is null, but the
     * message editor opens either way.
     */
    public void giftMessageClicked() {
        BasketOrder order = Basket.INSTANCE.getLastOrder();
        if (order == null) return;

        Product product = order.getProduct();

        if (product != null) {
            BWGoogleAnalytics.trackEvent(String.format("id%s p%d", product.getId(), BWGoogleAnalytics.getCarouselPosition()), "checkoutClickMessage");
        }

        Intent intent = GiftCardMessageActivity.Companion.editLocalOrder(this, null);
        startActivity(intent);
    }

    /**
     * Works like giftMessageClicked, but opens the gift card picker instead of the message editor.
     */
    private void giftCardClicked() {
        BasketOrder order = Basket.INSTANCE.getLastOrder();
        if (order == null) return;

        Product product = order.getProduct();

        if (product != null) {
            BWGoogleAnalytics.trackEvent(String.format(Locale.UK, "id%s p%d", product.getId(), BWGoogleAnalytics.getCarouselPosition()), "checkoutClickGiftCard");
        }

        Intent intent = GiftCardsActivity.Companion.editLocalOrder(this, null);
        startActivity(intent);
    }

    /**
     * Tracking happens before validation, so it is recorded even when validation stops the flow. A
     * logged-in or guest user gets a server sync first. The old flow updates the pending purchase
     * and continues whatever the result. The new checkout adds the order to the basket and only
     * continues when there is no error. Other users go straight to continueFlow, which sends them
     * to sign-in.
     */
    public void nextClicked() {
        if (deliveryViewModel.isNewCheckout()) {
            deliveryViewModel.trackAddToBasket();
        } else {
            deliveryViewModel.trackReviewAndPay();
        }

        if (!validateOrder()) {
            return;
        }

        BasketOrder order = Basket.INSTANCE.getLastOrder();
        BWGoogleAnalytics.trackEvent(String.format("id%s p%d", order.getProduct().getId().toString(), BWGoogleAnalytics.getCarouselPosition()), "checkoutClickNextPayment");

        if (loggedInOrGuest()) {
            // The progress dialog is skipped when checkout iteration is enabled; hideNow is still
            // called in both callbacks.
            if (!deliveryViewModel.isCheckoutIterationEnabled().getValue()) {
                BWProgressDialog.show(this);
            }

            if (!deliveryViewModel.isNewCheckout()) {
                APIClient.getInstance().updatePendingPurchase(Basket.INSTANCE, false, (e, response) -> {
                    BWProgressDialog.hideNow();
                    continueFlow();
                });
            } else {

                deliveryViewModel.addToBasket((error) -> {
                    BWProgressDialog.hideNow();

                    if (error != null) {
                        GlobalDialog.Companion.show(getSupportFragmentManager(), new Exception(error));
                    } else {
                        continueFlow();
                    }

                    return Unit.INSTANCE;
                });
            }
        } else {
            continueFlow();
        }
    }

    /**
     * Needs the same validation as Next. The pending purchase is synced for logged-in or guest
     * users, and in both cases the user then goes to FutureProductsActivity to add another order.
     */
    public void anotherClicked() {
        if (!validateOrder()) {
            return;
        }
        deliveryViewModel.trackSendAnother();
        if (loggedInOrGuest()) {
            BWProgressDialog.show(this);
            APIClient.getInstance().updatePendingPurchase(Basket.INSTANCE, false, new Response() {
                @Override
                public void onResponse(Exception e, Object response) {
                    BWProgressDialog.hide();
                    startActivity(FutureProductsActivity.intentAnotherOrder(DeliverActivity2.this, true));
                }
            });
        } else {
            startActivity(FutureProductsActivity.intentAnotherOrder(DeliverActivity2.this, true));
        }
    }

    /**
     * Fails when there is no order. In the old flow it also fails without a recipient name, and in
     * both flows it fails on an invalid address; these failures mark the recipient row with an
     * error. It also fails when an add-on expiry or shipping dialog is shown, so the user must
     * settle those first. showShippingAlert can change the order's option or date while checking.
     */
    private boolean validateOrder() {
        BasketOrder order = Basket.INSTANCE.getLastOrder();
        if (order == null) {
            return false;
        }


        if (!deliveryViewModel.isNewCheckout() && Utils.isEmpty(order.getRecipient().getName())) {
            TextInputLayout textGroup = mRecipientView.findViewById(R.id.input_layout);
            textGroup.setError(getString(R.string.delivery_recipient_required));
            // The row is disabled and its edit button hidden while the error marker is visible.
            // refresh clears the error state once a recipient name is set.
            textGroup.setEnabled(false);
            mRecipientView.findViewById(R.id.error_img).setVisibility(View.VISIBLE);
            mRecipientView.findViewById(R.id.edit_bttn).setVisibility(View.GONE);
            OkDialog.show(getString(R.string.delivery_error), getString(R.string.delivery_fill_in), getSupportFragmentManager());
            deliveryViewModel.trackErrorMessageThrown(getString(R.string.delivery_error), getString(R.string.delivery_fill_in));
            return false;
        }

        ShippingCountry shipCountry = DataManager.getInstance().getShippingCountryForId(order.getRecipient().getmShippingCountryId());
        // The address is validated against the order's current shipping option, the same rule the
        // new-checkout text watcher uses to enable Next.
        if (!Utils.validateAddress(order.getRecipient(), getSupportFragmentManager(), Utils.getCurrentShippingOption(order, null))) {
            TextInputLayout textGroup = mRecipientView.findViewById(R.id.input_layout);
            textGroup.setError(getString(R.string.delivery_address_required));
            textGroup.setEnabled(false);
            mRecipientView.findViewById(R.id.error_img).setVisibility(View.VISIBLE);
            mRecipientView.findViewById(R.id.edit_bttn).setVisibility(View.GONE);
            return false;
        }

        if (showAddonExpiryAlert()) {
            return false;
        }

        if (showShippingAlert()) {
            return false;
        }
        return true;
    }

    /**
     * Routes onward from delivery. Users who are neither logged in nor guests go to sign-in; in
     * the new checkout this goes through signInLauncher, so a successful result re-runs
     * nextClicked. With checkout iteration enabled, the products list is flagged for refresh and
     * the basket destination opens while this screen finishes. The new checkout opens the basket
     * destination and keeps this screen. The old flow opens either the review screen or payment.
     */
    private void continueFlow() {
        if (!loggedInOrGuest()) {
            BWAppboyEvents.eventDeliverScreenNextTapped("signInOrSignUpScreen");

            if (deliveryViewModel.isNewCheckout()) {
                signInLauncher.launch(SignActivity.createCheckoutIntent(this));
            } else {
                startActivity(SignActivity.createCheckoutIntent(this));
            }

        } else if (deliveryViewModel.isCheckoutIterationEnabled().getValue()) {
            ProductsFragment.mForceRefresh = true;
            startActivity(MainActivity.intentMainDestination(this, MainActivity.MainDestination.Basket, true));
            finish();
        } else if (deliveryViewModel.isNewCheckout()) {
            ProductsFragment.mForceRefresh = true;
            startActivity(MainActivity.intentMainDestination(this, MainActivity.MainDestination.Basket));
        } else {
            // Review is chosen when the basket total is exactly 0.0, or when a card is set and the
            // order count is not 1. For example, a total of 0 goes to review, a card with 2 orders
            // goes to review, and a card with 1 paid order goes to CardsActivity.
            if (Basket.INSTANCE.getTotalPrice() == 0.0 ||
                    (Basket.INSTANCE.getCard() != null &&
                            Basket.INSTANCE.getOrdersSize() != 1)) {
                BWAppboyEvents.eventDeliverScreenNextTapped("reviewOrderScreen");
                startActivity(BasketActivity.createIntent(this, true));
            } else {
                BWAppboyEvents.eventDeliverScreenNextTapped("paymentScreen");
                startActivity(new Intent(this, CardsActivity.class));
            }
        }
    }

    /**
     * Guests count as signed in for routing and for the server sync before continuing.
     */
    private boolean loggedInOrGuest() {
        return User.isLoggedIn() || Basket.INSTANCE.hasGuestUser();
    }

    /**
     * Only RESULT_OK from the recipient screen changes anything. A recipient with an id is
     * replaced by the copy cached in DataManager. A different shipping country id sets
     * mCountryRecipient, and changed details set orderRecipientChanged. Both can be set at once;
     * onResume then takes the country branch and leaves orderRecipientChanged true for a later
     * resume. The recipient is placed on the order right away.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) return;

        BasketOrder order = Basket.INSTANCE.getLastOrder();

        if (requestCode == ACTIVITY_RECIPIENT) {
            Recipient newRecipient = (Recipient) data.getSerializableExtra("recipient");
            if (newRecipient != null && order != null) {
                if (newRecipient.getId() != null) {
                    // Use cached recipient
                    newRecipient = DataManager.getInstance().getRecipient(newRecipient.getId());
                }
                Recipient oldRec = order.getRecipient();
                // The shipping country ids are compared with equals, so Integer values are
                // compared by value, not by reference.
                if (!newRecipient.getmShippingCountryId().equals(oldRec.getmShippingCountryId())) {
                    mCountryRecipient = newRecipient;
                }
                if (Utils.hasRecipientChanged(newRecipient, oldRec)) {
                    orderRecipientChanged = true;
                }
                order.setRecipient(newRecipient);
            }
        }
    }

    /**
     * Falls back to the main activity when the order lacks a shipping option or date. Otherwise it
     * marks the delivery date in the current window of cells. If that date is not in the window,
     * the window is rebuilt around it, and then each cell's labels, selection, overlay and price
     * are repainted.
     */
    private void refreshDates() {
        BasketOrder order = Basket.INSTANCE.getLastOrder();
        if (order == null || order.getShippingOption() == null || order.getDeliveryDate() == null) {
            ActivityExtensionsKt.restoreMainActivity(this, "restore_main_activity_invalid_order");
            return;
        }

        {
            Date date = order.getDeliveryDate();
            int i = 0;
            int si = -1;
            for (i = 0; i < mDates.size(); i++) {
                Date d = mDates.get(i);
                // Both sides are reduced to date-only forms, so the time of day does not affect
                // the match.
                if (Utils.isSameDate(Utils.getDateOnly(d, false), Utils.getDateOnly(date, false))) {
                    si = i;
                    break;
                }
            }

            // Selected date is not in list. Get new dates
            if (si < 0) {
                // The new window starts two days before the delivery date when that day is
                // selectable, which puts the delivery date in cell 2. Otherwise it starts one day
                // before (cell 1) when that day is selectable, and otherwise on the delivery date
                // itself (cell 0). For example, delivery on the 14th with the 12th selectable
                // gives the 12th to the 15th, with the 14th selected.
                Calendar cal = Calendar.getInstance();
                cal.setTime(order.getDeliveryDate());
                cal.add(Calendar.DATE, -2);

                Date d = cal.getTime();
                if (isDateSelectable(d)) {
                    si = 2;
                } else {
                    cal.add(Calendar.DATE, 1);
                    d = cal.getTime();
                    if (isDateSelectable(d)) {
                        si = 1;
                    } else {
                        si = 0;
                        cal.setTime(order.getDeliveryDate());
                    }
                }

                // One date is added per view, on consecutive days, so mDates and mDateViews keep
                // equal sizes.
                mDates.clear();
                for (i = 0; i < mDateViews.size(); i++) {
                    d = cal.getTime();
                    mDates.add(d);
                    cal.add(Calendar.DATE, 1);
                }
            }

            // The weekday and day-month formats use the app's language locale. A trailing period
            // is stripped because abbreviated names in some locales end with one.
            SimpleDateFormat format1 = new SimpleDateFormat("EEE", Utils.getLocaleForLanguage());
            SimpleDateFormat format2 = new SimpleDateFormat("d MMM", Utils.getLocaleForLanguage());
            for (i = 0; i < mDateViews.size(); i++) {
                Date d = mDates.get(i);
                View v = mDateViews.get(i);
                boolean isSelected = si == i;
                v.setSelected(isSelected);
                // A cell with no deliverable option gets the disabled overlay, which makes
                // dateClicked ignore it.
                v.findViewById(R.id.disabled_overlay).setVisibility(isDateSelectable(d) ? View.INVISIBLE : View.VISIBLE);
                TextView lbl = v.findViewById(R.id.weekday_lbl);
                String text = format1.format(d);
                if (text.endsWith(".")) {
                    text = text.substring(0, text.length() - 1);
                }
                TextViewExtensionsKt.setDateAppearance(lbl, text, isSelected);
                lbl = v.findViewById(R.id.date_lbl);
                text = format2.format(d);
                if (text.endsWith(".")) {
                    text = text.substring(0, text.length() - 1);
                }
                TextViewExtensionsKt.setDateAppearance(lbl, text, isSelected);
                lbl = v.findViewById(R.id.price_lbl);
                // The price label stays empty for a free date or when no option can deliver.
                Double price = getMinShippingPrice(d);
                TextViewExtensionsKt.setDateAppearance(lbl, price > 0 ? deliveryViewModel.formatPrice(price) : "", isSelected);
            }
        }
    }

    /**
     * Returns the price of the first listed option, in list order, that can deliver on the date,
     * or of its replacement when there is one; it returns 0 when none can. The value is not a
     * minimum over all options.
     */
    private Double getMinShippingPrice(Date date) {
        BasketOrder order = Basket.INSTANCE.getLastOrder();
        String shippingCountryCode = DataManager.getInstance().getShippingCountryForId(order.getRecipient().getmShippingCountryId()).getCountryCode();
        Date dateOnly = Utils.getDateOnly(date, false);

        List<ShippingOption> shipOpts = order.getProduct().getShippingOptions(shippingCountryCode, dateOnly);
        for (ShippingOption so : shipOpts) {
            if (DeliveryDateManager.getInstance().isDateDeliverable(dateOnly, order.getProduct(), so)) {
                ShippingOption repOpt = DeliveryDateManager.getInstance().getReplacementShippingOption(dateOnly, so);
                if (repOpt != null) {
                    return repOpt.getPrice();
                } else {
                    return so.getPrice();
                }
            }
        }
        return 0d;
    }

    /**
     * A date is selectable when any listed option for the recipient's country can deliver on it.
     * For an unselectable date after today (device clock, date only) that is not a Sunday or
     * Monday, a Bugsnag warning is also sent. The warning carries the product, date, option names,
     * user slug, order id, country and postcode, and does not change the result.
     */
    private boolean isDateSelectable(Date dat) {
        DeliveryDateManager dateMan = DeliveryDateManager.getInstance();
        Date date = Utils.getDateOnly(dat, false);
        BasketOrder order = Basket.INSTANCE.getLastOrder();
        boolean isSelectable = false;
        Product prod = order.getProduct();
        String postCode = order.getRecipient().getPostcode();
        String shippingCountryCode = DataManager.getInstance().getShippingCountryForId(order.getRecipient().getmShippingCountryId()).getCountryCode();
        List<ShippingOption> options = prod.getShippingOptions(shippingCountryCode, date);
        for (ShippingOption option : options) {
            if (dateMan.isDateDeliverable(date, prod, option)) {
                isSelectable = true;
                break;
            }
        }

        if (!isSelectable) {
            java.util.Calendar calendar = java.util.Calendar.getInstance();
            calendar.setTime(date);
            int day = calendar.get(java.util.Calendar.DAY_OF_WEEK);

            Date currentDate = Utils.getDateOnly(new Date(), false);
            if (date.after(currentDate)) {
                if (day != Calendar.SUNDAY && day != Calendar.MONDAY) {
                    // Each option adds its own key, "shipping_optionID " followed by its id, so
                    // several options do not overwrite one another.
                    Map data = new HashMap();
                    data.put("bouquet_id", order.getProduct().getId());
                    data.put("delivery_date", date.toString());
                    for (ShippingOption shippingOption : order.getProduct().getShippingOptions(shippingCountryCode, date)) {
                        data.put("shipping_optionID " + shippingOption.getId(), shippingOption.getName());
                    }
                    if (User.isLoggedIn()) {
                        data.put("user_slug", User.getInstance().getSlug());
                    }
                    data.put("order_id", order.getOrderId());
                    data.put("shipping_country", shippingCountryCode);

                    if (order != null && order.getRecipient() != null && order.getRecipient().getPostcode() != null) {
                        data.put("postcode", order.getRecipient().getPostcode());
                    }
                    // The callback marks the event as a warning and attaches the map under the
                    // "details" section with key "order"; returning true lets Bugsnag send it.
                    Bugsnag.notify(new Exception("date_is_not_selectable"), new OnErrorCallback() {
                        @Override
                        public boolean onError(@androidx.annotation.NonNull Event event) {
                            event.setSeverity(Severity.WARNING);
                            event.addMetadata("details", "order", data);
                            return true;
                        }
                    });
                }
            }
        }

        return isSelectable;
    }
}

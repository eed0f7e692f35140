/*
 * Android checkout screen where the user picks one default-kind addon for a basket order, or for a
 * pending order being edited, and can switch a multi-delivery bundle on or off. onCreate resolves
 * the order through the view model using pendingOrderId, picks a layout and list style, and fills
 * the adapter through setAddons. onResume runs each time the screen comes back, compares the
 * order's duration and addon with mPrevDuration and mPrevAddon, shows a toast for each change, and
 * redraws through updateFooter. Cell buttons call addonAddClicked, addonRemoveClicked and
 * addonDetailsClicked, which change the order and redraw. onNext either saves the pending order
 * and finishes, or opens the delivery screen.
 */
package com.ralnoria.ui.pay;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.toolbox.NetworkImageView;
import com.ralnoria.R;
import com.ralnoria.api.APIClient;
import com.ralnoria.api.BWAppboyEvents;
import com.ralnoria.api.Response;
import com.ralnoria.common.BWGoogleAnalytics;
import com.ralnoria.common.BWPreferences;
import com.ralnoria.common.RequestManager;
import com.ralnoria.common.Utils;
import com.ralnoria.common.iams.notificationmodal.model.NotificationModalEnabled;
import com.ralnoria.model.Basket;
import com.ralnoria.model.BasketOrder;
import com.ralnoria.model.EAddonKind;
import com.ralnoria.model.EDuration;
import com.ralnoria.model.Product;
import com.ralnoria.models.PendingPurchaseScreen;
import com.ralnoria.presentation.common.ProductFeatureDescription;
import com.ralnoria.presentation.common.flags.Feature;
import com.ralnoria.presentation.heap.HeapAddon;
import com.ralnoria.presentation.heap.OriginScreen;
import com.ralnoria.presentation.navigation.checkout.CheckoutNavigation;
import com.ralnoria.presentation.utils.FragmentExtensionsKt;
import com.ralnoria.presentation.utils.ViewWindowInsetSide;
import com.ralnoria.ui.MainActivity;
import com.ralnoria.ui.basket.BasketActivity;
import com.ralnoria.ui.custom.BWProgressDialog;
import com.ralnoria.ui.delivery.DeliverActivity2;
import com.ralnoria.ui.products.AboutProductActivity;
import com.ralnoria.ui.products.ProductsFragment;
import com.ralnoria.ui.shared.SharedUtilsKt;
import com.ralnoria.util.extension.ActivityExtensionsKt;
import com.ralnoria.util.extension.TextViewExtensionsKt;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.alnovo.ui.interoperability.OasysPrimaryButtonView;
import com.alnovo.ui.interoperability.OasysSecondaryButtonView;
import com.alnovo.ui.interoperability.OasysTertiaryButtonView;

import io.heap.autocapture.capture.HeapInstrumentation;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import javax.inject.Inject;

import kotlin.Unit;

import timber.log.Timber;

@NotificationModalEnabled
public class SelectActivity2 extends Hilt_SelectActivity2 {
    /**
     * Addons in display order, with free ones first (see setAddons). Positions in this list plus
     * one are the slot numbers sent to analytics. onResume also uses it to check whether the
     * selected addon is still offered.
     */
    private final List<Product> mAddons = new ArrayList<>();
    /**
     * Created once with the activity. At bind time it reads the outer mBundleLbl, mCellSize and
     * viewModel, so these must be set before the RecyclerView lays out.
     */
    private final AddonsAdapter mAddonsAdapter = new AddonsAdapter();
    @Inject
    CheckoutNavigation checkoutNavigation;

    /**
     * A null value switches the screen to its grid mode: a two-column grid with a header row, and
     * no bundle panel. It is null when editing a pending order, or when the inflated layout has no
     * select_bundle_lbl view.
     */
    private TextView mBundleLbl;
    /**
     * Its badge is refreshed in onResume from the basket's order count.
     */
    private ImageView mBasketBttn;

    /**
     * Addon last seen on the order. onResume compares it with the current addon to announce
     * changes made on other screens. Click handlers update it themselves so the same change is not
     * announced twice.
     */
    private Product mPrevAddon;
    /**
     * Duration last seen on the order, compared by intValue in onResume to show the upgrade or
     * removal toast once.
     */
    private Number mPrevDuration;
    /**
     * Can be null when the chosen layout lacks the view, so onResume checks it before use.
     */
    private TextView subsDiscountDescription;
    // for measured width
    private int mCellSize;
    /**
     * Intent extra key read in onCreate with -1 as the default.
     */
    private static final String EXTRA_PENDING_ORDER_ID = "EXTRA_PENDING_ORDER_ID";
    /**
     * Passed to every viewModel.getOrder call and to AboutProductActivity and trackAddonAdded.
     * Non-null also hides the bundle section and changes what back, basket and next do.
     */
    private Integer pendingOrderId; //If this is present we editing a pending order

    /**
     * Builds the intent that opens this screen in edit mode. Without this extra, onCreate leaves
     * pendingOrderId null and works on the in-progress order.
     */
    public static Intent editPendingOrder(Context context, Integer orderId){
        Intent i = new Intent(context, SelectActivity2.class);
        i.putExtra(EXTRA_PENDING_ORDER_ID, orderId);
        return i;
    }

    private AddonsViewModel viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The view model is obtained before any branch below, because the skip check and every
        // order lookup go through it.
        super.onCreate(savedInstanceState);

        viewModel =  new ViewModelProvider(this).get(AddonsViewModel.class);
        viewModel.fetchFeatureFlags();

        // When the basket says to skip this screen, onNext runs right away. At this point
        // pendingOrderId has not yet been read from the intent, so onNext looks up the order with
        // a null id. onCreate then carries on building the views.
        if (viewModel.getBasket().shouldSkipScreen(PendingPurchaseScreen.ADDONS)) {
            //We are resuming a pending order and should skip this screen
            Timber.i("Resuming pending order: skipping addons");
            onNext();
        } else {
            // Not skipping means the resume is over, so the basket's resuming flag is cleared.
            Basket.INSTANCE.setResumingPendingOrder(false);
        }
        // -1 marks "no extra" and is turned into null, so isEditingPendingOrder can test for null
        // alone.
        pendingOrderId = getIntent().getIntExtra(EXTRA_PENDING_ORDER_ID, -1);
        if (pendingOrderId == -1){
            pendingOrderId = null;
        }

        // With no order the app is restored to its main activity, and the method returns before
        // any layout is set.
        BasketOrder order = viewModel.getOrder(pendingOrderId);
        if (order == null) {
            //If things start off broken, restart the application
            Utils.restoreMainActivity(this);
            return;
        }

        final Product product = order.getProduct();
        // These starting values are saved so that the first onResume finds no change and shows no
        // toast.
        mPrevDuration = order.getDuration();
        mPrevAddon = order.getAddon(EAddonKind.DEFAULT);

        // Bundle-only and single-only products get the addons-only layout. All other products get
        // the layout that also holds the bundle section.
        if (product.isBundleOnly() || product.isSingleOnly()) {
            setContentView(R.layout.activity_select_addons_v2);
        } else {

            setContentView(R.layout.activity_select_v2);
        }
        subsDiscountDescription = findViewById(R.id.subs_discount_description);

        mBasketBttn = findViewById(R.id.basket_bttn);
        // Under the new checkout, a new order is removed from the basket before going to the
        // basket tab, while a pending order just goes back. Under the old checkout, BasketActivity
        // is opened with an intent that skips the last order.
        mBasketBttn.setOnClickListener(view -> {
            HeapInstrumentation.capture_android_view_View_OnClickListener_onClick(view);
            if (viewModel.isNewCheckout().getValue()){
                if(!isEditingPendingOrder()){
                    //Remove the "in progress" order from the basket if we are not editing
                    Basket.INSTANCE.removeLastOrder();
                    startActivity(MainActivity.intentMainDestination(SelectActivity2.this, MainActivity.MainDestination.Basket, OriginScreen.AddonsScreen.getValue()));
                } else {
                    onBackPressed();
                }
            } else {
                startActivity(BasketActivity.intentSkipLastOrder(SelectActivity2.this));
            }
        });

        TextView textView = findViewById(R.id.price_label);
        int priceLabelResId;
        // The subscription wording is used only for subscription-only products while a discount
        // code is stored. Otherwise the label reads as a total.
        if (product.isSubscriptionOnly() && BWPreferences.getDiscountCode() != null) {
            priceLabelResId = R.string.this_subscription;
        } else {
            priceLabelResId = R.string.select_total;
        }
        HeapInstrumentation.suppress_android_widget_TextView_setText(textView, priceLabelResId);

        // Edit mode hides the bundle and treat sections and nulls mBundleLbl. This puts the list
        // into grid mode even when the layout has a bundle label.
        if(isEditingPendingOrder()) {
            View bundleLayout = findViewById(R.id.bundle_layout);
            if (bundleLayout != null) bundleLayout.setVisibility(View.GONE);

            View treatLbl = findViewById(R.id.treat_lbl);
            if (treatLbl != null) treatLbl.setVisibility(View.GONE);

            mBundleLbl = null;
        } else {
            mBundleLbl = findViewById(R.id.select_bundle_lbl);
        }

        RecyclerView recyclerView = findViewById(R.id.addons_recycler);

        RecyclerView.LayoutManager layoutManager;
        // In grid mode each cell is half the screen width less six margins. For example, with a
        // 1080 px screen and a 12 px margin, the size is (1080 - 72) / 2 = 504 px.
        if (mBundleLbl == null) {
            mCellSize = (Utils.getScreenWidth() - ((int) getResources().getDimension(R.dimen.select_addon_cell_margin) * 6)) / 2;
            GridLayoutManager manager = new GridLayoutManager(this, 2, LinearLayoutManager.VERTICAL, false);
            manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // Position 0 holds the null header row that AddonsAdapter.setup inserts in
                    // grid mode, so it spans both columns. All other cells take one column.
                    return position == 0 ? 2 : 1;
                }
            });
            layoutManager = manager;
        } else {
            // Outside grid mode the addons scroll in one horizontal row with a fixed cell size
            // taken from resources.
            mCellSize = (int) getResources().getDimension(R.dimen.activity_select_v2_cell_size);
            layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        }
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(mAddonsAdapter);

        // This fills both mAddons and the adapter. The layout manager and mCellSize must already
        // be set, because cells read mCellSize when they are created.
        setAddons(product);
        FragmentExtensionsKt.applyWindowInsets(this, ViewWindowInsetSide.TOP, ViewWindowInsetSide.BOTTOM);
    }

    private boolean isEditingPendingOrder() {
        return pendingOrderId != null;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        BasketOrder order = viewModel.getOrder(pendingOrderId);
        //Also update mPrevAddon
        if(order != null){
            mPrevAddon = order.getAddon(EAddonKind.DEFAULT);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only new orders are recorded as last on this screen, so a pending order being edited
        // does not have its resume point moved.
        if (!isEditingPendingOrder()) {
            Timber.i("Setting addons as last visited screen");
            viewModel.getBasket().setLastVisitedScreenScreen(PendingPurchaseScreen.ADDONS);
        }

        // The badge shows one less than the number of orders in Basket.
        Utils.updateBasketIcon(mBasketBttn, Basket.INSTANCE.getOrdersSize() - 1);

        BasketOrder order = viewModel.getOrder(pendingOrderId);
        // Reaching onResume without an order restarts the app, just as onCreate does.
        if (order == null) {
            //If things start off broken, restart the application
            Utils.restoreMainActivity(SelectActivity2.this);
            return;
        }

        Product product = order.getProduct();
        Number duration = order.getDuration();

        // Durations are compared by int value because they are boxed Numbers. For example, coming
        // back from the bundle screen with 3 deliveries shows the upgraded toast with 3, and
        // coming back with 1 shows the gift-removed toast.
        if (duration.intValue() != mPrevDuration.intValue()) {
            mPrevDuration = duration;
            if (duration.intValue() > 1) {
                Utils.showToast(this, String.format(getString(R.string.select_upgraded), duration.intValue()));
            } else {
                Utils.showToast(this, getString(R.string.select_gift_removed));
            }
        }

        // The addon list is rebuilt because the product's offers may have changed while another
        // screen was on top.
        setAddons(product);

        // drop the selected addon if it is no longer offered for this product
        if (order.getAddon(EAddonKind.DEFAULT) != null && !mAddons.contains(order.getAddon(EAddonKind.DEFAULT))) {
            order.removeAddon(EAddonKind.DEFAULT);
        }

        Product addon = order.getAddon(EAddonKind.DEFAULT);

        // Announces the change between mPrevAddon and the current addon. A removal, an addition,
        // or a swap (two stacked toasts) each gets its message. An unchanged id shows nothing.
        // mPrevAddon is then set so the change is announced only once.
        if (addon == null) {
            if (mPrevAddon != null) {
                Utils.showToast(this, String.format(getString(R.string.select_gift_removed_dyn), mPrevAddon.getName()));
            }
        } else {
            if (mPrevAddon == null) {
                Utils.showToast(this, String.format(getString(R.string.select_gift_added_dyn), addon.getName()));
            } else if (!mPrevAddon.getId().equals(addon.getId())) {
                Utils.showToastAboveToast(this, String.format(getString(R.string.select_gift_added_dyn), addon.getName()));
                Utils.showToast(this, String.format(getString(R.string.select_gift_removed_dyn), mPrevAddon.getName()));
            }
        }
        mPrevAddon = addon;

        // When addons exist, the bundle and addon sections share the height 45 to 55 and the treat
        // label shows. With no addons, the bundle section takes 85 and the label turns invisible
        // so the row keeps its space.
        if (mBundleLbl != null) {
            if (mAddons.size() > 0) {
                View bundleLayout = findViewById(R.id.bundle_layout);
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) bundleLayout.getLayoutParams();
                params.weight = 45;
                bundleLayout.setLayoutParams(params);

                View addonLayout = findViewById(R.id.addon_layout);
                params = (LinearLayout.LayoutParams) addonLayout.getLayoutParams();
                params.weight = 55;
                addonLayout.setLayoutParams(params);

                findViewById(R.id.treat_lbl).setVisibility(View.VISIBLE);
            } else {
                if (mBundleLbl != null) {
                    View bundleLayout = findViewById(R.id.bundle_layout);
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) bundleLayout.getLayoutParams();
                    params.weight = 85;
                    bundleLayout.setLayoutParams(params);

                    View addonLayout = findViewById(R.id.addon_layout);
                    params = (LinearLayout.LayoutParams) addonLayout.getLayoutParams();
                    params.weight = 15;
                    addonLayout.setLayoutParams(params);

                    findViewById(R.id.treat_lbl).setVisibility(View.INVISIBLE);
                }
            }
        }

        if (subsDiscountDescription != null) {
            TextViewExtensionsKt.configureSubscriptionDescription(subsDiscountDescription, order);
        }

        // Run last, after the order's addon may have been dropped above, so the button, prices and
        // cells reflect the final state.
        updateFooter();
    }

    @Override
    public void onBackPressed() {
        BasketOrder order = viewModel.getOrder(pendingOrderId);
        if (order == null) {
            //If things start off broken, restart the application
            Utils.restoreMainActivity(SelectActivity2.this);
            return;
        }

        // An order without a product restores the main activity and passes a reason string.
        if (order.getProduct() == null) {
            ActivityExtensionsKt.restoreMainActivity(SelectActivity2.this, "restore_main_activity_invalid_order");
            return;
        }

        Product product = order.getProduct();
        Intent intent = null;

        if(!isEditingPendingOrder()){
            if (product.hasAddons(EAddonKind.POT)) {
                intent = AddonsActivity.createIntent(this, EAddonKind.POT, viewModel.getOrder(pendingOrderId));
            } else if (product.hasAddons(EAddonKind.VASE)) {
                intent = AddonsActivity.createIntent(this, EAddonKind.VASE, viewModel.getOrder(pendingOrderId));
            }
        }

        // Addons are fetched again with a progress dialog before the previous addon screen opens.
        // The callback ignores the error and always opens the screen and finishes, so a failed
        // request still goes back.
        if (intent != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            BWProgressDialog.show(this);
            final Intent finalIntent = intent;
            APIClient.getInstance().getAddons(order.getProduct(),
                    order.getDeliveryDate(), Basket.INSTANCE.isFirstOrder(order),
                    BWPreferences.getShippingCountryId(), order.getAddonIds(), new Response() {
                        @Override
                        public void onResponse(Exception error, Object obj) {
                            BWProgressDialog.hide();
                            startActivity(finalIntent);
                            finish();
                        }
                    });
        } else {
            // Locale.UK keeps the number formatting in the event label the same whatever the
            // device locale.
            BWGoogleAnalytics.trackEvent(String.format(Locale.UK, "id%s p%d", product.getId().toString(), BWGoogleAnalytics.getCarouselPosition()), "checkoutClickBack");

            // A new order is dropped from the basket when leaving. A pending order being edited
            // stays.
            if(!isEditingPendingOrder()){
                Basket.INSTANCE.removeLastOrder();
            }
            ProductsFragment.mForceRefresh = true;
            // Only the old checkout opens a screen: MainActivity when the basket is now empty, and
            // FutureProductsActivity otherwise. Under the new checkout the intent stays null and
            // the activity just finishes.
            if (!viewModel.isNewCheckout().getValue()){
                boolean basketWasEmpty = Basket.INSTANCE.isEmpty();
                if (basketWasEmpty) {
                    Basket.INSTANCE.clear();
                    intent = new Intent(SelectActivity2.this, MainActivity.class);
                } else {
                    intent = new Intent(SelectActivity2.this, FutureProductsActivity.class);
                }
            }
            if (intent != null) {
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
            finish();
        }
    }

    /**
     * Orders the product's default addons with free ones first, keeping the original order within
     * each group. For example, [A 5.00, B free, C 3.00, D free] becomes [B, D, A, C]. With no
     * addons it returns before mAddonsAdapter.setup, so the adapter's rows are not reset here.
     */
    private void setAddons(Product product) {
        mAddons.clear();

        List<Product> list = product.getAddons(EAddonKind.DEFAULT);
        if (list == null || list.isEmpty()) {
            return;
        }

        // Works on a copy so that removeAll does not change the product's own list.
        list = new ArrayList<Product>(list);
        for(Product p : list){
            if(p.getStartPrice().doubleValue() == 0){
                mAddons.add(p);
            }
        }
        list.removeAll(mAddons);
        mAddons.addAll(list);
        mAddonsAdapter.setup(mAddons);
    }

    /**
     * Redraws everything that depends on the order: the next-button label and listener, the price
     * footer, the bundle panel, and finally every cell's selected state. Click handlers call it
     * after each change.
     */
    private void updateFooter() {
        BasketOrder order = viewModel.getOrder(pendingOrderId);
        if (order == null) {
            return;
        }

        Product addon = order.getAddon(EAddonKind.DEFAULT);

        OasysPrimaryButtonView nextBttn = findViewById(R.id.select_next_bttn);
        // Edit mode always shows "done". When addons exist, the label depends on whether one is
        // chosen. With no addons, it depends on whether a bundle (duration above 1) is set.
        if(isEditingPendingOrder()){
            nextBttn.draw(getString(R.string.checkout_edit_order_addon_done));
        } else if (!mAddons.isEmpty()) {
            nextBttn.draw(
                addon == null ? getString(R.string.select_continue_without_anything) : getString(R.string.select_next_delivery_details)
            );
        } else {
            if (order.getDuration() > 1) {
                nextBttn.draw(getString(R.string.select_next_delivery_details));
            } else {
                nextBttn.draw(getString(R.string.select_continue_without_upgrading));
            }
        }


        nextBttn.setOnClickListener(() -> {
            nextClicked(null);
            return Unit.INSTANCE;
        });

        // The new checkout shows local-currency totals and the old one shows the plain totals.
        // Each footer shows the current total and the struck-through original total.
        SharedUtilsKt.setupBasketPriceFooter(
                viewModel.isNewCheckout().getValue() ?
                        viewModel.formatPrice(order.getLocalTotalPrice(false)) : viewModel.formatPrice(order.getTotalPrice(false)),
                findViewById(R.id.total_price_lbl),
                viewModel.isNewCheckout().getValue() ?
                        viewModel.formatPrice(order.getLocalOriginalTotalPrice(false)) : viewModel.formatPrice(order.getOriginalTotalPrice(false)),
                findViewById(R.id.total_price_strike_lbl));

        if (mBundleLbl != null) {
            // Bundle price is the product price for the duration plus shipping for each delivery.
            // For example, with duration 3, a product price of 90 and shipping of 4, the result is
            // 90 + 4 × 3 = 102.
            if (order.getDuration() > 1 && order.getProduct() != null && order
                    .getShippingOption() != null) {  // if we have a bundle
                Double price = order.getProduct().getPrice(order.getDuration()).doubleValue() + (order.getShippingOption().getPrice() * order.getDuration());
                HeapInstrumentation.suppress_android_widget_TextView_setText(mBundleLbl, String.format(
                        getString(R.string.select_beginning), order.getDuration(),
                        order.getProduct().getName()
                ));
                TextView bundlePriceLbl = findViewById(R.id.bundle_price_lbl);
                bundlePriceLbl.setVisibility(View.VISIBLE);
                HeapInstrumentation.suppress_android_widget_TextView_setText(bundlePriceLbl, viewModel.formatPrice(price));
                findViewById(R.id.edit_bttn).setVisibility(View.VISIBLE);

                OasysSecondaryButtonView editButtonView = findViewById(R.id.edit_bttn);
                editButtonView.setOnClickListener(() -> {
                    bundleClicked(null);
                    return Unit.INSTANCE;
                });
                findViewById(R.id.remove_bttn).setVisibility(View.VISIBLE);

                OasysSecondaryButtonView removeButtonView = findViewById(R.id.remove_bttn);
                removeButtonView.setOnClickListener(() -> {
                    removeBundleClicked(null);
                    return Unit.INSTANCE;
                });
                findViewById(R.id.details_bttn).setVisibility(View.GONE);
                findViewById(R.id.bundle_tick).setVisibility(View.VISIBLE);
                TextView upgradeLbl = findViewById(R.id.upgrade_lbl);
                HeapInstrumentation.suppress_android_widget_TextView_setText(upgradeLbl, getString(R.string.select_your_gift_bundle).toUpperCase());
            } else if (order.getShippingOption() != null && order.getProduct() != null) { // if we do not have a bundle
                // With no bundle, the label advertises a bundle priced for the delivery count of
                // EDuration.MONTHLY_3, computed the same way as above. The details button opens
                // the bundle screen.
                Double price = order.getProduct().getPrice(EDuration.MONTHLY_3.getDeliveryCount().intValue()).doubleValue() + (order.getShippingOption().getPrice() * EDuration.MONTHLY_3.getDeliveryCount().intValue());
                HeapInstrumentation.suppress_android_widget_TextView_setText(mBundleLbl, String.format(getString(R.string.select_bundle_prices), viewModel.formatPrice(price)));
                findViewById(R.id.bundle_price_lbl).setVisibility(View.INVISIBLE);
                findViewById(R.id.edit_bttn).setVisibility(View.INVISIBLE);
                findViewById(R.id.remove_bttn).setVisibility(View.GONE);
                findViewById(R.id.details_bttn).setVisibility(View.VISIBLE);

                OasysTertiaryButtonView upgradeDetailsButton = findViewById(R.id.details_bttn);
                upgradeDetailsButton.setOnClickListener(() -> {
                    bundleClicked(null);
                    return Unit.INSTANCE;
                });
                findViewById(R.id.bundle_tick).setVisibility(View.INVISIBLE);
                TextView upgradeLbl = findViewById(R.id.upgrade_lbl);
                HeapInstrumentation.suppress_android_widget_TextView_setText(upgradeLbl, getString(R.string.select_upgrade_to_bundle).toUpperCase());
            }
        }

        // A full rebind is needed because each cell's add or remove state depends on the order's
        // addon, not on adapter data.
        mAddonsAdapter.notifyDataSetChanged();
    }

    /**
     * Resets the order to a single delivery, and shows the gift-removed toast only if it had been
     * a bundle. mPrevDuration is updated so onResume does not announce the same change again.
     */
    public void removeBundleClicked(View view) {
        BWGoogleAnalytics.trackEvent(String.format("id%s p%d",
                viewModel.getOrder(pendingOrderId).getProduct().getId(),
                BWGoogleAnalytics.getCarouselPosition()),
                "checkoutCancelBundle");

        if (viewModel.getOrder(pendingOrderId).getDuration() > 1) {
            Utils.showToast(this, getString(R.string.select_gift_removed));
        }
        viewModel.getOrder(pendingOrderId).setDuration(EDuration.SINGLE);
        mPrevDuration = viewModel.getOrder(pendingOrderId).getDuration();
        updateFooter();
    }


    /**
     * mPrevDuration is saved before BundleActivity opens, so onResume can tell whether the bundle
     * screen changed the duration.
     */
    public void bundleClicked(View view) {
        BWGoogleAnalytics.trackEvent(String.format("id%s p%d",viewModel.getOrder(pendingOrderId).getProduct().getId(), BWGoogleAnalytics.getCarouselPosition()), "checkoutClickUpgradeToBundle");
        mPrevDuration = viewModel.getOrder(pendingOrderId).getDuration();
        startActivity(new Intent(this, BundleActivity.class));
    }

    /**
     * Slot numbers start at 1 and come from mAddons, which has no header row, so they match in
     * both list modes. A product not in the list gives slot 0.
     */
    public void addonRemoveClicked(Product product) {
        int index = mAddons.indexOf(product) + 1;

        BWGoogleAnalytics.trackEvent(String.format("id%s p%d", viewModel.getOrder(pendingOrderId).getProduct().getId().toString(), BWGoogleAnalytics.getCarouselPosition()), String.format("checkoutRemoveAddonSlot%d", index));
        viewModel.getOrder(pendingOrderId).removeAddon(EAddonKind.DEFAULT);
        mPrevAddon = null;

        Utils.showToast(this, String.format(getString(R.string.select_gift_removed_dyn), product.getName()));
        updateFooter();
    }

    /**
     * prevAddon is captured before any change so the toast can mention the replaced addon. An
     * age-restricted addon needs over-18 confirmation first, unless that was confirmed before.
     */
    public void addonAddClicked(final Product product) {
        int index = mAddons.indexOf(product) + 1;

        final BasketOrder order = viewModel.getOrder(pendingOrderId);
        final Product prevAddon = order.getAddon(EAddonKind.DEFAULT);

        BWGoogleAnalytics.trackEvent(String.format("id%s p%d", order.getProduct().getId(), BWGoogleAnalytics.getCarouselPosition()), String.format("checkoutAddAddonSlot%d", index));

        if (product.isAgeRestricted() && !BWPreferences.isOver18()) {
            AlertDialog.Builder dialog = new AlertDialog.Builder(this)
                    .setTitle(getString(R.string.select_over_eight))
                    .setMessage(String.format(getString(R.string.select_over_eight_message), product.getName()))
                    .setPositiveButton(getString(R.string.select_confirm), (dialog1, which) -> {
                        HeapInstrumentation.capture_android_content_DialogInterface_OnClickListener_onClick(dialog1, which);
                        BWPreferences.setOver18();
                        order.addAddon(product);
                        mPrevAddon = product;
                        updateFooter();
                        showAddonActionToast(product, prevAddon);
                    })
                    .setNegativeButton("Change product", (dialog1, which) -> {
                        HeapInstrumentation.capture_android_content_DialogInterface_OnClickListener_onClick(dialog1, which);
                        order.removeAddon(EAddonKind.DEFAULT);
                        mPrevAddon = null;
                        updateFooter();
                        showAddonActionToast(product, prevAddon);
                    });
            // The dialog does not block, so the tracking and updateFooter calls below run right
            // after it is shown, before the user answers.
            Utils.createDialog(dialog).show();

            viewModel.trackErrorMessageThrown(getString(R.string.select_over_eight),String.format(getString(R.string.select_over_eight_message), product.getName()));
        } else {
            order.addAddon(product);
            mPrevAddon = product;
            showAddonActionToast(product, prevAddon);
        }

        viewModel.trackAddonAdded(pendingOrderId, product, HeapAddon.HeapAddonPlacement.ConfigModal);
        updateFooter();
    }

    /**
     * A swap shows the added and removed messages as two stacked toasts. A first choice shows only
     * the added message.
     */
    private void showAddonActionToast(Product product, Product prevAddon) {
        if (prevAddon != null) {
            Utils.showToastAboveToast(SelectActivity2.this, String.format(getString(R.string.select_gift_added_dyn), product.getName()));
            Utils.showToast(SelectActivity2.this, String.format(getString(R.string.select_gift_removed_dyn), prevAddon.getName()));
        } else {
            Utils.showToast(SelectActivity2.this, String.format(getString(R.string.select_gift_added_dyn), product.getName()));
        }
    }

    /**
     * Records the current addon before AboutProductActivity opens, so onResume can announce an
     * addon added or removed there.
     */
    public void addonDetailsClicked(Product product) {
        int index = mAddons.indexOf(product) + 1;

        BWGoogleAnalytics.trackEvent(String.format("id%s p%d", viewModel.getOrder(pendingOrderId).getProduct().getId().toString(), BWGoogleAnalytics.getCarouselPosition()), String.format("checkoutClickAddonSlot%d", index));
        mPrevAddon = viewModel.getOrder(pendingOrderId).getAddon(EAddonKind.DEFAULT);

        Intent intent = AboutProductActivity.createIntent(this, product.getId(), index, pendingOrderId);
        startActivity(intent);
    }

    /**
     * Moves to the next step once the order's addon passes the age check.
     */
    private void onNext() {
        BasketOrder order = viewModel.getOrder(pendingOrderId);
        if (order == null) {
            //If things start off broken, restart the application
            Utils.restoreMainActivity(SelectActivity2.this);
            return;
        }

        // Analytics errors are caught so that a missing product id cannot stop the checkout from
        // moving on.
        try {
            BWGoogleAnalytics.trackEvent(String.format("id%s p%d", viewModel.getOrder(pendingOrderId).getProduct().getId().toString(), BWGoogleAnalytics.getCarouselPosition()), "checkoutClickNextDeliveryDetails");
        } catch (Exception e) {
            e.printStackTrace();
        }

        Product addon = order.getAddon(EAddonKind.DEFAULT);
        // The age check is repeated here because an addon can be set on other screens, such as the
        // details screen. Confirming calls nextClicked, which reruns onNext and now passes the
        // check.
        if (addon != null && addon.isAgeRestricted() && !BWPreferences.isOver18()) {
            AlertDialog.Builder dialog = new AlertDialog.Builder(this)
                    .setTitle(getString(R.string.select_over_eight))
                    .setMessage(String.format(getString(R.string.select_over_eight_message), addon.getName()))
                    .setPositiveButton(getString(R.string.select_confirm), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            HeapInstrumentation.capture_android_content_DialogInterface_OnClickListener_onClick(dialog, which);
                            BWPreferences.setOver18();
                            nextClicked(null);
                        }
                    })
                    .setNegativeButton(getString(R.string.products_change_product), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            HeapInstrumentation.capture_android_content_DialogInterface_OnClickListener_onClick(dialog, which);
                            viewModel.getOrder(pendingOrderId).removeAddon(EAddonKind.DEFAULT);
                            mPrevAddon = null;
                            updateFooter();

                            Utils.showToast(SelectActivity2.this, String.format(getString(R.string.select_gift_removed_dyn), addon.getName()));
                        }
                    });
            Utils.createDialog(dialog).show();

            viewModel.trackErrorMessageThrown(getString(R.string.select_over_eight),String.format(getString(R.string.select_over_eight_message), addon.getName()));
        } else {
            // mPrevAddon is cleared once the user moves on.
            BWAppboyEvents.eventSelectScreenNextTapped(addon == null ? null : addon.getId(), order.getDuration());
            mPrevAddon = null;

            // In edit mode the pending order is saved through the view model. Its callback hides
            // the progress dialog, returns RESULT_OK to the caller and closes this screen.
            if(isEditingPendingOrder()){
                BWProgressDialog.show(this);
                //update and close the activty
                viewModel.updatePendingPurchaseOrder(pendingOrderId, () -> {
                    BWProgressDialog.hideNow();
                    setResult(Activity.RESULT_OK);
                    finish();
                    return Unit.INSTANCE;
                });
            } else {
                startActivity(new Intent(SelectActivity2.this, DeliverActivity2.class));
            }
        }
    }

    /**
     * Takes a View so it can serve as a click handler. The code here calls it with null.
     */
    public void nextClicked(View view) {
        onNext();
    }

    // adapters
    private class AddonsAdapter extends RecyclerView.Adapter<AddonsAdapter.Cell> {
        private ArrayList<Product> mData = new ArrayList<>();

        class Cell extends RecyclerView.ViewHolder {
            NetworkImageView imageView;
            TextView nameLbl;
            TextView priceLbl;
            View tickView;
            View ribbonView;
            View borderView;
            OasysSecondaryButtonView addBtn;
            OasysSecondaryButtonView removeBtn;

            Product product;

            /**
             * Header cells have none of the addon views, so they return before any lookup.
             */
            public Cell(View v, int viewType) {
                super(v);

                if (viewType == R.layout.cell_select_header) {
                    return;
                }

                imageView = (NetworkImageView) v.findViewById(R.id.image);
                nameLbl = (TextView) v.findViewById(R.id.name_lbl);
                priceLbl = (TextView) v.findViewById(R.id.price_lbl);
                tickView = v.findViewById(R.id.tick);
                ribbonView = v.findViewById(R.id.ribbon_free);
                borderView = v.findViewById(R.id.selected_border);
                addBtn = v.findViewById(R.id.add_bttn);
                removeBtn = v.findViewById(R.id.remove_bttn);

                // Image cells are square, with the side set to mCellSize from onCreate.
                imageView.getLayoutParams().width = mCellSize;
                imageView.getLayoutParams().height = mCellSize;

                // Listeners read the product field when clicked, so they act on whichever product
                // setup last bound to this holder.
                imageView.setOnClickListener(view -> {
                    HeapInstrumentation.capture_android_view_View_OnClickListener_onClick(view);
                    addonDetailsClicked(product);
                });

                OasysTertiaryButtonView addonDetailsButton = v.findViewById(R.id.details_bttn);
                // The details button is shown and wired only when the addon-detail feature is
                // enabled. Otherwise it is removed from the layout.
                if (ProductFeatureDescription.INSTANCE.isEnabled(Feature.ADDON_DETAIL_BUTTON_ENABLED)) {
                    addonDetailsButton.setOnClickListener(() -> {
                        addonDetailsClicked(product);
                        return Unit.INSTANCE;
                    });
                } else {
                    addonDetailsButton.setVisibility(View.GONE);
                }

                addBtn.setOnClickListener(() -> {
                    addonAddClicked(product);
                    return Unit.INSTANCE;
                });
                removeBtn.setOnClickListener(() -> {
                    addonRemoveClicked(product);
                    return Unit.INSTANCE;
                });
            }

            /**
             * The header row is bound with null and returns early, leaving its views untouched.
             */
            void setup(Product p) {
                if (p == null) {
                    return;
                }

                product = p;

                imageView.setImageUrl(Utils.imageUrl(mCellSize, p.getUpsellImageUrl()), RequestManager.getInstance().getImageLoader());
                HeapInstrumentation.suppress_android_widget_TextView_setText(nameLbl, p.getName());
                Number startPrice = p.getStartPrice();

                // Free addons (start price exactly 0) get the free label, free tick, ribbon and
                // pink border. Priced ones get the formatted price and the green styling.
                if (startPrice.doubleValue() == 0) {
                    HeapInstrumentation.suppress_android_widget_TextView_setText(priceLbl, R.string.postage_upgrade_free);
                    tickView.setBackgroundDrawable(getResources().getDrawable(R.drawable.circle_tick_free));
                    ribbonView.setVisibility(View.VISIBLE);
                    borderView.setBackgroundDrawable(getResources().getDrawable(R.drawable.rect_pink_border));
                } else {
                    HeapInstrumentation.suppress_android_widget_TextView_setText(priceLbl, viewModel.formatPrice(startPrice));
                    tickView.setBackgroundDrawable(getResources().getDrawable(R.drawable.circle_tick));
                    ribbonView.setVisibility(View.INVISIBLE);
                    borderView.setBackgroundDrawable(getResources().getDrawable(R.drawable.rect_green_border));
                }

                // Objects.equals keeps this null-safe when the order has no addon. Only the chosen
                // cell shows remove, the tick and the border.
                if (Objects.equals(viewModel.getOrder(pendingOrderId).getAddon(EAddonKind.DEFAULT), p)) {
                    addBtn.setVisibility(View.GONE);
                    removeBtn.setVisibility(View.VISIBLE);
                    tickView.setVisibility(View.VISIBLE);
                    borderView.setVisibility(View.VISIBLE);
                } else {
                    addBtn.setVisibility(View.VISIBLE);
                    removeBtn.setVisibility(View.GONE);
                    tickView.setVisibility(View.INVISIBLE);
                    borderView.setVisibility(View.INVISIBLE);
                }
            }
        }

        @Override
        public void onAttachedToRecyclerView(RecyclerView recyclerView) {
            super.onAttachedToRecyclerView(recyclerView);
            // Passes the adapter's own list instance and the pending order id to the view model
            // for impression tracking.
            viewModel.prepareAddonImpressionTracking(recyclerView, mData, pendingOrderId);
        }

        @Override
        public int getItemViewType(int position) {
            // View types are layout resource ids, so onCreateViewHolder can inflate them directly.
            // Outside grid mode every row uses cell_addon, and grid mode puts the header at
            // position 0.
            if (mBundleLbl != null) {
                return R.layout.cell_addon;
            }

            return (position == 0) ? R.layout.cell_select_header : R.layout.cell_select_addon;
        }

        @Override
        public AddonsAdapter.Cell onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            View v = inflater.inflate(viewType, parent, false);
            return new Cell(v, viewType);
        }

        @Override
        public void onBindViewHolder(AddonsAdapter.Cell holder, int position) {
            // Binding checks the basket's last order, not the pending order, and restores the main
            // activity when it is missing, after recording the exception.
            if (Basket.INSTANCE.getLastOrder() == null) {
                //Report the missing order to Crashlytics
                Exception exception = new Exception("no_product");
                FirebaseCrashlytics.getInstance().recordException(exception);

                //If things start off broken, restart the application
                Utils.restoreMainActivity((Activity) holder.itemView.getContext());
                return;
            }

            holder.setup(mData.get(position));
        }

        @Override
        public int getItemCount() {
            return mData.size();
        }

        /**
         * In grid mode a null header entry is placed before the products. An empty or null
         * collection leaves no rows at all, not even the header.
         */
        public void setup(Collection<Product> results) {
            mData.clear();
            if (results == null || results.isEmpty()) {
            } else {
                if (mBundleLbl == null) {
                    mData.add(null);
                }

                mData.addAll(results);
            }

            notifyDataSetChanged();
        }
    }
}

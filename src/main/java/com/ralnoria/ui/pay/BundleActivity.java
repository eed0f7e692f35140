/*
 * Lets the user choose how many deliveries the basket's most recent order gets, from three bundle
 * buttons, and toggle its lily free flag. onCreate first checks that order exists. It then fills
 * the prices and two maps that link each button to its duration and its tick, and preselects the
 * order's current duration through bundleClicked. bundleClicked keeps at most one button and its
 * tick selected. doneClicked reads that selection and the switch back into Basket.INSTANCE's last
 * order, then finishes.
 */
package com.ralnoria.ui.pay;

import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import com.ralnoria.R;
import com.ralnoria.common.BWGoogleAnalytics;
import com.ralnoria.common.Utils;
import com.ralnoria.common.iams.notificationmodal.model.NotificationModalEnabled;
import com.ralnoria.model.Basket;
import com.ralnoria.model.BasketOrder;
import com.ralnoria.model.EDuration;
import com.ralnoria.model.Product;
import com.ralnoria.presentation.common.price.PriceFormatter;
import com.ralnoria.presentation.utils.FragmentExtensionsKt;
import com.ralnoria.presentation.utils.ViewWindowInsetSide;
import com.ralnoria.util.extension.ActivityExtensionsKt;

import dagger.hilt.android.AndroidEntryPoint;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import javax.inject.Inject;

@NotificationModalEnabled
@AndroidEntryPoint
public class BundleActivity extends Hilt_BundleActivity {

    /**
     * Set by field injection and package-private so that BundleActivity_MembersInjector can assign
     * it; used only to format the three bundle prices.
     */
    @Inject PriceFormatter priceFormatter;

    /**
     * Maps each bundle button view to its EDuration; the selected flag on these views records the
     * user's choice, which doneClicked reads back.
     */
    private Map<View, EDuration> mBundleBttns;
    /**
     * Maps a bundle button's resource id to its tick view, so bundleClicked can find the tick from
     * the clicked view's getId().
     */
    private Map<Integer, View> mBundleTicks;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    
        // The screen edits the basket's last order in place. Without one, or without a shipping
        // option (needed for the per-delivery price below), it returns to the main activity before
        // any layout is set.
        final BasketOrder order = Basket.INSTANCE.getLastOrder();
        if (order == null) {
            Utils.restoreMainActivity(BundleActivity.this);
            return;
        }

        if (order.getShippingOption() == null) {
            ActivityExtensionsKt.restoreMainActivity(BundleActivity.this, "restore_main_activity_invalid_order");
            return;
        }

        setContentView(R.layout.activity_bundle);

        // Product
        final Product product = order.getProduct();
        TextView bundletDesc = (TextView)findViewById(R.id.bundle_desc);
        // The product name fills the placeholder in the bundle_bundle_desc format string.
        bundletDesc.setText(String.format(getString(R.string.bundle_bundle_desc), product.getName()));

        // Lily Free
        final Switch lilySwitch = (Switch)findViewById(R.id.bundle_lily_switch);
        lilySwitch.setChecked(order.getLilyFree());
        final View swBg = findViewById(R.id.bundle_lily_group);
        // The group background mirrors the switch: it is set once here from the order's value,
        // then kept in step by the listener on each change.
        swBg.setSelected(lilySwitch.isChecked());
        lilySwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The category is "id<product id> p<carousel position>", built with Locale.UK so
                // the %d digits don't depend on the device locale; the action ends in On or Off.
                BWGoogleAnalytics.trackEvent(String.format(Locale.UK, "id%s p%d", product.getId().toString(), BWGoogleAnalytics.getCarouselPosition()),
                        String.format("checkoutBundleLilySwitch%s", (isChecked ? "On" : "Off")));
                swBg.setSelected(lilySwitch.isChecked());
            }
        });

        // Price
        Double productPrice = order.getShippingOption().getPrice();
        // Bttn -> EDuration map
        mBundleBttns = new HashMap<View, EDuration>(3);
        mBundleTicks = new HashMap<Integer, View>(3);

        // Each bundle price is whatever product.getPrice gives for the duration's delivery count,
        // plus the shipping option price once per delivery. For example, with a delivery count of
        // 6, getPrice returning 30.0 and shipping 2.5, the label shows 30 + 2.5 × 6 = 45.0,
        // formatted.
        Double price12m = product.getPrice(EDuration.MONTHLY_12.getDeliveryCount().intValue()) + (productPrice * EDuration.MONTHLY_12.getDeliveryCount());
        TextView months_12_price = (TextView)findViewById(R.id.months_12_price);
        months_12_price.setText(priceFormatter.formatPrice(price12m));
        mBundleBttns.put(findViewById(R.id.bundle_12_month_bttn), EDuration.MONTHLY_12);

        Double price6m = product.getPrice(EDuration.MONTHLY_6.getDeliveryCount().intValue()) + (productPrice * EDuration.MONTHLY_6.getDeliveryCount());
        TextView months_6_price = (TextView)findViewById(R.id.months_6_price);
        months_6_price.setText(priceFormatter.formatPrice(price6m));
        mBundleBttns.put(findViewById(R.id.bundle_6_month_bttn), EDuration.MONTHLY_6);

        Double price3m = product.getPrice(EDuration.MONTHLY_3.getDeliveryCount().intValue()) + (productPrice * EDuration.MONTHLY_3.getDeliveryCount());
        TextView months_3_price = (TextView)findViewById(R.id.months_3_price);
        months_3_price.setText(priceFormatter.formatPrice(price3m));
        mBundleBttns.put(findViewById(R.id.bundle_3_month_bttn), EDuration.MONTHLY_3);

        // Keys are the button ids, matching what bundleClicked gets from view.getId().
        mBundleTicks.put(R.id.bundle_3_month_bttn, findViewById(R.id.months_3_tick));
        mBundleTicks.put(R.id.bundle_6_month_bttn, findViewById(R.id.months_6_tick));
        mBundleTicks.put(R.id.bundle_12_month_bttn, findViewById(R.id.months_12_tick));

        // Update state
        EDuration oldDuration = EDuration.valueOf(order.getDuration());
        // Finds the button whose duration equals the order's current one. If none matches,
        // selectedBttn stays null and bundleClicked leaves every button and tick unselected.
        View selectedBttn = null;
        for (Map.Entry<View, EDuration> bundleBttn : mBundleBttns.entrySet()) {
            if (bundleBttn.getValue() == oldDuration) {
                selectedBttn = bundleBttn.getKey();
                break;
            }
        }
        // The preselection goes through bundleClicked, so it also sends a checkoutBundle analytics
        // event whenever a button matches.
        bundleClicked(selectedBttn);

        FragmentExtensionsKt.applyWindowInsets(this, ViewWindowInsetSide.TOP, ViewWindowInsetSide.BOTTOM);
    }

    /**
     * Selects the given bundle button and its tick and deselects the rest; null clears everything.
     * It needs onCreate to have filled both maps, and the view must be one of the three buttons
     * for the tick lookup.
     */
    public void bundleClicked(View view) {
        // Clear all ticks
        for (View bundleTick : mBundleTicks.values()) {
            bundleTick.setSelected(false);
        }

        if (view != null) {
            mBundleTicks.get(view.getId()).setSelected(true);
        }

        // Clear all bttns except selected one
        for (View bundleBttn : mBundleBttns.keySet()) {
            if (bundleBttn == view) {
                bundleBttn.setSelected(true);
                // The event action is "checkoutBundle" followed by the chosen duration's delivery
                // count; the category is built the same way as in the switch listener.
                BWGoogleAnalytics.trackEvent(String.format(Locale.UK, "id%s p%d", Basket.INSTANCE.getLastOrder().getProduct().getId().toString(), BWGoogleAnalytics.getCarouselPosition()),
                                                                                  String.format(Locale.UK, "checkoutBundle%d", mBundleBttns.get(bundleBttn).getDeliveryCount()));
            } else {
                bundleBttn.setSelected(false);
            }
        }
    }

    public void doneClicked(View view) {
        // Update last order with duration and lily free
        for (View bundleBttn : mBundleBttns.keySet()) {
            // Only a selected button updates the duration; if none is selected, the order keeps
            // its previous duration.
            if (bundleBttn.isSelected()) {
                Basket.INSTANCE.getLastOrder().setDuration(mBundleBttns.get(bundleBttn));
            }
        }

        // The lily free flag is read from the switch at this moment, not recorded on each change.
        Basket.INSTANCE.getLastOrder().setLilyFree(((Switch)findViewById(R.id.bundle_lily_switch)).isChecked());

        BWGoogleAnalytics.trackEvent(String.format(Locale.UK, "id%s p%d", Basket.INSTANCE.getLastOrder().getProduct().getId().toString(), BWGoogleAnalytics.getCarouselPosition()), "checkoutBundleDone");
        finish();
    }

}

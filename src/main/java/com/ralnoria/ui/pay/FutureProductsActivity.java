/*
 * Hosts a ProductsFragment chosen by the launch extras: either editing an existing basket order,
 * or a product list narrowed by product id and tag. Each of the three static factories sets a
 * different subset of extras, and onCreate reads them back to pick the fragment. Back can first
 * delete the basket's last order on the server, waiting for the reply before leaving.
 */
package com.ralnoria.ui.pay;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;

import com.ralnoria.R;
import com.ralnoria.api.APIClient;
import com.ralnoria.api.Response;
import com.ralnoria.common.Utils;
import com.ralnoria.common.iams.notificationmodal.model.NotificationModalEnabled;
import com.ralnoria.model.Basket;
import com.ralnoria.model.BasketOrder;
import com.ralnoria.presentation.utils.FragmentExtensionsKt;
import com.ralnoria.presentation.utils.ViewWindowInsetSide;
import com.ralnoria.ui.custom.BWProgressDialog;
import com.ralnoria.ui.products.ProductsFragment;

import dagger.hilt.android.AndroidEntryPoint;

@NotificationModalEnabled
@AndroidEntryPoint
public class FutureProductsActivity extends Hilt_FutureProductsActivity {

    /**
     * Keys shared by the intent factories and onCreate; each must stay the same on the writing and
     * the reading side.
     */
    private static final String EXTRA_IS_TAG_ONLY = "bwe3";
    private static final String EXTRA_TAG = "bwe2";
    private static final String EXTRA_PRODUCT_ID = "bwe4";
    private static final String EXTRA_ORDER_ID = "bwe5";
    private static final String EXTRA_DELETE_LAST_ORDER = "bwe6";

    /**
     * The tag flag is stored only together with a tag. A null productId or tag leaves its extra
     * absent, which onCreate reads as null or false.
     */
    public static Intent intentDeepLink(Context context, Integer productId, String tag, boolean tagVisible) {
        Intent intent = new Intent(context, FutureProductsActivity.class);
        if (productId != null) {
            intent.putExtra(EXTRA_PRODUCT_ID, productId);
        }

        if (tag != null) {
            intent.putExtra(EXTRA_TAG, tag);
            intent.putExtra(EXTRA_IS_TAG_ONLY, tagVisible);
        }

        return intent;
    }
    
    /**
     * deleteLastOrderOnBack turns on the delete-before-leaving path in onBackPressed.
     */
    public static Intent intentAnotherOrder(Context context, boolean deleteLastOrderOnBack) {
        Intent intent = new Intent(context, FutureProductsActivity.class);
        intent.putExtra(EXTRA_DELETE_LAST_ORDER, deleteLastOrderOnBack);
        return intent;
    }

    /**
     * Only the order's local id is passed; onCreate looks the order up again in Basket.INSTANCE.
     */
    public static Intent intentChangeProduct(Context context, BasketOrder order) {
        Intent intent = new Intent(context, FutureProductsActivity.class);
        intent.putExtra(EXTRA_ORDER_ID, order.getLocalId());

        return intent;
    }

    private boolean mDeleteLastOrderOnBack = false;
    private ProductsFragment mProductsFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Window features must be requested before setContentView adds content, hence this order.
        if (Utils.isSDK21()) {
            getWindow().requestFeature(Window.FEATURE_ACTIVITY_TRANSITIONS);
            getWindow().requestFeature(Window.FEATURE_CONTENT_TRANSITIONS);
        }

        setContentView(R.layout.activity_main_future);

        Intent intent = getIntent();
        mDeleteLastOrderOnBack = intent.getBooleanExtra(EXTRA_DELETE_LAST_ORDER, false);

        // This static flag on ProductsFragment is set before the fragment is created below.
        ProductsFragment.mForceRefresh = true; // Force refresh of ProductsFragment

        String orderId = intent.getStringExtra(EXTRA_ORDER_ID);
        // A non-empty order id takes precedence; the product id, tag and tag flag are then
        // ignored.
        if(!Utils.isEmpty(orderId)) {
            mProductsFragment = ProductsFragment.createEditOrder(Basket.INSTANCE.getOrder(orderId));
        } else {
            // An Integer passed to putExtra goes in through the Serializable overload, so it is
            // read back the same way; an absent id gives null.
            Integer productId = (Integer) intent.getSerializableExtra(EXTRA_PRODUCT_ID);
            String tag = intent.getStringExtra(EXTRA_TAG);
            boolean isPrivate = intent.getBooleanExtra(EXTRA_IS_TAG_ONLY, false);
            mProductsFragment = ProductsFragment.create(productId, tag, isPrivate);
        }

        getSupportFragmentManager().beginTransaction().add(R.id.container, mProductsFragment).commit();

        FragmentExtensionsKt.applyWindowInsets(this, ViewWindowInsetSide.TOP, ViewWindowInsetSide.BOTTOM);
    }

    @Override
    public void onBackPressed() {
        BasketOrder lastOrder = Basket.INSTANCE.getLastOrder();
        // Deletion runs only when the flag was set and the last order has a server order id;
        // otherwise back proceeds at once.
        if (mDeleteLastOrderOnBack && lastOrder != null && lastOrder.getOrderId() != null) {

            BWProgressDialog.show(FutureProductsActivity.this);

            APIClient.getInstance().deleteOrder(Basket.INSTANCE, lastOrder, new Response() {
                @Override
                public void onResponse(Exception ex, Object responseObj) {
                    // Back proceeds after any reply, whatever ex holds, once the progress dialog
                    // is hidden.
                    BWProgressDialog.hide();

                    FutureProductsActivity.super.onBackPressed();
                }
            });
        } else {
            super.onBackPressed();
        }
    }
}

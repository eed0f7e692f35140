/*
 * Shows one product's detail screen. It resolves the product from the intent extras, then fills in
 * a title, an HTML description and an image and video carousel. For add-on products it also wires
 * a button that adds the product to the basket's last order. createIntent packs the extras that
 * onCreate reads back. If onCreate finds no product it leaves before setting any layout, so the
 * later handlers rely on mProduct being set. The carousel adapter is built only once the pager has
 * a measured height, because each image URL is built with that height. sendClicked puts
 * age-restricted products behind a confirmation dialog before proceedWithProduct changes the
 * basket.
 */
package com.ralnoria.ui.products;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.text.HtmlKt;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import com.ralnoria.R;
import com.ralnoria.common.BWGoogleAnalytics;
import com.ralnoria.common.BWPreferences;
import com.ralnoria.common.ImageAdapter;
import com.ralnoria.common.Utils;
import com.ralnoria.common.iams.notificationmodal.model.NotificationModalEnabled;
import com.ralnoria.model.Basket;
import com.ralnoria.model.BasketOrder;
import com.ralnoria.model.DataManager;
import com.ralnoria.model.Product;
import com.ralnoria.presentation.heap.HeapAddon;
import com.ralnoria.presentation.utils.FragmentExtensionsKt;
import com.ralnoria.presentation.utils.ViewWindowInsetSide;
import com.ralnoria.ui.custom.BWPageIndicator;
import com.ralnoria.ui.custom.NavBarFragment;
import com.alnovo.ui.interoperability.OasysPrimaryButtonView;

import dagger.hilt.android.AndroidEntryPoint;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;

@NotificationModalEnabled
@AndroidEntryPoint
public class AboutProductActivity extends Hilt_AboutProductActivity {

    /**
     * Static, so it is shared by every instance of this screen. onCreate clears it each time it
     * gets past the product check, so entries from an earlier screen do not carry over.
     */
    public static Map<Number, Fragment> mAboutFragments = new HashMap<>();

    /**
     * These extra keys are written by createIntent and read by onCreate, so both sides must use
     * the same strings or the values read back as null.
     */
    private static final String EXTRA_ORDER_ID = "order_id";
    private static final String EXTRA_PRODUCT_ID = "product_id";
    private static final String EXTRA_ADDON_SLOT_INDEX = "EXTRA_ADDON_SLOT_INDEX";

    /**
     * Stores product_id and addonSlotIndex only when they are non-null, but always stores orderId.
     * A null orderId therefore arrives as a null extra, and onCreate then treats the screen as
     * having no order. All three values go in as Serializable objects, which is how onCreate reads
     * them back.
     */
    public static Intent createIntent(Context context, Number product_id, Number addonSlotIndex, Integer orderId) {
        Intent i = new Intent(context, AboutProductActivity.class);
        if (product_id != null) {
            i.putExtra(EXTRA_PRODUCT_ID, product_id);
        }
        i.putExtra(EXTRA_ORDER_ID, orderId);
        if (addonSlotIndex != null) {
            i.putExtra(EXTRA_ADDON_SLOT_INDEX, addonSlotIndex);
        }
        return i;
    }

    private AboutProductViewModel viewModel;
    private Product mProduct;
    /**
     * Read from the intent and used only to build the analytics event name when an add-on is
     * added.
     */
    private Number mAddonSlotIndex;

    private View mPagerView;
    /**
     * The pager's own RelativeLayout params, plus a copy that also aligns to the parent's top and
     * bottom.
     */
    private RelativeLayout.LayoutParams mPagerParams;
    private RelativeLayout.LayoutParams mPagerFullscreenParams;

    /**
     * The last selected carousel page, compared with each newly selected page to decide which
     * scroll direction is reported; it starts at page 0.
     */
    private int mPrevPagerPosition = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The view model is obtained first because getProductByOrderId below needs it.
        viewModel = new ViewModelProvider(this).get(AboutProductViewModel.class);

        // Retrieve product and order from the intent
        Number productId = (Number) getIntent().getSerializableExtra(EXTRA_PRODUCT_ID);
        Integer orderId = (Integer) getIntent().getSerializableExtra(EXTRA_ORDER_ID);
        // A non-null orderId that matches a basket order makes the view model pick the product out
        // of that order; otherwise the product is looked up globally by id. If an order is found
        // but productId is null, mProduct stays null and the check below exits.
        BasketOrder order = orderId != null
                ? Basket.INSTANCE.getOrder(orderId)
                : null;
        if (order == null) {
            mProduct = DataManager.getInstance().getProduct(productId);
        } else if (productId != null) {
            mProduct = viewModel.getProductByOrderId(order, productId);
        }
        // Sanity check
        if (mProduct == null) {
            // With no product there is nothing to show, so the screen hands off to
            // Utils.restoreMainActivity and returns before setContentView; none of the later
            // fields or listeners are set up in that case.
            Utils.restoreMainActivity(this);
            return;
        }

        // Must come before every findViewById call below, which would otherwise find no views.
        setContentView(R.layout.activity_about_product);
        mAddonSlotIndex = (Number) getIntent().getSerializableExtra(EXTRA_ADDON_SLOT_INDEX);

        // Set nav title
        NavBarFragment fragment = (NavBarFragment) getSupportFragmentManager().findFragmentById(R.id.about_product_nav_bar);
        fragment.setTitle(mProduct.getName());

        // Set description
        final TextView descriptionView = findViewById(R.id.about_product_desc);
        String description = null;
        // Add-ons get a send button and their own description. Other products get a text built
        // from the about_product_about format, filled with the upper-cased name and the email
        // description.
        if (mProduct.isAddon()) {
            final OasysPrimaryButtonView sendBttnView = findViewById(R.id.about_product_send_bttn);
            // The button takes a Kotlin function, so the lambda must return Unit.INSTANCE. It
            // passes a null view, which sendClicked does not use.
            sendBttnView.setOnClickListener(() -> {
                sendClicked(null);
                return Unit.INSTANCE;
            });
            // The upper-cased add string has " (%s)" appended and is then used as the format, so
            // if formatPrice returns 5.00 the label ends in " (5.00)".
            String sendTitle = String.format(getString(R.string.about_product_add).toUpperCase() + " (%s)",
                    viewModel.formatPrice(mProduct.getStartPrice()));
            sendBttnView.draw(sendTitle);

            // Product description
            description = mProduct.getDescription();

        } else {
            String briefDescription = mProduct.getEmailDescription();
            description = String.format(getString(R.string.about_product_about), mProduct.getName().toUpperCase(), briefDescription);
        }
        if (description != null) {
            // Rendered as HTML with flags 0 and no image getter or tag handler, so markup in the
            // product text becomes styled text. A null description leaves the view's text as the
            // layout set it.
            descriptionView.setText(HtmlKt.parseAsHtml(description, 0, null, null));
        }

        final ViewPager pager = (ViewPager) findViewById(R.id.about_product_pager);
        mAboutFragments.clear();

        // Set up pager once it has been laid out
        final ViewPager finalPager = pager;
        // The pager has no height until layout, so the adapter is created on the first layout pass
        // that reports a positive height. The adapter null check keeps later passes from building
        // it again, and the listener removes itself once setup is done.
        pager.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                final int maxHeight = finalPager.getHeight();
                if (maxHeight > 0 && pager.getAdapter() == null) {

                    // Create adapter
                    final List<String> imageUrls = new ArrayList<>();
                    // A null URL list yields an empty image list instead of an error; the video
                    // ids are still set below.
                    if (mProduct.getCarouselImageUrls() != null) {
                        for (String url : mProduct.getCarouselImageUrls()) {
                            // Each carousel URL is passed through Utils.imageUrl together with the
                            // measured pager height in pixels.
                            imageUrls.add(Utils.imageUrl(maxHeight, url));
                        }
                    }
                    ImageAdapter adapter = new ImageAdapter(getSupportFragmentManager(), imageUrls, 1, null);
                    adapter.setArrangementVideo(mProduct.getArrangementVideoId(), "");
                    adapter.setUnboxingVideo(mProduct.getUnboxingVideoId(), "");
                    adapter.setProductId(mProduct.getId());
                    pager.setAdapter(adapter);

                    // The indicator is set up only after the adapter exists. It is also registered
                    // as a page change listener so it follows swipes.
                    BWPageIndicator pgnView = (BWPageIndicator) findViewById(R.id.page_ind);
                    pgnView.setup(pager);
                    pager.addOnPageChangeListener(pgnView);

                    pager.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }
            }

        });
        // Registered straight away, before the adapter exists, so it tracks every page selection
        // once the carousel is filled.
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Track scroll along carousel
                String sectionId = String.format("id%s p%d", mProduct.getId().toString(), BWGoogleAnalytics.getCarouselPosition());
                // Going from page 1 to page 2 reports Right. Going from page 2 to page 1, or
                // selecting the same page again, reports Left.
                String direction = position > mPrevPagerPosition ? "Right" : "Left";
                BWGoogleAnalytics.trackEvent(sectionId, String.format("shopFlowImageScroll%s", direction));

                // Store latest position
                mPrevPagerPosition = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }

        });
        mPagerView = pager;
        // The cast assumes the pager's parent is a RelativeLayout. The copy keeps the original
        // margins and sizes and adds the top and bottom alignment rules.
        mPagerParams = (RelativeLayout.LayoutParams) mPagerView.getLayoutParams();
        mPagerFullscreenParams = new RelativeLayout.LayoutParams((ViewGroup.MarginLayoutParams) mPagerParams);
        mPagerFullscreenParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        mPagerFullscreenParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

        FragmentExtensionsKt.applyWindowInsets(this, ViewWindowInsetSide.TOP, ViewWindowInsetSide.BOTTOM);
    }

    @Override
    public void onBackPressed() {
        // Track exiting carousel screen
        String sectionId = String.format("id%s p%d", mProduct.getId().toString(), BWGoogleAnalytics.getCarouselPosition());
        // Logged before the default back handling, so the exit event is sent even though the
        // screen closes next.
        BWGoogleAnalytics.trackEvent(sectionId, "shopFlowExitSecondCarousel");

        super.onBackPressed();
    }

    /**
     * Called by the add button with a null view. It logs the send event, then either shows the
     * over-18 dialog or goes straight to proceedWithProduct. Confirming the dialog stores the
     * over-18 flag, so later age-restricted products skip the dialog; declining finishes the
     * screen without touching the basket.
     */
    public void sendClicked(View view) {
        // Track 'Send now' click
        String sectionId = String.format("id%s p%d", mProduct.getId().toString(), BWGoogleAnalytics.getCarouselPosition());
        BWGoogleAnalytics.trackEvent(sectionId, "shopFlowProductLevelSendNow");

        // Check if user needs to confirm they're over 18
        if (mProduct.isAgeRestricted() && !BWPreferences.isOver18()) {
            AlertDialog dialog = Utils.createDialog(new AlertDialog.Builder(this)
                    .setTitle(getString(R.string.about_product_over_eight))
                    .setMessage(getString(R.string.about_product_over_eight_message))
                    .setPositiveButton(getString(R.string.about_product_confirm), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            BWPreferences.setOver18();
                            proceedWithProduct();
                        }
                    })
                    .setNegativeButton(getString(R.string.about_product_change_product), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            finish();
                        }
                    }));
            dialog.show();

            // Analytics
            viewModel.trackErrorMessageThrown(getString(R.string.about_product_over_eight),
                    getString(R.string.about_product_over_eight_message));
            // Returns so the product is not added until the user confirms in the dialog.
            return;
        }

        proceedWithProduct();
    }

    /**
     * For add-ons, appends the product to the basket's last order and logs checkoutAddAddonSlot
     * followed by the slot number, so slot 2 gives checkoutAddAddonSlot2. It then calls finish,
     * which does not return early, so the addon-added tracking below runs for every product that
     * reaches this method.
     */
    private void proceedWithProduct() {
        if (mProduct.isAddon()) {
            BasketOrder order = Basket.INSTANCE.getLastOrder();
            order.addAddon(mProduct);

            // Track 'Add to bouquet' click
            String sectionId1 = String.format("id%s p%d", mProduct.getId().toString(), BWGoogleAnalytics.getCarouselPosition());
            BWGoogleAnalytics.trackEvent(sectionId1, String.format("checkoutAddAddonSlot%d", mAddonSlotIndex.intValue()));

            // Finish
            finish();
        }

        // Analytics
        viewModel.trackAddonAdded(mProduct, HeapAddon.HeapAddonPlacement.DetailsModal);
    }
}

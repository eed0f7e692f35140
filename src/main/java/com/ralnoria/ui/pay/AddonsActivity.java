/*
 * Lets the user choose one add-on of a single kind for an order and then moves the flow on. The
 * extras set addonKind, localOrderId and pendingOrderId, and every step looks the order up again
 * through viewModel.getOrder from those fields instead of holding it. readExtras must therefore
 * run before any lookup, and onNewIntent switches orders just by refreshing the fields. The list
 * shows a bouquet row and the product's add-ons of that kind; add and remove clicks change the
 * order and redraw the footer. onNext checks the required rule before saving a pending order or
 * opening the options or delivery screen.
 */
package com.ralnoria.ui.pay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ralnoria.R;
import com.ralnoria.common.RequestManager;
import com.ralnoria.common.Utils;
import com.ralnoria.common.iams.notificationmodal.model.NotificationModalEnabled;
import com.ralnoria.databinding.ActivityAddonsBinding;
import com.ralnoria.databinding.CellAddonsAddonBinding;
import com.ralnoria.databinding.CellAddonsBouquetBinding;
import com.ralnoria.model.Basket;
import com.ralnoria.model.BasketOrder;
import com.ralnoria.model.EAddonKind;
import com.ralnoria.model.Product;
import com.ralnoria.models.PendingPurchaseScreen;
import com.ralnoria.presentation.heap.HeapAddon;
import com.ralnoria.presentation.utils.FragmentExtensionsKt;
import com.ralnoria.presentation.utils.ViewWindowInsetSide;
import com.ralnoria.ui.MainActivity;
import com.ralnoria.ui.custom.BWProgressDialog;
import com.ralnoria.ui.delivery.DeliverActivity2;
import com.ralnoria.ui.products.AboutProductActivity;
import com.ralnoria.ui.products.ProductsFragment;
import com.ralnoria.ui.shared.SharedUtilsKt;
import com.ralnoria.util.extension.TextViewExtensionsKt;

import java.util.ArrayList;
import java.util.List;

import dagger.hilt.android.AndroidEntryPoint;
import io.heap.autocapture.capture.HeapInstrumentation;
import kotlin.Unit;
import timber.log.Timber;

/**
 * Picks the pot or the vase of an order (one add-on of the given kind). Opened for a new order
 * from the products list, the delivery screen and the options screen's back, and for a pending
 * order from the new checkout's order edit. A required kind (min above 0) cannot be left empty.
 * Next goes on to the options screen or the delivery screen; editing a pending order saves it and
 * closes with RESULT_OK.
 */
@NotificationModalEnabled
@AndroidEntryPoint
public class AddonsActivity extends Hilt_AddonsActivity {
    /**
     * Intent extra keys. The kind is written as a string and turned back into an EAddonKind by
     * readExtras.
     */
    private static final String EXTRA_ADDON_KIND = "EXTRA_ADDON_KIND";
    private static final String EXTRA_LOCAL_ORDER_ID = "EXTRA_LOCAL_ORDER_ID";
    private static final String EXTRA_PENDING_ORDER_ID = "EXTRA_PENDING_ORDER_ID";

    /**
     * Add-ons of the current kind, refilled by setAddons; their positions give the 1-based slot in
     * addonDetailsClicked.
     */
    private final List<Product> mAddons = new ArrayList<>();
    /**
     * Copies mAddons behind a null bouquet slot, so its positions run one ahead of mAddons.
     */
    private final AddonsAdapter mAddonsAdapter = new AddonsAdapter();

    private ActivityAddonsBinding binding;
    private AddonsViewModel viewModel;

    /**
     * All three are written only by readExtras, from the current intent.
     */
    private EAddonKind addonKind;
    private String localOrderId;
    private Integer pendingOrderId; //If this is present we are editing a pending order

    /**
     * Starts a new-order pass: no pending id is put, so readExtras sets pendingOrderId to null. A
     * null order also leaves out the local id, and localOrderId then reads back null.
     */
    public static Intent createIntent(Context context, EAddonKind addonKind, BasketOrder order) {
        Intent i = new Intent(context, AddonsActivity.class);
        i.putExtra(EXTRA_ADDON_KIND, addonKind.toString());
        if (order != null) {
            i.putExtra(EXTRA_LOCAL_ORDER_ID, order.getLocalId());
        }
        return i;
    }

    /**
     * addonKind is matched like a wire value, ignoring case, so "VASE" and "vase" both open vases.
     */
    public static Intent editPendingOrder(Context context, int orderId, String addonKind) {
        // Only the pending id goes in, so localOrderId reads back null. An orderId of -1 equals
        // the value read for an absent extra, so the screen would then act as for a new order.
        Intent i = new Intent(context, AddonsActivity.class);
        i.putExtra(EXTRA_ADDON_KIND, addonKind);
        i.putExtra(EXTRA_PENDING_ORDER_ID, orderId);
        return i;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The view model is created first because getOrder asks it for the order. isNewCheckout is
        // read later, in onBackPressed and updateFooter.
        viewModel = new ViewModelProvider(this).get(AddonsViewModel.class);
        viewModel.fetchFeatureFlags();
        readExtras(getIntent());

        BasketOrder order = getOrder();
        // Returning here leaves binding null, which is why updateFooter checks for it.
        if (order == null || order.getProduct() == null || addonKind == null) {
            //If things start off broken, restart the application
            Utils.restoreMainActivity(this);
            return;
        }

        // onNext runs before the layout is built, and the rest of onCreate still runs after it. If
        // a required add-on is missing, onNext returns and the user simply stays on this screen.
        if (!isEditingPendingOrder() && viewModel.getBasket().shouldSkipScreen(PendingPurchaseScreen.VASES_AND_POTS)) {
            //We are resuming a pending order and should skip this screen
            Timber.i("Resuming pending order: skipping pots and vases");
            onNext();
        }

        binding = ActivityAddonsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.addonsRecycler.setLayoutManager(new LinearLayoutManager(this));
        binding.addonsRecycler.setAdapter(mAddonsAdapter);
        // The button takes a Kotlin function, so the lambda has to return Unit.INSTANCE.
        binding.nextBttn.setOnClickListener(() -> {
            onNext();
            return Unit.INSTANCE;
        });
        HeapInstrumentation.suppress_android_widget_TextView_setText(binding.totalLbl.priceLabel, R.string.select_total);

        // Only the rows are filled here; the footer and the Next state come from onResume, which
        // follows onCreate.
        setAddons(order.getProduct());
        FragmentExtensionsKt.applyWindowInsets(this, ViewWindowInsetSide.TOP, ViewWindowInsetSide.BOTTOM);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Reached again with CLEAR_TOP from the options or delivery screen: the order may be
        // another one now.
        setIntent(intent);
        // Only the fields change here; the onResume that follows rebuilds the rows and footer from
        // the new order.
        readExtras(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The order is looked up again on every resume, so one switched by onNewIntent or changed
        // elsewhere is shown fresh.
        BasketOrder order = getOrder();
        if (order == null || order.getProduct() == null || addonKind == null) {
            Utils.restoreMainActivity(this);
            return;
        }
        // Only a new order records this screen as the point to resume from.
        if (!isEditingPendingOrder()) {
            viewModel.getBasket().setLastVisitedScreenScreen(PendingPurchaseScreen.VASES_AND_POTS);
        }
        setAddons(order.getProduct());
        updateFooter();
    }

    @Override
    public void onBackPressed() {
        // A pending-order edit leaves the basket alone and only closes; no result is set, so the
        // caller gets RESULT_CANCELED.
        if (isEditingPendingOrder()) {
            super.onBackPressed();
            return;
        }
        // The in-progress order is the basket's last order; backing out of it drops it.
        Basket.INSTANCE.removeLastOrder();
        ProductsFragment.mForceRefresh = true;
        Intent intent = null;
        // With the new checkout the screen only finishes.
        if (!viewModel.isNewCheckout().getValue()) {
            // With the old checkout, if dropping the order leaves the basket empty (for example a
            // single-order basket), the basket is cleared and MainActivity opens. Otherwise
            // FutureProductsActivity opens.
            if (Basket.INSTANCE.isEmpty()) {
                Basket.INSTANCE.clear();
                intent = new Intent(this, MainActivity.class);
            } else {
                intent = new Intent(this, FutureProductsActivity.class);
            }
        }
        if (intent != null) {
            // CLEAR_TOP brings back an already running copy of the target and closes the screens
            // above it.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
        finish();
    }

    private void readExtras(Intent intent) {
        // EAddonKind.getEnum maps the string back to a kind; onCreate and onResume treat a null
        // kind as a broken start.
        addonKind = EAddonKind.getEnum(intent.getStringExtra(EXTRA_ADDON_KIND));
        localOrderId = intent.getStringExtra(EXTRA_LOCAL_ORDER_ID);
        // An absent extra reads back as -1, which means this is not a pending-order edit.
        int orderId = intent.getIntExtra(EXTRA_PENDING_ORDER_ID, -1);
        // Example: an extra of 42 gives pendingOrderId 42, and without the extra it is null.
        pendingOrderId = orderId == -1 ? null : orderId;
    }

    private boolean isEditingPendingOrder() {
        return pendingOrderId != null;
    }

    private BasketOrder getOrder() {
        // Nothing is cached; each call asks the view model using the current ids.
        return viewModel.getOrder(pendingOrderId, localOrderId);
    }

    private boolean isSelectionRequired(BasketOrder order) {
        // True unless the product marks this kind as optional. It gates the Next button, onNext
        // and the remove button.
        return !order.getProduct().isOptionalAddonKind(addonKind);
    }

    private void setAddons(Product product) {
        mAddons.clear();
        // A null list leaves mAddons empty, and the adapter still shows the bouquet row.
        List<Product> list = product.getAddons(addonKind);
        if (list != null) {
            mAddons.addAll(list);
        }
        mAddonsAdapter.setup(mAddons);
    }

    private void updateFooter() {
        BasketOrder order = getOrder();
        // Returns when onCreate ended early and never built binding.
        if (order == null || binding == null) {
            return;
        }
        Product addon = order.getAddon(addonKind);

        if (isEditingPendingOrder()) {
            binding.nextBttn.draw(getString(R.string.checkout_edit_order_addon_done));
        } else {
            binding.nextBttn.draw(getString(R.string.checkout_continue));
        }
        // A required kind has to be chosen before going on.
        binding.nextBttn.setIsEnabled(addon != null || !isSelectionRequired(order));

        // The new checkout shows the local total and local original total; otherwise the plain
        // totals are used. Each is formatted by the view model, and the second price goes to the
        // strike label.
        SharedUtilsKt.setupBasketPriceFooter(
                viewModel.isNewCheckout().getValue() ?
                        viewModel.formatPrice(order.getLocalTotalPrice(false)) : viewModel.formatPrice(order.getTotalPrice(false)),
                binding.totalLbl.totalPriceLbl,
                viewModel.isNewCheckout().getValue() ?
                        viewModel.formatPrice(order.getLocalOriginalTotalPrice(false)) : viewModel.formatPrice(order.getOriginalTotalPrice(false)),
                binding.totalLbl.totalPriceStrikeLbl);
        TextViewExtensionsKt.configureSubscriptionDescription(binding.totalLbl.subsDiscountDescription, order);

        // The selection shows in every cell, so each one is rebound after a change.
        mAddonsAdapter.notifyDataSetChanged();
    }

    private void addonAddClicked(Product product) {
        BasketOrder order = getOrder();
        // Read before addAddon so the toasts can name what the order held beforehand.
        Product prevAddon = order.getAddon(addonKind);
        order.addAddon(product);

        // Example: with vase A chosen, picking vase B shows a "B added" toast above an "A removed"
        // toast. With nothing chosen, or the same id picked again, only the added toast shows.
        if (prevAddon != null && !prevAddon.getId().equals(product.getId())) {
            Utils.showToastAboveToast(this, String.format(getString(R.string.select_gift_added_dyn), product.getName()));
            Utils.showToast(this, String.format(getString(R.string.select_gift_removed_dyn), prevAddon.getName()));
        } else {
            Utils.showToast(this, String.format(getString(R.string.select_gift_added_dyn), product.getName()));
        }
        viewModel.trackAddonAdded(pendingOrderId, product, HeapAddon.HeapAddonPlacement.ConfigModal);
        updateFooter();
    }

    private void addonRemoveClicked(Product product) {
        // Removal is by kind, not by the clicked product; the toast names the clicked product.
        getOrder().removeAddon(addonKind);
        Utils.showToast(this, String.format(getString(R.string.select_gift_removed_dyn), product.getName()));
        updateFooter();
    }

    private void addonDetailsClicked(Product product) {
        // Slots are 1-based positions among the add-ons, as on the options screen.
        int index = mAddons.indexOf(product) + 1;
        startActivity(AboutProductActivity.createIntent(this, product.getId(), index, pendingOrderId));
    }

    private void onNext() {
        BasketOrder order = getOrder();
        if (order == null || order.getProduct() == null) {
            //If things start off broken, restart the application
            Utils.restoreMainActivity(this);
            return;
        }
        // updateFooter disables Next in this state, but the skip path in onCreate calls onNext
        // directly, so the check is needed here too.
        if (order.getAddon(addonKind) == null && isSelectionRequired(order)) {
            return;
        }

        if (isEditingPendingOrder()) {
            // The pending order is saved first; the screen closes with RESULT_OK once it is.
            BWProgressDialog.show(this);
            viewModel.updatePendingPurchaseOrder(pendingOrderId, localOrderId, () -> {
                BWProgressDialog.hideNow();
                setResult(Activity.RESULT_OK);
                finish();
                return Unit.INSTANCE;
            });
        } else if (order.getProduct().hasSelectOptions()) {
            // This screen is not finished, so it stays under the next one and can be brought back
            // with CLEAR_TOP.
            startActivity(new Intent(this, SelectActivity2.class));
        } else {
            startActivity(new Intent(this, DeliverActivity2.class));
        }
    }

    // adapter: the order's bouquet first, then the add-ons of the kind
    private class AddonsAdapter extends RecyclerView.Adapter<AddonsAdapter.Cell> {
        /**
         * Slot 0 is null for the bouquet row. getItemCount counts it, so an empty add-on list
         * still yields one row.
         */
        private final ArrayList<Product> mData = new ArrayList<>();

        /**
         * One holder type serves both layouts. Only add-on cells get listeners, set once per
         * holder, and only they set product.
         */
        class Cell extends RecyclerView.ViewHolder {
            final ViewBinding cellBinding;
            Product product;

            Cell(ViewBinding cellBinding) {
                super(cellBinding.getRoot());
                this.cellBinding = cellBinding;

                // The fixed labels and listeners are set once here, since they don't depend on the
                // bound item.
                if (cellBinding instanceof CellAddonsAddonBinding) {
                    CellAddonsAddonBinding cell = (CellAddonsAddonBinding) cellBinding;
                    cell.addBtn.draw(getString(R.string.addon_select));
                    HeapInstrumentation.suppress_android_widget_TextView_setText(cell.removeBtn, R.string.select_remove);
                    HeapInstrumentation.suppress_android_widget_TextView_setText(cell.selectedLbl, R.string.addon_selected);
                    // The listeners read the product the cell was last bound to.
                    cell.addBtn.setOnClickListener(() -> {
                        addonAddClicked(product);
                        return Unit.INSTANCE;
                    });
                    cell.removeBtn.setOnClickListener(view -> {
                        HeapInstrumentation.capture_android_view_View_OnClickListener_onClick(view);
                        addonRemoveClicked(product);
                    });
                    cell.addonDetails.setOnClickListener(view -> {
                        HeapInstrumentation.capture_android_view_View_OnClickListener_onClick(view);
                        addonDetailsClicked(product);
                    });
                }
            }

            void setupBouquet(BasketOrder order) {
                CellAddonsBouquetBinding cell = (CellAddonsBouquetBinding) cellBinding;
                Product bouquet = order.getProduct();
                // The bouquet image is requested at full screen width, the add-on images at half.
                int width = Utils.getScreenWidth();
                cell.image.setImageUrl(Utils.imageUrl(width, bouquet.getMainImageUrl()), RequestManager.getInstance().getImageLoader());
                HeapInstrumentation.suppress_android_widget_TextView_setText(cell.nameLbl, bouquet.getName());
                HeapInstrumentation.suppress_android_widget_TextView_setText(cell.priceLbl, viewModel.formatPrice(bouquet.getStartPrice()));

                // The bouquet row repeats the current choice of this kind and is hidden when
                // nothing is chosen.
                Product addon = order.getAddon(addonKind);
                cell.addonLbl.setVisibility(addon == null ? View.GONE : View.VISIBLE);
                if (addon != null) {
                    HeapInstrumentation.suppress_android_widget_TextView_setText(cell.addonLbl, String.format(getString(R.string.select_gift_added_dyn), addon.getName()));
                }
                cell.footerLbl.setVisibility(View.GONE);
            }

            void setupAddon(Product p, BasketOrder order) {
                CellAddonsAddonBinding cell = (CellAddonsAddonBinding) cellBinding;
                product = p;
                int size = Utils.getScreenWidth() / 2;
                cell.image.setImageUrl(Utils.imageUrl(size, p.getUpsellImageUrl()), RequestManager.getInstance().getImageLoader());
                HeapInstrumentation.suppress_android_widget_TextView_setText(cell.nameLbl, p.getName());
                Number startPrice = p.getStartPrice();
                // Example: a start price of 0 shows the free label, while 0.01 is shown as a
                // formatted price.
                if (startPrice.doubleValue() == 0) {
                    HeapInstrumentation.suppress_android_widget_TextView_setText(cell.priceLbl, R.string.postage_upgrade_free);
                } else {
                    HeapInstrumentation.suppress_android_widget_TextView_setText(cell.priceLbl, viewModel.formatPrice(startPrice));
                }

                boolean selected = order.containsAddon(p);
                cell.addBtn.setVisibility(selected ? View.GONE : View.VISIBLE);
                cell.selectedLbl.setVisibility(selected ? View.VISIBLE : View.GONE);
                // INVISIBLE keeps the border's space, so selecting an add-on does not shift the
                // cell's layout.
                cell.border.setVisibility(selected ? View.VISIBLE : View.INVISIBLE);
                // A required kind can be swapped for another one but not removed.
                cell.removeBtn.setVisibility(selected && !isSelectionRequired(order) ? View.VISIBLE : View.GONE);
            }
        }

        @Override
        public void onAttachedToRecyclerView(RecyclerView recyclerView) {
            super.onAttachedToRecyclerView(recyclerView);
            // mData holds the null bouquet slot at 0, which the impression tracking skips.
            viewModel.prepareAddonImpressionTracking(recyclerView, mData, pendingOrderId);
        }

        @Override
        public int getItemViewType(int position) {
            // Layout ids serve as view types, so onCreateViewHolder can pick the binding directly
            // from them.
            return position == 0 ? R.layout.cell_addons_bouquet : R.layout.cell_addons_addon;
        }

        @Override
        public Cell onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            if (viewType == R.layout.cell_addons_bouquet) {
                return new Cell(CellAddonsBouquetBinding.inflate(inflater, parent, false));
            }
            return new Cell(CellAddonsAddonBinding.inflate(inflater, parent, false));
        }

        @Override
        public void onBindViewHolder(Cell holder, int position) {
            // Every bind looks the order up again, so rows show the latest selection after
            // notifyDataSetChanged.
            BasketOrder order = getOrder();
            if (order == null || order.getProduct() == null) {
                Utils.restoreMainActivity(AddonsActivity.this);
                return;
            }
            if (position == 0) {
                holder.setupBouquet(order);
            } else {
                // Example: position 2 binds mData[2], which is mAddons[1].
                holder.setupAddon(mData.get(position), order);
            }
        }

        @Override
        public int getItemCount() {
            return mData.size();
        }

        /**
         * The bouquet takes position 0 (a null slot), so add-on i sits at position i + 1.
         */
        void setup(List<Product> addons) {
            // Rebuilt from scratch each time, with the null bouquet slot put back first;
            // notifyDataSetChanged then rebinds every row.
            mData.clear();
            mData.add(null);
            mData.addAll(addons);
            notifyDataSetChanged();
        }
    }
}

/*
 * Shows the shop product list and starts the "send" flow that takes a chosen product into the
 * checkout screens. onCreate gets a view model scoped to the activity, and onViewCreated loads the
 * arguments into it before building the filter bar, result launchers, list UI and observers.
 * refresh, filterSelected and onFiltersApplied all end in viewModel.fetchProducts, passing whether
 * a saved basket may be restored and onBasketRestored, which can jump straight to the next
 * checkout screen. The static chain sendProduct, sendProductProceed, getNewDelivery, goToNext
 * picks a delivery date, fetches dates and addons, adds the order to the Basket singleton and
 * opens the next screen. The static fields dateOfLastRefresh, mForceRefresh, showDeliveryPopup and
 * mPopUpInfo are shared by every instance and drive the refresh and popup decisions in onResume.
 */
package com.ralnoria.ui.products;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.ralnoria.BWApp;
import com.ralnoria.ExternalActivity;
import com.ralnoria.R;
import com.ralnoria.api.APIClient;
import com.ralnoria.api.BWAppboyEvents;
import com.ralnoria.browse.filtering.products.ProductsFilter;
import com.ralnoria.common.BWGoogleAnalytics;
import com.ralnoria.common.BWPreferences;
import com.ralnoria.common.OkDialog;
import com.ralnoria.common.PriceFilterUtil;
import com.ralnoria.common.User;
import com.ralnoria.common.Utils;
import com.ralnoria.common.UtilsKotlinKt;
import com.ralnoria.common.iams.carouselitems.CarouselItemIAMParser;
import com.ralnoria.common.iams.notificationmodal.model.NotificationModalEnabled;
import com.ralnoria.databinding.ActivityProductsBinding;
import com.ralnoria.model.Basket;
import com.ralnoria.model.BasketOrder;
import com.ralnoria.model.DeliveryDateManager;
import com.ralnoria.model.EAddonKind;
import com.ralnoria.model.NextDelivery;
import com.ralnoria.model.Product;
import com.ralnoria.model.ShippingOption;
import com.ralnoria.model.SkuFilter;
import com.ralnoria.models.PendingPurchaseScreen;
import com.ralnoria.presentation.heap.HeapExtensionsKt;
import com.ralnoria.presentation.heap.OriginScreen;
import com.ralnoria.presentation.heap.event.HeapErrorMessageThrownEvent;
import com.ralnoria.presentation.heap.state.HeapStateManager;
import com.ralnoria.presentation.main.navbar.MainScreenTab;
import com.ralnoria.presentation.navigation.checkout.CheckoutNavigation;
import com.ralnoria.presentation.products.details.ProductDetailsActivity;
import com.ralnoria.presentation.products.refine.RefineModalSheetFragment;
import com.ralnoria.presentation.utils.PermissionUtilsKt;
import com.ralnoria.presentation.utils.ViewExtensionsKt;
import com.ralnoria.presentation.utils.ViewWindowInsetSide;
import com.ralnoria.ui.MainActivity;
import com.ralnoria.ui.custom.BWGenericModalPopUp;
import com.ralnoria.ui.custom.BWProgressDialog;
import com.ralnoria.ui.custom.FilterBarFragment;
import com.ralnoria.ui.delivery.DeliverActivity2;
import com.ralnoria.ui.menu.deliverycountry.DeliveryCountryPickerSheet;
import com.ralnoria.ui.pay.AddonsActivity;
import com.ralnoria.ui.pay.SelectActivity2;
import com.ralnoria.ui.pay.subscription.SubscriptionActivity;

import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import dagger.hilt.android.AndroidEntryPoint;
import kotlin.Unit;

import timber.log.Timber;

/**
 * Hilt injects checkoutNavigation through the generated Hilt_ProductsFragment base class. As
 * FilterBarDelegate, the child filter bar calls back into filterSelected, countryClicked and
 * closeClicked.
 */
@NotificationModalEnabled
@AndroidEntryPoint
public class ProductsFragment extends Hilt_ProductsFragment implements FilterBarFragment.FilterBarDelegate {
    /**
     * Argument keys. They are written only by the factory methods and read back in
     * handleArguments, hasDefaultDeliveryDateExtra and setScreenName.
     */
    private static final String EXTRA_START_PRODUCT_ID = "EXTRA_START_PRODUCT_ID";
    private static final String EXTRA_START_PRODUCT_SLUG = "EXTRA_START_PRODUCT_SLUG";
    private static final String EXTRA_IS_FUTURE_PRODUCT = "EXTRA_IS_FUTURE_PRODUCT";
    private static final String EXTRA_ABOUT_PRODUCT_ID = "EXTRA_ABOUT_PRODUCT_ID";
    private static final String EXTRA_TAG = "EXTRA_TAG";
    private static final String EXTRA_TAG_ONLY = "EXTRA_TAG_ONLY";
    private static final String EXTRA_DEFAULT_DELIVERY_DATE = "EXTRA_DEFAULT_DELIVERY_DATE";
    /**
     * Static, so it survives across instances. refresh sets it to now and countryClicked sets it
     * to null. When it is null and no refresh is forced, onResume does no time-based refresh.
     */
    public static Date dateOfLastRefresh;
    /**
     * Read here only by shouldRestoreBasket. While true, it blocks basket restore unless the new
     * checkout is enabled.
     */
    public static boolean showDeliveryPopup;
    /**
     * onResume shows this popup once and then sets it back to null, so it is not shown again on
     * later resumes.
     */
    public static BWGenericModalPopUp mPopUpInfo = null;
    /**
     * Set by countryClicked and cleared inside refresh. While true, onResume always calls
     * refresh(true).
     */
    public static boolean mForceRefresh;
    /**
     * Both launchers are assigned in registerLaunchers and used by the product-details and basket
     * navigation.
     */
    ActivityResultLauncher<Intent> openProductDetails;
    ActivityResultLauncher<Intent> openBasket;
    /**
     * True between a country pick and the next refresh. That refresh then drops the current filter
     * and selects the all option instead.
     */
    private boolean selectingCountry = false;
    /**
     * Strong reference that is kept across view recreation, so setupFilterBar reloads the same
     * instance instead of creating a new one. filterBarRef is the weak form handed to
     * fetchProducts.
     */
    private FilterBarFragment mFilterBar;
    private WeakReference<FilterBarFragment> filterBarRef;
    /**
     * Set only by createEditOrder, directly on this field rather than in the arguments Bundle.
     * When non-null, the screen edits that order: the review intents change and the basket icon
     * update is skipped.
     */
    private BasketOrder mEditOrder;
    /**
     * Valid only between onCreateView and onDestroyView, where it is set back to null.
     */
    private ActivityProductsBinding binding;
    private ProductsViewModel viewModel;

    @Inject
    CheckoutNavigation checkoutNavigation;

    /**
     * Only non-null parameters are stored. handleArguments then reads absent keys as defaults: 0
     * for the start product id, false for tagOnly, null for the serializable values. The start id
     * is stored as an int, while the about id keeps its Number type through putSerializable.
     */
    public static ProductsFragment newInstance(
        Number startProductId,
        String startProductSlug,
        Number aboutProductId,
        String tag,
        Boolean tagOnly,
        Date defaultDeliveryDate
    ) {
        ProductsFragment productsFragment = new ProductsFragment();
        Bundle bundle = new Bundle();
        if (startProductId != null)
            bundle.putInt(EXTRA_START_PRODUCT_ID, startProductId.intValue());
        if (startProductSlug != null)
            bundle.putString(EXTRA_START_PRODUCT_SLUG, startProductSlug);
        if (aboutProductId != null)
            bundle.putSerializable(EXTRA_ABOUT_PRODUCT_ID, aboutProductId);
        if (tag != null)
            bundle.putString(EXTRA_TAG, tag);
        if (tagOnly != null)
            bundle.putBoolean(EXTRA_TAG_ONLY, tagOnly);
        if (defaultDeliveryDate != null)
            bundle.putSerializable(EXTRA_DEFAULT_DELIVERY_DATE, defaultDeliveryDate);

        productsFragment.setArguments(bundle);
        return productsFragment;
    }

    /**
     * When this screen is used in Future Orders
     */
    public static ProductsFragment create(Integer startProductId, String tag, Boolean tagOnly) {
        ProductsFragment productsFragment = new ProductsFragment();
        Bundle bundle = new Bundle();
        // The future flag is always set. handleArguments passes it to the view model, and
        // setScreenName uses it to prefix the screen name with "Future".
        bundle.putBoolean(EXTRA_IS_FUTURE_PRODUCT, true);
        if (startProductId != null)
            bundle.putInt(EXTRA_START_PRODUCT_ID, startProductId.intValue());
        if (tag != null)
            bundle.putString(EXTRA_TAG, tag);
        if (tagOnly != null)
            bundle.putBoolean(EXTRA_TAG_ONLY, tagOnly);
        productsFragment.setArguments(bundle);
        return productsFragment;
    }

    /**
     * The edit-order variant adds no start product or tag. The order is kept only on the instance
     * field.
     */
    public static ProductsFragment createEditOrder(BasketOrder order) {
        ProductsFragment productsFragment = new ProductsFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean(EXTRA_IS_FUTURE_PRODUCT, true);
        productsFragment.setArguments(bundle);
        productsFragment.mEditOrder = order;
        return productsFragment;
    }


    /**
     * Opens MainActivity on the Shop tab, whose enum name is put under "bwe1", with the product id
     * under "bwe6" when one is given. FLAG_ACTIVITY_CLEAR_TOP brings an existing MainActivity to
     * the front and removes the activities above it. resetPropertiesAfterFilter later strips
     * "bwe6" from the host intent.
     */
    public static Intent intentAboutProduct(Context context, Number productId) {
        Intent intent = new Intent(context, MainActivity.class);
        if (productId != null)
            intent.putExtra("bwe6", productId);
        intent.putExtra("bwe1", MainScreenTab.Shop.name());
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return intent;
    }

    public static void sendProduct(@NonNull final Context context, @NonNull final Product prod, BasketOrder editOrder, SkuFilter filter, Date refineDeliveryDate, DialogInterface.OnClickListener negClick, boolean isNewCheckout) {
        // Age gate. If the product is age restricted and the user has not confirmed being over 18,
        // a dialog asks first. Confirming saves the flag and continues; the negative button runs
        // the caller's negClick. The same title and message are also sent to Heap as an error
        // event.
        if (prod.isAgeRestricted() && !BWPreferences.isOver18()) {
            AlertDialog.Builder dialog = new AlertDialog.Builder(context)
                    .setTitle(context.getString(R.string.products_over_eight))
                    .setMessage(context.getString(R.string.products_over_eight_message))
                    .setPositiveButton(context.getString(R.string.products_confirm), (dialogInterface, i) -> {
                        BWPreferences.setOver18();
                        sendProductProceed(context, prod, editOrder, filter, refineDeliveryDate, isNewCheckout);
                    })
                    .setNegativeButton(context.getString(R.string.products_change_product), negClick);
            Utils.createDialog(dialog).show();
            HeapExtensionsKt.trackEventStatically(null, helper -> new HeapErrorMessageThrownEvent(
                    helper,
                    context.getString(R.string.products_over_eight),
                    context.getString(R.string.products_over_eight_message)
            ));
        } else {
            sendProductProceed(context, prod, editOrder, filter, refineDeliveryDate, isNewCheckout);
        }
    }

    /**
     * Picks a start date, clamps it to the product's window, fetches dates from the server, and
     * then either updates the order being edited or builds, stores and forwards a new basket
     * order.
     */
    private static void sendProductProceed(@NonNull final Context context, @NonNull final Product prod, BasketOrder editOrder, SkuFilter filter, Date refineDeliveryDate, boolean isNewCheckout) {
        String postcode = null;
        Date finDate = refineDeliveryDate;

        // If edit order we try use same date as the previous order selected.
        BWAppboyEvents.eventSkuAdded(prod.getName(), false);
        BWAppboyEvents.eventSendSku(prod);
        // Date priority: the edit order's date and postcode, then the last basket order's (only
        // outside the new checkout), then the basket's initial delivery date, then the filter's
        // date, and finally the refineDeliveryDate that was passed in. A postcode is only set by
        // the first two branches.
        if (editOrder != null) {
            finDate = editOrder.getDeliveryDate();
            postcode = editOrder.getRecipient().getPostcode();
        }
        // if not, we use the last order in the basket date.
        else if (Basket.INSTANCE.getLastOrder() != null && !isNewCheckout) {
            finDate = Basket.INSTANCE.getLastOrder().getDeliveryDate();
            postcode = Basket.INSTANCE.getLastOrder().getRecipient().getPostcode();
        } else if (Basket.INSTANCE.getInitialDeliveryDate() != null) {
            finDate = Basket.INSTANCE.getInitialDeliveryDate();
        } else if (filter != null && filter.getDeliveryDate() != null) {
            finDate = filter.getDeliveryDate();
        } else if (finDate == null) {
            finDate = null;
        }

        // If everything failed, we use the soonest date possible.
        if (finDate == null) {
            finDate = DeliveryDateManager.getInstance().serverNowTime();
        }

        // Dates outside the product's window are moved to its start date, including dates after
        // the end. For example, with a window of 10th to 20th, a date of the 25th becomes the
        // 10th.
        if (finDate.before(prod.getStartDate()) || finDate.after(prod.getEndDate())) {
            finDate = prod.getStartDate();
        }
        // DeliveryDateManager's dates are cleared before the request. The callback then queries
        // the same manager for the next delivery date and shipping option.
        DeliveryDateManager.getInstance().clearDates();
        // The progress dialog shown here is hidden on error, on the edit path, when no shipping
        // option is found, or in goToNext.
        BWProgressDialog.show(context);

        // The lambda needs an effectively final copy, because finDate is reassigned above.
        Date finalFinDate = finDate;
        APIClient.getInstance().getDates(BWPreferences.getShippingCountryId(), finDate, postcode, prod.getId().intValue(), (e, o) -> {
            // On failure the dialog is hidden and an OkDialog is shown only if the context is a
            // FragmentActivity. Otherwise the flow just ends.
            if (e != null) {
                BWProgressDialog.hide();
                if (context instanceof FragmentActivity) {
                    OkDialog.show(e, ((FragmentActivity) context).getSupportFragmentManager());
                }
                return;
            }

            // The user is editing an order.
            if (editOrder != null) {
                BWProgressDialog.hide();
                editOrder.getShippingOption();
                Date deliveryDate = editOrder.getDeliveryDate();
                NextDelivery next = DeliveryDateManager.getInstance().getNextDeliveryDateAndShippingOption(prod, editOrder.getRecipient().getCountryCode(), deliveryDate, true, editOrder.getRecipient(), false, true);
                ShippingOption nextShippingOption = next.getmShippingOption();
                Date nextDeliveryDate = next.getmDeliveryDate();
                editOrder.setProduct(prod);
                if (nextDeliveryDate != null && nextShippingOption != null) {
                    editOrder.setDeliveryDate(nextDeliveryDate);
                    editOrder.setShippingOption(nextShippingOption);
                }

                if (context instanceof FragmentActivity) {
                    FragmentActivity activity = (FragmentActivity) context;
                    activity.setResult(Activity.RESULT_OK);
                    activity.finish();
                }
                // User is making a new selection.
            } else {
                // New-selection path. A fresh BasketOrder takes its date and shipping option from
                // getNewDelivery, starting at the clamped date.
                final BasketOrder order = new BasketOrder();
                order.setProduct(prod);
                NextDelivery next = getNewDelivery(prod, order, finalFinDate);

                if (next.getmDeliveryDate() != null) {
                    order.setDeliveryDate(next.getmDeliveryDate());
                }
                if (next.getmShippingOption() != null) {
                    order.setShippingOption(next.getmShippingOption());
                }

                // Without a shipping option, the order is never added to the Basket and the flow
                // stops with only a log entry.
                if (order.getShippingOption() == null) {
                    Timber.w("Order has no shipping option, aborting");
                    BWProgressDialog.hide();
                    return;
                }

                // The order joins the Basket before the addons request. Basket.isFirstOrder is
                // therefore asked about an order that is already stored.
                Basket.INSTANCE.addOrder(order);
                // The callback applies free addons and moves on to goToNext whether or not e1 is
                // set.
                APIClient.getInstance().getAddons(prod, order.getDeliveryDate(), Basket.INSTANCE.isFirstOrder(order), BWPreferences.getShippingCountryId(), null, (e1, o1) -> {
                    order.setFreeAddons();
                    goToNext(context, prod, order);
                });
            }
        });
    }


    /**
     * First asks DeliveryDateManager with the first and third boolean arguments true. If that
     * gives no shipping option and the order has none either, it asks again with those arguments
     * false. The second result is returned even if it still has no shipping option.
     */
    private static NextDelivery getNewDelivery(@NonNull final Product prod, @NonNull BasketOrder order, Date startDate) {
        NextDelivery next = DeliveryDateManager
                .getInstance()
                .getNextDeliveryDateAndShippingOption(prod, order.getRecipient().getCountryCode(), startDate, true, null, true, true);

        if (next.getmShippingOption() == null && order.getShippingOption() == null) {
            next = DeliveryDateManager.getInstance().getNextDeliveryDateAndShippingOption(prod, order.getRecipient().getCountryCode(), startDate, false, null, false, true);
        }

        return next;
    }

    /**
     * Resumes the basket's last order. Callers must ensure that the order and its product are
     * non-null, as onBasketRestored does. If the stored date is not deliverable with the stored
     * shipping option, both are replaced by getNewDelivery's result from the same date.
     */
    private static void skipProducts(Activity activity, ProductsViewModel viewModel) {
        BasketOrder lastOrder = Basket.INSTANCE.getLastOrder();
        Product product = lastOrder.getProduct();
        Date originalDate = lastOrder.getDeliveryDate();
        ShippingOption so = lastOrder.getShippingOption();
        final Date initialDeliveryDate = originalDate;

        boolean isOrderValid = DeliveryDateManager.getInstance().isDateDeliverable(initialDeliveryDate, product, so);
        if (!isOrderValid) {
            NextDelivery next = getNewDelivery(product, lastOrder, initialDeliveryDate);
            lastOrder.setDeliveryDate(next.getmDeliveryDate());
            lastOrder.setShippingOption(next.getmShippingOption());
        }

        // When a view model is given, the basket is cleared and persisted and no screen is opened.
        if (lastOrder.getShippingOption() == null && viewModel != null) { // No shipping option could be resolved for the restored order
            Timber.w("No shipping option could be found, clearing the basket");
            viewModel.clearAndPersistBasket();
            return;
        }

        goToNext(activity, product, lastOrder);
    }

    /**
     * Hides the progress dialog and opens exactly one next screen, chosen by the first match in
     * this order: subscription-only, then POT addons, then VASE addons, then select options,
     * otherwise delivery. A product with both POT and VASE addons therefore goes to the POT
     * screen. Only the AddonsActivity intents carry the order.
     */
    public static void goToNext(Context context, Product product, BasketOrder order) {

        Intent intent;
        BWProgressDialog.hide();

        //subs are handled differently since all addons & delivery are ignored
        if (product.isSubscriptionOnly()) {
            intent = new Intent(context, SubscriptionActivity.class);
            sendNowGAEvent(false, product);
        }
        // Check if the product has addons, which will lead to AddonsActivity
        else if (product.hasAddons(EAddonKind.POT)) {
            intent = AddonsActivity.createIntent(context, EAddonKind.POT, order);
            sendNowGAEvent(false, product);
            // Check if the product has addons, which will lead to AddonsActivity
        } else if (product.hasAddons(EAddonKind.VASE)) {
            intent = AddonsActivity.createIntent(context, EAddonKind.VASE, order);
            sendNowGAEvent(false, product);
        }

        // Product does not have any addons, but it has options around size and color
        else if (product.hasSelectOptions()) {
            intent = new Intent(context, SelectActivity2.class);
            sendNowGAEvent(false, product);
        } else {
            intent = new Intent(context, DeliverActivity2.class);
            // Only the delivery branch reports the "deliver" variant of the send-now event.
            sendNowGAEvent(true, product);
        }

        context.startActivity(intent);
    }

    /**
     * The action name depends on the delivery flag. The label combines the product id and the
     * carousel position, so product 42 at position 3 gives "id42 p3". Locale.UK keeps the digits
     * ASCII.
     */
    public static void sendNowGAEvent(boolean delivery, Product prod) {
        String s = "shopFlowSendNowSelect";
        if (delivery) {
            s = "shopFlowSendNowDeliver";
        } else {
            s = "shopFlowSendNowSelect";
        }

        BWGoogleAnalytics.trackEvent(
                String.format(Locale.UK, "id%s p%d", prod.getId().toString(), BWGoogleAnalytics.getCarouselPosition()), s
        );
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Scoped to the activity, so the view model outlives this fragment's view and is shared
        // with anything else in that activity that asks for it. It must exist before onViewCreated
        // uses it.
        viewModel = new ViewModelProvider(requireActivity()).get(ProductsViewModel.class);
    }

    @Nullable
    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState
    ) {
        // attachToRoot is false because the fragment returns the root and the framework attaches
        // it to the container.
        binding = ActivityProductsBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Arguments go into the view model first, because setupFilterBar reads isFutureProducts.
        // The list callbacks set up later use mFilterBar and openProductDetails, so those must be
        // assigned before any click can arrive.
        handleArguments();
        setupFilterBar();
        registerLaunchers();
        setupProductsList();
        setupEmailDiscount();
        setupNewVersionPopup();
        setupSnackbar();
        // The edit order is handed over before the observers start, so any work they trigger sees
        // it.
        viewModel.setEditOrder(mEditOrder);
        observeEvents();
        observeLoading();
        observeNewCheckoutFlag(view);
        observeBasketOrdersSize();
        observeDiscountValidation();
    }

    /**
     * Registration happens in onViewCreated, before the fragment is started, as the Activity
     * Result API requires.
     */
    private void registerLaunchers() {
        openProductDetails = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                result -> {

                    Intent intent = result.getData();
                    // A product-details result does nothing when it has no data. If editing
                    // finished, the host activity is closed with RESULT_OK. Otherwise one list
                    // item is refreshed, but only when the favourite changed and a product id came
                    // back.
                    if (intent == null) {
                        return;
                    }

                    final boolean finishedEditOrder = intent.getBooleanExtra("EXTRA_FINISHED_EDITING_ORDER", false);
                    if (finishedEditOrder && getActivity() != null) {
                        getActivity().setResult(Activity.RESULT_OK);
                        getActivity().finish();

                        return;
                    }

                    final boolean favoriteChanged = intent.getBooleanExtra("EXTRA_FAVORITE_CHANGED", false);
                    if (!favoriteChanged) {
                        return;
                    }

                    // -1 is the default when the extra is absent, and such a result is ignored.
                    final int productId = intent.getIntExtra("EXTRA_PRODUCT_ID", -1);
                    if (productId == -1) {
                        return;
                    }
                    viewModel.refreshProductItem(productId);
                }
        );
        openBasket = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                result -> refresh(true)
        );
    }

    private void setupNewVersionPopup() {
        // The Kotlin callbacks return Unit, so each Java lambda must return Unit.INSTANCE.
        ProductsFragmentExtensionsKt.setNewVersionPopupContent(
                binding.newVersionPopupView,
                viewModel,
                // Deny Button Tapped
                () -> {
                    viewModel.dismissNewVersionPopup();
                    return Unit.INSTANCE;
                },
                // Approve Button Tapped
                () -> {
                    startActivity(Utils.createPlayStoreIntent());
                    return Unit.INSTANCE;
                }
        );
    }

    private void setupSnackbar() {
        ProductsFragmentExtensionsKt.setSnackbarContent(binding.snackbar, viewModel);
    }

    private void setupEmailDiscount() {
        // The email-discount code comes from the view model's opt-in preference. Success reloads
        // without scrolling, "not now" dismisses, and failure shows an OkDialog.
        ProductsFragmentExtensionsKt.setEmailDiscountContent(
                binding.emailDiscountDialog,
                viewModel,
                () -> viewModel.fetchOptInEmailPreference().getCode(),
                // onSuccess
                () -> {
                    refresh(false);
                    return Unit.INSTANCE;
                },
                // onNotNow
                () -> {
                    viewModel.dismissEmailDiscount();
                    return Unit.INSTANCE;
                },
                // onFailure
                (error) -> {
                    OkDialog.show(error, getParentFragmentManager());
                    return Unit.INSTANCE;
                }
        );
    }

    private void setupProductsList() {
        ProductsFragmentExtensionsKt.setProductsListContent(
                binding.productsListView,
                viewModel,
                // openRefine
                () -> {
                    // Does nothing once the fragment is detached. The refine sheet gets the
                    // current filters and the product snapshot from before refine, and it reports
                    // back through onFiltersApplied.
                    FragmentActivity activity = getActivity();
                    if (activity == null) {
                        return Unit.INSTANCE;
                    }

                    viewModel.trackRefineOpened();
                    RefineModalSheetFragment.Companion.show(
                            activity.getSupportFragmentManager(),
                            this::onFiltersApplied,
                            viewModel.getProductsState().getFilters(),
                            viewModel.getProductsBeforeRefine()
                    );
                    return Unit.INSTANCE;
                },
                (campaignId) -> {
                    // Both campaign callbacks remove the campaign from the list by its int id.
                    viewModel.deleteCampaignFromList(campaignId.intValue());
                    return Unit.INSTANCE;
                },
                (campaignId) -> {
                    viewModel.deleteCampaignFromList(campaignId.intValue());
                    return Unit.INSTANCE;
                },
                // openProduct
                (productId) -> {
                    // A null product id is ignored.
                    if (productId == null) {
                        return Unit.INSTANCE;
                    }

                    viewModel.setHeapProductFindingMethod(productId, false);
                    // Launched through openProductDetails, so the handler in registerLaunchers
                    // receives the result.
                    openProductDetails.launch(
                            ProductDetailsActivity.newIntent(
                                    requireContext(),
                                    productId.intValue(),
                                    mFilterBar.getSelectedFilter(),
                                    viewModel.getRefineDeliveryDate(),
                                    viewModel.getEditOrderLocalId(),
                                    false
                            )
                    );
                    return Unit.INSTANCE;
                },
                // openReviews
                (productId, productRating) -> {
                    startReviewsActivity(productId, productRating);
                    return Unit.INSTANCE;
                },
                // sendProduct
                (productId, product) -> {
                    // requireActivity is used because the static send flow needs an Activity
                    // context to show dialogs and start the next screen.
                    viewModel.sendProduct(
                            requireActivity(),
                            product,
                            mEditOrder,
                            mFilterBar.getSelectedFilter(),
                            productId,
                            false
                    );
                    return Unit.INSTANCE;
                },
                // visibleFeedCarousel
                () -> {
                    viewModel.trackCarousel(mFilterBar.getSelectedFiltersNames());
                    return Unit.INSTANCE;
                },
                // impressedProductItem
                (position) -> {
                    viewModel.trackProductImpression(position, false, mFilterBar.getSelectedFiltersNames());
                    return Unit.INSTANCE;
                }
        );
    }

    private void handleArguments() {
        // Without arguments, the view model keeps whatever values it already holds, since it is
        // scoped to the activity.
        if (getArguments() == null) {
            return;
        }
        viewModel.setFutureProducts(getArguments().getBoolean(EXTRA_IS_FUTURE_PRODUCT, false));
        // getInt returns 0 when the key is missing, so the view model receives 0 rather than null.
        viewModel.setStartProductId(getArguments().getInt(EXTRA_START_PRODUCT_ID));
        viewModel.setStartProductSlug(getArguments().getString(EXTRA_START_PRODUCT_SLUG));
        viewModel.setAboutProductId((Number) getArguments().getSerializable(EXTRA_ABOUT_PRODUCT_ID));
        // A missing EXTRA_TAG_ONLY reads as false.
        setTag(getArguments().getString(EXTRA_TAG), getArguments().getBoolean(EXTRA_TAG_ONLY));
        viewModel.setDefaultDeliveryDateFilter((Date) getArguments().getSerializable(EXTRA_DEFAULT_DELIVERY_DATE));
    }

    /**
     * Together with removeDefaultDeliveryDateExtra, this lets onResume handle the default delivery
     * date once: it refreshes and then drops the extra, so later quick resumes fall back to
     * refreshing dates only.
     */
    private boolean hasDefaultDeliveryDateExtra() {
        if (getArguments() == null) {
            return false;
        }

        return getArguments().getSerializable(EXTRA_DEFAULT_DELIVERY_DATE) != null;
    }

    private void removeDefaultDeliveryDateExtra() {
        if (getArguments() == null) {
            return;
        }

        getArguments().remove(EXTRA_DEFAULT_DELIVERY_DATE);
    }

    private void setupShopTabHeader() {
        // The header is built only when the new-checkout flag is TRUE. It is rebuilt when that
        // flag or the basket size changes, on resume, and after a country pick.
        if (Boolean.TRUE.equals(viewModel.isNewCheckout().getValue())) {
            Integer basketOrdersSize = viewModel.getBasketOrdersSize().getValue();
            // A basket size that has not been posted yet is shown as 0.
            if (basketOrdersSize == null) basketOrdersSize = 0;

            ProductsFragmentExtensionsKt.setShopHeaderContent(
                    binding.shopTabHeader,
                    viewModel.getCountryEmoji(),
                    () -> {
                        countryClicked();
                        return Unit.INSTANCE;
                    },
                    basketOrdersSize,
                    this::onBasketClicked,
                    null,
                    viewModel.isSearchEnabled(),
                    viewModel.isCheckoutIterationEnabled().getValue()
            );
        }
    }

    private void setupFilterBar() {
        // The filter bar is created once per fragment instance and given a weak delegate back to
        // this fragment. On view recreation the same instance is reloaded and placed in the new
        // container.
        if (mFilterBar == null) {
            mFilterBar = FilterBarFragment.newInstance(viewModel.isFutureProducts());
            mFilterBar.setDelegate(new WeakReference<>(this));
            filterBarRef = new WeakReference<>(mFilterBar);
        } else {
            mFilterBar.reload();
        }

        // replace puts the retained instance into the R.id.filter_bar container of the current
        // view. commit runs asynchronously.
        getChildFragmentManager()
                .beginTransaction()
                .replace(R.id.filter_bar, mFilterBar)
                .commit();

        // For a logged-out user, the Shop tab is selected again on MainActivity. The second
        // callback reloads the filter bar.
        viewModel.updateConfigData(
                // onLoggedOutUser
                () -> {
                    if (getActivity() instanceof MainActivity) {
                        ((MainActivity) getActivity()).onTabClicked(MainScreenTab.Shop, true);
                    }
                    return Unit.INSTANCE;
                },
                // onReloadFilters
                () -> {
                    mFilterBar.reload();
                    return Unit.INSTANCE;
                }
        );
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The view is gone, so the binding is released. Observers registered with
        // getViewLifecycleOwner stop at the same point.
        binding = null;
    }

    private void observeEvents() {
        viewModel.getEvents().observe(getViewLifecycleOwner(), event -> {
            // Idle is the resting value and needs no handling.
            if (event instanceof ProductsEvent.Idle) {
                return;
            }

            // Every non-idle event first goes through the shared extension handler. Only three
            // events also act on the filter bar.
            ProductsFragmentExtensionsKt.handleEvent(this, event);
            if (event instanceof ProductsEvent.ClearFilterBarSelection) {
                mFilterBar.clearSelection();
            } else if (event instanceof ProductsEvent.SelectFilterBarTag) {
                mFilterBar.selectTag(viewModel.getTag());
            } else if (event instanceof ProductsEvent.NoProductsFound) {
                // If this is from category filter and there is no products with the filter selected, reset it

                resetPropertiesAfterFilter();
                // After the reset, the all option is selected and the list is reloaded from the
                // top.
                mFilterBar.selectAllOption();
                refresh(true);
            }

            // Resetting to the idle event stops LiveData from delivering the same event again to
            // an observer added after view recreation.
            viewModel.clearEvent();
        });
    }

    private void observeLoading() {
        viewModel.isLoading().observe(getViewLifecycleOwner(), isLoading -> {
            if (isLoading) {
                BWProgressDialog.show(getContext());
            } else {
                BWProgressDialog.hideNow();
            }
        });
    }

    private void observeDiscountValidation() {
        viewModel.getHasValidatedDiscount().observe(getViewLifecycleOwner(), hasValidatedDiscount -> {
            // A toast and refresh happen only when validation succeeded, the code differs from the
            // previous one, and the fragment is attached.
            if (!hasValidatedDiscount) {
                return;
            }
            final String discountCode = viewModel.getDiscountCode();
            if (!viewModel.isDiscountDifferentFromPrevious() || getActivity() == null) {
                return;
            }

            // The toast is skipped on the future-products screen.
            if (!viewModel.isFutureProducts()) {
                final String toast = getString(R.string.products_discount_applied, discountCode, viewModel.getDiscountMessage());
                showDiscountToast(toast);
            }
            // If discount is valid, refresh the page
            if (!viewModel.getProducts().isEmpty()) {
                refresh(true);
            }
        });
    }

    private void observeNewCheckoutFlag(View view) {
        viewModel.isNewCheckout().observe(getViewLifecycleOwner(), isNewCheckout -> {
            // Top window insets are applied to the root only when the new checkout is off and the
            // device runs Android 15 or newer.
            if (Boolean.FALSE.equals(viewModel.isNewCheckout().getValue()) && PermissionUtilsKt.isAtLeastAndroid15()) {
                ViewExtensionsKt.applyWindowInsets(view, ViewWindowInsetSide.TOP);
                ViewCompat.requestApplyInsets(view);
            }
            setupShopTabHeader();
        });
    }

    private void observeBasketOrdersSize() {
        viewModel.getBasketOrdersSize().observe(getViewLifecycleOwner(), result -> {
            setupShopTabHeader();
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with setIsListVisible(true) in onResume, so the view model knows whether the list
        // is on screen.
        viewModel.setIsListVisible(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The screen name is always set, even when the closure state cuts the rest of onResume
        // short.
        setScreenName();

        if (viewModel.shouldShowProductsClosure()) {
            return;
        }

        setupShopTabHeader();
        viewModel.setDoubleRewardPointsStatus();
        viewModel.setIsListVisible(true);

        // The basket icon is updated only when no order is being edited.
        if (mEditOrder == null && mFilterBar != null) {
            mFilterBar.updateBasketIcon();
        }

        // This callback can trigger its own refresh, independently of the checks below.
        viewModel.shouldRefreshOnBasketDifference((Boolean shouldRefresh) -> {
            if (shouldRefresh) {
                refresh(true);
            }
            return Unit.INSTANCE;
        });

        // A forced refresh wins. Otherwise, with a known last refresh, more than 60000 ms triggers
        // a full reload. For example, 90 s ago gives 90000 > 60000 and calls refresh(false). At 30
        // s, a pending default-date extra causes a scrolled refresh; otherwise only the delivery
        // dates for the shipping country are refreshed.
        if (mForceRefresh) {
            refresh(true);
        } else if (dateOfLastRefresh != null) {
            long time = dateOfLastRefresh.getTime();
            Date now = new Date();
            long difference = now.getTime() - time;

            // Reload everything when more than a minute has passed since the last refresh
            if (difference > 60000L) {
                refresh(false);
            } else {
                if (hasDefaultDeliveryDateExtra()) {
                    refresh(true);
                    removeDefaultDeliveryDateExtra();
                } else {
                    DeliveryDateManager.getInstance().refreshBlwDates(BWPreferences.getShippingCountryId());
                }
            }
        }


        if (mPopUpInfo != null) {
            // When the fragment is detached, this falls back to the application context.
            Activity activity = (getActivity() != null) ? getActivity() : (Activity) BWApp.getAppContext();
            BWGenericModalPopUp.Companion.show(activity, false, mPopUpInfo, (value) -> null);
            // Cleared straight after showing, so the popup appears once.
            mPopUpInfo = null;
        }

        if (!BWPreferences.hasLaunchedApp()) {
            // The flag is saved before the check, so the email-discount prompt is considered only
            // on the first launch. Even then, it applies only to users who are logged out.
            BWPreferences.setHasLaunchedApp();
            boolean isLoggedIn = User.isLoggedIn();
            if (!isLoggedIn) {
                // Check if email discount should be shown
                viewModel.getUpdatedEmailDiscountCode(() -> {
                    viewModel.showEmailDiscount();
                    return Unit.INSTANCE;
                });
            }
        }
    }

    public void setTag(String tag, boolean tagOnly) {
        // Stored in the view model, which handleArguments and resetPropertiesAfterFilter also
        // update.
        viewModel.setTag(tag);
        viewModel.setTagOnly(tagOnly);
    }

    /**
     * Called by the view model after it restores a saved basket. When the basket asks to skip the
     * products screen and the last order has a product, skipProducts resumes it and the basket is
     * kept. Any exception is logged and handling falls through.
     */
    private Unit onBasketRestored() {
        if (Basket.INSTANCE.shouldSkipScreen(PendingPurchaseScreen.PRODUCTS)) {
            BasketOrder lastOrder = Basket.INSTANCE.getLastOrder();

            // To avoid some cases that the last screen is persisted in the shared preferences but there is no order.
            if (lastOrder != null && lastOrder.getProduct() != null) {
                Timber.tag(ProductsViewModel.RESUME_PENDING_ORDER_TAG).i("Resuming pending order: skipping products");
                try {
                    skipProducts(requireActivity(), viewModel);
                    return Unit.INSTANCE;
                } catch (Exception e) {
                    Timber.tag(ProductsViewModel.RESUME_PENDING_ORDER_TAG).e(e, "Error while skipping products");
                }
            } else {
                Timber.tag(ProductsViewModel.RESUME_PENDING_ORDER_TAG).i("Restored basket but order or product was null, not skipping products");
            }
        } else {
            Timber.tag(ProductsViewModel.RESUME_PENDING_ORDER_TAG).w("Restored basket but no last visited screen found");
        }

        // With the new checkout disabled, a restored basket that was not resumed is discarded.
        if (!viewModel.isNewCheckoutEnabled()) {
            Timber.tag(ProductsViewModel.RESUME_PENDING_ORDER_TAG).i("Clearing basket");
            Basket.INSTANCE.clear();
        }

        return Unit.INSTANCE;
    }

    private boolean shouldRestoreBasket() {
        // Only restore on the first load, and either always with the new checkout or, otherwise, not if:
        // - The screen is showing future products
        // - It was started explicitly with a product, tag, discount or delivery date
        // - A delivery popup, soft upgrade or carousel card is pending
        return
                !viewModel.isProductsLoadedOnce() && (
                        viewModel.isNewCheckoutEnabled() ||
                                (!viewModel.isFutureProducts()
                                        && !isStartedExternally()
                                        && !showDeliveryPopup
                                        && !BWPreferences.showSoftUpgrade()
                                        && CarouselItemIAMParser.Companion.getCardInfo() == null)
                );
    }

    private boolean isStartedExternally() {
        // True if any one of the four conditions holds, so for example an applied discount alone
        // counts as an external start.
        return viewModel.isStartProductSet()
                || viewModel.getTag() != null
                || viewModel.getWasDiscountAppliedInCurrentSession()
                || Basket.INSTANCE.getInitialDeliveryDate() != null;
    }

    public void refresh(boolean scrollToTop) {
        // Stamped first so the one-minute check in onResume measures from this call, and any
        // pending forced refresh is consumed once the config update has read it.
        dateOfLastRefresh = new Date();

        viewModel.updateConfigData(
                // onLoggedOutUser
                () -> {
                    if (getActivity() instanceof MainActivity) {
                        ((MainActivity) getActivity()).onTabClicked(MainScreenTab.Shop, true);
                    }
                    return Unit.INSTANCE;
                },
                // onReloadFilters
                () -> {
                    mFilterBar.reload();
                    return Unit.INSTANCE;
                }
        );
        mForceRefresh = false;

        // A null filter asks for unfiltered products. That happens when there is no filter bar, or
        // on the first refresh after a country pick.
        SkuFilter filter = null;
        if (mFilterBar != null) {
            SkuFilter selectedFilter = mFilterBar.getSelectedFilter();
            if (selectingCountry) {
                // A new country was picked, so the previous filter no longer applies
                new Handler().postDelayed(mFilterBar::selectAllOption, 100);
                selectingCountry = false;
            } else {
                filter = selectedFilter;
            }
            mFilterBar.reload();
        }

        // Unlike filterSelected, this passes false for the fifth argument and takes the scroll
        // choice from the caller.
        viewModel.fetchProducts(true, filter, scrollToTop, filterBarRef, false, shouldRestoreBasket(),
                this::onBasketRestored, null, false);
    }

    private void showDiscountToast(String text) {
        if (getActivity() == null) {
            return;
        }

        // Inflated with a null parent because the view becomes the custom view of a Toast.
        LayoutInflater inflater = getActivity().getLayoutInflater();
        View view = inflater.inflate(R.layout.toast_discount, null);

        TextView txt = view.findViewById(R.id.text);
        txt.setText(text);

        Toast toast = new Toast(getActivity());
        // Placed at the top centre, pushed down by the toast_margin_top dimension.
        toast.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.TOP, 0, (int) getActivity().getResources().getDimension(R.dimen.toast_margin_top));
        toast.setDuration(Toast.LENGTH_LONG);
        toast.setView(view);

        // Shown 500 ms later on the current thread's looper.
        new Handler().postDelayed(toast::show, 500);
    }

    ///////////////////////////////////////////////////////////////////////////////////
    ////////  ACTIONS ///////////////////////////////////////
    ///////////////////////////////////////////////////////////////////////////////////

    public void startReviewsActivity(Number productId, Number productRating) {
        // When editing, the intent carries the order. Otherwise it carries the selected filter and
        // the refine delivery date.
        Intent intent = mEditOrder != null
                ? ReviewsActivity.intentEditOrder(getActivity(), productId, productRating, mEditOrder)
                : ReviewsActivity.createIntent(getActivity(), productId, productRating, mFilterBar.getSelectedFilter(), viewModel.getRefineDeliveryDate());
        startActivity(intent);
    }

    @Override
    public void filterSelected(SkuFilter filter, boolean isFirstLoad) {
        // Reset the values if there is no Products list Deeplink
        final boolean isProductsListDeeplinkActivated = ExternalActivity.isProductsListRelatedDeeplinkActive();
        if (isProductsListDeeplinkActivated) {
            ExternalActivity.setProductsListRelatedDeeplink(false);
            viewModel.setFilters(Collections.emptyList());
        }

        // Resetting is skipped only on the first load while a deeplink was active, so the
        // deeplink's tag and start product survive that load. Every other combination resets them.
        if (!isProductsListDeeplinkActivated || !isFirstLoad) {
            resetPropertiesAfterFilter();
        }

        // Always scrolls to the top and passes true for the fifth argument, unlike refresh.
        viewModel.fetchProducts(isFirstLoad, filter, true, filterBarRef, true,
                shouldRestoreBasket(), this::onBasketRestored, null, false);
    }

    /**
     * Clears the tag (tag-only becomes true), the price filter and the start product, and strips
     * "bwe5", "bwe7" and "bwe6" from the host intent so they are not applied again. The fragment
     * must be attached, because getActivity is used without a null check.
     */
    private void resetPropertiesAfterFilter() {
        viewModel.setTag(null);
        viewModel.setTagOnly(true);
        PriceFilterUtil.INSTANCE.setPriceFilter(null);
        viewModel.setStartProductId(null);
        viewModel.setStartProductSlug(null);
        getActivity().getIntent().removeExtra("bwe5");
        getActivity().getIntent().removeExtra("bwe7");
        getActivity().getIntent().removeExtra("bwe6");
    }

    @Override
    public void countryClicked() {
        resetPropertiesAfterFilter();
        // After a pick, the list reloads from the top and the header is rebuilt with the new
        // country.
        DeliveryCountryPickerSheet
                .Companion
                .show(getChildFragmentManager(), () -> {
                    refresh(true);
                    setupShopTabHeader();
                });
        // These flags are set after the picker is shown. The pick callback's refresh consumes
        // them; if no pick arrives, the next onResume still sees mForceRefresh and refreshes.
        dateOfLastRefresh = null;
        mForceRefresh = true;
        selectingCountry = true;
    }

    @Override
    public void closeClicked() {
        if (getActivity() == null) return;
        getActivity().onBackPressed();
    }

    private Unit onBasketClicked() {
        // Opened through openBasket, so coming back from the basket reloads the list.
        checkoutNavigation.navigateToBasket(requireActivity(), openBasket, false, OriginScreen.Product.getValue(), false);

        return Unit.INSTANCE;
    }

    private Unit onFiltersApplied(List<? extends ProductsFilter> filters) {
        // The old snapshot is dropped before the new filters are applied. After the fetch updates
        // the products, onProductsUpdatedAfterFilter records the applied refine.
        viewModel.clearProductsBeforeRefine();
        viewModel.setFilters(filters);
        viewModel.fetchProducts(
            false,
            mFilterBar.getSelectedFilter(),
            true,
            filterBarRef,
            false,
            shouldRestoreBasket(),
            this::onBasketRestored,
            this::onProductsUpdatedAfterFilter,
            false
        );
        return Unit.INSTANCE;
    }

    private Unit onProductsUpdatedAfterFilter() {
        viewModel.trackRefineFilterApplied();
        return Unit.INSTANCE;
    }

    private void setScreenName() {
        String screenName = UtilsKotlinKt.getFragmentScreenName(this);
        // On the future-products screen the name gets a "Future" prefix, so a name X is sent as
        // FutureX.
        if (getArguments() != null && getArguments().getBoolean(EXTRA_IS_FUTURE_PRODUCT, false)) {
            screenName = "Future" + screenName;
        }

        HeapStateManager.GlobalParameters.setDefaultParameters(screenName);
    }
}

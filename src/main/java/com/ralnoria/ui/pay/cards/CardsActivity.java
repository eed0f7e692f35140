/*
 * Runs the payment-method step of checkout: it lists saved payment methods, hosts Compose sections
 * for discounts, payment options and the price footer, and moves on to the basket review screen.
 * State reaches the UI through CardsViewModel LiveData, which is observed in setupListeners:
 * view-state updates rebuild the three Compose sections, and each Google Pay flag emission
 * rebuilds the card list and its adapter. The order, the selected card and guest details live in
 * the shared Basket.INSTANCE singleton, which the activity, its adapter and the view model all
 * read and change. onCreate leaves early when there is no last order, and otherwise sets up the
 * layout and the intent flags before it registers observers. PayPal results arrive as extras on a
 * reordered intent and are handled once in onResume.
 */
package com.ralnoria.ui.pay.cards;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;
import androidx.compose.ui.platform.ComposeView;
import androidx.lifecycle.ViewModelProvider;

import com.ralnoria.R;
import com.ralnoria.api.APIClient;
import com.ralnoria.api.BWAppboyEvents;
import com.ralnoria.common.BWGoogleAnalytics;
import com.ralnoria.common.BWPreferences;
import com.ralnoria.common.ListExtensionsKt;
import com.ralnoria.common.User;
import com.ralnoria.common.Utils;
import com.ralnoria.common.UtilsKotlinKt;
import com.ralnoria.common.iams.notificationmodal.model.NotificationModalEnabled;
import com.ralnoria.model.Basket;
import com.ralnoria.model.BasketOrder;
import com.ralnoria.model.Card;
import com.ralnoria.model.DataManager;
import com.ralnoria.model.EAddonKind;
import com.ralnoria.model.Product;
import com.ralnoria.models.PendingPurchaseScreen;
import com.ralnoria.presentation.loyalty.apply.LoyaltyApplyRewardSheetFragment;
import com.ralnoria.presentation.navigation.checkout.CheckoutNavigation;
import com.ralnoria.presentation.utils.FragmentExtensionsKt;
import com.ralnoria.presentation.utils.ViewWindowInsetSide;
import com.ralnoria.ui.basket.BasketActivity;
import com.ralnoria.ui.custom.BWProgressDialog;
import com.ralnoria.ui.custom.WebActivity;
import com.ralnoria.ui.delivery.DeliverActivity2;
import com.ralnoria.ui.pay.subscription.card.details.CardDetailsActivity;
import com.ralnoria.util.extension.ActivityExtensionsKt;
import com.braintreepayments.api.UserCanceledException;

import io.heap.autocapture.capture.HeapInstrumentation;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import kotlin.Unit;

import timber.log.Timber;

@NotificationModalEnabled
public class CardsActivity extends Hilt_CardsActivity {

    /**
     * The boolean extra tells onResume to handle a PayPal return. The second extra carries the
     * PayPal Throwable, which can be stored because Throwable is Serializable. A null value means
     * PayPal succeeded.
     */
    private static final String EXTRA_HANDLING_PAYPAL_RESULT = "EXTRA_HANDLING_PAYPAL_RESULT";
    private static final String EXTRA_PAYPAL_ERROR = "EXTRA_PAYPAL_ERROR";

    // Activities
    private static final int ACTIVITY_CARD_DETAILS = 0;

    /**
     * A new adapter is made every time setupCardsList runs, which is on each Google Pay LiveData
     * emission and after each successful PayPal return. refreshUi and refreshCardsAdapter work on
     * whichever adapter was made last.
     */
    private CardsAdapter mAdapter;

    /**
     * Read from the intent in setupVariables. When true, onCreate updates the purchase, and back
     * navigation just finishes the screen without deleting the pending order.
     */
    private boolean mLoginOnCheckout;

    /**
     * Only paypalClicked uses this, to send the user to the basket.
     */
    @Inject
    CheckoutNavigation checkoutNavigation;

    /**
     * Registered in setupListeners during onCreate, because registerForActivityResult must be
     * called before the activity is started. A RESULT_OK result goes straight to
     * proceedToCheckout.
     */
    protected ActivityResultLauncher<Intent> enterIDealBankLauncher;

    /**
     * Scoped to this activity through ViewModelProvider, so it survives configuration changes.
     */
    public CardsViewModel viewModel;

    private static final String EXTRA_LOGIN_ON_CHECKOUT = "EXTRA_LOGIN_ON_CHECKOUT";

    /**
     * Because of REORDER_TO_FRONT, an existing instance is brought forward instead of a new one
     * being made, and its onNewIntent then receives this intent.
     */
    public static Intent intentEditBasket(Context context) {
        Intent intent = new Intent(context, CardsActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);

        return intent;
    }

    /**
     * Intent for returning from PayPal, carrying the PayPal error, or null
     * when PayPal succeeded.
     */
    public static Intent intentPayPalResult(Context context, Throwable error) {
        // Uses the same reorder flag as intentEditBasket, so the running instance gets the extras
        // through onNewIntent and reads them in onResume.
        Intent intent = new Intent(context, CardsActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        intent.putExtra(EXTRA_HANDLING_PAYPAL_RESULT, true);
        intent.putExtra(EXTRA_PAYPAL_ERROR, error);

        return intent;
    }

    /**
     * Has no reorder flag, so this starts a fresh instance that reads the login flag in
     * setupVariables.
     */
    public static Intent intentFromLoginOnCheckout(Context context) {
        Intent intent = new Intent(context, CardsActivity.class);
        intent.putExtra(EXTRA_LOGIN_ON_CHECKOUT, true);

        return intent;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent lets onResume, which runs after onNewIntent, see the PayPal
        // extras instead of the extras of the intent that created the activity.
        setIntent(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        viewModel = new ViewModelProvider(CardsActivity.this).get(CardsViewModel.class);

        // There is no return here, so after proceedToCheckout starts the next screen, the rest of
        // onCreate still builds this screen. The resuming-pending-order flag is cleared only when
        // the screen is not skipped.
        if (viewModel.shouldSkipScreen()) {
            Timber.i("Resuming pending order: skipping card");
            proceedToCheckout();
        } else {
            Basket.INSTANCE.setResumingPendingOrder(false);
        }

        if (Basket.INSTANCE.getLastOrder() == null) {
            // No order to pay for, send the user back to start a new one.
            Utils.restoreMainActivity(this);
            // Returning before setContentView means no views, observers or launchers are set up
            // for this instance.
            return;
        }

        setContentView(R.layout.activity_cards);
        // Must run before the mLoginOnCheckout check just below, because that field is set here.
        setupVariables();

        if (mLoginOnCheckout)
            // Update the purchase if required (ie. user have logged in before
            // we got here, and we must update the purchase).
            viewModel.updatePurchase();

        setupListeners();

        // Runs after the observers are registered in setupListeners.
        viewModel.checkScreenPreconditions(CardsActivity.this);

        setupInsets();
    }

    /**
     * Every view-state emission rebuilds the footer, the discount section and the payments group
     * from the same state object.
     */
    private void updateFromState(CardsViewState viewState) {
        setupFooter(viewState);
        setupDiscountSection(viewState);
        setupPaymentsGroup(viewState);
    }

    private void setupFooter(CardsViewState viewState) {
        ComposeView priceFooter = findViewById(R.id.price_footer);

        // The lambda returns Unit.INSTANCE because the Kotlin callback expects a Unit result. A
        // footer tap goes through nextClicked to proceedToCheckout.
        ActivityExtensionsKt.setupCheckoutFooter(priceFooter, viewState.getFooterState(), () -> {
            nextClicked();
            return Unit.INSTANCE;
        });
    }

    @Override
    protected void onResume() {
        super.onResume();

        Timber.i("Setting card as last visited screen");
        // Runs on every resume, so CARD is recorded as the last screen even when the user comes
        // back from another screen.
        Basket.INSTANCE.setLastVisitedScreenScreen(PendingPurchaseScreen.CARD);

        // Purchase data is fetched again on every resume, not only on the first start.
        viewModel.fetchPurchaseData();

        // Handled here rather than in onNewIntent because onResume runs after both a fresh start
        // and a reorder to front.
        if (shouldHandlePaypalResult()) {
            handlePaypalResult();
        }
    }

    private boolean shouldHandlePaypalResult() {
        return getIntent().getBooleanExtra(EXTRA_HANDLING_PAYPAL_RESULT, false);
    }

    private void handlePaypalResult() {
        // Returns null when the extra is missing or was stored as null, and both cases take the
        // success branch.
        Throwable error = (Throwable) getIntent().getSerializableExtra(EXTRA_PAYPAL_ERROR);

        // On success the list is rebuilt with the current Google Pay flag. Boolean.TRUE.equals
        // turns a null LiveData value into false.
        if (error == null) {
            /* No error: reload the payment methods list */
            setupCardsList(Boolean.TRUE.equals(viewModel.getDisplayGooglePay().getValue()));
        } else if (!(error instanceof UserCanceledException)) {
            /* Ignore user cancellation */
            showErrorDialog(new Exception(error));
        }

        // Both extras are removed so that a later onResume, for example after coming back from
        // card details, does not handle the same result again.
        getIntent().removeExtra(EXTRA_HANDLING_PAYPAL_RESULT);
        getIntent().removeExtra(EXTRA_PAYPAL_ERROR);
    }

    private void setupInsets() {
        FragmentExtensionsKt.applyWindowInsets(CardsActivity.this, ViewWindowInsetSide.TOP, ViewWindowInsetSide.BOTTOM);
    }

    private void setupVariables() {
        mLoginOnCheckout = getIntent().getBooleanExtra(EXTRA_LOGIN_ON_CHECKOUT, false);
    }

    /** List adapter for the saved payment methods. */
    private class CardsAdapter extends ArrayAdapter<Card> {
        /**
         * This is the same ArrayList handed to the ArrayAdapter constructor, which uses it as its
         * backing list. So initCardList can fill it directly, and the anyMatch checks below see
         * exactly what the adapter shows.
         */
        private final ArrayList<Card> cards;

        public CardsAdapter(Context context, ArrayList<Card> cards) { super(context, R.layout.cell_card, cards); this.cards = cards; }

        @Override
        public void notifyDataSetChanged() {
            super.notifyDataSetChanged();
            viewModel.updateCardState(
                    ListExtensionsKt.anyMatch(cards, Card::isPaypal),
                    ListExtensionsKt.anyMatch(cards, Card::isCard)
            );
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            final Card card = getItem(position);

            // A recycled row is reused when the ListView supplies one, and only a missing row is
            // inflated.
            if (convertView == null)
                convertView = ((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.cell_card, parent, false);

            // Compared with equals against the basket's card when the row is bound. The delete
            // listener captures this value, so it reflects the selection at bind time.
            boolean wasSelected = Basket.INSTANCE.getCard() != null && Basket.INSTANCE.getCard().equals(card);

            TextView cardName = convertView.findViewById(R.id.cell_card_number);
            cardName.setText(card.getDisplayNumber(getContext()));
            // The selected row uses the emphasized text appearance. setTextAppearance is called on
            // every bind, so a recycled row resets to the correct style.
            cardName.setTextAppearance(getContext(), wasSelected ?
                    R.style.TextAppearance_Brand_Body4_Emphasized :
                    R.style.TextAppearance_Brand_Body4);

            ImageView cardImage = (ImageView) convertView.findViewById(R.id.cell_card_card);
            Integer drawableId = card.getImageResource();

            // INVISIBLE rather than GONE keeps the icon's space, so entries without an image stay
            // aligned with the others.
            if (drawableId == null) {
                cardImage.setVisibility(View.INVISIBLE);
            } else {
                cardImage.setImageResource(drawableId);
            }

            RadioButton cellRadio = (RadioButton) convertView.findViewById(R.id.radio_icon);
            cellRadio.setChecked(wasSelected);

            View background = convertView.findViewById(R.id.background);
            background.setSelected(wasSelected);

            ImageButton deleteButton = (ImageButton) convertView.findViewById(R.id.delete_bttn);
            
            // The delete button is hidden for Google Pay, and a new click listener is attached to
            // the button for every other row on each bind.
            if (card.isGooglePay()) {
                // Google Pay has no delete button
                deleteButton.setVisibility(View.GONE);
            } else {
                deleteButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // The event label has the form "id<productId> p<carouselPosition>". It
                        // reads the last order's product without a null check.
                        BWGoogleAnalytics.trackEvent(String.format("id%s p%d", Basket.INSTANCE.getLastOrder().getProduct().getId().toString(), BWGoogleAnalytics.getCarouselPosition()), "checkoutClickDeleteCard");

                        String message;
                        int title;
                        // Anything that is not a card, such as PayPal, gets the generic delete
                        // title and a message without the last four digits.
                        if (card.isCard()) {
                            // Credit card
                            title = R.string.cards_delete_card;
                            message = String.format(getResources().getString(R.string.cards_delete_card_msg), card.getLast4());
                        } else {
                            // Paypal
                            message = getResources().getString(R.string.cards_delete_paypal_msg);
                            title = R.string.cards_delete;
                        }
                        // The positive button uses the same string resource as the dialog title
                        // for its label.
                        Utils.createDialog(new AlertDialog.Builder(CardsActivity.this)
                                .setTitle(title)
                                .setMessage(message)
                                .setPositiveButton(title, (dialog, id) -> {

                                    BWGoogleAnalytics.trackEvent(String.format("id%s p%d", Basket.INSTANCE.getLastOrder().getProduct().getId().toString(), BWGoogleAnalytics.getCarouselPosition()), "checkoutClickConfirmDeleteCard");

                                    // The selection is cleared before deletion, and refreshCells
                                    // may later pick a replacement.
                                    if (wasSelected) {
                                        Basket.INSTANCE.clearCard();
                                    }

                                    // Delete card
                                    if (User.isLoggedIn()) {
                                        // Logged-in users delete the card on the server behind a
                                        // progress dialog. A failure shows the error and leaves
                                        // the list unchanged. Guests remove the card only from
                                        // local DataManager storage.
                                        BWProgressDialog.show(CardsActivity.this);
                                        APIClient.getInstance().deleteCard(card.getId(), (e, obj) -> {
                                            BWProgressDialog.hide();

                                            if (e != null) {
                                                showErrorDialog(e);
                                                return;
                                            }

                                            refreshCells();
                                        });
                                    } else {
                                        DataManager.getInstance().removeCard(card.getId());
                                        refreshCells();
                                    }
                                })
                                .setNegativeButton(getString(R.string.cards_cancel), null)).show();
                    }

                    // Re-reads the payment methods from the view model. If the deleted card had
                    // been selected, the first remaining method becomes selected. For example,
                    // deleting the selected card from [A, B, C] leaves [B, C] and selects B. If
                    // none are left, the basket keeps no card.
                    private void refreshCells() {
                        // Get the new cards list
                        List<Card> cards = viewModel.getDisplayPaymentMethods();

                        // If this was the used card and there's cards still left, link with this one
                        if (wasSelected && !cards.isEmpty())
                            Basket.INSTANCE.setCard(cards.get(0));

                        // The adapter must be refilled before refreshUi, because refreshUi uses
                        // the adapter count to enable Next and to size the list.
                        refreshCardsAdapter();
                        refreshUi();
                    }
                });
            }

            return convertView;
        }
    }

    private void setupPaymentsGroup(CardsViewState viewState) {
        ComposeView composeView = findViewById(R.id.payments_group);

        ActivityExtensionsKt.setupPaymentsGroupList(
                composeView,
                viewState.getEnabledPaymentMethods(),
                viewState.getPaypalSetup(),
                viewState.getCardAdded(),
                type -> {
                    // The Compose group reports the chosen payment type, and the
                    // CardsActivityExtensions helper handles it.
                    CardsActivityExtensionsKt.paymentSelected(this, type);
                    return null;
                }
        );
    }

    /**
     * Builds a new, empty backing list and adapter and attaches them to the ListView. The item
     * click listener is set again, and the rows are then filled by initCardList.
     */
    private void setupCardsList(boolean isGooglePayEnabled) {
        ArrayList<Card> list = new ArrayList<>();
        mAdapter = new CardsAdapter(this, list);

        // List
        ListView listView = (ListView) findViewById(R.id.cards_list);
        listView.setAdapter(mAdapter);
        listView.setOnItemClickListener((parent, view, position, id) -> {
            HeapInstrumentation.capture_android_widget_AdapterView_OnItemClickListener_onItemClick(view);

            Card card = mAdapter.getItem(position);

            // Taps are ignored when there is no card at that position or the order has no product,
            // because the analytics label needs the product id.
            if (card == null
                    || Basket.INSTANCE.getLastOrder() == null
                    || Basket.INSTANCE.getLastOrder().getProduct() == null)
                return;

            BWGoogleAnalytics.trackEvent(String.format(Locale.getDefault(),
                            "id%s p%d",
                            Basket.INSTANCE.getLastOrder().getProduct().getId(),
                            BWGoogleAnalytics.getCarouselPosition()),
                    "checkoutClickIntoCardDetails");

            // The basket selection changes first, and notifyDataSetChanged then rebinds every row
            // so the radio and text style follow the new selection and the card-state flags are
            // recomputed.
            Basket.INSTANCE.setCard(card);
            mAdapter.notifyDataSetChanged();
        });

        initCardList(list);
    }

    /** Download cards, if any, to the cards list. */
    private void initCardList(ArrayList<Card> cards) {

        // Clears the list passed in, which is the adapter's backing list.
        cards.clear();

        if (User.isLoggedIn()) {
            // For logged-in users the list is filled from viewModel.getDisplayPaymentMethods once
            // the request finishes, not from the callback's object. For guests, stored Card
            // objects are cleared and the list stays empty, though a default payment method is
            // still chosen.
            APIClient.getInstance().getCards((e, obj) -> {

                if (e != null) {
                    showErrorDialog(e);
                    return;
                }

                cards.addAll(viewModel.getDisplayPaymentMethods());
                // The default is chosen before notifyDataSetChanged so the first drawn rows
                // already show which method is selected.
                viewModel.setDefaultPaymentMethod();
                mAdapter.notifyDataSetChanged();

                refreshUi();
            });
        } else {
            DataManager.getInstance().clear(Card.class);
            viewModel.setDefaultPaymentMethod();
            mAdapter.notifyDataSetChanged();

            refreshUi();
        }
    }

    private void setupListeners() {

        // A RESULT_OK from an activity started with this launcher continues checkout.
        enterIDealBankLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                result -> {
                    if (result.getResultCode() == Activity.RESULT_OK) {
                        proceedToCheckout();
                    }
                }
        );

        // All four observers are bound to this activity's lifecycle, so none deliver updates after
        // it is destroyed.
        viewModel.getShowProgressDialog().observe(this, this::showProgressDialog);
        viewModel.getErrorDialog().observe(this, this::showErrorDialog);
        viewModel.getViewState().observe(this, this::updateFromState);
        // Each emission calls setupCardsList, which rebuilds the adapter and reloads the cards.
        viewModel.getDisplayGooglePay().observe(this, this::setupCardsList);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only successful results are handled. The card details screen returns the new card's id
        // under "card_id", and that card is looked up in DataManager and selected in the basket
        // before the list and UI refresh.
        if(resultCode == Activity.RESULT_OK){
            switch (requestCode) {
                // Card selected
                case ACTIVITY_CARD_DETAILS: {
                    int cardId = data.getIntExtra("card_id", -1);

                    Card card = DataManager.getInstance().getCard(cardId);

                    Basket.INSTANCE.setCard(card);

                    refreshCardsAdapter();
                    refreshUi();

                    break;
                }
            }
        }

        // The base call runs after this handling so fragments and registered launchers still
        // receive their results.
        super.onActivityResult(requestCode, resultCode, data);
    }


    /**
     * Applies the code directly, with the second argument false, when credit is not being used or
     * may be combined with discounts. Otherwise it asks the user to choose. Choosing credit only
     * closes the dialog and leaves the code unapplied, while choosing the discount applies it with
     * the second argument true.
     */
    private void checkCreditAndApply(String mDiscountCode) {
        ActivityExtensionsKt.hideKeyboard(this);

        // See if credit exists and it's allowed to be combined with discount
        if (!BWPreferences.useCredit() || BWPreferences.isDiscountCombinable()) {
            // Apply the discount
            viewModel.applyDiscount(mDiscountCode, false, () -> {
               completeApplyDiscount();
               return Unit.INSTANCE;
            });
            return;
        }

        // Any progress dialog is hidden so that the choice dialog is not blocked behind it.
        BWProgressDialog.hide();

        LayoutInflater inflater = (LayoutInflater) getSystemService( Context.LAYOUT_INFLATER_SERVICE );
        // Inflated with a null root because the AlertDialog supplies the parent when setView is
        // used.
        final View dialogView = inflater.inflate( R.layout.dialog_tall, null, false );

        // Hide the unused third option
        dialogView.findViewById(R.id.bttn_2).setVisibility(View.GONE);
        dialogView.findViewById(R.id.border_1).setVisibility(View.GONE);

        // Show dialog
        AlertDialog dialog = Utils.createDialog(new AlertDialog.Builder(this)
                .setTitle(getString(R.string.cards_applied_discount_title))
                .setMessage(getString(R.string.cards_discount_or_credit))
                .setView(dialogView).setCancelable(false));
        // The dialog is shown first, and the button listeners are then attached to the inflated
        // views. It cannot be cancelled, so the user must pick one of the two options.
        dialog.show();

        // Listeners
        TextView button1 = dialogView.findViewById(R.id.bttn_0);
        // The button text is set through Heap's suppressing setText helper instead of calling
        // setText directly.
        HeapInstrumentation.suppress_android_widget_TextView_setText(button1, getString(R.string.cards_use_credit));
        button1.setOnClickListener(view -> {
            // Use credit option
            dialog.dismiss();
        });

        TextView button2 = dialogView.findViewById(R.id.bttn_1);
        HeapInstrumentation.suppress_android_widget_TextView_setText(button2, getString(R.string.cards_use_discount));
        button2.setOnClickListener(view -> {
            // Use discount option
            dialog.dismiss();

            viewModel.applyDiscount(mDiscountCode, true, () -> {
                completeApplyDiscount();
                return Unit.INSTANCE;
            });
        });
    }

    /**
     * Free addons are only added when the order has no default addon. A toast appears only if
     * setFreeAddons actually filled that slot. If an addon already existed, nothing changes.
     */
    private void completeApplyDiscount() {
        /* If the addon is free, add it to the basket */
        BasketOrder order = Basket.INSTANCE.getLastOrder();

        if (order.getAddon(EAddonKind.DEFAULT) == null) {
            order.setFreeAddons();

            /* Display the added free addons */
            if (order.getAddon(EAddonKind.DEFAULT) != null) {
                Utils.showToast(CardsActivity.this, String.format(getString(R.string.select_gift_added_dyn), order.getAddon(EAddonKind.DEFAULT).getName()));
            }
        }
    }

    /** Update the next button, the prices and the cards list height. */
    public void refreshUi() {

        // Next is enabled when there's a payment method or nothing to pay
        boolean nextEnabled = (mAdapter.getCount() > 0 || Basket.INSTANCE.getTotalPrice() == 0);

        viewModel.setNextEnabled(nextEnabled);
        // Next-enabled is set before the refresh from the basket.
        viewModel.refreshFromBasket();

        // Set cards height
        ((ListView) findViewById(R.id.cards_list)).getLayoutParams().height = mAdapter.getCount() * (int)getResources().getDimension(R.dimen.card_cell_height);
    }

    /**
     * The rewards and referral taps call the methods below. A typed code goes through the credit
     * check in checkCreditAndApply, and removing a discount removes it by its code.
     */
    private void setupDiscountSection(CardsViewState viewState) {
        ComposeView composeView = findViewById(R.id.discount_section);

        ActivityExtensionsKt.setupDiscountSectionComposeView(composeView,
                viewState.getAddedDiscounts(),
                viewState.areMoreRewardsAvailable(),
                this::availableRewardsClicked,
                viewModel.isFriendReferralEnabled(),
                this::referredClicked,
                code -> {
                    checkCreditAndApply(code);
                    return Unit.INSTANCE;
                },
                discount -> {
                    viewModel.removeDiscount(discount.getCode());
                    return Unit.INSTANCE;
                }
        );
    }

    /**
     * Passes the codes already applied to the rewards sheet. A code chosen there goes straight to
     * the one-argument applyDiscount and does not pass through checkCreditAndApply.
     */
    private Unit availableRewardsClicked() {
        viewModel.trackOpenModalToAddRewardsVoucher();

        LoyaltyApplyRewardSheetFragment.Companion.show(
                getSupportFragmentManager(),
                viewModel.getAppliedDiscountCodes(),
                code -> {
                    viewModel.applyDiscount(code);

                    return Unit.INSTANCE;
                }
        );

        return Unit.INSTANCE;
    }

    /* Actions */

    /** Add credit card. */
    public void addCardClicked() {
        // The result comes back in onActivityResult under ACTIVITY_CARD_DETAILS.
        startActivityForResult(new Intent(CardsActivity.this, CardDetailsActivity.class), ACTIVITY_CARD_DETAILS);
    }

    /** Move to the next screen. */
    public void nextClicked() {
        proceedToCheckout();
    }

    public void proceedToCheckout() {
        // Without an order and product there is nothing to check out, so the error is handed to
        // the null-object handler and nothing is started.
        if (Basket.INSTANCE.getLastOrder() == null || Basket.INSTANCE.getLastOrder().getProduct() == null) {
            // Error, no product
            Exception e = new Exception("no_product");
            UtilsKotlinKt.handleNullObjectReference(this, getSupportFragmentManager(), e);
            return;
        }

        // Send GA event
        BWGoogleAnalytics.trackEvent(String.format("id%s p%d",
                        Basket.INSTANCE.getLastOrder().getProduct().getId().toString(),
                        BWGoogleAnalytics.getCarouselPosition()),
                "checkoutClickReviewOrder");

        // App-boy event
        BWAppboyEvents.eventPayScreenNextTapped();

        // Make sure an age-restricted product is not selected if the user is under 18
        Product addon = Basket.INSTANCE.getLastOrder().getAddon(EAddonKind.DEFAULT);
        // If the default addon is age restricted and the user has not confirmed being over 18, a
        // dialog blocks checkout. Confirming stores the flag and calls this method again, which
        // then passes the check. Removing the addon refreshes the UI and keeps the user on this
        // screen.
        if (addon != null && addon.isAgeRestricted() && !BWPreferences.isOver18()) {
            // Show over 18 pop-up first
            Utils.createDialog(new AlertDialog.Builder(CardsActivity.this)
                    .setTitle(getString(R.string.select_over_eight))
                    .setMessage(String.format(getString(R.string.select_over_eight_message), addon.getName()))
                    .setPositiveButton(getString(R.string.select_confirm), (dialog, id) -> {
                        // User confirmed they are over 18
                        BWPreferences.setOver18();
                        proceedToCheckout();
                    })
                    .setNegativeButton(getString(R.string.select_remove), (dialog, id) -> {
                        // User removed gift for being underage
                        Basket.INSTANCE.getLastOrder().removeAddon(EAddonKind.DEFAULT);

                        // Update the UI
                        refreshUi();
                        Utils.showToast(CardsActivity.this, String.format(getString(R.string.select_gift_removed_dyn), addon.getName()));
                    })).show();

            // Track error view
            viewModel.trackErrorMessageThrown(getString(R.string.select_over_eight), String.format(getString(R.string.select_over_eight_message), addon.getName()));

        } else {
            // Move to the next screen
            startActivity(BasketActivity.createIntent(this, false));
        }
    }

    /** Pay with PayPal. */
    public void paypalClicked() {
        paypalTappedSendGA();
        // Sends the user to the basket through the injected navigation, with the fixed arguments
        // shown here.
        checkoutNavigation.navigateToBasket(
                this,
                null,
                true,
                "",
                 false
        );
    }

    /**
     * Like the other tracking helpers, this reads the last order's product without a null check.
     */
    public void paypalTappedSendGA() {
        BWGoogleAnalytics.trackEvent(String.format("id%s p%d",
                        Basket.INSTANCE.getLastOrder().getProduct().getId().toString(),
                        BWGoogleAnalytics.getCarouselPosition()),
                "checkoutClickPaypal");
    }

    public Unit referredClicked() {
        BWGoogleAnalytics.trackEvent(String.format("id%s p%d",
                        Basket.INSTANCE.getLastOrder().getProduct().getId().toString(),
                        BWGoogleAnalytics.getCarouselPosition()),
                "checkoutClickReferredByFriend");

        String email = null;
        String name = null;
        String userSlug = null;

        // Logged-in users supply email, name and slug. Guests supply the email and name kept in
        // the basket and have no slug, so no customer_id is added for them.
        if (User.isLoggedIn()) {
            email = User.getInstance().getEmail();
            name = User.getInstance().getFullName();
            userSlug = User.getInstance().getSlug();
        } else {
            // Get user details from the basket for guest users
            email = Basket.INSTANCE.getGuestUserEmail();
            name = Basket.INSTANCE.getGuestUserName();
        }

        // The format string takes the referral service id from mobile settings, then the email and
        // then the name. The values are placed into the URL as they are.
        String url = String.format(getString(R.string.mention_me_referred_url), DataManager.getInstance().getMobileSettings().getMentionMeId(), email, name);

        // customer_id is only appended when the slug is present and not empty. The locale
        // parameter is always appended.
        if (userSlug != null && !Utils.isEmpty(userSlug)) {
            url = url.concat("&customer_id=" + userSlug);
        }

        // Add locale
        url = url.concat("&locale=" + Utils.getMentionMeLocale());

        startActivity(WebActivity.createIntent(CardsActivity.this, url));

        return Unit.INSTANCE;
    }

    // Android life-cycle

    @Override
    public void onBackPressed() {
        CardsActivityExtensionsKt.trackCheckoutClickBack();

        // After a login on checkout the screen simply closes, and the pending order is kept.
        if (mLoginOnCheckout) {
            // Just go back
            super.onBackPressed();
            return;
        }

        // The order is captured before the async calls, so deletion targets the order that was
        // last when back was pressed.
        BasketOrder order = Basket.INSTANCE.getLastOrder();

        // Show a loading indicator while the pending order is being deleted
        BWProgressDialog.show(this);

        // Gift vouchers are removed first, and the order is deleted only from that call's
        // completion callback. The progress dialog stays up through both steps.
        if (viewModel.areGiftVouchersApplied()) {
            // Remove vouchers from existing order
            viewModel.removeAllGiftVouchers(() -> {
                deleteOrder(order);
                return Unit.INSTANCE;
            });
        } else {
            // Delete pending order and go to Deliver screen
            deleteOrder(order);
        }
    }

    /**
     * Whatever the delete result, the progress dialog is hidden. Users who are neither logged in
     * nor have a guest user fall back to the normal back behaviour. Everyone else returns to
     * DeliverActivity2 with CLEAR_TOP, which removes the screens above it from the task.
     */
    private void deleteOrder(BasketOrder order) {
        // Delete pending order and go to Deliver screen
        APIClient.getInstance().deleteOrder(Basket.INSTANCE, order, (e, obj) -> {
            // Stop loading indicator
            BWProgressDialog.hide();

            if (!User.isLoggedIn() && !Basket.INSTANCE.hasGuestUser()) {
                super.onBackPressed();
            } else {
                // Go back to the Deliver screen
                Intent intent = new Intent(CardsActivity.this, DeliverActivity2.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });
    }

    /**
     * Used by the view model's progress LiveData observer, and the Boolean is unboxed for the
     * check.
     */
    void showProgressDialog(Boolean showProgressDialog){
        if (showProgressDialog) {
            BWProgressDialog.show(this);
        } else {
            BWProgressDialog.hide();
        }
    }

    /**
     * Used by the view model's error LiveData observer. A null value shows nothing.
     */
    private void showErrorDialog(ErrorDialogData errorDialogData) {
        if (errorDialogData != null) {
            showErrorDialog(errorDialogData.getException(), errorDialogData.getTrackHeap());
        }
    }

    /**
     * Errors raised inside this activity are always tracked in Heap.
     */
    void showErrorDialog(Exception e) {
        showErrorDialog(e, true);
    }

    /**
     * Null exceptions are ignored. Everything else goes to the shared error handler with a no-op
     * completion.
     */
    void showErrorDialog(Exception e, boolean trackHeap) {
        if (e != null) {
            CardsActivityExtensionsKt.handleError(CardsActivity.this, e, trackHeap, () -> Unit.INSTANCE);
        }
    }

    private void refreshCardsAdapter() {
        // Replace cards array with the display payment methods
        mAdapter.setNotifyOnChange(false);
        mAdapter.clear();
        mAdapter.addAll(viewModel.getDisplayPaymentMethods());
        mAdapter.notifyDataSetChanged();
    }
}

/*
 * Shows the shipping options for one basket order as a single-choice list, lets the user edit a
 * delivery message, and writes the choice back to the order. onCreate finds the order from the
 * intent extras. For a pending order the view model first refreshes delivery dates and the list is
 * built in its callback; otherwise the list is built at once. getShippingOptions swaps each option
 * for its delivery-date replacement, setupUi wires the list, message fragment and save button, and
 * a global layout listener positions the message and save button. saveClicked stores the selection
 * and, for pending orders, sends the update through the view model before finishing.
 */
package com.ralnoria.ui.pay;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.ralnoria.R;
import com.ralnoria.common.BWGoogleAnalytics;
import com.ralnoria.common.Utils;
import com.ralnoria.common.iams.notificationmodal.model.NotificationModalEnabled;
import com.ralnoria.model.Basket;
import com.ralnoria.model.BasketOrder;
import com.ralnoria.model.DataManager;
import com.ralnoria.model.DeliveryDateManager;
import com.ralnoria.model.ShippingOption;
import com.ralnoria.presentation.utils.FragmentExtensionsKt;
import com.ralnoria.presentation.utils.ViewWindowInsetSide;
import com.ralnoria.ui.custom.BWProgressDialog;
import com.alnovo.ui.interoperability.OasysPrimaryButtonView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import kotlin.Unit;

/**
 * Lets the user change their postage.
 */
@NotificationModalEnabled
public class PostageUpgradeActivity extends Hilt_PostageUpgradeActivity {

    /**
     * Extra key for the basket order's local id, read back as a string in getOrder.
     */
    private static String EXTRA_ORDER_LOCAL_ID = "EXTRA_ORDER_LOCAL_ID";

    private BasketOrder mOrder;
    /**
     * Option currently ticked in the list. It starts as the order's own option, changes on each
     * list tap, and is written to the order only in saveClicked.
     */
    private ShippingOption mSelectedShippOpt;
    /**
     * Order duration, used by the adapter as the number of deliveries when pricing an option.
     */
    private int mDeliveryCount;
    private ListView mOptionsListView;
    private ShippingOptionAdapter mAdapter;
    private DeliveryMessageFragment mMessageFragment;
    /**
     * Placeholder view whose position in the window decides where layout() puts the message view.
     */
    private View mMsgDummyView;
    private OasysPrimaryButtonView mSaveBttn;

    private PostageUpgradeViewModel viewModel;

    /**
     * Extra key for a pending order id; getOrder treats a missing value (read as -1) as absent.
     */
    private static String EXTRA_PENDING_ORDER_ID = "EXTRA_PENDING_ORDER_ID";
    /**
     * Non-null whenever a pending id extra was present, even if no order matched it; it switches
     * loading and saving to the view model paths.
     */
    private Integer pendingOrderId;

    /**
     * Creates an intent to change the postage for a basket order.
     */
    public static Intent createIntent(Context context, BasketOrder order) {
        Intent intent = new Intent(context, PostageUpgradeActivity.class);
        // A null order leaves the extra off, so getOrder finds nothing and onCreate closes the
        // activity.
        if (order != null) {
            intent.putExtra(EXTRA_ORDER_LOCAL_ID, order.getLocalId());
        }
        return intent;
    }

    /**
     * Creates an intent to change the postage for a specific pending order.
     */
    public static Intent editPendingOrder(Context context, Integer pendingOrderId) {
        Intent intent = new Intent(context, PostageUpgradeActivity.class);
        // Passing an Integer selects the Serializable overload of putExtra; getOrder reads the
        // value back with getIntExtra.
        intent.putExtra(EXTRA_PENDING_ORDER_ID, pendingOrderId);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Obtained before anything else because the pending-order branch and getShippingOptions
        // both call into it.
        viewModel = new ViewModelProvider(this).get(PostageUpgradeViewModel.class);
        // getOrder also sets pendingOrderId, so isEditingPendingOrder only gives a meaningful
        // answer after this call.
        mOrder = getOrder(getIntent());
        if (mOrder == null) {
            // With no order there is nothing to edit, so the activity closes before any UI exists;
            // the return keeps the rest of onCreate from using the null order.
            finish();
            return;
        }
        // The selection starts at the order's current option so that the list opens with that row
        // ticked.
        mSelectedShippOpt = mOrder.getShippingOption();
        mDeliveryCount = mOrder.getDuration();
        // Pending orders need fresh delivery dates before their options can be listed. The
        // progress dialog covers the wait, and the content view is set only inside the callback.
        if (isEditingPendingOrder()) {
            BWProgressDialog.show(this);
            viewModel.refreshDeliveryDates(mOrder, () ->  {
                setupUi(getShippingOptions());
                BWProgressDialog.hide();
                return Unit.INSTANCE;
            });
        } else {
            setupUi(getShippingOptions());
        }
        FragmentExtensionsKt.applyWindowInsets(this, ViewWindowInsetSide.TOP, ViewWindowInsetSide.BOTTOM);
    }

    private BasketOrder getOrder(Intent intent) {
        BasketOrder order = null;
        // -1 stands for a missing pending id and is turned into null on the next line.
        int pendingId = intent.getIntExtra(EXTRA_PENDING_ORDER_ID, -1);
        pendingOrderId = pendingId != -1 ? Integer.valueOf(pendingId) : null;
        if (pendingOrderId != null) {
            order = Basket.INSTANCE.getOrder(pendingOrderId);
        }
        // Falls back to the local id lookup when there is no pending id or Basket.INSTANCE has no
        // order for it; pendingOrderId keeps its value either way.
        if (order == null) {
            order = Basket.INSTANCE.getOrder(intent.getStringExtra(EXTRA_ORDER_LOCAL_ID));
        }
        return order;
    }

    private List<ShippingOption> getShippingOptions() {
        // The recipient's shipping country code limits the options to those valid for that
        // destination.
        String countryCode = DataManager.getInstance()
                .getShippingCountryForId(mOrder.getRecipient().getmShippingCountryId()).getCountryCode();
        // Pending orders get their options from the view model after the refresh in onCreate,
        // while basket orders ask the product directly; both use the order's delivery date.
        List<ShippingOption> shippingOptions = isEditingPendingOrder()
                ? viewModel.getProductShippingOptions(mOrder.getProduct().getId(), countryCode, mOrder.getDeliveryDate())
                : mOrder.getProduct().getShippingOptions(countryCode, mOrder.getDeliveryDate());
        List<ShippingOption> result = new ArrayList<>();
        for (ShippingOption option : shippingOptions) {
            ShippingOption replacementOption = DeliveryDateManager.getInstance().getReplacementShippingOption(mOrder.getDeliveryDate(), option);
            // A replacement is used only when it exists and has a different id. For example,
            // option 3 replaced by 7 lists 7, while a replacement that is also id 3 keeps the
            // original. Each input yields exactly one entry, in the same order.
            if (replacementOption != null && replacementOption.getId().intValue() != option.getId().intValue()) {
                result.add(replacementOption);
            } else {
                result.add(option);
            }
        }
        return result;
    }

    private void setupUi(List<ShippingOption> shippingOptions) {
        // The layout is set here rather than in onCreate, so pending orders show it only once
        // their options are ready.
        setContentView(R.layout.activity_postage_upgrade_msg);
        mOptionsListView = findViewById(R.id.shipping_list);
        mAdapter = new ShippingOptionAdapter(this, shippingOptions);
        mOptionsListView.setAdapter(mAdapter);
        // A tap replaces the selection and redraws every row so that only one radio stays ticked,
        // then shows or hides the message box.
        mOptionsListView.setOnItemClickListener((ignored, v, position, id) -> {
            mSelectedShippOpt = mAdapter.getItem(position);
            mAdapter.notifyDataSetChanged();
            shippingClicked();
        });
        mMessageFragment = (DeliveryMessageFragment)getSupportFragmentManager().findFragmentById(R.id.postage_upgrade_message);
        mMessageFragment.setMessageLength(mSelectedShippOpt.getNoteLength());
        // A note built from the address replaces any earlier order note, but only when it is
        // non-empty; the result is then shown in the fragment.
        String shippingNote = getShippingNote();
        if (!shippingNote.isEmpty()) {
            mOrder.setShippingNote(shippingNote);
        }
        mMessageFragment.setMessage(mOrder.getShippingNote());
        mMsgDummyView = findViewById(R.id.message_top_dummy);
        mSaveBttn = findViewById(R.id.save_bttn);
        mSaveBttn.setOnClickListener(() -> {
            // saveClicked ignores its View argument, so null is passed.
            saveClicked(null);
            return Unit.INSTANCE;
        });
        // Called once so the message visibility matches the initial selection.
        shippingClicked();
        View rootView = findViewById(R.id.root_view);
        // Runs on every global layout pass; layout() itself tells the first pass apart from later
        // resizes.
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(this::layout);
    }

    private boolean isEditingPendingOrder() {
        return pendingOrderId != null;
    }

    /**
     * Adds building, door code, floor and door number in that fixed order, one labelled part with
     * a trailing space for each non-empty field. A door code of "12A" alone gives "Code: 12A ".
     * With no fields set, the result is empty.
     */
    private String getShippingNote() {
        String shippingNote = "";
        if (mOrder.getRecipient().getmBuidling() != null && !mOrder.getRecipient().getmBuidling().isEmpty()) {
            shippingNote += "Bat: " + mOrder.getRecipient().getmBuidling() + " ";
        }
        if (mOrder.getRecipient().getmDoorCode() != null && !mOrder.getRecipient().getmDoorCode().isEmpty()) {
            shippingNote += "Code: " + mOrder.getRecipient().getmDoorCode() + " ";
        }
        if (mOrder.getRecipient().getmFloorNumber() != null && !mOrder.getRecipient().getmFloorNumber().isEmpty()) {
            shippingNote += "Étge: " + mOrder.getRecipient().getmFloorNumber() + " ";
        }
        if (mOrder.getRecipient().getmDoorNumber() != null && !mOrder.getRecipient().getmDoorNumber().isEmpty()) {
            shippingNote += "Pte: " + mOrder.getRecipient().getmDoorNumber() + " ";
        }
        return shippingNote;
    }

    public void shippingClicked() {
        // A note length of zero or less hides the message box; a positive length sets the limit
        // and shows the box.
        int noteLength = mSelectedShippOpt.getNoteLength();
        if (noteLength > 0) {
            mMessageFragment.setMessageLength(noteLength);
            mMessageFragment.setVisible(true);
        } else {
            mMessageFragment.setVisible(false);
        }
    }

    /**
     * Window y of the dummy view at the last layout pass, used to detect resizes.
     */
    private int mMsgDummyTop;
    /**
     * Top margin set on the first pass; later passes never go above it.
     */
    private int mMsgViewTopMargin;
    /**
     * Stays false until the first pass has placed the views.
     */
    private boolean mDidLayout;

    // Places the message view under the shipping list on first layout, then follows the dummy view when the window resizes.
    private void layout() {
        View messageView = mMessageFragment.getRootView();
        int[] coords = new int[2];
        int top;
        mMsgDummyView.getLocationInWindow(coords);
        top = coords[1];
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) messageView.getLayoutParams();
        // On later passes nothing changes unless the dummy view has moved. If it moved up, the
        // margin follows it relative to root; if it moved down, the first-pass margin returns.
        // Example: first margin 400, dummy rises to y 300 with root at 50, margin becomes 250;
        // when the dummy drops back, it is 400 again.
        if (mDidLayout) {
            if (top == mMsgDummyTop) return;
            if (top < mMsgDummyTop) {
                findViewById(R.id.root_view).getLocationInWindow(coords);
                layoutParams.topMargin = top - coords[1];
            } else {
                layoutParams.topMargin = mMsgViewTopMargin;
            }
            if (layoutParams.topMargin > mMsgViewTopMargin) {
                layoutParams.topMargin = mMsgViewTopMargin;
            }
            messageView.setLayoutParams(layoutParams);
            mMsgDummyTop = top;
            return;
        }

        // Set before the views are placed, so this branch runs once per activity.
        mDidLayout = true;

        findViewById(R.id.root_view).getLocationInWindow(coords);
        int baseY = coords[1];
        mOptionsListView.getLocationInWindow(coords);
        int bottomBuffer = coords[1] + mOptionsListView.getHeight() + (int)(Utils.getScreenDensity() * 10);

        mMsgDummyTop = top;
        // The message may start no lower than 60dp above the dummy view. Example: density 2, list
        // bottom 500 gives bottomBuffer 520; dummy at 900 gives maxTop 780, and since 520 < 780
        // the margin is 520 - baseY. A list bottom of 800 would give 820, so maxTop is used
        // instead.
        int maxTop = (int)(top - Utils.getScreenDensity() * 60.0);
        if (bottomBuffer < maxTop) {
            layoutParams.topMargin = bottomBuffer - baseY;
        } else {
            layoutParams.topMargin = maxTop - baseY;
        }
        messageView.setLayoutParams(layoutParams);

        // Kept as the upper bound for every later pass.
        mMsgViewTopMargin = layoutParams.topMargin;

        layoutParams = (RelativeLayout.LayoutParams) mOptionsListView.getLayoutParams();
        layoutParams.bottomMargin = (int)(Utils.getScreenDensity() * 10);
        // The list now ends above message_dummy with a 10dp gap, so it scrolls instead of running
        // under the message.
        layoutParams.addRule(RelativeLayout.ABOVE, R.id.message_dummy);
        mOptionsListView.setLayoutParams(layoutParams);

        mSaveBttn.getLocationInWindow(coords);
        layoutParams = (RelativeLayout.LayoutParams) mSaveBttn.getLayoutParams();
        // Passing 0 removes the parent-bottom rule. The button is then pinned from the top at its
        // current on-screen offset, so later window resizes leave it in place.
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 0);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        layoutParams.topMargin = coords[1] - baseY;
        mSaveBttn.setLayoutParams(layoutParams);
    }

    public void saveClicked(View v) {
        // Analytics event tagged with the product id and carousel position; the UK locale fixes
        // the number format.
        BWGoogleAnalytics.trackEvent(String.format(Locale.UK, "id%s p%d", mOrder.getProduct().getId().toString(), BWGoogleAnalytics.getCarouselPosition()), "checkoutClickPostageSave");
        mOrder.setShippingOption(mSelectedShippOpt);
        // The message is kept only when the chosen option allows a note; otherwise the note is
        // cleared to null.
        mOrder.setShippingNote(
                mSelectedShippOpt.getNoteLength() > 0 ?
                        mMessageFragment.getMessage():
                        null
        );
        // A pending order is saved through the view model and finishes with RESULT_OK only after
        // the callback. A basket order is changed in place and finishes without setting a result.
        if (isEditingPendingOrder()) {
            BWProgressDialog.show(this);
            viewModel.updatePendingPurchaseOrder(mOrder, () -> {
                BWProgressDialog.hideNow();
                setResult(RESULT_OK);
                finish();
                return Unit.INSTANCE;
            });
        } else {
            finish();
        }
    }

    /**
     * Renders each option as a row with a radio button, name, description and price, reading the
     * activity's selection and order state.
     */
    private class ShippingOptionAdapter extends ArrayAdapter<ShippingOption> {
        public ShippingOptionAdapter(Context context, List<ShippingOption> objects) {
            super(context, R.layout.cell_shipping, objects);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses a recycled row when one is given and inflates a new row only when it is not.
            if (convertView == null) {
                LayoutInflater inflater = (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = inflater.inflate(R.layout.cell_shipping, parent, false);
            }
            ShippingOption shippOpt = getItem(position);
            if (shippOpt != null) {
                RadioButton radio = convertView.findViewById(R.id.cell_icon);
                View bkgdView = convertView.findViewById(R.id.background);
                ShippingOption replacementOption = DeliveryDateManager.getInstance().getReplacementShippingOption(mOrder.getDeliveryDate(), shippOpt);
                // A row is ticked when its own id or its replacement's id equals the selection's
                // id; the ids are compared with equals.
                boolean isChecked = shippOpt.getId().equals(mSelectedShippOpt.getId()) ||
                        (replacementOption != null && replacementOption.getId().equals(mSelectedShippOpt.getId()));
                radio.setChecked(isChecked);
                bkgdView.setSelected(isChecked);
                String ptvShippName = shippOpt.getName();
                String ptvShippPrice = null;
                // A null or zero price shows the free label. A single delivery that is not
                // subscription-only shows the plain price. A non-zero collection id gives a
                // per-delivery label with the price times the delivery count, for example 3 × 4
                // deliveries formats 12. Any other option gets a first-delivery label with the
                // single price.
                if ((mDeliveryCount < 2 && !mOrder.isSubscriptionOnly()) || shippOpt.getPrice() == null || shippOpt.getPrice() == 0) {
                    ptvShippPrice = (shippOpt.getPrice() == null || shippOpt.getPrice() == 0) ?
                            getString(R.string.postage_upgrade_free):
                            viewModel.formatPrice(shippOpt.getPrice());
                } else if (shippOpt.getCollectionId() != null && shippOpt.getCollectionId().intValue() != 0) {
                    ptvShippName = getString(R.string.postage_upgrade_postage_each_delivery, shippOpt.getName());
                    ptvShippPrice = viewModel.formatPrice(shippOpt.getPrice() * mDeliveryCount);
                } else {
                    ptvShippName = getString(R.string.postage_upgrade_postage_first_delivery, shippOpt.getName());
                    ptvShippPrice = viewModel.formatPrice(shippOpt.getPrice());
                }
                ((TextView)convertView.findViewById(R.id.cell_name)).setText(ptvShippName);
                ((TextView)convertView.findViewById(R.id.cell_desc)).setText(shippOpt.getDescription());
                ((TextView)convertView.findViewById(R.id.cell_price)).setText(ptvShippPrice);
            }
            return convertView;
        }
    }
}

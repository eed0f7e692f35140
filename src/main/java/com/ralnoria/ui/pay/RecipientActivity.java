/*
 * Lets the user pick or type a gift recipient's name and delivery address for a basket order or an
 * existing order, and returns the edited Recipient to the caller as the "recipient" extra.
 * onCreate either loads the order through RecipientViewModel and builds the UI once it arrives, or
 * builds it at once from Basket data. setupUi wires the name field to a suggestion list merged
 * from saved recipients and phone contacts, and the address field to a debounced
 * PostcodeAnywhereClient lookup. mRecipient is the shared working copy that list taps, address
 * lookups and AddressDetailActivity results all write into, and refreshScreen redraws both fields
 * from it. Picking a recipient in another shipping country runs updateCountry, which reloads
 * products and dates and then swaps the product, reverts the country, or sends the user to choose
 * another gift.
 */
package com.ralnoria.ui.pay;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ViewModelProvider;

import com.ralnoria.BWApp;
import com.ralnoria.R;
import com.ralnoria.api.APIClient;
import com.ralnoria.api.PostcodeAnywhereClient;
import com.ralnoria.api.Response;
import com.ralnoria.common.BWGoogleAnalytics;
import com.ralnoria.common.BWPreferences;
import com.ralnoria.common.ContactManager;
import com.ralnoria.common.GlobalDialog;
import com.ralnoria.common.OkDialog;
import com.ralnoria.common.User;
import com.ralnoria.common.Utils;
import com.ralnoria.common.iams.notificationmodal.model.NotificationModalEnabled;
import com.ralnoria.model.Basket;
import com.ralnoria.model.BasketOrder;
import com.ralnoria.model.DataManager;
import com.ralnoria.model.DeliveryDateManager;
import com.ralnoria.model.Order;
import com.ralnoria.model.Recipient;
import com.ralnoria.model.ShippingCountry;
import com.ralnoria.model.ShippingOption;
import com.ralnoria.models.PendingPurchaseScreen;
import com.ralnoria.presentation.utils.ActivityUtilsKt;
import com.ralnoria.presentation.utils.FragmentExtensionsKt;
import com.ralnoria.presentation.utils.ViewWindowInsetSide;
import com.ralnoria.ui.MainActivity;
import com.ralnoria.ui.custom.BWProgressDialog;
import com.google.android.material.textfield.TextInputLayout;
import com.alnovo.ui.interoperability.OasysPrimaryButtonView;
import com.alnovo.ui.interoperability.OasysTertiaryButtonView;

import io.heap.autocapture.capture.HeapInstrumentation;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

import kotlin.Unit;

import timber.log.Timber;

@NotificationModalEnabled
public class RecipientActivity extends Hilt_RecipientActivity implements ActivityCompat.OnRequestPermissionsResultCallback {

    /**
     * Extra key for the starting recipient; saveClicked returns the edited recipient under the
     * same "recipient" literal, and onActivityResult reads AddressDetailActivity's result under it
     * too.
     */
    public final static String EXTRA_RECIPIENT = "recipient";
    /**
     * Extra key holding a server order id as a Number; when present, onCreate loads that order
     * before any view is built.
     */
    private final static String EXTRA_ORDER_ID = "EXTRA_ORDER_ID";
    /**
     * Extra key holding a basket order's local id; setupUi looks the order up in Basket and
     * finishes the screen if it is gone.
     */
    private final static String EXTRA_ORDER_LOCAL_ID = "EXTRA_ORDER_LOCAL_ID";
    /**
     * Address text shorter than this, for example "12" at two characters, gets no lookup: the
     * suggestion list is emptied and any pending search timer is cancelled.
     */
    private static final int MIN_CHAR_COUNT = 3;
    /**
     * Request codes passed to startActivityForResult and matched in onActivityResult; any other
     * code is ignored there.
     */
    private static final int ACTIVITY_ADDRESS_DETAIL = 1000;
    private static final int ACTIVITY_FUTURE_PRODUCTS = 1001;

    /**
     * Opens the screen on the basket's last order; a null recipient leaves the extra out, so
     * setupUi reads null from EXTRA_RECIPIENT.
     */
    public static Intent createIntent(Context context, Recipient recipient) {
        Intent intent = new Intent(context, RecipientActivity.class);

        if (recipient != null) {
            intent.putExtra(EXTRA_RECIPIENT, recipient);
        }

        return intent;
    }

    /**
     * Opens the screen for an existing order; Number is Serializable, so onCreate reads it back
     * with getSerializableExtra.
     */
    public static Intent createIntent(Context context, Number orderId) {
        Intent intent = new Intent(context, RecipientActivity.class);

        intent.putExtra(EXTRA_ORDER_ID, orderId);

        return intent;
    }

    /**
     * Opens the screen for one specific basket order, named by its local id, instead of the last
     * one.
     */
    public static Intent intentBasketOrder(Context context, String orderLocalId) {
        Intent intent = new Intent(context, RecipientActivity.class);

        intent.putExtra(EXTRA_ORDER_LOCAL_ID, orderLocalId);

        return intent;
    }

    /**
     * Debounce timer for the address lookup; it is non-null only while a search is scheduled, and
     * startAddressSearch or a too-short field cancels and clears it.
     */
    private Timer mTimer;
    /**
     * Working copy that list taps, address lookups and AddressDetailActivity results write into;
     * refreshScreen redraws both fields from it and saveClicked returns it.
     */
    private Recipient mRecipient;
    /**
     * Recipient tapped in the list while its country switch or address completion is pending;
     * setRecipientCountryId copies it into mRecipient and revertCountry drops it.
     */
    private Recipient mSelectedRecipient;
    private Order mOrder;
    private BasketOrder mBasketOrder;
    /**
     * Saved recipients plus phone contacts for the current shipping country, with a contact
     * skipped when its name is already present ignoring case.
     */
    private Set<Recipient> mRecipients = new HashSet<>();
    /**
     * Only the saved recipients for the current country; filter prefers this set when the name
     * field is empty.
     */
    private Set<Recipient> mRecipientsBackEnd = new HashSet<>();
    /**
     * Backing list of mAdapter, rebuilt in place by filter; assigning a new list instead of
     * clearing this one would leave the adapter showing the old instance.
     */
    private List<Recipient> mFilteredRecipients = new ArrayList<>();
    private RecipientAdapter mAdapter;
    private View mDeliveryCountryView;
    private View mSigninView;
    private View mRecipientView;
    /**
     * When true, filter puts an upper-cased address-book row first; it is set only after a denied
     * contacts request by a logged-in user and reset by every refreshScreen.
     */
    private boolean shouldAddNewCell = false;
    /**
     * Kept in a field because ContactManager gets it only through a WeakReference, which alone
     * would not stop the callback from being collected.
     */
    private Response mContactsResponse;
    private View mAddressView;
    private AddressAdapter mAddressAdapter;
    /**
     * Address lookup results shared with mAddressAdapter, which shows them after its fixed first
     * row.
     */
    private List<PostcodeAnywhereClient.Result> mAddressRecipients;
    /**
     * Id and display text of an address result the user tapped to refine; the id becomes the
     * parent of the next lookup and the text fills the address field until a back press, a
     * completed retrieve or shortening the text clears them.
     */
    private String mParentResultId;
    private String mParentResultText;
    private EditText mNameEdit;
    private EditText mAddressEdit;
    /**
     * Guard so firstSelectedShippingCountry is captured only on the first refreshScreen; later
     * calls compare against it to show the country-changed banner.
     */
    private boolean refreshScreenCalled = false;
    private ShippingCountry firstSelectedShippingCountry;
    private Context context;
    /**
     * Address text typed before onStop, put back by refreshScreen when the recipient itself has no
     * address, then emptied so it is restored only once.
     */
    private String savedAddressOnStop = "";
    private RecipientViewModel viewModel;

    /**
     * Non-OK results leave the screen untouched. An address detail result replaces mRecipient with
     * the returned recipient, while a product change takes the recipient the basket order now
     * holds and drops any saved typed address, so the fields show the new recipient rather than
     * stale text.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }

        switch (requestCode) {
            case ACTIVITY_ADDRESS_DETAIL:
                mRecipient = (Recipient) data.getSerializableExtra("recipient");
                break;
            case ACTIVITY_FUTURE_PRODUCTS:
                mRecipient = mBasketOrder.getRecipient();
                savedAddressOnStop = "";
                break;
            default:
                return;
        }

        if (mRecipient != null) {
            mNameEdit.setText(mRecipient.getName());
            mAddressEdit.setText(mRecipient.getFullAddress());
        }
    }

    ListView recipientLv;
    ListView addressLv;
    LinearLayout linearLayout;
    private OasysTertiaryButtonView enableBtn;
    private RelativeLayout enableLayout;
    private TextView permissionText;
    private RelativeLayout mInfoLayout;
    private TextView mInfoTxt;
    private OasysPrimaryButtonView saveBtn;
    /**
     * Registered once in onCreate; the address-book row, the enable button and the intro dialog
     * all launch it, and its callback routes to the granted or denied handler.
     */
    private ActivityResultLauncher<String> requestContactsPermissionLauncher;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The same view model also loads the order, formats prices for the banner, reports shown
        // errors and answers isNewCheckout.
        viewModel = new ViewModelProvider(this).get(RecipientViewModel.class);
        viewModel.fetchFeatureFlags();

        context = this;

        Intent intent = getIntent();

        // An order id selects the order path; without one the screen is built immediately from
        // Basket data.
        Number orderId = (Number) intent.getSerializableExtra(EXTRA_ORDER_ID);
        String orderLocalId = intent.getStringExtra(EXTRA_ORDER_LOCAL_ID);

        // The launcher is registered on both paths. Registration has to happen in onCreate,
        // before the activity is started.
        requestContactsPermissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestPermission(),
                isGranted -> {
                    if (isGranted) {
                        handleContactsPermissionGranted();
                    } else {
                        handleContactsPermissionDenied();
                    }
                });

        if (orderId != null) {
            viewModel.loadOrder(orderId.intValue());

            // Reacts to the first emitted order only; a null order ends the screen, otherwise its
            // recipient is taken before setupUi runs.
            ActivityUtilsKt.observeOnce(viewModel.getOrder(), this, order -> {
                mOrder = order;

                if (this.mOrder == null) {
                    finish();
                } else {
                    mRecipient = mOrder.getRecipient();

                    setupUi(intent, orderId, orderLocalId);

                    // onResume skipped the refresh while the order was loading.
                    if (mNameEdit != null && getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
                        refreshScreen();
                    }
                }
            });
        } else {
            setupUi(intent, null, orderLocalId);
        }

        FragmentExtensionsKt.applyWindowInsets(this, ViewWindowInsetSide.TOP, ViewWindowInsetSide.BOTTOM);
    }

    /**
     * Asks ContactManager to load contacts now that READ_CONTACTS is allowed; refreshScreen does
     * the same on every refresh while the permission stays granted.
     */
    private void handleContactsPermissionGranted() {
        ContactManager.getInstance().requestContactsImpl();
    }

    /**
     * Treats a denial as permanent when the system no longer offers a rationale and a denial was
     * already recorded, and then opens app settings. Otherwise it records the denial and offers
     * the address-book row to logged-in users. A first denial has no stored flag and takes the
     * second path; a later denial with the rationale suppressed takes the first. Either way the
     * enable layout is shown so the user can try again.
     */
    private void handleContactsPermissionDenied() {
        if (!shouldShowPermissionRationale() && BWPreferences.hasDeniedContactsPermission()) {
            openSettings();

            permissionText.setText(R.string.recipient_activity_enable_text_always_denied);
        } else {
            BWPreferences.setDeniedContactsPermission();

            permissionText.setText(R.string.recipient_activity_enable_text_denied);

            if (User.isLoggedIn())
                shouldAddNewCell = true;
            else
                shouldAddNewCell = false;
        }

        enableLayout.setVisibility(View.VISIBLE);
    }

    /**
     * The system stops offering a rationale once the user has chosen not to be asked again, which
     * handleContactsPermissionDenied uses to spot a permanent denial.
     */
    private boolean shouldShowPermissionRationale() {
        return ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_CONTACTS);
    }

    /**
     * Opens this app's system details page, where the user can grant the contacts permission by
     * hand.
     */
    private void openSettings() {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);

        Uri uri = Uri.fromParts("package", getPackageName(), null);
        intent.setData(uri);

        startActivity(intent);
    }

    private boolean isContactsPermissionGranted() {
        int granted = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CONTACTS);

        return granted == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Resolves the basket order and starting recipient, builds the views and wires every listener.
     * With only a local id, the named basket order and its recipient are used, and the screen
     * finishes if that order is gone. In every other case the basket's last order is used with the
     * recipient from EXTRA_RECIPIENT, and an empty basket sends the user back to the main activity
     * instead.
     */
    private void setupUi(
            Intent intent,
            Number orderId,
            String orderLocalId
    ) {

        if (orderId == null && orderLocalId != null) {
            mBasketOrder = Basket.INSTANCE.getOrder(orderLocalId);

            if (mBasketOrder == null) {
                finish();
                return;
            }

            mRecipient = mBasketOrder.getRecipient();
        } else {
            mBasketOrder = Basket.INSTANCE.getLastOrder();

            if (mBasketOrder == null) {
                Utils.restoreMainActivity(this);
                return;
            }

            // Reports the checkout step with product id and carousel position under Locale.UK, so
            // id 42 at position 3 gives "id42 p3".
            BWGoogleAnalytics.trackEvent(String.format(Locale.UK, "id%s p%d", mBasketOrder.getProduct().getId().toString(), BWGoogleAnalytics.getCarouselPosition()), "checkoutSelectRecipient");
            mRecipient = (Recipient) intent.getSerializableExtra(EXTRA_RECIPIENT);
        }

        // The layout has to be set before setupViews looks up its views, and setupViews has to run
        // before the name field is filled.
        setContentView(R.layout.activity_recipient);
        setupViews();

        // Prefills the name with the cursor at the end so typing continues after it.
        if (mRecipient != null && !Utils.isEmpty(mRecipient.getName())) {
            mNameEdit.setText(mRecipient.getName());
            mNameEdit.setSelection(mRecipient.getName().length());
        }

        // Each edit re-filters the suggestions and re-checks whether Save can be enabled.
        mNameEdit.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void afterTextChanged(Editable s) {
                filter(false);
                saveBtn.setIsEnabled(isRecipientValid());
            }

        });

        // The keyboard action commits the focused field; returning false leaves the default action
        // handling in place.
        mNameEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                doneClicked();
                return false;
            }

        });

        mAdapter = new RecipientAdapter(this, mFilteredRecipients);
        recipientLv.setAdapter(mAdapter);
        // Handles a suggestion tap. The address-book row asks for READ_CONTACTS; a recipient whose
        // country id is unknown gets an error; one without an address gives only its name; one
        // with an address goes to AddressDetailActivity when a required phone or a two-word name
        // is missing, switches country when it belongs to another country, or is otherwise copied
        // into mRecipient.
        recipientLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                HeapInstrumentation.capture_android_widget_AdapterView_OnItemClickListener_onItemClick(view);
                Recipient recipient = mAdapter.getItem(position);

                if (recipient == null) {
                    return;
                }
                //***Add from contacts
                if (recipient.getName().equalsIgnoreCase(getResources().getString(R.string.recipient_activity_import_from_address_book))) {
                    requestContactsPermissionLauncher.launch(Manifest.permission.READ_CONTACTS);
                    //***Recipient from history
                } else {
                    ShippingCountry shippingCountry = DataManager.getInstance().getShippingCountryForId(recipient.getmShippingCountryId());

                    if (shippingCountry == null) {
                        OkDialog.show(null, getString(R.string.recipient_activity_cannot_deliver), getSupportFragmentManager());

                        viewModel.trackErrorMessageThrown(null, getString(R.string.recipient_activity_cannot_deliver));
                        return;
                    }
                    //***Select recipient as recipient
                    if (Utils.isEmpty(recipient.getFullAddress())) {
                        if (mBasketOrder != null) {
                            BWGoogleAnalytics.trackEvent(String.format(Locale.UK, "id%s p%d", mBasketOrder.getProduct().getId().toString(), BWGoogleAnalytics.getCarouselPosition()), "selectRecipient");
                        }

                        // The id is cleared before only the name is copied, so mRecipient keeps
                        // its own address but no longer carries a stored id.
                        mRecipient.clearId();
                        mRecipient.setName(recipient.getName());
                        mNameEdit.setText(recipient.getName());
                        mNameEdit.setSelection(mNameEdit.length());

                        //***Select recipient with address
                    } else {
                        if (mBasketOrder != null) {
                            BWGoogleAnalytics.trackEvent(String.format(Locale.UK, "id%s p%d", mBasketOrder.getProduct().getId().toString(), BWGoogleAnalytics.getCarouselPosition()), "selectRecipientAndAddress");
                        }
                        ShippingCountry shippingCountrySelectedAddress = DataManager.getInstance().getShippingCountryForId(recipient.getmShippingCountryId());
                        ShippingOption shippingOption = Utils.getCurrentShippingOption(mBasketOrder, mOrder);

                        // Sends the recipient to AddressDetailActivity when it has no phone number
                        // but the country and shipping option require one, or when the country
                        // wants two names and the stored name fails that check; the refinement
                        // state is cleared first.
                        if (((recipient.getmPhoneNumber() == null || recipient.getmPhoneNumber().length() == 0) &&
                                Utils.isPhoneNumberRequired(shippingCountrySelectedAddress, shippingOption))
                                ||
                                (shippingCountrySelectedAddress.shouldShowTwoNamesPopup() && !Utils.isValidTwoWordsName(recipient.getName()))) {
                            mParentResultId = null;
                            mParentResultText = null;
                            Number orderId = mOrder == null ? null : mOrder.getId();
                            mSelectedRecipient = recipient;
                            startActivityForResult(AddressDetailActivity.createIntent(RecipientActivity.this, mSelectedRecipient, orderId), ACTIVITY_ADDRESS_DETAIL);
                        } else {
                            // Ids are Numbers, so they are compared by intValue; a different
                            // country goes through updateCountry with the tapped recipient parked
                            // in mSelectedRecipient until the switch is accepted.
                            if (mRecipient.getmShippingCountryId().intValue() != recipient.getmShippingCountryId().intValue()) {
                                mSelectedRecipient = recipient;
                                updateCountry(DataManager.getInstance().getShippingCountryForId(recipient.getmShippingCountryId()));
                            } else {
                                // Same country: every field of the tapped recipient is copied and
                                // the screen redrawn.
                                mRecipient.set(recipient);
                                mNameEdit.setText(recipient.getName());
                                mAddressEdit.setText(recipient.getFullAddress());
                                refreshScreen();
                            }
                        }
                    }

                    // Runs for recipients from history only; the address-book row and the
                    // unknown-country case leave the list visible.
                    recipientLv.setVisibility(View.GONE);
                }
            }

        });

        mSigninView = findViewById(R.id.recipient_signin_group);


        enableLayout = findViewById(R.id.enableLayout);
        permissionText = findViewById(R.id.permissionText);
        enableBtn = findViewById(R.id.enableBtn);
        // The listener is a Kotlin function type, so the lambda has to return Unit.INSTANCE.
        enableBtn.setOnClickListener(() -> {
            requestContactsPermissionLauncher.launch(Manifest.permission.READ_CONTACTS);

            return Unit.INSTANCE;
        });

        // Rebuilds the suggestion list whenever ContactManager reports, ignoring any error.
        mContactsResponse = new Response() {

            public void onResponse(Exception error, Object obj) {
                updateRecipients();
            }

        };

        // onStop sets the delegate back to null.
        ContactManager.getInstance().setDelegate(new WeakReference<>(mContactsResponse));

        mAddressRecipients = new ArrayList<>();
        mAddressAdapter = new AddressAdapter(this, mAddressRecipients);
        // Address edits go through filterAddress, which debounces the lookup.
        mAddressEdit.addTextChangedListener(new TextWatcher() {

            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            public void afterTextChanged(Editable s) {
                filterAddress();
                saveBtn.setIsEnabled(isRecipientValid());
            }

        });

        ListView addressListView = findViewById(R.id.address_list);
        addressListView.setAdapter(mAddressAdapter);
        // Position 0 is the adapter's fixed row and opens AddressDetailActivity for manual entry.
        // A retrievable result is fetched in full, copied into mRecipient and then confirmed in
        // AddressDetailActivity; any other result becomes the parent of a narrower lookup.
        addressListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                HeapInstrumentation.capture_android_widget_AdapterView_OnItemClickListener_onItemClick(view);
                Number orderId = mOrder == null ? null : mOrder.getId();

                // Enter full address
                if (position == 0) {
                    mParentResultId = null;
                    mParentResultText = null;
                    startActivityForResult(AddressDetailActivity.createIntent(RecipientActivity.this, mRecipient, orderId), ACTIVITY_ADDRESS_DETAIL);
                    return;
                }

                if (mBasketOrder != null && (mBasketOrder.getProduct() != null) && (mBasketOrder.getProduct().getId() != null)) {
                    BWGoogleAnalytics.trackEvent(String.format(Locale.UK, "id%s p%d", mBasketOrder.getProduct().getId().toString(), BWGoogleAnalytics.getCarouselPosition()), "selectAddress");
                }

                PostcodeAnywhereClient.Result result = mAddressAdapter.getItem(position);

                // Complete address
                if (result != null && result.mIsRetrievable) {
                    BWProgressDialog.show(RecipientActivity.this);

                    // While the request runs a progress dialog covers the screen; on error or an
                    // empty result it is just hidden and mRecipient keeps its old address.
                    PostcodeAnywhereClient.getInstance().retrieve(result.mId, (error, obj) -> {
                        BWProgressDialog.hide();

                        if (error != null || obj == null) {
                            return;
                        }

                        mParentResultId = null;
                        mParentResultText = null;

                        PostcodeAnywhereClient.Result completeResult = (PostcodeAnywhereClient.Result) obj;

                        mRecipient.setmCompany(completeResult.mCompany);
                        mRecipient.setmAddress1(completeResult.mAddress1);
                        mRecipient.setmAddress2(completeResult.mAddress2);
                        mRecipient.setmCity(completeResult.mCity);
                        mRecipient.setmPostcode(completeResult.mPostalCode);
                        mRecipient.setmPostcodeAnywhereId(completeResult.mId);
                        // The country id comes from the result's country code, so a found address
                        // can move the recipient to another shipping country.
                        mRecipient.setmShippingCountryId(DataManager.getInstance().getShippingCountryForCountryCode(completeResult.mCountryCode).getId());

                        startActivityForResult(AddressDetailActivity.createIntent(RecipientActivity.this, mRecipient, orderId), ACTIVITY_ADDRESS_DETAIL);
                    });
                    // Refinement
                } else if (result != null) {
                    mParentResultId = result.mId;
                    // Drops the "..." marker, so "High Street..." becomes "High Street";
                    // refreshScreen then puts that text in the field and searches under the parent
                    // id.
                    mParentResultText = result.mText.replace("...", "");

                    refreshScreen();
                }

            }

        });

        String address;

        // Initial address text by priority: refinement text, then the recipient's address, then
        // the order recipient's address; the search below loads suggestions at once when that text
        // reaches MIN_CHAR_COUNT.
        if (!Utils.isEmpty(mParentResultId)) {
            address = mParentResultText;
        } else if (mRecipient != null) {
            address = mRecipient.getFullAddress();
        } else if (mOrder != null) {
            address = mOrder.getRecipient().getFullAddress();
        } else {
            address = null;
        }

        mAddressEdit.setText(address);
        startAddressSearch();

        // Focusing the name hides the country row and shows the suggestions; losing focus reverses
        // that. On either change, a non-empty name that differs from mRecipient's name ignoring
        // case replaces it and clears the id: with "Anna" stored, typing "anna" keeps both, while
        // "Ann" clears the id and stores "Ann".
        mNameEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    mDeliveryCountryView.setVisibility(View.GONE);
                    recipientLv.setVisibility(View.VISIBLE);
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
                } else {
                    mDeliveryCountryView.setVisibility(View.VISIBLE);
                    recipientLv.setVisibility(View.GONE);
                }

                // Keep the typed name on the recipient
                if (mNameEdit.getText() != null && mNameEdit.getText().length() > 0 && (mRecipient.getName() == null || !mRecipient.getName().equalsIgnoreCase(mNameEdit.getText().toString()))) {
                    mRecipient.clearId();
                    mRecipient.setName(mNameEdit.getText().toString());
                    saveBtn.setIsEnabled(isRecipientValid());
                }
            }
        });

        // Focusing the address hides the country row and the name row so the address list has
        // room; losing focus brings them back.
        mAddressEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    mDeliveryCountryView.setVisibility(View.GONE);
                    mRecipientView.setVisibility(View.GONE);
                    addressLv.setVisibility(View.VISIBLE);
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
                } else {
                    mDeliveryCountryView.setVisibility(View.VISIBLE);
                    mRecipientView.setVisibility(View.VISIBLE);
                    addressLv.setVisibility(View.GONE);
                }
            }
        });

        mAddressEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                doneClicked();
                return false;
            }

        });

        // Both fields show a Done key, whose action runs doneClicked.
        mNameEdit.setImeOptions(EditorInfo.IME_ACTION_DONE);
        mAddressEdit.setImeOptions(EditorInfo.IME_ACTION_DONE);

        //ask permission dialog
        if (!BWPreferences.hasDeniedContactsPermission() && !isContactsPermissionGranted()) {
            GlobalDialog.Companion.show(getSupportFragmentManager(),
                    getString(R.string.recipient_contacts_permission_title),
                    getString(R.string.recipient_contacts_permission_message),
                    getString(R.string.recipient_contacts_permission_positive_btn),
                    getString(R.string.recipient_contacts_permission_negative_btn),
                    false,
                    (dialog, which) -> {
                        HeapInstrumentation.capture_android_content_DialogInterface_OnClickListener_onClick(dialog, which);
                        if (which == DialogInterface.BUTTON_POSITIVE) {
                            requestContactsPermissionLauncher.launch(Manifest.permission.READ_CONTACTS);
                        } else if (which == DialogInterface.BUTTON_NEGATIVE) {
                            BWPreferences.setDeniedContactsPermission();
                        }

                        dialog.dismiss();
                    },
                    null);
        }
    }


    /**
     * Builds the editable rows inside the data group: the read-only country row at index 0 with
     * its edit button hidden, the name row at 1 and the address row at 3, so one child already in
     * the group sits between name and address. Each row's edit_text is kept in a field for the
     * listeners wired in setupUi.
     */
    private void setupViews() {
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        linearLayout = findViewById(R.id.recipient_data_group);
        // Makes the container focusable so clearAllFocus can move focus onto it.
        linearLayout.setFocusable(true);
        linearLayout.setFocusableInTouchMode(true);

        mDeliveryCountryView = inflater.inflate(R.layout.text_view, linearLayout, false);

        TextInputLayout textInputLayout = mDeliveryCountryView.findViewById(R.id.input_layout);
        textInputLayout.setHint(getString(R.string.recipient_activity_country));
        View editBtn = mDeliveryCountryView.findViewById(R.id.edit_bttn);
        editBtn.setVisibility(View.INVISIBLE);

        linearLayout.addView(mDeliveryCountryView, 0);

        mRecipientView = inflater.inflate(R.layout.text_edit, linearLayout, false);
        // A country id of 5 gets a different hint for the name field than any other country.
        if (mRecipient.getmShippingCountryId() != null && mRecipient.getmShippingCountryId().intValue() == 5) {
            TextInputLayout recipientInputLayout = mRecipientView.findViewById(R.id.input_layout);
            recipientInputLayout.setHint(getString(R.string.recipient_activity_recipient_name));
        } else {
            TextInputLayout recipientInputLayout = mRecipientView.findViewById(R.id.input_layout);
            recipientInputLayout.setHint(getString(R.string.delivery_recipient));
        }

        // The clear button wipes the name field and mRecipient's id and name.
        mRecipientView.findViewById(R.id.clear_bttn).setVisibility(View.VISIBLE);
        mRecipientView.findViewById(R.id.clear_bttn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HeapInstrumentation.capture_android_view_View_OnClickListener_onClick(v);
                clearClicked(v);
            }
        });
        linearLayout.addView(mRecipientView, 1);
        mNameEdit = mRecipientView.findViewById(R.id.edit_text);
        recipientLv = findViewById(R.id.recipient_list);
        addressLv = findViewById(R.id.address_list);

        mAddressView = inflater.inflate(R.layout.text_edit, linearLayout, false);

        TextInputLayout addressInputLayout = mAddressView.findViewById(R.id.input_layout);
        addressInputLayout.setHint(getString(R.string.address_address));
        mAddressView.findViewById(R.id.clear_bttn).setVisibility(View.VISIBLE);
        mAddressView.findViewById(R.id.clear_bttn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HeapInstrumentation.capture_android_view_View_OnClickListener_onClick(v);
                clearAddressClicked(v);
            }
        });
        linearLayout.addView(mAddressView, 3);
        mAddressEdit = mAddressView.findViewById(R.id.edit_text);

        mInfoLayout = findViewById(R.id.country_changed);
        mInfoTxt = findViewById(R.id.info_txt);
        saveBtn = findViewById(R.id.save_bttn);
        // The button is drawn with its label here; tapping it runs saveClicked with a null view.
        saveBtn.draw(getString(R.string.address_details_save));
        saveBtn.setOnClickListener(() -> {
            saveClicked(null);

            return Unit.INSTANCE;
        });
    }

    /**
     * Moves focus to the container so neither text field keeps it, which fires their focus
     * listeners and hides both lists, then hides the keyboard for the focused view and for the
     * window.
     */
    private void clearAllFocus() {
        linearLayout.requestFocus();
        View v = this.getCurrentFocus();

        if (v != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }

        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
    }

    /**
     * Records this screen as the last visited one unless the basket screen is recorded, and clears
     * the resuming-pending-order flag. Once the views exist, a basket flow whose recipient country
     * differs from the stored shipping country is checked through validateCountryUpdate before the
     * redraw.
     */
    protected void onResume() {
        super.onResume();

        if (Basket.INSTANCE.getLastVisitedScreenScreen() != PendingPurchaseScreen.BASKET)
        {
            Timber.i("Setting recipient as last visited screen");
            Basket.INSTANCE.setLastVisitedScreenScreen(PendingPurchaseScreen.RECIPIENT);
        }
        Basket.INSTANCE.setResumingPendingOrder(false);

        // The views are not built yet while the order is still loading.
        if (mNameEdit == null) {
            return;
        }

        if (mOrder == null && mRecipient.getmShippingCountryId().intValue() != BWPreferences.getShippingCountryId()) {
            ShippingCountry currentShippingCountry = BWPreferences.getShippingCountry();

            validateCountryUpdate(currentShippingCountry);
        }

        refreshScreen();
    }

    /**
     * Hides the keyboard from either field before the screen loses the foreground.
     */
    protected void onPause() {
        super.onPause();

        InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(mNameEdit.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        imm.hideSoftInputFromWindow(mAddressEdit.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * Keeps the typed address for refreshScreen and detaches this screen's contacts callback.
     */
    protected void onStop() {
        super.onStop();
        savedAddressOnStop = mAddressEdit.getText().toString();
        ContactManager.getInstance().setDelegate(null);
    }

    /**
     * Forwards permission results to ContactManager as well as the base class.
     */
    @Override
    public void onRequestPermissionsResult(
            int requestCode,
            @NonNull String[] permissions,
            @NonNull int[] grantResults
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        ContactManager.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Redraws everything from mRecipient. Focus is cleared first, then the name and address are
     * set, a refinement continues with a focused lookup, the address-book row is dropped, contacts
     * reload when allowed, and the suggestion list is rebuilt now and again once a logged-in
     * user's saved recipients arrive. Finally the country row and banner follow the recipient's
     * country.
     */
    private void refreshScreen() {
        clearAllFocus();

        mNameEdit.setText(mRecipient.getName());

        String address;
        if (!Utils.isEmpty(mParentResultId)) {
            address = mParentResultText;
        } else if (mRecipient != null) {
            address = mRecipient.getFullAddress();
        } else if (mOrder != null) {
            address = mOrder.getRecipient().getFullAddress();
        } else {
            address = null;
        }

        // Example: a recipient with no address and "12 Hig" saved in onStop gets "12 Hig" back,
        // and the saved text is emptied so a later refresh shows the recipient's empty address.
        if (Utils.isEmpty(address) && !Utils.isEmpty(savedAddressOnStop)) {
            mAddressEdit.setText(savedAddressOnStop);
            savedAddressOnStop = "";
        } else {
            mAddressEdit.setText(address);
        }

        if (mParentResultId != null && !Utils.isEmpty(mParentResultId)) {
            mAddressEdit.requestFocus();
            startAddressSearch();
        }

        // Resetting the flag here means the next filter removes the address-book row.
        shouldAddNewCell = false;

        // filter makes the sign-in view visible again for logged-out users.
        mSigninView.setVisibility(View.INVISIBLE);

        if (isContactsPermissionGranted()) {
            ContactManager.getInstance().requestContactsImpl();
            enableLayout.setVisibility(View.GONE);
        }

        updateRecipients();

        // updateRecipients runs once on current data and again when the server list returns, with
        // any error ignored.
        if (User.isLoggedIn()) {
            APIClient.getInstance().getRecipients(new Response() {
                public void onResponse(Exception error, Object obj) {
                    updateRecipients();
                }
            });
        }

        ShippingCountry selectedShippingCountry = DataManager.getInstance().getShippingCountryForId(mRecipient.getmShippingCountryId());

        // The first country seen becomes the banner's reference for the lifetime of this activity
        // instance.
        if (!refreshScreenCalled) {
            firstSelectedShippingCountry = selectedShippingCountry;
            refreshScreenCalled = true;
        }
        setCountry(selectedShippingCountry);

        // Keeps the address list in step with focus after the text updates.
        if (mAddressEdit.isFocused()) {
            addressLv.setVisibility(View.VISIBLE);
        } else {
            addressLv.setVisibility(View.GONE);
        }

        showHideShippingInfo(selectedShippingCountry, firstSelectedShippingCountry);
    }

    /**
     * Shows the country as emoji plus name, or with a flag drawable named after the lower-cased
     * country code when emojis are unavailable; a missing drawable yields id 0, which sets no
     * drawable.
     */
    private void setCountry(ShippingCountry selectedShippingCountry) {
        TextView editText = mDeliveryCountryView.findViewById(R.id.edit_text);

        if (Utils.canDeviceShowEmojis) {
            editText.setText(selectedShippingCountry.getEmoji() + " " + selectedShippingCountry.getCountryName());
            editText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        } else {
            editText.setText(" " + selectedShippingCountry.getCountryName());
            editText.setCompoundDrawablesWithIntrinsicBounds(findDrawableByName(selectedShippingCountry.getCountryCode()), 0, 0, 0);
        }
    }

    /**
     * Shows the banner whenever the current country differs from the first one, for example United
     * Kingdom first and Ireland now. Its text is filled only for a basket order, with the product
     * name, country, formatted total and a pounds label for GBP or a euros label for any other
     * currency.
     */
    private void showHideShippingInfo(ShippingCountry selectedShippingCountry, ShippingCountry firstSelectedShippingCountry) {
        if (!firstSelectedShippingCountry.equals(selectedShippingCountry)) {
            if (mBasketOrder != null && selectedShippingCountry != null) {
                String productName = mBasketOrder.getProduct().getName();
                String countryName = selectedShippingCountry.getCountryName();
                String total = viewModel.formatPrice(mBasketOrder.getTotalPrice());
                String currency = selectedShippingCountry.getCurrencyCode().equalsIgnoreCase("GBP") ? BWApp.getAppContext().getString(R.string.recipient_activity_pounds) : BWApp.getAppContext().getString(R.string.recipient_activity_euros);

                mInfoTxt.setText(String.format(getString(R.string.recipient_activity_info_country_changed), productName, countryName, total, currency));
            }

            mInfoLayout.setVisibility(View.VISIBLE);
        } else {
            mInfoLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Switches the app to another shipping country for the basket order, doing nothing on the
     * order path. Products are reloaded first, then delivery dates for the same product and date;
     * only when both succeed is the new id stored and validateCountryUpdate run, and each failing
     * step hides the progress dialog and shows the error. The Stripe account lookup is started in
     * parallel with no callback.
     */
    private void updateCountry(final ShippingCountry shippingCountry) {
        if (mBasketOrder == null) return;

        final int shippingCountryId = shippingCountry.getId().intValue();

        BWProgressDialog.show(this);

        APIClient.getInstance().getProducts(true, shippingCountryId, new Response() {
            public void onResponse(Exception error, Object obj) {
                if (error == null) {
                    APIClient.getInstance().getDates(shippingCountryId, mBasketOrder.getDeliveryDate(), null, mBasketOrder.getProduct().getId().intValue(), new Response() {
                        public void onResponse(Exception error, Object obj) {
                            BWProgressDialog.hide();

                            if (error != null) {
                                OkDialog.show(error, getSupportFragmentManager());
                            } else {
                                BWPreferences.setShippingCountryId(shippingCountryId);
                                validateCountryUpdate(shippingCountry);
                            }
                        }
                    });
                } else {
                    BWProgressDialog.hide();
                    OkDialog.show(error, getSupportFragmentManager());
                }
            }
        });

        APIClient.getInstance().getStripeAccountIdIfNeeded(shippingCountryId, null);
    }

    /**
     * Decides what a country change means for the basket. With no products for that country the
     * change is reverted and explained; if DataManager can swap in the same bouquet, the recipient
     * takes the new country and the screen redraws; otherwise the user chooses between keeping the
     * recipient and keeping the new country with another gift.
     */
    private void validateCountryUpdate(final ShippingCountry shippingCountry) {
        List products = DataManager.getInstance().getDisplayProducts(null, null, shippingCountry.getCountryCode(), null);

        if (products == null || products.size() == 0) {
            revertCountry();

            OkDialog.show(getString(R.string.delivery_country_title), getString(R.string.utils_skus_not_available_error, shippingCountry.getCountryName()), getSupportFragmentManager());
        } else if (DataManager.getInstance().couldFindSameBouquetAndSwap(shippingCountry, mBasketOrder)) {
            setRecipientCountryId(shippingCountry.getId().intValue());
            refreshScreen();
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(context)//
                    .setTitle(String.format(getString(R.string.delivery_unavailable_in), shippingCountry.getCountryName()))//
                    .setMessage(String.format(getString(R.string.delivery_unavailable_in_msg), mBasketOrder.getProduct().getName(), shippingCountry.getCountryName()))//
                    .setPositiveButton(getString(R.string.delivery_change_recipient), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            HeapInstrumentation.capture_android_content_DialogInterface_OnClickListener_onClick(dialog, which);
                            revertCountry();
                        }
                    })//
                    .setNegativeButton(getString(R.string.delivery_change_gift), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            HeapInstrumentation.capture_android_content_DialogInterface_OnClickListener_onClick(dialog, which);
                            // A copy is taken before setRecipientCountryId changes or replaces
                            // mRecipient, so the basket order gets the new-country recipient while
                            // this screen keeps the old one.
                            Recipient originalRecipient = new Recipient();
                            originalRecipient.set(mRecipient);

                            setRecipientCountryId(shippingCountry.getId().intValue());
                            mBasketOrder.setRecipient(mRecipient);
                            mRecipient = originalRecipient;

                            Boolean isNewCheckout = viewModel.isNewCheckout().getValue();

                            // New checkout opens the product list; otherwise
                            // FutureProductsActivity returns through onActivityResult, which reads
                            // the recipient back from the basket order.
                            if (isNewCheckout) {
                                startActivity(MainActivity.intentProducts(RecipientActivity.this));
                            } else {
                                startActivityForResult(FutureProductsActivity.intentChangeProduct(context, mBasketOrder), ACTIVITY_FUTURE_PRODUCTS);
                            }
                        }
                    })
                    .setCancelable(false);

            Utils.createDialog(builder).show();
        }
    }


    /**
     * Puts the screen's recipient back on the basket order, drops the pending selection and stores
     * the recipient's country again, then reloads products and dates for it, refreshing delivery
     * dates and redrawing whatever the results; errors are not reported.
     */
    private void revertCountry() {
        mBasketOrder.setRecipient(mRecipient);
        mSelectedRecipient = null;

        final int shippingCountryId = mRecipient.getmShippingCountryId().intValue();

        BWPreferences.setShippingCountryId(shippingCountryId);

        BWProgressDialog.show(this);

        APIClient.getInstance().getProducts(true, shippingCountryId, new Response() {

            public void onResponse(Exception error, Object obj) {
                APIClient.getInstance().getDates(shippingCountryId, mBasketOrder.getDeliveryDate(), mBasketOrder.getRecipient().getPostcode(), mBasketOrder.getProduct().getId().intValue(), new Response() {

                    public void onResponse(Exception error, Object obj) {
                        BWProgressDialog.hide();

                        DeliveryDateManager.getInstance().refreshBlwDates(shippingCountryId);
                        refreshScreen();
                    }

                });
            }

        });

        APIClient.getInstance().getStripeAccountIdIfNeeded(shippingCountryId, null);
    }

    /**
     * With a pending tapped recipient, mRecipient takes all its fields, country included;
     * otherwise mRecipient becomes a new blank recipient carrying only the given country id, so
     * the typed name and address are dropped.
     */
    private void setRecipientCountryId(int shippingCountryId) {
        if (mSelectedRecipient != null) {
            mRecipient.set(mSelectedRecipient);
            mSelectedRecipient = null;
        } else {
            mRecipient = new Recipient();
            mRecipient.setmShippingCountryId(shippingCountryId);
        }
    }

    /**
     * Looks up a drawable by lower-cased name, so "GB" becomes "gb"; getIdentifier returns 0 when
     * there is none.
     */
    private int findDrawableByName(String name) {
        name = name.toLowerCase();

        return getResources().getIdentifier(name, "drawable", getPackageName());
    }

    /**
     * Rebuilds both recipient sets for one country: the order recipient's country on the order
     * path, else the stored shipping country. Saved recipients in that country come first; a
     * contact joins when it has no country or the same one and no entry already shares its name
     * ignoring case, so "jane doe" from contacts is dropped when "Jane Doe" is saved.
     */
    private void updateRecipients() {
        mRecipients.clear();
        mRecipientsBackEnd.clear();

        int shippingCountryId;

        if (mOrder != null) {
            shippingCountryId = mOrder.getRecipient().getmShippingCountryId().intValue();
        } else {
            shippingCountryId = BWPreferences.getShippingCountryId();
        }

        for (Recipient recipient : DataManager.getInstance().getRecipients()) {
            if (recipient.getmShippingCountryId().intValue() == shippingCountryId) {
                mRecipientsBackEnd.add(recipient);
            }
        }

        mRecipients.addAll(mRecipientsBackEnd);

        for (Recipient recipient : ContactManager.getInstance().getContacts()) {
            // Exclude contact recipients in other shipping countries
            if (recipient.getmShippingCountryId() == null || recipient.getmShippingCountryId().intValue() == shippingCountryId) {
                boolean exist = false;

                for (Recipient currentRecipient : mRecipients) {
                    if (currentRecipient.getName().equalsIgnoreCase(recipient.getName())) {
                        exist = true;
                        break;
                    }
                }
                // Use the name coming from back end
                if (!exist) {
                    mRecipients.add(recipient);
                }
            }
        }

        filter(true);
    }

    /**
     * Fills mFilteredRecipients. An empty field lists the saved recipients, or the merged set when
     * there are none, sorted by name ignoring case. Typed text keeps names containing it and sorts
     * by where it matches, then by name: "an" orders "Anna" (0), "Dan" (1), "Joan" (2). The
     * address-book row is then added or removed, the list redrawn and its visibility tied to the
     * name field's focus.
     */
    private void filter(boolean calledOnResume) {
        mFilteredRecipients.clear();

        if (mNameEdit.length() == 0) {
            mFilteredRecipients.addAll(mRecipientsBackEnd.size() > 0 ? mRecipientsBackEnd : mRecipients);

            Collections.sort(mFilteredRecipients, new Comparator<Recipient>() {

                @Override
                public int compare(Recipient recipient1, Recipient recipient2) {
                    return (recipient1.getName().compareToIgnoreCase(recipient2.getName()));
                }

            });
        } else {
            String filter = mNameEdit.getText().toString().toLowerCase();

            for (Recipient recipient : mRecipients) {
                if (recipient.getName().toLowerCase().contains(filter)) {
                    mFilteredRecipients.add(recipient);
                }
            }

            Collections.sort(mFilteredRecipients, new Comparator<Recipient>() {

                @Override
                public int compare(Recipient recipient1, Recipient recipient2) {
                    String name1 = recipient1.getName().toLowerCase();
                    String name2 = recipient2.getName().toLowerCase();
                    int index1 = name1.indexOf(filter);
                    int index2 = name2.indexOf(filter);

                    if (index1 < index2) {
                        return (-1);
                    } else if (index1 > index2) {
                        return (1);
                    }

                    return (name1.compareToIgnoreCase(name2));
                }

            });
        }

        // Each call starts from an empty list, so at most one inserted row is present; without the
        // flag the first entry named like that row, if any, is taken out.
        if (!shouldAddNewCell) {
            for (int i = 0; i < mFilteredRecipients.size(); i++) {
                if (mFilteredRecipients.get(i).getName().equalsIgnoreCase(getResources().getString(R.string.recipient_activity_import_from_address_book).toUpperCase())) {
                    mFilteredRecipients.remove(mFilteredRecipients.get(i));
                    break;
                }
            }
        } else {
            mFilteredRecipients.add(0, new Recipient(getResources().getString(R.string.recipient_activity_import_from_address_book).toUpperCase(), null, null, null, null, null, null, null, null, null));
        }

        mAdapter.notifyDataSetChanged();

        if (!User.isLoggedIn()) {
            mSigninView.setVisibility(View.VISIBLE);
        }

        if (mNameEdit.isFocused()) {
            recipientLv.setVisibility(View.VISIBLE);
        } else {
            recipientLv.setVisibility(View.GONE);
        }
    }

    /**
     * A back key press without repeats on SDK levels above 5 is routed to onBackPressed so its
     * save-or-close logic runs.
     */
    public boolean onKeyDown(int keyCoder, KeyEvent event) {
        if (Integer.parseInt(Build.VERSION.SDK) > 5 && keyCoder == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            onBackPressed();
            return true;
        }

        return super.onKeyDown(keyCoder, event);
    }

    /**
     * With no list open and the country row visible, back saves a valid recipient or finishes with
     * no result. Otherwise it leaves editing: focus is cleared, any refinement dropped and the
     * screen redrawn, so a later back press can save or close.
     */
    public void onBackPressed() {
        if (recipientLv.getVisibility() == View.GONE && addressLv.getVisibility() == View.GONE && mDeliveryCountryView.getVisibility() != View.GONE) {
            if (isRecipientValid()) {
                saveClicked(null);
            } else {
                finish();
            }
        } else {
            clearAllFocus();
            mParentResultId = null;
            mParentResultText = null;
            refreshScreen();
        }
    }

    /**
     * Commits the focused field, then returns mRecipient as the "recipient" extra with RESULT_OK.
     * The two-name check stops the save only when a view is passed; the button and onBackPressed
     * both pass null.
     */
    public void saveClicked(View view) {
        doneClicked();

        if (mNameEdit.getText() != null) {
            ShippingCountry shippingCountry = DataManager.getInstance().getShippingCountryForId(mRecipient.getmShippingCountryId().intValue());

            if (shippingCountry.shouldShowTwoNamesPopup() && !Utils.isValidTwoWordsName(mNameEdit.getText().toString()) && view != null) {
                OkDialog.show(getString(R.string.recipient_activity_recipient), getString(R.string.recipient_activity_name_error_message), getSupportFragmentManager());

                viewModel.trackErrorMessageThrown(getString(R.string.recipient_activity_recipient), getString(R.string.recipient_activity_name_error_message));
                return;
            }
        }

        Intent intent = new Intent();
        intent.putExtra("recipient", mRecipient);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Save is enabled only when neither field is blank and mRecipient's address is valid for the
     * current shipping option of the basket order or order.
     */
    private boolean isRecipientValid() {
        return !mNameEdit.getText().toString().isBlank() && !mAddressEdit.getText().toString().isBlank() && mRecipient.isAddressValid(Utils.getCurrentShippingOption(mBasketOrder, mOrder));
    }

    /**
     * Commits whichever field has focus. For the name it may clear the id and store the typed
     * name, and it shows, without blocking, the two-name error where the country requires it. For
     * the address, empty text clears the id and address, while other text is replaced by the
     * recipient's stored full address, so typed text not taken from a result is discarded: "12
     * High" reverts to the saved address.
     */
    private void doneClicked() {
        if (mNameEdit.isFocused()) {
            boolean nameHasChanged = true;
            String currentName = null;

            if (mNameEdit.getText() == null) {
                if (mRecipient.getName() == null) {
                    nameHasChanged = false;
                }
            } else {
                currentName = mNameEdit.getText().toString();

                if (mRecipient.getName() != null && !mRecipient.getName().equalsIgnoreCase(currentName)) {
                    nameHasChanged = false;
                }
            }

            if (nameHasChanged) {
                mRecipient.clearId();
                mRecipient.setName(currentName);
            }

            if (currentName != null) {
                ShippingCountry shippingCountry = DataManager.getInstance().getShippingCountryForId(mRecipient.getmShippingCountryId().intValue());

                if (shippingCountry.shouldShowTwoNamesPopup() && !Utils.isValidTwoWordsName(currentName)) {
                    OkDialog.show(getString(R.string.recipient_activity_recipient), getString(R.string.recipient_activity_name_error_message), getSupportFragmentManager());

                    viewModel.trackErrorMessageThrown(getString(R.string.recipient_activity_recipient), getString(R.string.recipient_activity_name_error_message));
                }
            }
        } else if (mAddressEdit.isFocused()) {
            if (mAddressEdit.getText().toString().length() == 0) {
                mRecipient.clearId();
                mRecipient.clearAddress();
            } else {
                mAddressEdit.setText(mRecipient.getFullAddress());
            }
        }

        saveBtn.setIsEnabled(isRecipientValid());
        clearAllFocus();
    }

    /**
     * Empties the name and mRecipient's name and id, refocuses the field and shows the unfiltered
     * suggestions.
     */
    public void clearClicked(View view) {
        mNameEdit.setText(null);
        mRecipient.clearId();
        mRecipient.setName(null);
        mNameEdit.requestFocus();
        filter(false);
        saveBtn.setIsEnabled(isRecipientValid());
    }

    /**
     * Deleting into a refinement drops it: with "High Street" (11 characters) as parent text,
     * shortening the field to 10 clears the parent id and text. Below MIN_CHAR_COUNT the timer is
     * cancelled and results cleared. Otherwise a 200 ms timer starts only if none is pending, so
     * keystrokes inside that window do not push it back and the lookup uses whatever text is there
     * when it fires.
     */
    private void filterAddress() {
        if (!Utils.isEmpty(mParentResultText) && mParentResultText.length() > mAddressEdit.length()) {
            mParentResultText = null;
            mParentResultId = null;
        }

        if (mAddressEdit.length() < MIN_CHAR_COUNT) {
            if (mTimer != null) {
                mTimer.cancel();
                mTimer = null;
            }

            mAddressRecipients.clear();
            mAddressAdapter.notifyDataSetChanged();
        } else if (mTimer == null) {
            mTimer = new Timer();
            // The task runs on the Timer's own thread, not the UI thread.
            mTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    startAddressSearch();
                }
            }, 200);
        }
    }

    /**
     * Runs a lookup now and cancels any scheduled one. A short field clears the results, notifying
     * the adapter through runOnUiThread because this can run on the timer thread. Otherwise the
     * recipient's shipping country is set on PostcodeAnywhereClient's static field before find is
     * called with the refinement parent. A response replaces the results only if the field still
     * has enough characters by then; an error or null response keeps the previous list.
     */
    private void startAddressSearch() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }

        if (mAddressEdit.length() < MIN_CHAR_COUNT) {
            mAddressRecipients.clear();
            runOnUiThread(new Runnable() {
                public void run() {
                    mAddressAdapter.notifyDataSetChanged();
                }
            });
        } else {
            PostcodeAnywhereClient.shippingCountryToCall = DataManager.getInstance().getShippingCountryForId(mRecipient.getmShippingCountryId());
            String searchTerm = mAddressEdit.getText().toString();

            PostcodeAnywhereClient.getInstance().find(searchTerm, mParentResultId, new Response() {
                public void onResponse(Exception error, Object obj) {
                    if (error != null || obj == null) {
                        return;
                    }

                    mAddressRecipients.clear();

                    if (mAddressEdit.length() >= MIN_CHAR_COUNT) {
                        mAddressRecipients.addAll((List<PostcodeAnywhereClient.Result>)obj);
                    }

                    mAddressAdapter.notifyDataSetChanged();
                }

            });
        }
    }

    /**
     * Empties the address and mRecipient's id and address, refocuses the field and clears the
     * results through filterAddress.
     */
    private void clearAddressClicked(View view) {
        mAddressEdit.setText(null);
        mRecipient.clearId();
        mRecipient.clearAddress();
        mAddressEdit.requestFocus();
        filterAddress();
        saveBtn.setIsEnabled(isRecipientValid());
    }

    /**
     * Shows recipient names; the first row is styled as the address-book row when its text matches
     * that resource ignoring case. Because rows are recycled, both branches set colour, height and
     * background. Heights scale with screen density: at density 2.0 the special row is 68 px and
     * the others 96 px.
     */
    private class RecipientAdapter extends ArrayAdapter<Recipient> {

        public RecipientAdapter(Context context, List<Recipient> recipients) {
            super(context, R.layout.cell_address, recipients);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(LAYOUT_INFLATER_SERVICE);
                convertView = inflater.inflate(R.layout.cell_address, parent, false);
            }

            Recipient recipient = getItem(position);

            TextView textView = convertView.findViewById(R.id.cell_address_address);
            textView.setText(recipient.getName());

            RelativeLayout mainLayout = convertView.findViewById(R.id.root_layout);

            if (position == 0 && textView.getText().toString()
                    .equalsIgnoreCase(getResources()
                            .getString(R.string.recipient_activity_import_from_address_book))) {
                textView.setTextColor(ContextCompat.getColor(context, R.color.pine4));

                ViewGroup.LayoutParams layoutParams = mainLayout.getLayoutParams();

                if (layoutParams == null) {
                    layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (34 * Resources.getSystem().getDisplayMetrics().density));
                } else {
                    layoutParams.height = (int) (34 * Resources.getSystem().getDisplayMetrics().density);
                }

                mainLayout.setLayoutParams(layoutParams);

                convertView.setBackgroundColor(ContextCompat.getColor(RecipientActivity.this, R.color.grey_light));
            } else {
                textView.setTextColor(ContextCompat.getColor(context, R.color.black_text));

                ViewGroup.LayoutParams layoutParams = mainLayout.getLayoutParams();

                if (layoutParams == null) {
                    layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (48 * Resources.getSystem().getDisplayMetrics().density));
                } else {
                    layoutParams.height = (int) (48 * Resources.getSystem().getDisplayMetrics().density);
                }

                mainLayout.setLayoutParams(layoutParams);

                convertView.setBackgroundColor(ContextCompat.getColor(RecipientActivity.this, R.color.white));
            }

            return (convertView);
        }

    }

    /**
     * Wraps the shared result list instead of handing it to ArrayAdapter, and overrides count and
     * item lookup to add a fixed row at position 0. With 3 results the count is 4 and position 2
     * returns the second result; position 0 returns null.
     */
    private class AddressAdapter extends ArrayAdapter<PostcodeAnywhereClient.Result> {

        private List<PostcodeAnywhereClient.Result> mRecipients;

        public AddressAdapter(Context context, List<PostcodeAnywhereClient.Result> recipients) {
            super(context, R.layout.cell_address);

            mRecipients = recipients;
        }

        public int getCount() {
            return (mRecipients.size() + 1);
        }

        public PostcodeAnywhereClient.Result getItem(int index) {
            return (index > 0 ? mRecipients.get(index - 1) : null);
        }

        /**
         * Row 0 invites manual entry, with one text when there are no results and another when
         * there are. A result row shows text and description, plus " >" when it is not
         * retrievable, meaning a tap narrows the search. The drawable is reset before a flag is
         * added, since rows are recycled.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            String text;
            // Result rows replace this default with their own country code.
            String countryCode = BWPreferences.getShippingCountryCode();

            if (position > 0) {
                PostcodeAnywhereClient.Result result = getItem(position);
                ShippingCountry country = DataManager.getInstance().getShippingCountryForCountryCode(result.mCountryCode);

                if (Utils.canDeviceShowEmojis) {
                    text = result.mIsRetrievable ? country.getEmoji() + " " + result.mText + " " + result.mDescription : country.getEmoji() + " " + result.mText + " " + result.mDescription + " >";
                } else {
                    text = result.mIsRetrievable ? " " + result.mText + " " + result.mDescription : " " + result.mText + " " + result.mDescription + " >";
                }
                countryCode = result.mCountryCode;
            } else if (mRecipients.size() == 0) {
                text = getResources().getString(R.string.address_tap_complete_address);
            } else {
                text = getResources().getString(R.string.address_cannot_find_address);
            }

            if (convertView == null) {
                LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(LAYOUT_INFLATER_SERVICE);
                convertView = inflater.inflate(R.layout.cell_address, parent, false);
            }

            convertView.setBackgroundColor(position > 0 ? getResources().getColor(R.color.white) : getResources().getColor(R.color.grey_light));

            TextView textView = convertView.findViewById(R.id.cell_address_address);
            textView.setText(text);
            textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);

            if (!Utils.canDeviceShowEmojis && position > 0) {
                textView.setCompoundDrawablesWithIntrinsicBounds(findDrawableByName(countryCode), 0, 0, 0);
            }

            return (convertView);
        }

        /**
         * Same lookup as the activity's findDrawableByName: lower-cased name, 0 when there is no
         * drawable.
         */
        private int findDrawableByName(String name) {
            name = name.toLowerCase();

            return getResources().getIdentifier(name, "drawable", getPackageName());
        }

    }

}

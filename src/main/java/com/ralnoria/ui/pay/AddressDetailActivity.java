/*
 * Lets the user create, view or edit a shipping address (a Recipient) and hands the final
 * Recipient back to the caller as the RESULT_OK extra under EXTRA_RECIPIENT. onCreate reads the
 * intent extras. When an order id is given, it waits for a single order emission from the view
 * model before building the form; otherwise it builds the form at once. setupUI picks the starting
 * recipient and inflates the fixed fields. It then makes sure the recipient's ShippingCountry is
 * known, fetching the country list from the API if it is not cached, before
 * proceedWithOnCreateLogic adds the country-dependent fields and fills them in. complete validates
 * the form and then takes one of three routes: return a new Recipient directly, replace a saved
 * address by deleting and re-creating it, or go through updateOrder to change an order or pending
 * order. Fields set during setup, such as mShippingCountry, countryZIPCode and the optional
 * EditTexts, are read later by complete and updateOrder.
 */
package com.ralnoria.ui.pay;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.ViewModelProvider;

import com.ralnoria.R;
import com.ralnoria.api.APIClient;
import com.ralnoria.api.Response;
import com.ralnoria.common.BWGoogleAnalytics;
import com.ralnoria.common.BWPreferences;
import com.ralnoria.common.OkDialog;
import com.ralnoria.common.User;
import com.ralnoria.common.Utils;
import com.ralnoria.common.iams.notificationmodal.model.NotificationModalEnabled;
import com.ralnoria.model.BasketOrder;
import com.ralnoria.model.DataManager;
import com.ralnoria.model.Delivery;
import com.ralnoria.model.Order;
import com.ralnoria.model.Recipient;
import com.ralnoria.model.ShippingCountry;
import com.ralnoria.model.ShippingOption;
import com.ralnoria.models.DomainRecipient;
import com.ralnoria.presentation.utils.ActivityUtilsKt;
import com.ralnoria.presentation.utils.FragmentExtensionsKt;
import com.ralnoria.presentation.utils.ViewWindowInsetSide;
import com.ralnoria.ui.custom.BWProgressDialog;
import com.ralnoria.util.extension.ActivityExtensionsKt;
import com.bugsnag.android.Bugsnag;
import com.bugsnag.android.Event;
import com.bugsnag.android.OnErrorCallback;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.alnovo.ui.interoperability.OasysDangerButtonView;
import com.alnovo.ui.interoperability.OasysPrimaryButtonView;
import com.alnovo.ui.interoperability.OasysSecondaryButtonView;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import kotlin.Unit;

/**
 * Activity used for create, view, edit on an address
 */

@NotificationModalEnabled
public class AddressDetailActivity extends Hilt_AddressDetailActivity {

    /**
     * Intent key for the pending order id; onCreate reads it with getIntExtra and treats the
     * default -1 as absent.
     */
    private static final String EXTRA_PENDING_ORDER_ID = "EXTRA_PENDING_ORDER_ID";
    /**
     * Intent key for the order id, read back as a Serializable Number; when present, onCreate
     * loads that order before building the form.
     */
    private static final String EXTRA_ORDER_ID = "EXTRA_ORDER_ID";
    /**
     * Public because the same key carries the input recipient (Recipient or DomainRecipient) and
     * the Recipient returned by finishOk.
     */
    public static final String EXTRA_RECIPIENT = "recipient";
    /**
     * Set to true only after the user accepts the "no street number" dialog, so the next pass
     * through complete skips that check; refresh resets it to false.
     */
    private boolean addressConfirmed = false;
    private AddressDetailViewModel viewModel;
    private String countryZIPCode;
    /**
     * Looked up from the recipient's shipping country id. While it is null, the required-field
     * checks pass trivially and complete returns before building a Recipient.
     */
    private ShippingCountry mShippingCountry;
    /**
     * Container views whose input_layout child carries the hint; refresh rewrites these hints
     * according to the country rules.
     */
    private View mRecipientView, mCompanyView, mLine1View, mLine2View, mCityView, mPostcodeView, mPhoneNumberView;
    /**
     * Inflated only when the recipient's shipping country id is 5; for every other country they
     * stay null.
     */
    View mBuildingView, mDoorCodeView, mFloorNumberView, mDoorNumberView;
    /**
     * mPhoneNumberEdit stays null unless the phone field is shown, and the building, door and
     * floor edits stay null unless the country id is 5; complete checks both cases before reading
     * them.
     */
    private EditText mRecipientEdit, mCompanyEdit, mLine1Edit, mLine2Edit, mCityEdit, mPostcodeEdit, mBuildingEdit, mPhoneNumberEdit, mDoorCodeEdit, mFloorNumberEdit, mDoorNumberEdit;
    /**
     * Copied from the starting recipient at the end of proceedWithOnCreateLogic and passed
     * unchanged into each Recipient that complete builds.
     */
    private String mPostcodeAnywhereId;
    /**
     * Recipient the screen opened with; its id is the target of deleteAddress in both the delete
     * and the replace flows.
     */
    private Recipient mOrgRecipient;
    /**
     * Set from the view model's order when an order id extra was given; null otherwise, which
     * selects the standalone-address and pending-order paths.
     */
    private Order mOrder;
    /**
     * Null when the screen is not editing a pending basket order; isEditingPendingOrder tests
     * exactly this.
     */
    private Integer pendingOrderId;
    /**
     * Multi-delivery warning dialog, kept in a field so either custom button can dismiss it; both
     * buttons reset it to null.
     */
    private AlertDialog mUpdateAlert;

    /**
     * Adds the order id only when non-null, so onCreate reads a null position and builds the form
     * without loading an order.
     */
    public static Intent createIntent(Context context, Recipient recipient,
                                      Number orderIdOrNull) {
        Intent intent = new Intent(context, AddressDetailActivity.class);
        intent.putExtra(EXTRA_RECIPIENT, recipient);
        if (orderIdOrNull != null) {
            intent.putExtra(EXTRA_ORDER_ID, orderIdOrNull);
        }
        return intent;
    }

    /**
     * Same as the Recipient variant; getRecipientExtra later converts the DomainRecipient through
     * the view model.
     */
    public static Intent createIntent(Context context, DomainRecipient recipient,
                                      Number orderIdOrNull) {
        Intent intent = new Intent(context, AddressDetailActivity.class);
        intent.putExtra(EXTRA_RECIPIENT, recipient);
        if (orderIdOrNull != null) {
            intent.putExtra(EXTRA_ORDER_ID, orderIdOrNull);
        }
        return intent;
    }

    /**
     * Carries no recipient extra, so setupUI falls back to the view model's recipient for this
     * pending order id.
     */
    public static Intent editPendingOrder(Context context, Integer pendingOrderId) {
        Intent intent = new Intent(context, AddressDetailActivity.class);
        intent.putExtra(EXTRA_PENDING_ORDER_ID, pendingOrderId);
        return intent;
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        viewModel = new ViewModelProvider(this).get(AddressDetailViewModel.class);

        Intent intent = getIntent();
        // Read as a Serializable Number because createIntent stores it through the Number
        // (Serializable) overload of putExtra.
        Number position = (Number) intent.getSerializableExtra(EXTRA_ORDER_ID);
        // -1 is the "absent" sentinel, so it is mapped to null; a stored id of -1 would therefore
        // be treated as no pending order.
        pendingOrderId = intent.getIntExtra(EXTRA_PENDING_ORDER_ID, -1);
        if (pendingOrderId == -1) {
            pendingOrderId = null;
        }

        // With an order id, the form is built only after the order arrives, because setupUI needs
        // mOrder to pick the recipient and the button layout.
        if (position != null) {
            viewModel.loadOrder(position.intValue());

            // observeOnce handles a single emission. A null order sends the user back to the main
            // activity without ever building the form.
            ActivityUtilsKt.observeOnce(viewModel.getOrder(), this, (Order mOrder) -> {
                AddressDetailActivity.this.mOrder = mOrder;
                
                if (mOrder == null) {
                    Utils.restoreMainActivity(this);
                    return;
                }

                setupUI();
            });
        } else {
            setupUI();
        }

        // Applied in both branches, so top and bottom insets are set even while the order is still
        // loading.
        FragmentExtensionsKt.applyWindowInsets(AddressDetailActivity.this, ViewWindowInsetSide.TOP, ViewWindowInsetSide.BOTTOM);
    }

    private void setupUI() {
        // The recipient extra takes precedence; only when it is absent does the view model derive
        // the recipient from mOrder or pendingOrderId.
        if ((mOrgRecipient = getRecipientExtra()) == null) {
            mOrgRecipient = viewModel.getOrderRecipient(mOrder, pendingOrderId);
        }

        // The layout must be set before the findViewById calls below; data_layout is the container
        // into which every field is added in order.
        this.setContentView(R.layout.activity_address_detail);

        LinearLayout mLinearLayout = findViewById(R.id.data_layout);
        LayoutInflater mInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);

        // Country id 5 gets a different recipient hint here, but refresh (run at the end of
        // proceedWithOnCreateLogic) sets this hint to address_details_recipient in every case.
        mRecipientView = mInflater.inflate(R.layout.text_edit, mLinearLayout, false);
        if (mOrgRecipient != null && mOrgRecipient.getmShippingCountryId() == 5) {
            TextInputLayout mOfficeTextInputLayout = mRecipientView.findViewById(R.id.input_layout);
            mOfficeTextInputLayout.setHint(getString(R.string.address_details_recipient_name));
        } else {
            TextInputLayout mOfficeTextInputLayout = mRecipientView.findViewById(R.id.input_layout);
            mOfficeTextInputLayout.setHint(getString(R.string.address_details_recipient));
        }
        mLinearLayout.addView(mRecipientView);
        mRecipientEdit = mRecipientView.findViewById(R.id.edit_text);

        // Each field is inflated from the same text_edit layout and added immediately, so the
        // order of these blocks is the on-screen order of the form.
        mCompanyView = mInflater.inflate(R.layout.text_edit, mLinearLayout, false);
        TextInputLayout mOfficeTextInputLayout = mCompanyView.findViewById(R.id.input_layout);
        mOfficeTextInputLayout.setHint(getString(R.string.address_details_company_optional));
        mLinearLayout.addView(mCompanyView);
        mCompanyEdit = mCompanyView.findViewById(R.id.edit_text);

        mLine1View = mInflater.inflate(R.layout.text_edit, mLinearLayout, false);
        mOfficeTextInputLayout = mLine1View.findViewById(R.id.input_layout);
        mOfficeTextInputLayout.setHint(getString(R.string.address_details_line_1));
        mLinearLayout.addView(mLine1View);
        mLine1Edit = mLine1View.findViewById(R.id.edit_text);

        mLine2View = mInflater.inflate(R.layout.text_edit, mLinearLayout, false);
        mOfficeTextInputLayout = mLine2View.findViewById(R.id.input_layout);
        mOfficeTextInputLayout.setHint(getString(R.string.address_details_line_2_optional));
        mLinearLayout.addView(mLine2View);
        mLine2Edit = mLine2View.findViewById(R.id.edit_text);

        mCityView = mInflater.inflate(R.layout.text_edit, mLinearLayout, false);
        mOfficeTextInputLayout = mCityView.findViewById(R.id.input_layout);
        mOfficeTextInputLayout.setHint(getString(R.string.address_details_city));
        mLinearLayout.addView(mCityView);
        mCityEdit = mCityView.findViewById(R.id.edit_text);

        mPostcodeView = mInflater.inflate(R.layout.text_edit, mLinearLayout, false);
        mOfficeTextInputLayout = mPostcodeView.findViewById(R.id.input_layout);
        mOfficeTextInputLayout.setHint(getString(R.string.address_details_postcode));
        mLinearLayout.addView(mPostcodeView);
        mPostcodeEdit = mPostcodeView.findViewById(R.id.edit_text);

        // UI updates
        OasysPrimaryButtonView saveAddressBtn = findViewById(R.id.save_address_bttn);
        // Both the save-address and save-new buttons call complete(false), which never deletes or
        // updates the original recipient.
        saveAddressBtn.setOnClickListener(() -> {
            saveNewClicked(null);
            return Unit.INSTANCE;
        });

        OasysSecondaryButtonView saveNewBtn = findViewById(R.id.save_new_bttn);
        saveNewBtn.setOnClickListener(() -> {
            saveNewClicked(null);
            return Unit.INSTANCE;
        });

        // Unlike save changes, update first asks for confirmation and then calls complete(true).
        OasysPrimaryButtonView updateAddressBtn = findViewById(R.id.update_address_bttn);
        updateAddressBtn.setOnClickListener(() -> {
            updateAddressClicked(null);
            return Unit.INSTANCE;
        });

        String lastRecipient;

        // With an order, the save-address button is hidden and the name field is prefilled from
        // the order's recipient. The two button rows keep whatever visibility the layout gives
        // them.
        if (mOrder != null) {
            saveAddressBtn.setVisibility(View.INVISIBLE);
            lastRecipient = mOrder.getRecipient().getName();
            if (this.mOrgRecipient == null) {
                this.mOrgRecipient = mOrder.getRecipient();
            }

        } else {

            lastRecipient = (this.mOrgRecipient != null) ? this.mOrgRecipient.getName() : null;

            BasketOrder pendingOrder = viewModel.getPendingBasketOrder(pendingOrderId);

            // A recipient counts as already saved only when it has a server id.
            boolean orgRecipientPresent = this.mOrgRecipient != null && this.mOrgRecipient.getId() != null;
            // Also true when no guest user exists, so a signed-out session without a guest still
            // counts as logged in here.
            boolean userLoggedIn = viewModel.isUserLoggedIn() || !viewModel.hasGuestUser();
            
            if (orgRecipientPresent && userLoggedIn) {
                // A pending order with a delivery date shows the save-new/update row; otherwise a
                // saved recipient shows the delete/update row. Either way, the plain save button
                // is hidden.
                if ((mOrder != null) || (pendingOrder != null && pendingOrder.getDeliveryDate() != null)) {
                    findViewById(R.id.save_new_update_layout).setVisibility(View.VISIBLE);
                    findViewById(R.id.delete_update_layout).setVisibility(View.INVISIBLE);
                    saveAddressBtn.setVisibility(View.INVISIBLE);
                } else {
                    findViewById(R.id.delete_update_layout).setVisibility(View.VISIBLE);
                    findViewById(R.id.save_new_update_layout).setVisibility(View.INVISIBLE);
                    saveAddressBtn.setVisibility(View.INVISIBLE);
                }
            } else {
                // New or unsaved recipients, and guest sessions, see only the plain save-address
                // button.
                findViewById(R.id.save_new_update_layout).setVisibility(View.INVISIBLE);
                findViewById(R.id.delete_update_layout).setVisibility(View.INVISIBLE);
            }
        }

        // The delete and save-changes listeners are attached whether or not their rows are
        // visible.
        OasysDangerButtonView btnDelete = findViewById(R.id.delete_btn);
        btnDelete.setOnClickListener(() -> {
            deleteBtnClicked();
            return Unit.INSTANCE;
        });

        OasysPrimaryButtonView btnSaveChanges = findViewById(R.id.save_changes_bttn);
        btnSaveChanges.setOnClickListener(() -> {
            saveChangesBtnClicked();
            return Unit.INSTANCE;
        });

        // Checked after the buttons are wired but before the country lookup, which would
        // dereference the recipient.
        if (this.mOrgRecipient == null) {
            ActivityExtensionsKt.restoreMainActivity(this, "restore_main_activity_no_recipient");
            return;
        }

        // Lookup in the DataManager cache by the recipient's shipping country id.
        mShippingCountry = DataManager.getInstance().getShippingCountryForId(mOrgRecipient.getmShippingCountryId());

        // Cache miss: show progress, fetch the country list, then look the id up again. The
        // callback ignores e and always proceeds, so mShippingCountry can still be null; the steps
        // after this tolerate that.
        if (mShippingCountry == null) {
            final String lastRecipient1 = lastRecipient;
            final Recipient mRecipient = mOrgRecipient;
            BWProgressDialog.show(this);
            APIClient.getInstance().getShippingCountries(new Response() {
                @Override
                public void onResponse(Exception e, Object responseObj) {
                    BWProgressDialog.hide();
                    mShippingCountry = DataManager.getInstance().getShippingCountryForId(mRecipient.getmShippingCountryId());
                    proceedWithOnCreateLogic(mRecipient, mInflater, mLinearLayout, lastRecipient1);
                }
            });
        } else {
            proceedWithOnCreateLogic(mOrgRecipient, mInflater, mLinearLayout, lastRecipient);
        }
    }

    /**
     * Returns null when there is no extra, because instanceof is false for null and casting null
     * to Recipient yields null.
     */
    private Recipient getRecipientExtra() {
        Serializable extraRecipient = getIntent().getSerializableExtra(EXTRA_RECIPIENT);

        if (extraRecipient instanceof DomainRecipient) {
            return viewModel.convertRecipientToLegacy((DomainRecipient) extraRecipient);
        } else {
            return (Recipient) extraRecipient;
        }
    }

    /**
     * Adds the fields that depend on country and shipping option, prefills every field from the
     * recipient and sets the required or optional hints. It runs only after mShippingCountry has
     * been resolved or the fetch has failed.
     */
    private void proceedWithOnCreateLogic(final Recipient recipient,
                                          final LayoutInflater inflater,
                                          final LinearLayout linearLayout,
                                          final String lastRecipient) {
        // The shipping option comes from the pending basket order or from mOrder; the phone
        // field's visibility and requiredness depend on it.
        final ShippingOption shippingOption = Utils.getCurrentShippingOption(viewModel.getPendingBasketOrder(pendingOrderId), mOrder);
        if (mShippingCountry != null && Utils.shouldShowPhoneNumber(mShippingCountry, shippingOption)) {
            mPhoneNumberView = inflater.inflate(R.layout.text_edit_left_icon, linearLayout, false);
            if (Utils.isPhoneNumberRequired(mShippingCountry, shippingOption)) {
                TextInputLayout mOfficeTextInputLayout = mPhoneNumberView.findViewById(R.id.input_layout);
                mOfficeTextInputLayout.setHint(getString(R.string.address_details_phone_number));
            } else {
                TextInputLayout mOfficeTextInputLayout = mPhoneNumberView.findViewById(R.id.input_layout);
                mOfficeTextInputLayout.setHint(getString(R.string.address_details_phone_number_optional));
            }
            linearLayout.addView(mPhoneNumberView);
            // When the phone field exists it becomes the last field, so the postcode's keyboard
            // action moves to it and the phone field's action is Done.
            mPostcodeEdit.setImeOptions(EditorInfo.IME_ACTION_NEXT);
            mPhoneNumberEdit = mPhoneNumberView.findViewById(R.id.edit_text);
            mPhoneNumberEdit.setInputType(InputType.TYPE_CLASS_PHONE);
            mPhoneNumberEdit.setImeOptions(EditorInfo.IME_ACTION_DONE);
            // Done clears focus and hides the keyboard; returning true consumes the action.
            mPhoneNumberEdit.setOnEditorActionListener((v, actionId, event) -> {
                mPhoneNumberEdit.clearFocus();
                hideKeyboard(mPhoneNumberEdit);
                return true;
            });

            final TextView countryPhoneCode = mPhoneNumberView.findViewById(R.id.edit_icon);
            // Reset to empty so a country without a match shows only "+". Each CountryCodes entry
            // is split on a comma: index 0 is kept as the dialling code and index 1 is compared,
            // trimmed and case-insensitively, with the country's code. For example, "44,GB"
            // matched against "gb" gives "44".
            countryZIPCode = "";
            final String[] countryCodesAndCountriesArray = getResources().getStringArray(R.array.CountryCodes);
            for (int i = 0; i < countryCodesAndCountriesArray.length; i++) {
                String[] countryCodeAndCountry = countryCodesAndCountriesArray[i].split(",");
                if (countryCodeAndCountry[1].trim().equalsIgnoreCase(mShippingCountry.getCountryCode().trim())) {
                    countryZIPCode = countryCodeAndCountry[0];
                    break;
                }
            }
            // Shows the country's emoji before the code when the device can render emoji;
            // otherwise it shows a drawable named after the lower-cased country code.
            if (Utils.canDeviceShowEmojis) {
                countryPhoneCode.setText(mShippingCountry.getEmoji() + " +" + countryZIPCode);
                countryPhoneCode.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            } else {
                countryPhoneCode.setText(String.format(" +%s", countryZIPCode));
                countryPhoneCode.setCompoundDrawablesWithIntrinsicBounds(findDrawableByName(mShippingCountry.getCountryCode()), 0, 0, 0);
            }

            // The prefix width is known only after layout. The listener removes itself so the
            // padding is applied once, shifting the input by width + 10 px so typed text does not
            // sit under the prefix.
            countryPhoneCode.getViewTreeObserver().addOnGlobalLayoutListener(
                    new ViewTreeObserver.OnGlobalLayoutListener() {

                        @Override
                        public void onGlobalLayout() {
                            int width = countryPhoneCode.getWidth();
                            countryPhoneCode.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            mPhoneNumberView.findViewById(R.id.input_layout).setPadding(width + 10, 0, 0, 0);
                        }
                    });

        } else {
            // Without a phone field the postcode is the last field, so its Done action clears
            // focus and hides the keyboard.
            mPostcodeEdit.setImeOptions(EditorInfo.IME_ACTION_DONE);
            mPostcodeEdit.setOnEditorActionListener((v, actionId, event) -> {
                mPostcodeEdit.clearFocus();
                hideKeyboard(mPostcodeView);
                return true;
            });
        }

        // Country id 5 gets four extra optional fields, each prefilled only when the recipient
        // holds a non-empty value.
        if (recipient.getmShippingCountryId() == 5) {
            mBuildingView = inflater.inflate(R.layout.text_edit, linearLayout, false);
            TextInputLayout mOfficeTextInputLayout = mBuildingView.findViewById(R.id.input_layout);
            mOfficeTextInputLayout.setHint(getString(R.string.address_details_building_optional));
            linearLayout.addView(mBuildingView);
            mBuildingEdit = mBuildingView.findViewById(R.id.edit_text);
            if (recipient.getmBuidling() != null && recipient.getmBuidling().length() > 0)
                mBuildingEdit.setText(recipient.getmBuidling());

            mDoorCodeView = inflater.inflate(R.layout.text_edit, linearLayout, false);
            mOfficeTextInputLayout = mDoorCodeView.findViewById(R.id.input_layout);
            mOfficeTextInputLayout.setHint(getString(R.string.address_details_door_code_optional));
            linearLayout.addView(mDoorCodeView);
            mDoorCodeEdit = mDoorCodeView.findViewById(R.id.edit_text);
            if (recipient.getmDoorCode() != null && recipient.getmDoorCode().length() > 0)
                mDoorCodeEdit.setText(recipient.getmDoorCode());

            mFloorNumberView = inflater.inflate(R.layout.text_edit, linearLayout, false);
            mOfficeTextInputLayout = mFloorNumberView.findViewById(R.id.input_layout);
            mOfficeTextInputLayout.setHint(getString(R.string.address_details_floor_number_optional));
            linearLayout.addView(mFloorNumberView);
            mFloorNumberEdit = mFloorNumberView.findViewById(R.id.edit_text);
            if (recipient.getmFloorNumber() != null && recipient.getmFloorNumber().length() > 0)
                mFloorNumberEdit.setText(recipient.getmFloorNumber());

            mDoorNumberView = inflater.inflate(R.layout.text_edit, linearLayout, false);
            mOfficeTextInputLayout = mDoorNumberView.findViewById(R.id.input_layout);
            mOfficeTextInputLayout.setHint(getString(R.string.address_details_door_number_optional));
            linearLayout.addView(mDoorNumberView);
            mDoorNumberEdit = mDoorNumberView.findViewById(R.id.edit_text);
            if (recipient.getmDoorNumber() != null && recipient.getmDoorNumber().length() > 0)
                mDoorNumberEdit.setText(recipient.getmDoorNumber());
        }

        // The name comes from lastRecipient rather than recipient.getName(); with an order, that
        // is the order recipient's name.
        if (lastRecipient != null) {
            mRecipientEdit.setText(lastRecipient);
        }
        if (recipient.getCompany() != null) {
            mCompanyEdit.setText(recipient.getCompany());
        }
        if (recipient.getAddress1() != null) {
            mLine1Edit.setText(recipient.getAddress1());
        }
        if (recipient.getAddress2() != null) {
            mLine2Edit.setText(recipient.getAddress2());
        }
        if (recipient.getCity() != null) {
            mCityEdit.setText(recipient.getCity());
        }
        if (recipient.getPostcode() != null) {
            mPostcodeEdit.setText(recipient.getPostcode());
        }
        // A stored number longer than 3 characters that starts with "+" has as many leading
        // characters removed as "+" plus countryZIPCode is long, so "+441234567" with
        // countryZIPCode "44" becomes "1234567". The characters themselves are not compared.
        if (mPhoneNumberEdit != null && recipient.getmPhoneNumber() != null) {
            if (recipient.getmPhoneNumber().length() > 3 && recipient.getmPhoneNumber().substring(0, 1).equals("+")) {
                String currentCountryCode = "+" + countryZIPCode;
                String phoneNumberWithoutCountryCode = recipient.getmPhoneNumber().substring(currentCountryCode.length(), recipient.getmPhoneNumber().length());
                mPhoneNumberEdit.setText(phoneNumberWithoutCountryCode);
            } else {
                mPhoneNumberEdit.setText(recipient.getmPhoneNumber());
            }
        }
        // Runs after the country is resolved, so the hints reflect its required fields; it also
        // clears addressConfirmed.
        refresh();

        mPostcodeAnywhereId = recipient.getPostcodeAnywhereId();
    }

    private void hideKeyboard(View view) {
        //Hide the virtual keyboard
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // Uses the window token of the given view; flag 0 requests no special hide behaviour.
        inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Goes straight to complete(true) with no confirmation dialog, unlike updateAddressClicked.
     */
    private void saveChangesBtnClicked() {
        complete(true);
    }

    private void deleteBtnClicked() {
        // The confirmation shows the original recipient's name. On confirm, deleteAddress is
        // called with its id, and success requires both no exception and a non-null response.
        androidx.appcompat.app.AlertDialog.Builder alertBuilder = new androidx.appcompat.app.AlertDialog.Builder(this).setTitle(getString(R.string.address_details_alert_title_sure))
                .setMessage(String.format(getString(R.string.address_details_alert_message_delete_sure), mOrgRecipient.getName()))
                .setPositiveButton(getString(R.string.address_details_confirm), new DialogInterface.OnClickListener() {

                    @Override public void onClick(DialogInterface dialog, int which) {
                        BWProgressDialog.show(AddressDetailActivity.this);
                        APIClient.getInstance().deleteAddress(mOrgRecipient.getId(), new Response() {
                            @Override
                            public void onResponse(Exception e, Object responseObj) {
                                BWProgressDialog.hide();
                                if (e == null && responseObj != null) {
                                    // Returns the deleted recipient as the result, so the caller
                                    // receives the address that was removed.
                                    finishOk(mOrgRecipient);
                                } else {
                                    OkDialog.show(e, getSupportFragmentManager());
                                }
                            }
                        });
                    }
                })
                .setNegativeButton(getString(R.string.address_details_cancel), null);
        Utils.createDialog(alertBuilder).show();
    }

    /**
     * The View parameter is unused; the listeners pass null.
     */
    public void saveNewClicked(View view) {
        complete(false);
    }

    public void updateAddressClicked(View view) {
        AlertDialog.Builder alertBuilder = new AlertDialog.Builder(this).setTitle(getString(R.string.address_details_alert_title_sure))
                .setMessage(getString(R.string.address_details_alert_message_sure))
                .setPositiveButton(getString(R.string.address_details_confirm), new DialogInterface.OnClickListener() {

                    @Override public void onClick(DialogInterface dialog, int which) {
                        complete(true);
                    }
                })
                .setNegativeButton(getString(R.string.address_details_cancel), null);
        Utils.createDialog(alertBuilder).show();
    }

    /**
     * Commits the edited recipient to the current order. Guest sessions update only the pending
     * purchase order. Otherwise, updateRecipient true overwrites the order's existing recipient on
     * the server, and false creates a new recipient and attaches it to the order or pending order.
     */
    private void updateOrder(final Recipient recipient, final boolean updateRecipient) {
        BWProgressDialog.show(AddressDetailActivity.this);

        // The recipient currently on the order or pending order; its id is the one overwritten
        // when updateRecipient is true.
        Recipient orderRecipient = viewModel.getOrderRecipient(mOrder, pendingOrderId);

        // The exact negation of the userLoggedIn test in setupUI.
        final boolean isGuestUser = !viewModel.isUserLoggedIn() && viewModel.hasGuestUser();

        // Guests skip the recipient endpoints; the entered recipient is written to the pending
        // order and returned unchanged.
        if (isGuestUser) {
            viewModel.updatePendingPurchaseOrder(pendingOrderId, recipient, e -> {
                BWProgressDialog.hide();

                if (e != null) {
                    OkDialog.show(e, getSupportFragmentManager());
                } else {
                    finishOk(recipient);
                }
                return Unit.INSTANCE;
            });
            return;
        }

        if (updateRecipient) {
            APIClient.getInstance().updateRecipient(orderRecipient.getId(), recipient, (e, responseObj) -> {
                BWProgressDialog.hide();

                if (e == null && responseObj != null) {
                    Utils.showToast(AddressDetailActivity.this, getString(R.string.address_details_recipient_updated));
                    finishOk(recipient);
                } else {
                    OkDialog.show(e, getSupportFragmentManager());
                }
            });
        } else {
            // Progress is hidden inside the follow-up callbacks, since creation is followed by a
            // second call that links the new recipient.
            APIClient.getInstance().createRecipient(recipient, (e, responseObj) -> {
                if (e == null && responseObj != null) {
                    Recipient createdRecipient = (Recipient) responseObj;
                    if (mOrder != null) {
                        // Links the newly created recipient id to the order; both ids are narrowed
                        // to int for the view model.
                        viewModel.updateOrder(mOrder.getId().intValue(), createdRecipient.getId().intValue(), e1 -> {
                            BWProgressDialog.hide();

                            if (e1 != null) {
                                OkDialog.show(e1, getSupportFragmentManager());
                            } else {
                                finishOk(createdRecipient);
                            }
                            return Unit.INSTANCE;
                        });
                    } else if (isEditingPendingOrder()) {
                        // Without an order, the new recipient is written to the pending purchase
                        // order instead.
                        viewModel.updatePendingPurchaseOrder(pendingOrderId, createdRecipient, e1 -> {
                            BWProgressDialog.hide();
                            if (e1 != null) {
                                OkDialog.show(e1, getSupportFragmentManager());
                            } else {
                                finishOk(createdRecipient);
                            }
                            return Unit.INSTANCE;
                        });
                    }
                } else {
                    BWProgressDialog.hide();
                    OkDialog.show(e, getSupportFragmentManager());
                }
            });
        }
    }

    private boolean isEditingPendingOrder() {
        return pendingOrderId != null;
    }

    /**
     * getIdentifier returns 0 when no drawable has that lower-cased name, and 0 passed to
     * setCompoundDrawablesWithIntrinsicBounds means no drawable.
     */
    private int findDrawableByName(String countryCode) {
        return getResources().getIdentifier(countryCode.toLowerCase(), "drawable",
                getPackageName());
    }

    /**
     * Marks each address field as required or optional from the country's rules. With no country,
     * all four show the optional wording. It also resets the street-number confirmation.
     */
    private void refresh() {
        addressConfirmed = false;

        TextInputLayout mOfficeTextInputLayout = mRecipientView.findViewById(R.id.input_layout);
        mOfficeTextInputLayout.setHint(getString(R.string.address_details_recipient));

        mOfficeTextInputLayout = mCompanyView.findViewById(R.id.input_layout);
        mOfficeTextInputLayout.setHint(getString(R.string.address_details_company_optional));

        if (mShippingCountry != null && mShippingCountry.isLine1Required()) {
            mOfficeTextInputLayout = mLine1View.findViewById(R.id.input_layout);
            mOfficeTextInputLayout.setHint(getString(R.string.address_details_line_1));
        } else {
            mOfficeTextInputLayout = mLine1View.findViewById(R.id.input_layout);
            mOfficeTextInputLayout.setHint(getString(R.string.address_details_line_1_optional));
        }
        if (mShippingCountry != null && mShippingCountry.isLine2Required()) {
            mOfficeTextInputLayout = mLine2View.findViewById(R.id.input_layout);
            mOfficeTextInputLayout.setHint(getString(R.string.address_details_line_2));
        } else {
            mOfficeTextInputLayout = mLine2View.findViewById(R.id.input_layout);
            mOfficeTextInputLayout.setHint(getString(R.string.address_details_line_2_optional));
        }
        if (mShippingCountry != null && mShippingCountry.isCityRequired()) {
            mOfficeTextInputLayout = mCityView.findViewById(R.id.input_layout);
            mOfficeTextInputLayout.setHint(getString(R.string.address_details_city));
        } else {
            mOfficeTextInputLayout = mCityView.findViewById(R.id.input_layout);
            mOfficeTextInputLayout.setHint(getString(R.string.address_details_city_optional));
        }
        if (mShippingCountry != null && mShippingCountry.isPostcodeRequired()) {
            mOfficeTextInputLayout = mPostcodeView.findViewById(R.id.input_layout);
            mOfficeTextInputLayout.setHint(getString(R.string.address_details_postcode));
        } else {
            mOfficeTextInputLayout = mPostcodeView.findViewById(R.id.input_layout);
            mOfficeTextInputLayout.setHint(getString(R.string.address_details_postcode_optional));
        }
    }

    /**
     * Validation runs in a fixed order: empty fields, postcode, phone, two-word name, street
     * number. Each failure returns early with the form untouched. The flag decides whether the
     * original recipient is replaced or updated (true) or a new one is created or returned
     * (false).
     */
    private void complete(final boolean updateRecipient) {
        final String recipient = mRecipientEdit.getText().toString().trim();
        final String line1 = mLine1Edit.getText().toString().trim();
        final String line2 = mLine2Edit.getText().toString().trim();
        final String city = mCityEdit.getText().toString().trim();
        // The postcode is upper-cased before validation and storage.
        final String postcode = mPostcodeEdit.getText().toString().trim().toUpperCase();
        // Locals shadow the fields of the same name. The four are inflated together, so the
        // building edit being non-null implies the other three are too.
        String mBuildingEdit = "", mDoorCodeEdit = "", mFloorNumberEdit = "", mDoorNumberEdit = "";
        if (this.mBuildingEdit != null) {
            mBuildingEdit = this.mBuildingEdit.getText().toString().trim();
            mDoorCodeEdit = this.mDoorCodeEdit.getText().toString().trim();
            mFloorNumberEdit = this.mFloorNumberEdit.getText().toString().trim();
            mDoorNumberEdit = this.mDoorNumberEdit.getText().toString().trim();
        }
        String phoneNumber = "";
        if (this.mPhoneNumberEdit != null) {
            phoneNumber = this.mPhoneNumberEdit.getText().toString().trim();
        }

        //validate required text fields
        if (!validateForEmptyTextFields(recipient, line1, line2, city, postcode, phoneNumber)) {
            OkDialog.show(getString(R.string.address_details_error), getString(R.string.address_details_fill_in), getSupportFragmentManager());
            viewModel.trackErrorMessageThrown(getString(R.string.address_details_error), getString(R.string.address_details_fill_in));
            return;
        }

        //validate empty/invalid postcodes
        if (mShippingCountry != null && !Utils.validatePostcode(postcode, mShippingCountry, getSupportFragmentManager())) {
            return;
        }

        // Read once and reused for the phone check and the analytics below.
        final BasketOrder pendingOrder = viewModel.getPendingBasketOrder(pendingOrderId);

        //validate and get updated phoneNumber
        if (mShippingCountry != null && mPhoneNumberEdit != null) {
            // Returns the number to store, or null when it fails the country's rules; the returned
            // value replaces what was typed.
            phoneNumber = Utils.validatePhoneNumber(phoneNumber, mShippingCountry, countryZIPCode, Utils.getCurrentShippingOption(pendingOrder, mOrder));
            if (phoneNumber == null) {
                OkDialog.show(getString(R.string.address_details_error), getString(R.string.address_details_phone_number_required), getSupportFragmentManager());
                viewModel.trackErrorMessageThrown(getString(R.string.address_details_error), getString(R.string.address_details_phone_number_required));
                return;
            }
        }

        //validate two words name
        if (mShippingCountry != null && mShippingCountry.shouldShowTwoNamesPopup() && !Utils.isValidTwoWordsName(recipient)) {
            OkDialog.show(getString(R.string.address_details_recipient_name), getString(R.string.address_details_recipient_name_error_message), getSupportFragmentManager());
            viewModel.trackErrorMessageThrown(getString(R.string.address_details_recipient_name), getString(R.string.address_details_recipient_name_error_message));
            return;
        }

        //ask to confirm the first line if it does not contain a number
        if (mShippingCountry != null && mShippingCountry.shouldValidateStreetNumber() && !Utils.containsDigit(line1) && !addressConfirmed) {
            String message = String.format(getString(R.string.address_details_address_line_1_no_number), line1);
            AlertDialog.Builder alertBuilder = new AlertDialog.Builder(this).setTitle(getString(R.string.address_details_checkout_confirm_address)).setMessage(message)
                    .setPositiveButton(getString(R.string.address_details_checkout_confirm_address), new DialogInterface.OnClickListener() {

                        @Override public void onClick(DialogInterface dialog, int which) {
                            addressConfirmed = true;
                            complete(updateRecipient);
                        }
                    })
                    .setNegativeButton(getString(R.string.address_details_edit_address), null);
            Utils.createDialog(alertBuilder).show();
            return;
        }

        if (mShippingCountry != null && pendingOrder != null && pendingOrder.getProduct() != null) {
            //product id and carousel position, with country code + AddressChosen
            String currentCountryCode = mShippingCountry.getCountryCode();
            // The event label has the form "id<productId> p<carouselPosition>", formatted with
            // Locale.UK so the number formatting does not follow the device locale.
            BWGoogleAnalytics.trackEvent(String.format(Locale.UK, "id%s p%d", pendingOrder.getProduct().getId(), BWGoogleAnalytics.getCarouselPosition()), currentCountryCode + "AddressChosen");
            BWGoogleAnalytics.trackEvent(String.format(Locale.UK, "id%s p%d", pendingOrder.getProduct().getId(), BWGoogleAnalytics.getCarouselPosition()), "checkoutSaveAddress");
        }


        // With neither an order nor a pending order, the address is handled on its own, with no
        // order to update.
        if (mOrder == null && !isEditingPendingOrder()) {
            if (mShippingCountry == null) {
                return;
            }

            // The country id is resolved again through the country-code lookup, and the result is
            // dereferenced directly.
            final Recipient recipientDisconnected = new Recipient(recipient, mCompanyEdit.getText().toString().trim(), line1, line2, city, postcode, mPostcodeAnywhereId,
                    null, phoneNumber, DataManager.getInstance().getShippingCountryForCountryCode(mShippingCountry.getCountryCode()).getId());
            setNewAddressFields(recipientDisconnected, mBuildingEdit, mDoorCodeEdit, mFloorNumberEdit, mDoorNumberEdit);
            // Replacing a saved address deletes it first and creates the new one only after the
            // delete succeeds. Progress is hidden only on failure, since success finishes the
            // activity.
            if (updateRecipient) {
                BWProgressDialog.show(this);
                APIClient.getInstance().deleteAddress(mOrgRecipient.getId(), new Response() {
                    @Override
                    public void onResponse(Exception e, Object responseObj) {
                        if (e == null && responseObj != null) {
                            APIClient.getInstance().createRecipient(recipientDisconnected, new Response() {
                                @Override
                                public void onResponse(Exception e, Object responseObj) {
                                    if (e == null && responseObj != null && responseObj instanceof Recipient) {
                                        Recipient newCreatedRecipient = ((Recipient) responseObj);
                                        // Prefers the DataManager copy of the new recipient and
                                        // falls back to the API response when none is found.
                                        Recipient recipientAfterMerge = DataManager.getInstance().getRecipient(newCreatedRecipient.getId());
                                        if (recipientAfterMerge != null) {
                                            finishOk(recipientAfterMerge);
                                        } else {
                                            finishOk(newCreatedRecipient);
                                        }
                                    } else {
                                        BWProgressDialog.hide();
                                        OkDialog.show(e, getSupportFragmentManager());
                                    }
                                }
                            });
                        } else {
                            BWProgressDialog.hide();
                            OkDialog.show(e, getSupportFragmentManager());
                        }
                    }
                });
            } else {
                // Without updateRecipient, the address is returned without any server call,
                // leaving the caller to use it.
                finishOk(recipientDisconnected);
            }
        } else {

            if (mOrder != null) {

                // An order without deliveries is reported to Bugsnag and Crashlytics with the
                // order id and deliveries as metadata. The method then returns without saving and
                // without a message to the user.
                List<Delivery> sortedDeliveries = mOrder.getSortedDeliveriesDesc();
                if (sortedDeliveries == null || sortedDeliveries.isEmpty()) {
                    Exception exception = new Exception("no_deliveries_found");
                    Map<String, Object> data = new HashMap<>();
                    if (mOrder != null) {
                        data.put("order_id", mOrder.getId());
                        data.put("deliveries_details", mOrder.getDeliveries());
                    }
                    Bugsnag.notify(exception, event -> {
                        event.addMetadata("details", "order", data);
                        return true;
                    });

                    FirebaseCrashlytics.getInstance().log("Sorted deliveries are empty for order " + data);
                    FirebaseCrashlytics.getInstance().recordException(exception);

                    return;
                }

                // The list is sorted descending, so index 0 is taken as the latest delivery.
                final Delivery lastDelivery = sortedDeliveries.get(0);
                final ShippingOption option = lastDelivery.getShippingOption();
                // A missing shipping option is only reported, with order, delivery and user
                // details; saving continues afterwards.
                if (option == null) {
                    Map<String, Object> data = new HashMap<>();
                    data.put("order_id", mOrder.getId());
                    List<Delivery> deliveryList = mOrder.getDeliveries();
                    if (deliveryList != null && !deliveryList.isEmpty() && deliveryList.get(0) != null) {
                        data.put("delivery_id", mOrder.getDeliveries().get(0).getId());
                    } else {
                        Exception exception = new Exception("no_delivery_found");
                        FirebaseCrashlytics.getInstance().recordException(exception);
                    }
                    if (sortedDeliveries.get(0) != null) {
                        data.put("sorted_deliveries_first_object_id", sortedDeliveries.get(0).getId());
                    }
                    if (User.isLoggedIn()) {
                        data.put("user_slug", User.getInstance().getSlug());
                    }
                    Exception exception = new Exception("test_no_shipping_option");
                    Bugsnag.notify(exception, new OnErrorCallback() {
                        @Override
                        public boolean onError(Event event) {
                            event.addMetadata("details", "order", data);
                            return true;
                        }
                    });
                }
            }


            if (mShippingCountry == null) {
                return;
            }
            final Recipient mRecipient = new Recipient(recipient, mCompanyEdit.getText().toString().trim(), line1, mLine2Edit.getText().toString().trim(), city, postcode, mPostcodeAnywhereId,
                    null, phoneNumber, DataManager.getInstance().getShippingCountryForCountryCode(mShippingCountry.getCountryCode()).getId());
            setNewAddressFields(mRecipient, mBuildingEdit, mDoorCodeEdit, mFloorNumberEdit, mDoorNumberEdit);

            // When the order has more than one delivery, a non-cancelable dialog warns about the
            // change, with the message filled from the BWPreferences phone number and email. Only
            // its positive button proceeds to updateOrder.
            if (viewModel.getOrderDeliveriesSize(mOrder, pendingOrderId) > 1) {
                String messageAlertDialog = String.format(getString(R.string.address_details_change_message), BWPreferences.mPhoneNumber, BWPreferences.email);

                LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
                View contentView = inflater.inflate(R.layout.dialog_tall, null);

                AlertDialog.Builder alertBuilder = new AlertDialog.Builder(this).setTitle(getString(R.string.address_details_change)).setMessage(messageAlertDialog).setView(contentView).setCancelable(false);

                // Kept in mUpdateAlert so the custom buttons inside contentView can dismiss it,
                // since the layout's own buttons are used instead of the builder's.
                mUpdateAlert = Utils.createDialog(alertBuilder);
                mUpdateAlert.show();

                TextView customButton = contentView.findViewById(R.id.bttn_0);
                customButton.setText(getString(R.string.address_details_change_positive));
                customButton.setOnClickListener(new View.OnClickListener() {

                    @Override public void onClick(View v) {
                        mUpdateAlert.dismiss();
                        mUpdateAlert = null;
                        updateOrder(mRecipient, updateRecipient);
                    }
                });

                customButton = contentView.findViewById(R.id.bttn_1);
                customButton.setText(getString(R.string.address_details_cancel));
                customButton.setOnClickListener(new View.OnClickListener() {

                    @Override public void onClick(View v) {
                        mUpdateAlert.dismiss();
                        mUpdateAlert = null;
                    }
                });

                // Only two of the layout's three buttons are used, so the third and its border are
                // hidden.
                contentView.findViewById(R.id.bttn_2).setVisibility(View.GONE);

                View border = contentView.findViewById(R.id.border_1);
                border.setVisibility(View.GONE);
            } else {
                // A single delivery, or a pending order, goes straight to the update without a
                // warning.
                updateOrder(mRecipient, updateRecipient);
            }
        }
    }

    private boolean validateForEmptyTextFields(String recipient, String line1, String line2, String city, String postcode, String phoneNumber) {
        ShippingOption shippingOption = Utils.getCurrentShippingOption(viewModel.getPendingBasketOrder(pendingOrderId), mOrder);
        return mShippingCountry == null ||
                (
                        recipient.length() != 0 &&
                                (!mShippingCountry.isLine1Required() || line1.length() != 0) &&
                                (!mShippingCountry.isLine2Required() || line2.length() != 0) &&
                                (!mShippingCountry.isCityRequired() || city.length() != 0) &&
                                (!mShippingCountry.isPostcodeRequired() || postcode.length() != 0) &&
                                (!Utils.isPhoneNumberRequired(mShippingCountry, shippingOption) || phoneNumber.length() != 0)
                );
    }

    /**
     * Sets only the non-empty values, so an empty or absent field leaves the Recipient as the
     * constructor built it.
     */
    private void setNewAddressFields(Recipient mRecipient, String mBuildingEdit, String mDoorCodeEdit, String mFloorNumberEdit, String mDoorNumberEdit) {
        if (!Utils.isEmpty(mBuildingEdit))
            mRecipient.setmBuidling(mBuildingEdit);

        if (!Utils.isEmpty(mDoorCodeEdit))
            mRecipient.setmDoorCode(mDoorCodeEdit);

        if (!Utils.isEmpty(mFloorNumberEdit))
            mRecipient.setmFloorNumber(mFloorNumberEdit);

        if (!Utils.isEmpty(mDoorNumberEdit))
            mRecipient.setmDoorNumber(mDoorNumberEdit);
    }


    private void finishOk(Recipient recipient) {
        Intent intent = new Intent();
        // Returned under the same key that carries the input recipient.
        intent.putExtra(EXTRA_RECIPIENT, recipient);
        setResult(RESULT_OK, intent);

        finish();
    }
}

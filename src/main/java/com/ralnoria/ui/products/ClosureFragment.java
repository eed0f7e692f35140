/*
 * Shows the flag of the current shipping country, an email form that submits to a per-country
 * form, a push-notification switch and a button to change country. onCreateView wires the
 * listeners, then fetches the shipping countries behind a progress dialog. When that call returns,
 * refreshView draws the flag and chooses between the email form and the subscribed message, based
 * on whether the form was already submitted for the current country id. emailClicked checks the
 * address, submits it, and on success records the submission so the next refresh shows the
 * subscribed state.
 */
package com.ralnoria.ui.products;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.ralnoria.R;
import com.ralnoria.api.APIClient;
import com.ralnoria.api.Response;
import com.ralnoria.common.BWClosureHelper;
import com.ralnoria.common.BWPreferences;
import com.ralnoria.common.OkDialog;
import com.ralnoria.common.User;
import com.ralnoria.common.Utils;
import com.ralnoria.common.UtilsKotlinKt;
import com.ralnoria.model.ShippingCountry;
import com.ralnoria.presentation.heap.state.HeapStateManager;
import com.ralnoria.ui.MainActivity;
import com.ralnoria.ui.custom.BWProgressDialog;
import com.ralnoria.ui.menu.deliverycountry.DeliveryCountryPickerSheet;

import io.heap.autocapture.capture.HeapInstrumentation;

public class ClosureFragment extends Fragment {

    private View mEmailErrorView;
    private View mEmailGroupView;
    private EditText mEmailEdit;
    private View mEmailBttn;
    private View mSubscribedView;
    private TextView mFlagView;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Default Heap tracking parameters
        HeapStateManager.GlobalParameters.setDefaultParameters(UtilsKotlinKt.getFragmentScreenName(this));
    }

    public @Nullable
    View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_closure, container, false);

        mEmailGroupView = root.findViewById(R.id.email_group);
        mEmailErrorView = root.findViewById(R.id.email_error);

        mSubscribedView = root.findViewById(R.id.email_subscribed);
        mEmailEdit = (EditText) root.findViewById(R.id.email_edit);
        // An editor action, such as the keyboard's done key, submits the same way as the button;
        // returning false lets the default action handling run as well.
        mEmailEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                emailClicked();
                return false;
            }
        });
        mEmailBttn = root.findViewById(R.id.email_bttn);
        mEmailBttn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                emailClicked();
            }
        });

        final Switch pushSwitch = (Switch) root.findViewById(R.id.notifications_switch);
        if (User.isLoggedIn()) {
            final int prevPref = User.getInstance().getmPushPref();
            // The row is hidden only when both the OCCASIONS and the DELIVERY bits are already
            // set. If either bit is off, the switch is wired to turn both on.
            if ((prevPref & User.PUSH_PREF_OCCASIONS) != 0 && (prevPref & User.PUSH_PREF_DELIVERY) != 0) {
                root.findViewById(R.id.notifications_lyt).setVisibility(View.GONE);
            } else {
                pushSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean toggled) {
                        // Turning the switch on ORs both bits into prevPref, while turning it off
                        // sends prevPref unchanged. With only DELIVERY set, on sends
                        // DELIVERY|OCCASIONS and off sends DELIVERY. prevPref is captured once, so
                        // every toggle starts from that same value.
                        int nextPref = prevPref;
                        if (toggled) {
                            nextPref |= User.PUSH_PREF_OCCASIONS;
                            nextPref |= User.PUSH_PREF_DELIVERY;
                        }
                        APIClient.getInstance().updatePushPreference(nextPref, new Response() {
                            @Override
                            public void onResponse(Exception error, Object obj) {
                                // Errors are shown only while the fragment is still attached to an
                                // activity; a successful update changes nothing on screen.
                                if (error != null && getActivity() != null) {
                                    OkDialog.show(error, getActivity().getSupportFragmentManager());
                                }
                            }
                        });
                    }
                });
            }
        } else {
            // Signed-out users cannot leave the switch on: it is flipped back off and the account
            // screen opens. That setChecked(false) calls this listener again with toggled false,
            // which does nothing.
            pushSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean toggled) {
                    if (toggled) {
                        pushSwitch.setChecked(false);
                        startActivity(MainActivity.intentAccount(getContext()));
                    }
                }
            });
        }

        View buttonCountry = root.findViewById(R.id.country_bttn);
        buttonCountry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // After a country is picked, the host's checkClosureOnResume is called only when
                // the host is a MainActivity; any other host gets no callback.
                DeliveryCountryPickerSheet.Companion.show(getChildFragmentManager(), () -> {
                    if (getActivity() instanceof MainActivity) {
                        ((MainActivity) getActivity()).checkClosureOnResume();
                    }
                });
            }
        });

        mFlagView = (TextView) root.findViewById(R.id.flag);

        BWProgressDialog.show(getContext());
        // The dialog is hidden and the view refreshed whether or not the call failed, so on error
        // refreshView works from whatever country is already stored.
        APIClient.getInstance().getShippingCountries(new Response() {
            @Override
            public void onResponse(Exception error, Object obj) {
                BWProgressDialog.hide();
                refreshView();
            }
        });

        return root;
    }

    /**
     * Uses the emoji flag when the device can show emojis and the stored country has an emoji, and
     * clears any drawable. Otherwise it looks up the lower-cased short country code as a drawable
     * name, so code GB looks for a drawable named gb. A missing drawable gives id 0, which shows
     * no image.
     */
    private void refreshView() {
        ShippingCountry country  = BWPreferences.getShippingCountry();

        if (Utils.canDeviceShowEmojis && country != null && country.getEmoji() != null) {
            mFlagView.setText(country.getEmoji());

            mFlagView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        } else {
            String shortCountryCode = BWPreferences.getShippingCountryCode();

            // The drawable lookup is skipped while detached, because it needs the context's
            // package name.
            if (getContext() != null) {
                String drawableString = shortCountryCode.toLowerCase();
                int resId = getResources().getIdentifier(drawableString, "drawable", getContext().getPackageName());

                mFlagView.setCompoundDrawablesWithIntrinsicBounds(resId, 0, 0, 0);
            }

        }

        // The submitted state hides the form, the button and the error, and shows the subscribed
        // view. The other branch leaves the error view's visibility as it was, so a validation
        // error already shown stays visible.
        if (BWClosureHelper.getInstance().getFormSubmitted(BWPreferences.getShippingCountryId())) {
            mSubscribedView.setVisibility(View.VISIBLE);
            mEmailErrorView.setVisibility(View.INVISIBLE);
            mEmailGroupView.setVisibility(View.INVISIBLE);
            mEmailBttn.setVisibility(View.INVISIBLE);
        } else {
            mSubscribedView.setVisibility(View.INVISIBLE);
            mEmailGroupView.setVisibility(View.VISIBLE);
            mEmailBttn.setVisibility(View.VISIBLE);
        }
    }

    private void emailClicked() {
        // Returns at once while detached, because the keyboard service and the progress dialog
        // both need a context.
        if (getContext() == null) {
            return;
        }

        // Close keyboard
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard is closed and focus cleared before validation, so the error or the progress
        // dialog is not hidden behind the keyboard.
        imm.hideSoftInputFromWindow(mEmailEdit.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        mEmailEdit.clearFocus();

        // Sanity check
        final String email = mEmailEdit.getText().toString().trim();
        if (!Utils.isValidEmail(email)) {
            mEmailErrorView.setVisibility(View.VISIBLE);
            return;
        }
        mEmailErrorView.setVisibility(View.INVISIBLE);

        // Submit form!
        BWProgressDialog.show(getContext());
        // The country id is read once and captured, so the submission is recorded for the country
        // the form was sent for, even if the stored country changes before the reply arrives.
        final int countryId = BWPreferences.getShippingCountryId();
        APIClient.getInstance()
                .submitFormEntry(BWClosureHelper.getInstance().getFormSlug(countryId),
                                                           email, new Response() {
                    @Override
                    public void onResponse(Exception error, Object obj) {
                        BWProgressDialog.hide();
                        // Only a successful reply marks the form as submitted, refreshes the view
                        // and clears the field through the instrumentation call with null text. On
                        // error the dialog is still hidden and the typed address is kept.
                        if (error == null) {
                            BWClosureHelper.getInstance().setFormSubmitted(countryId);
                            refreshView();
                            HeapInstrumentation.suppress_android_widget_TextView_setText(mEmailEdit, null);
                        }
                    }
                });
    }

}

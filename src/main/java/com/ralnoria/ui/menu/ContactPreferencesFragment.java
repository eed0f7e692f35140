/*
 * Shows and edits the signed-in user's contact preferences. These are an email preference chosen
 * from radio-style cells, two push-notification switches (delivery and occasion), a survey switch,
 * and one switch per occasion content preference. Every change is written to the activity-scoped
 * view model and sent through APIClient. The two push switches are packed into one int from 0 to
 * 3. On Android 13 and later, turning a push switch on first requests POST_NOTIFICATIONS, and a
 * denial turns both switches off and shows a banner that opens the device settings. The screen is
 * first built from the cached User singleton, then rebuilt by refreshData once getUser answers.
 */
package com.ralnoria.ui.menu;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Switch;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.lifecycle.ViewModelProvider;

import com.ralnoria.R;
import com.ralnoria.api.APIClient;
import com.ralnoria.common.OkDialog;
import com.ralnoria.common.User;
import com.ralnoria.common.iams.notificationmodal.model.NotificationModalEnabled;
import com.ralnoria.model.ContentPreferences;
import com.ralnoria.presentation.common.ProductFeatureDescription;
import com.ralnoria.presentation.common.flags.Feature;
import com.ralnoria.presentation.utils.PermissionUtilsKt;
import com.ralnoria.ui.custom.BWProgressDialog;
import com.ralnoria.util.extension.ContextExtensionsKt;

import io.heap.autocapture.capture.HeapInstrumentation;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

@NotificationModalEnabled
public class ContactPreferencesFragment extends Hilt_ContactPreferencesFragment {

    /**
     * Push preference encoding: the 1 bit is delivery notifications and the 2 bit is occasion
     * reminders, so 3 means both are on and 0 means both are off.
     */
    private static final int DEL_OFF_OCC_OFF = 0;
    private static final int DEL_ON_OCC_OFF = 1;
    private static final int DEL_OFF_OCC_ON = 2;
    private static final int DEL_ON_OCC_ON = 3;
    private ContactPreferencesViewModel viewModel;

    /**
     * Kept in display order so selectEmailPref can walk every cell and mark only the one whose
     * value matches.
     */
    private List<EmailCell> emailCells = new ArrayList<EmailCell>();
    private List<OccasionCell> occasionCells = new ArrayList<OccasionCell>();

    private View surveyBg;
    private Switch surveySwitch;
    private LinearLayout occasionsLyt;
    private View bgDel;
    private Switch swDel;
    private View bgOcc;
    private Switch swOcc;
    private ActivityResultLauncher<Intent> settingsLauncher;
    private ActivityResultLauncher<String> requestPushNotificationPermissionLauncher;
    private ComposeView pushPreferencesOffBanner;
    private LinearLayout pushPreferencesToggles;
    /**
     * Push value waiting to be sent. The switch listeners set it, it is held while a permission
     * request is pending, and it is cleared once sent or on denial; null means there is nothing to
     * send.
     */
    private Number pushPrefToSend;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Scoped to the activity, so every fragment of that activity that asks for this class gets
        // the same instance, and it outlives this fragment.
        viewModel = new ViewModelProvider(requireActivity()).get(ContactPreferencesViewModel.class);
    }

    @Override
    public void onDestroy() {
        viewModel.trackContactPreferencesChanged();
        super.onDestroy();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_contact_preferences, container, false);

        // set the email preferences section
        LinearLayout lyt = (LinearLayout) view.findViewById(R.id.email_prefs_lyt);
        EmailCell cell;

        // Email preference values are 3 for all emails, 2 for the weekly newsletter, 1 for
        // personalised or seasonal, and 0 for unsubscribe. With the flag on there are three cells
        // (3, 1, 0); with it off there are four (3, 2, 1, 0).
        cell = new EmailCell(3,
                getString(R.string.contact_prefs_all_emails),
                getString(R.string.contact_prefs_all_emails_desc));
        emailCells.add(cell);
        lyt.addView(cell.mainView);

        // When this flag is on, no cell carries value 2, so a stored preference of 2 leaves no
        // cell selected.
        if (ProductFeatureDescription.INSTANCE.isEnabled(Feature.EMAIL_PREFS_DESC)) {
            cell = new EmailCell(1,
                    getString(R.string.contact_prefs_personalised),
                    getString(R.string.contact_prefs_personalised_desc));
            emailCells.add(cell);
            lyt.addView(cell.mainView);
        }
        else {
            cell = new EmailCell(2,
                    getString(R.string.contact_prefs_weekly_newsletter),
                    null);
            emailCells.add(cell);
            lyt.addView(cell.mainView);

            cell = new EmailCell(1,
                    getString(R.string.contact_prefs_seasonal_newsletter),
                    null);
            emailCells.add(cell);
            lyt.addView(cell.mainView);
        }

        cell = new EmailCell(0,
                getString(R.string.contact_prefs_unsubscribe),
                getString(R.string.contact_prefs_unsubscribe_desc));
        emailCells.add(cell);
        lyt.addView(cell.mainView);

        // Draws the cached value straight away, before refreshData reloads the user.
        selectEmailPref(User.getInstance().getEmailPref());

        final int pushPref = User.getInstance().getmPushPref();
        bgDel = view.findViewById(R.id.delivery_notifications_group);
        swDel = (Switch) view.findViewById(R.id.delivery_notification_switch);

        bgOcc = view.findViewById(R.id.occasion_reminders_group);
        swOcc = (Switch) view.findViewById(R.id.occasion_reminder_switch);

        pushPreferencesToggles = view.findViewById(R.id.push_preferences_toggles);
        pushPreferencesOffBanner = (ComposeView) view.findViewById(R.id.device_notifications_off_banner);
        ContactPreferencesExtensionsKt.setPushNotificationsOffBannerContent(pushPreferencesOffBanner, this::openSettings);

        // Runs before the listeners below are attached, so this initial state is not reported back
        // through them.
        configPushPrefs(pushPref, swDel, swOcc);

        HeapInstrumentation.instrument_android_widget_CompoundButton_setOnCheckedChangeListener(swDel, (swDel, isChecked) -> {
            HeapInstrumentation.capture_android_widget_CompoundButton_OnCheckedChangeListener_onCheckedChanged(swDel, isChecked);
            bgDel.setSelected(swDel.isChecked());
            // Computed from both switches, so toggling one keeps the other's current state in the
            // packed value.
            pushPrefToSend = getPushPref();
            // Turning a switch off sends at once. Turning one on sends here only when
            // handlePermissionRequest returns true; on Android 13 and later the send waits for the
            // permission callback instead.
            if (!isChecked || handlePermissionRequest()) {
                updatePushPreference();
            }
        });

        HeapInstrumentation.instrument_android_widget_CompoundButton_setOnCheckedChangeListener(swOcc, (swOcc, isChecked) -> {
            HeapInstrumentation.capture_android_widget_CompoundButton_OnCheckedChangeListener_onCheckedChanged(swOcc, isChecked);
            bgOcc.setSelected(swOcc.isChecked());
            pushPrefToSend = getPushPref();
            if (!isChecked || handlePermissionRequest()) {
                updatePushPreference();
            }
        });

        // setup the surveys
        surveyBg = view.findViewById(R.id.surveys_lyt);
        surveySwitch = view.findViewById(R.id.surveys_switch);
        // Surveys need no notification permission, so each toggle is sent immediately with no
        // callback.
        HeapInstrumentation.instrument_android_widget_CompoundButton_setOnCheckedChangeListener(surveySwitch, (surveySwitchView, isOn) -> {
            HeapInstrumentation.capture_android_widget_CompoundButton_OnCheckedChangeListener_onCheckedChanged(surveySwitchView, isOn);
            surveyBg.setSelected(isOn);
            viewModel.setIsSurveyEnabled(isOn);
            APIClient.getInstance().updateContentPreferences(ContentPreferences.SURVEY.getApiKey(), isOn, null);
        });

        // get the section to add the occasions for the content preferences
        occasionsLyt = (LinearLayout) view.findViewById(R.id.occasions_lyt);

        // refresh the data
        refreshData();

        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // When the user comes back from the settings screen, the banner is dropped and the
        // switches are redrawn from the view model's push value, but only if notifications are now
        // enabled. Otherwise everything is left as it was.
        settingsLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
                    if (isNotificationsPermissionEnabled()) {
                        hidePushNotificationsOffBanner();
                        configPushPrefs(viewModel.getViewState().getPushPref(), swDel, swOcc);
                    }
                }
        );
        // Sends the value held in pushPrefToSend when the permission is granted; a refusal goes
        // through the denial path instead.
        requestPushNotificationPermissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestPermission(),
                isGranted -> {
                    if (isGranted) {
                        updatePushPreference();
                    } else {
                        handlePushNotificationsPermissionDenied();
                    }
                }
        );
    }

    /**
     * Returns true only below Android 13 with notifications enabled, which lets the caller send at
     * once. On Android 13 and later it launches the request every time and returns false, and the
     * launcher callback does the sending. Below 13 with notifications disabled, it shows the
     * banner and nothing is sent.
     */
    private boolean handlePermissionRequest() {
        if (isAtLeastAndroid13()) {
            requestPushNotificationPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS);
        }
        else if (!isNotificationsPermissionEnabled()) {
            showPushNotificationsOffBanner();
        }
        else {
            hidePushNotificationsOffBanner();
            return true;
        }
        return false;
    }

    /**
     * The toggles and the banner are never visible together; each of these two methods sets one
     * visible and the other GONE.
     */
    private void showPushNotificationsOffBanner() {
        pushPreferencesToggles.setVisibility(View.GONE);
        pushPreferencesOffBanner.setVisibility(View.VISIBLE);
    }

    private void hidePushNotificationsOffBanner() {
        pushPreferencesToggles.setVisibility(View.VISIBLE);
        pushPreferencesOffBanner.setVisibility(View.GONE);
    }

    /**
     * The value is stored in the view model before the network call and cleared as soon as the
     * request starts, not when it answers. Calling this again with nothing pending does nothing.
     */
    private void updatePushPreference() {
        if (pushPrefToSend == null) return;
        viewModel.setPushPref(pushPrefToSend.intValue());
        APIClient.getInstance().updatePushPreference(pushPrefToSend, (error, result) -> {
            BWProgressDialog.hide();
            // The error is shown only while the fragment is still attached to an activity.
            if (error != null && getActivity() != null) {
                OkDialog.show(error, getActivity().getSupportFragmentManager());
            }
        });
        pushPrefToSend = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Shows the banner when notifications are off and no system prompt can help: the user has
        // already denied once, or the device is below Android 13. On Android 13 and later with no
        // earlier denial the toggles stay visible, so turning one on can trigger the request.
        if (!isNotificationsPermissionEnabled() && (viewModel.wasNotificationsPermissionDeniedOnce() || !isAtLeastAndroid13())) {
            showPushNotificationsOffBanner();
        }
    }

    public boolean isNotificationsPermissionEnabled() {
        // A null result from the setting check counts as disabled.
        return Boolean.TRUE.equals(PermissionUtilsKt.isNotificationsSettingEnabled(getContext()));
    }

    /**
     * The denial is recorded so onResume shows the banner on later visits, and the pending value
     * is dropped so a later grant cannot send it.
     */
    private void handlePushNotificationsPermissionDenied() {
        viewModel.setNotificationsPermissionDeniedOnce();
        pushPrefToSend = null;
        HeapInstrumentation.instrument_android_widget_CompoundButton_setChecked(swDel, false);
        bgDel.setSelected(false);
        HeapInstrumentation.instrument_android_widget_CompoundButton_setChecked(swOcc, false);
        bgOcc.setSelected(false);
        showPushNotificationsOffBanner();
    }

    private boolean isAtLeastAndroid13() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU;
    }

    /**
     * Returns Unit because it is passed as a Kotlin function reference to the banner content. If
     * no settings intent is available, nothing happens.
     */
    private Unit openSettings() {
        Intent intent = ContextExtensionsKt.getSettingsIntent(this);
        if (intent != null) {
            settingsLauncher.launch(intent);
        }
        return Unit.INSTANCE;
    }

    /**
     * Only changes the view: it marks the matching cell and stores the value in the view model.
     * The User and the API are updated by the cell's click handler.
     */
    private void selectEmailPref(int pref) {
        for (EmailCell cell : emailCells) {
            cell.setSelected(cell.emailPref == pref);
        }
        viewModel.setEmailPref(pref);
    }

    /**
     * One row of the email section, inflated without a parent; the caller adds it to the layout.
     */
    private class EmailCell {
        private final View mainView;
        private final TextView nameLbl;
        private final int emailPref;

        public EmailCell(int emailPref, String name, String description) {
            this.emailPref = emailPref;
            final LayoutInflater inflater = (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            mainView = inflater.inflate(R.layout.cell_email_preference, null, false);

            nameLbl = ((TextView)mainView.findViewById(R.id.cell_pref_name));
            HeapInstrumentation.suppress_android_widget_TextView_setText(nameLbl, name);
            TextView descLbl = ((TextView)mainView.findViewById(R.id.cell_pref_desc));
            // An empty or null description leaves the description view at its layout default.
            if (descLbl != null && !TextUtils.isEmpty(description)) {
                descLbl.setVisibility(View.VISIBLE);
                HeapInstrumentation.suppress_android_widget_TextView_setText(descLbl, description);
            }

            mainView.setOnClickListener( v-> {
                HeapInstrumentation.capture_android_view_View_OnClickListener_onClick(v);
                selectEmailPref(emailPref);

                // Compared against the User singleton, so tapping the already stored choice sends
                // nothing. The row label goes with the consent strings in the request.
                if (User.getInstance().getEmailPref() != emailPref) {
                    User.getInstance().setmEmailPref(emailPref);

                    APIClient.getInstance().updateEmailPreference(User.getInstance().getSlug(),
                            emailPref, getString(R.string.gdpr_consent_email_pref_change),
                            getString(R.string.gdpr_location_communication_pref), nameLbl.getText().toString(), null);
                }
            });
        }

        /**
         * The name switches to the emphasised style only when the descriptive layout flag is off;
         * the radio and the background follow the selection in both cases.
         */
        public void setSelected(boolean isSelected) {
            if (!ProductFeatureDescription.INSTANCE.isEnabled(Feature.EMAIL_PREFS_DESC)) {
                nameLbl.setTextAppearance(getContext(), isSelected ? R.style.TextAppearance_Brand_Body3_Emphasized : R.style.TextAppearance_Brand_Body3);
            }
            HeapInstrumentation.instrument_android_widget_CompoundButton_setChecked(((RadioButton) mainView.findViewById(R.id.radio_icon)), isSelected);
            mainView.findViewById(R.id.background).setSelected(isSelected);
        }
    }

    /**
     * The callback ignores its error and result arguments and reads the User singleton again, then
     * redraws the email, push and content sections and records the screen view.
     */
    private void refreshData() {
        BWProgressDialog.show(getActivity());
        APIClient.getInstance().getUser((error, result) -> {
            BWProgressDialog.hide();
            // select the email preference
            selectEmailPref(this.getViewEmailPref());
            configPushPrefs(User.getInstance().getmPushPref(), swDel, swOcc);
            setupContentPrefs();
            viewModel.trackViewContactPreferences();
        });
    }

    /**
     * Valid values are 0 to 3; anything else maps to 0, so a stored 5 or -1 selects the
     * unsubscribe cell.
     */
    private int getViewEmailPref() {
        int userEmailPref = User.getInstance().getEmailPref();
        if (userEmailPref < 0 || userEmailPref >= 4) {
            // an invalid value
            return 0;
        }
        return userEmailPref;
    }

    private void setupContentPrefs() {
        // setup the survey
        Boolean isSurveyEnabled = User.getInstance().getContentPref(ContentPreferences.SURVEY);
        // A survey preference missing for this user is shown and stored as off.
        if (isSurveyEnabled == null) isSurveyEnabled = false;
        HeapInstrumentation.instrument_android_widget_CompoundButton_setChecked(surveySwitch, isSurveyEnabled);
        surveyBg.setSelected(isSurveyEnabled);
        viewModel.setIsSurveyEnabled(isSurveyEnabled);

        // remove all the occasions cells
        for (OccasionCell cell : occasionCells) {
            // Old occasion cells are removed before new ones are added, so each refresh rebuilds
            // the list without duplicates, in the fixed order below.
            occasionsLyt.removeView(cell.mainView);
        }
        occasionCells.clear();

        // setup the occasions
        addContentPrefCell(ContentPreferences.MOTHERSDAY);
        addContentPrefCell(ContentPreferences.VALENTINESDAY);
        addContentPrefCell(ContentPreferences.FATHERSDAY);
        addContentPrefCell(ContentPreferences.HOLIDAYSEASON);
        addContentPrefCell(ContentPreferences.DISCOUNTPROMOTIONS);
        addContentPrefCell(ContentPreferences.GRANDPARENTSDAY);
        addContentPrefCell(ContentPreferences.GRANDMOTHERSDAY);
    }

    private void addContentPrefCell(ContentPreferences pref) {
        Boolean isEnabled = User.getInstance().getContentPref(pref);
        // A non-optional preference with no value is still shown, with its switch off, and passed
        // to the view model as off.
        if (pref.isOptional() && isEnabled == null) {
            // optional preference with no value for this user, so it is not shown
            return;
        }
        OccasionCell cell = new OccasionCell(pref, isEnabled);
        occasionsLyt.addView(cell.mainView);
        occasionCells.add(cell);
        viewModel.setOptedOutOccasion(pref, Boolean.TRUE.equals(isEnabled));
    }

    private class OccasionCell {
        private final View mainView;
        public OccasionCell(ContentPreferences preference, Boolean isEnabled) {
            final LayoutInflater inflater = (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            mainView = inflater.inflate(R.layout.cell_occasion_pref, null, false);

            TextView nameLbl = mainView.findViewById(R.id.name_lbl);
            HeapInstrumentation.suppress_android_widget_TextView_setText(nameLbl, preference.getDisplayName());

            View bgView = mainView.findViewById(R.id.bg_view);
            Switch prefSwitch = (Switch)mainView.findViewById(R.id.pref_switch);
            // Each toggle updates the background and the view model and sends the preference's API
            // key and its new state right away.
            HeapInstrumentation.instrument_android_widget_CompoundButton_setOnCheckedChangeListener(prefSwitch, (switchView, isOn)-> {
                HeapInstrumentation.capture_android_widget_CompoundButton_OnCheckedChangeListener_onCheckedChanged(switchView, isOn);
                bgView.setSelected(isOn);
                viewModel.setOptedOutOccasion(preference, isOn);
                APIClient.getInstance().updateContentPreferences(preference.getApiKey(), isOn, null);
            });

            // set the initial state from the user's content preference, off when unset
            if (isEnabled != null) {
                HeapInstrumentation.instrument_android_widget_CompoundButton_setChecked(prefSwitch, isEnabled);
                bgView.setSelected(isEnabled);
            }
            else {
                HeapInstrumentation.instrument_android_widget_CompoundButton_setChecked(prefSwitch, false);
                bgView.setSelected(false);
            }
        }
    }

    /**
     * A switch shows on only when the device allows notifications and its bit is set, while the
     * view model always receives the raw value. For example, 3 with notifications disabled shows
     * both off but stores 3, and 2 with notifications enabled shows delivery off and occasion on.
     * Values outside 0 to 3 show both off.
     */
    private void configPushPrefs(int pushPref, Switch swDel, Switch swOcc) {
        final boolean isNotificationsSettingEnabled = isNotificationsPermissionEnabled();
        boolean isOnDel = isNotificationsSettingEnabled && (pushPref == DEL_ON_OCC_OFF || pushPref == DEL_ON_OCC_ON);
        bgDel.setSelected(isOnDel);
        HeapInstrumentation.instrument_android_widget_CompoundButton_setChecked(swDel, isOnDel);
        boolean isOnOcc = isNotificationsSettingEnabled && (pushPref == DEL_OFF_OCC_ON || pushPref == DEL_ON_OCC_ON);
        bgOcc.setSelected(isOnOcc);
        HeapInstrumentation.instrument_android_widget_CompoundButton_setChecked(swOcc, isOnOcc);
        viewModel.setPushPref(pushPref);
    }

    /**
     * The inverse of the mapping in configPushPrefs: delivery on and occasion off gives 1, both on
     * gives 3. It returns a boxed Number so that pushPrefToSend can also hold null.
     */
    private Number getPushPref() {
        Number pref = DEL_OFF_OCC_OFF;
        if (swDel.isChecked() && swOcc.isChecked()) {
            pref = DEL_ON_OCC_ON;
        } else if (swDel.isChecked() && !swOcc.isChecked()) {
            pref = DEL_ON_OCC_OFF;
        } else  if (!swDel.isChecked() && swOcc.isChecked()) {
            pref = DEL_OFF_OCC_ON;
        }
        return pref;
    }

}

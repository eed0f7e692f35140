/*
 * Runs the screen where the user enters an occasion (a name or relation, a kind picked from a list
 * or typed in, and a date picked from a calendar) and sends it through APIClient. onCreate builds
 * the views, fills fields from the intent extras, then calls closeMenuClicked, which enables Save
 * from the shared fields mRelation, mKind and mDate. setKind, setDate and stopEdit are the only
 * writers of those fields. saveClicked applies the same rule again before posting and closes the
 * screen only on success. The kind list is rebuilt from stored preferences on each resume.
 */
package com.ralnoria.ui.occasions;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.ralnoria.R;
import com.ralnoria.api.APIClient;
import com.ralnoria.common.BWGoogleAnalytics;
import com.ralnoria.common.BWPreferences;
import com.ralnoria.common.OkDialog;
import com.ralnoria.common.User;
import com.ralnoria.common.Utils;
import com.ralnoria.common.iams.notificationmodal.model.NotificationModalEnabled;
import com.ralnoria.databinding.ActivityEditOccasionBinding;
import com.ralnoria.model.DataManager;
import com.ralnoria.models.remote_configuration.RemoteConfigurationEvent;
import com.ralnoria.presentation.utils.FragmentExtensionsKt;
import com.ralnoria.presentation.utils.ViewWindowInsetSide;
import com.ralnoria.ui.UIKotlinUtilsKt;
import com.ralnoria.ui.custom.BWProgressDialog;
import com.ralnoria.util.extension.ActivityExtensionsKt;
import com.squareup.timessquare.CalendarPickerView;

import dagger.hilt.android.AndroidEntryPoint;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.TimeZone;

import kotlin.Unit;

/**
 * Holds the form state in fields rather than reading the views. Every input path ends in
 * closeMenuClicked, which hides both pickers and recomputes whether Save is enabled.
 */
@AndroidEntryPoint
@NotificationModalEnabled
public class EditOccasionActivity extends Hilt_EditOccasionActivity {
    /**
     * Intent keys. createIntent writes a key only when its value is present, so an absent key
     * means "not provided".
     */
    private static final String EXTRA_DATE = "EXTRA_DATE";
    private static final String EXTRA_RELATION = "EXTRA_RELATION";
    private static final String EXTRA_KIND = "EXTRA_KIND";
    private static final String EXTRA_OCCASION_TYPE_ID = "EXTRA_OCCASION_TYPE_ID";
    /**
     * The same list instance is given to mKindAdapter. updateSpinners refills it in place, so the
     * adapter keeps seeing it.
     */
    private final List<String> mKinds = new ArrayList<>();
    /**
     * Lower-cased kinds that may be saved without a relation. Lookups lower-case mKind first, so
     * matching ignores case.
     */
    private final Set<String> mEmptyKinds = new HashSet<>(4);
    private ActivityEditOccasionBinding binding;
    private StringAdapter mKindAdapter;
    private String mRelation;
    private String mKind;
    private String mOccasionTypeId;
    private EditOccasionViewModel viewModel;

    private Date mDate;

    /**
     * A null date or empty strings are left out of the intent. The handle*Extra methods then skip
     * those values and leave the defaults in place.
     */
    public static Intent createIntent(Context context, Date date, String relation, String kind, String occasionTypeId) {
        Intent intent = new Intent(context, EditOccasionActivity.class);
        if (date != null) {
            intent.putExtra(EXTRA_DATE, date);
        }
        if (!Utils.isEmpty(relation)) {
            intent.putExtra(EXTRA_RELATION, relation);
        }
        if (!Utils.isEmpty(kind)) {
            intent.putExtra(EXTRA_KIND, kind);
        }
        if (!Utils.isEmpty(occasionTypeId)) {
            intent.putExtra(EXTRA_OCCASION_TYPE_ID, occasionTypeId);
        }
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityEditOccasionBinding.inflate(getLayoutInflater());
        viewModel = new ViewModelProvider(this).get(EditOccasionViewModel.class);
        setContentView(binding.getRoot());

        // setupUi must run before handleExtras: it creates mKindAdapter and fills mEmptyKinds, and
        // the extras write into views it configures. closeMenuClicked runs last so Save reflects
        // the prefilled values.
        setupUi();
        handleExtras();
        closeMenuClicked();
        FragmentExtensionsKt.applyWindowInsets(this, ViewWindowInsetSide.TOP, ViewWindowInsetSide.BOTTOM);
    }

    private void setupUi() {
        setupCreditLabel();
        setupNameField();
        setupOccasionKindField();
        setupDateField();
        setupNotificationsOptIn();
        // The listener is a Kotlin function type, so it returns Unit. No view is passed to
        // saveClicked because it does not use one.
        binding.saveBttn.setOnClickListener(() -> {
            saveClicked(null);
            return Unit.INSTANCE;
        });
    }

    private void setupCreditLabel() {
        String occasionsCredit = User.getInstance().getOccasionsCredit();
        // For example, a credit count of 5 with 3 saved occasions leaves 2, which picks the plural
        // form and fills the message. A result of zero or less, or an empty credit string, hides
        // the label.
        int remainingFreeDates = Utils.OCCASION_CREDIT_COUNT - DataManager
                .getInstance()
                .getOccasions()
                .size();

        if (!TextUtils.isEmpty(occasionsCredit) && remainingFreeDates > 0) {
            String moreDatesBody = getResources().getQuantityString(
                    R.plurals.occasions_credit_more_dates,
                    remainingFreeDates,
                    remainingFreeDates,
                    occasionsCredit
            );

            binding.creditLbl.setText(Utils.occasionCreditStyleString(this, moreDatesBody));
            binding.creditLbl.setVisibility(View.VISIBLE);
        } else {
            binding.creditLbl.setVisibility(View.GONE);
        }
    }

    private void setupOccasionKindField() {
        binding.occasionLyt.inputLayout.setHint(getString(R.string.edit_occasion_occasion));
        binding.occasionLyt.mainBttn.setOnClickListener(this::openKindClicked);

        // Pressing the keyboard action commits the typed text as the kind. It also restores the
        // picker button that choosing "other" hid. Returning false lets the default editor action
        // still run.
        binding.occasionLyt.editText.setOnEditorActionListener((view, actionId, event) -> {
            stopEdit();
            closeMenuClicked();
            binding.occasionLyt.mainBttn.setVisibility(View.VISIBLE);
            return false;
        });

        setupOccasionKindSpinner();
    }

    private void setupOccasionKindSpinner() {
        // Stored lower-cased so closeMenuClicked and saveClicked can compare against
        // mKind.toLowerCase().
        mEmptyKinds.add(getString(R.string.occasions_fragment_christmas).toLowerCase());
        mEmptyKinds.add(getString(R.string.occasions_fragment_easter).toLowerCase());
        mEmptyKinds.add(getString(R.string.occasions_fragment_valentines_day).toLowerCase());
        mEmptyKinds.add(getString(R.string.occasions_fragment_valentines_day_1).toLowerCase());

        mKindAdapter = new StringAdapter(this, mKinds);
        updateSpinners();

        binding.kindList.setAdapter(mKindAdapter);
        binding.kindList.setOnItemClickListener((parent, view, i, l) -> {
            String toSet = mKindAdapter.getItem(i);
            // The "other" entry is recognised only as the last item with matching text, which
            // updateSpinners guarantees. Choosing it clears the field and focuses it for typing.
            // mKind is set to null until stopEdit commits the typed text.
            if (i == mKindAdapter.getCount() - 1 && toSet.equalsIgnoreCase(getString(R.string.edit_occasion_other))) {
                binding.occasionLyt.editText.setText(null);
                binding.occasionLyt.editText.setSelection(0);
                binding.occasionLyt.editText.requestFocus();
                binding.occasionLyt.mainBttn.setVisibility(View.INVISIBLE);
                toSet = null;
            }
            setKind(toSet);
            closeMenuClicked();
        });
    }

    private void setupNameField() {
        binding.nameLyt.inputLayout.setHint(getString(R.string.edit_occasion_name));
        binding.nameLyt.mainBttn.setVisibility(View.GONE);
        binding.nameLyt.kindIco.setVisibility(View.GONE);


        // Focusing the name field closes any open picker.
        binding.nameLyt.editText.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                closeMenuClicked();
            }
        });

        // Commits the typed name into mRelation through stopEdit, then refreshes the Save state.
        binding.nameLyt.editText.setOnEditorActionListener((view, actionId, event) -> {
            stopEdit();
            closeMenuClicked();
            return false;
        });
    }

    private void setupDateField() {
        binding.dateLyt.inputLayout.setHint(getString(R.string.edit_occasion_date));
        // Not focusable, so the date can only come from the calendar picker.
        binding.dateLyt.editText.setFocusable(false);
        binding.dateLyt.mainBttn.setOnClickListener(v -> openDateClicked());

        setupDateFieldCalendar();
    }

    private void setupDateFieldCalendar() {
        // The range starts on the 1st of the current month, computed in UTC. For a day in the
        // middle of a month, the calendar opens at that month's 1st and spans to the 1st of the
        // same month a year later.
        Date today = Utils.getDateOnly(new Date(), false);
        Calendar nextYear = Calendar.getInstance();
        nextYear.setTimeZone(TimeZone.getTimeZone("UTC"));
        nextYear.setTime(today);
        int year = nextYear.get(Calendar.YEAR);
        int month = nextYear.get(Calendar.MONTH);
        nextYear.set(year, month, 1);
        Date nextMonth = nextYear.getTime();
        nextYear.add(Calendar.YEAR, 1);
        binding.calendarView.init(nextMonth, nextYear.getTime(), TimeZone.getTimeZone("UTC"));

        binding.calendarView.setOnDateSelectedListener(new CalendarPickerView.OnDateSelectedListener() {
            @Override
            public void onDateSelected(Date date) {
                // A tap stores the date and closes the picker, which re-evaluates Save.
                setDate(date);
                closeMenuClicked();
            }

            @Override
            public void onDateUnselected(Date date) {
            }
        });
    }

    private void setupNotificationsOptIn() {
        EditOccasionExtensionsKt.setAutomaticNotificationOptInContent(binding.automaticOptInCopyView, viewModel);
    }

    private void handleExtras() {
        Intent intent = getIntent();

        // The occasion type id is kept as given, and is null when the extra is absent. It is
        // passed unchanged to addOccasion.
        handleRelationExtra(intent);
        handleKindExtra(intent);
        handleDateExtra(intent);

        mOccasionTypeId = intent.getStringExtra(EXTRA_OCCASION_TYPE_ID);
    }

    private void handleDateExtra(Intent intent) {
        if (intent.hasExtra(EXTRA_DATE)) {
            // A preset date or kind hides the import option.
            setDate((Date) intent.getSerializableExtra(EXTRA_DATE));
            binding.importLyt.setVisibility(View.GONE);
        }
    }

    private void handleKindExtra(Intent intent) {
        String kind = intent.getStringExtra(EXTRA_KIND);
        if (!Utils.isEmpty(kind)) {
            setKind(Utils.capitalizeWords(kind));
            binding.importLyt.setVisibility(View.GONE);
        }
    }

    private void handleRelationExtra(Intent intent) {
        String relation = intent.getStringExtra(EXTRA_RELATION);

        if (!Utils.isEmpty(relation)) {
            // A relation equal to the "other" label is treated as none, so the user has to type a
            // name. The name field is then set to mRelation, which is empty when it is null.
            mRelation = relation.equalsIgnoreCase(getString(R.string.edit_occasion_other))
                    ? null : relation;
        }
        binding.nameLyt.editText.setText(mRelation);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes the kind list from preferences each time the screen returns to the foreground.
        updateSpinners();
    }

    public void openKindClicked(View view) {
        BWGoogleAnalytics.trackEvent("occasions", "occasionsClickKindPickerOpen");
        stopEdit();
        closeMenuClicked();
        binding.kindMenu.setVisibility(View.VISIBLE);
    }

    public void openDateClicked() {
        BWGoogleAnalytics.trackEvent("occasions", "occasionsClickDatePickerOpen");
        stopEdit();
        closeMenuClicked();
        binding.dayMenu.setVisibility(View.VISIBLE);

        // Re-opening the calendar highlights the date already chosen.
        if (mDate != null) {
            binding.calendarView.selectDate(mDate);
        }
    }

    public void closeMenuClicked() {
        BWGoogleAnalytics.trackEvent("occasions", "occasionsClickPickerClose");
        binding.kindMenu.setVisibility(View.INVISIBLE);
        binding.dayMenu.setVisibility(View.INVISIBLE);

        // Save needs a kind and a date, plus either a relation or a kind listed in mEmptyKinds.
        // For example, with no relation, a kind whose lower-case form is in mEmptyKinds still
        // enables Save.
        boolean isEnabled = !Utils.isEmpty(mKind)
                && mDate != null
                && (!Utils.isEmpty(mRelation) || mEmptyKinds.contains(mKind.toLowerCase()));
        findViewById(R.id.save_bttn).setEnabled(isEnabled);
    }

    private void stopEdit() {
        // Commits whichever text field has focus. An empty or blank value becomes null, so it
        // counts as missing in the Save rule.
        if (binding.occasionLyt.editText.hasFocus()) {
            String currentFocus = Utils.capitalizeWords(binding.occasionLyt.editText.getText().toString().trim());
            setKind(Utils.isEmpty(currentFocus) ? null : currentFocus);

            hideKeyboard();

        } else if (binding.nameLyt.editText.hasFocus()) {
            String currentFocus = binding.nameLyt.editText.getText().toString().trim();
            mRelation = Utils.isEmpty(currentFocus) ? null : currentFocus;
            hideKeyboard();
        }
    }

    private void hideKeyboard() {
        ActivityExtensionsKt.hideKeyboard(this);
        // Moving focus to a neutral view makes later hasFocus checks false, so stopEdit does not
        // commit the same text again.
        binding.focus.requestFocus();
    }

    private void setKind(String kind) {
        mKind = kind;
        // Writing null clears the kind field as well as the state.
        binding.occasionLyt.editText.setText(kind);
    }

    private void setDate(Date date) {
        mDate = date;
        binding.dateLyt.editText.setText(Utils.dayMonthStringFromDate(date));
    }

    /**
     * Falls back to a default kind when preferences hold none, and always appends "other" last;
     * the item click listener relies on that position. The relations list is built here but is not
     * stored in any field.
     */
    private void updateSpinners() {
        List<String> relations = new ArrayList<>();
        List<String> kinds = new ArrayList<>();

        for (String relation : BWPreferences.getOccasionRelationNames()) {
            relations.add(Utils.capitalizeWords(relation));
        }

        for (String kind : BWPreferences.getOccasionKindNames()) {
            kinds.add(Utils.capitalizeWords(kind));
        }

        if (relations.size() == 0) {
            relations.add(getString(R.string.edit_occasion_mum));
        }
        relations.add(getString(R.string.edit_occasion_other));

        if (kinds.size() == 0) {
            kinds.add(getString(R.string.edit_occasion_birthday));
        }
        kinds.add(getString(R.string.edit_occasion_other));

        // Refilled in place because the adapter holds this list instance.
        mKinds.clear();
        mKinds.addAll(kinds);
        mKindAdapter.notifyDataSetChanged();
    }

    public void importClicked(View view) {
        BWGoogleAnalytics.trackEvent("occasions", "occasionsClickImportOccasions");
        stopEdit();
        closeMenuClicked();
        // Closes this screen after starting the finder, so going back does not return here.
        startActivity(new Intent(this, BirthdayFinderActivity.class));
        finish();
    }

    public void saveClicked(View view) {
        BWGoogleAnalytics.trackEvent("occasions", "occasionsClickSaveNewOccasion");
        stopEdit();
        closeMenuClicked();

        // The same rule as closeMenuClicked. Missing data returns silently without showing any
        // message.
        if (Utils.isEmpty(mKind) || mDate == null) {
            return;
        }
        if (Utils.isEmpty(mRelation)) {
            if (mEmptyKinds.contains(mKind.toLowerCase())) {
                // A kind listed in mEmptyKinds with no relation is sent with the generic "other"
                // relation string.
                mRelation = getString(R.string.occasions_fragment_other);
            } else {
                return;
            }
        }

        // The progress dialog is hidden in the callback on both success and error.
        BWProgressDialog.show(this);

        // The communications preference update is started before, and independently of, the
        // addOccasion request.
        if (viewModel.shouldUpdateEmailPreference()) {
            viewModel.updateCommunicationsPreference();
        }

        APIClient.getInstance().addOccasion(mRelation, mKind, mDate, mOccasionTypeId, (error, result) -> {
            BWProgressDialog.hide();
            if (error != null) {
                // On error the screen stays open with its values kept, so the user can retry.
                OkDialog.show(error, getSupportFragmentManager());

            } else {
                // On success the review counter is forced, the save is tracked, and the screen
                // closes.
                BWPreferences.forceReviewCounter();

                UIKotlinUtilsKt.trackRemoteConfigurationEvent(RemoteConfigurationEvent.SaveOccasion.INSTANCE);
                viewModel.trackAddOccasion();
                finish();
            }
        });
    }

    @Override
    public void onBackPressed() {
        BWGoogleAnalytics.trackEvent("occasions", "occasionsClickSaveOccasionClose");
        // Back first closes an open picker. Only when neither picker is open does it leave the
        // screen.
        if (binding.kindMenu.getVisibility() == View.VISIBLE
                || binding.dayMenu.getVisibility() == View.VISIBLE) {
            closeMenuClicked();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Shows each string in a cell_spinner row. A recycled convertView is reused, and only its
     * label text is replaced.
     */
    private class StringAdapter extends ArrayAdapter<String> {

        public StringAdapter(Context context, List<String> entries) {
            super(context, R.layout.cell_spinner, entries);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = convertView;
            if (view == null) {
                LayoutInflater vi = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                view = vi.inflate(R.layout.cell_spinner, parent, false);
            }

            TextView label = view.findViewById(R.id.label);
            label.setText(getItem(position));
            return view;
        }
    }
}

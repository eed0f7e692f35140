/*
 * Lists calendar birthdays that have no matching Birthday occasion yet and opens the occasion
 * editor for a tapped row. onCreate wires the adapter and a Response callback, which
 * ContactManager holds by weak reference. onResume registers the callback again, checks
 * READ_CALENDAR, requests or loads birthdays, sets the button and description texts, then calls
 * updateData. updateData collects the unmatched birthdays and switches between the list and the
 * empty layout. filter then refills the adapter's list sorted by name. The delegate is cleared in
 * onStop.
 */
package com.ralnoria.ui.occasions;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.ralnoria.R;
import com.ralnoria.api.Response;
import com.ralnoria.common.BWPreferences;
import com.ralnoria.common.ContactManager;
import com.ralnoria.common.Utils;
import com.ralnoria.common.iams.notificationmodal.model.NotificationModalEnabled;
import com.ralnoria.model.DataManager;
import com.ralnoria.model.Occasion;
import com.ralnoria.model.Recipient;
import com.ralnoria.presentation.utils.FragmentExtensionsKt;
import com.ralnoria.presentation.utils.ViewWindowInsetSide;

import dagger.hilt.android.AndroidEntryPoint;

import io.heap.autocapture.capture.HeapInstrumentation;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

@NotificationModalEnabled
@AndroidEntryPoint
public class BirthdayFinderActivity extends Hilt_BirthdayFinderActivity implements ActivityCompat.OnRequestPermissionsResultCallback {

	/**
	 * Holds the unmatched birthdays from the latest updateData pass. CellData has no equals
	 * override, so duplicate recipients are not merged.
	 */
	private Set<CellData> mRecipients = new HashSet<CellData>();
	/**
	 * The adapter holds this exact list, so it must be cleared and refilled in place, never
	 * replaced.
	 */
	private List<CellData> mFilteredRecipients = new ArrayList<CellData>();

	private RecipientAdapter mAdapter;

	/**
	 * Kept as a field so the callback behind the WeakReference stays reachable for as long as the
	 * activity lives.
	 */
	private Response mBirthdaysResponse;

	private TextView actionBtn;
	private TextView addBtn;
	private TextView desc;
	private TextView desc1;
	private TextView desc1_1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_birthday_finder);

		actionBtn = (TextView) findViewById(R.id.actionButton);
		addBtn = (TextView) findViewById(R.id.addOccButton);
		desc = (TextView) findViewById(R.id.desc);
		desc1 = (TextView) findViewById(R.id.desc1);
		desc1_1 = (TextView) findViewById(R.id.desc1_1);

		// The adapter must exist before any callback reaches updateData, because filter calls
		// notifyDataSetChanged on it.
		mAdapter = new RecipientAdapter(this, mFilteredRecipients);
		ListView lv = (ListView) findViewById(R.id.list);
		lv.setAdapter(mAdapter);
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
				HeapInstrumentation.capture_android_widget_AdapterView_OnItemClickListener_onItemClick(view);
				CellData data = mAdapter.getItem(position);
				// Prefills the editor with the birthday, first name and kind Birthday, which are
				// the same fields getOccasion compares.
				startActivity(EditOccasionActivity.createIntent(BirthdayFinderActivity.this, data.mRecipient.getBirthday(), data.mRecipient.getFirstName(), "Birthday", null));
			}
		});

		mBirthdaysResponse = new Response() {
			@Override
			public void onResponse(Exception e, Object result) {
				// The error and result are ignored; any response just rebuilds the list from
				// ContactManager's current birthdays.
				updateData();
			}
		};

		ContactManager.getInstance().setDelegate(new WeakReference<>(mBirthdaysResponse));

		FragmentExtensionsKt.applyWindowInsets(this, ViewWindowInsetSide.TOP, ViewWindowInsetSide.BOTTOM);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Set again here because onStop clears it.
		ContactManager.getInstance().setDelegate(new WeakReference<>(mBirthdaysResponse));

		int permissionCheck = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CALENDAR);
		// When permission is denied, the stored flag decides between asking now and showing the
		// enable-import prompt.
		if (permissionCheck == PackageManager.PERMISSION_DENIED) {
			if (!BWPreferences.hasDeniedCalendarPermission()) {
				// The list is refreshed through the ContactManager delegate once the request completes
				ContactManager.getInstance().requestBirthdays(this);
				HeapInstrumentation.suppress_android_widget_TextView_setText(actionBtn, getString(R.string.birthday_add_occasions_manually).toUpperCase());
				addBtn.setVisibility(View.GONE);
				// Returning here skips updateData and leaves the description visibilities as they
				// were.
				return;
			} else {
				// After a refusal, no rationale means the system will not show the dialog again,
				// so the always-denied wording is used.
				if (!shouldShowRequestPermissionRationale(Manifest.permission.READ_CALENDAR)) {
					HeapInstrumentation.suppress_android_widget_TextView_setText(desc, R.string.birthday_import_desc_text_always_denied);
					HeapInstrumentation.suppress_android_widget_TextView_setText(desc1_1, R.string.birthday_import_desc_text_always_denied);
					HeapInstrumentation.suppress_android_widget_TextView_setText(desc1, R.string.birthday_import_desc1_text_always_denied);
				} else {
					HeapInstrumentation.suppress_android_widget_TextView_setText(desc, R.string.birthday_import_desc_text_denied);
					HeapInstrumentation.suppress_android_widget_TextView_setText(desc1_1, R.string.birthday_import_desc_text_always_denied);
					HeapInstrumentation.suppress_android_widget_TextView_setText(desc1, R.string.birthday_import_desc1_text_denied);
				}

				// This label also acts as state: actionClicked compares the button text against it
				// to choose between enabling import and finishing.
				HeapInstrumentation.suppress_android_widget_TextView_setText(actionBtn, getString(R.string.birthday_enable_import).toUpperCase());
				addBtn.setVisibility(View.VISIBLE);
				desc.setVisibility(View.INVISIBLE);
				desc1_1.setVisibility(View.VISIBLE);
			}
		} else {
			ContactManager.getInstance().requestBirthdaysImpl();

			HeapInstrumentation.suppress_android_widget_TextView_setText(actionBtn, getString(R.string.birthday_add_occasions_manually).toUpperCase());
			addBtn.setVisibility(View.GONE);
			desc.setVisibility(View.VISIBLE);
			desc1_1.setVisibility(View.INVISIBLE);
		}

		updateData();
	}

	@Override
	protected void onStop() {
		super.onStop();
		ContactManager.getInstance().setDelegate(null);
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
		ContactManager.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
	}

	public void actionClicked(View v) {
		// Compares against the uppercased label set in onResume, so the wording and casing must
		// agree in both places.
		if (actionBtn.getText().equals(getResources().getString(R.string.birthday_enable_import).toUpperCase())) {
			// Without a rationale the system dialog would not appear, so the user is sent to this
			// app's settings page.
			if (!shouldShowRequestPermissionRationale(Manifest.permission.READ_CALENDAR)) {
				Intent intent = new Intent();
				intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
				Uri uri = Uri.fromParts("package", getPackageName(), null);
				intent.setData(uri);
				startActivity(intent);
			} else {
				ContactManager.getInstance().requestBirthdays(this);
			}
		} else {
			// Any other label is the manual-add wording, and the button then simply closes the
			// screen.
			finish();
		}
	}

	public void addClicked(View v) {
		finish();
	}

	/**
	 * Wraps one recipient; membership in mRecipients is by identity.
	 */
	private class CellData {
		public Recipient mRecipient;
	}


	private void updateData() {
		// Starts empty on each pass, so a birthday whose occasion now exists drops out of the
		// list.
		mRecipients.clear();

		List<Occasion> occasions = DataManager.getInstance().getOccasions();
		for (Recipient birthday : ContactManager.getInstance().getBirthdays()) {
			Occasion occasion = getOccasion(birthday, occasions);
			if (occasion == null) {
				CellData data = new CellData();
				data.mRecipient = birthday;
				mRecipients.add(data);
			}
		}

		// The list shows only when it has rows and the permission is granted; in every other case
		// the empty layout is shown.
		if (mRecipients.size() > 0 && ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CALENDAR) == PackageManager.PERMISSION_GRANTED) {
			findViewById(R.id.list).setVisibility(View.VISIBLE);
			findViewById(R.id.empty_layout).setVisibility(View.INVISIBLE);
		} else {
			findViewById(R.id.list).setVisibility(View.INVISIBLE);
			findViewById(R.id.empty_layout).setVisibility(View.VISIBLE);
		}

		filter();
	}

	/**
	 * Returns the first occasion whose kind is Birthday, whose relation equals the first name
	 * ignoring case, and that passes Utils.isSameDayMonth against the birthday. It returns null
	 * when nothing matches, including for an empty list.
	 */
	private static Occasion getOccasion(Recipient recipient, List<Occasion> occasions) {
		for (Occasion occasion : occasions) {
			if (occasion.getKind().equalsIgnoreCase("Birthday")) {
				if (occasion.getRelation().equalsIgnoreCase(recipient.getFirstName())) {
					if (Utils.isSameDayMonth(occasion.getDate(), recipient.getBirthday())) {
						return occasion;
					}
				}
			}
		}
		return null;
	}

	private void filter() {
		mFilteredRecipients.clear();
		mFilteredRecipients.addAll(mRecipients);

		Collections.sort(mFilteredRecipients, new Comparator<CellData>() {
			public int compare(CellData x, CellData y) {
				// Sorts by full name ignoring case, so "anna" comes before "Bob".
				return x.mRecipient.getName().compareToIgnoreCase(y.mRecipient.getName());
			}
		});

		// Required because the backing list was changed in place without the adapter's knowledge.
		mAdapter.notifyDataSetChanged();
	}

	private class RecipientAdapter extends ArrayAdapter<CellData> {

		public RecipientAdapter(Context context, List<CellData> data) {
			super(context, R.layout.cell_birthday, data);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = ((LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.cell_birthday, parent, false);
			}

			CellData obj = getItem(position);
			String name = obj.mRecipient.getName();
			Date birthday = obj.mRecipient.getBirthday();

			// Shows the first character of the name, or nothing for an empty name, where substring
			// would otherwise throw.
			HeapInstrumentation.suppress_android_widget_TextView_setText(((TextView) convertView.findViewById(R.id.letter)), ((name.length() == 0) ? "" : name.substring(0, 1)));
			// The month index from Calendar, 0 for January up to 11 for December, picks the badge
			// tint.
			Calendar cal = Calendar.getInstance();
			cal.setTime(birthday);
			((ImageView) convertView.findViewById(R.id.letter_bg)).setColorFilter(getResources().getColor(Utils.getMonthColor(cal.get(Calendar.MONTH))),
					PorterDuff.Mode.SRC);
			HeapInstrumentation.suppress_android_widget_TextView_setText(((TextView) convertView.findViewById(R.id.name)), name);
			HeapInstrumentation.suppress_android_widget_TextView_setText(((TextView) convertView.findViewById(R.id.date)), Utils.dayMonthStringFromDate(birthday));

			return convertView;
		}
	}
}

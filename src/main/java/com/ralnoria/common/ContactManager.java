/*
 * Gathers possible recipients from the device's contacts and from calendar events titled "<name>'s
 * birthday", caching each source as a JSON array in a private app file. load reads both caches
 * synchronously. asyncUpdate and the two *Impl methods re-query the providers on background tasks,
 * rewrite the caches, swap the in-memory maps on the main thread and notify the weakly held
 * delegate. Each source is read only while its permission is granted. updateBirthdays merges both
 * into mBirthdays, where a contact beats a calendar entry with the same key, and the host activity
 * must forward permission results to onRequestPermissionsResult.
 */
package com.ralnoria.common;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.AsyncTask;
import android.provider.CalendarContract;
import android.provider.ContactsContract;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.ralnoria.BWApp;
import com.ralnoria.api.Response;
import com.ralnoria.model.DataManager;
import com.ralnoria.model.Recipient;
import com.ralnoria.model.ShippingCountry;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.inject.Singleton;

import org.json.JSONArray;
import org.json.JSONObject;

@Singleton
public class ContactManager {

    /**
     * Set by the first getInstance call and returned by every later one.
     */
    private static ContactManager mInstance;

    @kotlin.Deprecated(message = "Use Hilt to inject this dependency instead. See DeliveryCountryViewModel for an example")
    public static ContactManager getInstance() {
        if(mInstance == null) {
            mInstance = new ContactManager();
        }
        return mInstance;
    }

    private static final String CONTACTS_FILENAME = "contacts";
    private static final String CALENDAR_CONTACTS_FILENAME = "CALENDAR_CONTACTS_FILENAME";

    /**
     * Request code passed with the calendar permission request and matched in
     * onRequestPermissionsResult.
     */
    private static final int PERMISSIONS_REQUEST_CALENDAR = 2;

    /**
     * Held weakly so this long-lived object does not keep a screen alive; after each refresh it
     * gets onResponse(null, null), so it only learns that data changed.
     */
    private WeakReference<Response> mDelegate;

    /**
     * Keyed by lower-cased display name; each list holds one Recipient per usable postal address,
     * or a single Recipient without an address.
     */
    private Map<String, List<Recipient>> mContacts = new HashMap<>();
    /**
     * Keyed by lower-cased name plus Utils.dayMonthStringFromDate of the birthday, so one name can
     * hold entries on different days.
     */
    private Map<String, Recipient> mCalendarContacts = new HashMap<>();
    /**
     * Rebuilt by updateBirthdays whenever either source changes; getBirthdays returns its values.
     */
    private Map<String, Recipient> mBirthdays = new HashMap<>();

    private ContactManager() {
    }

    public void setDelegate(WeakReference<Response> context) {

        mDelegate = context;
    }

    /**
     * Restores both maps from the cache files without touching the providers; a source whose
     * permission is missing keeps its current map.
     */
    public void load() {
        Context context = BWApp.getAppContext();
        if(ContextCompat.checkSelfPermission(context, android.Manifest.permission.READ_CONTACTS)
                == PackageManager.PERMISSION_GRANTED) {

            // Cleared before reading, so a missing or empty file leaves no contacts, and a read or
            // parse error keeps only the entries added before it.
            mContacts = new HashMap<>();
            try {
                File file = new File(context.getFilesDir(), CONTACTS_FILENAME);
                // File.length is 0 for a missing file as well as an empty one, so either case
                // skips reading.
                if(file.length() > 0) {
                    FileInputStream inputStream = context.openFileInput(CONTACTS_FILENAME);

                    byte[] buffer = new byte[(int) file.length()];
                    inputStream.read(buffer);
                    inputStream.close();

                    String serialized = new String(buffer, "UTF-8");
                    JSONArray a = new JSONArray(serialized);

                    for (int i = 0; i < a.length(); ++i) {
                        Recipient recipient = new Recipient(a.optJSONObject(i));
                        // Names differing only in case share a list, e.g. "Anna" and "anna" both
                        // go under "anna".
                        String key = recipient.getName().toLowerCase();
                        List<Recipient> list = mContacts.get(key);
                        if (list == null) {
                            list = new ArrayList<>();
                            mContacts.put(key, list);
                        }
                        list.add(recipient);
                    }
                }
            } catch (Exception ex) {
            }
        }

        if(ContextCompat.checkSelfPermission(context, android.Manifest.permission.READ_CALENDAR)
                == PackageManager.PERMISSION_GRANTED) {

            mCalendarContacts = new HashMap<>();
            try {
                File file = new File(context.getFilesDir(), CALENDAR_CONTACTS_FILENAME);
                if(file.length() > 0) {
                    FileInputStream inputStream = context.openFileInput(CALENDAR_CONTACTS_FILENAME);

                    byte[] buffer = new byte[(int) file.length()];
                    inputStream.read(buffer);
                    inputStream.close();

                    String serialized = new String(buffer, "UTF-8");
                    JSONArray a = new JSONArray(serialized);

                    for (int i = 0; i < a.length(); ++i) {
                        Recipient recipient = new Recipient(a.optJSONObject(i));
                        // Same key shape as requestBirthdaysImpl builds; an entry with a repeated
                        // key replaces the earlier one.
                        mCalendarContacts.put(recipient.getName().toLowerCase() + Utils.dayMonthStringFromDate(recipient.getBirthday()), recipient);
                    }
                }
            } catch (Exception ex) {
            }
        }

        // Runs even when neither permission is granted, rebuilding birthdays from whatever maps
        // are held.
        updateBirthdays();
    }

    private void updateBirthdays() {

        // Starts from a copy of the calendar entries and lets contacts overwrite matching keys: if
        // both sources have "Anna" on the same day, the contact's Recipient is kept.
        mBirthdays = new HashMap<>(mCalendarContacts);

        for(List<Recipient> l : mContacts.values()) {
            for(Recipient r : l) {
                // Contacts without a birthday never reach this map, only getContacts.
                if(r.getBirthday() != null) {
                    mBirthdays.put(r.getName().toLowerCase() + Utils.dayMonthStringFromDate(r.getBirthday()), r);
                }
            }
        }
    }

    /**
     * Each granted source refreshes on its own task, so the delegate may be notified once per
     * source, in either order.
     */
    public void asyncUpdate() {

        Context context = BWApp.getAppContext();
        if(ContextCompat.checkSelfPermission(context, android.Manifest.permission.READ_CONTACTS)
                == PackageManager.PERMISSION_GRANTED) {

            requestContactsImpl();
        }

        if(ContextCompat.checkSelfPermission(context, android.Manifest.permission.READ_CALENDAR)
                == PackageManager.PERMISSION_GRANTED) {

            requestBirthdaysImpl();
        }
    }

    public void requestContactsImpl() {

        Context context = BWApp.getAppContext();

        // doInBackground runs off the main thread and onPostExecute back on it, so mContacts is
        // only swapped on the main thread.
        new AsyncTask<Void, Void, Map<String, List<Recipient>>>() {

            @Override
            protected Map<String, List<Recipient>> doInBackground(Void... params) {
                final Map<String, List<Recipient>> contacts = new HashMap<>();

                // Checked again because permission can be revoked between the caller's check and
                // this task running.
                if(ContextCompat.checkSelfPermission(context, android.Manifest.permission.READ_CONTACTS)
                        != PackageManager.PERMISSION_GRANTED) {
                    return contacts;
                }

                ContentResolver contentResolver = context.getContentResolver();
                // Only contacts whose display name comes from a structured name are read, leaving
                // out ones named only by something like an email address or phone number.
                Cursor cursor = contentResolver.query(ContactsContract.Contacts.CONTENT_URI,
                        null,
                        ContactsContract.Contacts.DISPLAY_NAME_SOURCE + "=?",
                        new String[]{String.format("%d",
                                ContactsContract.DisplayNameSources.STRUCTURED_NAME)},
                        null);

                if(cursor == null) {
                    return contacts;
                }

                while (cursor.moveToNext()) {

                    String id = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));
                    String name = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));

                    if(Utils.isEmpty(name)) {
                        continue;
                    }

                    // Get birthday.
                    Date birthday = null;
                    // One extra query per contact, restricted to birthday events of this contact
                    // id.
                    Cursor c = contentResolver.query(
                            ContactsContract.Data.CONTENT_URI,
                            new String[]{ContactsContract.CommonDataKinds.Event.START_DATE},
                            ContactsContract.Data.MIMETYPE + "=? AND "
                                    + ContactsContract.CommonDataKinds.Event.TYPE + "="
                                    + ContactsContract.CommonDataKinds.Event.TYPE_BIRTHDAY
                                    + " AND " + ContactsContract.Data.CONTACT_ID + "=" + id,
                            new String[]{ContactsContract.CommonDataKinds.Event.CONTENT_ITEM_TYPE},
                            null);

                    if(c != null) {
                        // Stops at the first start date that Utils.dateFromShortString turns into
                        // a non-null Date; later rows are left unread.
                        while (c.moveToNext() && birthday == null) {
                            String d = c.getString(c.getColumnIndex(ContactsContract.CommonDataKinds.Event.START_DATE));
                            birthday = Utils.dateFromShortString(d);
                        }
                        c.close();
                    }

                    // Get addresses.
                    List<Recipient> recipients = new ArrayList<>();
                    Cursor postal = contentResolver.query(
                            ContactsContract.CommonDataKinds.StructuredPostal.CONTENT_URI,
                            null,
                            ContactsContract.CommonDataKinds.StructuredPostal.CONTACT_ID + "=" + id,
                            null,
                            null);

                    if(postal != null) {

                        while (postal.moveToNext()) {

                            // Rows missing a street, city or postcode are skipped; the country is
                            // not required.
                            String line1 = postal.getString(postal.getColumnIndex(
                                    ContactsContract.CommonDataKinds.StructuredPostal.STREET));
                            if(Utils.isEmpty(line1)) {
                                continue;
                            }

                            String line2 = postal.getString(postal.getColumnIndex(
                                    ContactsContract.CommonDataKinds.StructuredPostal.CITY));
                            if(Utils.isEmpty(line2)) {
                                continue;
                            }

                            String postCode = postal.getString(postal.getColumnIndex(
                                    ContactsContract.CommonDataKinds.StructuredPostal.POSTCODE));
                            if(Utils.isEmpty(postCode)) {
                                continue;
                            }

                            String countryCode = postal.getString(postal.getColumnIndex(
                                    ContactsContract.CommonDataKinds.StructuredPostal.COUNTRY));

                            ShippingCountry shippingCountry =
                                    DataManager.getInstance().getShippingCountryForCountryCode(countryCode);
                            // An unknown or unmatched country code falls back to the device's
                            // country id.
                            int countryId = shippingCountry != null ?
                                    shippingCountry.getId().intValue() : Utils.getDeviceCountryId();

                            recipients.add(new Recipient(name, null, line1, null, line2,
                                    postCode, null, birthday, null, countryId));
                        }

                        postal.close();
                    }

                    // With no usable address the contact is still kept, as a Recipient with only
                    // name, birthday and device country.
                    if(recipients.size() == 0) {
                        recipients.add(new Recipient(name, null, null, null, null, null,
                                null, birthday, null, Utils.getDeviceCountryId()));
                    }

                    // A later contact with the same lower-cased name replaces the earlier one's
                    // whole list.
                    contacts.put(name.toLowerCase(), recipients);
                }

                cursor.close();

                try {
                    FileOutputStream outputStream = context.openFileOutput(CONTACTS_FILENAME,
                            Context.MODE_PRIVATE);

                    outputStream.write("[".getBytes());
                    // first becomes true after the first element is written, so commas go only
                    // between elements: three recipients give "[a,b,c]" and none give "[]".
                    boolean first = false;

                    for (List<Recipient> recipients : contacts.values()) {
                        for (Recipient recipient : recipients) {

                            if (first) {
                                outputStream.write(",".getBytes());
                            }
                            first = true;

                            JSONObject json = recipient.toJSONObject();
                            outputStream.write(json.toString().getBytes());
                        }
                    }

                    outputStream.write("]".getBytes());

                    outputStream.close();
                } catch (Exception ex) {
                }

                // Write failures are ignored; the queried map is still returned and shown even if
                // the cache was not saved.
                return contacts;
            }

            @Override
            protected void onPostExecute(Map<String, List<Recipient>> contacts) {
                // Replaces the map wholesale, then rebuilds birthdays before the delegate hears of
                // the change.
                mContacts = contacts;
                updateBirthdays();

                if(mDelegate != null) {
                    Response delegate = mDelegate.get();
                    if(delegate != null) {
                        delegate.onResponse(null, null);
                    }
                }
            }
        }.execute();
    }

    /**
     * Only asks for permission; when it is already granted nothing is queried here, so callers
     * then need asyncUpdate or requestBirthdaysImpl.
     */
    public void requestBirthdays(Activity activity) {

        if(ContextCompat.checkSelfPermission(activity, android.Manifest.permission.READ_CALENDAR)
                != PackageManager.PERMISSION_GRANTED) {

            ActivityCompat.requestPermissions(activity, new String[] {android.Manifest.permission.READ_CALENDAR}, PERMISSIONS_REQUEST_CALENDAR);
        }
    }

    public void requestBirthdaysImpl() {

        Context context = BWApp.getAppContext();

        new AsyncTask<Void, Void, Map<String, Recipient>>() {

            @Override
            protected Map<String, Recipient> doInBackground(Void... params) {
                final Map<String, Recipient> contacts = new HashMap<>();

                if(ContextCompat.checkSelfPermission(context, android.Manifest.permission.READ_CALENDAR)
                        != PackageManager.PERMISSION_GRANTED) {
                    return contacts;
                }

                ContentResolver contentResolver = context.getContentResolver();
                // Reads every event the provider returns, with no selection, and filters the
                // titles in code.
                Cursor cursor = contentResolver.query(
                        CalendarContract.Events.CONTENT_URI,
                        null,
                        null,
                        null,
                        null);

                if(cursor == null) {
                    return contacts;
                }

                while (cursor.moveToNext()) {
                    String title = cursor.getString(cursor.getColumnIndex(CalendarContract.Events.TITLE));
                    if(Utils.isEmpty(title)) {
                        continue;
                    }
                    String t = title.toLowerCase();
                    // Matching ignores case: "Anna's Birthday" passes, and the name is cut from
                    // the original title using the 11-character suffix length, giving "Anna".
                    if(!t.endsWith("'s birthday")) {
                        continue;
                    }

                    String name = title.substring(0, title.length() - "'s birthday".length());
                    // DTSTART holds milliseconds since the epoch, so it converts straight to a
                    // Date.
                    Date date = new Date(
                            cursor.getLong(cursor.getColumnIndex(CalendarContract.Events.DTSTART)));

                    String key = name.toLowerCase() + Utils.dayMonthStringFromDate(date);
                    // For the same name and day-month, the first event found is kept, so repeats
                    // collapse into one entry.
                    if(contacts.get(key) == null) {
                        contacts.put(key, new Recipient(name, null, null, null, null, null,
                                null, date, null, Utils.getDeviceCountryId()));
                    }
                }

                cursor.close();

                try {
                    FileOutputStream outputStream = context.openFileOutput(
                            CALENDAR_CONTACTS_FILENAME, Context.MODE_PRIVATE);

                    outputStream.write("[".getBytes());
                    boolean first = false;

                    for (Recipient recipient : contacts.values()) {

                        if (first) {
                            outputStream.write(",".getBytes());
                        }
                        first = true;

                        JSONObject json = recipient.toJSONObject();
                        outputStream.write(json.toString().getBytes());
                    }

                    outputStream.write("]".getBytes());

                    outputStream.close();
                } catch (Exception ex) {
                }

                return contacts;
            }

            @Override
            protected void onPostExecute(Map<String, Recipient> contacts) {
                mCalendarContacts = contacts;
                updateBirthdays();

                if(mDelegate != null) {
                    Response delegate = mDelegate.get();
                    if(delegate != null) {
                        delegate.onResponse(null, null);
                    }
                }
            }
        }.execute();
    }

    /**
     * Returns one Recipient per name key, the first stored for it (the first address for a
     * contact); contacts without birthdays are included.
     */
    public Collection<Recipient> getContacts() {

        Set<Recipient> contacts = new HashSet<>();

        for(List<Recipient> recipientList : mContacts.values()) {
            contacts.add(recipientList.get(0));
        }

        return contacts;
    }

    public Collection<Recipient> getBirthdays() {

        // Returns a view of the current map; after a refresh mBirthdays points to a new map, so an
        // earlier view keeps showing the old entries.
        return mBirthdays.values();
    }

    public void onRequestPermissionsResult(int requestCode, String permissions[],
                                                  int[] grantResults) {

        // Empty arrays, which Android passes when the request is interrupted, and mismatched
        // lengths are ignored.
        if(permissions.length == 0) {
            return;
        }

        if(grantResults.length != permissions.length) {
            return;
        }

        switch (requestCode) {
            case PERMISSIONS_REQUEST_CALENDAR:
                // Only the first result is read, since this code requests calendar access alone; a
                // denial is stored in BWPreferences instead of querying.
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    requestBirthdaysImpl();
                } else {
                    BWPreferences.setDeniedCalendarPermission();
                }
                break;
        }
    }
}

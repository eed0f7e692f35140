/*
 * Adds occasions on EditOccasionActivity, reached from the Occasions tab after signing in, and
 * reads back what DataManager holds after saving. One test fills the name, kind and day and saves.
 * Another fills the name last and checks that the keyboard's done action enables save. The third
 * registers DeviceData as both the calendar and contacts providers and seeds one birthday in each.
 * It grants calendar access when BirthdayFinderActivity asks, then checks that the saved birthday
 * becomes an occasion and drops off the finder's list.
 */
package com.ralnoria.ui.occasions

import android.Manifest.permission.READ_CALENDAR
import android.Manifest.permission.READ_CONTACTS
import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.content.pm.PackageManager.PERMISSION_GRANTED
import android.database.sqlite.SQLiteDatabase
import android.net.Uri
import android.provider.CalendarContract.Events
import android.provider.ContactsContract.CommonDataKinds.Event
import android.provider.ContactsContract.Contacts
import android.provider.ContactsContract.Data
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.provider.ContactsContract.DisplayNameSources
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.ralnoria.R
import com.ralnoria.model.DataManager
import com.ralnoria.start.AppDriver
import java.time.LocalDate
import java.time.MonthDay
import java.time.ZoneOffset
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** Adding an occasion on the add-occasion screen, and from the birthdays the device's calendar and contacts hold. */
@RunWith(AndroidJUnit4::class)
class EditOccasionTest {
    @get:Rule val driver = AppDriver()

    private fun openAddOccasion(): EditOccasionActivity {
        val main = driver.launch()
        driver.signIn()
        driver.tap("Occasions")
        driver.tap("Add your own")
        return driver.follow(main, EditOccasionActivity::class.java)
    }

    /** The occasions the app holds, as the shop answered them (their dates moved on to the next one, so by month and day). */
    private fun saved() = DataManager.getInstance().occasions.map { "${it.relation} ${it.kind} ${MonthDay.from(it.date.toInstant().atOffset(ZoneOffset.UTC))}" }

    @Test
    fun anOccasionWithRelationKindAndDateReachesTheShop() {
        val edit = openAddOccasion()
        // With a value, useField fills the field's text. Without one, it is followed by a tap on a
        // kind row or a day.
        driver.useField(edit, R.id.name_lyt, "Anna")
        driver.useField(edit, R.id.occasion_lyt)
        driver.tapRow(edit, "Anniversary")
        driver.useField(edit, R.id.date_lyt)
        // Only the day is tapped, in whatever month the picker shows, so the regex accepts any
        // two-digit month.
        driver.tap("20")
        driver.press(edit, R.id.save_bttn)
        assertTrue("the occasion is saved", driver.settleUntil(20) { edit.isFinishing })
        // single() requires the app to hold exactly one occasion after saving.
        assertTrue(saved().toString(), saved().single().matches(Regex("Anna Anniversary --\\d{2}-20")))
    }

    @Test
    fun typingTheNameLastAndPressingDoneEnablesSave() {
        val edit = openAddOccasion()
        driver.useField(edit, R.id.occasion_lyt)
        driver.tapRow(edit, "Anniversary")
        driver.useField(edit, R.id.date_lyt)
        driver.tap("20")
        driver.useField(edit, R.id.name_lyt, "Anna")
        // The done key is played on the name's inner EditText, found inside the name_lyt layout.
        edit.findViewById<View>(R.id.name_lyt)!!.findViewById<EditText>(R.id.edit_text)!!.onEditorAction(EditorInfo.IME_ACTION_DONE)
        driver.settle()
        assertTrue("save is enabled", edit.findViewById<View>(R.id.save_bttn)!!.isEnabled)
    }

    /** A device's calendar (birthday events) and contacts (birthday data rows), as their providers answer queries. */
    class DeviceData : ContentProvider() {
        /**
         * SQLiteDatabase.create(null) makes an in-memory database, so each provider instance
         * starts with its own empty tables. Column names are the platform contract's:
         * Event.START_DATE is data1, Event.TYPE is data2, and Data.CONTACT_ID is contact_id.
         */
        private val db = SQLiteDatabase.create(null).apply {
            execSQL("CREATE TABLE events (_id INTEGER PRIMARY KEY, title TEXT, dtstart INTEGER)")
            execSQL("CREATE TABLE contacts (_id INTEGER PRIMARY KEY, display_name TEXT, display_name_source INTEGER)")
            execSQL("CREATE TABLE data (_id INTEGER PRIMARY KEY, contact_id INTEGER, mimetype TEXT, data1 TEXT, data2 INTEGER, data4 TEXT, data7 TEXT, data9 TEXT, data10 TEXT)")
        }
        override fun onCreate() = true
        /**
         * Queries go to the table named by the first path segment, such as events or contacts. The
         * "/data/postals" path is answered from data rows with the postal-address MIME type, and
         * the caller's selection is added with AND.
         */
        override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sort: String?) =
            if (uri.path == "/data/postals") db.query("data", projection, "mimetype = 'vnd.android.cursor.item/postal-address_v2' AND $selection", args, null, null, sort)
            else db.query(uri.pathSegments[0], projection, selection, args, null, null, sort)
        /**
         * The new row id is appended to the URI, so the caller can read it back with parseId, as
         * done for the contact.
         */
        override fun insert(uri: Uri, values: ContentValues?) = ContentUris.withAppendedId(uri, db.insert(uri.pathSegments[0], null, values))
        override fun getType(uri: Uri): String? = null
        /**
         * Updates and deletes change nothing and report zero rows.
         */
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
        override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
    }

    @Test
    fun birthdaysInTheDevicesCalendarAndContactsBecomeOccasions() {
        // There is one instance per authority, each with its own database, so calendar rows and
        // contact rows never share tables.
        Robolectric.buildContentProvider(DeviceData::class.java).create(Events.CONTENT_URI.authority)
        Robolectric.buildContentProvider(DeviceData::class.java).create(Contacts.CONTENT_URI.authority)
        val resolver = driver.app.contentResolver
        val annasBirthday = LocalDate.of(1990, 3, 14)
        // The event's start is midnight UTC of the birthday, as epoch milliseconds.
        resolver.insert(Events.CONTENT_URI, ContentValues().apply {
            put(Events.TITLE, "Anna's Birthday"); put(Events.DTSTART, annasBirthday.atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli())
        })
        val ben = resolver.insert(Contacts.CONTENT_URI, ContentValues().apply {
            put(Contacts.DISPLAY_NAME, "Ben Smith"); put(Contacts.DISPLAY_NAME_SOURCE, DisplayNameSources.STRUCTURED_NAME)
        })!!
        resolver.insert(Data.CONTENT_URI, ContentValues().apply {
            put(Data.CONTACT_ID, ContentUris.parseId(ben)); put(Data.MIMETYPE, Event.CONTENT_ITEM_TYPE)
            // The birthday is stored as a "yyyy-MM-dd" string in data1, with TYPE_BIRTHDAY in
            // data2.
            put(Event.TYPE, Event.TYPE_BIRTHDAY); put(Event.START_DATE, "1988-07-02")
        })
        // Only contacts access is granted up front, so the finder must ask for calendar access
        // alone, as the next assertion checks.
        shadowOf(driver.app).grantPermissions(READ_CONTACTS) // allowed earlier, for the recipient's contacts

        val edit = openAddOccasion()
        driver.tap("Import birthdays from your calendar")
        val finder = driver.follow(edit, BirthdayFinderActivity::class.java)
        val ask = shadowOf(finder).lastRequestedPermission
        assertEquals(listOf(READ_CALENDAR), ask.requestedPermissions.toList())
        shadowOf(driver.app).grantPermissions(READ_CALENDAR) // the user allows calendar access
        // The permission result is handed to the activity directly, since Robolectric shows no
        // dialog.
        finder.onRequestPermissionsResult(ask.requestCode, ask.requestedPermissions, intArrayOf(PERMISSION_GRANTED))
        driver.waitFor("Anna")
        driver.waitFor("Ben Smith")
        driver.tapRow(finder, "Anna")
        val fromBirthday = driver.follow(finder, EditOccasionActivity::class.java)
        driver.press(fromBirthday, R.id.save_bttn)
        assertTrue("the occasion is saved", driver.settleUntil(20) { fromBirthday.isFinishing })
        // The event title yields the relation and the kind, and the date keeps month 3 and day 14
        // from the calendar event.
        assertEquals(listOf("Anna Birthday --03-14"), saved())
        // Stopping and resuming the finder, as on coming back from the edit screen, must drop the
        // saved calendar birthday while keeping the contact's.
        driver.stopAndResume(finder)
        assertTrue(finder.texts().toString(), finder.texts().contains("Ben Smith") && !finder.texts().contains("Anna"))
    }
}

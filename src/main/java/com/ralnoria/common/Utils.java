/*
 * Static helpers shared across the app. They cover date parsing and formatting through
 * DateFormatUtilsKt, null-tolerant reads from JSON objects and maps, form-encoding of nested
 * request bodies, and address, postcode and phone validation that report failures through OkDialog
 * and a Heap error event. They also restyle AlertDialogs and search delivery dates using
 * DeliveryDateManager and product shipping options. Mutable static state includes devicesLanguage,
 * which getDevicesLanguage refreshes from the default locale and capitalizeWords reads, and
 * canDeviceShowEmojis, set by setCanDeviceShowFlagEmojies. Many helpers read the application
 * context from BWApp and singletons such as DataManager, so those must be ready before the helpers
 * are called.
 */
package com.ralnoria.common;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.telephony.PhoneNumberUtils;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.BackgroundColorSpan;
import android.util.Patterns;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.android.volley.VolleyError;
import com.ralnoria.BWApp;
import com.ralnoria.R;
import com.ralnoria.api.APIClient;
import com.ralnoria.api.Response;
import com.ralnoria.model.Basket;
import com.ralnoria.model.BasketOrder;
import com.ralnoria.model.DataManager;
import com.ralnoria.model.DataObject;
import com.ralnoria.model.DeliveryDateManager;
import com.ralnoria.model.MobileSettings;
import com.ralnoria.model.NextDelivery;
import com.ralnoria.model.Order;
import com.ralnoria.model.Product;
import com.ralnoria.model.Recipient;
import com.ralnoria.model.ShippingCountry;
import com.ralnoria.model.ShippingOption;
import com.ralnoria.models.DomainProduct;
import com.ralnoria.presentation.common.ProductConfigs;
import com.ralnoria.presentation.common.dates.DateFormatUtilsKt;
import com.ralnoria.presentation.common.strings.StringExtensionsKt;
import com.ralnoria.presentation.heap.HeapExtensionsKt;
import com.ralnoria.presentation.heap.event.HeapErrorMessageThrownEvent;
import com.ralnoria.presentation.utils.ColorExtensionsKt;
import com.ralnoria.shipping_country.model.ShippingCountryCode;
import com.ralnoria.ui.custom.BWTypefaceSpan;
import com.ralnoria.ui.pay.FeedbackActivity;
import com.ralnoria.util.extension.ActivityExtensionsKt;
import com.ralnoria.util.extension.ContextExtensionsKt;
import com.bugsnag.android.Bugsnag;
import com.bugsnag.android.Severity;

import io.heap.autocapture.capture.HeapInstrumentation;

import java.math.BigInteger;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class Utils {

	/**
	 * Fraction of DAYS_TO_CHECK_IF_COMMON that must be paid days for isPaidShippingCommon to
	 * return true: 7 * 0.66 = 4.62, so at least 5 paid days are needed.
	 */
	private static final double DECISION_LINE_PERCENTAGE = 0.66;
	/**
	 * Last-resort shipping country id returned by getDeviceCountryId when neither the loaded
	 * countries nor the locale tag yield a code.
	 */
	private static final int DEFAULT_COUNTRY_ID = 1;
	/**
	 * Written by setCanDeviceShowFlagEmojies; it stays false until that method runs and finds
	 * every flag renderable.
	 */
	public static boolean canDeviceShowEmojis = false;

	/**
	 * Repeat frequency paired with its interval in days: 0 for a single order, 7 for weekly and 28
	 * (four weeks) for monthly.
	 */
	public enum EFrequency {
		SINGLE(0),
		WEEKLY(7),
		MONTHLY(28);

		private Integer mValue;

		EFrequency(Integer value) {
			mValue = value;
		}

		public Integer getValue() {
			return mValue;
		}
	}

	/**
	 * Number of consecutive days the delivery searches probe before giving up; both
	 * getNextDeliveryDateAndShippingOption and isPaidShippingCommon stop after this many.
	 */
	private static final int DAYS_TO_LOOP = 15;
	/**
	 * Number of deliverable days isPaidShippingCommon samples before it stops counting.
	 */
	private static final int DAYS_TO_CHECK_IF_COMMON = 7;
	public static final int OCCASION_CREDIT_COUNT = 3;
	public static final String SUBSCRIPTIONS_FILTER = "subscriptions";
	/**
	 * Id that getCustomCardFromProductsArray matches to find the custom card; it is public and not
	 * final, so a reassignment changes what that search finds.
	 */
	public static int CUSTOM_CAROUSEL_CARD_ID = -1;
	/**
	 * Map keys for the result of calculateRangeOfDaysToBeCalled; readers must use these same
	 * fields to get the values back.
	 */
	public static String CALCULATED_RANGE = "calculatedRange";
	public static String START_DATE = "startDate";
	/**
	 * Last supported language seen by getDevicesLanguage; it keeps its previous value, initially
	 * "en", whenever the device language is not en, fr or de.
	 */
	public static String devicesLanguage = "en";

	public static boolean isAnalyticsEnabled() {
		return true;
	}

	public static boolean isSDK21() {
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
	}

	public static boolean isSDK26() {
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
	}

	/**
	 * Returns null both for null or empty input and for any parse exception, whose stack trace is
	 * printed, so callers must test for null rather than catch.
	 */
	public static Date dateFromShortString(String shortDate) {
		if (isEmpty(shortDate)) {
			return null;
		}

		try {
			return DateFormatUtilsKt.getDateFromYearMonthDay(shortDate);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Delegates straight to dateFromShortString, so the time of day in the result is whatever that
	 * parser produces.
	 */
	public static Date dateFromShortStringMidnight(String shortDate) {
		Date deliveryUTCMidnight = dateFromShortString(shortDate);
		return deliveryUTCMidnight;
	}

	/**
	 * Same null contract as dateFromShortString, using the standard date-time parser.
	 */
	public static Date dateFromString(String dateString) {
		if (Utils.isEmpty(dateString)) {
			return null;
		}

		try {
			return DateFormatUtilsKt.getDateFromStandardDateTime(dateString);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * A null date is reported to Bugsnag as a non-fatal WARNING and yields an empty string, so the
	 * UI shows nothing instead of crashing; otherwise the date is formatted as weekday, day and
	 * month in the default locale.
	 */
	public static String fullStringFromDate(Date date) {
		if (date == null) {
			Bugsnag.notify(new Exception("full_string_from_date"), event -> {
				event.setSeverity(Severity.WARNING);
				return true;
			});
			return "";
		}
		return DateFormatUtilsKt.formatToWeekdayDayMonth(date, true, true, Locale.getDefault());
	}

	public static String shortStringFromDate(Date date) {
		return DateFormatUtilsKt.formatToYearMonthDay(date);
	}

	public static String dayMonthStringFromDate(Date date) {
		return DateFormatUtilsKt.formatToDayMonth(date, DateFormatUtilsKt.getLocale());
	}

	/**
	 * ISO 8601 variant with the same contract: null on empty input or on any parse failure.
	 */
	public static Date dateFromISO8601String(String dateString) {
		if (isEmpty(dateString))
			return null;

		try {
			return DateFormatUtilsKt.getDateFromISO8601DateTime(dateString);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

		return null;
	}

	/**
	 * Builds a language-only locale such as Locale("de") with no country; as a side effect it
	 * refreshes devicesLanguage through getDevicesLanguage.
	 */
	public static Locale getLocaleForLanguage() {
		return new Locale(getDevicesLanguage());
	}

	/**
	 * Lower-cases the text, splits it on single spaces and upper-cases the first character of each
	 * non-empty piece. For example, "hello  WORLD" splits into "hello", "" and "world"; the empty
	 * piece is dropped, giving "Hello World". It reads devicesLanguage as last stored and does not
	 * refresh it.
	 */
	public static String capitalizeWords(String string) {
		if (isEmpty(string)) {
			return string;
		}

		// French text keeps its original casing
		if (devicesLanguage.equalsIgnoreCase("fr")) {
			return string;
		}

		// Each kept word is followed by one space, and the final trim removes the trailing one, so
		// runs of spaces collapse to single spaces.
		StringBuffer res = new StringBuffer();
		String[] strArr = string.toLowerCase().split(" ");
		for (String str : strArr) {
			char[] stringArray = str.trim().toCharArray();
			if (stringArray.length > 0) {
				stringArray[0] = Character.toUpperCase(stringArray[0]);
				str = new String(stringArray);

				res.append(str).append(" ");
			}
		}

		return res.toString().trim();
	}

	/**
	 * Returns the 32-character lowercase hex MD5 of the string's UTF-8 bytes, or null for null
	 * input or when the digest cannot be created.
	 */
	public static String md5(final String str) {
		try {
			if (str == null)
				return null;

			final MessageDigest digest = MessageDigest.getInstance("MD5");
			byte[] bytes = str.getBytes(StandardCharsets.UTF_8);
			digest.update(bytes, 0, bytes.length);
			bytes = digest.digest();

			// BigInteger with signum 1 reads the digest as positive, and toString(16) drops
			// leading zeros; %32s left-pads with spaces, which replace turns into zeros. A digest
			// starting with byte 0x0a yields 31 hex digits, restored to 32 by one leading "0".
			return String.format("%32s", new BigInteger(1, bytes).toString(16)).replace(' ', '0');

		} catch (final Exception e) {
		}
		return null;
	}

	/**
	 * Null covers a null map or key, a missing key and an empty value, so callers need only one
	 * null test.
	 */
	public static String safeStringValueFromMap(Map<String, String> mapObject, String attributeName) {
		if (mapObject == null || attributeName == null) {
			return null;
		}

		String stringVal = mapObject.get(attributeName);
		if (stringVal != null && stringVal.length() > 0) {
			return stringVal;
		}

		return null;
	}

	/**
	 * Only a non-empty String value is returned; numbers, booleans, nested objects or JSON null
	 * stored under the key all give null.
	 */
	public static String safeStringValue(JSONObject obj, String attributeName) {
		if (obj == null || attributeName == null) {
			return null;
		}
		Object stringVal = obj.opt(attributeName);
		if (stringVal instanceof String && ((String) stringVal).length() > 0) {
			return (String) stringVal;
		}

		return null;
	}

	/**
	 * Returns the Number as stored (Integer, Long, Double and so on) without converting numeric
	 * strings.
	 */
	public static Number safeNumberValue(JSONObject obj, String attributeName) {
		if (obj == null || attributeName == null) {
			return null;
		}
		Object numberVal = obj.opt(attributeName);
		return numberVal instanceof Number ? (Number) numberVal : null;
	}


	/**
	 * Maps three JSON encodings to a Boolean. A Boolean is returned as is; a Number is true only
	 * when its intValue is 1, so 1.7 is true but 2 and 0.5 are false. A String is true only for
	 * "true" in any case, so "1" is false. Other types and a missing key give null.
	 */
	public static Boolean safeBooleanValue(JSONObject obj, String attributeName) {
		if (obj == null || attributeName == null) {
			return null;
		}
		Object value = obj.opt(attributeName);
		if (value == null) {
			return null;
		}
		if (value instanceof Boolean) {
			return (Boolean) value;
		}
		if (value instanceof Number) {
			return ((Number) value).intValue() == 1;
		}
		if (value instanceof String) {
			return ((String) value).equalsIgnoreCase("true");
		}

		return null;
	}

	/**
	 * Blank values are skipped so analytics maps never carry empty strings; an existing entry
	 * under the key is left untouched.
	 */
	public static void safePutString(Map<String, Object> analyticsData, String key, String value) {
		if (!isEmpty(value)) {
			analyticsData.put(key, value);
		}
	}

	/**
	 * Null values are skipped; any non-null value, even an empty collection, is stored.
	 */
	public static void safePutObject(Map<String, Object> analyticsData, String key, Object value) {
		if (value != null) {
			analyticsData.put(key, value);
		}
	}

	/**
	 * Compares whole days since the epoch, which are UTC days rather than local ones. In a UTC+1
	 * zone, local 23:30 and 00:30 of the next day are 22:30 and 23:30 UTC on the same day, so they
	 * count as the same date.
	 */
	public static boolean isSameDate(Date d1, Date d2) {
		if (d1 == null || d2 == null) {
			return false;
		}

		// 86,400,000 fits in an int, so this product does not overflow.
		long dayMs = 1000 * 60 * 60 * 24;
		return (d1.getTime() / dayMs) == (d2.getTime() / dayMs);
	}

	/**
	 * Uses the default time zone and ignores the year. Unlike isSameDate it has no null check, so
	 * both dates must be non-null.
	 */
	public static boolean isSameDayMonth(Date d1, Date d2) {
		Calendar cal1 = Calendar.getInstance();
		cal1.setTime(d1);
		Calendar cal2 = Calendar.getInstance();
		cal2.setTime(d2);

		return cal1.get(Calendar.DAY_OF_MONTH) == cal2.get(Calendar.DAY_OF_MONTH)
				&& cal1.get(Calendar.MONTH) == cal2.get(Calendar.MONTH);
	}

	/**
	 * Reads the calendar day in UTC when utc is true, otherwise in the default zone, and returns
	 * that day's midnight in UTC. In a UTC+2 zone, 01:00 local is 23:00 UTC on the previous day:
	 * utc=false gives the local day at 00:00 UTC, and utc=true gives the previous day at 00:00
	 * UTC.
	 */
	public static Date getDateOnly(Date date, boolean utc) {

		if (date == null) {
			return null;
		}

		Calendar calendar = Calendar.getInstance();
		if (utc) {
			calendar.setTimeZone(TimeZone.getTimeZone("UTC"));
		}
		calendar.setTime(date);
		int day = calendar.get(Calendar.DATE);
		int month = calendar.get(Calendar.MONTH);
		int year = calendar.get(Calendar.YEAR);
		// clear() also resets seconds and milliseconds, which set(year, month, day, 0, 0) would
		// leave alone; the zone is switched to UTC afterwards so the rebuilt midnight is a UTC
		// midnight.
		calendar.clear();
		calendar.setTimeZone(TimeZone.getTimeZone("UTC"));
		calendar.set(year, month, day, 0, 0);
		return calendar.getTime();
	}

	/**
	 * Shows one of nine badge drawables chosen by basket size; any size above nine reuses the last
	 * one, and zero or less hides the icon.
	 */
	public static void updateBasketIcon(ImageView basketIcon, int basketSize) {
		if (basketIcon == null) {
			return;
		}

		int drawableRes[] = { R.drawable.basket_rose_1, R.drawable.basket_rose_2, R.drawable.basket_rose_3,
				R.drawable.basket_rose_4, R.drawable.basket_rose_5, R.drawable.basket_rose_6,
				R.drawable.basket_rose_7, R.drawable.basket_rose_8, R.drawable.basket_rose_9 };

		if (basketSize > 0) {
			// Clamps the index: a size of 1 uses index 0, and a size of 12 would be index 11 but
			// is clamped to 8.
			basketIcon.setImageResource(drawableRes[basketSize - 1 < drawableRes.length ? basketSize - 1 : drawableRes.length - 1]);
			basketIcon.setVisibility(View.VISIBLE);
		} else {
			basketIcon.setVisibility(View.GONE);
		}
	}

	/**
	 * Matches by getId().equals rather than by reference, so a copy with the same id is found; the
	 * first match wins when ids repeat, and -1 means absent or null input.
	 */
	public static int indexOf(DataObject obj, List<? extends DataObject> collection) {
		if (obj == null || collection == null) {
			return -1;
		}

		for (int i = 0; i < collection.size(); i++) {
			if (collection.get(i).getId().equals(obj.getId())) {
				return i;
			}
		}

		return -1;
	}

	public static boolean isEmpty(String str) {
		return str == null || str.length() == 0;
	}

	/**
	 * Empty or null input fails before the platform email pattern is applied; matches() requires
	 * the whole string to fit.
	 */
	public static boolean isValidEmail(String email) {
		return !Utils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches();
	}

	public static String toString(boolean bool) {
		return bool ? "true" : "false";
	}

	/**
	 * Each value is percent-encoded by appendQueryParameter, and the result is the string form of
	 * a URI that holds only a query.
	 */
	public static String toUrlParams(Map<String, String> params) {
		if (params == null || params.size() == 0) {
			return "";
		}

		Uri.Builder builder = new Uri.Builder();
		for (Map.Entry<String, String> entry : params.entrySet()) {
			builder.appendQueryParameter(entry.getKey(), entry.getValue());
		}

		return builder.build().toString();
	}

	/**
	 * Flattens nested maps into bracketed keys, so {"order": {"id": 5}} becomes order[id]=5.
	 * getQuery returns the decoded query, which undoes appendQueryParameter's encoding and leaves
	 * the URLEncoder encoding from appendBodyParams: a value "a b" comes out as "a+b". With a null
	 * or empty map nothing is appended.
	 */
	public static String toBodyParams(Map<String, Object> params) {
		Uri.Builder builder = new Uri.Builder();
		appendBodyParams(builder, null, params);

		String urlEncodedParams = builder.build().getQuery();
		return urlEncodedParams;
	}

	/**
	 * Recurses into Map values, carrying the built key as the new prefix. Every non-map value must
	 * be non-null, since toString is called on it.
	 */
	private static void appendBodyParams(Uri.Builder bob, String prefixParam, Map<String, Object> params) {
		if (params == null || params.size() == 0 || bob == null) {
			return;
		}

		for (Map.Entry<String, Object> entry : params.entrySet()) {
			String key = entry.getKey();
			if (!Utils.isEmpty(prefixParam)) {
				// Locale.ENGLISH keeps the format independent of the device locale; three levels
				// such as {"a": {"b": {"c": 1}}} build the key a[b][c].
				key = String.format(Locale.ENGLISH, "%s[%s]", prefixParam, key);
			}

			Object value = entry.getValue();

			if (value instanceof Map) {
				appendBodyParams(bob, key, (Map) value);
			} else {
				String sVal = value.toString();
				try {
					// Values are URL-encoded here, before appendQueryParameter encodes them again,
					// so that the decoding by getQuery in toBodyParams leaves exactly one layer of
					// encoding.
					sVal = URLEncoder.encode(sVal, "utf-8");
				} catch (Exception ignore) {

				}

				bob.appendQueryParameter(key, sVal);
			}
		}
	}

	/**
	 * Uses the application context from BWApp, so the result follows the app's current display
	 * configuration rather than any one activity.
	 */
	public static float getScreenDensity() {
		Context context = BWApp.getAppContext();
		return context.getResources().getDisplayMetrics().density;
	}

	/**
	 * Width in pixels for the current orientation, read from the application context.
	 */
	public static int getScreenWidth() {
		Resources resources = BWApp.getAppContext().getResources();
		return resources.getDisplayMetrics().widthPixels;
	}

	/**
	 * ACTION_SENDTO with a bare mailto: URI limits handlers to email apps. The body leaves blank
	 * lines for the user's text, then appends the OS release and the app version name and code.
	 */
	public static void sendEmail(String subject, FragmentActivity activity) {
		Intent i = new Intent(Intent.ACTION_SENDTO);

		i.setData(Uri.parse("mailto:"));
		i.putExtra(Intent.EXTRA_EMAIL, new String[] { BWPreferences.email });
		i.putExtra(Intent.EXTRA_SUBJECT, subject);

		// Defaults keep the body buildable if the package lookup throws.
		int versionCode = 0;
		String versionName = "";
		try {
			final PackageInfo pi = BWApp.getAppContext().getPackageManager()
					.getPackageInfo(BWApp.getAppContext().getPackageName(), 0);
			versionCode = pi.versionCode;
			versionName = pi.versionName;
		} catch (Exception e) {
		}

		String template = activity.getString(R.string.utils_feedback_4)
				+ "\n" + "\n" + "\n" + "\n" + "OS: Android %s" + "\n"
				+ activity.getString(R.string.utils_feedback_6) + " %s (%d)";
		// The placeholders are filled in template order: the OS release, then the version name
		// (%s), then the version code (%d); changing either resource string must keep that order.
		String body = String.format(template, Build.VERSION.RELEASE, versionName, versionCode);
		i.putExtra(Intent.EXTRA_TEXT, body);
		try {
			activity.startActivity(i);
		} catch (ActivityNotFoundException e) {
			OkDialog.show(null,activity.getString(R.string.feedback_cannot_send, BWPreferences.email),
					activity.getSupportFragmentManager());
		}
	}

	public static Intent createPlayStoreIntent() {
		Intent i = new Intent(Intent.ACTION_VIEW);
		i.setData(Uri.parse("market://details?id=" + BWApp.getAppContext().getPackageName()));
		i.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT
				| Intent.FLAG_ACTIVITY_MULTIPLE_TASK);

		return i;
	}

	/**
	 * Plain-text share sheet with a fixed subject and text; the chooser title is upper-cased with
	 * the default locale.
	 */
	public static void showShareMenu(Activity activity) {

		Intent intent = new Intent();
		intent.setAction(Intent.ACTION_SEND);
		intent.putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.feedback_try_bloom));
		intent.putExtra(Intent.EXTRA_TEXT, activity.getString(R.string.feedback_tried_bloom));
		intent.setType("text/plain");
		activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.feedback_share_arrow).toUpperCase()));
	}

	/**
	 * Passes a fixed reason tag so the extension can tell where the restore came from.
	 */
	public static void restoreMainActivity(Activity fromActivity) {
		ActivityExtensionsKt.restoreMainActivity(fromActivity, "restore_main_activity");
	}

	/**
	 * Inflates a custom toast layout and places it bottom-centre, raised by the toast_margin
	 * dimension; the text is set through HeapInstrumentation's wrapper around setText.
	 */
	public static void showToast(Activity caller, String text) {
		LayoutInflater inflater = caller.getLayoutInflater();

		View layout = inflater.inflate(R.layout.toast_text, null);

		TextView textView = (TextView) layout.findViewById(R.id.text);
		HeapInstrumentation.suppress_android_widget_TextView_setText(textView, text);

		Toast toast = new Toast(caller);
		toast.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0,
				(int) caller.getResources().getDimension(R.dimen.toast_margin));
		toast.setDuration(Toast.LENGTH_SHORT);
		toast.setView(layout);
		toast.show();
	}

	/**
	 * Same as showToast, but offset by toast_margin_above so it sits above a toast placed by
	 * showToast.
	 */
	public static void showToastAboveToast(Activity caller, String text) {
		LayoutInflater inflater = caller.getLayoutInflater();

		View layout = inflater.inflate(R.layout.toast_text, null);

		TextView textView = (TextView) layout.findViewById(R.id.text);
		HeapInstrumentation.suppress_android_widget_TextView_setText(textView, text);

		Toast toast = new Toast(caller);
		toast.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0,
				(int) caller.getResources().getDimension(R.dimen.toast_margin_above));
		toast.setDuration(Toast.LENGTH_SHORT);
		toast.setView(layout);
		toast.show();
	}

	/**
	 * Upper-cases the input and requires the whole string to match a fixed pattern, with optional
	 * whitespace before the last three characters; null or empty input is false.
	 */
	public static boolean isUKPostcode(String postcode) {
		if (isEmpty(postcode))
			return false;

		return postcode.toUpperCase()
				.matches("(GIR 0AA)|((([A-Z-[QVX]][0-9][0-9]?)" + "|(([A-Z-[QVX]][A-Z-[IJZ]][0-9][0-9]?)"
						+ "|(([A-Z-[QVX\u200c\u200b]][0-9][A-HJKSTUW])" + "|([A-Z-[QVX]][A-Z-[IJZ]][0-9][ABEHMNPRVWXY]))))"
						+ "\\s?[0-9][A-Z-[C\u200c\u200bIKMOV]]{2})");
	}

	/**
	 * Looks up the recipient's shipping country, which must exist, and checks each address field
	 * that country marks as required, plus the phone when required. Any miss shows one generic
	 * dialog, logs a matching Heap event and returns false. Otherwise the result comes from
	 * validatePostcode, which shows its own dialog on failure.
	 */
	public static boolean validateAddress(Recipient recipient, FragmentManager fManager, ShippingOption shippingOption) {
		ShippingCountry shippingCountry = DataManager.getInstance().getShippingCountryForId(
				recipient.getmShippingCountryId());
		// validations
		if (shippingCountry.isLine1Required() && Utils.isEmpty(recipient.getAddress1()) ||
				shippingCountry.isLine2Required() && Utils.isEmpty(recipient.getAddress2()) ||
				shippingCountry.isCityRequired() && Utils.isEmpty(recipient.getCity()) ||
				isPhoneNumberRequired(shippingCountry, shippingOption) && Utils.isEmpty(recipient.getmPhoneNumber())) {
			// ask to put all the address
			OkDialog.show(BWApp.getAppContext().getString(R.string.utils_delivery_address),
					BWApp.getAppContext().getString(R.string.delivery_address_required), fManager);
			// The event carries the same title and message as the dialog, so analytics records
			// exactly what the user saw.
			HeapExtensionsKt.trackEventStatically(null, helper ->
				new HeapErrorMessageThrownEvent(
					helper,
					BWApp.getAppContext().getString(R.string.utils_delivery_address),
					BWApp.getAppContext().getString(R.string.delivery_address_required),
					null
				)
			);

			return false;
		}

		return validatePostcode(recipient.getPostcode(), shippingCountry, fManager);
	}

	/**
	 * An empty postcode fails only when the country requires one. A non-empty postcode must match
	 * the country's regex in full: with a regex of \d{5}, "12345" passes but "12345 " fails on the
	 * trailing space.
	 */
	public static boolean validatePostcode(String postcode, ShippingCountry shippingCountry, FragmentManager fManager) {

		if (Utils.isEmpty(postcode)) {
			if (shippingCountry.isPostcodeRequired()) {
				OkDialog.show(BWApp.getAppContext().getString(R.string.utils_delivery_address),
						BWApp.getAppContext().getString(R.string.utils_please_enter), fManager);
				HeapExtensionsKt.trackEventStatically(null, helper ->
					new HeapErrorMessageThrownEvent(
						helper,
						BWApp.getAppContext().getString(R.string.utils_delivery_address),
						BWApp.getAppContext().getString(R.string.utils_please_enter),
						null
					)
				);
				return false;
			}
			return true;
		}

		// The country's regex is compiled on every call; an invalid pattern would throw here.
		Pattern p = Pattern.compile(shippingCountry.getPostcodeRegex());  // regex of the shipping country

		Matcher m = p.matcher(postcode);  // get a matcher object
		boolean noErrors = m.matches();

		if (!noErrors) {
			// something wrong with the entered data
			OkDialog.show(BWApp.getAppContext().getString(R.string.utils_delivery_address),
					BWApp.getAppContext().getString(R.string.utils_please_enter), fManager);
			HeapExtensionsKt.trackEventStatically(null, helper ->
				new HeapErrorMessageThrownEvent(
					helper,
					BWApp.getAppContext().getString(R.string.utils_delivery_address),
					BWApp.getAppContext().getString(R.string.utils_please_enter),
					null
				)
			);

			return false;
		}

		return true;
	}

	/**
	 * Normalizes a non-empty number to "+" plus the country code plus the digits, or returns null
	 * if invalid. With "07 123-456/789" and code "44", the leading zero is dropped, "/", "-" and
	 * spaces are removed, and the result is "+447123456789". An empty number gives null when
	 * required and is returned unchanged otherwise; a null number is not accepted.
	 */
	public static String validatePhoneNumber(String phone_number, ShippingCountry shippingCountry, String countryCode,
											 ShippingOption shippingOption) {
		if (phone_number.length() > 0) {
			String zeroChar = "0";
			// Only one leading zero is removed, so "0044..." becomes "044..." before the country
			// code is prefixed.
			if (phone_number.substring(0, 1).equals(zeroChar)) {
				phone_number = phone_number.substring(1, phone_number.length());
			}

			String standardizedNumber = "+"
					+ countryCode
					+ phone_number.replace("/", "").replace("-", "").replace(" ", "");

			// The length bounds count the "+" and the country code: more than 7 and fewer than 28
			// characters.
			if (PhoneNumberUtils.isGlobalPhoneNumber(standardizedNumber)
					&& standardizedNumber.length() > 7
					&& standardizedNumber.length() < 28) {
				phone_number = standardizedNumber;
				return phone_number;
			} else {
				return null;
			}

		} else {
			if (Utils.isPhoneNumberRequired(shippingCountry, shippingOption)) {
				return null;
			}
		}

		return phone_number;
	}

	/**
	 * Prefers the basket order's option when it has an id; otherwise it takes the option of the
	 * first entry in the account order's descending delivery list; null when neither applies.
	 */
	public static ShippingOption getCurrentShippingOption(BasketOrder order, Order accountOrder) {
		if (order != null && order.getShippingOption() != null && order.getShippingOption().getId() != null) {
			return order.getShippingOption();
		} else if (accountOrder != null && accountOrder.getSortedDeliveriesDesc().size() > 0) {
			return accountOrder.getSortedDeliveriesDesc().get(0).getShippingOption();
		}
		return null;
	}

	/**
	 * Needs two runs of non-space characters separated by whitespace, starting at the first
	 * character. "Ann Lee" passes, but "Ann" and " Ann Lee" fail; null input is not accepted.
	 */
	public static boolean isValidTwoWordsName(String fullName) {
		Pattern p = Pattern.compile("\\S+\\s+\\S+.*");
		Matcher m = p.matcher(fullName);
		boolean matches = m.matches();
		if (!matches) {
			return false;
		}

		return true;
	}

	/**
	 * True when any character is a digit; the input must be non-null.
	 */
	public static boolean containsDigit(String s) {
		return s.matches(".*\\d.*");
	}

	/**
	 * String.toUpperCase turns ß into "SS", so it is first replaced by the capital ẞ, which
	 * upper-casing leaves alone: "Straße" becomes "STRAẞE". Null input gives null.
	 */
	public static String toUppercaseSpecial(String original)
	{
		if (original != null) {
			if (original.contains("ß")) {
				original = original.replace("ß", "ẞ");
				return original.toUpperCase();
			}
			return original.toUpperCase();
		}
		return null;
	}

	/**
	 * The shipping method's setting wins whenever it is non-null; otherwise the country decides;
	 * with neither available the field is hidden.
	 */
	public static Boolean shouldShowPhoneNumber(ShippingCountry shippingCountry, ShippingOption shippingOption)
	{
		final Boolean CANT_SHOW_PHONE_NUMBER = false;
		if (shippingOption != null && shippingOption.getmShippingMethod() != null
				&& shippingOption.getmShippingMethod().shouldShowPhoneNumberField() != null) {
			return shippingOption.getmShippingMethod().shouldShowPhoneNumberField();
		} else if (shippingCountry != null) {
			return shippingCountry.shouldShowPhoneNumber();
		}
		return CANT_SHOW_PHONE_NUMBER;
	}

	/**
	 * Same precedence as shouldShowPhoneNumber: the method's non-null flag, then the country's
	 * flag, then false.
	 */
	public static Boolean isPhoneNumberRequired(ShippingCountry shippingCountry, ShippingOption shippingOption)
	{
		final Boolean PHONE_NUMBER_IS_NOT_REQUIRED = false;
		if (shippingOption != null && shippingOption.getmShippingMethod() != null
				&& shippingOption.getmShippingMethod().isPhoneNumberRequired() != null) {
			return shippingOption.getmShippingMethod().isPhoneNumberRequired();
		} else if (shippingCountry != null) {
			return shippingCountry.isPhoneNumberRequired();
		}
		return PHONE_NUMBER_IS_NOT_REQUIRED;
	}

	/**
	 * Returns the dialog unshown. Fonts, button colours and capitalization are applied in the
	 * OnShowListener because the dialog's message, title and buttons exist only once it is shown;
	 * each lookup is null-checked because a dialog may lack any of them.
	 */
	public static AlertDialog createDialog(final AlertDialog.Builder builder) {
		final AlertDialog dialog = builder.create();
		dialog.setOnShowListener(di -> {
			Context ctx = dialog.getContext();

			TextView textView = dialog.findViewById(android.R.id.message);
			if (textView != null) {
				textView.setTypeface(
						ContextExtensionsKt.font(ctx, R.font.primary_regular)
				);
			}

			TextView titleView = dialog.findViewById(R.id.alertTitle);
			if (titleView != null) {
				titleView.setTypeface(
						ContextExtensionsKt.font(ctx, R.font.primary_bold)
				);
			}

			TextView positiveTextView = dialog.findViewById(DialogInterface.BUTTON_POSITIVE);
			if (positiveTextView != null) {
				positiveTextView.setTypeface(
						ContextExtensionsKt.font(ctx, R.font.primary_medium)
				);
			}

			TextView negativeTextView = dialog.findViewById(DialogInterface.BUTTON_NEGATIVE);
			if (negativeTextView != null) {
				negativeTextView.setTypeface(
						ContextExtensionsKt.font(ctx, R.font.primary_medium)
				);
			}

			TextView neutralTextView = dialog.findViewById(DialogInterface.BUTTON_NEUTRAL);
			if (neutralTextView != null) {
				neutralTextView.setTypeface(
						ContextExtensionsKt.font(ctx, R.font.primary_medium)
				);
			}

			// All three buttons share one text colour. setAllCaps(false) lets the capitalizeText
			// result appear as written instead of the theme's all-caps style.
			int textColor = ColorExtensionsKt.getAlertDialogOasysTextColor();

			Button btnPositive = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
			if (btnPositive != null) {
				btnPositive.setTextColor(textColor);
				btnPositive.setAllCaps(false);

				String capitalizedPositiveText = StringExtensionsKt.capitalizeText(btnPositive.getText().toString());
				HeapInstrumentation.suppress_android_widget_TextView_setText(btnPositive, capitalizedPositiveText);
			}

			Button btnNegative = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
			if (btnNegative != null) {
				btnNegative.setTextColor(textColor);
				btnNegative.setAllCaps(false);

				String capitalizedNegativeText = StringExtensionsKt.capitalizeText(btnNegative.getText().toString());
				HeapInstrumentation.suppress_android_widget_TextView_setText(btnNegative, capitalizedNegativeText);
			}

			Button btnNeutral = dialog.getButton(DialogInterface.BUTTON_NEUTRAL);
			if (btnNeutral != null) {
				btnNeutral.setTextColor(textColor);
				btnNeutral.setAllCaps(false);

				String capitalizedNeutralText = StringExtensionsKt.capitalizeText(btnNeutral.getText().toString());
				HeapInstrumentation.suppress_android_widget_TextView_setText(btnNeutral, capitalizedNeutralText);
			}
		});

		return dialog;
	}

	/**
	 * True only for a VolleyError whose non-empty body parses as JSON with customer_params.base
	 * equal to "past_cutoff" in any case. When true and a callback is given, it is invoked
	 * synchronously with the exception and the order_id before the method returns.
	 */
	public static boolean isCutoffError(Exception e, Response response) {
		if (!(e instanceof VolleyError)) {
			return false;
		}

		VolleyError err = (VolleyError) e;
		if (err.networkResponse == null || err.networkResponse.data == null || err.networkResponse.data.length == 0) {
			return false;
		}

		JSONObject jsonObj = null;
		try {
			// new String(bytes) decodes with the platform default charset.
			jsonObj = new JSONObject(new String(err.networkResponse.data));
		} catch (JSONException ex) {
			// ignore
			return false;
		}

		JSONObject customerError = jsonObj.optJSONObject("customer_params");
		if (customerError == null ||
				Utils.isEmpty(customerError.optString("base")) ||
				!customerError.optString("base").equalsIgnoreCase("past_cutoff")) {
			// not passed cut off
			return false;
		}

		if (response != null) {
			// optInt defaults to 0, and a missing or zero order id is passed on as null.
			final int c_order_id = jsonObj.optInt("order_id", 0);
			response.onResponse(e, c_order_id == 0 ? null : c_order_id);
		}

		return true;
	}

	/**
	 * Reuses isCutoffError with a null callback only as a check, then parses the body again for
	 * the server's title and message. It computes the next deliverable date from the server's
	 * current time and offers it in a non-cancelable dialog. The first button passes (null,
	 * newDate) to the callback, and the second passes (null, null). It returns null when the error
	 * is not a cutoff error or no later date exists.
	 */
	public static AlertDialog showCutoffAlert(final BasketOrder order, Exception e, final Activity activity, final Response clickResponse) {
		if (!Utils.isCutoffError(e, null)) {
			return null;
		}

		VolleyError err = (VolleyError) e;
		JSONObject jsonObj = null;
		try {
			jsonObj = new JSONObject(new String(err.networkResponse.data));
		} catch (JSONException ex) {
			// ignore
			return null;
		}

		String title = jsonObj.optString("customer_title");
		String message = jsonObj.optString("customer_message");

		ShippingOption shippingOption = order.getShippingOption();
		Product product = order.getProduct();
		Date selectedDate = order.getDeliveryDate();
		NextDelivery nextDelivery =
				DeliveryDateManager.getInstance().getNextDeliveryDateAndShippingOption(
						product,
						DataManager.getInstance().getShippingCountryForId(order.getRecipient().getmShippingCountryId()).getCountryCode(),
						DeliveryDateManager.getInstance().serverNowTime(),
						true,
						order.getRecipient(),
						false,
						true
				);
		final Date resDate = nextDelivery.getmDeliveryDate();
		final ShippingOption resShipping = nextDelivery.getmShippingOption();

		// A result on or before the chosen date means there is no later day to offer, so no dialog
		// is built.
		if (!resDate.after(selectedDate)) {
			// unexpected case, no alert is shown
			return null;
		}

		// Ids are compared by intValue so that differing Number types with the same value count as
		// equal. The extra sentence appears only when the suggested option differs, and includes
		// the formatted price only when that option costs more.
		if (resShipping.getId().intValue() != order.getShippingOption().getId().intValue()) {
			if (resShipping.getPrice() > shippingOption.getPrice()) {
				// next date is more expensive than selected date
				String priceFormatted = UtilsKotlinKt.hiltStatic().providePriceFormatter().formatPrice(resShipping.getPrice());

				message += "\n" + activity.getString(
						R.string.delivery_deliver_but_surcharge,
						dayMonthStringFromDate(resDate),
						resShipping.getName(),
						priceFormatted
				);
			} else {
				// next date is not more expensive
				message += "\n" + activity.getString(
						R.string.delivery_deliver_but,
						dayMonthStringFromDate(resDate),
						resShipping.getName()
				);
			}
		}

		View dialogLayout = ((LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
				.inflate(R.layout.dialog_tall, null);
		AlertDialog.Builder builder = new AlertDialog.Builder(activity)
				.setTitle(title)
				.setMessage(message)
				.setView(dialogLayout)
				.setCancelable(false);

		// Shown before the custom buttons are filled in, so createDialog's show listener restyles
		// it; the buttons come from dialogLayout, which was inflated here and holds them whether
		// or not the dialog is showing.
		final AlertDialog dlg = createDialog(builder);
		dlg.show();
		TextView textView1 = dialogLayout.findViewById(R.id.bttn_0);
		HeapInstrumentation.suppress_android_widget_TextView_setText(
				textView1,
				activity.getString(R.string.delivery_delivery_on, dayMonthStringFromDate(resDate))
		);

		// Accepting passes the new date to the callback so the caller can apply it; the dialog is
		// dismissed whether or not a callback is set.
		textView1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				HeapInstrumentation.capture_android_view_View_OnClickListener_onClick(view);
				if (clickResponse != null) {
					// warn that date has been changed.
					clickResponse.onResponse(null, resDate);
				}
				dlg.dismiss();
			}
		});

		TextView textView2 = dialogLayout.findViewById(R.id.bttn_1);
		HeapInstrumentation.suppress_android_widget_TextView_setText(
				textView2,
				activity.getString(R.string.delivery_change_date)
		);

		textView2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				HeapInstrumentation.capture_android_view_View_OnClickListener_onClick(v);
				if (clickResponse != null) {
					clickResponse.onResponse(null, null);
				}
				dlg.dismiss();
			}
		});

		// unused
		dialogLayout.findViewById(R.id.bttn_2).setVisibility(View.GONE);
		dialogLayout.findViewById(R.id.border_1).setVisibility(View.GONE);

		return dlg;
	}


	/**
	 * Gated by a preference and marked as shown before the dialog is built, so it is not offered
	 * again even if dismissed. Item 0 opens FeedbackActivity with true and item 1 with false; item
	 * 2 and any other index close the list with no action.
	 */
	public static void showReviewRequest(final Context context) {
		if (!BWPreferences.shouldShowReviewRequest()) {
			return;
		}

		BWPreferences.setShowedReviewRequest();

		String[] feedbackItems = new String[]{
				context.getString(R.string.utils_feedback_1),
				context.getString(R.string.utils_feedback_2),
				context.getString(R.string.utils_feedback_3)
		};

		AlertDialog ad = Utils.createDialog(new AlertDialog.Builder(context).setTitle(context.getString(R.string.utils_feedback)).setItems(feedbackItems, (di, i) -> {
			HeapInstrumentation.capture_android_content_DialogInterface_OnClickListener_onClick(di, i);
			switch (i) {
			case 0:
				context.startActivity(FeedbackActivity.createIntent(context, true));
				break;
			case 1:
				context.startActivity(FeedbackActivity.createIntent(context, false));
				break;
			case 2:
			default:
				// cancel
			}
		}));
		ad.show();
	}

	/**
	 * Resolves the device's country id to a loaded shipping country and returns its code, or "GB"
	 * when no country is loaded for that id.
	 */
	public static String getDeviceCountryCode() {
		ShippingCountry userCountry = DataManager.getInstance().getShippingCountryForId(getDeviceCountryId());
		return userCountry != null ? userCountry.getCountryCode() : "GB";
	}

	/**
	 * First matches the device region against the loaded country codes, so an FR-region locale
	 * with "FR" loaded returns that country's id. Otherwise it maps the device locale's language
	 * tag through ShippingCountryCode, substituting the first default locale when the brand does
	 * not support the device locale; DEFAULT_COUNTRY_ID is the last fallback.
	 */
	public static int getDeviceCountryId() {
		String country = Locale.getDefault().getCountry();
		List<ShippingCountry> countryList = DataManager.getInstance().getShippingCountries();
		if (countryList != null) {
			for (ShippingCountry countryObj : countryList) {
				if (country.equalsIgnoreCase(countryObj.getCountryCode())) {
					return countryObj.getId().intValue();
				}
			}
		}

		// Fall back to the device locale, or to the first default locale if it is not supported
		Locale deviceLocale = Locale.getDefault();
		// contains compares whole Locale objects, so both language and region must match a
		// supported entry.
		if (!ProductConfigs.Brand.INSTANCE.getSupportedLocales().contains(deviceLocale)) {
			deviceLocale = ProductConfigs.Default.INSTANCE.getSupportedLocales().get(0);
		}

		ShippingCountryCode shippingCountry = ShippingCountryCode.Companion.fromLanguageTag(deviceLocale.toLanguageTag());
		return shippingCountry != null ? shippingCountry.getCode() : DEFAULT_COUNTRY_ID;
	}

	/**
	 * True only if every country's emoji renders; a null list or a single failure stores and
	 * returns false, and an empty list counts as true.
	 */
	public static boolean setCanDeviceShowFlagEmojies(List<ShippingCountry> countries) {
		if (countries == null) {
			canDeviceShowEmojis = false;
			return false;
		}
		for (ShippingCountry country : countries) {
			if (!canShowFlagEmoji(country.getEmoji())) {
				canDeviceShowEmojis = false;
				return false;
			}
		}

		canDeviceShowEmojis = true;
		return true;
	}

	/**
	 * Empty emoji strings are treated as not renderable. Paint.hasGlyph is used when available;
	 * where it is missing, the NoSuchMethodError path compares the flag's measured width with a
	 * reference glyph's width.
	 */
	private static boolean canShowFlagEmoji(String emojiFlag) {
		if (TextUtils.isEmpty(emojiFlag)) {
			return false;
		}

		final Paint paint = new Paint();

		try {
			boolean hasGlyph = paint.hasGlyph(emojiFlag);
			return hasGlyph;
		} catch (NoSuchMethodError e) {
			// hasGlyph is not available, compare the width with a known emoji instead
			float emojiWidth = paint.measureText(emojiFlag);
			float fallbackSquareWidth = paint.measureText("\uD83D\uDC27");

			// A flag narrower than 1.25 times the reference width counts as renderable; anything
			// wider, or the hasGlyph path returning false, yields false.
			if (emojiWidth < fallbackSquareWidth * 1.25) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Searches for the first day with a default shipping option, also requiring it to be
	 * deliverable when checkDateIsDeliverable is set. A null start means the server's current
	 * time, and the Boolean arguments must be non-null since they are unboxed. If no day qualifies
	 * within DAYS_TO_LOOP probes, the returned NextDelivery has neither date nor option set.
	 */
	public static NextDelivery getNextDeliveryDateAndShippingOption(Product prod, String countryCode, Date startDate,
			Boolean checkDateIsDeliverable, Recipient recipient, Boolean checkDefaultToNonFree, Boolean checkProductsAvailability) {
		if (startDate == null) {
			startDate = DeliveryDateManager.getInstance().serverNowTime();
		}
		Date appearingStartTime = prod.getAppearingStartDate();
		Date appearingEndTime = prod.getAppearingEndDate();
		if (checkProductsAvailability) {
			if (prod.getAppearingStartDate() != null && prod.getAppearingEndDate() != null) {
				// The appearance window is inclusive at both ends; only inside it can the
				// product's start date push the search later.
				if ((appearingStartTime.equals(startDate) || appearingStartTime
						.before(startDate)) &&
						(appearingEndTime.equals(startDate) || appearingEndTime
								.after(startDate))) {
					// Get product's startDate
					if (prod.getStartDate() != null) {
						// Start date is after selected date
						if (getDateOnly(prod.getStartDate(), true).after(startDate)) {
							// If the selected date is before the prod start date then calculate delivery date starting at the start date
							startDate = prod.getStartDate();
						}
					}
				}
			}
		}

		NextDelivery nextDelivery = new NextDelivery();
		// A start later than the server's now is probed from itself forward (i = 0 probes the
		// start date itself); a start at or before now is ignored, and probing begins tomorrow.
		if (startDate.after(DeliveryDateManager.getInstance().serverNowTime())) {

			for (int i = 0; i < DAYS_TO_LOOP; i++) {
				if (i == 0) {
					Date deliverTime = getDeliveryDate(startDate);
					ShippingOption deliveryMethod = prod.getDefaultShippingOptionWithDate(countryCode, deliverTime, recipient, checkDefaultToNonFree);
					boolean canCheckDate = true;
					// With checkDateIsDeliverable false, any non-null default option accepts the
					// day.
					if (deliveryMethod != null && checkDateIsDeliverable) {
						canCheckDate = DeliveryDateManager
								.getInstance()
								.isDateDeliverable(startDate, prod, deliveryMethod);
					}
					if (deliveryMethod != null && canCheckDate) {
						nextDelivery.setmShippingOption(deliveryMethod);
						nextDelivery.setmDeliveryDate(startDate);
						break;
					}
				} else {
					Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
					calendar.setTime(startDate);
					calendar.add(Calendar.DATE, i);
					Date deliverTime = getDeliveryDate(calendar.getTime());
					ShippingOption deliveryMethod = prod.getDefaultShippingOptionWithDate(countryCode, deliverTime, recipient, checkDefaultToNonFree);
					boolean isDeliverable = true;
					if (deliveryMethod != null && checkDateIsDeliverable == true) {
						isDeliverable = DeliveryDateManager
								.getInstance()
								.isDateDeliverable(calendar.getTime(), prod, deliveryMethod);
					}
					if (deliveryMethod != null && isDeliverable) {
						nextDelivery.setmShippingOption(deliveryMethod);
						nextDelivery.setmDeliveryDate(calendar.getTime());
						break;
					}
				}
			}

		} else {
			// Days are counted from today's UTC midnight, and i starts at 1, so today is never
			// offered: a past start probes tomorrow, then the next day, up to 15 days ahead.
			for (int i = 1; i <= DAYS_TO_LOOP; i++) {
				Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
				calendar.setTime(getDateOnly(DeliveryDateManager.getInstance().serverNowTime(), true));
				calendar.add(Calendar.DATE, i);
				Date deliverTime = getDeliveryDate(calendar.getTime());
				ShippingOption deliveryMethod = prod.getDefaultShippingOptionWithDate(countryCode, deliverTime, recipient, checkDefaultToNonFree);
				boolean canAdd = true;
				if (deliveryMethod != null && checkDateIsDeliverable == true) {
					canAdd = DeliveryDateManager
							.getInstance()
							.isDateDeliverable(calendar.getTime(), prod, deliveryMethod);
				}
				if (deliveryMethod != null && canAdd) {
					nextDelivery.setmShippingOption(deliveryMethod);
					nextDelivery.setmDeliveryDate(calendar.getTime());
					break;
				}
			}
		}


		return nextDelivery;
	}

	/**
	 * Returns the first product whose id, as an int, equals CUSTOM_CAROUSEL_CARD_ID, or null; the
	 * list must be non-null.
	 */
	public static DomainProduct getCustomCardFromProductsArray (ArrayList<DomainProduct> productsArray) {
		for (DomainProduct product : productsArray) {
			int id = product.getId().intValue();
			if (product.getId().intValue() == CUSTOM_CAROUSEL_CARD_ID) {
				return product;
			}
		}

		return null;
	}

	// calculates the start date and the number of days to be requested
	public static Map<String, Object> calculateRangeOfDaysToBeCalled(Date orderDate) {
		// Defaults to today's UTC midnight and DAYS_TO_CALL_DATES_ENDPOINT_CHECKOUT days. With an
		// order date, the count becomes the whole days until that date plus the checkout constant;
		// if that exceeds 120, the start moves to 30 days before the order and the extended
		// constant is used. An order 200 days away always exceeds 120 and so takes the extended
		// path.
		Date todayDate = Utils.getDateOnly(DeliveryDateManager.getInstance().serverNowTime(), true);
		Map<String, Object> range = new HashMap<>();
		range.put(Utils.START_DATE, todayDate);
		range.put(Utils.CALCULATED_RANGE, APIClient.DAYS_TO_CALL_DATES_ENDPOINT_CHECKOUT);
		if (orderDate == null) {
			return range;
		}

		Date orderDateOnly = Utils.getDateOnly(orderDate, true);

		long secs = TimeUnit.MILLISECONDS.toSeconds(orderDateOnly.getTime() - todayDate.getTime());
		// The long division truncates to whole days before the constant is added; since both
		// values are UTC midnights the difference is already whole, and a past order date gives a
		// negative count.
		double daysToLoop = secs / (24 * 60 * 60) + APIClient.DAYS_TO_CALL_DATES_ENDPOINT_CHECKOUT;
		// The 30-day step uses the original order date and the default-zone calendar, not the
		// date-only value.
		Calendar thirtyDaysBeforeOrder = Calendar.getInstance();
		thirtyDaysBeforeOrder.setTime(orderDate);
		thirtyDaysBeforeOrder.add(Calendar.DAY_OF_YEAR, -30);
		Date startDate = daysToLoop > 120 ? thirtyDaysBeforeOrder.getTime() : todayDate;
		daysToLoop = daysToLoop > 120 ? APIClient.DAYS_TO_CALL_DATES_ENDPOINT_CHECKOUT_EXTENDED : daysToLoop;
		range.put(Utils.START_DATE, startDate);
		// The count is stored as an int, rounded from the double.
		range.put(Utils.CALCULATED_RANGE, (int) Math.round(daysToLoop));

		return range;

	}

	/**
	 * Probes days like getNextDeliveryDateAndShippingOption but does not stop at the first hit. It
	 * counts deliverable days as paid or free, stopping once 7 are counted or 15 days are probed.
	 * Deliverability is always checked, startDate must be non-null here, and
	 * checkProductsAvailability must be non-null.
	 */
	public static boolean isPaidShippingCommon(Product prod, String countryCode, Date startDate,
			Recipient recipient, Boolean checkProductsAvailability) {
		int result = 0;
		int paidCount = 0;
		int freeCount = 0;

		Date appearingStartTime = prod.getAppearingStartDate();
		Date appearingEndTime = prod.getAppearingEndDate();
		if (checkProductsAvailability) {
			if (prod.getAppearingStartDate() != null && prod.getAppearingEndDate() != null) {
				if ((appearingStartTime.equals(startDate) ||
						appearingStartTime.before(startDate)) &&
						(appearingEndTime.equals(startDate)  || appearingEndTime.after
								(startDate))) {
					// Get product's startDate
					if (prod.getStartDate() != null) {
						// Start date is after selected date
						if (getDateOnly(prod.getStartDate(), true).after(startDate)) {
							// If the selected date is before the prod start date then calculate delivery date starting at the start date
							startDate = prod.getStartDate();
						}
					}
				}
			}
		}

		NextDelivery nextDelivery = new NextDelivery();
		if (startDate.after(DeliveryDateManager.getInstance().serverNowTime())) {

			for (int i = 0; i < DAYS_TO_LOOP; i++) {
				if (i == 0) {
					Date deliverTime = getDeliveryDate(startDate);
					ShippingOption deliveryMethod = prod.getDefaultShippingOptionWithDate(countryCode, deliverTime, recipient, false);
					boolean isDeliveryPossible;
					isDeliveryPossible = deliveryMethod != null && DeliveryDateManager
							.getInstance()
							.isDateDeliverable(startDate, prod, deliveryMethod);

					if (deliveryMethod != null && isDeliveryPossible) {
						nextDelivery.setmShippingOption(deliveryMethod);
						nextDelivery.setmDeliveryDate(startDate);

						// A price above zero marks a paid day; zero counts as free.
						if (deliveryMethod.getPrice() > 0) {
							paidCount++;
						} else {
							freeCount++;
						}
					}
				} else {
					Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
					calendar.setTime(startDate);
					calendar.add(Calendar.DATE, i);
					Date deliverTime = getDeliveryDate(calendar.getTime());
					ShippingOption deliveryMethod = prod.getDefaultShippingOptionWithDate(countryCode, deliverTime, recipient, false);
					boolean isDeliveryPossible;
					isDeliveryPossible = deliveryMethod != null && DeliveryDateManager
							.getInstance()
							.isDateDeliverable(calendar.getTime(), prod, deliveryMethod);


					if (deliveryMethod != null && isDeliveryPossible) {
						nextDelivery.setmShippingOption(deliveryMethod);
						nextDelivery.setmDeliveryDate(calendar.getTime());

						if (deliveryMethod.getPrice() > 0) {
							paidCount++;
						} else {
							freeCount++;
						}
					}
				}

				// Stops as soon as seven deliverable days are counted, so later days never affect
				// the decision.
				if ((paidCount + freeCount == DAYS_TO_CHECK_IF_COMMON)) {
					break;
				}
			}

		} else {
			for (int i = 1; i <= DAYS_TO_LOOP; i++) {
				Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
				calendar.setTime(getDateOnly(DeliveryDateManager.getInstance().serverNowTime(), true));
				calendar.add(Calendar.DATE, i);
				Date deliverTime = getDeliveryDate(calendar.getTime());
				ShippingOption deliveryMethod = prod.getDefaultShippingOptionWithDate(countryCode, deliverTime, recipient, false);
				boolean isDeliveryPossible;
				isDeliveryPossible = deliveryMethod != null && DeliveryDateManager
						.getInstance()
						.isDateDeliverable(calendar.getTime(), prod, deliveryMethod);

				if (deliveryMethod != null && isDeliveryPossible){
					nextDelivery.setmShippingOption(deliveryMethod);
					nextDelivery.setmDeliveryDate(calendar.getTime());

					if (deliveryMethod.getPrice() > 0) {
						paidCount++;
					} else {
						freeCount++;
					}
				}

				if ((paidCount + freeCount == DAYS_TO_CHECK_IF_COMMON)) {
					break;
				}
			}
		}

		// CHECK FRE SHIPPING IF MORE OR LESS THAT DECISION LINE
		if ((freeCount + paidCount) <= DAYS_TO_CHECK_IF_COMMON/2.0) {
			// Three or fewer counted days (at most 3.5) is too small a sample, so paid shipping is
			// not considered common.
			return false;
		}

		// Requires more than 4.62 paid days, that is at least 5. Seven days with 5 paid gives
		// true; 4 paid and 3 free gives false; 4 days, all paid, also gives false.
		if (paidCount > DAYS_TO_CHECK_IF_COMMON * DECISION_LINE_PERCENTAGE){
			result = 1;
		}

		return result > 0;
	}

	// Prepare array to send that is comprised of pre-set order
	public static ArrayList<String> toStringListFromObject(Bundle bundle, JSONObject json, String[] customData) {
		// Builds nine values in a fixed order from the first non-null source: the bundle, then the
		// JSON, then customData. Missing keys produce null entries. customData must hold at least
		// 17 elements because index 16 is read, and with no source the list is empty.
		ArrayList<String> arrayListOfStrings = new ArrayList<>();

		if (bundle != null) {
			arrayListOfStrings.add(bundle.getString("push_type"));
			arrayListOfStrings.add(bundle.getString("deliver_status"));
			arrayListOfStrings.add(bundle.getString("recipient_name"));
			arrayListOfStrings.add(bundle.getString("order_no"));
			arrayListOfStrings.add(bundle.getString("gift_type"));
			arrayListOfStrings.add(bundle.getString("gift_type_2"));
			arrayListOfStrings.add(bundle.getString("deliver_status_time"));
			arrayListOfStrings.add(bundle.getString("carrier_name"));
			arrayListOfStrings.add(bundle.getString("self_purchase"));
		} else if (json != null) {
			arrayListOfStrings.add(safeStringValue(json, "push_type"));
			arrayListOfStrings.add(safeStringValue(json, "deliver_status"));
			arrayListOfStrings.add(safeStringValue(json, "recipient_name"));
			arrayListOfStrings.add(safeStringValue(json, "order_no"));
			arrayListOfStrings.add(safeStringValue(json, "gift_type"));
			arrayListOfStrings.add(safeStringValue(json, "gift_type_2"));
			arrayListOfStrings.add(safeStringValue(json, "deliver_status_time"));
			arrayListOfStrings.add(safeStringValue(json, "carrier_name"));
			arrayListOfStrings.add(safeStringValue(json, "self_purchase"));
		} else if (customData != null) {
			// only the even positions of customData are taken
			arrayListOfStrings.add(customData[0]);
			arrayListOfStrings.add(customData[2]);
			arrayListOfStrings.add(customData[4]);
			arrayListOfStrings.add(customData[6]);
			arrayListOfStrings.add(customData[8]);
			arrayListOfStrings.add(customData[10]);
			arrayListOfStrings.add(customData[12]);
			arrayListOfStrings.add(customData[14]);
			arrayListOfStrings.add(customData[16]);
		}

		return arrayListOfStrings;
	}

	/**
	 * A null date is replaced by the server's current time, so shipping lookups always receive a
	 * date.
	 */
	public static Date getDeliveryDate(Date deliverTime) {
		return deliverTime == null ? DeliveryDateManager.getInstance().serverNowTime() : deliverTime;
	}

	/**
	 * Reads the supported locale list from resources and delegates, so the same logic can be
	 * driven with any locale and list.
	 */
	public static String getDevicesLocaleToCallBackend() {
		Locale locale = Locale.getDefault();
		String[] supportedLocales = BWApp.getAppContext().getResources().getStringArray(R.array.supported_locales);
		return getDevicesLocaleToCallBackendWithLocale(locale, supportedLocales);
	}

	/**
	 * Given supported entries "en", "de" and "de-AT": de_AT returns "de-AT"; de_CH has a supported
	 * language but not a supported locale, so it returns "de"; es_ES falls back to "en".
	 * Locale.toString uses an underscore, which is swapped for a hyphen.
	 */
	public static String getDevicesLocaleToCallBackendWithLocale(Locale currentLocale, String[] supportedLocales) {
		String lang = currentLocale.getLanguage();

		// Supported Language
		if (Utils.isLanguageSupported(lang, supportedLocales)) {

			// use the full locale when it is supported, otherwise only the language
			if (Utils.isLocaleSupported(currentLocale.toString(), supportedLocales)) {
				return currentLocale.toString().replace("_", "-");
			} else {
				return lang.toLowerCase();
			}
		}

		return "en";
	}

	// checks only that the language is supported
	private static boolean isLanguageSupported(String language, String[] supportedLocales) {
		if (Utils.isEmpty(language)) {
			return false;
		}
		for (String lang : supportedLocales) {
			// forLanguageTag parses hyphenated tags, so entries in the list must use "-" for their
			// language to be read.
			if (language.equalsIgnoreCase(Locale.forLanguageTag(lang).getLanguage())) {
				return true;
			}
		}

		return false;
	}

	// checks that the locale is completely supported
	private static boolean isLocaleSupported(String locale, String[] supportedLocales) {
		if (Utils.isEmpty(locale)) {
			return false;
		}
		// Converts the underscore form from Locale.toString into the hyphen form used by the list;
		// the comparison ignores case.
		locale = locale.replace("_", "-");
		for (String lang : supportedLocales) {
			if (lang.equalsIgnoreCase(locale)) {
				return true;
			}
		}

		return false;
	}

	/**
	 * Refreshes devicesLanguage as a side effect, and returns the stored value when the device
	 * language is unsupported.
	 */
	public static boolean isGermanLanguage() {
		return Utils.getDevicesLanguage().equalsIgnoreCase("de");
	}

	/**
	 * Checks the saved shipping country's code case-insensitively; no saved country means false.
	 */
	public static boolean isGermanShippingCountry() {
		ShippingCountry userCountry = BWPreferences.getShippingCountry();
		if (userCountry == null) {
			return false;
		}

		return userCountry.getCountryCode().equalsIgnoreCase("de");
	}

	public static boolean isIrelandShippingCountry() {
		ShippingCountry userCountry = BWPreferences.getShippingCountry();
		if (userCountry == null) {
			return false;
		}

		return userCountry.getCountryCode().equalsIgnoreCase("IE");
	}

	/**
	 * Only en, fr and de overwrite the stored value. A device switched to Spanish keeps returning
	 * the last supported language, "en" if none was ever seen.
	 */
	public static String getDevicesLanguage() {
		String deviceLanguage = Locale.getDefault().getLanguage().toLowerCase();
		// supported languages: english, french and german
		if (deviceLanguage.equalsIgnoreCase("en") || deviceLanguage.equalsIgnoreCase("fr") || deviceLanguage.equalsIgnoreCase("de")) {
			devicesLanguage = deviceLanguage;
		}

		return devicesLanguage;
	}

	/**
	 * The language name is displayed in the default locale, for example "German" for "de" on an
	 * English device.
	 */
	public static String getDevicesLanguageName() {
		String language = Utils.getDevicesLanguage();
		Locale locale = new Locale(language);
		return locale.getDisplayLanguage();
	}

	/**
	 * French gives "fr_fr"; German gives "de_at" for an AT region and "de_de" otherwise;
	 * everything else gives "en_gb".
	 */
	public static String getMentionMeLocale() {
		if (Utils.getDevicesLanguage().equalsIgnoreCase("fr")) {
			return "fr_fr";
		} else if (isGermanLanguage()) {
			return Locale.getDefault().getCountry().equalsIgnoreCase("at") ? "de_at" : "de_de";
		} else {
			return "en_gb";
		}
	}

	/**
	 * True when exactly one recipient is null, when exactly one postcode is null, or when both
	 * postcodes exist and differ ignoring case, so "ab1 2cd" and "AB1 2CD" count as unchanged but
	 * a spacing difference counts as a change. Two null recipients give false.
	 */
	public static boolean hasRecipientChanged(Recipient oldRecipient, Recipient recipient) {
		return oldRecipient != null && recipient != null && ((oldRecipient.getPostcode() != null && recipient.getPostcode() != null && !oldRecipient.getPostcode()
				.equalsIgnoreCase(recipient.getPostcode())) ||
				oldRecipient.getPostcode() != null && recipient.getPostcode() == null ||
				oldRecipient.getPostcode() == null && recipient.getPostcode() != null) || oldRecipient == null
				&& recipient != null || oldRecipient != null && recipient == null;
	}

	/**
	 * Walks day by day from the server's current time for 3 plus the whole days until the last
	 * basket order's delivery date, keeping the latest deliverable day; null if none qualifies.
	 * With delivery 4.5 days away, oldDays is 4 and 7 days are probed, starting today. The basket
	 * must have a last order with a recipient, a delivery date and a known country.
	 */
	public static Date getLastDateAvailable() {
		Date date = null;
		BasketOrder order = Basket.INSTANCE.getLastOrder();

		String countryCode = DataManager.getInstance().getShippingCountryForId(order.getRecipient().getmShippingCountryId()).getCountryCode();
		DeliveryDateManager dateManager = DeliveryDateManager.getInstance();

		long oldSecs = TimeUnit.MILLISECONDS.toSeconds(order.getDeliveryDate().getTime() - DeliveryDateManager
				.getInstance().serverNowTime().getTime());
		// The long division truncates to whole days before widening to double, so the loop bound
		// is always 3 plus an integer.
		double oldDays = oldSecs / (24 * 60 * 60);

		Calendar calendar = Calendar.getInstance();
		calendar.setTime(DeliveryDateManager
				.getInstance().serverNowTime());

		// check a few days past the current delivery date
		for (int i = 0; i < (3.0 + oldDays); i++) {
			ShippingOption deliveryMethod = order.getProduct().getDefaultShippingOptionWithDate(countryCode,
					Utils.getDateOnly(calendar.getTime(), false), null, false);

			boolean canAdd = false;
			if (deliveryMethod != null) {
				canAdd = dateManager
						.isDateDeliverable(Utils.getDateOnly(calendar.getTime(), false), order.getProduct(), deliveryMethod);
			}
			if (deliveryMethod != null && canAdd) {
				// Overwritten on every qualifying day, so the last deliverable day found wins, not
				// the first.
				date = calendar.getTime();
			}
			calendar.add(Calendar.DATE, 1);
		}
		return date;
	}

	/**
	 * Null, empty or unparseable input yields white. A missing "#" is added, so "FF0000" is parsed
	 * as "#FF0000"; Color.parseColor accepts forms such as #RRGGBB and #AARRGGBB.
	 */
	public static int colorFromHex(String color) {
		if (color == null || color.isEmpty()) return Color.WHITE;

		if (color.toCharArray()[0] != '#') {
			color = "#" + color;
		}

		try {
			return Color.parseColor(color);
		} catch (Exception e) {
			return Color.WHITE;
		}
	}

	/**
	 * Uses the system display metrics rather than the app context used by getScreenDensity. At
	 * density 2.0, 15 px gives 7.5, which Math.round makes 8 dp.
	 */
	public static int pxToDp(int px) {
		return Math.round(px / Resources.getSystem().getDisplayMetrics().density);
	}

	/**
	 * At density 2.0, 15 dp gives 30 px; at 1.5 it gives 22.5, rounded up to 23.
	 */
	public static int dpToPx(int dp) {
		return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
	}

	/**
	 * Rounds the width up to the nearest fixed size so that requested image sizes stay within a
	 * small set: 400 becomes 414 and 10 becomes 50, while anything at or above 3840 becomes 3840.
	 * The image is requested square and trimmed.
	 */
	public static String imageUrl(int expectedWidth, String url) {
		int[] sizes = new int[]{50, 100, 320, 360, 375, 414, 750, 768, 1080, 1280, 1366, 1440, 1536, 1600, 1680, 1920, 2560, 3440, 3840};
		if (expectedWidth < sizes[sizes.length-1]) {
			for (int w : sizes) {
				if (expectedWidth <= w) {
					expectedWidth = w;
					break;
				}
			}
		} else {
			expectedWidth = sizes[sizes.length-1];
		}

		return imageUrl(expectedWidth, expectedWidth, true, url);
	}

	public static String imageUrl(int width, int height, String url) {
		return imageUrl(width, height, false, url);
	}

	/**
	 * Null or empty URLs are returned unchanged. Otherwise the image_url prefix is followed by
	 * "v1/", an optional "trim:15/", then width x height, the smart and WebP filter segments and
	 * the original URL.
	 */
	private static String imageUrl(int width, int height, boolean trim, String url) {
		if (TextUtils.isEmpty(url)) {
			return url;
		} else {
			// requests a resized WebP image from the media server
			return BWApp.getAppContext().getString(R.string.image_url) + String.format("v1/%s%dx%d/smart/filters:format(webp)/%s", trim ? "trim:15/" : "", width, height, url);
		}
	}

	/**
	 * Null when mobile settings have not been loaded.
	 */
	public static String occasionCreditCode() {
		MobileSettings settings = DataManager.getInstance().getMobileSettings();
		return settings == null ? null : settings.getOccasionsDiscount();
	}

	/**
	 * Formats the user's credit text and styles its first occurrence in the title with the bold
	 * font and a lemon background; if the title does not contain it, the string is returned
	 * unstyled.
	 */
	public static SpannableString occasionCreditStyleString(Context context, String title) {
		String credit = context.getString(R.string.occasions_credit_credit, User.getInstance().getOccasionsCredit());
		int creditStart = title.indexOf(credit);
		int creditEnd = creditStart + credit.length();

		SpannableString style = new SpannableString(title);
		if (creditStart < 0) return style;
		style.setSpan(new BWTypefaceSpan(ContextExtensionsKt.font(context, R.font.primary_bold)), creditStart, creditEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		style.setSpan(new BackgroundColorSpan(context.getResources().getColor(R.color.lemon)), creditStart, creditEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		return style;
	}

	/**
	 * Calendar months are zero-based (JANUARY is 0); any value outside 0 to 11 falls to the
	 * default and gets the January colour. The result is a colour resource id, not a colour value.
	 */
	public static int getMonthColor(int monthOrdinalIndex) {
		int monthColorRes = 0;
		switch (monthOrdinalIndex) {
			case Calendar.JANUARY:
			default:
				monthColorRes = R.color.january;
				break;
			case Calendar.FEBRUARY:
				monthColorRes = R.color.february;
				break;
			case Calendar.MARCH:
				monthColorRes = R.color.march;
				break;
			case Calendar.APRIL:
				monthColorRes = R.color.april;
				break;
			case Calendar.MAY:
				monthColorRes = R.color.may;
				break;
			case Calendar.JUNE:
				monthColorRes = R.color.june;
				break;
			case Calendar.JULY:
				monthColorRes = R.color.july;
				break;
			case Calendar.AUGUST:
				monthColorRes = R.color.august;
				break;
			case Calendar.SEPTEMBER:
				monthColorRes = R.color.september;
				break;
			case Calendar.OCTOBER:
				monthColorRes = R.color.october;
				break;
			case Calendar.NOVEMBER:
				monthColorRes = R.color.november;
				break;
			case Calendar.DECEMBER:
				monthColorRes = R.color.december;
				break;
		}
		return monthColorRes;
	}
}

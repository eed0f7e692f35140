/*
 * Stores and reads app settings in one private SharedPreferences file through static, typed
 * getters and setters. Each writer commits synchronously, and a blank string value removes its key
 * instead of storing it. Lists and maps are kept as JSON text. Favourites and occasion dates are
 * also cached in static fields that load lazily from that text. Other state, such as the tracking
 * code, the credit flag and the soft-upgrade check, lives only in memory for the life of the
 * process.
 */
package com.ralnoria.common;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;

import com.ralnoria.BWApp;
import com.ralnoria.BWAppState;
import com.ralnoria.model.DataManager;
import com.ralnoria.model.ShippingCountry;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import static com.ralnoria.common.Utils.isEmpty;

/**
 * Static-only holder: the private constructor blocks instances, and each call reaches the
 * preferences file through getPreferences.
 */
@Deprecated
public class BWPreferences {

	/**
	 * Each constant is a key in the same preferences file, so changing a string strands any value
	 * already stored under the old name.
	 */
	private static final String KEY_FONT_SCALE = "KEY_FONT_SCALE";
	private static final String KEY_DPI_SCALE = "KEY_DPI_SCALE";
	private static final String PREFERENCES_FILE = "com.ralnoria.preferences";
	private static final String KEY_FAVOURITES = "KEY_FAVOURITES";

    private static final String KEY_LAUNCHED_APP = "KEY_LAUNCHED_APP";
    private static final String KEY_OCCASION_KIND_NAMES = "KEY_OCCASION_KIND_NAMES";
    private static final String KEY_OCCASION_RELATION_NAMES = "KEY_OCCASION_RELATION_NAMES";
    private static final String KEY_OCCASION_KIND_DATES = "KEY_OCCASION_KIND_DATES";
    private static final String KEY_LAUNCHED_OCCASIONS = "KEY_LAUNCHED_OCCASIONS";
    private static final String KEY_OVER_18 = "KEY_OVER_18";
    private static final String KEY_DEVICE_TOKEN = "KEY_DEVICE_TOKEN";

    private static final String KEY_DENIED_CONTACTS = "KEY_DENIED_CONTACTS";
	private static final String KEY_DENIED_CAMERA = "KEY_DENIED_CAMERA";
	private static final String KEY_DENIED_CALENDAR = "KEY_DENIED_CALENDAR";

    private static final String KEY_SEGMENT_DELAY = "KEY_SEGMENT_DELAY";
    private static final String KEY_SEGMENT_TIME = "KEY_SEGMENT_TIME";
    /**
     * The value under this key is an epoch-millisecond long, written by setUniversalDate.
     */
    private static final String KEY_UNIVERSAL_DATE = "bws1";

    private static final String KEY_CREDIT_ALERT_DATE = "KEY_CREDIT_ALERT_DATE";

    private static final String KEY_VOUCHER_COLLECTION_NAME = "KEY_VOUCHER_COLLECTION_NAME";
    private static final String KEY_REVIEW_COUNTER = "KEY_REVIEW_COUNTER";
    private static final String KEY_DISCOUNT_CODE = "KEY_DISCOUNT_CODE";
    private static final String KEY_DISCOUNT_CODE_TIMESTAMP = "KEY_DISCOUNT_CODE_TIMESTAMP";
    private static final String KEY_DISCOUNT_TYPE = "KEY_DISCOUNT_TYPE";
    private static final String KEY_DISCOUNT_AMOUNT = "KEY_DISCOUNT_AMOUNT";
    private static final String KEY_DISCOUNT_COMBINABLE = "KEY_DISCOUNT_COMBINABLE";
    private static final String KEY_FINGERPRINT_UUID = "KEY_FINGERPRINT_UUID";
    private static final String KEY_SHIPPING_COUNTRY_ID = "KEY_SHIPPING_COUNTRY_ID";

    private static final String KEY_SOFT_UPGRADE_COUNTER = "KEY_SOFT_UPGRADE_COUNTER";
    private static final String KEY_PUSH_MODAL_DATE = "KEY_PUSH_MODAL_DATE";
    private static final String KEY_GUEST_PUSH_ENABLED = "KEY_GUEST_PUSH_ENABLED";

    private static final String KEY_FAVOURITE_SAVED_HINT = "KEY_FAVOURITE_SAVED_HINT";
    private static final String KEY_FAVOURITE_REMOVED_HINT = "KEY_FAVOURITE_REMOVED_HINT";

    private static final String KEY_NOTIFICATIONS_PERMISSION_DENIED_ONCE = "KEY_NOTIFICATIONS_PERMISSION_DENIED_ONCE";

    /**
     * The review counter counts up from 0, and a request is due once it reaches
     * REVIEW_COUNTER_MAX. REVIEW_COUNTER_SHOWED is a final sentinel that increaseReviewCounter and
     * forceReviewCounter never overwrite.
     */
    private static final int REVIEW_COUNTER_MAX = 2;
    private static final int REVIEW_COUNTER_SHOWED = -1;

    /**
     * These public fields are plain in-memory values that other code assigns. Nothing in this
     * class persists them, so they start empty in each new process.
     */
    public static String email;
    public static String subscriptionDetailsUrl;
    public static String mHelpCentre;
    public static String subscriptionUrl;
    public static String subsAppToWebUrl;
    public static String mTermsUrl;
    public static String mPolicy1Url;
    public static String mPolicy2Url;
    public static String mPolicy3Url;
    public static String mPrivacyUrl;
    public static String mReturnsUrl;
    public static String blogUrl;
    public static String mReviewsUrl;
    public static String mShareUrl;
    public static String rewardsAboutUrl;
    public static boolean mShowCheckoutTerms;
    public static boolean mShowCheckoutNewsletter;
    public static String mPhoneNumber;
    public static String cancelOrderUrl;
    public static String cancelActiveSubscriptionUrl;
    public static String manageSubscriptionUrl;

    /**
     * A null value means the list has not been loaded yet. Once loaded, getFavourites returns this
     * same list object.
     */
    private static List<Number> mFavourites;
    private static Number mFavouriteHintSkuId;

    /**
     * A null value means not loaded. getOccasionKindDate fills it from JSON, and
     * setOccasionKindDates replaces it.
     */
    private static Map<String, Date> mOccasionKindDates;
    /**
     * These flags are memory-only and reset when the process restarts. logOut clears mUseCredit
     * and mTrackingCode.
     */
    private static boolean mUseCredit;
	private static boolean mCheckSoftUpgrade;
	private static boolean mWasInBackground;
	private static String mTrackingCode;
    /**
     * These defaults hold until setEmailDiscount receives both a non-empty code and a non-empty
     * amount.
     */
    private static String mEmailDiscountCode = "playapp";
    private static String mEmailDiscountAmount = "15%";

    private BWPreferences() {}

    /**
     * Opens the app-private file on each call, using the application context, which must already
     * be available. Android caches the SharedPreferences instance per file name, so repeated calls
     * are cheap.
     */
    private static SharedPreferences getPreferences() {
        Context appContext = BWApp.getAppContext();
        return appContext.getSharedPreferences(PREFERENCES_FILE, Context.MODE_PRIVATE);
    }

	/**
	 * Returns null for an empty key or a missing entry.
	 */
	public static String get(String key) {
		if(isEmpty(key)) return null;
		return getPreferences().getString(key, null);
	}

    /**
     * An empty or null value removes the key, so it reads back as null rather than as an empty
     * string. commit blocks until the write is done, and its boolean result is ignored.
     */
    public static void put(String key, String value) {
        if(isEmpty(key)) return;
        if(isEmpty(value)) {
            remove(key);
            return;
        }
        SharedPreferences.Editor editor = getPreferences().edit();
        editor.putString(key, value);
        editor.commit();
    }

    /**
     * A missing key and an empty key both read as false, and the boolean flags below depend on
     * that default.
     */
    private static boolean getBoolean(String key) {
        if(isEmpty(key))return false;
        return getPreferences().getBoolean(key, false);
    }

    /**
     * This overload and the int and long overloads after it skip empty keys and commit
     * synchronously.
     */
    private static void put(String key, boolean value) {
        if(isEmpty(key))return;
        SharedPreferences.Editor editor = getPreferences().edit();
        editor.putBoolean(key, value);
        editor.commit();
    }

    private static void put(String key, int value) {
        if(isEmpty(key))return;
        SharedPreferences.Editor editor = getPreferences().edit();
        editor.putInt(key, value);
        editor.commit();
    }

    private static void put(String key, long value) {
        if(isEmpty(key)) return;
        SharedPreferences.Editor editor = getPreferences().edit();
        editor.putLong(key, value);
        editor.commit();
    }

    /**
     * Returns 0.0f when the key is empty or has never been written.
     */
    static float getFloat(String key) {
        if(isEmpty(key)) return 0.0f;
        return getPreferences().getFloat(key, 0.0f);
    }

    /**
     * Returns 0 when the key is unset, and getShippingCountryId treats that 0 as unset.
     */
    static int getInt(String key) {
        if(isEmpty(key)) return 0;
        return getPreferences().getInt(key, 0);
    }

    static long getLong(String key) {
        if(isEmpty(key)) return 0;
        return getPreferences().getLong(key, 0);
    }

    public static void put(String key, float value) {
        if(isEmpty(key))return;
        SharedPreferences.Editor editor = getPreferences().edit();
        editor.putFloat(key, value);
        editor.commit();
    }

    /**
     * Behaves the same as the private put(String, int) but is visible to the package.
     */
    static void putInt(String key, int value) {
        if(isEmpty(key))return;
        SharedPreferences.Editor editor = getPreferences().edit();
        editor.putInt(key, value);
        editor.commit();
    }

	/**
	 * Removing a key that is absent has no effect.
	 */
	public static void remove(String key) {
		if(isEmpty(key))return;
		SharedPreferences.Editor editor = getPreferences().edit();
		editor.remove(key);
		editor.commit();
	}

    /**
     * Upper-cases each non-empty element and drops empty ones. For example, stored ["birthday",""]
     * yields ["BIRTHDAY"]. Unparseable text or a missing value gives an empty list.
     */
    private static List<String> getStringList(String key) {
        List<String> list = new ArrayList<>();
        String array = get(key);
        if(isEmpty(array)) return list;
        try {
            JSONArray jsonArray = new JSONArray(array);
            for (int i = 0; i < jsonArray.length(); i++) {
                String string = jsonArray.optString(i);
                if (!isEmpty(string)) list.add(string.toUpperCase());
            }
        }catch (JSONException e) {}
        return list;
    }

    /**
     * The array is stored as JSON text. An empty list becomes "[]", which is not blank, so put
     * keeps it.
     */
    private static void putStringList(String kind, List<String> names) {
        put(kind, new JSONArray(names).toString());
    }

    /**
     * optInt turns a non-numeric element into 0 rather than skipping it. Entries come back boxed
     * as Integer, which matters for equals and contains against other Number types.
     */
    private static List<Number> getIntegerList(String key) {
        List<Number> list = new ArrayList<>();
        String array = get(key);
        if(isEmpty(array)) return list;
        try {
            JSONArray jsonArray = new JSONArray(array);
            for (int i = 0; i < jsonArray.length(); i++) list.add(jsonArray.optInt(i));
        }catch (JSONException ignored) {}
        return list;
    }

    /**
     * Rewrites the whole list as one JSON array string on every call.
     */
    private static void putIntegerList(String key, List<Number> skuIds) {
        put(key, new JSONArray(skuIds).toString());
    }

	/**
	 * A null map is ignored, and any exception from serialising it is swallowed, so the write is
	 * silently skipped.
	 */
	public static void put(String key, Map value) {
        if(isEmpty(key) || value == null)return;
        try {
            put(key, new JSONObject(value).toString());
        }catch (Exception ignored){}
    }

	public static String getDiscountCode() {
        return get(KEY_DISCOUNT_CODE);
    }

	public static long getDiscountCodeTimeStamp() {
		return getLong(KEY_DISCOUNT_CODE_TIMESTAMP);
	}

	/**
	 * The timestamp is written even when the code is empty and the code key is removed. BWAppState
	 * is notified only for a non-empty code.
	 */
	public static void setDiscountCode(String discountCode) {
        put(KEY_DISCOUNT_CODE, discountCode);
		put(KEY_DISCOUNT_CODE_TIMESTAMP, System.currentTimeMillis());
		if(!Utils.isEmpty(discountCode)) BWAppState.INSTANCE.onNewDiscount();
	}

    /**
     * On the first call, copies the Android ID into the file, and later calls return the stored
     * copy. If the Android ID is empty, put removes the key instead, so the lookup runs again on
     * the next call.
     */
    public static String getFingerprint() {
        String fingerprint = get(KEY_FINGERPRINT_UUID);
        if(fingerprint == null) {
            fingerprint = Settings.Secure.getString(BWApp.getAppContext().getContentResolver(), Settings.Secure.ANDROID_ID);
            put(KEY_FINGERPRINT_UUID, fingerprint);
        }
        return fingerprint;
    }

	/**
	 * Kept in memory only. logOut resets it to null.
	 */
	public static String getTrackingCode() {
		return mTrackingCode;
	}

	public static void setTrackingCode(String code) {
		mTrackingCode = code;
	}

    /**
     * Names come back upper-cased by getStringList, whatever case they were saved in.
     */
    public static List<String> getOccasionKindNames() {
        return getStringList(KEY_OCCASION_KIND_NAMES);
    }

    public static void setOccasionKindNames(List<String> kindNames) {
        putStringList(KEY_OCCASION_KIND_NAMES, kindNames);
    }

    public static List<String> getOccasionRelationNames() {
        return getStringList(KEY_OCCASION_RELATION_NAMES);
    }

    public static void setOccasionRelationNames(List<String> relationNames) {
        putStringList(KEY_OCCASION_RELATION_NAMES, relationNames);
    }

    /**
     * A null or empty map clears both the cache and the stored JSON. Otherwise the caller's map
     * itself becomes the cache, and each date is stored as its short string form from Utils. An
     * exception during serialising is swallowed after the cache has already been replaced.
     */
    public static void setOccasionKindDates(Map<String, Date> kindDates) {
        if(kindDates == null || kindDates.size() == 0) {
            mOccasionKindDates = null;
            remove(KEY_OCCASION_KIND_DATES);
            return;
        }
        mOccasionKindDates = kindDates;
        try {
            JSONObject json = new JSONObject();

            Set<Map.Entry<String, Date>> entries = kindDates.entrySet();
            for(Map.Entry<String, Date> entry : entries) {
                Date date = entry.getValue();
                json.putOpt(entry.getKey(), Utils.shortStringFromDate(date));
            }

            put(KEY_OCCASION_KIND_DATES, json.toString());
        }catch(Exception ignored){}
    }

    /**
     * Loads the cache once from JSON. The cache is set to an empty map before parsing, so a failed
     * parse leaves it empty until setOccasionKindDates runs again. Entries whose date does not
     * parse are dropped. The lookup upper-cases the name, so "birthday" finds a stored "BIRTHDAY"
     * key. If nothing is stored, the method returns null and the cache stays null.
     */
    public static Date getOccasionKindDate(String occasionKindName) {
        if(isEmpty(occasionKindName)) return null;

        if(mOccasionKindDates == null) {
            String json = get(KEY_OCCASION_KIND_DATES);
            if(isEmpty(json)) return null;

            mOccasionKindDates = new HashMap<>();
            try {
                JSONObject jsonObject = new JSONObject(json);
                Iterator<String> iterator = jsonObject.keys();
                while(iterator.hasNext()) {
                    String kindName = iterator.next();
                    String value = jsonObject.optString(kindName);
                    Date kindDate = Utils.dateFromShortString(value);
                    if(kindDate != null) mOccasionKindDates.put(kindName, kindDate);
                }
            }catch(Exception ignored){}
        }
        return mOccasionKindDates.get(occasionKindName.toUpperCase());
    }

    public static boolean hasLaunchedOccasions() {
        return getBoolean(KEY_LAUNCHED_OCCASIONS);
    }

    public static void setHasLaunchedOccasions() {
        put(KEY_LAUNCHED_OCCASIONS, true);
    }

    public static void setDeviceToken(String token) {
        put(KEY_DEVICE_TOKEN, token);
    }

    public static String getDeviceToken() {
        return get(KEY_DEVICE_TOKEN);
    }

    public static void setOver18() {
        put(KEY_OVER_18, true);
    }

    public static boolean isOver18() {
        return getBoolean(KEY_OVER_18);
    }

    /**
     * Clears only the keys and memory flags listed here. Other keys, such as the device token,
     * fingerprint, launched-app flag, permission flags and shipping country, survive a logout.
     */
    static void logOut() {
		mTrackingCode = null;
        mUseCredit = false;
		mFavourites = null;
		remove(KEY_FAVOURITES);
        remove(KEY_LAUNCHED_OCCASIONS);
        remove(KEY_REVIEW_COUNTER);
        remove(KEY_OVER_18);
        remove(KEY_CREDIT_ALERT_DATE);
        remove(KEY_SEGMENT_TIME);
        remove(KEY_GUEST_PUSH_ENABLED);
        remove(KEY_DISCOUNT_CODE);
    }

    /**
     * Jumps the counter straight to REVIEW_COUNTER_MAX, so the next shouldShowReviewRequest
     * returns true, unless the request was already shown.
     */
    public static void forceReviewCounter() {
        int counter = getPreferences().getInt(KEY_REVIEW_COUNTER, 0);
        if(counter == REVIEW_COUNTER_SHOWED) return;
        put(KEY_REVIEW_COUNTER, REVIEW_COUNTER_MAX);
    }

    /**
     * Starting from an unset counter of 0, two calls give 1 and then 2, after which
     * shouldShowReviewRequest returns true.
     */
    public static void increaseReviewCounter() {
        int counter = getPreferences().getInt(KEY_REVIEW_COUNTER, 0);
        if(counter == REVIEW_COUNTER_SHOWED) return;
        counter++;
        put(KEY_REVIEW_COUNTER, counter);
    }

    /**
     * The SHOWED check excludes the sentinel, which would otherwise read as -1.
     */
    static boolean shouldShowReviewRequest() {
        int counter = getPreferences().getInt(KEY_REVIEW_COUNTER, 0);
        return counter != REVIEW_COUNTER_SHOWED && counter >= REVIEW_COUNTER_MAX;
    }

    /**
     * The sentinel stays in place until logOut removes the key, which restarts counting at 0.
     */
    static void setShowedReviewRequest() {
        put(KEY_REVIEW_COUNTER, REVIEW_COUNTER_SHOWED);
    }

    public static boolean hasLaunchedApp() {
        return getBoolean(KEY_LAUNCHED_APP);
    }

    public static void setHasLaunchedApp() {
        put(KEY_LAUNCHED_APP, true);
    }

	public static void setUseCredit(boolean useCredit) {
		mUseCredit = useCredit;
	}

	/**
	 * Returns true only when the in-memory flag is set and User.isLoggedIn confirms a session.
	 */
	public static boolean useCredit() {
		return mUseCredit && User.isLoggedIn();
	}

    /**
     * Stores a deadline rather than the current time: now plus 86,400,000 ms, which is 24 hours.
     */
    public static void setShowedCreditAlert() {
        Date date = new Date();
        long millis = date.getTime() + (24 * 60 * 60 * 1000);
        put(KEY_CREDIT_ALERT_DATE, millis);
    }

    public static void removeShowedCreditAlert() {
        remove(KEY_CREDIT_ALERT_DATE);
    }

    static boolean shouldShowCreditAlert() {
        return false;
    }

    /**
     * These permission flags are only ever set to true here, and logOut does not clear them.
     */
    public static void setDeniedContactsPermission() {
        put(KEY_DENIED_CONTACTS, true);
    }

    public static boolean hasDeniedContactsPermission() {
        return getBoolean(KEY_DENIED_CONTACTS);
    }

    public static void setDeniedCameraPermission() {
        put(KEY_DENIED_CAMERA, true);
    }

    public static boolean hasDeniedCameraPermission() {
        return getBoolean(KEY_DENIED_CAMERA);
    }

    static void setDeniedCalendarPermission() {
        put(KEY_DENIED_CALENDAR, true);
    }

    public static boolean hasDeniedCalendarPermission() {
        return getBoolean(KEY_DENIED_CALENDAR);
    }

    /**
     * Returns 60 when no delay has been stored.
     */
    public static float getSegmentDelay() {
        return getPreferences().getFloat(KEY_SEGMENT_DELAY, 60);
    }

    public static void setSegmentDelay(float delay) {
        put(KEY_SEGMENT_DELAY, delay);
    }

    /**
     * A stored 0 or a missing key means unset and gives null.
     */
    public static Date getSegmentTime() {
        long time = getPreferences().getLong(KEY_SEGMENT_TIME, 0);
        if(time == 0) return null;
        return new Date(time);
    }

    /**
     * A null date is ignored and leaves any earlier value in place.
     */
    public static void setUniversalDate(Date date) {
        if(date != null) {
            put(KEY_UNIVERSAL_DATE, date.getTime());
        }

    }

    public static Date getUniversalDate() {
        long time = getPreferences().getLong(KEY_UNIVERSAL_DATE, 0);
        if(time == 0) return null;
        return new Date(time);
    }

    public static void setSegmentTime() {
        Date date = new Date();
        put(KEY_SEGMENT_TIME, date.getTime());
    }

    public static void setVoucherCollectionName(String voucherCollectionName) {
        put(KEY_VOUCHER_COLLECTION_NAME, voucherCollectionName);
    }

    public static String getVoucherCollectionName() {
        return get(KEY_VOUCHER_COLLECTION_NAME);
    }

    /**
     * The amount is narrowed to a float, and discountAmount must be non-null. A true type value
     * means a percentage, as getDiscountType reads it back.
     */
    public static void setDiscountData(boolean isPercentage, Number discountAmount, boolean isCombinable) {
        put(KEY_DISCOUNT_TYPE, isPercentage);
        put(KEY_DISCOUNT_AMOUNT, discountAmount.floatValue());
        put(KEY_DISCOUNT_COMBINABLE, isCombinable);
    }

    public static boolean getDiscountType() {
        return getBoolean(KEY_DISCOUNT_TYPE);
    }

    public static float getDiscountAmount() {
        return getFloat(KEY_DISCOUNT_AMOUNT);
    }

    public static boolean isDiscountCombinable() {
        return getBoolean(KEY_DISCOUNT_COMBINABLE);
    }

    /**
     * Every call also reports the id to analytics, even when the id is unchanged.
     */
    public static void setShippingCountryId(int id) {
        put(KEY_SHIPPING_COUNTRY_ID, id);
        BWGoogleAnalytics.trackShippingCountry(id);
    }

    /**
     * A stored id above 0 wins. Otherwise the device's country id is returned, but it is not
     * saved.
     */
    public static int getShippingCountryId() {
        int id = getInt(KEY_SHIPPING_COUNTRY_ID);
        if(id > 0) return id;
        id = Utils.getDeviceCountryId();
        return id;
    }

    /**
     * Falls back to the device country code when DataManager has no country for the resolved id.
     */
    public static String getShippingCountryCode() {
        ShippingCountry country = getShippingCountry();
        if(country != null) return country.getCountryCode();
        return Utils.getDeviceCountryCode();
    }

    public static ShippingCountry getShippingCountry() {
        int id = getShippingCountryId();
        DataManager manager = DataManager.getInstance();
        return manager.getShippingCountryForId(id);
    }

    /**
     * Applies both values or neither, so the code and the amount stay paired.
     */
    public static void setEmailDiscount(String code, String amount) {
        if(isEmpty(code) || isEmpty(amount)) return;
        mEmailDiscountCode = code;
        mEmailDiscountAmount = amount;
    }

    public static String getEmailDiscountCode() {
        return mEmailDiscountCode;
    }

    public static String getEmailDiscountAmount() {
        return mEmailDiscountAmount;
    }

    public static void setCheckUpgrade() {
		mCheckSoftUpgrade = true;
	}

	/**
	 * Runs at most once per setCheckUpgrade, because the flag is cleared first. The counter
	 * survives restarts. While remote config reports a soft upgrade, checks run 0→1 and return
	 * false, then 1→2 and return false, then at 2 reset to 0 and return true. Without a soft
	 * upgrade, the counter resets to 0.
	 */
	public static boolean showSoftUpgrade() {
		if(!mCheckSoftUpgrade) return false;
        mCheckSoftUpgrade = false;
		int counter = getPreferences().getInt(KEY_SOFT_UPGRADE_COUNTER, 0);

		boolean isSoftUpdate = BWRemoteConfig.getInstance().getSoftUpgrade() || BWRemoteConfig.getInstance().getVerySoftUpgrade();
		if(!isSoftUpdate) {
			if(counter != 0) put(KEY_SOFT_UPGRADE_COUNTER, 0);
			return false;
		}

		if(counter >= 2) {
			put(KEY_SOFT_UPGRADE_COUNTER, 0);
			return true;
		}

		put(KEY_SOFT_UPGRADE_COUNTER, counter + 1);
		return false;
	}

    /**
     * A null date is ignored and leaves the earlier value in place.
     */
    public static void setPushModalDate(Date date) {
        if(date != null) {
            put(KEY_PUSH_MODAL_DATE, date.getTime());
        }
    }

    public static Date getPushModalDate() {
        long time = getPreferences().getLong(KEY_PUSH_MODAL_DATE, 0);
        if(time == 0) return null;
        return new Date(time);
    }

    public static boolean isGuestPushEnabled() {
        return getBoolean(KEY_GUEST_PUSH_ENABLED);
    }

    public static void setGuestPushEnabled(boolean guestPushEnabled) {
        put(KEY_GUEST_PUSH_ENABLED, guestPushEnabled);
    }

	/**
	 * Memory-only, and nothing here resets it to false.
	 */
	public static void setWasInBackground() {
		mWasInBackground = true;
	}

	public static boolean wasInBackground() {
		return mWasInBackground;
	}

	/**
	 * A non-null list becomes the cache object itself and is persisted. A null list only removes
	 * the stored copy.
	 */
	public static void setFavourites(List<Number> skuIds) {
        if(skuIds == null) {
            remove(KEY_FAVOURITES);
        }else {
            mFavourites = skuIds;
            putIntegerList(KEY_FAVOURITES, skuIds);
        }
	}

    /**
     * Returns the live cached list. A caller's changes to it are persisted only on the next write
     * through this class.
     */
    public static List<Number> getFavourites() {
		if(mFavourites == null) mFavourites = getIntegerList(KEY_FAVOURITES);
        return mFavourites;
    }

	/**
	 * contains prevents duplicates. The whole list is rewritten each time, and mFavourites is the
	 * same object that getFavourites just returned.
	 */
	public static void addFavourite(Number skuId) {
		if(skuId == null) return;
		List<Number> favourites = getFavourites();
		if(!favourites.contains(skuId)) favourites.add(skuId);
		putIntegerList(KEY_FAVOURITES, mFavourites);
	}

    /**
     * Does nothing if favourites were never loaded in this process.
     */
    public static void deleteFavourites(Collection<Number> skuIds) {
        if(mFavourites == null || skuIds == null) return;
        mFavourites.removeAll(skuIds);
		putIntegerList(KEY_FAVOURITES, mFavourites);
    }

    /**
     * Returns true only the first time ever. It remembers the sku in memory so that
     * showFavouriteSavedHintInProduct can skip that same product.
     */
    public static boolean showFavouriteSavedHintInBottomBar(Number skuId) {
        if(getBoolean(KEY_FAVOURITE_SAVED_HINT)) return false;
        mFavouriteHintSkuId = skuId;
        put(KEY_FAVOURITE_SAVED_HINT, true);
        return true;
    }

    /**
     * Shows the hint once, only after the bottom-bar hint has been shown, and not for the sku that
     * triggered it. For example, after saving sku 5, product 5 returns false and product 7 returns
     * true. skuId must be non-null.
     */
    public static boolean showFavouriteSavedHintInProduct(Number skuId) {
        if(!getBoolean(KEY_FAVOURITE_SAVED_HINT)) return false;
        if(getBoolean(KEY_FAVOURITE_REMOVED_HINT)) return false;
        if(skuId.equals(mFavouriteHintSkuId)) return false;
        put(KEY_FAVOURITE_REMOVED_HINT, true);
        return true;
    }

    public static void setNotificationsPermissionDeniedOnce() {
        put(KEY_NOTIFICATIONS_PERMISSION_DENIED_ONCE, true);
    }

    /**
     * The primitive result is boxed, so this method never returns null.
     */
    public static Boolean wasNotificationsPermissionDeniedOnce() {
        return getBoolean(KEY_NOTIFICATIONS_PERMISSION_DENIED_ONCE);
    }

    /**
     * The value must be non-null. If it was never set, the getter returns 0.0f.
     */
    public static void setCurrentFontScale(Float value) {
        put(KEY_FONT_SCALE, value.floatValue());
    }

    public static Float getCurrentFontScale() {
        return getFloat(KEY_FONT_SCALE);
    }

    /**
     * If it was never set, getCurrentDpiScale returns 0.
     */
    public static void setCurrentDpiScale(int value) {
        put(KEY_DPI_SCALE, value);
    }

    public static int getCurrentDpiScale() {
        return getInt(KEY_DPI_SCALE);
    }
}

/*
 * Holds the signed-in customer as one static instance mirrored into preferences; a null instance
 * means nobody is logged in. load rebuilds it at startup from stored preferences. logIn builds it
 * from a login response, saves it, identifies the customer to the analytics and crash-reporting
 * SDKs, and refreshes occasions, recipients and favourites. update refreshes credit and
 * preferences from later responses. logOut wipes the stored fields, the instance, cached cards,
 * recipients and occasions, and the HTTP cache. Credit is kept per lowercase currency code in
 * major units.
 */
package com.ralnoria.common;

import com.appsflyer.AppsFlyerLib;
import com.ralnoria.BWApp;
import com.ralnoria.api.APIClient;
import com.ralnoria.api.Response;
import com.ralnoria.model.Basket;
import com.ralnoria.model.Card;
import com.ralnoria.model.ContentPreferences;
import com.ralnoria.model.DataManager;
import com.ralnoria.model.Occasion;
import com.ralnoria.model.Recipient;
import com.ralnoria.model.ShippingCountry;
import com.ralnoria.utils.DateUtilsKt;
import com.braze.Braze;
import com.bugsnag.android.Bugsnag;

import io.heap.core.Heap;

import java.time.LocalDate;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.annotation.Nullable;
import javax.inject.Singleton;

import org.json.JSONObject;

@Singleton
public class User {

    /**
     * Bit flags within the push preference int: delivery is 1, occasions is 2, and both together
     * give 3.
     */
    public static int PUSH_PREF_DELIVERY = 0x1;
    public static int PUSH_PREF_OCCASIONS = 0x2;
    private static final String PREF_KEY_TOKEN = "bw_user_token";
    private static final String PREF_KEY_NAME = "bw_user_name";
    private static final String PREF_KEY_EMAIL = "bw_user_email";
    private static final String PREF_KEY_EMAIL_PREF = "bw_user_email_preference";
    private static final String PREF_KEY_PUSH_PREF = "bw_user_push_preference";
    private static User mInstance;
    private static final String PREF_KEY_SLUG = "bw_user_slug";
    private static final String PREF_KEY_CREDIT = "bw_user_credit_map";
    private static final String PREF_KEY_CONTENT_PREFS = "bw_user_content_preferences";
    private static final String PREF_KEY_LOYALTY_MEMBERSHIP_ID = "bw_user_loyalty_membership_id";

    private String mToken;
    private String mFullName;
    private String mEmail;
    private String mSlug;
    /**
     * Keys are lowercase currency codes and values are major units, e.g. gbp -> 12.5.
     */
    private Map<String, Float> mCredit;
    /**
     * Formatted occasions credit, or null until the lookup in updateOccasionsCredit succeeds.
     */
    private String mOccasionsCredit;
    /**
     * Like dateOfBirth, this is set only by logIn and update and is not saved to preferences, so
     * it stays null after load.
     */
    private String defaultPaymentMethodId;
    private int mEmailPref;
    private int mPushPref;
    private Map<String, Boolean> mContentPrefs = new HashMap<>();
    private String mLoyaltyMembershipId;
    private LocalDate dateOfBirth;

    public User() {
        mCredit = new HashMap<>();
    }

    public static User getInstance() {
        return mInstance;
    }

    /**
     * Does nothing if a user is already loaded or no token is stored; the stored token is what
     * marks a saved session.
     */
    public static void load() {
        if (mInstance != null) {
            return;
        }
        final String token = BWPreferences.get(PREF_KEY_TOKEN);
        if (Utils.isEmpty(token)) {
            return;
        }

        final User user = new User();
        user.mFullName = BWPreferences.get(PREF_KEY_NAME);
        user.mEmail = BWPreferences.get(PREF_KEY_EMAIL);
        user.mToken = token;
        user.mSlug = BWPreferences.get(PREF_KEY_SLUG);
        user.mEmailPref = BWPreferences.getInt(PREF_KEY_EMAIL_PREF);
        user.mPushPref = BWPreferences.getInt(PREF_KEY_PUSH_PREF);
        user.mLoyaltyMembershipId = BWPreferences.get(PREF_KEY_LOYALTY_MEMBERSHIP_ID);

        user.mContentPrefs = new HashMap<>();
        final String contentPrefsStr = BWPreferences.get(PREF_KEY_CONTENT_PREFS);
        if (!Utils.isEmpty(contentPrefsStr)) {
            try {
                // Unparseable stored JSON leaves the empty map in place.
                user.mContentPrefs = parseContentPrefs(new JSONObject(contentPrefsStr));
            } catch (Exception ignored) {
            }
        }

        user.mCredit = new HashMap<>();
        final String creditStr = BWPreferences.get(PREF_KEY_CREDIT);
        if (!Utils.isEmpty(creditStr)) {
            try {
                // Stored credit is already in major units, so there is no division by 100 here.
                user.mCredit = parseCredit(new JSONObject(creditStr), false);
            } catch (Exception ignored) {
            }
        }

        // Published before the SDK calls and before updateOccasionsCredit, which looks up the
        // discount with this user's email.
        mInstance = user;
        Braze.getInstance(BWApp.getAppContext()).changeUser(user.mSlug);
        BWGoogleAnalytics.trackUser(user.mSlug);
        Bugsnag.setUser(user.mSlug, null, null);
        AppsFlyerLib.getInstance().setCustomerUserId(user.mSlug);
        user.updateOccasionsCredit();
        Heap.identify(user.mSlug);
    }

    /**
     * Lowercases each key and divides by 100 when the values are pennies: {"GBP": 1250} gives gbp
     * -> 12.5. A missing or non-numeric value becomes 0, and keys that differ only in case
     * overwrite each other.
     */
    private static Map<String, Float> parseCredit(final JSONObject jsonObject, final boolean pennies) {
        final Map<String, Float> credit = new HashMap<>();
        if (jsonObject == null) {
            return credit;
        }

        Iterator<String> keys = jsonObject.keys();
        final float div = pennies ? 100.0f : 1.0f;

        while (keys.hasNext()) {
            final String key = keys.next();
            credit.put(key.toLowerCase(), (float) jsonObject.optDouble(key, 0) / div);
        }

        return credit;
    }

    /**
     * A null object gives an empty map; otherwise every key is kept with its value read through
     * Utils.safeBooleanValue.
     */
    private static Map<String, Boolean> parseContentPrefs(final JSONObject jsonObject) {
        final Map<String, Boolean> contentPrefs = new HashMap<>();

        if (jsonObject == null) {
            return contentPrefs;
        }

        Iterator<String> keys = jsonObject.keys();

        while (keys.hasNext()) {
            final String key = keys.next();
            contentPrefs.put(key, Utils.safeBooleanValue(jsonObject, key));
        }

        return contentPrefs;
    }

    public static void logIn(JSONObject jsonObject) {
        // Read before the possible logOut below and written back after it, so a pending discount
        // and tracking code carry over into the new session.
        final String discountCode = BWPreferences.getDiscountCode();
        final String trackingCode = BWPreferences.getTrackingCode();

        final User user = new User();
        user.mFullName = jsonObject.optString("full_name");
        user.mEmail = jsonObject.optString("email");
        user.mToken = jsonObject.optString("authentication_token");
        user.mSlug = jsonObject.optString("slug");
        user.mLoyaltyMembershipId = Utils.safeStringValue(jsonObject, "loyalty_scheme_membership_id");
        user.mPushPref = jsonObject.optInt("push_preference", 0);
        BWPreferences.putInt(PREF_KEY_PUSH_PREF, user.mPushPref);
        user.dateOfBirth = getDateOfBirthFromJson(jsonObject);
        user.defaultPaymentMethodId = jsonObject.optString("default_credit_card_id");

        final JSONObject creditMap = jsonObject.optJSONObject("balance_pennies");
        user.mCredit = creditMap != null ? parseCredit(creditMap, true) : new HashMap<>();

        // Favourites saved while browsing as a guest are captured only when nobody is logged in,
        // so they can be pushed to the new account later.
        List<Number> favouritesToAssocIfNewUser = null;
        if (!isLoggedIn()) {
            favouritesToAssocIfNewUser = BWPreferences.getFavourites();
        }
        // Previous session state is wiped unless the same email, ignoring case, is logging in
        // again; the guest push setting is carried across that wipe.
        if (!isLoggedIn() || !User.getInstance().mEmail.equalsIgnoreCase(user.mEmail)) {
            final boolean guestPush = BWPreferences.isGuestPushEnabled();
            logOut();
            BWPreferences.setGuestPushEnabled(guestPush);
        }

        Braze.getInstance(BWApp.getAppContext()).changeUser(user.mSlug);
        BWGoogleAnalytics.trackUser(user.mSlug);
        AppsFlyerLib.getInstance().setCustomerUserId(user.mSlug);
        Bugsnag.setUser(user.mSlug, null, null);
        Heap.identify(user.mSlug);

        BWPreferences.put(PREF_KEY_NAME, user.mFullName);
        BWPreferences.put(PREF_KEY_EMAIL, user.mEmail);
        BWPreferences.put(PREF_KEY_TOKEN, user.mToken);
        BWPreferences.put(PREF_KEY_SLUG, user.mSlug);
        BWPreferences.put(PREF_KEY_CREDIT, user.mCredit);
        BWPreferences.put(PREF_KEY_LOYALTY_MEMBERSHIP_ID, user.mLoyaltyMembershipId);

        BWPreferences.setDiscountCode(discountCode);
        BWPreferences.setTrackingCode(trackingCode);

        // Set only after the preferences are written and before the API calls below.
        mInstance = user;

        Basket.INSTANCE.setGuestUser(null, null, null, 0);

        final String deviceToken = BWPreferences.getDeviceToken();
        // The stored push device token is linked to the new account only when one exists.
        if (!Utils.isEmpty(deviceToken)) {
            APIClient.getInstance().updateDeviceToken(deviceToken, null);
        }

        APIClient.getInstance().getOccasions(null);
        APIClient.getInstance().getRecipients(null);
        final List<Number> favourites = favouritesToAssocIfNewUser;
        // The callback runs whatever the error. Each captured guest favourite not yet among the
        // favourites stored in preferences is created on the server, e.g. guest [3, 7] with stored
        // [7] creates only 3.
        APIClient.getInstance().getFavourites(new Response() {
            @Override
            public void onResponse(Exception error, Object object) {
                if (favourites != null && !favourites.isEmpty()) {
                    final List<Number> currentFavourites = BWPreferences.getFavourites();
                    for (final Number n : favourites) {
                        if (!currentFavourites.contains(n)) {
                            APIClient.getInstance().createFavourite(n, null);
                        }
                    }
                }
            }
        });

        user.updateOccasionsCredit();
    }

    /**
     * Removes every stored user key, clears the instance and the SDK identities, and drops cached
     * cards, recipients and occasions. It then restarts the request manager so its HTTP cache is
     * emptied and earlier responses are not reused.
     */
    public static void logOut() {
        BWPreferences.logOut();
        BWPreferences.remove(PREF_KEY_NAME);
        BWPreferences.remove(PREF_KEY_EMAIL);
        BWPreferences.remove(PREF_KEY_TOKEN);
        BWPreferences.remove(PREF_KEY_SLUG);
        BWPreferences.remove(PREF_KEY_CREDIT);
        BWPreferences.remove(PREF_KEY_EMAIL_PREF);
        BWPreferences.remove(PREF_KEY_PUSH_PREF);
        BWPreferences.remove(PREF_KEY_CONTENT_PREFS);
        BWPreferences.remove(PREF_KEY_LOYALTY_MEMBERSHIP_ID);

        mInstance = null;

        BWGoogleAnalytics.trackUser(null);
        Bugsnag.setUser(null, null, null);
        AppsFlyerLib.getInstance().setCustomerUserId(null);

        final DataManager dataManager = DataManager.getInstance();
        dataManager.clear(Card.class);
        dataManager.clear(Recipient.class);
        dataManager.clear(Occasion.class);

        RequestManager.getInstance().restart();
    }

    public static boolean isLoggedIn() {
        return mInstance != null;
    }

    public String getLoyaltyMembershipId() {
        return mLoyaltyMembershipId;
    }

    /**
     * A null id is ignored; otherwise the number is kept in its string form both in memory and in
     * preferences.
     */
    public void setLoyaltyMembershipId(Integer mLoyaltyMembershipId) {
        if (mLoyaltyMembershipId == null) return;

        this.mLoyaltyMembershipId = mLoyaltyMembershipId.toString();
        BWPreferences.put(PREF_KEY_LOYALTY_MEMBERSHIP_ID, mLoyaltyMembershipId.toString());
    }

    /**
     * A null object changes nothing. Otherwise each field is replaced, not merged: a missing
     * balance_pennies empties credit, a missing email or push preference becomes 0, and a missing
     * content_preferences gives an empty map. Date of birth and default card are kept only in
     * memory.
     */
    public void update(final JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }

        final JSONObject creditMap = jsonObject.optJSONObject("balance_pennies");
        mCredit = creditMap != null ? parseCredit(creditMap, true) : new HashMap<>();
        BWPreferences.put(PREF_KEY_CREDIT, mCredit);

        mEmailPref = jsonObject.optInt("email_preference", 0);
        BWPreferences.putInt(PREF_KEY_EMAIL_PREF, mEmailPref);

        mPushPref = jsonObject.optInt("push_preference", 0);
        BWPreferences.putInt(PREF_KEY_PUSH_PREF, mPushPref);

        mContentPrefs = parseContentPrefs(jsonObject.optJSONObject("content_preferences"));
        BWPreferences.put(PREF_KEY_CONTENT_PREFS, mContentPrefs);

        mLoyaltyMembershipId = Utils.safeStringValue(jsonObject, "loyalty_scheme_membership_id");
        BWPreferences.put(PREF_KEY_LOYALTY_MEMBERSHIP_ID, mLoyaltyMembershipId);

        dateOfBirth = getDateOfBirthFromJson(jsonObject);

        defaultPaymentMethodId = jsonObject.optString("default_credit_card_id");
    }

    @Nullable
    private static LocalDate getDateOfBirthFromJson(JSONObject jsonObject) {
        JSONObject customerProfileJsonObject = jsonObject.optJSONObject("customer_profile");
        String customerDateOfBirth = Utils.safeStringValue(customerProfileJsonObject, "date_of_birth");

        LocalDate dob = null;
        if (customerProfileJsonObject != null && customerDateOfBirth != null) {
            try {
                dob = DateUtilsKt.toLocalDate(customerDateOfBirth);
            } catch (Exception ignored) {
            }
        }

        return dob;
    }

    public LocalDate getDateOfBirth() {
        return dateOfBirth;
    }

    public String getToken() {
        return mToken;
    }

    public String getEmail() {
        return mEmail;
    }

    public String getFullName() {
        return mFullName;
    }

    public String getSlug() {
        return mSlug;
    }

    public String getDefaultPaymentMethodId() {
        return defaultPaymentMethodId;
    }

    /**
     * Looks up credit in the shipping country's currency, lowercased to match the stored keys:
     * country GBP with gbp -> 12.5 returns 12.5. No country, no currency code or no entry gives 0.
     */
    public float getCredit() {
        final ShippingCountry country = BWPreferences.getShippingCountry();
        if (country == null) {
            return 0.0f;
        }

        final String currencyCode = country.getCurrencyCode();
        if (Utils.isEmpty(currencyCode)) {
            return 0.0f;
        }

        final Float credit = mCredit.get(currencyCode.toLowerCase());
        return credit != null ? credit : 0.0f;
    }

    public int getEmailPref() {
        return mEmailPref;
    }

    public void setmEmailPref(int mEmailPref) {
        this.mEmailPref = mEmailPref;
        BWPreferences.putInt(PREF_KEY_EMAIL_PREF, mEmailPref);
    }

    public int getmPushPref() {
        return mPushPref;
    }

    /**
     * Returns null when the server sent no value for that key, so callers must check before
     * unboxing.
     */
    public Boolean getContentPref(final ContentPreferences contentPreference) {
        return mContentPrefs.get(contentPreference.getApiKey());
    }

    public String getOccasionsCredit() {
        return mOccasionsCredit;
    }

    /**
     * Clears the cached string first, then fetches the occasion-credit discount for this email. It
     * stays null on an error, no response, no discount, or a missing amount or currency; otherwise
     * it holds the amount formatted by the injected price formatter.
     */
    public void updateOccasionsCredit() {
        mOccasionsCredit = null;
        APIClient.getInstance().getDiscountInformation(Utils.occasionCreditCode(), getEmail(), null, null, null, false,
                (error, obj) -> {
                    if (error != null || obj == null) {
                        return;
                    }

                    final JSONObject discount = ((JSONObject) obj).optJSONObject("discount");
                    if (discount != null) {
                        final Number amount = Utils.safeNumberValue(discount, "amount");
                        final String currencyCode = discount.optString("amount_currency");
                        if (amount != null && !Utils.isEmpty(currencyCode)) {
                            mOccasionsCredit = UtilsKotlinKt.hiltStatic().providePriceFormatter().formatPrice(amount.doubleValue(), currencyCode);
                        }
                    }
                });
    }
}

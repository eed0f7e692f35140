/*
 * Copies a country resource into a Country cached in DataManager under its shipping-country id and
 * attaches a freshly built UserCountry. It also pushes the multi-order discount onto the matching
 * ShippingCountry entries held by DataManager. When the device locale's country matches this
 * country and DataManager accepts that code, it copies the terms and newsletter flags into static
 * BWPreferences fields and sets didSetUserData.
 */
package com.ralnoria.model;

import com.ralnoria.common.BWPreferences;
import com.ralnoria.model.resourcemodels.CountryResource;
import com.ralnoria.utils.NumberUtilsKt;

import java.io.Serializable;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.annotation.Nullable;

import org.json.JSONException;
import org.json.JSONObject;

public class Country extends DataObject implements Serializable {
    private static final long serialVersionUID = 1L;

    private Number weight;
    private String countryCode;

    private UserCountry userCountry;

    /**
     * Static flag, set once setUserCountrySpecificData has run. Nothing shown resets it.
     */
    public static boolean didSetUserData;



    public static ShippingCountry parse(CountryResource res) {
        JSONObject shippingCountry = new JSONObject((Map) res.shipping_country);
        // optInt gives 0 when id is missing, so such a resource is cached under id 0.
        Integer id = shippingCountry.optInt("id");
        Country country = DataManager.getInstance().getCountry(id);
        if (country == null) {
            country = new Country();
            country.mId = id;
            DataManager.getInstance().put(country);
        }

        country.weight = res.weight;
        country.countryCode = res.countryCode;

        // Each parse builds a new UserCountry, replacing any previous one on the cached Country.
        JSONObject userCountryResource = new JSONObject((Map) res.user_country);
        UserCountry userCountry = new UserCountry();
        userCountry.setCountryId(new JSONObject((Map) res.shipping_country).optInt("id"));
        userCountry.setTermsRequired(userCountryResource.optBoolean("terms_required"));
        userCountry.setNewsletterOptIn(userCountryResource.optBoolean("newsletter_opt_in"));
        userCountry.setNewsletterPreselected(userCountryResource.optBoolean("newsletter_opt_in_preselected"));
        userCountry.setDefaultDateToNonFree(userCountryResource.optBoolean("default_date_to_non_free"));
        userCountry.setEmojify(userCountryResource.optBoolean("emojify"));
        userCountry.setPhoneNumber(userCountryResource.optString("phone_number", ""));
        userCountry.setCurrencyCode(userCountryResource.optString("currency_code", ""));
        // JSONObject.get throws when a key is absent. A missing payment_methods therefore also
        // skips mention_me, and the UserCountry keeps only the fields set before the throw.
        try {
            Object paymentsConfigObj = userCountryResource.get("payment_methods");
            if (paymentsConfigObj != null) {
                // Round-trips the value through its text form into a fresh JSONObject for the
                // mapping helper.
                JSONObject payments = new JSONObject(paymentsConfigObj.toString());
                userCountry.setEnabledPaymentMethods(MappingUtilsKt.parsePaymentMethods(payments));
            }

            Object mentionMeConfigObj = userCountryResource.get("mention_me");
            if (mentionMeConfigObj != null) {
                JSONObject mentionMe = new JSONObject(mentionMeConfigObj.toString());
                // Both discounts default to 0 when absent.
                userCountry.setMentionMeUserDiscountPennies(mentionMe.optInt("user_discount_pennies"));
                userCountry.setMentionMeGuestDiscountPennies(mentionMe.optInt("guest_discount_pennies"));
                userCountry.setMentionMeCurrency(mentionMe.optString("currency", ""));
                userCountry.setMentionMeID(mentionMe.optString("id", ""));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        country.userCountry = userCountry;

        JSONObject shippingCountryJSON = new JSONObject((Map) res.shipping_country);
        List<ShippingCountry> shippingCountries = DataManager.getInstance().getShippingCountries();
        if (shippingCountries != null) {
            // Every cached shipping country whose id equals this country id gets the discount,
            // which defaults to 0 pennies when the key is missing.
            for (int i = 0; i < shippingCountries.size(); i++) {
                ShippingCountry currentShippingCountry = shippingCountries.get(i);
                if (userCountry.getCountryId().equals(currentShippingCountry.getId())) {
                    int multiOrderDiscount = shippingCountryJSON.optInt("multi_order_discount_pennies", 0);
                    currentShippingCountry.setMultiorderDiscount(NumberUtilsKt.toPriceFromPennies(multiOrderDiscount));
                }
            }
        }

        // The comparison ignores case, e.g. locale "GB" matches countryCode "gb". DataManager must
        // also accept the locale's code.
        if ((Locale.getDefault().getCountry().equalsIgnoreCase(country.countryCode))
                && DataManager.getInstance().isValidCountryCode(Locale.getDefault().getCountry())) {

            setUserCountrySpecificData(userCountry);
        }
        return null;
    }

    public Country() {
    }

    public Country( UserCountry userCountry, Number weight, String countryCode ) {
        this.userCountry = userCountry;
        this.weight = weight;
        this.countryCode = countryCode;
    }

    @Override
    public Number getId() {
        return (Number) mId;
    }

    @Nullable
    public UserCountry getUserCountry() {
        return userCountry;
    }

    public Number getWeight() {
        return weight;
    }

    public void setWeight(Number weight) {
        this.weight = weight;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    /**
     * Writes process-wide static state, so the last qualifying parse decides which checkout terms
     * and newsletter options are shown.
     */
    public static void setUserCountrySpecificData(UserCountry userCountry) {
        BWPreferences.mShowCheckoutTerms = userCountry.isTermsRequired();
        BWPreferences.mShowCheckoutNewsletter = userCountry.isNewsletterOptIn();
        didSetUserData = true;
    }


}

/*
 * Holds one shipping country's address and checkout rules. parse maps a ShippingCountryResource
 * onto the instance cached in DataManager under the resource's numeric id, creating and storing
 * one when none exists, so repeated parses update one shared object. It then derives the special
 * country code and sets the two-names popup, street-number and products-closure flags from the id
 * instead of from the resource. The static helpers swap the GB and UK codes in either direction,
 * so callers can move between the two forms.
 */
package com.ralnoria.model;

import com.ralnoria.model.resourcemodels.ShippingCountryResource;

import java.io.Serializable;

@Deprecated
public class ShippingCountry extends DataObject implements Serializable {

    private static final long serialVersionUID = 1L;

    private String countryName;
    private String countryCode;
    private String countryCodeSpecial;
    private Number weight;
    private boolean line1Required;
    private boolean line2Required;
    private boolean cityRequired;
    private String postcodeRegex;
    private boolean postcodeRequired;
    private boolean phoneNumberRequired;
    private boolean showPhoneNumberField;
    private String emoji;
    private boolean webEnabled;
    private boolean mobileEnabled;
    private String currencyCode;
    /**
     * parse does not touch this field; it is set only through the constructor or the
     * package-private setter, and is read through getMultiorderDiscount, which applies a default.
     */
    private Number multiorderDiscount;


    // special property
    private boolean showTwoNamesPopup;
    /**
     * Like the flags beside it, this is not carried by the resource: parse sets it by id in
     * setLocalShippingCountryFeatures, overwriting any earlier value.
     */
    private boolean validateStreetNumber;

    private boolean showProductsClosure;

    public ShippingCountry() {
    }

    /**
     * Sets every field exactly as given, including the special code and the id-based flags,
     * without deriving anything; the id is not set here.
     */
    public ShippingCountry(String countryName, String countryCode, String countryCodeSpecial, Number weight, boolean line1Required, boolean line2Required, boolean cityRequired, String postcodeRegex, boolean postcodeRequired, boolean phoneNumberRequired,boolean showPhoneNumberField, String emoji, boolean webEnabled, boolean mobileEnabled,  String currencyCode, Number multiorderDiscount, boolean showTwoNamesPopup, boolean validateStreetNumber, boolean showProductsClosure) {
        this.countryName = countryName;
        this.countryCode = countryCode;
        this.countryCodeSpecial = countryCodeSpecial;
        this.weight = weight;
        this.line1Required = line1Required;
        this.line2Required = line2Required;
        this.cityRequired = cityRequired;
        this.postcodeRegex = postcodeRegex;
        this.postcodeRequired = postcodeRequired;
        this.phoneNumberRequired = phoneNumberRequired;
        this.showPhoneNumberField = showPhoneNumberField;
        this.emoji = emoji;
        this.webEnabled = webEnabled;
        this.mobileEnabled = mobileEnabled;
        this.currencyCode = currencyCode;
        this.multiorderDiscount = multiorderDiscount;

        this.showTwoNamesPopup = showTwoNamesPopup;
        this.validateStreetNumber = validateStreetNumber;
        this.showProductsClosure = showProductsClosure;
    }

    /**
     * Integer.parseInt throws NumberFormatException when the resource id is not a plain integer,
     * before any cache lookup. A new instance gets its id and is put into DataManager before its
     * fields are filled, so the cached entry is the object mutated below.
     */
    public static ShippingCountry parse(ShippingCountryResource resource) {
        Integer iId = Integer.parseInt(resource.getId());
        ShippingCountry shippingCountry = DataManager.getInstance().getShippingCountry(iId);
        if (shippingCountry == null) {
            shippingCountry = new ShippingCountry();
            shippingCountry.mId = iId;
            DataManager.getInstance().put(shippingCountry);
        }

        shippingCountry.countryName = resource.countryName;
        shippingCountry.countryCode = resource.countryCode;
        // Derived rather than copied: a resource code of "gb" or "GB" is stored here as "UK",
        // while countryCode keeps the code as sent.
        shippingCountry.countryCodeSpecial = ShippingCountry.filterCountryCodeToSpecial(resource.countryCode);
        shippingCountry.weight = resource.weight;
        shippingCountry.line1Required = resource.line1_required;
        shippingCountry.line2Required = resource.line2_required;
        shippingCountry.cityRequired = resource.city_required;
        shippingCountry.postcodeRegex = resource.postcode_regex;
        shippingCountry.postcodeRequired = resource.postcode_required;
        shippingCountry.phoneNumberRequired = resource.phone_number_required;
        shippingCountry.showPhoneNumberField = resource.show_phone_number_field;
        shippingCountry.emoji = resource.emoji;
        shippingCountry.webEnabled = resource.web_enabled;
        shippingCountry.mobileEnabled = resource.mobile_enabled;
        shippingCountry.currencyCode = resource.currencyCode;

        // Must run after mId is set, because it branches on getId(); it replaces any flag values
        // left from an earlier parse of this cached instance.
        shippingCountry.setLocalShippingCountryFeatures();

        return shippingCountry;
    }

    @Override
    public Number getId() {
        return (Number) mId;
    }

    public String getCountryName() {
        return countryName;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public Number getWeight() {
        return weight;
    }

    public boolean isLine1Required() {
        return line1Required;
    }

    public boolean isLine2Required() {
        return line2Required;
    }

    public boolean isCityRequired() {
        return cityRequired;
    }

    public String getPostcodeRegex() {
        return postcodeRegex;
    }

    public boolean isPostcodeRequired() {
        return postcodeRequired;
    }

    public boolean isPhoneNumberRequired() {
        return phoneNumberRequired;
    }

     public boolean shouldShowPhoneNumber() {
        return showPhoneNumberField;
    }

    public String getEmoji() {
        return emoji;
    }

    public boolean isWebEnabled() {
        return webEnabled;
    }

    public boolean isMobileEnabled() {
        return mobileEnabled;
    }

    /**
     * The comparison ignores case, so "gb" becomes "UK". Any other code, including null, is
     * returned unchanged.
     */
    public static String filterCountryCodeToSpecial(String countryCode) {
        return (countryCode != null && countryCode.equalsIgnoreCase("GB")) ? "UK" : countryCode;
    }

    /**
     * Inverse of filterCountryCodeToSpecial: "uk" or "UK" becomes "GB" and anything else passes
     * through, so "gb" sent one way and back comes out as "GB".
     */
    public static String filterCountryCodeToStandard(String countryCode) {
        return (countryCode != null && countryCode.equalsIgnoreCase("UK")) ? "GB" : countryCode;
    }

    public String getCountryCodeSpecial() {
        return countryCodeSpecial;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public Number getMultiorderDiscount() {
        // A null or zero value falls back to 5.0. For example, a stored 0 returns 5.0, while 2.5
        // is returned as is.
        return (multiorderDiscount != null && multiorderDiscount.doubleValue() != 0) ? multiorderDiscount : Double.valueOf(5.0);
    }

    void setMultiorderDiscount(Number multiorderDiscount) {
        this.multiorderDiscount = multiorderDiscount;
    }

    public boolean shouldShowTwoNamesPopup() {
        return showTwoNamesPopup;
    }

    public boolean shouldValidateStreetNumber() {
        return validateStreetNumber;
    }

    public boolean shouldShowProductsClosure() {
        return showProductsClosure;
    }

    /**
     * Ids 6 and 7 turn on street-number validation. Ids 5, 6 and 7 turn on the two-names popup,
     * and id 5 alone shows the products closure. Every other id, including 2, gets all three
     * false; showProductsClosure is reset first so that only the id 5 branch can set it.
     */
    private void setLocalShippingCountryFeatures() {
        showProductsClosure = false;
        if (this.getId().intValue() == 2) {
            showTwoNamesPopup = false;
            validateStreetNumber = false;
        }
        else if (this.getId().intValue() == 5) {
            showTwoNamesPopup = true;
            validateStreetNumber = false;
            showProductsClosure = true;
        }
        else if (this.getId().intValue() == 6) {
            showTwoNamesPopup = true;
            validateStreetNumber = true;
        }
        else if (this.getId().intValue() == 7) {
            showTwoNamesPopup = true;
            validateStreetNumber = true;
        }
        else {
            showTwoNamesPopup = false;
            validateStreetNumber = false;
        }
    }
}

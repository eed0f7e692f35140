/*
 * Holds one shipping recipient's name and address details, fills them from flat JSON, an
 * AddressResource or JSON with a nested "attributes" object, and writes the core fields back out
 * as flat JSON. The static parse methods first ask DataManager for an instance with the same id
 * and overwrite its fields in place, so anyone holding that cached instance sees the new values.
 * Each constructor, set and parse method routes the name through setName, which trims it and turns
 * null into "", and routes the country id through setmShippingCountryId, which keeps the old id
 * and reports a warning when given null. The stored country id is resolved through DataManager to
 * validate the address and to find a country code. The formatting methods join only the non-empty
 * parts with ", ".
 */
package com.ralnoria.model;

import com.ralnoria.common.BWPreferences;
import com.ralnoria.common.Utils;
import com.ralnoria.model.resourcemodels.AddressResource;
import com.ralnoria.models.NoShippingCountriesException;
import com.bugsnag.android.Bugsnag;
import com.bugsnag.android.Severity;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.io.Serializable;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.regex.Pattern;

import org.json.JSONObject;

public class Recipient extends DataObject implements Serializable {
    private static final long serialVersionUID = 1;

    private String mName;
    private String mCompany;
    private String mAddress1;
    private String mAddress2;
    private String mCity;
    private String mPostcode;
    private String mPostcodeAnywhereId;
    private Date mBirthday;
    /**
     * Kept as whatever Number type the source supplied; getmShippingCountryId narrows it with
     * intValue.
     */
    private Number mShippingCountryId;
    private String mPhoneNumber;
    /**
     * This field and the three below are written only through their setters; no constructor, parse
     * method, set or toJSONObject touches them, though equals and hashCode include them.
     */
    private String mBuidling;
    private String mDoorCode;
    private String mFloorNumber;
    private String mDoorNumber;

    public Recipient() {
        // Seeds the country from stored preferences; if that returns null, the setter reports it
        // and the field stays null.
        this.setmShippingCountryId(BWPreferences.getShippingCountryId());
        this.setName("");
    }

    public Recipient(String name, String company, String address1, String address2, String city, String postcode,
                     String postcodeAnywhereId, Date birthday, String phoneNumber, Number shippingCountryId) {
        this(null, name, company, address1, address2, city, postcode, postcodeAnywhereId, birthday, phoneNumber, shippingCountryId);
    }

    public Recipient(Integer id, String name, String company, String address1, String address2, String city,
                     String postcode, String postcodeAnywhereId, Date birthday, String phoneNumber, Number shippingCountryId) {
        mId = id;
        setName(name);
        mCompany = company;
        mAddress1 = address1;
        mAddress2 = address2;
        mCity = city;
        mPostcode = postcode;
        mPostcodeAnywhereId = postcodeAnywhereId;
        mBirthday = birthday;
        // A null id is skipped here instead of passed to the setter, so no warning is reported and
        // the field keeps its prior value.
        if (shippingCountryId != null) {
            this.setmShippingCountryId(shippingCountryId);
        }
        mPhoneNumber = phoneNumber;
    }

    /**
     * Unlike parse, this reads no "id" and never consults DataManager, so it always yields a new
     * detached instance; birthday is not read from the JSON and stays null.
     */
    public Recipient(JSONObject json) {
        setName(Utils.safeStringValue(json, "name"));
        mCompany = Utils.safeStringValue(json, "company");
        mAddress1 = Utils.safeStringValue(json, "line1");
        mAddress2 = Utils.safeStringValue(json, "line2");
        mCity = Utils.safeStringValue(json, "city");
        mPostcode = Utils.safeStringValue(json, "postcode");
        mPostcodeAnywhereId = Utils.safeStringValue(json, "postcode_anywhere_uid");
        this.setmShippingCountryId(Utils.safeNumberValue(json, "shipping_country_id"));
        mPhoneNumber = Utils.safeStringValue(json, "phone_number");
    }

    /**
     * Copies every field except the building, door code, floor and door number fields; the Date
     * reference is shared, not cloned. A source with a null country id leaves this instance's id
     * unchanged and triggers the setter's warning.
     */
    public void set(Recipient recipient) {
        mId = recipient.mId;
        setName(recipient.mName);
        mCompany = recipient.mCompany;
        mAddress1 = recipient.mAddress1;
        mAddress2 = recipient.mAddress2;
        mCity = recipient.mCity;
        mPostcode = recipient.mPostcode;
        mPostcodeAnywhereId = recipient.mPostcodeAnywhereId;
        mBirthday = recipient.mBirthday;
        this.setmShippingCountryId(recipient.mShippingCountryId);
        mPhoneNumber = recipient.mPhoneNumber;
    }

    /**
     * Reuses the cached recipient for this id when one exists, so its birthday and building and
     * door fields survive, while every other field is replaced, including with null when a key is
     * absent.
     */
    public static Recipient parse(JSONObject json) {
        Number id = Utils.safeNumberValue(json, "id");
        Recipient recipient = DataManager.getInstance().getRecipient(id);
        if (recipient == null) {
            recipient = new Recipient();
            recipient.mId = id;
        }

        recipient.setName(Utils.safeStringValue(json, "name"));
        if (!Utils.isEmpty(recipient.mName))
            recipient.setName(recipient.mName.trim());
        recipient.mCompany = Utils.safeStringValue(json, "company");
        recipient.mAddress1 = Utils.safeStringValue(json, "line1");
        recipient.mAddress2 = Utils.safeStringValue(json, "line2");
        recipient.mCity = Utils.safeStringValue(json, "city");
        recipient.mPostcode = Utils.safeStringValue(json, "postcode");
        recipient.mPostcodeAnywhereId = Utils.safeStringValue(json, "postcode_anywhere_uid");
        recipient.setmShippingCountryId(Utils.safeNumberValue(json, "shipping_country_id"));
        recipient.mPhoneNumber = Utils.safeStringValue(json, "phone_number");
        return recipient;
    }

    public static Recipient parse(AddressResource addressRes) {
        // A null or non-numeric id makes parseInt throw NumberFormatException before any lookup or
        // mutation happens.
        Integer id = Integer.parseInt(addressRes.getId());
        Recipient recipient = DataManager.getInstance().getRecipient(id);
        if (recipient == null) {
            recipient = new Recipient();
            recipient.mId = id;
        }

        recipient.setName(addressRes.name);
        if (!Utils.isEmpty(recipient.mName))
            recipient.setName(recipient.mName.trim());
        recipient.mCompany = addressRes.company;
        recipient.mAddress1 = addressRes.line1;
        recipient.mAddress2 = addressRes.line2;
        recipient.mCity = addressRes.city;
        recipient.mPostcode = addressRes.postcode;
        recipient.mPostcodeAnywhereId = addressRes.postcode_anywhere_uid;
        recipient.setmShippingCountryId(addressRes.shipping_country_id);
        recipient.mPhoneNumber = addressRes.phone_number;
        return recipient;
    }

    public static Recipient parseV2(JSONObject json) {
        // A missing or non-numeric "id" makes parseInt throw NumberFormatException; the other
        // fields are read from the nested "attributes" object, not the top level.
        Integer id = Integer.parseInt(json.optString("id"));
        Recipient recipient = DataManager.getInstance().getRecipient(id);
        if (recipient == null) {
            recipient = new Recipient();
            recipient.mId = id;
        }
        JSONObject attributes = json.optJSONObject("attributes");
        recipient.setName(Utils.safeStringValue(attributes, "name"));
        if (!Utils.isEmpty(recipient.mName))
            recipient.setName(recipient.mName.trim());
        recipient.mCompany = Utils.safeStringValue(attributes, "company");
        recipient.mAddress1 = Utils.safeStringValue(attributes, "line1");
        recipient.mAddress2 = Utils.safeStringValue(attributes, "line2");
        recipient.mCity = Utils.safeStringValue(attributes, "city");
        recipient.mPostcode = Utils.safeStringValue(attributes, "postcode");
        recipient.mPostcodeAnywhereId = Utils.safeStringValue(attributes, "postcode_anywhere_uid");
        recipient.setmShippingCountryId(Utils.safeNumberValue(attributes, "shipping_country_id"));
        recipient.mPhoneNumber = Utils.safeStringValue(attributes, "phone_number");
        return recipient;
    }

    /**
     * Uses the same keys that parse(JSONObject) reads, so parsing this output restores the same
     * fields; birthday and the building and door fields are not written.
     */
    public JSONObject toJSONObject() {
        HashMap<String, Object> params = new HashMap<>();
        Utils.safePutObject(params, "id", mId);
        Utils.safePutString(params, "name", mName);
        Utils.safePutString(params, "company", mCompany);
        Utils.safePutString(params, "line1", mAddress1);
        Utils.safePutString(params, "line2", mAddress2);
        Utils.safePutString(params, "city", mCity);
        Utils.safePutString(params, "postcode", mPostcode);
        Utils.safePutString(params, "postcode_anywhere_uid", mPostcodeAnywhereId);
        Utils.safePutObject(params, "shipping_country_id", mShippingCountryId);
        Utils.safePutString(params, "phone_number", mPhoneNumber);
        return new JSONObject(params);
    }

    @Override
    public Number getId() {
        return (Number) mId;
    }

    public void clearId() {
        mId = null;
    }

    /**
     * Leaves the name, id, birthday, country id and the building and door fields intact.
     */
    public void clearAddress() {
        mCompany = null;
        mAddress1 = null;
        mAddress2 = null;
        mCity = null;
        mPostcode = null;
        mPostcodeAnywhereId = null;
        mPhoneNumber = null;
    }

    public String getName() {
        return mName;
    }

    /**
     * Every write to mName goes through here, so mName is never null, which getFirstName relies
     * on; for example "  Ann Lee " is stored as "Ann Lee" and null as "".
     */
    public void setName(String name) {
        if (name != null) {
            this.mName = name;
            if (!Utils.isEmpty(this.mName))
                this.mName = this.mName.trim();
        } else
            this.mName = "";
    }

    public String getFirstName() {
        // For "Ann Lee" the space is at 3, giving "Ann"; with no space indexOf gives -1 and the
        // whole name is returned, and the index 0 case also returns the whole name.
        int space = mName.indexOf(' ');
        if (space <= 0)
            return mName;
        return mName.substring(0, space);
    }

    public String getCompany() {
        return mCompany;
    }

    public void setmCompany(String mCompany) {
        this.mCompany = mCompany;
    }

    public String getAddress1() {
        return mAddress1;
    }

    public String getAddress2() {
        return mAddress2;
    }

    public String getCity() {
        return mCity;
    }

    public String getPostcode() {
        return mPostcode;
    }

    public String getPostcodeAnywhereId() {
        return mPostcodeAnywhereId;
    }

    public Date getBirthday() {
        return mBirthday;
    }

    public String getCountryCode() {
        // Falls back to the device's country code when the id is null or DataManager knows no
        // country for it.
        ShippingCountry shippingCountry = DataManager.getInstance().getShippingCountryForId(mShippingCountryId);
        if (shippingCountry != null)
            return shippingCountry.getCountryCode();

        return Utils.getDeviceCountryCode();
    }

    public void setBirthday(Date birthday) {
        mBirthday = birthday;
    }

    /**
     * The name is always required; each other field is required only when the stored country says
     * so, the phone requirement also depends on the shipping option, and a required postcode must
     * be non-empty and match the whole regex, since matches is used rather than find. For example,
     * a pattern of five digits accepts "12345" but rejects "12345 ".
     */
    public boolean isAddressValid(ShippingOption option) {
        ShippingCountry shippingCountry = DataManager.getInstance().getShippingCountryForId(mShippingCountryId);
        Pattern regex = Pattern.compile(shippingCountry.getPostcodeRegex());
        return !Utils.isEmpty(getName()) &&
                (!shippingCountry.isLine1Required() || !Utils.isEmpty(getAddress1()) ) &&
                (!shippingCountry.isLine2Required() || !Utils.isEmpty(getAddress2()) ) &&
                (!shippingCountry.isCityRequired() || !Utils.isEmpty(getCity())) &&
                ( ! Utils.isPhoneNumberRequired(shippingCountry, option) || !Utils.isEmpty(getmPhoneNumber()) ) &&
                ( ! shippingCountry.isPostcodeRequired() || (!Utils.isEmpty(getPostcode()) && regex.matcher(getPostcode()).matches()));
    }

    /**
     * Leaves out the name; with an empty company, line1 "1 High St", city "Leeds" and postcode
     * "LS1" the result is "1 High St, Leeds, LS1", and an empty string when every part is empty.
     */
    public String getFullAddress() {
        String address;
        if (!Utils.isEmpty(mCompany))
            address = mCompany;
        else
            address = "";
        if (!Utils.isEmpty(mAddress1)) {
            if (address.length() > 0)
                address += ", ";
            address += mAddress1;
        }
        if (!Utils.isEmpty(mAddress2)) {
            if (address.length() > 0)
                address += ", ";
            address += mAddress2;
        }
        if (!Utils.isEmpty(mCity)) {
            if (address.length() > 0)
                address += ", ";
            address += mCity;
        }
        if (!Utils.isEmpty(mPostcode)) {
            if (address.length() > 0)
                address += ", ";
            address += mPostcode;
        }
        return address;
    }

    public String getNamePostcode() {
        String result = "";
        if (!Utils.isEmpty(mName))
            result += mName;
        // The postcode is preferred, and the city is used only when the postcode is empty: name
        // "Ann", no postcode and city "Leeds" give "Ann, Leeds".
        if (!Utils.isEmpty(mPostcode)) {
            if (!Utils.isEmpty(result))
                result += ", ";
            result += mPostcode;
        } else if (!Utils.isEmpty(mCity)) {
            if (!Utils.isEmpty(result))
                result += ", ";
            result += mCity;
        }
        return result;
    }

    public String getNameFullAddress() {
        String address = "";
        if (!Utils.isEmpty(mName))
            address += mName;
        if (!Utils.isEmpty(mCompany)) {
            if (!Utils.isEmpty(address))
                address += ", ";
            address += mCompany;
        }
        if (!Utils.isEmpty(mAddress1)) {
            if (!Utils.isEmpty(address))
                address += ", ";
            address += mAddress1;
        }
        if (!Utils.isEmpty(mAddress2)) {
            if (!Utils.isEmpty(address))
                address += ", ";
            address += mAddress2;
        }
        if (!Utils.isEmpty(mCity)) {
            if (!Utils.isEmpty(address))
                address += ", ";
            address += mCity;
        }
        if (!Utils.isEmpty(mPostcode)) {
            // The postcode follows the city after a space, not a comma, giving "Ann, 1 High St,
            // Leeds LS1"; a comma is used only when there is no city but something earlier.
            if (!Utils.isEmpty(mCity))
                address += " ";
            else if (!Utils.isEmpty(address))
                address += ", ";
            address += mPostcode;
        }
        return address;
    }

    public String getmPhoneNumber() {
        return mPhoneNumber;
    }

    public void setmPhoneNumber(String mPhoneNumber) {
        this.mPhoneNumber = mPhoneNumber;
    }

    public void setmAddress1(String mAddress1) {
        this.mAddress1 = mAddress1;
    }

    public void setmAddress2(String mAddress2) {
        this.mAddress2 = mAddress2;
    }

    public void setmCity(String mCity) {
        this.mCity = mCity;
    }

    public void setmPostcode(String mPostcode) {
        this.mPostcode = mPostcode;
    }

    public void setmPostcodeAnywhereId(String mPostcodeAnywhereId) {
        this.mPostcodeAnywhereId = mPostcodeAnywhereId;
    }

    public void setmBirthday(Date mBirthday) {
        this.mBirthday = mBirthday;
    }

    public Integer getmShippingCountryId() {
        // Narrows any stored Number type with intValue, so a Double 3.0 comes back as 3.
        return mShippingCountryId == null ? null : mShippingCountryId.intValue();
    }

    /**
     * A null argument is never stored and nothing is thrown: the current id is kept, and the error
     * map records that current value, which is null on a new instance, alongside the preferred
     * country code.
     */
    public void setmShippingCountryId(Number mShippingCountryId) {
        if (mShippingCountryId != null) {
            this.mShippingCountryId = mShippingCountryId;
        } else {
            Map<String, Object> error = new HashMap<>();
            error.put("shipping_country_code", BWPreferences.getShippingCountryCode());
            error.put("shipping_country_id", this.mShippingCountryId);
            // The event is reported at warning severity with the details attached, and returning
            // true lets Bugsnag send it.
            Bugsnag.notify(new NoShippingCountriesException(), event -> {
                event.setSeverity(Severity.WARNING);
                event.addMetadata("details", "shipping country", error);
                return true;
            });
            // The same problem is also logged and recorded as a non-fatal exception in
            // Crashlytics, so one null produces reports in both services.
            FirebaseCrashlytics.getInstance().log(error.toString());
            FirebaseCrashlytics.getInstance().recordException(new NoShippingCountriesException());
        }
    }

    public String getmBuidling() {
        return mBuidling;
    }

    public void setmBuidling(String mBuidling) {
        this.mBuidling = mBuidling;
    }

    public String getmDoorCode() {
        return mDoorCode;
    }

    public void setmDoorCode(String mDoorCode) {
        this.mDoorCode = mDoorCode;
    }

    public String getmFloorNumber() {
        return mFloorNumber;
    }

    public void setmFloorNumber(String mFloorNumber) {
        this.mFloorNumber = mFloorNumber;
    }

    public String getmDoorNumber() {
        return mDoorNumber;
    }

    public void setmDoorNumber(String mDoorNumber) {
        this.mDoorNumber = mDoorNumber;
    }

    @Override
    public boolean equals(Object o) {
        // Compares all fourteen fields declared here but not mId, so two recipients with different
        // ids and the same details are equal.
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Recipient recipient = (Recipient) o;
        return Objects.equals(mName, recipient.mName) &&
                Objects.equals(mCompany, recipient.mCompany) &&
                Objects.equals(mAddress1, recipient.mAddress1) &&
                Objects.equals(mAddress2, recipient.mAddress2) &&
                Objects.equals(mCity, recipient.mCity) &&
                Objects.equals(mPostcode, recipient.mPostcode) &&
                Objects.equals(mPostcodeAnywhereId, recipient.mPostcodeAnywhereId) &&
                Objects.equals(mBirthday, recipient.mBirthday) &&
                Objects.equals(mShippingCountryId, recipient.mShippingCountryId) &&
                Objects.equals(mPhoneNumber, recipient.mPhoneNumber) &&
                Objects.equals(mBuidling, recipient.mBuidling) &&
                Objects.equals(mDoorCode, recipient.mDoorCode) &&
                Objects.equals(mFloorNumber, recipient.mFloorNumber) &&
                Objects.equals(mDoorNumber, recipient.mDoorNumber);
    }

    @Override
    public int hashCode() {
        // Hashes the birthday's string form and the country id's int value; equal Dates give equal
        // strings and equal Numbers give equal int values, so objects that are equal always hash
        // alike.
        return Objects.hash(mName, mCompany, mAddress1, mAddress2, mCity, mPostcode, mPostcodeAnywhereId, mBirthday != null ? mBirthday.toString() : null, mShippingCountryId != null ? mShippingCountryId.intValue() : null, mPhoneNumber, mBuidling, mDoorCode, mFloorNumber, mDoorNumber);
    }
}

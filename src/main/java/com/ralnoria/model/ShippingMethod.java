/*
 * Holds a shipping method's display name and description, note length, carrier and country ids,
 * and its phone and gift card field flags. parse fetches or creates the DataManager-cached
 * instance for the resource's integer id and overwrites its fields from the resource, so every
 * holder of that instance sees the update. The linked carrier and country are kept as numeric ids,
 * not as object references.
 */
package com.ralnoria.model;

import com.ralnoria.model.resourcemodels.ShippingMethodResource;

import java.io.Serializable;

public class ShippingMethod extends DataObject implements Serializable{

    private static final long serialVersionUID = 1L;

    private String mName;
    private String mDescription;
    private Number mNoteLength;
    private Number mCarrierId;
    private Number mShippingCountryId;

    /**
     * Boxed so a flag can be null; ShippingOption.shouldShowGiftCardFields treats a null gift card
     * flag as true.
     */
    private Boolean mShowPhoneNumberField;
    private Boolean mPhoneNumberRequired;
    private Boolean mShowGiftCardFields;

    public ShippingMethod(){

    }

    /**
     * Creates a placeholder with only the id set; every other field stays null.
     */
    public ShippingMethod(Number id) {
        mId = id;
    }

    /**
     * Sets every field except the id.
     */
    public ShippingMethod(String name, String description, Number noteLength, Number carrierId, Number shippingCountryId,
                          Boolean showPhoneNumberField, Boolean isPhoneNumberRequired, Boolean mShowGiftCardFields) {
        this.mName = name;
        this.mDescription = description;
        this.mNoteLength = noteLength;
        this.mCarrierId = carrierId;
        this.mShippingCountryId = shippingCountryId;
        this.mShowPhoneNumberField = showPhoneNumberField;
        this.mPhoneNumberRequired = isPhoneNumberRequired;
        this.mShowGiftCardFields = mShowGiftCardFields;
    }

    /**
     * Integer.parseInt throws NumberFormatException on a non-integer id. A new instance is stored
     * in DataManager before its fields are filled, so the cached copy is the one updated below.
     */
    public static ShippingMethod parse(ShippingMethodResource resource) {
        Integer iId = Integer.parseInt(resource.getId());
        ShippingMethod shippingMethod = DataManager.getInstance().getShippingMethod(iId);
        if (shippingMethod == null) {
            shippingMethod = new ShippingMethod();
            shippingMethod.mId = iId;
            DataManager.getInstance().put(shippingMethod);
        }

        shippingMethod.mName = resource.displayName;
        shippingMethod.mDescription = resource.description;
        shippingMethod.mNoteLength = resource.note_length;

        // The carrier id is read only when the reference, its target and the target's id are all
        // present. Otherwise the carrier id from any earlier parse of this cached instance is kept
        // rather than cleared.
        if (resource.carrier != null && resource.carrier.get() != null && resource.carrier.get().getId() != null) {
            shippingMethod.mCarrierId = Integer.parseInt(resource.carrier.get().getId());
        }

        // Same guard as for the carrier. A present but non-integer country id throws
        // NumberFormatException.
        if (resource.shipping_country != null && resource.shipping_country.get() != null && resource.shipping_country.get().getId() != null) {
            shippingMethod.mShippingCountryId = Integer.parseInt(resource.shipping_country.get().getId());
        }

        // Unlike the guarded links above, these flags are copied without checks and replace any
        // earlier values.
        shippingMethod.mShowPhoneNumberField = resource.show_phone_number_field;
        shippingMethod.mPhoneNumberRequired = resource.phone_number_required;
        shippingMethod.mShowGiftCardFields = resource.show_gift_card_fields;

        return shippingMethod;
    }

    @Override
    public Number getId() {
        return (Number) mId;
    }

    public String getName() {
        return mName;
    }

    public String getDescription() {
        return mDescription;
    }

    public Number getNoteLength() {
        return mNoteLength;
    }

    public Number getCarrierId() {
        return mCarrierId;
    }

    public Number getmShippingCountryIdId() {
        return mShippingCountryId;
    }

    public void setmName(String mName) {
        this.mName = mName;
    }

    public void setmDescription(String mDescription) {
        this.mDescription = mDescription;
    }

    public void setmNoteLength(Number mNoteLength) {
        this.mNoteLength = mNoteLength;
    }

    public void setmCarrierId(Number mCarrierId) {
        this.mCarrierId = mCarrierId;
    }

    public void setmShippingCountryId(Number mShippingCountryId) {
        this.mShippingCountryId = mShippingCountryId;
    }

    public Boolean shouldShowPhoneNumberField() {
        return mShowPhoneNumberField;
    }

    public Boolean isPhoneNumberRequired() {
        return mPhoneNumberRequired;
    }

    void setmShowPhoneNumberField(Boolean mShowPhoneNumberField) {
        this.mShowPhoneNumberField = mShowPhoneNumberField;
    }

    void setmPhoneNumberRequired(Boolean mPhoneNumberRequired) {
        this.mPhoneNumberRequired = mPhoneNumberRequired;
    }

    public void setmShowGiftCardFields(Boolean mShowGiftCardFields) {
        this.mShowGiftCardFields = mShowGiftCardFields;
    }

    public Boolean shouldShowGiftCardFields()
    {
        return mShowGiftCardFields;
    }
}

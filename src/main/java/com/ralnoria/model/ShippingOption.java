/*
 * Represents one priced shipping choice that refers to a ShippingMethod, either by id resolved
 * through DataManager or by an instance it holds directly. The name, description, note length and
 * carrier getters read through to that method, and equalsTo compares two options by id, price,
 * original option id and key method fields. Different getters try the two sources in different
 * orders, so their results can come from different objects when both are set and disagree.
 */
package com.ralnoria.model;

import java.io.Serializable;

public class ShippingOption extends DataObject implements Serializable {

    private static final long serialVersionUID = 1L;

    private Double mPrice;
    private Number mCollectionId;
    private Number mShippingMethodId;

    private String mCountryCode;
    private boolean mIsEmail;
    private Number mOriginalShippingOptionId;
    /**
     * This is the method held directly; when it is null, getmShippingMethod falls back to a
     * DataManager lookup by mShippingMethodId.
     */
    private ShippingMethod mShippingMethod;

    public ShippingOption(Number id) {
        super.mId = id;
    }

    public ShippingOption(Number id, Double price, Number collectionId, Number shippingMethodId, String countryCode, boolean isEmail, Number originalShippingOptionId, ShippingMethod shippingMethod) {
        super.mId = id;

        mPrice = price;
        mCollectionId = collectionId;
        mShippingMethodId = shippingMethodId;

        mCountryCode = countryCode;
        mIsEmail = isEmail;
        mOriginalShippingOptionId = originalShippingOptionId;
        mShippingMethod = shippingMethod;

    }

    @Override
    public Number getId() {
        return (Number) mId;
    }

    /**
     * Fields are compared null-safely: two nulls count as equal, one null counts as different, and
     * otherwise equals() decides. For example, prices 4.99 and 4.99 match, but 4.99 and null do
     * not. Collection id, country code and the email flag are not compared. This option's getId()
     * must be non-null, because equals is called on it directly.
     */
    public boolean equalsTo(ShippingOption rhs) {
        if (rhs == null) {
            return false;
        }

        if (!getId().equals(rhs.getId())) {
            return false;
        }

        if (this.getPrice() != null && rhs.getPrice() != null) {
            if (!this.getPrice().equals(rhs.getPrice())) {
                return false;
            }
        }
        else if (this.getPrice() != rhs.getPrice()) {
            return false;
        }


        if (this.getmOriginalShippingOptionId() != null && rhs.getmOriginalShippingOptionId() != null) {
            if (!this.getmOriginalShippingOptionId().equals(rhs.getmOriginalShippingOptionId())) {
                return false;
            }
        }
        else if (this.getmOriginalShippingOptionId() != rhs.getmOriginalShippingOptionId()) {
            return false;
        }

        // Both sides resolve through getmShippingMethod, so an option that holds only a method id
        // is compared against the cached method.
        ShippingMethod method = this.getmShippingMethod();
        ShippingMethod rhsMethod = rhs.getmShippingMethod();
        if (method == null) {
            if (rhsMethod != null) {
                return false;
            }
        }
        else if (rhsMethod == null) {
            return false;
        }
        else {
            // Only the id, carrier id and name are compared; the methods' descriptions, note
            // lengths and flags may differ.
            if (method.getId() != null && rhsMethod.getId() != null) {
                if (!method.getId().equals(rhsMethod.getId())) {
                    return false;
                }
            } else if (method.getId() != rhsMethod.getId()) {
                return false;
            }

            if (method.getCarrierId() != null && rhsMethod.getCarrierId() != null) {
                if (!method.getCarrierId().equals(rhsMethod.getCarrierId())) {
                    return false;
                }
            } else if (method.getCarrierId() != rhsMethod.getCarrierId()) {
                return false;
            }

            if (method.getName() != null && rhsMethod.getName() != null) {
                if (!method.getName().equals(rhsMethod.getName())) {
                    return false;
                }
            } else if (method.getName() != rhsMethod.getName()) {
                return false;
            }
        }

        return true;
    }

    public Number getCollectionId() {
        return mCollectionId;
    }

    public Number getShippingMethodId() {
        return mShippingMethodId;
    }

    public Double getPrice() {
        return mPrice;
    }

    /**
     * Checks the DataManager method for mShippingMethodId first, then the held one. A missing
     * method or a null note length gives 0.
     */
    public int getNoteLength() {
        ShippingMethod shippingMethod = DataManager.getInstance().getShippingMethod(mShippingMethodId);
        if (shippingMethod != null){
            Number noteLength = shippingMethod.getNoteLength();
            return noteLength != null ? noteLength.intValue() : 0;
        }
        if (mShippingMethod != null){
            Number noteLength = mShippingMethod.getNoteLength();
            return noteLength != null ? noteLength.intValue() : 0;
        }
        return 0;
    }

    /**
     * Unlike the other read-through getters, this one checks the held method first and DataManager
     * second. With neither present it returns an empty string, although a found method's name may
     * still be null.
     */
    public String getName() {
        if (mShippingMethod != null)
        {
            return mShippingMethod.getName();
        }

        ShippingMethod shippingMethod = DataManager.getInstance().getShippingMethod(mShippingMethodId);
        if (shippingMethod != null){
            return shippingMethod.getName();
        }
        return "";
    }

    public String getDescription() {
        ShippingMethod shippingMethod = DataManager.getInstance().getShippingMethod(mShippingMethodId);
        if (shippingMethod != null){
            return shippingMethod.getDescription();
        }
        if (mShippingMethod != null){
            return mShippingMethod.getDescription();
        }
        return "";
    }

    /**
     * Returns 0 only when no method is found; a method that is found but has no carrier yields
     * null.
     */
    public Number getCarrierId() {
        ShippingMethod shippingMethod = DataManager.getInstance().getShippingMethod(mShippingMethodId);
        if (shippingMethod != null){
            return shippingMethod.getCarrierId();
        }
        if (mShippingMethod != null){
            return mShippingMethod.getCarrierId();
        }
        return 0;
    }

    public String getCountryCode() {
        return mCountryCode;
    }

    public boolean isEmail() {
        return mIsEmail;
    }

    public Number getmOriginalShippingOptionId() {
        return mOriginalShippingOptionId;
    }

    public void setmOriginalShippingOptionId(Number mOriginalShippingOptionId) {
        this.mOriginalShippingOptionId = mOriginalShippingOptionId;
    }

    public void setmPrice(Double mPrice) {
        this.mPrice = mPrice;
    }

    public void setmCollectionId(Number mCollectionId) {
        this.mCollectionId = mCollectionId;
    }

    public void setmShippingMethodId(Number mShippingMethodId) {
        this.mShippingMethodId = mShippingMethodId;
    }


    public void setmCountryCode(String mCountryCode) {
        this.mCountryCode = mCountryCode;
    }

    public void setmIsEmail(boolean mIsEmail) {
        this.mIsEmail = mIsEmail;
    }

    void setmShippingMethod(ShippingMethod mShippingMethod) {
        this.mShippingMethod = mShippingMethod;
    }

    public ShippingMethod getmShippingMethod() {
        // Returns the held method if there is one, else the DataManager lookup result, which can
        // be null when neither exists.
        return mShippingMethod == null ? DataManager.getInstance().getShippingMethod(mShippingMethodId) : mShippingMethod;
    }

    /**
     * Defaults to true when there is no method or its flag is null, so gift card fields show
     * unless a method sets false.
     */
    public boolean shouldShowGiftCardFields(){

        ShippingMethod method = getmShippingMethod();

        if (method == null || method.shouldShowGiftCardFields() == null){
            return true;
        }else{
            return method.shouldShowGiftCardFields();
        }
    }
}

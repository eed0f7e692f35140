/*
 * Mutable pair of a shipping option and a delivery date, read and written through getter and
 * setter pairs with no checks; either stays null until set.
 */
package com.ralnoria.model;

import java.util.Date;

public class NextDelivery {
    private ShippingOption mShippingOption;
    private Date mDeliveryDate;

    public ShippingOption getmShippingOption() {
        return mShippingOption;
    }

    public void setmShippingOption(ShippingOption mShippingOption) {
        this.mShippingOption = mShippingOption;
    }

    public Date getmDeliveryDate() {
        return mDeliveryDate;
    }

    public void setmDeliveryDate(Date mDeliveryDate) {
        this.mDeliveryDate = mDeliveryDate;
    }
}

/*
 * Callback that receives the outcome of a postcode validation in a single call.
 */
package com.ralnoria.common;

import com.ralnoria.model.ShippingOption;

import java.util.Date;

public interface PostcodeValidationResponse {

    void onPostcodeValidated(ShippingOption shippingOption, Date progressiveByTime, String postcode, boolean guestUser);
}

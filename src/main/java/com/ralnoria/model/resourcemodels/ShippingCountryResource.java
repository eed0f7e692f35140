/*
 * JSON:API shipping_countries resource telling address forms which fields to show or require. It
 * also gives the postcode pattern, the currency and where the country is enabled.
 */
package com.ralnoria.model.resourcemodels;

import com.squareup.moshi.Json;

import moe.banana.jsonapi2.JsonApi;
import moe.banana.jsonapi2.Resource;

@JsonApi(type = "shipping_countries")
public class ShippingCountryResource extends Resource {
    @Json(name = "currency_code")
    public String currencyCode;
    /**
     * These primitive booleans read false when their key is absent.
     */
    @Json(name = "show_phone_number_field")
    public boolean show_phone_number_field;
    @Json(name = "phone_number_required")
    public boolean phone_number_required;
    @Json(name = "postcode_required")
    public boolean postcode_required;
    @Json(name = "city_required")
    public boolean city_required;
    @Json(name = "line1_required")
    public boolean line1_required;
    @Json(name = "line2_required")
    public boolean line2_required;
    /**
     * Held as a string, so it must be compiled, for example with java.util.regex.Pattern, before
     * matching.
     */
    @Json(name ="postcode_regex")
    public String postcode_regex;
    @Json(name="web_enabled")
    public boolean web_enabled;
    /**
     * Read from android_enabled, not from a key named mobile_enabled.
     */
    @Json(name="android_enabled")
    public boolean mobile_enabled;
    @Json(name = "weight")
    public int weight;
    @Json(name = "name")
    public String countryName;
    @Json(name = "code")
    public String countryCode;
    /**
     * An int attribute keyed id, so it stays 0 when absent.
     */
    @Json(name = "id")
    public int countryId;
    @Json(name = "emoji")
    public String emoji;
}

/*
 * JSON:API resource of type addresses whose attributes map onto public fields by the keys in each
 * @Json annotation. OrderResource reaches it through its shipping_address relationship.
 */
package com.ralnoria.model.resourcemodels;

import com.squareup.moshi.Json;

import moe.banana.jsonapi2.JsonApi;
import moe.banana.jsonapi2.Resource;

@JsonApi(type = "addresses")
public class AddressResource extends Resource {
    @Json(name = "name")
    public String name;
    @Json(name = "company")
    public String company;
    @Json(name = "line1")
    public String line1;
    @Json(name = "line2")
    public String line2;
    @Json(name = "city")
    public String city;
    @Json(name = "postcode")
    public String postcode;
    @Json(name="postcode_anywhere_uid")
    public String postcode_anywhere_uid;
    @Json(name = "phone_number")
    public String phone_number;
    /**
     * Boxed Integer, so a missing shipping_country_id stays null rather than 0.
     */
    @Json(name = "shipping_country_id")
    public Integer shipping_country_id;
}

/*
 * JSON:API shipping_methods resource with display text, a note length, and gift card and phone
 * flags. It links to one shipping country and one carrier.
 */
package com.ralnoria.model.resourcemodels;

import com.squareup.moshi.Json;

import moe.banana.jsonapi2.HasOne;
import moe.banana.jsonapi2.JsonApi;
import moe.banana.jsonapi2.Resource;

@JsonApi(type = "shipping_methods")
public class ShippingMethodResource extends Resource {
    /**
     * These boxed Booleans stay null when absent, unlike the primitive flags in
     * ShippingCountryResource.
     */
    @Json(name = "show_gift_card_fields")
    public Boolean show_gift_card_fields;
    @Json(name = "show_phone_number_field")
    public Boolean show_phone_number_field;
    @Json(name = "phone_number_required")
    public Boolean phone_number_required;
    @Json(name = "display_name")
    public String displayName;
    @Json(name = "description")
    public String description;
    @Json(name = "id")
    public int shippingMethodId;
    @Json(name= "note_length")
    public int note_length;
    
    /**
     * Both relationships take their names from the fields.
     */
    public HasOne<ShippingCountryResource> shipping_country;
    public HasOne<CarrierResource> carrier;
}

/*
 * JSON:API deliveries resource for one delivery, with its date, state, tracking number and
 * message. It also holds an embedded sku_attributes object, decoded into the nested SkuAttributes
 * class. ProductResource lists these through its deliveries relationship.
 */
package com.ralnoria.model.resourcemodels;

import com.squareup.moshi.Json;

import moe.banana.jsonapi2.JsonApi;
import moe.banana.jsonapi2.Resource;

@JsonApi(type = "deliveries")
public class DeliveryResource extends Resource {
    @Json(name= "delivery_on")
    public String delivery_on;
    @Json(name = "is_editable")
    public java.lang.Boolean is_editable;
    @Json(name="tracked_number")
    public String tracked_number;
    @Json(name = "delivery_message")
    public String delivery_message;
    @Json(name = "state")
    public String state;
    @Json(name = "shipping_option_id")
    public Integer shipping_option_id;
    @Json(name = "sku_attributes")
    public SkuAttributes sku_attributes;



    /**
     * Static nested class, so Moshi can build it without an outer DeliveryResource instance; it is
     * a plain object, not a resource.
     */
    public static class SkuAttributes {
        @Json(name = "id")
        public Integer id;
        @Json(name = "image_url")
        public String image_url;
        @Json(name = "is_selected")
        public Boolean is_selected;
        @Json(name = "name")
        public String name;
    }
}

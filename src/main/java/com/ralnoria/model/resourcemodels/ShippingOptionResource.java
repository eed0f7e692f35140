/*
 * JSON:API shipping_options resource: a priced delivery area tied to one shipping method, which
 * OrderResource links to.
 */
package com.ralnoria.model.resourcemodels;

import com.squareup.moshi.Json;

import moe.banana.jsonapi2.HasOne;
import moe.banana.jsonapi2.JsonApi;
import moe.banana.jsonapi2.Resource;

@JsonApi(type = "shipping_options")
public class ShippingOptionResource extends Resource {
    @Json(name = "id")
    public int shippingOptionId;
    @Json(name = "delivery_area")
    public String deliveryArea;
    @Json(name= "price")
    public Double mPrice;
    public HasOne<ShippingMethodResource> shipping_method;

    /**
     * A String here, while SkuResource.collection_id is an Integer.
     */
    @Json(name="collection_id")
    public String collection_id;
}

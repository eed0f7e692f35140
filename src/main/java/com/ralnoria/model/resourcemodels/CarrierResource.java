/*
 * JSON:API carriers resource, linked from ShippingMethodResource.carrier, holding an id attribute
 * and a name.
 */
package com.ralnoria.model.resourcemodels;

import com.squareup.moshi.Json;

import moe.banana.jsonapi2.JsonApi;
import moe.banana.jsonapi2.Resource;

@JsonApi(type = "carriers")
public class CarrierResource extends Resource {
    @Json(name = "id")
    public int carrierId;
    @Json(name = "name")
    public String carrierName;
}

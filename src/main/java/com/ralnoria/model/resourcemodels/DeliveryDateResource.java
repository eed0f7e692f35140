/*
 * JSON:API dates resource: one deliverable date with its message and a to-many link to the
 * schedules that apply on it.
 */
package com.ralnoria.model.resourcemodels;

import com.squareup.moshi.Json;

import moe.banana.jsonapi2.HasMany;
import moe.banana.jsonapi2.JsonApi;
import moe.banana.jsonapi2.Resource;

@JsonApi(type = "dates")
public class DeliveryDateResource extends Resource {
    /**
     * An int attribute keyed id, so it stays 0 when the key is absent.
     */
    @Json(name = "id")
    public int dateId;
    @Json(name = "message")
    public String mMessage;
    /**
     * The relationship takes its name from the field; deliverable_date_schedules_count below is a
     * separate attribute.
     */
    public HasMany<DeliveryDateScheduleResource> deliverable_date_schedules;
    @Json(name = "date")
    public String deliveryDate;
    @Json(name = "deliverable_date_schedules_count")
    public java.lang.Integer deliverable_date_schedules_count;
    @Json(name = "shipping_country_id")
    public Integer shipping_country_id;
}

/*
 * JSON:API deliverable_date_schedules resource describing one delivery window. The begin and
 * cutoff points are kept both as time strings and as datetime strings, alongside days for
 * delivery, slot settings and linked shipping ids. DeliveryDateResource links to many of these.
 */
package com.ralnoria.model.resourcemodels;

import com.squareup.moshi.Json;

import moe.banana.jsonapi2.JsonApi;
import moe.banana.jsonapi2.Resource;

@JsonApi(type= "deliverable_date_schedules")
public class DeliveryDateScheduleResource extends Resource {
    @Json (name = "begin_time")
    public String begin_time;
    @Json (name = "cutoff_time")
    public String cutoff_time;
    @Json (name = "begin_datetime")
    public String begin_datetime;
    @Json (name = "cutoff_datetime")
    public String cutoff_datetime;
    /**
     * Primitive int, so a missing key leaves 0.
     */
    @Json(name = "days_for_delivery")
    public int days_for_delivery;
    /**
     * This and the Integer fields after it stay null when absent, unlike days_for_delivery.
     */
    @Json(name = "shipping_method_id")
    public java.lang.Integer shipping_method_id;
    @Json(name = "slot_interval")
    public java.lang.Integer slot_interval;
    @Json(name = "slot_length")
    public java.lang.Integer slot_length;
    @Json(name = "replacement_shipping_option_id")
    public java.lang.Integer replacement_shipping_option_id;
    @Json(name = "occasion_kind")
    public String occasion_kind;
    @Json(name = "message")
    public String mMessage;
}

/*
 * Shared attributes for the bundles, one_offs and subscriptions resources, which extend this
 * class. It holds state, pause and cancel timestamps as strings, counts, duration and frequency,
 * and a to-many deliveries relationship. It has no @JsonApi annotation; the subclasses supply the
 * type names.
 */
package com.ralnoria.model.resourcemodels;

import com.squareup.moshi.Json;

import moe.banana.jsonapi2.HasMany;
import moe.banana.jsonapi2.Resource;

public class ProductResource extends Resource {

    @Json(name = "state")
    public java.lang.String state;

    @Json(name = "cancelled_at")
    public java.lang.String cancelledAt;

    /**
     * The relationship takes its name from the field, deliveries, and points at DeliveryResource
     * entries.
     */
    public HasMany<DeliveryResource> deliveries;

    @Json(name = "next_delivery")
    public java.lang.String nextDelivery;

    @Json(name = "paused_at")
    public java.lang.String pausedAt;

    @Json(name = "paused_from")
    public java.lang.String pausedFrom;

    @Json(name = "paused_until")
    public java.lang.String pausedUntil;

    @Json(name = "quantity")
    public java.lang.Integer quantity;

    @Json(name = "deliveries_count")
    public java.lang.Integer deliveriesCount;

    @Json(name = "duration")
    public java.lang.Integer duration;

    @Json(name = "frequency")
    public java.lang.Integer frequency;

    @Json(name = "lily_free")
    public java.lang.Boolean lilyFree;
}

/*
 * Registers the subscriptions type for the ProductResource fields.
 */
package com.ralnoria.model.resourcemodels;

import moe.banana.jsonapi2.JsonApi;

@JsonApi(type = "subscriptions")
public class SubscriptionResource extends ProductResource {
}

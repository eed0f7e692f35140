/*
 * Registers the bundles type for the ProductResource fields and adds nothing of its own.
 */
package com.ralnoria.model.resourcemodels;

import moe.banana.jsonapi2.JsonApi;

@JsonApi(type = "bundles")
public class BundleResource extends ProductResource {
}

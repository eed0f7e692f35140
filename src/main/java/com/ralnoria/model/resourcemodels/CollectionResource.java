/*
 * JSON:API collections resource holding display and ordering attributes plus a to-many skus
 * relationship. SkuResource points back to it through its collection relationship.
 */
package com.ralnoria.model.resourcemodels;

import com.squareup.moshi.Json;

import moe.banana.jsonapi2.HasMany;
import moe.banana.jsonapi2.JsonApi;
import moe.banana.jsonapi2.Resource;

@JsonApi(type = "collections")
public class CollectionResource extends Resource {
    @Json(name = "name")
    public String collectionName;
    @Json(name = "slug")
    public String collectionSlug;
    @Json(name = "default_order_type")
    public String collectionDefaultOrderType;
    @Json(name = "bundle_description")
    public String collectionBundleDesc;
    @Json(name = "addons")
    public boolean collectionHasAddons;
    @Json(name = "single_only")
    public boolean collectionIsSingleOnly;

    public HasMany<SkuResource> skus;
}

/*
 * JSON:API bouquet_images resource, reached through SkuResource.bouquet_images.
 */
package com.ralnoria.model.resourcemodels;

import com.squareup.moshi.Json;

import java.util.Map;

import moe.banana.jsonapi2.JsonApi;
import moe.banana.jsonapi2.Resource;

@JsonApi(type = "bouquet_images")
public class DefaultBouquetImageResource extends Resource {
    /**
     * Read from the kind key.
     */
    @Json(name = "kind")
    public String bouquetImageName;
    /**
     * Two-level map of URL strings, keyed first by one string and then by another, as sent under
     * urls.
     */
    @Json(name="urls")
    public Map<String, Map<String, String>> bouquetImagesUrls;
    @Json(name="weight")
    public Double bouquetImagesWeight;
}

/*
 * JSON:API countries resource holding a country's name, code, sort weight and emoji.
 */
package com.ralnoria.model.resourcemodels;

import com.squareup.moshi.Json;

import moe.banana.jsonapi2.JsonApi;
import moe.banana.jsonapi2.Resource;

@JsonApi(type = "countries")
public class CountryResource extends Resource {
    @Json(name = "name")
    public String countryName;
    @Json(name = "code")
    public String countryCode;
    @Json(name = "weight")
    public int weight;
    @Json(name = "emoji")
    public String emoji;
    /**
     * Typed as Object, so Moshi hands back whatever JSON shape arrives: a map, list, string,
     * number, boolean or null.
     */
    @Json(name = "user_country")
    public Object user_country;
    @Json(name = "shipping_country")
    public Object shipping_country;
}

/*
 * Plain object for one review; the Date field needs a Date adapter on the Moshi instance, as Moshi
 * has none built in.
 */
package com.ralnoria.model.resourcemodels;

import com.squareup.moshi.Json;

import java.util.Date;

public class ReviewResource {

    @Json(name = "review")
    public String review;
    @Json(name = "rating")
    public Double rating;
    @Json(name = "reviewer")
    public String reviewer;
    @Json(name = "date")
    public Date date;
}

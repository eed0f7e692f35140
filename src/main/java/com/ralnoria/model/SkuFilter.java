/*
 * Describes a filter over SKUs, with tags, optional nested sub-filters and a delivery date. parse
 * builds a filter from a JSON object, lowercasing its ids, dropping duplicate tags and applying
 * defaults for missing values. Sub-filters are not read from JSON; they are attached separately
 * through setSubFilters.
 */
package com.ralnoria.model;

import com.ralnoria.common.Utils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

public class SkuFilter implements Serializable {

    private String mId;
    private String mParentId;
    private String mName = "";
    private Double mWeight;
    private String mType;
    private List<String> mTags;
    private List<SkuFilter> mSubFilters;
    private boolean jumpToFirstPositionOnTap;
    private static final long serialVersionUID = 1L;

    private Date mDeliveryDate;

    public SkuFilter() {
        mTags = new ArrayList<>();
        jumpToFirstPositionOnTap = false;
    }

    /**
     * The given tags list replaces the empty one and is stored as passed, not copied, so later
     * changes the caller makes to it show through getTags.
     */
    public SkuFilter(String id, List<String> tags, List<SkuFilter> subFilters) {
        mTags = new ArrayList<>();
        jumpToFirstPositionOnTap = false;

        this.mId = id;
        this.mTags = tags;
        this.mSubFilters = subFilters;
    }

    public String getId() {
        return mId;
    }

    public String getParentId() {
        return mParentId;
    }

    public String getName() {
        return mName;
    }

    public Double getWeight() {
        return mWeight;
    }

    public String getType() {
        return mType;
    }

    public Collection<String> getTags() {
        return mTags;
    }

    public boolean isJumpToFirstPositionOnTap() {
        return jumpToFirstPositionOnTap;
    }
    public Date getDeliveryDate(){return mDeliveryDate;}

    public void setSubFilters(List<SkuFilter> mSubFilters) {
        this.mSubFilters = mSubFilters;
    }

    public List<SkuFilter> getSubFilters() {
        return mSubFilters;
    }

    public static SkuFilter parse(JSONObject object) {
        if (object == null) {
            return null;
        }

        SkuFilter filter = new SkuFilter();
        // optString returns an empty string for a missing key, so a filter with no parent gets ""
        // rather than null. Locale.ROOT keeps the lowercasing independent of the device locale.
        filter.mId = object.optString("id").toLowerCase(Locale.ROOT);
        filter.mParentId = object.optString("parent_filter_id").toLowerCase(Locale.ROOT);
        // optDouble gives NaN, not null, when weight is missing or not numeric.
        filter.mWeight = object.optDouble("weight");
        filter.mType = object.optString("app_type");

        JSONArray tags = object.optJSONArray("tags");
        if (tags != null) {

            // Keeps tags in the order first seen and skips repeats, so ["a","b","a"] is stored as
            // ["a","b"].
            for (int i = 0; i < tags.length(); i++) {
                String tag = tags.optString(i);
                if (!filter.mTags.contains(tag)) {
                    filter.mTags.add(tags.optString(i));
                }
            }

        }

        filter.mName = object.optString("name", "");
        filter.jumpToFirstPositionOnTap = object.optBoolean("jump_to_first_position_on_tap", false);

        // The raw value is passed through the Utils helpers, so what a missing or malformed date
        // produces depends on them.
        filter.mDeliveryDate =  Utils.dateFromShortString(Utils.safeStringValue(object,"default_delivery_date"));


        return filter;
    }
}

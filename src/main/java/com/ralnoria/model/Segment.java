/*
 * Builds a segment from JSON: its own weight plus the product ids from "carousel_skus", ordered by
 * each sku's weight ascending and then by id, with repeated ids dropped. Parsed segments are
 * registered with DataManager before being returned.
 */
package com.ralnoria.model;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class Segment {
    private Double mWeight;
    private ArrayList<Integer> mProductIds;

    /**
     * Private, so instances come only from parse.
     */
    private Segment() {

    }

    public static Segment parse(JSONObject segmentJson) {
        if (segmentJson == null)
            return null;

        JSONArray skusArray = segmentJson.optJSONArray("carousel_skus");
        // A missing or empty sku array yields null and nothing is registered with DataManager.
        if ( skusArray == null || skusArray.length() == 0)
            return null;

        Segment segment = new Segment();
        segment.mWeight = segmentJson.optDouble("weight");
        segment.mProductIds = new ArrayList<>();

        class SegmentEntry {
            Double mWeight;
            Integer mProductId;
        }
        ArrayList<SegmentEntry> entryList = new ArrayList<>();
        for (int i = 0; i < skusArray.length(); i++) {
            JSONObject skuObject = skusArray.optJSONObject(i);
            SegmentEntry skuEntry = new SegmentEntry();
            // Missing values fall back to optInt's 0 and optDouble's NaN; Double.compareTo sorts
            // NaN after every other weight.
            skuEntry.mProductId = skuObject.optInt("sku_id");
            skuEntry.mWeight = skuObject.optDouble("weight");
            entryList.add(skuEntry);
        }

        // Entries with weight 2 id 7, weight 1 id 5 and weight 1 id 3 sort to ids 3, 5, 7.
        Collections.sort(entryList, new Comparator<SegmentEntry>() {
            @Override
            public int compare(SegmentEntry lhs, SegmentEntry rhs) {
                int weightDiff = lhs.mWeight.compareTo(rhs.mWeight);
                if (weightDiff == 0)
                    return lhs.mProductId.compareTo(rhs.mProductId);
                return weightDiff;
            }
        });

        for (SegmentEntry entry: entryList) {
            // Keeps only the first, lowest-weight occurrence of each id; contains scans the list,
            // so this step is quadratic in the sku count.
            if ( ! segment.mProductIds.contains(entry.mProductId))
                segment.mProductIds.add(entry.mProductId);
        }

        DataManager.getInstance().putGenericObject(segment);
        return segment;
    }

    public Double getWeight() {
        return mWeight;
    }

    public List<Integer> getProductIds() {
        // Returns the internal list itself, so changes made by callers alter this segment.
        return mProductIds;
    }
}

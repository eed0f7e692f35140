/*
 * Plain Moshi object holding one add-on rule inside SkuResource.addonRequirements: min, max and a
 * default SKU id.
 */
package com.ralnoria.model.resourcemodels;

import com.squareup.moshi.Json;

public class AddonRequirementsResource {
    @Json(name = "max")
    public Integer max;
    @Json(name = "min")
    public Integer min;
    @Json(name = "default_addon_sku_id")
    public Integer defaultAddonId;
}

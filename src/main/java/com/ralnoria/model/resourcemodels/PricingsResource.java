/*
 * JSON:API pricings resource giving a SKU's amount, discounted amount, order type, quantity and
 * shipping country, and the SKUs it can be added to.
 */
package com.ralnoria.model.resourcemodels;

import com.squareup.moshi.Json;

import java.util.List;

import moe.banana.jsonapi2.JsonApi;
import moe.banana.jsonapi2.Resource;

@JsonApi(type = "pricings")
public class PricingsResource extends Resource {
    /**
     * The key is sku_id, though the field is named productId.
     */
    @Json(name = "sku_id")
    public Integer productId;
    /**
     * Kept as a string, so any arithmetic needs parsing first.
     */
    @Json(name = "amount")
    public String mAmount;
    @Json(name = "amount_currency")
    public String amount_currency;
    @Json(name = "name")
    public String mName;
    @Json(name="order_type")
    public String mOrderType;
    @Json(name = "quantity")
    public Integer mQuantity;
    /**
     * The key includes the question mark and must match discounted? exactly.
     */
    @Json(name = "discounted?")
    public Boolean mDiscounted;
    @Json(name = "discounted_amount")
    public String mDiscountedAmount;
    @Json(name = "shipping_country_id")
    public Integer shipping_country_id;
    @Json(name = "as_addon_for_sku_ids")
    public List<Integer> addonForSkuIds;
}

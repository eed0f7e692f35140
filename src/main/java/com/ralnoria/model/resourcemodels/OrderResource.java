/*
 * JSON:API orders resource that ties an order to its product, shipping option and shipping address
 * through to-one relationships. It also carries SKU ids, costs, currency and two media lists as
 * attributes.
 */
package com.ralnoria.model.resourcemodels;

import com.squareup.moshi.Json;

import java.util.List;

import moe.banana.jsonapi2.HasOne;
import moe.banana.jsonapi2.JsonApi;
import moe.banana.jsonapi2.Resource;

@JsonApi(type = "orders")
public class OrderResource extends Resource {

    @Json(name="product_type")
    public String product_type;
    /**
     * Declared as the base ProductResource, which the bundles, one_offs and subscriptions classes
     * all extend; product_type is a separate attribute.
     */
    public HasOne<ProductResource> product;
    public HasOne<ShippingOptionResource> shipping_option;
    
    public HasOne<AddressResource> shipping_address;
    
    @Json(name="sku_id")
    public java.lang.Integer sku_id;
    @Json(name="addon_sku_ids")
    public List<Integer> addon_sku_ids;
    @Json(name="created_at")
    public String created_at;
    /**
     * The costs are Double, unlike the Integer price_pennies in PriceResource.
     */
    @Json(name="total_cost_pennies")
    public java.lang.Double total_cost_pennies;
    @Json(name="total_cost_pre_discount_pennies")
    public java.lang.Double total_cost_pre_discount_pennies;
    @Json(name = "currency")
    public String currency;
    @Json(name = "sku_media")
    public List<SkuMediaResource> skuMedia;
    @Json(name = "addon_sku_media")
    public List<SkuMediaResource> addonSkuMedia;
    @Json(name = "gift_card_image_id")
    public Integer giftCardImageId;
    @Json(name="gift_card_user_image_id")
    public Integer giftCardUserImageId;
}

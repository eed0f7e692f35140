/*
 * JSON:API skus resource describing one sellable item. Text, flags, dates, ratings, video ids and
 * tags are attributes. It embeds lists of MediaResource and PriceResource objects and a map of
 * AddonRequirementsResource rules, and has relationships to its collection and bouquet images.
 * Collections reach SKUs through CollectionResource.skus, and this class points back through
 * collection.
 */
package com.ralnoria.model.resourcemodels;

import com.squareup.moshi.Json;

import java.util.List;
import java.util.Map;

import moe.banana.jsonapi2.HasMany;
import moe.banana.jsonapi2.HasOne;
import moe.banana.jsonapi2.JsonApi;
import moe.banana.jsonapi2.Resource;

@JsonApi(type = "skus")
public class SkuResource extends Resource {

    @Json(name = "name")
    public String productName;
    @Json(name= "email_description")
    public String emailDescription;
    @Json(name = "weight")
    public Double productWeight;
    @Json(name = "slug")
    public String productSlug;
    @Json(name = "appearing_from")
    public String appearingFrom;
    @Json(name = "appearing_to")
    public String appearingTo;
    @Json(name = "description")
    public String description;
    /**
     * Read from is_addon.
     */
    @Json(name = "is_addon")
    public boolean productHasAddon;
    @Json(name = "is_express")
    public boolean productIsExpress;
    @Json(name = "single_only")
    public boolean productIsSingleOnly;
    @Json(name = "bundle_only")
    public boolean productIsBundleOnly;
    @Json(name = "eighteen_plus")
    public boolean isEighteenPlus;
    @Json(name = "addon_spaces")
    public Integer productAddonSpaces;
    /**
     * Each map value is one AddonRequirementsResource decoded from the JSON object under its key.
     */
    @Json(name = "addon_requirements")
    public Map<String, AddonRequirementsResource> addonRequirements;
    @Json(name = "is_pre_order")
    public boolean productIsPreOrder;
    /**
     * Boxed, so null when absent, unlike the primitive flags above, which fall back to false.
     */
    @Json(name = "subscription_only")
    public Boolean productIsSubscriptionOnly;
    @Json(name = "duration")
    public Integer productDuration;
    @Json(name = "unboxing_video_id")
    public String unboxingVideoId;
    @Json(name="arrangement_video_id")
    public String arrangementVideoId;
    @Json(name="rating_count")
    public Integer ratingCount;
    @Json(name="rating_average")
    public Double ratingAverage;
    @Json(name="deliverable_from")
    public String deliverableFrom;
    @Json(name="deliverable_to")
    public String deliverableTo;
    @Json(name = "double_reward_points")
    public boolean doubleRewardPoints;
    @Json(name = "addon_kind")
    public String addonKind;

    public String currency;

    /**
     * These embedded lists are plain objects decoded from the attributes, not JSON:API
     * relationships.
     */
    public List<MediaResource> media;
    public List<PriceResource> prices;

    public Integer collection_id;
    public String collection_name;

    /**
     * A to-one link back to the collection; collection_id and collection_name above are separate
     * attributes.
     */
    public HasOne<CollectionResource> collection;

    /**
     * A to-many relationship named bouquet_images, resolved into DefaultBouquetImageResource
     * entries.
     */
    public HasMany<DefaultBouquetImageResource> bouquet_images;
    
    
    @Json(name="tags")
    public List<String> tags;
}

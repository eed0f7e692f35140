/*
 * Models a catalogue product built from server SKU resources: names, flags, dates, prices, images,
 * addon rules and attached addon products. The two parse factories look the product up by numeric
 * id in the DataManager singleton and reuse that instance if found, overwriting its fields, so
 * re-parsing updates the same object. The first overload takes prices and media, then removes a
 * reused instance from DataManager unless told not to. The second overload takes collection data
 * and bouquet images, and puts new instances into DataManager. Addon lists, pricing lookups and
 * shipping choices are derived later from the parsed requirements, the duration and DataManager
 * data.
 */
package com.ralnoria.model;

import android.text.TextUtils;

import com.ralnoria.common.User;
import com.ralnoria.common.Utils;
import com.ralnoria.common.iams.carouselitems.CarouselItemIAMParser;
import com.ralnoria.model.resourcemodels.AddonRequirementsResource;
import com.ralnoria.model.resourcemodels.CollectionResource;
import com.ralnoria.model.resourcemodels.DefaultBouquetImageResource;
import com.ralnoria.model.resourcemodels.MediaResource;
import com.ralnoria.model.resourcemodels.PriceResource;
import com.ralnoria.model.resourcemodels.SkuResource;
import com.ralnoria.models.NullShippingCountryException;
import com.bugsnag.android.Bugsnag;
import com.bugsnag.android.Severity;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.TreeMap;

import timber.log.Timber;

/**
 * A serializable product whose flags and numbers are mostly boxed values filled by parse or by the
 * full constructor. The tag, price and addon collections are final and refilled in place, so a
 * reference obtained from a getter sees later re-parses.
 */
public class Product extends DataObject implements Serializable {

    /**
     * Fixed stream version; instances serialized with a different value will not deserialize into
     * this class.
     */
    private static final long serialVersionUID = 1L;
    private static final String TAG = "Product";

    private String mName;
    private String emailDescription;
    private String description;
    /**
     * Boxed flags; the boolean getters unbox them, so each one must be set before its getter is
     * called.
     */
    private Boolean mSingleOnly;
    private Boolean mBundleOnly;
    private Boolean mSubscriptionOnly;
    private Boolean mIsAddon;
    private String mMainImageUrl;private String mThumbImageUrl;
    private String mUpsellImageUrl;
    private boolean mIsCombinationImage;
    private List<String> mCarouselImageUrls;
    private String mArrangementVideoId;
    private String mUnboxingVideoId;
    private EAddonKind mAddonKind;
    /**
     * Map from addon kind to its requirement, or null when the resource gave no usable
     * requirement; parse keeps only entries with a known kind and max above zero.
     */
    private Map<EAddonKind, AddonRequirementsResource>  mAddonRequirements;
    private Number mWeight;
    private Date mStartDate;
    private Date mEndDate;
    private Boolean mAgeRestricted;
    private Boolean mIsExpress;
    private Boolean mIsPreOrder;
    private String mCollectionName;
    private Number mCollectionId;
    private String mSlug;
    private Number mDuration;
    private Date mAppearingStartDate;
    private Date mAppearingEndDate;
    /**
     * Number of addon slots; parse stores 0 when the resource has no value, and hasSelectOptions
     * checks it against zero.
     */
    private int addonSpaces = 0;
    private Number shippingCountryId;
    private Number mRatingCount;
    private Number mRating;
    private final Collection<String> mTags = new ArrayList<String>();
    private final List<Pricing>      mPrices = new ArrayList<Pricing>();
    private final Map<EAddonKind, List<Product>> mAddons = new HashMap<EAddonKind, List<Product>>();
    private CarouselCard mCardInfo;
    private Boolean mIsDoubleRewardPoints;


    // Constructors


    private Product() {
        // The carousel list must exist here because parse calls clear() on it, which would throw
        // on a null list.
        this.mCarouselImageUrls = new ArrayList<String>();
    }


    /**
     * Builds a product from explicit values. The carousel URLs are copied into a new list, and
     * tags, prices and addons are added into the final collections, so none of these arguments may
     * be null. putAll copies only the map entries, so the addon lists themselves are shared with
     * the caller.
     */
    public Product(Number             inId,
                   String             inName,
                   String             inEmailDescription,
                   String             inDescription,
                   String             inSlug,
                   Boolean            inSingleOnly,
                   Boolean            inBundleOnly,
                   Boolean            inSubscriptionOnly,
                   Boolean            inIsAddon,
                   EAddonKind         inAddonKind,
                   Map<EAddonKind, AddonRequirementsResource>  inAddonRequirements,
                   Boolean            inAgeRestricted,
                   Boolean            inIsExpress,
                   Boolean            inIsPreOrder,
                   Number             weight,
                   Date               startDate,
                   Date               endDate,
                   String             mainImageUrl,
                   String             thumbImageUrl,
                   String             upsellImageUrl,
                   boolean            isCombinationImage,
                   List<String>       carouselImageUrls,
                   String             arrangementVideoId,
                   String             unboxingVideoId,
                   String             collectionName,
                   Number             collectionId,
                   Date               appearingStartDate,
                   Date               appearingEndDate,
                   Number             duration,
                   int                addonSpaces,
                   Number             shippingCountryId,
                   Number             ratingCount,
                   Number             rating,
                   CarouselCard       cardInfo,
                   Set<String>          tags,
                   Collection<? extends Pricing> prices,
                   Map<EAddonKind, ? extends List<Product>> addons,
                   Boolean            inIsDoubleRewardPoints) {

        this.mId                    = inId;
        this.mName                  = inName;
        this.emailDescription       = inEmailDescription;
        this.description            = inDescription;
        this.mSlug                  = inSlug;
        this.mSingleOnly            = inSingleOnly;
        this.mBundleOnly            = inBundleOnly;
        this.mSubscriptionOnly      = inSubscriptionOnly;
        this.mIsAddon               = inIsAddon;
        this.mAddonKind             = inAddonKind;
        this.mAddonRequirements     = inAddonRequirements;
        this.mAgeRestricted         = inAgeRestricted;
        this.mIsExpress             = inIsExpress;
        this.mIsPreOrder            = inIsPreOrder;
        this.mWeight                = weight;
        this.mStartDate             = startDate;
        this.mEndDate               = endDate;
        this.mMainImageUrl          = mainImageUrl;
        this.mThumbImageUrl          = thumbImageUrl;
        this.mUpsellImageUrl        = upsellImageUrl;
        this.mIsCombinationImage    = isCombinationImage;
        this.mCarouselImageUrls     = new ArrayList<String>(carouselImageUrls);
        this.mArrangementVideoId    = arrangementVideoId;
        this.mUnboxingVideoId       = unboxingVideoId;
        this.mCollectionName        = collectionName;
        this.mCollectionId          = collectionId;
        this.mAppearingStartDate    = appearingStartDate;
        this.mAppearingEndDate      = appearingEndDate;
        this.mDuration              = duration;
        this.addonSpaces            = addonSpaces;
        this.shippingCountryId      = shippingCountryId;
        this.mRatingCount           = ratingCount;
        this.mRating                = rating;
        this.mCardInfo              = cardInfo;
        this.mTags.addAll(tags);
        this.mPrices.addAll(prices);
        this.mAddons.putAll(addons);
        this.mIsDoubleRewardPoints = inIsDoubleRewardPoints;
    }


    public static Product parse(SkuResource res, Number countryId, Number skuWeight) {
        // Passes false, so a product already held by DataManager is removed from it while it is
        // rebuilt.
        return parse(res, countryId, skuWeight, false);
    }


    // Static factory methods


    public static Product parse(SkuResource res, Number countryId, Number skuWeight, boolean excludeDataManagerRemoval) {
        // The resource id must be a decimal integer string; otherwise parseInt throws
        // NumberFormatException.
        Integer productId = Integer.parseInt(res.getId());

        // Find a cached object with that remote ID
        Product product = DataManager.getInstance().getProduct(productId);

        // If the object doesn't exist, create it
        if (product == null) {
            product = new Product();
            product.mId = productId;
        } else if(!excludeDataManagerRemoval){
            // Otherwise, remove it from the cache
            DataManager.getInstance().remove(product);
        }

        // Set the ordinary properties
        product.mName                = res.productName;
        product.mSlug                = res.productSlug;
        product.mIsAddon             = res.productHasAddon;
        product.mAddonKind           = EAddonKind.getEnum(res.addonKind);
        product.mSingleOnly          = res.productIsSingleOnly;
        product.mBundleOnly          = res.productIsBundleOnly;
        product.mSubscriptionOnly    = res.productIsSubscriptionOnly;
        product.mIsExpress           = res.productIsExpress;
        product.mIsPreOrder          = res.productIsPreOrder;
        product.mWeight              = skuWeight;
        product.mDuration            = res.productDuration;
        // A null addon-space count becomes 0, so getAddonSpaces always has a value after parsing.
        product.addonSpaces          = res.productAddonSpaces != null ? res.productAddonSpaces.intValue() : 0;
        product.shippingCountryId    = countryId;
        product.mCollectionId        = res.collection_id;
        product.mCollectionName      = res.collection_name;
        // Reset first so requirements from an earlier parse of the same instance do not survive
        // when the new resource has none.
        product.mAddonRequirements = null;
        if(res.addonRequirements != null && !res.addonRequirements.isEmpty()) {
            Map<EAddonKind, AddonRequirementsResource> reqs = new HashMap<EAddonKind, AddonRequirementsResource>();
            for(String key : res.addonRequirements.keySet()) {
                AddonRequirementsResource req = res.addonRequirements.get(key);
                EAddonKind addonKind = EAddonKind.getEnum(key);
                // Drops unknown kinds and kinds with max of zero or less. For example, a vase
                // requirement with max 0 is left out, so isOptionalAddonKind treats vases as
                // optional and supportsAddonKind rejects them.
                if(req.max <= 0 || addonKind == null) continue;
                reqs.put(addonKind, req);
            }
            // An empty result leaves the field null rather than holding an empty map.
            if(!reqs.isEmpty()) {
                product.mAddonRequirements = reqs;
            }
        }

        // Set descriptions and dates
        product.description = res.description;
        product.emailDescription = res.emailDescription;
        // Deliverable dates use the short date format, while the appearing window uses ISO 8601;
        // setAddons compares the appearing window with the current time.
        product.mStartDate        = Utils.dateFromShortString(res.deliverableFrom);
        product.mEndDate          = Utils.dateFromShortString(res.deliverableTo);
        product.mAppearingStartDate = Utils.dateFromISO8601String(res.appearingFrom);
        product.mAppearingEndDate   = Utils.dateFromISO8601String(res.appearingTo);
        product.mAgeRestricted    = res.isEighteenPlus;

        // Set tags
        product.mTags.clear();
        if (res.tags != null) {
            product.mTags.addAll(res.tags);
        }

        // Set video IDs
        product.mArrangementVideoId = res.arrangementVideoId;
        product.mUnboxingVideoId = res.unboxingVideoId;

        // Set rating
        product.mRating = res.ratingAverage;
        product.mRatingCount = res.ratingCount;

        // Set price information
        product.mPrices.clear();
        if (res.prices != null) {
            Set<Integer> alreadyAddedQuantities = new HashSet<>();
            for (PriceResource priceRes : res.prices) {
                Pricing priceObj = Pricing.parse(priceRes, res.currency);

                // Add all supported quantities that we haven't added yet, except for subscriptions
                if (priceObj.getQuantity() != null && priceObj.getQuantity() > 0 && !priceObj.isSubscription() && !alreadyAddedQuantities.contains(priceObj.getQuantity())) {
                    alreadyAddedQuantities.add(priceRes.number_of_deliveries);
                    product.mPrices.add(priceObj);
                }
                // isSubscriptionOnly reads mSubscriptionOnly and mDuration, which are set above,
                // so they must be assigned before this loop. For subscription-only products every
                // pricing is also appended, whatever its quantity or subscription flag.
                if (product.isSubscriptionOnly()) {
                    // add all pricing for subscriptions
                    product.mPrices.add(priceObj);
                }
            }
        }

        if (product.mPrices.size() > 1) {
            // Sorts by ascending quantity and moves null quantities to the end, e.g. quantities
            // [3, null, 1] become [1, 3, null].
            Collections.sort(product.mPrices, (p1, p2) -> {
                if (p1.getQuantity() == null) return 1;
                if (p2.getQuantity() == null) return -1;

                return Integer.compare(p1.getQuantity(), p2.getQuantity());
            });
        }

        // Clears image data so a reused instance whose new media has no images keeps no old URLs.
        product.mMainImageUrl  = null;
        product.mThumbImageUrl = null;
        product.mUpsellImageUrl = null;
        product.mCarouselImageUrls.clear();

        // Set images
        if (res.media != null) {
            int i = 0;
            for (MediaResource mediaImgRes : res.media) {
                // Only media of type image with a non-empty URL count, and i grows only for these.
                // The first such image becomes the main, thumb and upsell image and sets the
                // combination flag. For example, media [video, image A, image B] give main image A
                // and carousel [A, B].
                if ("image".equalsIgnoreCase(mediaImgRes.media_type) &&
                    !TextUtils.isEmpty(mediaImgRes.url)) {
                    product.mCarouselImageUrls.add(mediaImgRes.url);

                    if (0 == i++) {
                        product.mMainImageUrl  = mediaImgRes.url;
                        product.mThumbImageUrl = mediaImgRes.url;
                        product.mUpsellImageUrl = mediaImgRes.url;
                        product.mIsCombinationImage = mediaImgRes.combination;
                    }
                }
            }
        }

        product.mIsDoubleRewardPoints = res.doubleRewardPoints;

        return product;
    }


    /**
     * Fills a product from a SKU plus its collection and default bouquet images, putting new
     * instances into DataManager. It does not set prices, the subscription flag, addon
     * requirements or double reward points, so a reused instance keeps its earlier values for
     * those fields.
     */
    public static Product parse(SkuResource skuRes,
                                CollectionResource collRes,
                                List<DefaultBouquetImageResource> defaultBouquetImagesRes,
                                Number countryId) {
        Integer productId = Integer.parseInt(skuRes.getId());

        // Find a cached object with that remote ID
        Product product = DataManager.getInstance().getProduct(productId);

        // If the object doesn't exist, create and cache it
        if (product == null) {
            product = new Product();
            product.mId = productId;
            DataManager.getInstance().put(product);
        }

        // Set the ordinary properties
        product.mName                = skuRes.productName;
        product.mSlug                = skuRes.productSlug;
        product.mIsAddon             = skuRes.productHasAddon;
        product.mAddonKind           = EAddonKind.getEnum(skuRes.addonKind);
        product.mSingleOnly          = skuRes.productIsSingleOnly;
        product.mBundleOnly          = skuRes.productIsBundleOnly;
        product.mIsExpress           = skuRes.productIsExpress;
        product.mIsPreOrder          = skuRes.productIsPreOrder;
        // The weight comes from the resource here, whereas the other overload takes it as a
        // parameter.
        product.mWeight              = skuRes.productWeight;
        product.mDuration            = skuRes.productDuration;
        product.addonSpaces          = skuRes.productAddonSpaces != null ? skuRes.productAddonSpaces.intValue() : 0;
        product.shippingCountryId    = countryId;

        String collectionId = collRes.getId();

        // Collection fields are overwritten only when the collection resource has an id; otherwise
        // a reused instance keeps its earlier collection. A non-numeric id makes parseInt throw.
        if (collectionId != null){
            product.mCollectionId        = Integer.parseInt(collectionId);
            product.mCollectionName      = collRes.collectionName;
        }

        // Set descriptions and dates
        product.description       = skuRes.description;
        product.emailDescription  = skuRes.emailDescription;
        product.mStartDate        = Utils.dateFromShortString(skuRes.deliverableFrom);
        product.mEndDate          = Utils.dateFromShortString(skuRes.deliverableTo);
        product.mAppearingStartDate = Utils.dateFromISO8601String(skuRes.appearingFrom);
        product.mAppearingEndDate   = Utils.dateFromISO8601String(skuRes.appearingTo);
        product.mAgeRestricted    = skuRes.isEighteenPlus;

        // Set tags
        product.mTags.clear();
        if (skuRes.tags != null) {
            product.mTags.addAll(skuRes.tags);
        }

        // Set video IDs
        product.mArrangementVideoId = skuRes.arrangementVideoId;
        product.mUnboxingVideoId = skuRes.unboxingVideoId;

        // Set rating
        product.mRating = skuRes.ratingAverage;
        product.mRatingCount = skuRes.ratingCount;

        // Set images
        parseDefaultBouquetImages(product, defaultBouquetImagesRes);

        return product;
    }

    private static void parseDefaultBouquetImages(Product product, List<DefaultBouquetImageResource> defaultBouquetImagesRes) {
        // The TreeMap orders carousel URLs by ascending weight. Two images with the same weight
        // keep only the later URL, and a null weight makes put throw inside the try block below.
        Map<Double, String> carouselImages = new TreeMap<>(); //TreeMap to sort by bouquetImagesWeight ASC

        if (defaultBouquetImagesRes != null && defaultBouquetImagesRes.size() > 0){

            for (int i = 0; i < defaultBouquetImagesRes.size();i++){
                DefaultBouquetImageResource imageRes = defaultBouquetImagesRes.get(i);
                Double imageWeight = imageRes.bouquetImagesWeight;
                try {
                    // Every resource that has a key overwrites the matching field, so the last one
                    // in the list wins. For example, if two resources both carry website_small,
                    // the second one's x1 URL becomes the main image.
                    Map<String, String> websiteResMap = imageRes.bouquetImagesUrls.get("website_small");
                    if (websiteResMap != null){
                        product.mMainImageUrl = Utils.safeStringValueFromMap(websiteResMap, "x1");
                    }

                    Map<String, String> androidResMap = imageRes.bouquetImagesUrls.get("android_thumb");
                    if (androidResMap != null){
                        product.mThumbImageUrl = Utils.safeStringValueFromMap(androidResMap, "x1");
                    }

                    Map<String, String> upsellResMap = imageRes.bouquetImagesUrls.get("android_upsell");
                    if (upsellResMap != null){
                        product.mUpsellImageUrl =  Utils.safeStringValueFromMap(upsellResMap, "x1");
                    }

                    Map<String, String> carouselResMap = imageRes.bouquetImagesUrls.get("android_carousel");
                    if (carouselResMap != null){
                        // Reads x1 directly, so a missing x1 entry stores a null URL under that
                        // weight.
                        String finalImage = carouselResMap.get("x1");
                        carouselImages.put(imageWeight, finalImage);
                    }

                } catch (Exception e){
                    // A failure in one resource, such as a null URL map or a null weight, is
                    // printed. The loop then moves on, and fields assigned earlier in that
                    // iteration stay set.
                    e.printStackTrace();
                }
            }
        }

        // The carousel is replaced only when weighted images were collected. Otherwise it falls
        // back to the single main image, and if there is no main image the existing list is left
        // unchanged.
        if (carouselImages.size() > 0){
            product.mCarouselImageUrls = new ArrayList<>(carouselImages.values());
        }
        else if (!Utils.isEmpty(product.mMainImageUrl)){
            product.mCarouselImageUrls = new ArrayList<>(1);
            product.mCarouselImageUrls.add(product.mMainImageUrl);
        }
    }

    /**
     * Builds a placeholder product with only the shared custom card id and card info. Its boxed
     * flags stay null, so the unboxing getters must not be called on it. Two such placeholders
     * compare equal, since id, name and slug all match.
     */
    public static Product createCustomCardObject() {
        Product product = new Product();
        product.mId = Utils.CUSTOM_CAROUSEL_CARD_ID;
        product.setmCardInfo(CarouselItemIAMParser.Companion.getCardInfo());

        return product;
    }

    /**
     * Same placeholder shape as createCustomCardObject, but it carries the subscription card.
     */
    public static Product getSubscriptionMessage() {
        Product product = new Product();
        product.mId = Utils.CUSTOM_CAROUSEL_CARD_ID;
        product.setmCardInfo(BLWTriggeredCardInfoKt.getSubscriptionCard());

        return product;
    }

    @Override
    public Number getId() {
        // A null mId is returned as null, because casting null does not throw. Only a failed cast
        // reaches the catch block, which reports the product name, plus the user slug when logged
        // in, to Bugsnag and returns 0.
        try {
            return (Number) mId;
        } catch (Exception ex) {
            ex.printStackTrace();

            Map<String, Object> productInfo = new HashMap<String, Object>();
            productInfo.put("product_name", mName);

            if (User.isLoggedIn()) {
                productInfo.put("user_slug", User.getInstance().getSlug());
            }

            final Map<String, Object> finalMap = productInfo;

            // Returning true from the callback lets Bugsnag send the event with the attached
            // metadata.
            Bugsnag.notify(new Exception("no_product_id"), event -> {
                event.addMetadata("details", "product", finalMap);
                return true;
            });

            return 0;
        }

    }
    /**
     * True when pots or vases are offered and at least one of the two kinds is required. For
     * example, a vase requirement with min 1 and two attached vases gives true, while both kinds
     * being optional always gives false.
     */
    public boolean checkForNonDefaultAddons () {
        List<Product> pots   = getAddons(EAddonKind.POT);
        List<Product> vases  = getAddons(EAddonKind.VASE);
        boolean potSelectionRequired = !(isOptionalAddonKind(EAddonKind.POT) && isOptionalAddonKind(EAddonKind.VASE));
        boolean hasPots  = (pots != null && !pots.isEmpty());
        boolean hasVases = (vases != null && !vases.isEmpty());
        return (hasPots || hasVases) && potSelectionRequired;

    }

    /**
     * DEFAULT and both gift card kinds are always accepted. Any other kind needs an entry in
     * mAddonRequirements, and parse only keeps entries with max above zero. setAddons uses this to
     * filter addons.
     */
    private boolean supportsAddonKind(final EAddonKind inAddonKind) {

        // We automatically support the default and gift card addon kinds
        if(inAddonKind == EAddonKind.DEFAULT ||
           inAddonKind == EAddonKind.PREMIUM_GIFT_CARD ||
           inAddonKind == EAddonKind.STANDARD_GIFT_CARD) {
            return true;
        } else if(inAddonKind == null ||
                   mAddonRequirements == null ||
                   mAddonRequirements.isEmpty() ||
                   mAddonRequirements.get(inAddonKind) == null) {
            return false;
        }
        return true;
    }



    /**
     * A kind counts as optional when there are no requirements, no entry for it, or its min is
     * zero or less. For example, min 0 is optional and min 1 is required.
     */
    public boolean isOptionalAddonKind(final EAddonKind inAddonKind) {

        if(inAddonKind == null ||
            mAddonRequirements == null ||
            mAddonRequirements.isEmpty()) {
            return true;
        }
        AddonRequirementsResource req = mAddonRequirements.get(inAddonKind);
        if(req == null || req.min <= 0) return true;
        return false;
    }


    /**
     * Returns the requirement's default addon id, or null when the kind has no requirement entry.
     */
    public Number getDefaultAddonId(final EAddonKind inAddonKind) {

        if(inAddonKind == null ||
            mAddonRequirements == null ||
            mAddonRequirements.isEmpty()) {
            return null;
        }
        AddonRequirementsResource req = mAddonRequirements.get(inAddonKind);
        if(req == null) return null;
        return req.defaultAddonId;
    }


    /**
     * Replaces all attached addons, grouping them by kind in input order. Addons of unsupported or
     * null kinds are skipped, as are those outside their appearing window at the current time.
     * Each addon of a supported kind must have both appearing dates, since Date.before and
     * Date.after throw on null.
     */
    public void setAddons(final List<Product> inAddons) {

        this.mAddons.clear();

        // The map is cleared before this early return, so null or empty input removes every addon.
        if(inAddons == null || inAddons.isEmpty()) return;

        Date curDate = new Date();
        for(Product p : inAddons) {

            if(!supportsAddonKind(p.mAddonKind)) continue;
            if(curDate.before(p.getAppearingStartDate()) ||
               curDate.after(p.getAppearingEndDate())) continue;

            List<Product> addons = mAddons.get(p.mAddonKind);
            if(addons == null) {
                addons = new ArrayList<Product>();
                mAddons.put(p.mAddonKind, addons);
            }
            addons.add(p);
        }
    }


    public List<Product> getAddons(final EAddonKind inAddonKind) {

        // Returns null, not an empty list, when the kind is null or has no addons.
        if(inAddonKind == null) return null;
        return mAddons.get(inAddonKind);
    }


    public boolean hasAddons(final EAddonKind inAddonKind) {

        if(inAddonKind == null) return false;
        List<Product> addons = mAddons.get(inAddonKind);
        return (addons != null && !addons.isEmpty());
    }


    public boolean isAddon() {

        // Unboxes mIsAddon; parse assigns it from the resource, and a null value throws here.
        return mIsAddon;
    }


    public EAddonKind getAddonKind() {

        return mAddonKind;
    }


    public boolean isSingleOnly() {

        return mSingleOnly;
    }


    public boolean isBundleOnly() {

        // True when the bundle flag is set or the duration exceeds one delivery; for example,
        // duration 3 gives true even with the flag false.
        return mBundleOnly || this.getDuration().intValue() > 1;
    }

    public boolean isSubscriptionOnly() {
        // && binds tighter than ||, so this is true when the flag is true, or when the duration is
        // 0 whatever the flag says.
        return mSubscriptionOnly != null && mSubscriptionOnly || this.getDuration().intValue() == 0;
    }


    public boolean isAgeRestricted() {

        return mAgeRestricted;
    }


    public boolean isExpress() {

        return mIsExpress;
    }

    public Boolean isPreOrder() {

        return mIsPreOrder;
    }


    public boolean hasPrice() {

        return (mPrices.size() > 0);
    }


    public boolean hasSelectOptions() {

        // True when the product is neither bundle-only nor single-only, or when it has addon
        // spaces and default addons. For example, a single-only product with 1 space and default
        // addons still has options.
        return (!this.isBundleOnly() && !this.mSingleOnly) ||
               (this.addonSpaces > 0 && this.hasAddons(EAddonKind.DEFAULT));
    }


    public Double getWeight() {

        // Unboxes the weight, so a product without one throws here.
        return mWeight.doubleValue();
    }


    public String getMainImageUrl() {

        return mMainImageUrl;
    }

    public boolean isCombinationImage() {
        return mIsCombinationImage;
    }

    public String getThumbImageUrl() {

        return mThumbImageUrl;
    }

    public String getUpsellImageUrl() {
        return mUpsellImageUrl;
    }

    public List<String> getCarouselImageUrls() {

        // Returns the internal list, so callers that change it change the product.
        return mCarouselImageUrls;
    }


    public String getArrangementVideoId() {

        return mArrangementVideoId;
    }


    public String getUnboxingVideoId() {

        return mUnboxingVideoId;
    }


    public Date getStartDate() {

        return mStartDate;
    }


    public Date getEndDate() {

        return mEndDate;
    }

    public Date getAppearingStartDate() {

        return mAppearingStartDate;
    }

    public Date getAppearingEndDate() {

        return mAppearingEndDate;
    }


    public String getName() {

        return mName;
    }

    public String getSlug() {

        return mSlug;
    }


    public String getEmailDescription() {
        return emailDescription;
    }

    public String getDescription() {

        return description;
    }


    public String getCollectionName() {
        return mCollectionName;
    }

    public Number getCollectionId() {
        return mCollectionId;
    }

    public Map<EAddonKind, List<Product>> getmAddons() {
        return mAddons;
    }

    /**
     * Falls back in order: explicit duration, then the quantity of the only pricing, then the
     * single-delivery count. For example, with no duration and one pricing of quantity 6, the
     * result is 6.
     */
    public Number getDuration() {
        if(this.mDuration != null) return this.mDuration;
        if(this.mPrices.size() == 1) return this.mPrices.get(0).getQuantity();
        return EDuration.SINGLE.getDeliveryCount();
    }


    public Number getStartPrice() {

        return this.getStartPrice(true);
    }


    public Number getStartPrice(final boolean inDiscounted) {

        // Bundle-only products are priced at their duration quantity and others at quantity 1. For
        // example, a bundle with duration 3 uses the quantity-3 pricing, and 0 when none matches.
        return this.getPrice(this.isBundleOnly() ? this.getDuration().intValue() : 1, inDiscounted);
    }

    public Pricing getStartPricing() {
        // Returns null when no pricing has the start quantity.
        return getPricing(this.isBundleOnly() ? this.getDuration().intValue() : 1);
    }


    public Double getPrice(int inQuantity) {

        return this.getPrice(inQuantity, true).doubleValue();
    }


    public Number getPrice(int inQuantity, final boolean inDiscounted) {

        Pricing pricing = this.getPricing(inQuantity);
        // A quantity with no pricing is priced at 0 instead of failing.
        if(pricing == null) return 0;
        return inDiscounted ? pricing.getDiscountedAmount() : pricing.getAmount();
    }

    private Pricing getPricing(int inQuantity) {
        Pricing pricing = null;
        // Returns the first pricing with the exact quantity; pricings with null quantity are
        // skipped.
        for(Pricing p : mPrices) {
            if(p.getQuantity() == null || p.getQuantity().intValue() != inQuantity) continue;
            pricing = p;
            break;
        }
        return pricing;
    }


    public List<Pricing> getPrices() {

        return mPrices;
    }

    public ShippingOption getDefaultShippingOptionWithDate(final String inCountryCode,
                                                                  final Date   inDate,
                                                           final Recipient recipient,
                                                           final Boolean checkDefaultToNonFree) {
        // Delegates to the static variant with this product's id and name, which are used only in
        // error reports.
        return getDefaultShippingOptionWithDate(getId(), getName(), inCountryCode, inDate, recipient, checkDefaultToNonFree);
    }

    /**
     * Resolves the country's shipping options for a date and returns the first one, or null. If
     * checkDefaultToNonFree is true, the first option costs more than zero and the country does
     * not default to non-free dates, it also returns null. checkDefaultToNonFree is unboxed in
     * that test, so it must not be null.
     */
    public static ShippingOption getDefaultShippingOptionWithDate(Number productId,
                                                                  String productName,
                                                                  final String inCountryCode,
                                                                  final Date   inDate,
                                                                  final Recipient recipient,
                                                                  final Boolean checkDefaultToNonFree) {
        ShippingCountry shippingCountry = DataManager.getInstance().getShippingCountryForCountryCode(inCountryCode);
        if (shippingCountry == null){
            // A missing shipping country is reported to both Bugsnag, as a warning, and
            // Crashlytics before returning null.
            Bugsnag.notify(new NullShippingCountryException(productId, productName),
                    event -> {
                        event.setSeverity(Severity.WARNING);
                        return true;
                    });
            FirebaseCrashlytics.getInstance().recordException(new NullShippingCountryException(productId, productName));
            return null;
        }

        Integer shippingCountryID;
        try {
            // A failure reading the country id is logged and recorded, then treated as a missing
            // id.
            shippingCountryID = shippingCountry.getId().intValue();
        } catch (Exception e){
            Timber.e(e, "Failed to get the shipping country ID");
            FirebaseCrashlytics.getInstance().recordException(e);
            shippingCountryID = null;
        }

        if (shippingCountryID == null) return null;

        List<ShippingOption> shippingOptions = DataManager.getInstance().getShippingOptions(inDate, shippingCountryID);
        if(shippingOptions == null || shippingOptions.size() == 0) return null;

        Country country = DataManager.getInstance().getCountryForCountryCode(inCountryCode);
        boolean defaultToNonFree = country != null &&
                                   country.getUserCountry() != null &&
                                   country.getUserCountry().isDefaultDateToNonFree();

        // Only the first option is considered, in the order DataManager returns them.
        ShippingOption shippingResource = shippingOptions.get(0);
        if ((checkDefaultToNonFree && shippingResource != null && shippingResource.getPrice() > 0) && !defaultToNonFree ){
            return null;
        }

        return shippingOptions.get(0);
    }


    public List<ShippingOption> getShippingOptions(final String inCountryCode, final Date inDate) {

        ShippingCountry shippingCountry = DataManager.getInstance().getShippingCountryForCountryCode(inCountryCode);
        // Unlike the static lookup, this assumes the country code maps to a shipping country.
        return DataManager.getInstance().getShippingOptions(inDate, shippingCountry.getId().intValue());
    }


    public boolean hasTags(Collection<String> tags) {

        // Null input yields false; otherwise true when at least one tag is shared.
        if (tags == null || mTags == null) {
            return false;
        }

        return !Collections.disjoint(tags, mTags);
    }

    public Number getShippingCountryId() {
       return this.shippingCountryId;
    }

    public Number getRating() {
        return mRating;
    }

    public Number getRatingCount() {
        return mRatingCount;
    }

    public CarouselCard getmCardInfo() {
        return mCardInfo;
    }

    public void setmCardInfo(CarouselCard mCardInfo) {
        this.mCardInfo = mCardInfo;
    }

    public Collection<String> getTags() {
        return mTags;
    }

    public Map<EAddonKind, AddonRequirementsResource> getmAddonRequirements() {
        return mAddonRequirements;
    }

    public int getAddonSpaces() {
        return this.addonSpaces;
    }

    /**
     * Unboxes the flag, so it must have been set by parse or the constructor.
     */
    public boolean isDoubleRewardPoints() { return mIsDoubleRewardPoints; }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;

        if (o == null || getClass() != o.getClass()) return false;

        Product product = (Product) o;

        // Equality uses id, name and slug, the same three values hashCode combines, so equal
        // products hash alike.
        return Objects.equals(getId(), product.getId()) && Objects.equals(mName, product.mName) && Objects.equals(mSlug, product.mSlug);
    }

    @Override
    public int hashCode() {
        // Calls intValue on the id, so the id must be non-null for hashing to work.
        return Objects.hash(getId().intValue(), mName, mSlug);
    }
}

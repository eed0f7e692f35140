/*
 * Turns delivery records from three input shapes into Delivery objects shared through DataManager.
 * Each parser looks the id up in DataManager first, so parsing the same id again updates that one
 * instance in place instead of making a second one. The parsers fill different field sets: only
 * the resource and V2 parsers set the editable flag, and V2 never touches the sku fields. isActive
 * and getStateDrawable turn the raw state string into a status, and getShippingOption resolves the
 * stored option id through DataManager on every call.
 */
package com.ralnoria.model;

import com.ralnoria.R;
import com.ralnoria.common.Utils;
import com.ralnoria.model.resourcemodels.DeliveryResource;
import com.ralnoria.models.DomainOrderPricing;

import java.util.Date;

import org.json.JSONObject;

public class Delivery extends DataObject {

    private Date mDate;

    private String mGiftMessage;

    private String mState;

    /**
     * Stays null when the input did not carry the flag; isEditable reads null as false.
     */
    private Boolean mIsEditable;

    private Number mShippingOptionId;

    private String mTrackId;

    private Number mSkuId;

    private String mSkuName;

    private String mSkuImageUrl;

    private Boolean mSkuIsSelected;
    /**
     * This field and orderPricing are set only by the public constructor; none of the parsers fill
     * them.
     */
    private String giftImageUrl;

    private DomainOrderPricing orderPricing;



    /**
     * Null input gives null. The top-level fields are overwritten on every parse, but the sku
     * block is applied only when "sku_attributes" is an object, so a reparse without it keeps the
     * earlier sku values.
     */
    public static Delivery parse(JSONObject jsonObject) {
        if (jsonObject == null)
            return null;
        Number id = Utils.safeNumberValue(jsonObject, "id");
        // Lookup-then-put keeps a single Delivery per id in DataManager, so any caller already
        // holding the instance sees the new values.
        Delivery delivery = DataManager.getInstance().getDelivery(id);
        if (delivery == null) {
            delivery = new Delivery();
            delivery.mId = id;
            DataManager.getInstance().put(delivery);
        }

        delivery.mDate = Utils.dateFromShortString(Utils.safeStringValue(jsonObject, "delivery_on"));
        delivery.mGiftMessage = Utils.safeStringValue(jsonObject, "delivery_message");
        delivery.mState = Utils.safeStringValue(jsonObject, "state");
        delivery.mShippingOptionId = Utils.safeNumberValue(jsonObject, "shipping_option_id");
        delivery.mTrackId = Utils.safeStringValue(jsonObject, "tracked_number");

        JSONObject skuAttributesObject = jsonObject.optJSONObject("sku_attributes");
        if (skuAttributesObject != null) {
            delivery.mSkuId = Utils.safeNumberValue(skuAttributesObject, "id");
            delivery.mSkuName = Utils.safeStringValue(skuAttributesObject, "name");
            delivery.mSkuImageUrl = Utils.safeStringValue(skuAttributesObject, "image_url");
            delivery.mSkuIsSelected = Utils.safeBooleanValue(skuAttributesObject, "is_selected");
        }

        return delivery;
    }

    /**
     * Unlike the JSON parsers there is no null check, so a null resource fails on getId. The id
     * string must be numeric: Integer.parseInt throws NumberFormatException for input such as
     * "12a".
     */
    public static Delivery parse(DeliveryResource deliveryResource) {
        Integer id = Integer.parseInt(deliveryResource.getId());
        Delivery delivery = DataManager.getInstance().getDelivery(id);
        if (delivery == null) {
            delivery = new Delivery();
            delivery.mId = id;
            DataManager.getInstance().put(delivery);
        }

        delivery.mDate = Utils.dateFromShortString(deliveryResource.delivery_on);
        delivery.mGiftMessage = deliveryResource.delivery_message;
        delivery.mState = deliveryResource.state;
        delivery.mIsEditable = deliveryResource.is_editable;
        delivery.mShippingOptionId = deliveryResource.shipping_option_id;
        delivery.mTrackId = deliveryResource.tracked_number;

        // Same rule as the JSON parser: without a sku block, sku values from an earlier parse of
        // this id are kept.
        if(deliveryResource.sku_attributes != null) {
            delivery.mSkuId = deliveryResource.sku_attributes.id;
            delivery.mSkuName = deliveryResource.sku_attributes.name;
            delivery.mSkuImageUrl = deliveryResource.sku_attributes.image_url;
            delivery.mSkuIsSelected = deliveryResource.sku_attributes.is_selected;
        }

        return delivery;
    }

    /**
     * Reads the fields from the nested "attributes" object. Sku fields are left alone, so an
     * instance first built by another parser keeps its sku data, and a new one leaves them null.
     */
    public static Delivery parseV2(JSONObject jsonObject) {
        if (jsonObject == null)
            return null;
        // optString yields text whether the id is sent as 42 or "42", so both parse; a missing or
        // non-numeric id makes parseInt throw NumberFormatException.
        Integer id = Integer.parseInt(jsonObject.optString("id"));
        Delivery delivery = DataManager.getInstance().getDelivery(id);
        if (delivery == null) {
            delivery = new Delivery();
            delivery.mId = id;
            DataManager.getInstance().put(delivery);
        }
        JSONObject jsonAttributes = jsonObject.optJSONObject("attributes");
        delivery.mDate = Utils.dateFromShortString(Utils.safeStringValue(jsonAttributes, "delivery_on"));
        delivery.mGiftMessage = Utils.safeStringValue(jsonAttributes, "delivery_message");
        delivery.mState = Utils.safeStringValue(jsonAttributes, "state");
        delivery.mIsEditable = Utils.safeBooleanValue(jsonAttributes, "is_editable");
        delivery.mShippingOptionId = Utils.safeNumberValue(jsonAttributes, "shipping_option_id");
        delivery.mTrackId = Utils.safeStringValue(jsonAttributes, "tracked_number");

        return delivery;
    }

    private Delivery () {
    }

    /**
     * Builds a standalone instance: this constructor does not put the object into DataManager,
     * unlike the parsers.
     */
    public Delivery(Number id, Date date, String giftMessage, String state, Boolean isEditable, Number shippingOptionId, String trackId, Number skuId, String skuName, String skuImageUrl, Boolean skuIsSelected, String giftImageUrl, DomainOrderPricing orderPricing) {
        mId = id;
        mDate = date;
        mGiftMessage = giftMessage;
        mState = state;
        mIsEditable = isEditable;
        mShippingOptionId = shippingOptionId;
        mTrackId = trackId;
        mSkuId = skuId;
        mSkuName = skuName;
        mSkuImageUrl = skuImageUrl;
        mSkuIsSelected = skuIsSelected;
        this.giftImageUrl = giftImageUrl;
        this.orderPricing = orderPricing;
    }

    public Number getId() {
        return (Number) mId;
    }

    public Date getDate() {
        return mDate;
    }

    public boolean isEditable() {
        return Boolean.TRUE.equals(mIsEditable);
    }

    /**
     * True only for a non-empty state of billed, printed, locked, shipped or delivered (any case),
     * and only when the shipping option is missing or not an email option. For example, "SHIPPED"
     * with no resolvable option gives true, while "pending" gives false. The empty check runs
     * first, so equalsIgnoreCase is never called on null.
     */
    public boolean isActive() {
        return !Utils.isEmpty(mState) && (getShippingOption() == null || !getShippingOption().isEmail()) && (mState.equalsIgnoreCase("billed") || mState.equalsIgnoreCase("printed") || mState.equalsIgnoreCase("locked") || mState.equalsIgnoreCase("shipped") || mState.equalsIgnoreCase("delivered"));
    }

    public String getState() {
        return mState;
    }

    /**
     * An empty state, "pending" and any unmatched state, such as "printed" or "locked", all fall
     * to status_active. Matching ignores case, so "Billed" gives status_confirmed.
     */
    public int getStateDrawable() {
        if (Utils.isEmpty(mState))
            return R.drawable.status_active;
        else if (mState.equalsIgnoreCase("pending"))
            return R.drawable.status_active;
        else if (mState.equalsIgnoreCase("billed"))
            return R.drawable.status_confirmed;
        else if (mState.equalsIgnoreCase("shipped"))
            return R.drawable.status_shipped;
        else if (mState.equalsIgnoreCase("delivered"))
            return R.drawable.status_delivered;
        else if (mState.equalsIgnoreCase("paused"))
            return R.drawable.status_paused;
        return R.drawable.status_active;
    }

    public String getGiftMessage() {
        return mGiftMessage;
    }

    /**
     * Resolved on each call rather than cached, so the result follows the current DataManager
     * contents.
     */
    public ShippingOption getShippingOption() {
        return DataManager.getInstance().getShippingOption(mShippingOptionId);
    }

    public String getTrackId() {
        return mTrackId;
    }

    public Number getmSkuId() {
        return mSkuId;
    }

    public String getmSkuName() {
        return mSkuName;
    }

    public String getmSkuImageUrl() {
        return mSkuImageUrl;
    }

    /**
     * Returns the raw Boolean, which is null when no sku block was ever parsed.
     */
    public Boolean ismSkuIsSelected() {
        return mSkuIsSelected;
    }

    public String getGiftImageUrl() {
        return giftImageUrl;
    }

    public DomainOrderPricing getOrderPricing() {
        return orderPricing;
    }
}

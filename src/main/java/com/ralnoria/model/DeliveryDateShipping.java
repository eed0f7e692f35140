/*
 * Parses a JSON resource of type "deliverable_date_shipping_options" into a DeliveryDateShipping
 * kept in DataManager under its string id, so reparsing the same id updates the shared instance.
 * Callers then read the shipping and replacement option ids, the seconds left to cutoff and
 * whether the date is undeliverable.
 */
package com.ralnoria.model;

import com.ralnoria.common.Utils;

import java.io.Serializable;

import org.json.JSONObject;

public class DeliveryDateShipping extends DataObject implements Serializable {
	
	private static final long serialVersionUID = 1L;

	private Number mShippingOptionId;
	private Number mReplacementShippingOptionId;
	private Number mSecondsToCutoff;
	private Number mSlotInterval;
	private Number mSlotLength;
	private Number mSecondsToBeginTime;
	
	private String mSpecialDateType;
	private String mSpecialDateMessage;


	private String mCountryCode;
	
	public static DeliveryDateShipping parse(JSONObject jsonObject) {
		String type = Utils.safeStringValue(jsonObject, "type");
		// A missing or different type returns null before the cache is touched.
		if (type == null || !type.equals("deliverable_date_shipping_options"))
			return null;
		String id = Utils.safeStringValue(jsonObject, "id");
		DeliveryDateShipping shipping = DataManager.getInstance().getDeliveryDateShipping(id);
		if (shipping == null) {
			shipping = new DeliveryDateShipping();
			shipping.mId = id;
			DataManager.getInstance().put(shipping);
		}
		
		// Every attribute is read from "attributes" and overwritten on each parse of the id.
		JSONObject jsonAttributes = jsonObject.optJSONObject("attributes");		
		shipping.mShippingOptionId = Utils.safeNumberValue(jsonAttributes, "shipping_option_id");
		shipping.mReplacementShippingOptionId = Utils.safeNumberValue(jsonAttributes, "replacement_shipping_option_id");
		shipping.mSecondsToCutoff = Utils.safeNumberValue(jsonAttributes, "seconds_to_cutoff");
		shipping.mSlotInterval = Utils.safeNumberValue(jsonAttributes, "slot_interval");
		shipping.mSlotLength = Utils.safeNumberValue(jsonAttributes, "slot_length");
		shipping.mSecondsToBeginTime = Utils.safeNumberValue(jsonAttributes, "seconds_to_first_possible_delivery");
		shipping.mSpecialDateMessage = Utils.safeStringValue(jsonAttributes, "special_date_message");
		shipping.mSpecialDateType = Utils.safeStringValue(jsonAttributes, "special_date_type");
		// The delivery_area value is passed through ShippingCountry's filter before it is stored.
		shipping.mCountryCode = ShippingCountry.filterCountryCodeToStandard(Utils.safeStringValue(jsonAttributes, "delivery_area"));

		return shipping;		
	}
	
	private DeliveryDateShipping() {}

	/**
	 * parse stores the id as a String, so this cast holds for parsed instances.
	 */
	public String getId() {
		return (String)mId;
	}
	public Number getShippingOptionId() {
		return mShippingOptionId;
	}
	public Number getSecondsToCutoff() {
		return mSecondsToCutoff;
	}
	public Number getReplacementShippingOptionId() {
		return mReplacementShippingOptionId;
	}
	/**
	 * The match ignores case, and a missing type counts as deliverable.
	 */
	public boolean isUndeliverable() {
		return (mSpecialDateType != null && mSpecialDateType.equalsIgnoreCase("undeliverable"));
	}
	
}

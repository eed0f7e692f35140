/*
 * Subscription lengths by delivery count, with a lookup from a count and a display label.
 */
package com.ralnoria.model;

public enum EDuration {

	SINGLE(1),
	MONTHLY_3(3),
	MONTHLY_6(6),
	MONTHLY_12(12),
	WEEKLY_52(52);

	private Integer mDeliveryCount;
	
	EDuration(Integer deliveryCount) {
		mDeliveryCount = deliveryCount;		
	}
	
	public Integer getDeliveryCount() {
		return mDeliveryCount;
	}
	
	/**
	 * Overloads the built-in valueOf(String). Any count other than 3, 6, 12 or 52, including 1 and
	 * 0, gives SINGLE.
	 */
	public static EDuration valueOf(int deliveryCount) {
		switch (deliveryCount) {
		case 3:
			return MONTHLY_3;
		case 6:
			return MONTHLY_6;
		case 12:
			return MONTHLY_12;
		case 52:
			return WEEKLY_52;
		default:
			return SINGLE;
		}
	}
	
	/**
	 * The label comes from the count, so SINGLE gives "Single".
	 */
	public String toString() {
		switch (mDeliveryCount) {
		case 3:
			return "Monthly 3";
		case 6:
			return "Monthly 6";
		case 12:
			return "Monthly 12";
		case 52:
			return "Weekly 52";
		default:
			return "Single";
		}
	}

}

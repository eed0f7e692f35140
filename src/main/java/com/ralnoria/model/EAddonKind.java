/*
 * Maps addon kinds to lower-case strings. getEnum parses a string without regard to case, and
 * toString returns the same string, so a value round-trips.
 */
package com.ralnoria.model;

import com.ralnoria.common.Utils;

public enum EAddonKind {
	
	DEFAULT("default"),
	VASE("vase"),
	POT("pot"),
	STANDARD_GIFT_CARD("standard_gift_card"),
	PREMIUM_GIFT_CARD("premium_gift_card");
	
	private String mValue;

	EAddonKind(String value) {
		mValue = value;		
	}
	
	/**
	 * Returns null for null, empty or unknown input; for example, "VASE" gives VASE.
	 */
	public static EAddonKind getEnum(String value) {
		if (Utils.isEmpty(value))
			return null;
		for (EAddonKind v : values())
	        if (v.mValue.equalsIgnoreCase(value))
	        	return v;
		return null;
	}
	
	public String toString() {
		return mValue;
	}

}

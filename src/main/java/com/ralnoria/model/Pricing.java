/*
 * Price and delivery terms for a product, either given in full to the public constructor or parsed
 * from a PriceResource. During parsing, penny amounts are converted to a price and absent fields
 * keep their defaults. When a source is given, both paths turn missing reward points into 0. The
 * discounted getter falls back to the full amount.
 */
package com.ralnoria.model;

import android.text.TextUtils;

import com.ralnoria.model.resourcemodels.PriceResource;
import com.ralnoria.utils.NumberUtilsKt;

public class Pricing extends DataObject {
    static final int DEFAULT_QUANTITY = 1;

    private Double mAmount = 0.0;
    private Integer mQuantity = DEFAULT_QUANTITY;
    private String mCurrency;
    private int frequency = 0;
    private Double mDiscountedAmount;
    private boolean isSubscription;
    private Integer rewardPoints;
    private Integer rewardPointsWithBonus;

    /**
     * Called only by parse, which then fills fields one by one.
     */
    private Pricing() {
    }

    public Pricing(Double amount, Double discountedAmount, Integer quantity, String currency,int frequency,boolean isSubscription,
                   Integer rewardPoints, Integer rewardPointsWithBonus) {
        this.mAmount = amount;
        this.mDiscountedAmount = discountedAmount;
        this.mQuantity = quantity;
        this.mCurrency = currency;
        this.frequency = frequency;
        this.isSubscription = isSubscription;
        // Null reward counts become 0 so their getters return a number for instances built here.
        this.rewardPoints = rewardPoints != null ? rewardPoints : 0;
        this.rewardPointsWithBonus = rewardPointsWithBonus != null ? rewardPointsWithBonus : 0;
    }

    public static Pricing parse(PriceResource price ,String currency) {
        Pricing pricing = new Pricing();
        // A null resource leaves amount 0.0, quantity 1, frequency 0, no discount, not a
        // subscription and null reward points; only currency is set.
        if (price != null) {
            if (price.price_pennies != null) {
                // Amounts arrive in pennies and are converted by NumberUtilsKt.toPriceFromPennies.
                pricing.mAmount = NumberUtilsKt.toPriceFromPennies(price.price_pennies);
            }
            if (price.price_pennies_discounted != null) {
                pricing.mDiscountedAmount = NumberUtilsKt.toPriceFromPennies(price.price_pennies_discounted);
            }
            if (price.number_of_deliveries != null) {
                pricing.mQuantity = price.number_of_deliveries;
            }
            if (price.frequency != null) {
                pricing.frequency = price.frequency;
            }
            // type must be non-null here; only an exact, case-sensitive "subscription" marks a
            // subscription.
            pricing.isSubscription = price.type.equals("subscription");
            pricing.rewardPoints = price.reward_points != null ? price.reward_points : 0;
            pricing.rewardPointsWithBonus = price.reward_points_with_bonus != null ? price.reward_points_with_bonus : 0;
        }

        // A null or empty currency defaults to GBP.
        pricing.mCurrency = TextUtils.isEmpty(currency) ? "GBP" : currency;
        return pricing;
    }

    @Override
    public Number getId() {
        return (Number) mId;
    }

    public Integer getQuantity() {
        return mQuantity;
    }

    public Double getAmount() {
        return mAmount;
    }

    public Double getDiscountedAmount() {
        // With no discount the full amount is returned, so an undiscounted price reads the same
        // from both getters.
        if (mDiscountedAmount == null) {
            return mAmount;
        }

        return mDiscountedAmount;
    }

    public String getCurrency() {
        return mCurrency;
    }

    public int getFrequency() {
        return this.frequency;
    }

    public boolean isSubscription() {
        return this.isSubscription;
    }

    public Integer getRewardPoints() {
        return this.rewardPoints;
    }

    public Integer getRewardPointsWithBonus() {
        return this.rewardPointsWithBonus;
    }
}

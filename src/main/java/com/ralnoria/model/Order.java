/*
 * Holds a placed order as ids and values, resolving products, add-ons and deliveries through the
 * DataManager singleton each time they are asked for. Delivery ids the cache lacks are skipped,
 * and the rest are sorted by date: the earliest gives the first delivery date and gift message,
 * while the latest decides editability and the status drawable. Media lists are copied on read,
 * but id lists are returned as held.
 */
package com.ralnoria.model;

import com.ralnoria.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

public class Order extends DataObject {

    private Recipient mRecipient;
    private Number mSkuId;
    private List<Number> mAddonIds = new ArrayList<>();
    private Number mTotalPrice;
    private List<Number> mDeliveryIds = new ArrayList<>();
    private Number mTotalPricePreDiscount;
    private Date mCreatedDate;
    private Number mGiftCardImageId;
    private Number mGiftCardUserImageId;
    private Integer mFrequency;
    private String mCurrency = "GBP";
    private String mOrderType;
    private List<String> mProductMedia = new ArrayList<>();
    private List<String> mAddonMedia = new ArrayList<>();
    private Integer mNextDeliveryId;


    /**
     * Lists are stored as passed without copying, so later changes by the caller show through;
     * addonIds and deliveryIds must be non-null for getAddons and getDeliveries, which iterate
     * them.
     */
    public Order(Number id, Recipient recipient, Number skuId, List<Number> addonIds, Number totalPrice,
                 Number totalPricePreDiscount, List<Number> deliveryIds, Integer nextDeliveryId, Date createdDate, String currency,
                 String orderType, List<String> productMedia, List<String> addonMedia, Integer frequency) {
        mId = id;
        mRecipient = recipient;
        mSkuId = skuId;
        mAddonIds = addonIds;
        mTotalPrice = totalPrice;
        mTotalPricePreDiscount = totalPricePreDiscount;
        mDeliveryIds = deliveryIds;
        mNextDeliveryId = nextDeliveryId;
        mCreatedDate = createdDate;
        mCurrency = currency;
        mOrderType = orderType;
        mProductMedia = productMedia;
        mAddonMedia = addonMedia;
        mFrequency = frequency;
    }

    @Override
    public Number getId() {
        return (Number) mId;
    }

    public Recipient getRecipient() {
        return mRecipient;
    }

    /**
     * With no resolvable deliveries this falls back to the current time rather than null.
     */
    public Date getFirstDeliveryDate() {
        List<Delivery> sortedDeliveries = getSortedDeliveries();

        if (sortedDeliveries.size() == 0) {
            return new Date();
        } else {
            return sortedDeliveries.get(0).getDate();
        }
    }

    public String getOrderType() {
        return this.mOrderType;
    }

    public List<String> getProductImages() {
        // Returns a copy so callers can't alter the order's own media list.
        return new ArrayList<>(this.mProductMedia);
    }

    public List<String> getAddonImages() {
        return new ArrayList<>(this.mAddonMedia);
    }

    public Product getProduct() {
        return DataManager.getInstance().getProduct(mSkuId);
    }

    public List<Product> getAddons() {
        // An empty id list yields null rather than an empty list, so callers must null-check; ids
        // with no cached product are skipped, so the result can be shorter than getAddonIds.
        if (mAddonIds.isEmpty()) {
            return null;
        }

        List<Product> addons = new ArrayList<>();
        for (Number addonId : mAddonIds) {
            Product product = DataManager.getInstance().getProduct(addonId);
            if (product != null) {
                addons.add(product);
            }
        }
        return addons;
    }

    public List<Number> getAddonIds() {
        return this.mAddonIds;
    }

    public Number getSkuId() {
        return this.mSkuId;
    }

    public String getGiftMessage() {
        List<Delivery> deliveries = getSortedDeliveries();
        // Taken from the earliest delivery; null when none resolves.
        return deliveries.size() > 0 ? deliveries.get(0).getGiftMessage() : null;
    }

    public Number getPrice() {
        return mTotalPrice;
    }

    public Number getPreDiscountPrice() {
        return mTotalPricePreDiscount;
    }

    public List<Number> getDeliveryIds() {
        return mDeliveryIds;
    }

    public int getDeliveryCount() {
        // Counts ids, not resolved deliveries, so it can exceed getDeliveries().size() when some
        // ids are missing from the cache.
        return mDeliveryIds == null ? 0 : this.mDeliveryIds.size();
    }

    public List<Delivery> getDeliveries() {
        // Built fresh on each call, so the sorting methods below never reorder shared state.
        List<Delivery> deliveries = new ArrayList<>();
        for (Number deliveryId : mDeliveryIds) {
            Delivery delivery = DataManager.getInstance().getDelivery(deliveryId);
            if (delivery != null) {
                deliveries.add(delivery);
            }
        }
        return deliveries;
    }

    public List<Delivery> getSortedDeliveries() {
        List<Delivery> deliveries = getDeliveries();
        if (deliveries.size() > 1) {
            Collections.sort(deliveries, new Comparator<Delivery>() {
                @Override
                public int compare(Delivery lhs, Delivery rhs) {
                    // Ascending by date, so index 0 is the earliest delivery.
                    return lhs.getDate().compareTo(rhs.getDate());
                }
            });
        }
        return deliveries;
    }

    public List<Delivery> getSortedDeliveriesDesc() {
        List<Delivery> deliveries = getDeliveries();
        if (deliveries.size() > 1) {
            Collections.sort(deliveries, new Comparator<Delivery>() {
                @Override
                public int compare(Delivery lhs, Delivery rhs) {
                    // Operands swapped so the newest delivery comes first.
                    return rhs.getDate().compareTo(lhs.getDate());
                }
            });
        }
        return deliveries;
    }

    public boolean isEditable() {
        //Check if a subscription only is editable
        if (getProduct() != null && getProduct().isSubscriptionOnly()) {
            return true;
        }

        //Check if one off order is editable
        List<Delivery> deliveries = getSortedDeliveries();
        if (deliveries.size() == 0) {
            return false;
        }

        // Otherwise the latest-dated delivery decides.
        return deliveries.get(deliveries.size() - 1).isEditable();
    }

    public int getStateDrawable() {
        List<Delivery> deliveries = getSortedDeliveries();
        if (deliveries.size() == 0) {
            // An order with no resolvable deliveries shows the active status.
            return R.drawable.status_active;
        } else {
            return deliveries.get(deliveries.size() - 1).getStateDrawable();
        }
    }

    public Date getmCreatedDate() {
        return mCreatedDate;
    }

    public String getCurrency() {
        return this.mCurrency;
    }

    public Number getGiftCardImageId() {
        return this.mGiftCardImageId;
    }

    public Number getGiftCardUserImageId() {
        return this.mGiftCardUserImageId;
    }

    public Integer getmFrequency() {
        return mFrequency;
    }

    public Delivery getNextDelivery() {
        // Resolved from the cache by the stored id each time, so it reflects the current cached
        // delivery or null.
        return DataManager.getInstance().getDelivery(this.mNextDeliveryId);
    }
}

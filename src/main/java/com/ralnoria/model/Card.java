/*
 * Represents a saved or one-off payment method. Server cards and PayPal accounts are parsed from
 * JSON into instances cached in DataManager by id, so parsing the same id again updates the same
 * object in place. Bancontact, iDEAL and Google Pay are built locally by factories, carry no id
 * and are always temporary. The cardType field, not the brand string, decides which branch
 * getDisplayNumber and the type checks take. getImageResource tests brand prefixes first and falls
 * back to cardType.
 */
package com.ralnoria.model;

import android.content.Context;
import android.text.TextUtils;

import com.ralnoria.BWApp;
import com.ralnoria.R;
import com.ralnoria.common.Utils;
import com.ralnoria.models.IDealBank;
import com.ralnoria.presentation.common.strings.StringExtensionsKt;

import java.io.Serializable;
import java.util.Date;
import java.util.Objects;

import org.json.JSONObject;

public class Card extends DataObject implements Serializable {

    private static final long serialVersionUID = 1L;

    public static final String BRAND_BANCONTACT = "bancontact";
    public static final String BRAND_IDEAL = "ideal";
    public static final String BRAND_PAYPAL = "paypal";
    public static final String BRAND_GOOGLE_PAY = "google_pay";
    public static final String BRAND_CARD = "card";

    /**
     * Shared instance built once when the class loads. It is never registered in DataManager.
     */
    public static Card BANCONTACT = createBancontact();

    private String mToken;
    private String mLast4;
    private String mBrand;
    private Date mLastUpdated;
    private String mDisplayName;
    private boolean mTemporary;
    /**
     * Defaults to CARD, so a Card whose type is never assigned is treated as a plain card.
     */
    private CardType cardType = CardType.CARD;
    /**
     * Set only by createIDeal. getDisplayNumber, getIDealBankCode and getImageResource read it for
     * IDEAL cards.
     */
    private IDealBank iDealBank = null;

    public enum CardType {
        CARD,
        PAYPAL,
        BANCONTACT,
        IDEAL,
        GOOGLE_PAY
    }

    private Card() {
        // Do nothing
    }

    /**
     * Parses as below, then replaces last4 with accountNumber when one is given. A null result
     * from parsing stays null.
     */
    public static Card parse(JSONObject cardData, String accountNumber) {
        Card card = Card.parse(cardData);
        if (card != null) {
            if (!Utils.isEmpty(accountNumber)) {
                card.mLast4 = accountNumber;
            }
        }
        return card;
    }

    /**
     * Returns null when id or brand is missing, or when last4 is missing for a non-PayPal brand.
     * Otherwise it returns the DataManager-cached Card for that id, created and registered on
     * first sight, with its fields overwritten from the JSON.
     */
    public static Card parse(JSONObject cardData) {
        Number id = Utils.safeNumberValue(cardData, "id");

        if (id == null) {
            return null;
        }

        String brandString = Utils.safeStringValue(cardData, "brand");

        if (Utils.isEmpty(brandString)) {
            return null;
        }

        // Lower-casing makes the comparison with BRAND_PAYPAL and the prefix checks in
        // getImageResource case-insensitive, e.g. "Visa" becomes "visa".
        String brand = brandString.toLowerCase();
        String accountNumber = Utils.safeStringValue(cardData, "last4");
        boolean isPaypal = brand.equals(BRAND_PAYPAL);

        // Card must have a "last4" only if it isn't paypal
        if (Utils.isEmpty(accountNumber) && !isPaypal) {
            return null;
        }

        // Reusing the cached object means every holder of this Card sees the update.
        Card card = DataManager.getInstance().getCard(id);
        if (card == null) {
            card = new Card();
            card.mId = id;
            DataManager.getInstance().put(card);
        }

        // Keep the previously stored display name when no "name" is provided.
        String displayName = Utils.safeStringValue(cardData, "name");
        if (TextUtils.isEmpty(displayName)) {
            displayName = card.mDisplayName;
        }

        card.mLast4 = accountNumber;
        card.mDisplayName = displayName;
        card.mBrand = brand;
        // optString yields an empty string rather than throwing when updated_at is absent.
        card.mLastUpdated = Utils.dateFromISO8601String(cardData.optString("updated_at"));
        card.mToken = Utils.safeStringValue(cardData, "token");
        // A missing "temporary" key reads as false.
        card.mTemporary = cardData.optBoolean("temporary");
        // JSON parsing only ever yields PAYPAL or CARD; the other types come from the factories.
        if (isPaypal) card.cardType = CardType.PAYPAL;
        else card.cardType = CardType.CARD;

        return card;
    }

    /**
     * Unlike parse, this neither looks up nor registers the Card in DataManager.
     */
    public static Card createCard(Number id, String token, String last_four, String brand, Date last_update, boolean temporary) {
        Card card = new Card();

        card.mId = id;
        card.mToken = token;
        card.mLast4 = last_four;
        card.mBrand = brand;
        card.mLastUpdated = last_update;
        card.mTemporary = temporary;
        card.cardType = CardType.CARD;
        card.iDealBank = null;

        return card;
    }
    /**
     * For PayPal, the email is stored in the last4 slot, which getLast4 returns.
     */
    public static Card createPaypal(Number id, String token, String email, Date last_update, boolean temporary) {
        Card card = new Card();

        card.mId = id;
        card.mToken = token;
        card.mLast4 = email;
        card.mBrand = BRAND_PAYPAL;
        card.mLastUpdated = last_update;
        card.mTemporary = temporary;
        card.cardType = CardType.PAYPAL;
        card.iDealBank = null;

        return card;
    }

    /**
     * No id is assigned, so getId returns whatever default DataObject holds.
     */
    public static Card createBancontact() {
        Card card = new Card();

        card.mToken = null;
        card.mLast4 = null;
        card.mBrand = BRAND_BANCONTACT;
        card.mLastUpdated = null;
        card.mTemporary = true;
        card.cardType = CardType.BANCONTACT;

        return card;
    }

    public static Card createIDeal(IDealBank bank) {
        Card card = new Card();

        card.mToken = null;
        card.mLast4 = null;
        card.mBrand = BRAND_IDEAL;
        card.mLastUpdated = null;
        card.mTemporary = true;
        card.cardType = CardType.IDEAL;
        card.iDealBank = bank;

        return card;
    }

    public static Card createGooglePay(String token) {
        Card card = new Card();
        card.mToken = token;
        card.mLast4 = null;
        card.mBrand = BRAND_GOOGLE_PAY;
        card.mLastUpdated = null;
        card.mTemporary = true;
        card.cardType = CardType.GOOGLE_PAY;

        return card;
    }


    /**
     * Compares every field except the id and display name. Two locally built Bancontact instances
     * are therefore equal, as are two server cards with identical data but different ids.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Card card = (Card) o;
        return mTemporary == card.mTemporary &&
                Objects.equals(mToken, card.mToken) &&
                Objects.equals(mLast4, card.mLast4) &&
                Objects.equals(mBrand, card.mBrand) &&
                Objects.equals(mLastUpdated, card.mLastUpdated) &&
                cardType == card.cardType &&
                Objects.equals(iDealBank, card.iDealBank);
    }

    @Override
    public int hashCode() {
        // Uses the same fields as equals so equal cards hash alike.
        return Objects.hash(mToken, mLast4, mBrand, mLastUpdated, mTemporary, cardType, iDealBank);
    }

    @Override
    public Number getId() {
        return (Number) mId;
    }

    /**
     * For CARD and PAYPAL, returns the display name with its first letter capitalised, or null
     * when none is stored. The other types use fixed string resources or the bank's name.
     */
    public String getDisplayNumber(Context context) {
        String name = null;
        switch (cardType) {
            case CARD:
            case PAYPAL:
                name = mDisplayName != null ? StringExtensionsKt.capitalizeFirstLetter(mDisplayName) : null;
                break;
            case BANCONTACT:
                name = context.getString(R.string.bancontact_card_label);
                break;
            case IDEAL:
                // Depends on iDealBank having been supplied through createIDeal.
                name = iDealBank.getDisplayName();
                break;
            case GOOGLE_PAY:
                name = context.getString(R.string.google_pay_card_label);
                break;
        }
        return name;
    }

    public String getDisplayName() {
        return mDisplayName;
    }

    public String getIDealBankCode() {
        return isIdeal() ? iDealBank.getCode() : null;
    }

    /**
     * Brand prefixes are tested before cardType, e.g. brand "mastercard" matches "mas" and yields
     * the Mastercard asset. Unknown card brands return null.
     */
    public Integer getImageResource() {
        // Assumes mBrand is non-null, which parse and the local factories ensure.
        if (mBrand.startsWith("vis")) {
            return R.drawable.bwasset_ccvisa;
        } else if (mBrand.startsWith("mas")) {
            return R.drawable.bwasset_ccmc;
        } else if (mBrand.startsWith("dis")) {
            return R.drawable.bwasset_ccdisc;
        } else if (mBrand.startsWith("ame")) {
            return R.drawable.bwasset_ccae;
        } else if (isPaypal()) {
            return R.drawable.paypal;
        } else if (isBancontact()) {
            return R.drawable.bancontact;
        } else if (isIdeal()) {
            // Looks up a drawable whose resource name equals the bank code. Android's
            // getIdentifier returns 0 when no such drawable exists.
            return BWApp.getAppContext().getResources().getIdentifier(iDealBank.getCode(), "drawable", BWApp.getAppContext().getPackageName());
        } else if (isGooglePay()) {
            return R.drawable.google_pay;
        } else {
            return null;
        }
    }

    public Date getLastUpdated() {
        return mLastUpdated;
    }
    public String getToken() {
        return mToken;
    }
    public String getLast4() {
        return mLast4;
    }
    public boolean isPaypal() {
        return CardType.PAYPAL.equals(cardType);
    }
    public boolean isBancontact() {
        return CardType.BANCONTACT.equals(cardType);
    }
    public boolean isIdeal() {
        return CardType.IDEAL.equals(cardType);
    }
    public boolean isGooglePay() { return CardType.GOOGLE_PAY.equals(cardType); }
    public boolean isCard() {
        return CardType.CARD.equals(cardType);
    }
    public boolean isTemporary() {
        return mTemporary;
    }
    public String getmBrand() {
        return mBrand;
    }
    public IDealBank getiDealBank() {
        return iDealBank;
    }
    public CardType getCardType() {
        return cardType;
    }

}

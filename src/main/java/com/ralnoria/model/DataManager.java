/*
 * Keeps model objects in memory in two maps: one keyed by runtime class name and then by id,
 * holding one object per id where a later put replaces an earlier one, and one keyed by class name
 * holding lists that only grow. Typed getters cast lookups from the first map, and query methods
 * scan its values to filter and sort products, countries, delivery dates, cards, recipients and
 * occasions. Display-product queries first turn a country code into a shipping country, falling
 * back to GB. They then filter by dates, collection and tags, let the top-ranked segment from the
 * list map set the order, and pass the result through the price filter. Shipping options for a
 * delivery date come from DeliveryDateManager and are rebuilt from date options merged with any
 * stored option.
 */
package com.ralnoria.model;

import android.text.TextUtils;

import com.ralnoria.common.PriceFilterUtil;
import com.ralnoria.common.Utils;
import com.ralnoria.models.NoShippingCountriesException;
import com.bugsnag.android.Bugsnag;
import com.bugsnag.android.Severity;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import javax.annotation.Nullable;
import javax.inject.Singleton;

/**
 * <p>
 * Keeps data objects in memory, keyed by class name and id.
 */
@Singleton
public class DataManager {

    /**
     * Outer key is the name from getClass().getName(), so an instance of a subclass is filed under
     * its own name and is not found by getters that look up the parent class name. Inner key is
     * getId(); a second object with an equal id replaces the first.
     */
    protected HashMap<String, HashMap<Object, DataObject>> mClassObjects
            = new HashMap<String, HashMap<Object, DataObject>>();

    /**
     * Lists per class name that putGenericObject appends to with no duplicate check, so repeated
     * puts pile up until the list is removed; only the Segment list is read in this class.
     */
    private HashMap<String, ArrayList<Object>> mGenericObjects = new HashMap<String, ArrayList<Object>>();

    /**
     * Created on the first getInstance call and returned on every call after that.
     */
    private static DataManager mInstance;

    /**
     * Replaced as a whole by setSkuFilters; it starts empty, so getSkuFilters returns null for any
     * key until filters are set.
     */
    private Map<Integer, List<SkuFilter>> mSkuFilters = new HashMap<>();

    /**
     * Stays null until setMobileSettings is called, which is why the getter is marked nullable.
     */
    private MobileSettings mobileSettings;

    /**
     * Empty private constructor, this isn't meant to be instantiated directly.
     */
    private DataManager() {
    }

    /**
     * Returns null for a null id, for a class with no map yet, or for an unknown id. Lookup uses
     * equals on the key, so an id stored as Integer 5 is not found with Long 5.
     */
    private DataObject get(Object id, String className) {
        if (id == null)
            return null;
        HashMap<Object, DataObject> dataObjects = mClassObjects.get(className);
        if (dataObjects == null)
            return null;
        return dataObjects.get(id);
    }

    @kotlin.Deprecated(message = "Use Hilt to inject this dependency instead. See DeliveryCountryViewModel for an example")
    public static DataManager getInstance() {
        // Check-then-create: the first call builds the instance and later calls reuse it.
        if (mInstance == null) {
            mInstance = new DataManager();
        }
        return mInstance;
    }


    /**
     * Builds the per-class map on first use. A null id is accepted as a key, but get never finds
     * it because get returns null for a null id.
     */
    public <T extends DataObject> void put(T t) {
        String className = t.getClass().getName();
        HashMap<Object, DataObject> dataObjects = mClassObjects.get(className);
        if (dataObjects == null) {
            dataObjects = new HashMap<Object, DataObject>();
            mClassObjects.put(className, dataObjects);
        }
        dataObjects.put(t.getId(), t);
    }

    /**
     * Does nothing when the class has no map or the id is not stored.
     */
    public <T extends DataObject> void remove(T t) {
        String className = t.getClass().getName();
        HashMap<Object, DataObject> dataObjects = mClassObjects.get(className);

        if (dataObjects != null) {
            dataObjects.remove(t.getId());
        }
    }

    /**
     * Adds the object to the list kept for its class.
     *
     * @param t The Object to store
     * @param <T> Generic Type Object parameter
     */
    public <T> void putGenericObject(T t) {
        // Keyed by runtime class, like put, so subclasses get their own list.
        String className = t.getClass().getName();
        ArrayList<Object> dataObjects = mGenericObjects.get(className);
        if (dataObjects == null) {
            dataObjects = new ArrayList<Object>();
            mGenericObjects.put(className, dataObjects);
        }
        dataObjects.add(t);
    }

    public Product getProduct(Number entityId) {
        return (Product) get(entityId, Product.class.getName());
    }

    /**
     * An unknown or null code falls back to the GB shipping country, because the lookup returns
     * null for both. A known code is looked up twice, once to test it and once to use it.
     */
    public Product getDisplayProduct(String slug, String countryCode) {
        ShippingCountry shippingCountry;
        if (getShippingCountryForCountryCode(countryCode) == null) {
            shippingCountry = getShippingCountryForCountryCode("GB");
        } else {
            shippingCountry = getShippingCountryForCountryCode(countryCode);
        }

        // Also returns null when neither the given code nor GB resolves to a shipping country.
        if (TextUtils.isEmpty(slug) || shippingCountry == null)
            return null;

        HashMap<Object, DataObject> products = mClassObjects.get(Product.class
                .getName());
        if (products == null)
            return null;

        // Returns the first match in HashMap iteration order, so if several products share a slug
        // in one country, which one is returned is not fixed.
        for (DataObject dataObject : products.values()) {
            Product product = (Product) dataObject;

            boolean isSameCountry = shippingCountry.getId().equals(product.getShippingCountryId());

            // Addon and express products are never returned, even when their slug matches.
            if (isSameCountry && !product.isAddon() && !product.isExpress()) {
                if (slug.equalsIgnoreCase(product.getSlug())) {
                    return product;
                }
            }
        }
        return null;
    }

    public Collection<Product> getProducts() {
        HashMap<Object, DataObject> products = mClassObjects.get(Product.class
                .getName());
        if (products == null || products.size() == 0) {
            return new ArrayList<Product>();
        }
        // Returns the map's live values view rather than a copy, so later puts and removes show
        // through it.
        return (Collection<Product>) (Collection) products.values();
    }

    /**
     * Returns the displayable products for the given delivery date, collection, country and tags
     */
    public ArrayList<Product> getDisplayProducts(Date deliveryDate, Number collectionId,
            String countryCode, Collection<String> tags) {
        // Same query with segment ordering switched on.
        return getDisplayProducts(deliveryDate, collectionId, countryCode, tags, true);
    }

    public ArrayList<Product> getDisplayProducts(Date deliveryDate, Number collectionId,
            String countryCode, Collection<String> tags, boolean applySegment) {
        ArrayList<Product> results = new ArrayList<Product>();
        HashMap<Object, DataObject> products = mClassObjects.get(Product.class
                .getName());
        if (products == null) {
            return results;
        }

        ShippingCountry shippingCountry = null;
        // Same GB fallback as getDisplayProduct; if GB is missing too, shippingCountry stays null.
        if (getShippingCountryForCountryCode(countryCode) == null) {
            shippingCountry = getShippingCountryForCountryCode("GB");
        } else {
            shippingCountry = getShippingCountryForCountryCode(countryCode);
        }

        Date now = new Date();
        // Collects the ids of the matches so the segment step can test membership; a match uses
        // equals, so it works only when stored product ids are Integer.
        ArrayList<Object> resultIds = new ArrayList<Object>();
        for (DataObject dataObject : products.values()) {
            Product product = (Product) dataObject;

            // A null shipping country makes this false for every product, so the method returns an
            // empty list instead of throwing.
            boolean isSameCountry = shippingCountry != null
                    && shippingCountry.getId().equals(product.getShippingCountryId());

            // All bounds are inclusive: the product must be appearing now, and deliveryDate must
            // fall within start..end. For example, with start Monday and end Wednesday, a
            // Wednesday delivery passes because it is not after the end. A null collectionId or
            // deliveryDate skips that test.
            if (isSameCountry && !product.isAddon() && !product.isExpress() && !now.before(product
                    .getAppearingStartDate()) && !now.after(product.getAppearingEndDate())
                    && (collectionId == null || collectionId.equals(product.getCollectionId()))
                    && (deliveryDate == null
                            || (!deliveryDate.before(product.getStartDate()) && !deliveryDate.after(product
                                    .getEndDate())))) {

                boolean tagsOk = true;
                // Null or empty tags skip the tag test, so every product that passed the earlier
                // tests is kept.
                if (tags != null && tags.size() > 0) {
                    tagsOk = product.hasTags(tags);
                }

                if (tagsOk) {
                    results.add(product);
                    resultIds.add(product.getId());
                }
            }
        }

        // Override normal product ordering if a segment applies
        boolean usingSegments = false;
        if (applySegment) {
            Segment segment = getSegment();
            if (segment != null) {
                ArrayList<Product> segmentProducts = new ArrayList<Product>();
                HashSet<Integer> dupeCheckingSet = new HashSet<Integer>();
                // Walks the segment's ids in the segment's own order, keeping only ids that are
                // among the filtered matches and skipping repeats. The segment order then replaces
                // the weight sort.
                for (Integer productId : segment.getProductIds()) {
                    if (resultIds.contains(productId) && !dupeCheckingSet.contains(productId)) {
                        // Looks each product up again by id instead of reusing the matched object.
                        segmentProducts.add(getProduct(productId));
                        dupeCheckingSet.add(productId);
                    }
                }
                // If none of the segment's ids survived the filter, the normal sort is used
                // instead.
                if (segmentProducts.size() > 0) {
                    results = segmentProducts;
                    usingSegments = true;
                }
            }
        }
        if (!usingSegments) {
            // Orders by weight ascending, then by start price ascending, then by id. For example,
            // two products of weight 1 priced 30 and 25 come out as 25 first; if the prices are
            // equal too, the lower id comes first.
            Collections.sort(results, (p1, p2) -> {
                int returnValue = p1.getWeight().compareTo(p2.getWeight());

                if (returnValue != 0) {
                    return returnValue;
                } else {
                    returnValue = Double.compare(p1.getStartPrice(false).doubleValue(),
                            p2.getStartPrice(false).doubleValue());
                    if (returnValue != 0) {
                        return returnValue;
                    } else {
                        return Integer.compare(p1.getId().intValue(), p2.getId().intValue());
                    }
                }
            });
        }

        // The price filter is applied on both the segment path and the sorted path.
        return PriceFilterUtil.INSTANCE.filterOnPrice(results);

    }

    public Pricing getPricing(Number entityId) {
        return (Pricing) get(entityId, Pricing.class.getName());
    }

    public BLWGiftCardImage getGiftCardImage(String entityId) {
        return (BLWGiftCardImage) get(entityId, BLWGiftCardImage.class.getName());
    }

    public ShippingOption getShippingOption(Number entityId) {
        return (ShippingOption) get(entityId, ShippingOption.class.getName());
    }

    /**
     * When both the date and the country are given and the date has options, returns an option
     * rebuilt from the date option with this shipping option id. If the date has options but none
     * match, control falls to the last line and returns the stored option. entityId must be
     * non-null when the loop runs, since intValue is called on it.
     */
    public ShippingOption getShippingOption(Number entityId, Date d, Integer shippingCountryId) {
        // prefer the options attached to the delivery date
        if (d != null && shippingCountryId != null) {
            BLWDate date = DeliveryDateManager.getInstance().getBlwDate(d, shippingCountryId);
            if (date != null && date.getDate_options() != null) {
                for (BLWDateOption dateOption : date.getDate_options()) {
                    // Compares intValue, so Integer and Long ids match here, unlike plain map
                    // lookups.
                    if (entityId.intValue() == dateOption.getShippingOptionId().intValue()) {
                        return createShippingOptionWithDateOption(dateOption, shippingCountryId);
                    }
                }
            } else {
                return getShippingOption(entityId);
            }
        } else {
            return getShippingOption(entityId);
        }

        return getShippingOption(entityId);
    }

    /**
     * Returns a new list of newly built options, one per date option in the date's order. It is
     * empty when the date is null, when no date is known for the country, or when the date has no
     * options.
     */
    public List<ShippingOption> getShippingOptions(Date d, int shippingCountryId) {
        if (d == null) {
            return new ArrayList<>();
        }
        BLWDate date = DeliveryDateManager.getInstance().getBlwDate(d, shippingCountryId);
        if (date != null && date.getDate_options() != null) {
            ArrayList<ShippingOption> shippingOptions = new ArrayList<>();
            for (BLWDateOption dateOption : date.getDate_options()) {
                shippingOptions.add(createShippingOptionWithDateOption(dateOption, shippingCountryId));
            }
            return shippingOptions;
        }

        return new ArrayList<>();
    }

    /**
     * Combines a date option with the stored option of the same id. A new ShippingMethod reuses
     * the stored method's id (or null when there is none) and takes name, description, note length
     * and field flags from the date option.
     */
    ShippingOption createShippingOptionWithDateOption(BLWDateOption dateOption, int shippingCountryId) {
        ShippingOption shippingOption = getShippingOption(dateOption.getShippingOptionId());

        ShippingMethod shippingMethod = new ShippingMethod(shippingOption != null && shippingOption.getmShippingMethod() != null ? shippingOption.getmShippingMethod().getId() : null);
        shippingMethod.setmName(dateOption.getShippingOptionName());
        shippingMethod.setmDescription(dateOption.getShippingOptionMessage());
        shippingMethod.setmNoteLength(dateOption.getShippingOptionNoteLength());
        shippingMethod.setmShippingCountryId(shippingCountryId);
        shippingMethod.setmShowPhoneNumberField(dateOption.getShowPhoneNumberField());
        shippingMethod.setmPhoneNumberRequired(dateOption.getPhoneNumberRequired());
        shippingMethod.setmShowGiftCardFields(dateOption.getShowGiftCardFields());

        ShippingOption shippingOptionToReturn = new ShippingOption(dateOption.getShippingOptionId());
        shippingOptionToReturn.setmShippingMethod(shippingMethod);
        // A missing price on the date option becomes 0.0.
        shippingOptionToReturn.setmPrice(dateOption.getShippingOptionPrice() != null ? dateOption.getShippingOptionPrice().doubleValue() : 0.0);
        // Needs a ShippingCountry stored under shippingCountryId, because getCountryCode is called
        // on the lookup result.
        shippingOptionToReturn.setmCountryCode(getShippingCountry(shippingCountryId).getCountryCode());
        if (dateOption.getOriginalOption() != null) {
            shippingOptionToReturn.setmOriginalShippingOptionId(dateOption.getOriginalOption().getShippingOptionId());
        }

        // With no stored option, the rebuilt one is put into the store so that later
        // getShippingOption(id) calls find it. With a stored option, the stored one stays and only
        // its collection, method id and email flag are copied across.
        if (shippingOption == null) {
            put(shippingOptionToReturn);
        } else {
            shippingOptionToReturn.setmCollectionId(shippingOption.getCollectionId());
            shippingOptionToReturn.setmShippingMethodId(shippingOption.getShippingMethodId());
            shippingOptionToReturn.setmIsEmail(shippingOption.isEmail());
        }
        return shippingOptionToReturn;
    }

    /**
     * Compares only the main country code, not the special code that
     * getShippingCountryForCountryCode also accepts. Returns false when no shipping countries are
     * stored.
     */
    public boolean isValidCountryCode(String countryCode) {
        if (countryCode == null) {
            return false;
        }

        List<ShippingCountry> shippingCountries = getShippingCountries();
        if (shippingCountries != null) {
            for (int i = 0; i < shippingCountries.size(); i++) {
                ShippingCountry shippingCountry = shippingCountries.get(i);
                if (shippingCountry.getCountryCode() != null
                        && shippingCountry.getCountryCode().equalsIgnoreCase(countryCode)) {
                    return true;
                }
            }
        }

        return false;
    }

    public List<ShippingCountry> getShippingCountries() {
        HashMap<Object, DataObject> shippingCountries = mClassObjects
                .get(ShippingCountry.class.getName());
        // Returns null when shipping countries were never stored, but returns an empty list (after
        // a warning report) when the map exists and is empty.
        if (shippingCountries == null) {
            return null;
        }

        if (shippingCountries.isEmpty()) {
            Bugsnag.notify(
                    new NoShippingCountriesException(),
                    event -> {
                        event.setSeverity(Severity.WARNING);
                        return true;
                    });
        }

        List<ShippingCountry> countries = new ArrayList<ShippingCountry>();
        for (DataObject dataObject : shippingCountries.values()) {
            ShippingCountry shippingCountry = (ShippingCountry) dataObject;
            countries.add(shippingCountry);
        }

        Collections.sort(countries, new Comparator<ShippingCountry>() {
            @Override
            public int compare(ShippingCountry lhs, ShippingCountry rhs) {
                // Sorts ascending by weight; the +1 on both sides cancels out. For example,
                // weights 3 and 1 give 4 - 2 = 2, so weight 1 comes first.
                return (lhs.getWeight().intValue() + 1) - (rhs.getWeight().intValue() + 1);
            }
        });

        return countries;
    }

    public Country getCountryForCountryCode(String countryCode) {
        if (countryCode == null) {
            return null;
        }

        HashMap<Object, DataObject> countries = mClassObjects
                .get(Country.class.getName());
        if (countries == null) {
            return null;
        }

        for (DataObject dataObject : countries.values()) {
            Country country = (Country) dataObject;
            // Case-insensitive match; the first match in hash order wins.
            if (countryCode.equalsIgnoreCase(country.getCountryCode())) {
                return country;
            }
        }

        return null;
    }

    public Country getCountryForShippingCountryId(Integer shippingCountryId) {
        if (shippingCountryId == null) {
            return null;
        }

        HashMap<Object, DataObject> countries = mClassObjects
                .get(Country.class.getName());
        if (countries == null) {
            return null;
        }

        for (DataObject dataObject : countries.values()) {
            Country country = (Country) dataObject;
            UserCountry userCountry = country.getUserCountry();
            // Countries without a user country are skipped; the match is on the user country's
            // country id.
            if (userCountry != null && shippingCountryId.equals(userCountry.getCountryId())) {
                return country;
            }
        }

        return null;
    }

    public String getGiftCardImageUrl(BasketOrder basketOrder) {
        if (basketOrder == null || basketOrder.getProduct() == null) {
            return null;
        }

        Product product = basketOrder.getProduct();

        // Looks for the basket's selected gift-card addon among the product's standard gift-card
        // addons and returns that addon's main image URL. Ids are compared by intValue. Returns
        // null when no addon is selected or the selected one is not among them.
        List<Product> giftCardAddons = product.getAddons(EAddonKind.STANDARD_GIFT_CARD);
        if (giftCardAddons != null) {
            for (Product addon : giftCardAddons) {
                Product selectedAddon = basketOrder.getAddon(EAddonKind.STANDARD_GIFT_CARD);
                if (selectedAddon != null && addon.getId().intValue() == selectedAddon.getId().intValue()) {
                    return addon.getMainImageUrl();
                }
            }
        }

        return null;
    }

    /**
     * Returns null when no dates were ever stored, and an empty list when none belong to this
     * country. Without orderAscending the order is HashMap iteration order.
     */
    List<BLWDate> getBlwDates(int shippingCountryId, boolean orderAscending) {
        HashMap<Object, DataObject> blwDates = mClassObjects.get(BLWDate.class.getName());
        if (blwDates == null) {
            return null;
        }

        List<BLWDate> dates = new ArrayList<BLWDate>();
        for (DataObject dataObject : blwDates.values()) {
            BLWDate blwDate = (BLWDate) dataObject;
            // Uses == on the result of getShippingCountryId against an int.
            if (blwDate != null && blwDate.getShippingCountryId() == shippingCountryId) {
                dates.add(blwDate);
            }
        }

        if (orderAscending) {
            Collections.sort(dates, new Comparator<BLWDate>() {
                @Override
                public int compare(BLWDate lhs, BLWDate rhs) {
                    Date lhsDate = lhs.getDate();
                    Date rhsDate = rhs.getDate();

                    // When either date is missing, the comparator returns -1 instead of comparing.
                    if (lhsDate != null && rhsDate != null) {
                        return lhsDate.compareTo(rhsDate);
                    } else {
                        return -1;
                    }
                }
            });
        }

        return dates;
    }

    public ShippingCountry getShippingCountryForCountryCode(String countryCode) {
        // A null code returns null without reporting anything.
        if (countryCode == null) {
            return null;
        }

        HashMap<Object, DataObject> shippingCountries = mClassObjects
                .get(ShippingCountry.class.getName());
        // A missing or empty store is reported as a warning to Bugsnag and also recorded in
        // Crashlytics before returning null.
        if (shippingCountries == null || shippingCountries.isEmpty()) {
            Bugsnag.notify(
                    new NoShippingCountriesException(),
                    event -> {
                        event.setSeverity(Severity.WARNING);
                        return true;
                    });
            FirebaseCrashlytics.getInstance().recordException(new NoShippingCountriesException());
            return null;
        }

        for (DataObject dataObject : shippingCountries.values()) {
            ShippingCountry shippingCountry = (ShippingCountry) dataObject;
            // Matches either the main or the special code, ignoring case; the first match in hash
            // order wins.
            if (countryCode.equalsIgnoreCase(shippingCountry.getCountryCode())
                    || countryCode.equalsIgnoreCase(shippingCountry.getCountryCodeSpecial())) {
                return shippingCountry;
            }
        }

        return null;

    }

    public ShippingCountry getShippingCountryForId(Number entityId) {
        return getShippingCountry(entityId);
    }

    public ShippingMethod getShippingMethod(Number entityId) {
        return (ShippingMethod) get(entityId, ShippingMethod.class.getName());
    }

    public ShippingCountry getShippingCountry(Number entityId) {
        return (ShippingCountry) get(entityId, ShippingCountry.class.getName());
    }

    public Country getCountry(Number entityId) {
        return (Country) get(entityId, Country.class.getName());
    }

    public Carrier getCarrier(Number entityId) {
        return (Carrier) get(entityId, Carrier.class.getName());
    }

    public DeliveryDateShipping getDeliveryDateShipping(String entityId) {
        return (DeliveryDateShipping) get(entityId, DeliveryDateShipping.class.getName());
    }

    public BLWDate getBlwDate(String entityId) {
        return (BLWDate) get(entityId, BLWDate.class.getName());
    }

    /**
     * Takes the fully qualified name as returned by getClass().getName(), for example
     * "com.ralnoria.model.Product".
     */
    public int getCount(String className) {
        HashMap<Object, DataObject> objects = mClassObjects.get(className);
        return objects == null ? 0 : objects.size();
    }

    @SuppressWarnings("unchecked")
    public ArrayList<Card> getCards() {
        HashMap<Object, DataObject> cards = mClassObjects.get(Card.class
                .getName());
        if (cards == null || cards.size() == 0) {
            return new ArrayList<Card>();
        }

        // Sorts a copy by lastUpdated descending, so the most recently updated card comes first.
        ArrayList<Card> sortedCards = new ArrayList<Card>((Collection<? extends Card>) (Collection) cards.values());
        Collections.sort(sortedCards, new Comparator<Card>() {
            @Override
            public int compare(Card lhs, Card rhs) {
                return (rhs.getLastUpdated().compareTo(lhs.getLastUpdated()));
            }
        });

        return sortedCards;
    }

    public Card getCard(Number entityId) {
        return (Card) get(entityId, Card.class.getName());
    }

    public void removeCard(Number entityId) {
        // A null id is ignored.
        if (entityId == null)
            return;
        HashMap<Object, DataObject> cards = mClassObjects.get(Card.class
                .getName());
        if (cards != null) {
            cards.remove(entityId);
        }
    }

    public Recipient getRecipient(Number entityId) {
        return (Recipient) get(entityId, Recipient.class.getName());
    }

    public void removeRecipient(Number entityId) {
        if (entityId == null)
            return;
        HashMap<Object, DataObject> rxns = mClassObjects.get(Recipient.class
                .getName());
        if (rxns != null) {
            rxns.remove(entityId);
        }
    }

    public Collection<Recipient> getRecipients() {
        HashMap<Object, DataObject> rxns = mClassObjects.get(Recipient.class
                .getName());
        if (rxns == null || rxns.size() == 0) {
            return new ArrayList<Recipient>();
        }
        // Like getProducts, returns the live values view.
        return (Collection<Recipient>) (Collection) rxns.values();
    }

    public void removeRecipients() {
        // Drops the whole Recipient map; the next put creates a new one.
        mClassObjects.remove(Recipient.class.getName());
    }

    public void removeDates() {
        mClassObjects.remove(BLWDate.class.getName());
    }

    public void removeProducts() {
        mClassObjects.remove(Product.class.getName());
    }

    public void clear(Class objClass) {
        // Uses objClass.getName(), so the caller must pass the exact runtime class the objects
        // were stored under.
        mClassObjects.remove(objClass.getName());
    }

    public List<BLWOccasionType> getOccasionTypes() {
        HashMap<Object, DataObject> blws = mClassObjects.get(BLWOccasionType.class
                .getName());
        if (blws == null || blws.size() == 0) {
            return new ArrayList<>();
        }

        List<BLWOccasionType> sortedBLWs = new ArrayList<>((Collection<? extends BLWOccasionType>) (Collection) blws.values());
        // Sorts a copy by weight ascending, compared as doubles.
        Collections.sort(sortedBLWs, (blw1, blw2) ->
                Double.compare(blw1.getWeight(), blw2.getWeight()));
        return sortedBLWs;
    }

    public Occasion getOccasion(Number entityId) {
        return (Occasion) get(entityId, Occasion.class.getName());
    }

    public List<Occasion> getOccasions() {
        HashMap<Object, DataObject> occasions = mClassObjects.get(Occasion.class
                .getName());
        if (occasions == null || occasions.size() == 0) {
            return new ArrayList<Occasion>();
        }

        // Determine which year to show for each occasion
        Date today = Utils.getDateOnly(new Date(), false);
        // Takes the year of today's date; each occasion is then given today and the following
        // year, so in year Y it receives Y+1.
        Calendar todayCal = Calendar.getInstance();
        todayCal.setTime(today);
        int nextYear = todayCal.get(Calendar.YEAR) + 1;

        ArrayList<Occasion> sortedOccasions = new ArrayList<Occasion>((Collection<? extends Occasion>) (Collection) occasions.values());
        for (Occasion occasion : sortedOccasions) {
            // Updates the stored occasions in place, not copies, and must run before the sort
            // because the sort reads getDate.
            occasion.updateDate(today, nextYear);
        }

        Collections.sort(sortedOccasions, new Comparator<Occasion>() {
            @Override
            public int compare(Occasion lhs, Occasion rhs) {
                return lhs.getDate()
                        .compareTo(rhs.getDate());
            }
        });

        return sortedOccasions;
    }

    public void removeOccasion(Number entityId) {
        HashMap<Object, DataObject> occasions = mClassObjects.get(Occasion.class
                .getName());
        if (occasions != null) {
            occasions.remove(entityId);
        }
    }

    /**
     * Picks the segment with the lowest weight, with ties going to the one with fewer product ids.
     * It sorts a copy, so the stored list keeps its order. Returns null when no segments are
     * stored.
     */
    private Segment getSegment() {
        @SuppressWarnings("unchecked")
        List<Segment> segments = (List<Segment>) (List) mGenericObjects.get(Segment.class
                .getName());
        if (segments == null || segments.size() == 0) {
            return null;
        }

        List<Segment> sortedSegments = new ArrayList<Segment>((Collection<? extends Segment>) segments);
        Collections.sort(sortedSegments, new Comparator<Segment>() {
            public int compare(Segment lhs, Segment rhs) {
                int val = lhs.getWeight().compareTo(rhs.getWeight());
                if (val == 0) {
                    return (lhs.getProductIds().size() - rhs.getProductIds().size());
                } else {
                    return val;
                }
            }
        });

        return sortedSegments.get(0);
    }

    public void removeSegments() {
        mGenericObjects.remove(Segment.class.getName());
    }

    public Delivery getDelivery(Number entityId) {
        return (Delivery) get(entityId, Delivery.class.getName());
    }

    public void setSkuFilters(Map<Integer, List<SkuFilter>> entityId) {
        // Stores the map that was passed in as it is, replacing all earlier filters.
        mSkuFilters = entityId;
    }

    public List<SkuFilter> getSkuFilters(Integer entityId) {
        return mSkuFilters.get(entityId);
    }

    /**
     * If true, a product has been found and swapped
     */
    public boolean couldFindSameBouquetAndSwap(ShippingCountry to, BasketOrder basketOrder) {
        // The basket's product and the target country must be non-null past this check.
        if (basketOrder == null) {
            return false;
        }

        final Product initialProduct = basketOrder.getProduct();
        // Drops a leading "the " (tested ignoring case) when the name is longer than four
        // characters, so "The Rose" becomes "Rose" while "the " alone is left as it is. The
        // original casing is kept for the case-insensitive compare.
        String prodName = initialProduct.getName().toLowerCase();
        if (prodName.startsWith("the ") && prodName.length() > 4) {
            prodName = initialProduct.getName().substring(4);
        } else {
            prodName = initialProduct.getName();
        }

        // Searches display products for the target country with no date, collection, tag or
        // segment limits.
        Collection<Product> products = getDisplayProducts(null, null, to.getCountryCode(), null, false);
        for (Product product : products) {
            String newName = product.getName().toLowerCase();
            if (newName.startsWith("the ") && newName.length() > 4) {
                newName = product.getName().substring(4);
            } else {
                newName = product.getName();
            }

            if (prodName.equalsIgnoreCase(newName)) {
                // Found the same product
                Date sourceDate = basketOrder.getDeliveryDate();
                basketOrder.setProduct(product);
                // setProduct can change the basket's delivery date; comparing it with the earlier
                // date shows whether the new product moved it.
                Date targetDate = basketOrder.getDeliveryDate();
                if (!Utils.isSameDate(sourceDate, targetDate)) {
                    // Product has a different delivery date in the target country
                    // Check if we have a ShippingOption for the selected date
                    final boolean allowFullyVerified = false;
                    // Looks for a default shipping option on the original date in the target
                    // country, with fully verified options not allowed. If one is found, the
                    // original date is restored together with that option.
                    final ShippingOption option = product
                            .getDefaultShippingOptionWithDate(to.getCountryCode(), sourceDate,
                                    null, allowFullyVerified);
                    if (option != null) {
                        // Found the same ShippingOption, update basketOrder with
                        // the product and shipping option
                        basketOrder.setDeliveryDate(sourceDate);
                        basketOrder.setShippingOption(option);
                    }
                }

                // Returns true on any name match, even when the original date could not be kept.
                return true;
            }
        }

        return false;
    }

    @Nullable
    public MobileSettings getMobileSettings() {
        return mobileSettings;
    }

    public void setMobileSettings(MobileSettings mobileSettings) {
        this.mobileSettings = mobileSettings;
    }

}

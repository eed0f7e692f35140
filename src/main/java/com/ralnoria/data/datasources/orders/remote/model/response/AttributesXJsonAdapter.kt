/*
 * Converts between JSON objects with snake_case keys and AttributesX instances using Moshi.
 * fromJson reads the object once and matches each key to its position in the options table. It
 * decodes the value with the delegate adapter for that property's type and records that the key
 * was present by clearing one bit in one of four int masks. If all 101 keys were seen, it calls
 * the constructor directly; otherwise it reflectively calls Kotlin's default-argument constructor,
 * cached in constructorRef, and passes the masks so absent properties take their declared
 * defaults. toJson writes the same keys in the same order. The key list, the when indices, the bit
 * positions, the fast-path check and both constructor argument lists all share one ordering.
 */
package com.ralnoria.data.datasources.orders.remote.model.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * The Moshi argument is not stored; it is used only by the property initialisers to fetch the
 * delegate adapters. Apart from constructorRef the adapter keeps no state between calls, so one
 * instance can serve any number of fromJson and toJson calls.
 */
class AttributesXJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<AttributesX>() {
    @Volatile
    private var constructorRef: Constructor<AttributesX>? = null

    /**
     * The 101 JSON keys that fromJson recognises. selectName returns a key's position in this
     * list, and that position picks both the when branch and the presence bit. An entry moved,
     * inserted or removed without renumbering every branch, bit and constructor argument would
     * route values into the wrong properties. Matching is exact, so the question mark in
     * "in_stock?" is part of the key. toJson repeats these strings as separate literals, so a
     * renamed key has to change in both places.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "addon_spaces",
        "addons",
        "alias",
        "android_enabled",
        "apartment_number",
        "appearing_from",
        "appearing_to",
        "arrangement_video_id",
        "banner_message",
        "banner_type",
        "building_number",
        "bundle_description",
        "bundle_only",
        "cancelled_at",
        "charge_id",
        "city",
        "city_required",
        "code",
        "collection_id",
        "company",
        "country",
        "currency_code",
        "default_order_type",
        "deliverable_from",
        "deliverable_to",
        "deliveries_count",
        "delivery_area",
        "delivery_message",
        "delivery_on",
        "description",
        "discountable",
        "display_name",
        "door_code",
        "duration",
        "eighteen_plus",
        "email",
        "emoji",
        "express_sku_id",
        "finlays_display_name",
        "floor",
        "frequency",
        "gift_card_editable",
        "gift_card_image_id",
        "gift_card_image_url",
        "gift_card_user_image_id",
        "in_stock?",
        "in_stock_on_dates",
        "is_addon",
        "is_editable",
        "is_express",
        "kind",
        "lily_free",
        "line1",
        "line1_required",
        "line2",
        "line2_required",
        "long_description",
        "mobile_enabled",
        "name",
        "next_available",
        "next_delivery",
        "note_length",
        "paused_at",
        "paused_from",
        "paused_until",
        "phone_number",
        "phone_number_required",
        "postcode",
        "postcode_anywhere_uid",
        "postcode_regex",
        "postcode_required",
        "premium_weight",
        "price",
        "price_currency",
        "price_pennies",
        "product_kind",
        "quantity",
        "rating_average",
        "rating_count",
        "shipping_address_id",
        "shipping_country_id",
        "shipping_note",
        "shipping_on",
        "shipping_option_id",
        "show_gift_card_fields",
        "show_phone_number_field",
        "single_only",
        "sku_attributes",
        "slug",
        "state",
        "subscription_only",
        "subtitle",
        "supports_emojis",
        "tags",
        "tile_type",
        "tracked_number",
        "tracking_url",
        "unboxing_video_id",
        "urls",
        "web_enabled",
        "weight"
    )

    /**
     * Shared by every Int? property, including chargeId, quantity and pricePennies. javaObjectType
     * requests the boxed Integer type, which matches the nullable parameters. The trailing name is
     * only the first property that uses this adapter and does not tie the adapter to addonSpaces.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
        emptySet(), "addonSpaces")

    /**
     * One Boolean adapter serves every flag property, from addons through webEnabled; "addons" is
     * just the first of them.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "addons")

    /**
     * Shared by all String? properties, which are the most numerous type in AttributesX.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "alias")

    /**
     * Any? values go through Moshi's Object adapter, which returns whatever shape the JSON holds:
     * maps, lists, strings, booleans, null, and numbers as Double. For example, a floor of 3 in
     * JSON comes back as the Double 3.0, not an Int.
     */
    private val nullableAnyAdapter: JsonAdapter<Any?> = moshi.adapter(Any::class.java,
        emptySet(), "apartmentNumber")

    /**
     * Types.newParameterizedType builds the List<Any> type so Moshi resolves a collection adapter
     * whose elements also use the Object adapter. inStockOnDates is the only property that uses
     * it.
     */
    private val nullableListOfAnyAdapter: JsonAdapter<List<Any>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Any::class.java), emptySet(),
            "inStockOnDates")

    /**
     * Used by the three Double? properties: premiumWeight, ratingAverage and weight.
     */
    private val nullableDoubleAdapter: JsonAdapter<Double?> =
        moshi.adapter(Double::class.javaObjectType, emptySet(), "premiumWeight")

    /**
     * Decoding of the nested sku_attributes object is delegated to whatever adapter Moshi supplies
     * for SkuAttributesX; skuAttributes is its only user.
     */
    private val nullableSkuAttributesXAdapter: JsonAdapter<SkuAttributesX?> =
        moshi.adapter(SkuAttributesX::class.java, emptySet(), "skuAttributes")

    /**
     * String-element list adapter used only for tags. Its element type differs from
     * inStockOnDates, which is why it is a separate adapter.
     */
    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(), "tags")

    /**
     * Delegate for the nested urls object; any failure inside it fails the whole AttributesX
     * parse.
     */
    private val nullableUrlsAdapter: JsonAdapter<Urls?> =
        moshi.adapter(Urls::class.java, emptySet(), "urls")

    /**
     * A capacity of 33 is the exact length of the result: 21 characters for
     * "GeneratedJsonAdapter(", 11 for "AttributesX" and 1 for the closing parenthesis, so the
     * builder never has to grow.
     */
    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("AttributesX").append(')') }

    /**
     * Expects the reader to be positioned at a JSON object and consumes all of it, including the
     * closing brace. Each property starts as null and is overwritten only when its key appears; a
     * key that appears twice keeps its last value. Errors from delegate adapters, such as a
     * boolean where an Int is expected, are not caught and leave the method with no AttributesX
     * built.
     */
    override fun fromJson(reader: JsonReader): AttributesX {
        // These locals mirror the constructor parameters one to one. An absent key leaves null in
        // its slot. On the default-argument path that null is ignored, because the set mask bit
        // makes the constructor compute the declared default instead.
        var addonSpaces: Int? = null
        var addons: Boolean? = null
        var alias: String? = null
        var androidEnabled: Boolean? = null
        var apartmentNumber: Any? = null
        var appearingFrom: String? = null
        var appearingTo: String? = null
        var arrangementVideoId: String? = null
        var bannerMessage: Any? = null
        var bannerType: Any? = null
        var buildingNumber: Any? = null
        var bundleDescription: String? = null
        var bundleOnly: Boolean? = null
        var cancelledAt: Any? = null
        var chargeId: Int? = null
        var city: String? = null
        var cityRequired: Boolean? = null
        var code: String? = null
        var collectionId: Int? = null
        var company: String? = null
        var country: String? = null
        var currencyCode: String? = null
        var defaultOrderType: String? = null
        var deliverableFrom: String? = null
        var deliverableTo: String? = null
        var deliveriesCount: Int? = null
        var deliveryArea: String? = null
        var deliveryMessage: String? = null
        var deliveryOn: String? = null
        var description: String? = null
        var discountable: Boolean? = null
        var displayName: String? = null
        var doorCode: Any? = null
        var duration: Int? = null
        var eighteenPlus: Boolean? = null
        var email: Any? = null
        var emoji: String? = null
        var expressSkuId: Any? = null
        var finlaysDisplayName: Any? = null
        var floor: Any? = null
        var frequency: Int? = null
        var giftCardEditable: Boolean? = null
        var giftCardImageId: Int? = null
        var giftCardImageUrl: String? = null
        var giftCardUserImageId: Any? = null
        var inStock: Boolean? = null
        var inStockOnDates: List<Any>? = null
        var isAddon: Boolean? = null
        var isEditable: Boolean? = null
        var isExpress: Boolean? = null
        var kind: String? = null
        var lilyFree: Boolean? = null
        var line1: String? = null
        var line1Required: Boolean? = null
        var line2: String? = null
        var line2Required: Boolean? = null
        var longDescription: String? = null
        var mobileEnabled: Boolean? = null
        var name: String? = null
        var nextAvailable: String? = null
        var nextDelivery: String? = null
        var noteLength: Int? = null
        var pausedAt: Any? = null
        var pausedFrom: Any? = null
        var pausedUntil: Any? = null
        var phoneNumber: String? = null
        var phoneNumberRequired: Boolean? = null
        var postcode: String? = null
        var postcodeAnywhereUid: String? = null
        var postcodeRegex: String? = null
        var postcodeRequired: Boolean? = null
        var premiumWeight: Double? = null
        var price: String? = null
        var priceCurrency: String? = null
        var pricePennies: Int? = null
        var productKind: String? = null
        var quantity: Int? = null
        var ratingAverage: Double? = null
        var ratingCount: Int? = null
        var shippingAddressId: Int? = null
        var shippingCountryId: Int? = null
        var shippingNote: Any? = null
        var shippingOn: String? = null
        var shippingOptionId: Int? = null
        var showGiftCardFields: Boolean? = null
        var showPhoneNumberField: Boolean? = null
        var singleOnly: Boolean? = null
        var skuAttributes: SkuAttributesX? = null
        var slug: String? = null
        var state: String? = null
        var subscriptionOnly: Boolean? = null
        var subtitle: Any? = null
        var supportsEmojis: Boolean? = null
        var tags: List<String>? = null
        var tileType: String? = null
        var trackedNumber: String? = null
        var trackingUrl: Any? = null
        var unboxingVideoId: String? = null
        var urls: Urls? = null
        var webEnabled: Boolean? = null
        var weight: Double? = null
        // Presence bitsets with one bit per key in options. Key index i lives in mask number i /
        // 32 at bit i % 32. A bit still equal to 1 after the loop means the key never appeared,
        // and starting at -1 (all ones) marks every key absent. Four ints are needed because 101
        // keys do not fit in three 32-bit words; in mask3 only bits 0 to 4 are ever cleared.
        var mask0 = -1
        var mask1 = -1
        var mask2 = -1
        var mask3 = -1
        // Must run before the loop so that hasNext and selectName step through this object's
        // members.
        reader.beginObject()
        // hasNext turns false at the closing brace. An empty object {} runs the loop zero times,
        // leaving all masks at -1 and sending every property to its declared default through the
        // reflective path.
        while (reader.hasNext()) {
            // On a match, selectName consumes the name and returns its index in options. For an
            // unknown key it returns -1 and leaves the name unread.
            when (reader.selectName(options)) {
                // Every branch decodes with the adapter for its property's type and then clears
                // that key's bit. An explicit JSON null also clears the bit, so the property
                // receives null rather than its declared default.
                0 -> {
                    addonSpaces = nullableIntAdapter.fromJson(reader)
                    // 1.inv() is all ones except bit 0, so the and clears only the addon_spaces
                    // bit and leaves the others unchanged. The following branches use 2, 4, 8 and
                    // so on, doubling with each index.
                    mask0 = mask0 and 1.inv()
                }

                1 -> {
                    addons = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }

                2 -> {
                    alias = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 4.inv()
                }

                3 -> {
                    androidEnabled = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 8.inv()
                }

                4 -> {
                    apartmentNumber = nullableAnyAdapter.fromJson(reader)
                    mask0 = mask0 and 16.inv()
                }

                5 -> {
                    appearingFrom = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 32.inv()
                }

                6 -> {
                    appearingTo = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 64.inv()
                }

                7 -> {
                    arrangementVideoId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 128.inv()
                }

                8 -> {
                    bannerMessage = nullableAnyAdapter.fromJson(reader)
                    mask0 = mask0 and 256.inv()
                }

                9 -> {
                    bannerType = nullableAnyAdapter.fromJson(reader)
                    mask0 = mask0 and 512.inv()
                }

                10 -> {
                    buildingNumber = nullableAnyAdapter.fromJson(reader)
                    mask0 = mask0 and 1024.inv()
                }

                11 -> {
                    bundleDescription = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 2048.inv()
                }

                12 -> {
                    bundleOnly = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 4096.inv()
                }

                13 -> {
                    cancelledAt = nullableAnyAdapter.fromJson(reader)
                    mask0 = mask0 and 8192.inv()
                }

                14 -> {
                    chargeId = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 16384.inv()
                }

                15 -> {
                    city = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 32768.inv()
                }

                16 -> {
                    cityRequired = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 65536.inv()
                }

                17 -> {
                    code = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 131072.inv()
                }

                18 -> {
                    collectionId = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 262144.inv()
                }

                19 -> {
                    company = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 524288.inv()
                }

                20 -> {
                    country = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 1048576.inv()
                }

                21 -> {
                    currencyCode = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 2097152.inv()
                }

                22 -> {
                    defaultOrderType = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 4194304.inv()
                }

                23 -> {
                    deliverableFrom = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 8388608.inv()
                }

                24 -> {
                    deliverableTo = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 16777216.inv()
                }

                25 -> {
                    deliveriesCount = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 33554432.inv()
                }

                26 -> {
                    deliveryArea = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 67108864.inv()
                }

                27 -> {
                    deliveryMessage = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 134217728.inv()
                }

                28 -> {
                    deliveryOn = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 268435456.inv()
                }

                29 -> {
                    description = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 536870912.inv()
                }

                30 -> {
                    discountable = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 1073741824.inv()
                }

                31 -> {
                    displayName = nullableStringAdapter.fromJson(reader)
                    // Index 31 maps to the sign bit, written as Int.MIN_VALUE because 2^31 does
                    // not fit in a positive Int. When display_name and the other 31 keys of this
                    // word are all present, mask0 ends at exactly 0.
                    mask0 = mask0 and Int.MIN_VALUE.inv()
                }

                32 -> {
                    doorCode = nullableAnyAdapter.fromJson(reader)
                    // Index 32 starts mask1 back at bit 0, since 32 % 32 = 0.
                    mask1 = mask1 and 1.inv()
                }

                33 -> {
                    duration = nullableIntAdapter.fromJson(reader)
                    mask1 = mask1 and 2.inv()
                }

                34 -> {
                    eighteenPlus = nullableBooleanAdapter.fromJson(reader)
                    mask1 = mask1 and 4.inv()
                }

                35 -> {
                    email = nullableAnyAdapter.fromJson(reader)
                    mask1 = mask1 and 8.inv()
                }

                36 -> {
                    emoji = nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and 16.inv()
                }

                37 -> {
                    expressSkuId = nullableAnyAdapter.fromJson(reader)
                    mask1 = mask1 and 32.inv()
                }

                38 -> {
                    finlaysDisplayName = nullableAnyAdapter.fromJson(reader)
                    mask1 = mask1 and 64.inv()
                }

                39 -> {
                    floor = nullableAnyAdapter.fromJson(reader)
                    mask1 = mask1 and 128.inv()
                }

                40 -> {
                    frequency = nullableIntAdapter.fromJson(reader)
                    mask1 = mask1 and 256.inv()
                }

                41 -> {
                    giftCardEditable = nullableBooleanAdapter.fromJson(reader)
                    mask1 = mask1 and 512.inv()
                }

                42 -> {
                    giftCardImageId = nullableIntAdapter.fromJson(reader)
                    mask1 = mask1 and 1024.inv()
                }

                43 -> {
                    giftCardImageUrl = nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and 2048.inv()
                }

                44 -> {
                    giftCardUserImageId = nullableAnyAdapter.fromJson(reader)
                    mask1 = mask1 and 4096.inv()
                }

                45 -> {
                    inStock = nullableBooleanAdapter.fromJson(reader)
                    // "in_stock?" is index 45, so its bit is bit 45 - 32 = 13 of mask1, whose
                    // value is 8192.
                    mask1 = mask1 and 8192.inv()
                }

                46 -> {
                    inStockOnDates = nullableListOfAnyAdapter.fromJson(reader)
                    mask1 = mask1 and 16384.inv()
                }

                47 -> {
                    isAddon = nullableBooleanAdapter.fromJson(reader)
                    mask1 = mask1 and 32768.inv()
                }

                48 -> {
                    isEditable = nullableBooleanAdapter.fromJson(reader)
                    mask1 = mask1 and 65536.inv()
                }

                49 -> {
                    isExpress = nullableBooleanAdapter.fromJson(reader)
                    mask1 = mask1 and 131072.inv()
                }

                50 -> {
                    kind = nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and 262144.inv()
                }

                51 -> {
                    lilyFree = nullableBooleanAdapter.fromJson(reader)
                    mask1 = mask1 and 524288.inv()
                }

                52 -> {
                    line1 = nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and 1048576.inv()
                }

                53 -> {
                    line1Required = nullableBooleanAdapter.fromJson(reader)
                    mask1 = mask1 and 2097152.inv()
                }

                54 -> {
                    line2 = nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and 4194304.inv()
                }

                55 -> {
                    line2Required = nullableBooleanAdapter.fromJson(reader)
                    mask1 = mask1 and 8388608.inv()
                }

                56 -> {
                    longDescription = nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and 16777216.inv()
                }

                57 -> {
                    mobileEnabled = nullableBooleanAdapter.fromJson(reader)
                    mask1 = mask1 and 33554432.inv()
                }

                58 -> {
                    name = nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and 67108864.inv()
                }

                59 -> {
                    nextAvailable = nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and 134217728.inv()
                }

                60 -> {
                    nextDelivery = nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and 268435456.inv()
                }

                61 -> {
                    noteLength = nullableIntAdapter.fromJson(reader)
                    mask1 = mask1 and 536870912.inv()
                }

                62 -> {
                    pausedAt = nullableAnyAdapter.fromJson(reader)
                    mask1 = mask1 and 1073741824.inv()
                }

                63 -> {
                    pausedFrom = nullableAnyAdapter.fromJson(reader)
                    // Index 63 takes the sign bit of mask1, closing the second word just as index
                    // 31 closed mask0.
                    mask1 = mask1 and Int.MIN_VALUE.inv()
                }

                64 -> {
                    pausedUntil = nullableAnyAdapter.fromJson(reader)
                    // Index 64 opens mask2 at bit 0; indices 64 to 95 fill it, ending with
                    // tracked_number on the sign bit.
                    mask2 = mask2 and 1.inv()
                }

                65 -> {
                    phoneNumber = nullableStringAdapter.fromJson(reader)
                    mask2 = mask2 and 2.inv()
                }

                66 -> {
                    phoneNumberRequired = nullableBooleanAdapter.fromJson(reader)
                    mask2 = mask2 and 4.inv()
                }

                67 -> {
                    postcode = nullableStringAdapter.fromJson(reader)
                    mask2 = mask2 and 8.inv()
                }

                68 -> {
                    postcodeAnywhereUid = nullableStringAdapter.fromJson(reader)
                    mask2 = mask2 and 16.inv()
                }

                69 -> {
                    postcodeRegex = nullableStringAdapter.fromJson(reader)
                    mask2 = mask2 and 32.inv()
                }

                70 -> {
                    postcodeRequired = nullableBooleanAdapter.fromJson(reader)
                    mask2 = mask2 and 64.inv()
                }

                71 -> {
                    premiumWeight = nullableDoubleAdapter.fromJson(reader)
                    mask2 = mask2 and 128.inv()
                }

                72 -> {
                    price = nullableStringAdapter.fromJson(reader)
                    mask2 = mask2 and 256.inv()
                }

                73 -> {
                    priceCurrency = nullableStringAdapter.fromJson(reader)
                    mask2 = mask2 and 512.inv()
                }

                74 -> {
                    pricePennies = nullableIntAdapter.fromJson(reader)
                    mask2 = mask2 and 1024.inv()
                }

                75 -> {
                    productKind = nullableStringAdapter.fromJson(reader)
                    mask2 = mask2 and 2048.inv()
                }

                76 -> {
                    quantity = nullableIntAdapter.fromJson(reader)
                    mask2 = mask2 and 4096.inv()
                }

                77 -> {
                    ratingAverage = nullableDoubleAdapter.fromJson(reader)
                    mask2 = mask2 and 8192.inv()
                }

                78 -> {
                    ratingCount = nullableIntAdapter.fromJson(reader)
                    mask2 = mask2 and 16384.inv()
                }

                79 -> {
                    shippingAddressId = nullableIntAdapter.fromJson(reader)
                    mask2 = mask2 and 32768.inv()
                }

                80 -> {
                    shippingCountryId = nullableIntAdapter.fromJson(reader)
                    mask2 = mask2 and 65536.inv()
                }

                81 -> {
                    shippingNote = nullableAnyAdapter.fromJson(reader)
                    mask2 = mask2 and 131072.inv()
                }

                82 -> {
                    shippingOn = nullableStringAdapter.fromJson(reader)
                    mask2 = mask2 and 262144.inv()
                }

                83 -> {
                    shippingOptionId = nullableIntAdapter.fromJson(reader)
                    mask2 = mask2 and 524288.inv()
                }

                84 -> {
                    showGiftCardFields = nullableBooleanAdapter.fromJson(reader)
                    mask2 = mask2 and 1048576.inv()
                }

                85 -> {
                    showPhoneNumberField = nullableBooleanAdapter.fromJson(reader)
                    mask2 = mask2 and 2097152.inv()
                }

                86 -> {
                    singleOnly = nullableBooleanAdapter.fromJson(reader)
                    mask2 = mask2 and 4194304.inv()
                }

                87 -> {
                    // The nested object is decoded by the SkuAttributesX adapter. JSON null here
                    // yields null and still counts the key as present.
                    skuAttributes = nullableSkuAttributesXAdapter.fromJson(reader)
                    mask2 = mask2 and 8388608.inv()
                }

                88 -> {
                    slug = nullableStringAdapter.fromJson(reader)
                    mask2 = mask2 and 16777216.inv()
                }

                89 -> {
                    state = nullableStringAdapter.fromJson(reader)
                    mask2 = mask2 and 33554432.inv()
                }

                90 -> {
                    subscriptionOnly = nullableBooleanAdapter.fromJson(reader)
                    mask2 = mask2 and 67108864.inv()
                }

                91 -> {
                    subtitle = nullableAnyAdapter.fromJson(reader)
                    mask2 = mask2 and 134217728.inv()
                }

                92 -> {
                    supportsEmojis = nullableBooleanAdapter.fromJson(reader)
                    mask2 = mask2 and 268435456.inv()
                }

                93 -> {
                    tags = nullableListOfStringAdapter.fromJson(reader)
                    mask2 = mask2 and 536870912.inv()
                }

                94 -> {
                    tileType = nullableStringAdapter.fromJson(reader)
                    mask2 = mask2 and 1073741824.inv()
                }

                95 -> {
                    trackedNumber = nullableStringAdapter.fromJson(reader)
                    mask2 = mask2 and Int.MIN_VALUE.inv()
                }

                96 -> {
                    trackingUrl = nullableAnyAdapter.fromJson(reader)
                    // Index 96 opens mask3. Only five keys map to this word, using bits 0 to 4,
                    // whose values are 1 through 16.
                    mask3 = mask3 and 1.inv()
                }

                97 -> {
                    unboxingVideoId = nullableStringAdapter.fromJson(reader)
                    mask3 = mask3 and 2.inv()
                }

                98 -> {
                    urls = nullableUrlsAdapter.fromJson(reader)
                    mask3 = mask3 and 4.inv()
                }

                99 -> {
                    webEnabled = nullableBooleanAdapter.fromJson(reader)
                    mask3 = mask3 and 8.inv()
                }

                100 -> {
                    weight = nullableDoubleAdapter.fromJson(reader)
                    // weight is the last key, index 100, which maps to mask3 bit 100 - 96 = 4,
                    // value 16.
                    mask3 = mask3 and 16.inv()
                }

                -1 -> {
                    // Unknown keys are dropped. skipName is required because selectName left the
                    // name unread. skipValue then discards the whole value, nested objects
                    // included, so the loop resumes at the next member.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Consumes the closing brace. Without it, a caller reading an enclosing array or object
        // would be out of step with the stream.
        reader.endObject()
        // This is the fast path, taken only when every key was seen. Masks 0, 1 and 2 must be
        // fully cleared, and mask3 must equal 0xffffffe0 (-32 as an Int): bits 0 to 4 cleared and
        // the 27 unused high bits still set. For example, a missing weight leaves bit 4 set,
        // making mask3 0xfffffff0, so the check fails and the reflective path runs instead.
        if (mask0 == 0 && mask1 == 0 && mask2 == 0 && mask3 == 0xffffffe0.toInt()) {
            // Every argument here holds a value read from the JSON, including explicit nulls, so
            // no defaults are needed and no reflection is involved.
            return AttributesX(
                addonSpaces = addonSpaces,
                addons = addons,
                alias = alias,
                androidEnabled = androidEnabled,
                apartmentNumber = apartmentNumber,
                appearingFrom = appearingFrom,
                appearingTo = appearingTo,
                arrangementVideoId = arrangementVideoId,
                bannerMessage = bannerMessage,
                bannerType = bannerType,
                buildingNumber = buildingNumber,
                bundleDescription = bundleDescription,
                bundleOnly = bundleOnly,
                cancelledAt = cancelledAt,
                chargeId = chargeId,
                city = city,
                cityRequired = cityRequired,
                code = code,
                collectionId = collectionId,
                company = company,
                country = country,
                currencyCode = currencyCode,
                defaultOrderType = defaultOrderType,
                deliverableFrom = deliverableFrom,
                deliverableTo = deliverableTo,
                deliveriesCount = deliveriesCount,
                deliveryArea = deliveryArea,
                deliveryMessage = deliveryMessage,
                deliveryOn = deliveryOn,
                description = description,
                discountable = discountable,
                displayName = displayName,
                doorCode = doorCode,
                duration = duration,
                eighteenPlus = eighteenPlus,
                email = email,
                emoji = emoji,
                expressSkuId = expressSkuId,
                finlaysDisplayName = finlaysDisplayName,
                floor = floor,
                frequency = frequency,
                giftCardEditable = giftCardEditable,
                giftCardImageId = giftCardImageId,
                giftCardImageUrl = giftCardImageUrl,
                giftCardUserImageId = giftCardUserImageId,
                inStock = inStock,
                inStockOnDates = inStockOnDates,
                isAddon = isAddon,
                isEditable = isEditable,
                isExpress = isExpress,
                kind = kind,
                lilyFree = lilyFree,
                line1 = line1,
                line1Required = line1Required,
                line2 = line2,
                line2Required = line2Required,
                longDescription = longDescription,
                mobileEnabled = mobileEnabled,
                name = name,
                nextAvailable = nextAvailable,
                nextDelivery = nextDelivery,
                noteLength = noteLength,
                pausedAt = pausedAt,
                pausedFrom = pausedFrom,
                pausedUntil = pausedUntil,
                phoneNumber = phoneNumber,
                phoneNumberRequired = phoneNumberRequired,
                postcode = postcode,
                postcodeAnywhereUid = postcodeAnywhereUid,
                postcodeRegex = postcodeRegex,
                postcodeRequired = postcodeRequired,
                premiumWeight = premiumWeight,
                price = price,
                priceCurrency = priceCurrency,
                pricePennies = pricePennies,
                productKind = productKind,
                quantity = quantity,
                ratingAverage = ratingAverage,
                ratingCount = ratingCount,
                shippingAddressId = shippingAddressId,
                shippingCountryId = shippingCountryId,
                shippingNote = shippingNote,
                shippingOn = shippingOn,
                shippingOptionId = shippingOptionId,
                showGiftCardFields = showGiftCardFields,
                showPhoneNumberField = showPhoneNumberField,
                singleOnly = singleOnly,
                skuAttributes = skuAttributes,
                slug = slug,
                state = state,
                subscriptionOnly = subscriptionOnly,
                subtitle = subtitle,
                supportsEmojis = supportsEmojis,
                tags = tags,
                tileType = tileType,
                trackedNumber = trackedNumber,
                trackingUrl = trackingUrl,
                unboxingVideoId = unboxingVideoId,
                urls = urls,
                webEnabled = webEnabled,
                weight = weight
            )
        }
        // Reached when at least one key was absent. The lookup asks for Kotlin's synthetic
        // default-argument constructor. Its signature lists the 101 parameter types in declaration
        // order, boxed for nullable primitives and raw List for both list properties, followed by
        // one primitive int per mask and the marker class. If AttributesX's parameters change type
        // or order and this list does not, getDeclaredConstructor throws NoSuchMethodException,
        // but only for inputs that omit some key.
        val localConstructor = constructorRef ?: AttributesX::class.java.getDeclaredConstructor(
            Int::class.javaObjectType,
            Boolean::class.javaObjectType,
            String::class.java,
            Boolean::class.javaObjectType,
            Any::class.java,
            String::class.java,
            String::class.java,
            String::class.java,
            Any::class.java,
            Any::class.java,
            Any::class.java,
            String::class.java,
            Boolean::class.javaObjectType,
            Any::class.java,
            Int::class.javaObjectType,
            String::class.java,
            Boolean::class.javaObjectType,
            String::class.java,
            Int::class.javaObjectType,
            String::class.java,
            String::class.java,
            String::class.java,
            String::class.java,
            String::class.java,
            String::class.java,
            Int::class.javaObjectType,
            String::class.java,
            String::class.java,
            String::class.java,
            String::class.java,
            Boolean::class.javaObjectType,
            String::class.java,
            Any::class.java,
            Int::class.javaObjectType,
            Boolean::class.javaObjectType,
            Any::class.java,
            String::class.java,
            Any::class.java,
            Any::class.java,
            Any::class.java,
            Int::class.javaObjectType,
            Boolean::class.javaObjectType,
            Int::class.javaObjectType,
            String::class.java,
            Any::class.java,
            Boolean::class.javaObjectType,
            List::class.java,
            Boolean::class.javaObjectType,
            Boolean::class.javaObjectType,
            Boolean::class.javaObjectType,
            String::class.java,
            Boolean::class.javaObjectType,
            String::class.java,
            Boolean::class.javaObjectType,
            String::class.java,
            Boolean::class.javaObjectType,
            String::class.java,
            Boolean::class.javaObjectType,
            String::class.java,
            String::class.java,
            String::class.java,
            Int::class.javaObjectType,
            Any::class.java,
            Any::class.java,
            Any::class.java,
            String::class.java,
            Boolean::class.javaObjectType,
            String::class.java,
            String::class.java,
            String::class.java,
            Boolean::class.javaObjectType,
            Double::class.javaObjectType,
            String::class.java,
            String::class.java,
            Int::class.javaObjectType,
            String::class.java,
            Int::class.javaObjectType,
            Double::class.javaObjectType,
            Int::class.javaObjectType,
            Int::class.javaObjectType,
            Int::class.javaObjectType,
            Any::class.java,
            String::class.java,
            Int::class.javaObjectType,
            Boolean::class.javaObjectType,
            Boolean::class.javaObjectType,
            Boolean::class.javaObjectType,
            SkuAttributesX::class.java,
            String::class.java,
            String::class.java,
            Boolean::class.javaObjectType,
            Any::class.java,
            Boolean::class.javaObjectType,
            List::class.java,
            String::class.java,
            String::class.java,
            Any::class.java,
            String::class.java,
            Urls::class.java,
            Boolean::class.javaObjectType,
            Double::class.javaObjectType,
            Int::class.javaPrimitiveType,
            Int::class.javaPrimitiveType,
            Int::class.javaPrimitiveType,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER
        )
        .also {
            // Stores the constructor only after a successful lookup, so later parses with missing
            // keys skip the reflective search.
            constructorRef = it
        }
        // Arguments follow the parameter-type order above, then the four masks, then null for the
        // marker parameter. For each set mask bit, the constructor ignores the passed null and
        // evaluates that parameter's default. Unlike the direct call, an exception thrown during
        // AttributesX's initialisation arrives wrapped in InvocationTargetException.
        return localConstructor.newInstance(
            addonSpaces,
            addons,
            alias,
            androidEnabled,
            apartmentNumber,
            appearingFrom,
            appearingTo,
            arrangementVideoId,
            bannerMessage,
            bannerType,
            buildingNumber,
            bundleDescription,
            bundleOnly,
            cancelledAt,
            chargeId,
            city,
            cityRequired,
            code,
            collectionId,
            company,
            country,
            currencyCode,
            defaultOrderType,
            deliverableFrom,
            deliverableTo,
            deliveriesCount,
            deliveryArea,
            deliveryMessage,
            deliveryOn,
            description,
            discountable,
            displayName,
            doorCode,
            duration,
            eighteenPlus,
            email,
            emoji,
            expressSkuId,
            finlaysDisplayName,
            floor,
            frequency,
            giftCardEditable,
            giftCardImageId,
            giftCardImageUrl,
            giftCardUserImageId,
            inStock,
            inStockOnDates,
            isAddon,
            isEditable,
            isExpress,
            kind,
            lilyFree,
            line1,
            line1Required,
            line2,
            line2Required,
            longDescription,
            mobileEnabled,
            name,
            nextAvailable,
            nextDelivery,
            noteLength,
            pausedAt,
            pausedFrom,
            pausedUntil,
            phoneNumber,
            phoneNumberRequired,
            postcode,
            postcodeAnywhereUid,
            postcodeRegex,
            postcodeRequired,
            premiumWeight,
            price,
            priceCurrency,
            pricePennies,
            productKind,
            quantity,
            ratingAverage,
            ratingCount,
            shippingAddressId,
            shippingCountryId,
            shippingNote,
            shippingOn,
            shippingOptionId,
            showGiftCardFields,
            showPhoneNumberField,
            singleOnly,
            skuAttributes,
            slug,
            state,
            subscriptionOnly,
            subtitle,
            supportsEmojis,
            tags,
            tileType,
            trackedNumber,
            trackingUrl,
            unboxingVideoId,
            urls,
            webEnabled,
            weight,
            mask0,
            mask1,
            mask2,
            mask3,
            null
        )
    }

    /**
     * Writes all 101 keys in the same order as options. Each value goes through the same delegate
     * adapter that fromJson uses, so every key written here is one that fromJson recognises.
     */
    override fun toJson(writer: JsonWriter, value: AttributesX?) {
        // A null AttributesX is rejected rather than written. Callers that may hold null must wrap
        // this adapter with nullSafe(), which writes JSON null in that case.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Null properties are passed to the writer as null. When the writer's serializeNulls
        // setting is off, Moshi drops those names entirely. Reading that output back leaves their
        // bits set, so fromJson takes the default-argument path and the properties get their
        // declared defaults, not null.
        writer.beginObject()
        // Names are string literals rather than values taken from options, so each must stay
        // identical to its options entry for output to read back correctly.
        writer.name("addon_spaces")
        nullableIntAdapter.toJson(writer, value.addonSpaces)

        writer.name("addons")
        nullableBooleanAdapter.toJson(writer, value.addons)

        writer.name("alias")
        nullableStringAdapter.toJson(writer, value.alias)

        writer.name("android_enabled")
        nullableBooleanAdapter.toJson(writer, value.androidEnabled)

        writer.name("apartment_number")
        nullableAnyAdapter.toJson(writer, value.apartmentNumber)

        writer.name("appearing_from")
        nullableStringAdapter.toJson(writer, value.appearingFrom)

        writer.name("appearing_to")
        nullableStringAdapter.toJson(writer, value.appearingTo)

        writer.name("arrangement_video_id")
        nullableStringAdapter.toJson(writer, value.arrangementVideoId)

        writer.name("banner_message")
        nullableAnyAdapter.toJson(writer, value.bannerMessage)

        writer.name("banner_type")
        nullableAnyAdapter.toJson(writer, value.bannerType)

        writer.name("building_number")
        nullableAnyAdapter.toJson(writer, value.buildingNumber)

        writer.name("bundle_description")
        nullableStringAdapter.toJson(writer, value.bundleDescription)

        writer.name("bundle_only")
        nullableBooleanAdapter.toJson(writer, value.bundleOnly)

        writer.name("cancelled_at")
        nullableAnyAdapter.toJson(writer, value.cancelledAt)

        writer.name("charge_id")
        nullableIntAdapter.toJson(writer, value.chargeId)

        writer.name("city")
        nullableStringAdapter.toJson(writer, value.city)

        writer.name("city_required")
        nullableBooleanAdapter.toJson(writer, value.cityRequired)

        writer.name("code")
        nullableStringAdapter.toJson(writer, value.code)

        writer.name("collection_id")
        nullableIntAdapter.toJson(writer, value.collectionId)

        writer.name("company")
        nullableStringAdapter.toJson(writer, value.company)

        writer.name("country")
        nullableStringAdapter.toJson(writer, value.country)

        writer.name("currency_code")
        nullableStringAdapter.toJson(writer, value.currencyCode)

        writer.name("default_order_type")
        nullableStringAdapter.toJson(writer, value.defaultOrderType)

        writer.name("deliverable_from")
        nullableStringAdapter.toJson(writer, value.deliverableFrom)

        writer.name("deliverable_to")
        nullableStringAdapter.toJson(writer, value.deliverableTo)

        writer.name("deliveries_count")
        nullableIntAdapter.toJson(writer, value.deliveriesCount)

        writer.name("delivery_area")
        nullableStringAdapter.toJson(writer, value.deliveryArea)

        writer.name("delivery_message")
        nullableStringAdapter.toJson(writer, value.deliveryMessage)

        writer.name("delivery_on")
        nullableStringAdapter.toJson(writer, value.deliveryOn)

        writer.name("description")
        nullableStringAdapter.toJson(writer, value.description)

        writer.name("discountable")
        nullableBooleanAdapter.toJson(writer, value.discountable)

        writer.name("display_name")
        nullableStringAdapter.toJson(writer, value.displayName)

        writer.name("door_code")
        nullableAnyAdapter.toJson(writer, value.doorCode)

        writer.name("duration")
        nullableIntAdapter.toJson(writer, value.duration)

        writer.name("eighteen_plus")
        nullableBooleanAdapter.toJson(writer, value.eighteenPlus)

        writer.name("email")
        // Values held as Any are written by the Object adapter according to their runtime class,
        // so a Map, List or Double read in earlier is written back in the same JSON shape.
        nullableAnyAdapter.toJson(writer, value.email)

        writer.name("emoji")
        nullableStringAdapter.toJson(writer, value.emoji)

        writer.name("express_sku_id")
        nullableAnyAdapter.toJson(writer, value.expressSkuId)

        writer.name("finlays_display_name")
        nullableAnyAdapter.toJson(writer, value.finlaysDisplayName)

        writer.name("floor")
        nullableAnyAdapter.toJson(writer, value.floor)

        writer.name("frequency")
        nullableIntAdapter.toJson(writer, value.frequency)

        writer.name("gift_card_editable")
        nullableBooleanAdapter.toJson(writer, value.giftCardEditable)

        writer.name("gift_card_image_id")
        nullableIntAdapter.toJson(writer, value.giftCardImageId)

        writer.name("gift_card_image_url")
        nullableStringAdapter.toJson(writer, value.giftCardImageUrl)

        writer.name("gift_card_user_image_id")
        nullableAnyAdapter.toJson(writer, value.giftCardUserImageId)

        // The question mark belongs to the key and must match the options entry character for
        // character.
        writer.name("in_stock?")
        nullableBooleanAdapter.toJson(writer, value.inStock)

        writer.name("in_stock_on_dates")
        // The List<Any> adapter writes a JSON array, converting each element by its runtime class
        // as the Object adapter does.
        nullableListOfAnyAdapter.toJson(writer, value.inStockOnDates)

        writer.name("is_addon")
        nullableBooleanAdapter.toJson(writer, value.isAddon)

        writer.name("is_editable")
        nullableBooleanAdapter.toJson(writer, value.isEditable)

        writer.name("is_express")
        nullableBooleanAdapter.toJson(writer, value.isExpress)

        writer.name("kind")
        nullableStringAdapter.toJson(writer, value.kind)

        writer.name("lily_free")
        nullableBooleanAdapter.toJson(writer, value.lilyFree)

        writer.name("line1")
        nullableStringAdapter.toJson(writer, value.line1)

        writer.name("line1_required")
        nullableBooleanAdapter.toJson(writer, value.line1Required)

        writer.name("line2")
        nullableStringAdapter.toJson(writer, value.line2)

        writer.name("line2_required")
        nullableBooleanAdapter.toJson(writer, value.line2Required)

        writer.name("long_description")
        nullableStringAdapter.toJson(writer, value.longDescription)

        writer.name("mobile_enabled")
        nullableBooleanAdapter.toJson(writer, value.mobileEnabled)

        writer.name("name")
        nullableStringAdapter.toJson(writer, value.name)

        writer.name("next_available")
        nullableStringAdapter.toJson(writer, value.nextAvailable)

        writer.name("next_delivery")
        nullableStringAdapter.toJson(writer, value.nextDelivery)

        writer.name("note_length")
        nullableIntAdapter.toJson(writer, value.noteLength)

        writer.name("paused_at")
        nullableAnyAdapter.toJson(writer, value.pausedAt)

        writer.name("paused_from")
        nullableAnyAdapter.toJson(writer, value.pausedFrom)

        writer.name("paused_until")
        nullableAnyAdapter.toJson(writer, value.pausedUntil)

        writer.name("phone_number")
        nullableStringAdapter.toJson(writer, value.phoneNumber)

        writer.name("phone_number_required")
        nullableBooleanAdapter.toJson(writer, value.phoneNumberRequired)

        writer.name("postcode")
        nullableStringAdapter.toJson(writer, value.postcode)

        writer.name("postcode_anywhere_uid")
        nullableStringAdapter.toJson(writer, value.postcodeAnywhereUid)

        writer.name("postcode_regex")
        nullableStringAdapter.toJson(writer, value.postcodeRegex)

        writer.name("postcode_required")
        nullableBooleanAdapter.toJson(writer, value.postcodeRequired)

        writer.name("premium_weight")
        nullableDoubleAdapter.toJson(writer, value.premiumWeight)

        writer.name("price")
        nullableStringAdapter.toJson(writer, value.price)

        writer.name("price_currency")
        nullableStringAdapter.toJson(writer, value.priceCurrency)

        writer.name("price_pennies")
        nullableIntAdapter.toJson(writer, value.pricePennies)

        writer.name("product_kind")
        nullableStringAdapter.toJson(writer, value.productKind)

        writer.name("quantity")
        nullableIntAdapter.toJson(writer, value.quantity)

        writer.name("rating_average")
        nullableDoubleAdapter.toJson(writer, value.ratingAverage)

        writer.name("rating_count")
        nullableIntAdapter.toJson(writer, value.ratingCount)

        writer.name("shipping_address_id")
        nullableIntAdapter.toJson(writer, value.shippingAddressId)

        writer.name("shipping_country_id")
        nullableIntAdapter.toJson(writer, value.shippingCountryId)

        writer.name("shipping_note")
        nullableAnyAdapter.toJson(writer, value.shippingNote)

        writer.name("shipping_on")
        nullableStringAdapter.toJson(writer, value.shippingOn)

        writer.name("shipping_option_id")
        nullableIntAdapter.toJson(writer, value.shippingOptionId)

        writer.name("show_gift_card_fields")
        nullableBooleanAdapter.toJson(writer, value.showGiftCardFields)

        writer.name("show_phone_number_field")
        nullableBooleanAdapter.toJson(writer, value.showPhoneNumberField)

        writer.name("single_only")
        nullableBooleanAdapter.toJson(writer, value.singleOnly)

        writer.name("sku_attributes")
        // Writing of the nested object is delegated to the SkuAttributesX adapter, mirroring how
        // fromJson reads it.
        nullableSkuAttributesXAdapter.toJson(writer, value.skuAttributes)

        writer.name("slug")
        nullableStringAdapter.toJson(writer, value.slug)

        writer.name("state")
        nullableStringAdapter.toJson(writer, value.state)

        writer.name("subscription_only")
        nullableBooleanAdapter.toJson(writer, value.subscriptionOnly)

        writer.name("subtitle")
        nullableAnyAdapter.toJson(writer, value.subtitle)

        writer.name("supports_emojis")
        nullableBooleanAdapter.toJson(writer, value.supportsEmojis)

        writer.name("tags")
        nullableListOfStringAdapter.toJson(writer, value.tags)

        writer.name("tile_type")
        nullableStringAdapter.toJson(writer, value.tileType)

        writer.name("tracked_number")
        nullableStringAdapter.toJson(writer, value.trackedNumber)

        writer.name("tracking_url")
        nullableAnyAdapter.toJson(writer, value.trackingUrl)

        writer.name("unboxing_video_id")
        nullableStringAdapter.toJson(writer, value.unboxingVideoId)

        writer.name("urls")
        nullableUrlsAdapter.toJson(writer, value.urls)

        writer.name("web_enabled")
        nullableBooleanAdapter.toJson(writer, value.webEnabled)

        writer.name("weight")
        // weight is written last, matching its final position in options.
        nullableDoubleAdapter.toJson(writer, value.weight)

        // Closes the object opened by beginObject at the top; the two calls must stay paired.
        writer.endObject()
    }
}

/*
 * Converts OrderV3Attributes to and from JSON objects with snake_case keys, using Moshi. fromJson
 * matches each key to an index in a fixed options table. It reads the value with one of several
 * delegate adapters, which are resolved once when the adapter is built, and holds each value in a
 * local until the object ends. Whether bonus_point_campaign_id and discounts appeared is kept in a
 * bit mask. That mask decides between the primary constructor and a defaults constructor, which is
 * looked up by reflection and cached in constructorRef. toJson writes every property back under
 * the same keys and in the same order.
 */
package com.ralnoria.monolith.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * The Moshi argument is used only during construction to resolve the delegate adapters. It is not
 * stored as a property.
 */
class OrderV3AttributesJsonAdapter(moshi: Moshi) : JsonAdapter<OrderV3Attributes>() {
    /**
     * Each name's position in this list is the index that selectName returns, so the list must
     * stay aligned with the when branches in fromJson. For example, shipping_address_id is 0,
     * sku_id is 8 and discounts is 37, and inserting a name in the middle shifts every later
     * branch. toJson writes the same key strings separately, so a renamed key must be changed in
     * both places.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "shipping_address_id", "shipping_option_id", "first_delivery", "first_delivery_time",
        "created_at", "product_type", "gift_message", "shipping_note", "sku_id", "addon_sku_id",
        "occasion_id", "use_credit", "currency", "state", "token", "total_cost_pennies",
        "total_cost_pre_discount_pennies", "total_discounted_pennies", "total_credit_pennies",
        "subscription_sku_amount_pennies", "gift_card_image_id", "sku_media", "addon_sku_media", "product_duration",
        "product_frequency", "product_lily_free", "first_delivery_finish_time", "gift_card_user_image_id",
        "sku_association_id", "timeslot_id", "is_self_purchase", "is_sensitive", "addon_sku_ids",
        "applicable_rules_description", "total_loyalty_points", "reward_points", "bonus_point_campaign_id", "discounts",
    )

    /**
     * Int::class.java is the primitive int class, so Moshi supplies its plain int adapter, which
     * does not accept JSON null. The last argument is only the property name shown in error
     * messages. One adapter instance serves every required Int field.
     */
    private val intAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.java, kotlin.collections.setOf(), "shippingAddressId")
    /**
     * Int::class.javaObjectType is the boxed Integer class, which Moshi makes null-safe, so a JSON
     * null reads as null. It backs the optional Int fields such as sku_id, timeslot_id and
     * bonus_point_campaign_id.
     */
    private val optionalIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, kotlin.collections.setOf(), "skuId")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, kotlin.collections.setOf(), "firstDelivery")
    /**
     * Resolves the same String type as nullableStringAdapter. Required and optional strings differ
     * only in fromJson, where the required ones add an unexpectedNull check after reading.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, kotlin.collections.setOf(), "createdAt")
    /**
     * Reads product_type into the nested ProductType type. fromJson rejects a null result because
     * the field is required.
     */
    private val productTypeAdapter: JsonAdapter<OrderV3Attributes.ProductType?> =
            moshi.adapter(OrderV3Attributes.ProductType::class.java, kotlin.collections.setOf(), "productType")

    /**
     * Reads state into the nested State type. As with product_type, a null result throws during
     * reading.
     */
    private val stateAdapter: JsonAdapter<OrderV3Attributes.State?> =
            moshi.adapter(OrderV3Attributes.State::class.java, kotlin.collections.setOf(), "state")
    /**
     * In Kotlin, Boolean::class.java is the primitive boolean class. Like intAdapter, it serves
     * only required flags: use_credit, product_lily_free, is_self_purchase and is_sensitive.
     */
    private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.java, kotlin.collections.setOf(), "useCredit")
    /**
     * One List<SkuMediaV2> adapter serves both sku_media and addon_sku_media. It is built from a
     * parameterized type so that each element goes through Moshi's adapter for SkuMediaV2.
     */
    private val listSkuMediaAdapter: JsonAdapter<List<SkuMediaV2>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, SkuMediaV2::class.java), kotlin.collections.setOf(), "skuMedia")
    /**
     * The element type is boxed Integer because a List cannot hold primitive ints. This adapter is
     * used only for the required addon_sku_ids.
     */
    private val listIntAdapter: JsonAdapter<List<Int>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, Int::class.javaObjectType), kotlin.collections.setOf(), "addonSkuIds")
    /**
     * Only discounts uses this adapter, and its result may be null. The field is also one of the
     * two tracked by the defaults mask.
     */
    private val nullableListDiscountV3Adapter: JsonAdapter<List<DiscountV3>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, DiscountV3::class.java), kotlin.collections.setOf(), "discounts")

    @Volatile
    private var constructorRef: Constructor<OrderV3Attributes>? = null

    /**
     * Reads the whole object into locals and builds the instance only after endObject, so keys may
     * come in any order. A key seen twice keeps its last value. A required field can fail in two
     * ways. An explicit JSON null throws unexpectedNull while reading. An absent key throws
     * missingProperty when the constructor arguments are evaluated left to right, so the first
     * missing field in parameter order is the one reported.
     */
    override fun fromJson(reader: JsonReader): OrderV3Attributes {
        // Every local starts as null so that absence can be detected after the loop. For a
        // required field, null at that point means the key never appeared.
        var shippingAddressId: Int? = null
        var shippingOptionId: Int? = null
        var firstDelivery: String? = null
        var firstDeliveryTime: String? = null
        var createdAt: String? = null
        var productType: OrderV3Attributes.ProductType? = null
        var giftMessage: String? = null
        var shippingNote: String? = null
        var skuId: Int? = null
        var addonSkuId: Int? = null
        var occasionId: Int? = null
        var useCredit: Boolean? = null
        var currency: String? = null
        var state: OrderV3Attributes.State? = null
        var token: String? = null
        var totalCostPennies: Int? = null
        var totalCostPreDiscountPennies: Int? = null
        var totalDiscountedPennies: Int? = null
        var totalCreditPennies: Int? = null
        var subscriptionSkuAmountPennies: Int? = null
        var giftCardImageId: Int? = null
        var skuMedia: List<SkuMediaV2>? = null
        var addonSkuMedia: List<SkuMediaV2>? = null
        var productDuration: Int? = null
        var productFrequency: Int? = null
        var productLilyFree: Boolean? = null
        var firstDeliveryFinishTime: String? = null
        var giftCardUserImageId: Int? = null
        var skuAssociationId: Int? = null
        var timeslotId: Int? = null
        var isSelfPurchase: Boolean? = null
        var isSensitive: Boolean? = null
        var addonSkuIds: List<Int>? = null
        var applicableRulesDescription: String? = null
        var totalLoyaltyPoints: Int? = null
        var rewardPoints: Int? = null
        var bonusPointCampaignId: Int? = null
        var discounts: List<DiscountV3>? = null
        // Default mask for parameters 32..37; a cleared bit means the value was read from JSON
        var defaultsMask = -1

        // Consumes the opening brace. If the next token is not an object, beginObject throws
        // before any field is read.
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName compares the next name against the options table. On a match it consumes
            // the name and returns its index. Otherwise it returns -1 and leaves the name for
            // skipName.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping the value keeps the reader positioned at the next name. Unknown
                    // keys are dropped, so toJson never writes them back.
                    reader.skipValue()
                }
                // Required Int. Example: {"shipping_address_id": 7} stores 7 here. If the key is
                // absent, the local stays null and the missingProperty check after the loop
                // throws.
                0 -> shippingAddressId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("shippingAddressId", "shipping_address_id", reader)
                1 -> shippingOptionId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("shippingOptionId", "shipping_option_id", reader)
                // Nullable field. A JSON null and an absent key both leave null, and no mask bit
                // records which of the two happened.
                2 -> firstDelivery = nullableStringAdapter.fromJson(reader)
                3 -> firstDeliveryTime = nullableStringAdapter.fromJson(reader)
                // Uses the same String adapter as the nullable fields; only this Elvis throw makes
                // created_at required.
                4 -> createdAt = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("createdAt", "created_at", reader)
                5 -> productType = productTypeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("productType", "product_type", reader)
                6 -> giftMessage = nullableStringAdapter.fromJson(reader)
                7 -> shippingNote = nullableStringAdapter.fromJson(reader)
                // optionalIntAdapter lets sku_id be null without an error, just like addon_sku_id
                // and occasion_id below.
                8 -> skuId = optionalIntAdapter.fromJson(reader)
                9 -> addonSkuId = optionalIntAdapter.fromJson(reader)
                10 -> occasionId = optionalIntAdapter.fromJson(reader)
                11 -> useCredit = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("useCredit", "use_credit", reader)
                12 -> currency = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("currency", "currency", reader)
                13 -> state = stateAdapter.fromJson(reader) ?: throw Util.unexpectedNull("state", "state", reader)
                14 -> token = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("token", "token", reader)
                15 -> totalCostPennies = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("totalCostPennies", "total_cost_pennies", reader)
                16 -> totalCostPreDiscountPennies = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("totalCostPreDiscountPennies", "total_cost_pre_discount_pennies", reader)
                17 -> totalDiscountedPennies = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("totalDiscountedPennies", "total_discounted_pennies", reader)
                18 -> totalCreditPennies = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("totalCreditPennies", "total_credit_pennies", reader)
                // A nullable amount. Unlike the four total_* fields above, a null or absent value
                // here is accepted.
                19 -> subscriptionSkuAmountPennies = optionalIntAdapter.fromJson(reader)
                20 -> giftCardImageId = optionalIntAdapter.fromJson(reader)
                // Required list. An empty JSON array is accepted and yields an empty list; only
                // null is rejected.
                21 -> skuMedia = listSkuMediaAdapter.fromJson(reader) ?: throw Util.unexpectedNull("skuMedia", "sku_media", reader)
                22 -> addonSkuMedia = listSkuMediaAdapter.fromJson(reader) ?: throw Util.unexpectedNull("addonSkuMedia", "addon_sku_media", reader)
                23 -> productDuration = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("productDuration", "product_duration", reader)
                24 -> productFrequency = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("productFrequency", "product_frequency", reader)
                25 -> productLilyFree = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("productLilyFree", "product_lily_free", reader)
                26 -> firstDeliveryFinishTime = nullableStringAdapter.fromJson(reader)
                27 -> giftCardUserImageId = optionalIntAdapter.fromJson(reader)
                28 -> skuAssociationId = optionalIntAdapter.fromJson(reader)
                29 -> timeslotId = optionalIntAdapter.fromJson(reader)
                30 -> isSelfPurchase = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isSelfPurchase", "is_self_purchase", reader)
                31 -> isSensitive = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isSensitive", "is_sensitive", reader)
                // Required list of boxed ints. A JSON null throws here, while an empty array
                // yields an empty list.
                32 -> addonSkuIds = listIntAdapter.fromJson(reader) ?: throw Util.unexpectedNull("addonSkuIds", "addon_sku_ids", reader)
                33 -> applicableRulesDescription = nullableStringAdapter.fromJson(reader)
                34 -> totalLoyaltyPoints = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("totalLoyaltyPoints", "total_loyalty_points", reader)
                35 -> rewardPoints = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("rewardPoints", "reward_points", reader)
                // 0x10 is bit 4 of the second mask, which covers parameters from 32 upward, so it
                // maps to parameter 32 + 4 = 36, bonusPointCampaignId. The bit is cleared whenever
                // the key appears, even with a JSON null. In that case null is passed instead of
                // the class default.
                36 -> {
                    bonusPointCampaignId =optionalIntAdapter.fromJson(reader)
                    defaultsMask = defaultsMask and 0x10.inv()
                }
                // 0x20 is bit 5, parameter 37, discounts. As with 0x10, the key's presence clears
                // the bit, not a non-null value.
                37 -> {
                    discounts = nullableListDiscountV3Adapter.fromJson(reader)
                    defaultsMask = defaultsMask and 0x20.inv()
                }
            }
        }
        // Consumes the closing brace, so construction begins only after the whole object has been
        // read.
        reader.endObject()
        // -49 is -1 with bits 0x10 and 0x20 cleared (the same as ~0x30), which means both
        // bonus_point_campaign_id and discounts were present. Example: if only
        // bonus_point_campaign_id is present, the mask is -1 and ~0x10 = -17. That falls through
        // to the defaults constructor with bit 0x20 still set for discounts.
        if (defaultsMask == -49) {
            // Both defaulted properties were present, so the primary constructor can be used
            return OrderV3Attributes(
                    shippingAddressId ?: throw Util.missingProperty("shippingAddressId", "shipping_address_id", reader),
                    shippingOptionId ?: throw Util.missingProperty("shippingOptionId", "shipping_option_id", reader),
                    firstDelivery,
                    firstDeliveryTime,
                    createdAt ?: throw Util.missingProperty("createdAt", "created_at", reader),
                    productType ?: throw Util.missingProperty("productType", "product_type", reader),
                    giftMessage,
                    shippingNote,
                    skuId,
                    addonSkuId,
                    occasionId,
                    useCredit ?: throw Util.missingProperty("useCredit", "use_credit", reader),
                    currency ?: throw Util.missingProperty("currency", "currency", reader),
                    state ?: throw Util.missingProperty("state", "state", reader),
                    token ?: throw Util.missingProperty("token", "token", reader),
                    totalCostPennies ?: throw Util.missingProperty("totalCostPennies", "total_cost_pennies", reader),
                    totalCostPreDiscountPennies ?: throw Util.missingProperty("totalCostPreDiscountPennies", "total_cost_pre_discount_pennies", reader),
                    totalDiscountedPennies ?: throw Util.missingProperty("totalDiscountedPennies", "total_discounted_pennies", reader),
                    totalCreditPennies ?: throw Util.missingProperty("totalCreditPennies", "total_credit_pennies", reader),
                    subscriptionSkuAmountPennies,
                    giftCardImageId,
                    skuMedia ?: throw Util.missingProperty("skuMedia", "sku_media", reader),
                    addonSkuMedia ?: throw Util.missingProperty("addonSkuMedia", "addon_sku_media", reader),
                    productDuration ?: throw Util.missingProperty("productDuration", "product_duration", reader),
                    productFrequency ?: throw Util.missingProperty("productFrequency", "product_frequency", reader),
                    productLilyFree ?: throw Util.missingProperty("productLilyFree", "product_lily_free", reader),
                    firstDeliveryFinishTime,
                    giftCardUserImageId,
                    skuAssociationId, timeslotId, isSelfPurchase ?: throw Util.missingProperty("isSelfPurchase", "is_self_purchase", reader),
                    isSensitive ?: throw Util.missingProperty("isSensitive", "is_sensitive", reader),
                    addonSkuIds ?: throw Util.missingProperty("addonSkuIds", "addon_sku_ids", reader),
                    applicableRulesDescription,
                    totalLoyaltyPoints ?: throw Util.missingProperty("totalLoyaltyPoints", "total_loyalty_points", reader),
                    rewardPoints ?: throw Util.missingProperty("rewardPoints", "reward_points", reader),
                    bonusPointCampaignId, discounts
            )
        }
        // Otherwise go through the synthetic defaults constructor so the class defaults apply
        val localConstructor: Constructor<OrderV3Attributes> = this.constructorRef
                ?: OrderV3Attributes::class.java.getDeclaredConstructor(
                        Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, String::class.java, String::class.java, String::class.java,
                        OrderV3Attributes.ProductType::class.java, String::class.java, String::class.java,
                        Int::class.javaObjectType, Int::class.javaObjectType, Int::class.javaObjectType,
                        Boolean::class.javaPrimitiveType, String::class.java, OrderV3Attributes.State::class.java, String::class.java,
                        Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                        Int::class.javaObjectType, Int::class.javaObjectType, List::class.java, List::class.java,
                        Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Boolean::class.javaPrimitiveType, String::class.java,
                        Int::class.javaObjectType, Int::class.javaObjectType, Int::class.javaObjectType,
                        Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType, List::class.java, String::class.java,
                        Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaObjectType, List::class.java,
                        Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
        // The arguments are the 38 property values in declaration order, then one Int mask per
        // group of 32 parameters, then the marker slot. In Kotlin's defaults constructor, a set
        // bit means the parameter's declared default is used. The types passed to
        // getDeclaredConstructor must match this list exactly, 41 in all. They use primitives for
        // non-null Int and Boolean and boxed types for the nullable ones.
        return localConstructor.newInstance(
                shippingAddressId ?: throw Util.missingProperty("shippingAddressId", "shipping_address_id", reader),
                shippingOptionId ?: throw Util.missingProperty("shippingOptionId", "shipping_option_id", reader),
                firstDelivery,
                firstDeliveryTime,
                createdAt ?: throw Util.missingProperty("createdAt", "created_at", reader),
                productType ?: throw Util.missingProperty("productType", "product_type", reader),
                giftMessage,
                shippingNote,
                skuId,
                addonSkuId,
                occasionId,
                useCredit ?: throw Util.missingProperty("useCredit", "use_credit", reader),
                currency ?: throw Util.missingProperty("currency", "currency", reader),
                state ?: throw Util.missingProperty("state", "state", reader),
                token ?: throw Util.missingProperty("token", "token", reader),
                totalCostPennies ?: throw Util.missingProperty("totalCostPennies", "total_cost_pennies", reader),
                totalCostPreDiscountPennies ?: throw Util.missingProperty("totalCostPreDiscountPennies", "total_cost_pre_discount_pennies", reader),
                totalDiscountedPennies ?: throw Util.missingProperty("totalDiscountedPennies", "total_discounted_pennies", reader),
                totalCreditPennies ?: throw Util.missingProperty("totalCreditPennies", "total_credit_pennies", reader),
                subscriptionSkuAmountPennies,
                giftCardImageId,
                skuMedia ?: throw Util.missingProperty("skuMedia", "sku_media", reader),
                addonSkuMedia ?: throw Util.missingProperty("addonSkuMedia", "addon_sku_media", reader),
                productDuration ?: throw Util.missingProperty("productDuration", "product_duration", reader),
                productFrequency ?: throw Util.missingProperty("productFrequency", "product_frequency", reader),
                productLilyFree ?: throw Util.missingProperty("productLilyFree", "product_lily_free", reader),
                firstDeliveryFinishTime,
                giftCardUserImageId,
                skuAssociationId, timeslotId, isSelfPurchase ?: throw Util.missingProperty("isSelfPurchase", "is_self_purchase", reader),
                isSensitive ?: throw Util.missingProperty("isSensitive", "is_sensitive", reader),
                addonSkuIds ?: throw Util.missingProperty("addonSkuIds", "addon_sku_ids", reader),
                applicableRulesDescription,
                totalLoyaltyPoints ?: throw Util.missingProperty("totalLoyaltyPoints", "total_loyalty_points", reader),
                rewardPoints ?: throw Util.missingProperty("rewardPoints", "reward_points", reader),
                bonusPointCampaignId, discounts,
                -1, defaultsMask,
                /* DefaultConstructorMarker */ null
        )
    }

    /**
     * Writes each property under its key, in options order, through the same adapter that reads
     * it, so the output can be read back by fromJson. A null value is refused outright; callers
     * who need null output wrap the adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: OrderV3Attributes?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Nullable properties go through null-safe adapters that emit JSON null. Whether the
        // writer keeps that name and null pair depends on its serializeNulls setting.
        writer.beginObject()
        writer.name("shipping_address_id")
        intAdapter.toJson(writer, value_.shippingAddressId)
        writer.name("shipping_option_id")
        intAdapter.toJson(writer, value_.shippingOptionId)
        writer.name("first_delivery")
        nullableStringAdapter.toJson(writer, value_.firstDelivery)
        writer.name("first_delivery_time")
        nullableStringAdapter.toJson(writer, value_.firstDeliveryTime)
        writer.name("created_at")
        stringAdapter.toJson(writer, value_.createdAt)
        writer.name("product_type")
        productTypeAdapter.toJson(writer, value_.productType)
        writer.name("gift_message")
        nullableStringAdapter.toJson(writer, value_.giftMessage)
        writer.name("shipping_note")
        nullableStringAdapter.toJson(writer, value_.shippingNote)
        writer.name("sku_id")
        optionalIntAdapter.toJson(writer, value_.skuId)
        writer.name("addon_sku_id")
        optionalIntAdapter.toJson(writer, value_.addonSkuId)
        writer.name("occasion_id")
        optionalIntAdapter.toJson(writer, value_.occasionId)
        writer.name("use_credit")
        booleanAdapter.toJson(writer, value_.useCredit)
        writer.name("currency")
        stringAdapter.toJson(writer, value_.currency)
        writer.name("state")
        stateAdapter.toJson(writer, value_.state)
        writer.name("token")
        stringAdapter.toJson(writer, value_.token)
        writer.name("total_cost_pennies")
        intAdapter.toJson(writer, value_.totalCostPennies)
        writer.name("total_cost_pre_discount_pennies")
        intAdapter.toJson(writer, value_.totalCostPreDiscountPennies)
        writer.name("total_discounted_pennies")
        intAdapter.toJson(writer, value_.totalDiscountedPennies)
        writer.name("total_credit_pennies")
        intAdapter.toJson(writer, value_.totalCreditPennies)
        writer.name("subscription_sku_amount_pennies")
        optionalIntAdapter.toJson(writer, value_.subscriptionSkuAmountPennies)
        writer.name("gift_card_image_id")
        optionalIntAdapter.toJson(writer, value_.giftCardImageId)
        writer.name("sku_media")
        listSkuMediaAdapter.toJson(writer, value_.skuMedia)
        writer.name("addon_sku_media")
        listSkuMediaAdapter.toJson(writer, value_.addonSkuMedia)
        writer.name("product_duration")
        intAdapter.toJson(writer, value_.productDuration)
        writer.name("product_frequency")
        intAdapter.toJson(writer, value_.productFrequency)
        writer.name("product_lily_free")
        booleanAdapter.toJson(writer, value_.productLilyFree)
        writer.name("first_delivery_finish_time")
        nullableStringAdapter.toJson(writer, value_.firstDeliveryFinishTime)
        writer.name("gift_card_user_image_id")
        optionalIntAdapter.toJson(writer, value_.giftCardUserImageId)
        writer.name("sku_association_id")
        optionalIntAdapter.toJson(writer, value_.skuAssociationId)
        writer.name("timeslot_id")
        optionalIntAdapter.toJson(writer, value_.timeslotId)
        writer.name("is_self_purchase")
        booleanAdapter.toJson(writer, value_.isSelfPurchase)
        writer.name("is_sensitive")
        booleanAdapter.toJson(writer, value_.isSensitive)
        writer.name("addon_sku_ids")
        listIntAdapter.toJson(writer, value_.addonSkuIds)
        writer.name("applicable_rules_description")
        nullableStringAdapter.toJson(writer, value_.applicableRulesDescription)
        writer.name("total_loyalty_points")
        intAdapter.toJson(writer, value_.totalLoyaltyPoints)
        writer.name("reward_points")
        intAdapter.toJson(writer, value_.rewardPoints)
        writer.name("bonus_point_campaign_id")
        // If the writer keeps nulls, a null bonusPointCampaignId is written as JSON null. When
        // read back, that counts as present and clears bit 0x10, so the class default is not
        // reapplied. If nulls are dropped, the key is absent and the default applies instead.
        optionalIntAdapter.toJson(writer,value_.bonusPointCampaignId)
        writer.name("discounts")
        // The same rule holds for discounts and bit 0x20. Only when both keys come back does
        // fromJson use the primary constructor.
        nullableListDiscountV3Adapter.toJson(writer, value_.discounts)
        writer.endObject()
    }

    /**
     * Describes the adapter only by the type it handles.
     */
    override fun toString(): String {
        // 39 is the exact length of the result: 20 characters for GeneratedJsonAdapter, 2
        // parentheses and 17 for OrderV3Attributes. The builder therefore never has to grow.
        return buildString(39) {
            append("GeneratedJsonAdapter")
            append('(')
            append("OrderV3Attributes")
            append(')')
        }
    }
}

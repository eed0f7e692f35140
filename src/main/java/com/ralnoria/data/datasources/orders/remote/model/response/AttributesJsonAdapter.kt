/*
 * Maps JSON objects with 32 snake_case keys to Attributes instances and back. The constructor
 * pulls typed child adapters from the Moshi instance once, and several are shared by all
 * properties of the same type. fromJson collects each value into a local and clears one bit of a
 * 32-bit mask per key found. It then calls the Attributes constructor directly when every key was
 * present, or otherwise calls the Kotlin default-argument constructor, so missing keys take their
 * declared defaults. toJson writes all 32 keys in the same order the options list uses.
 */
package com.ralnoria.data.datasources.orders.remote.model.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("unused")
class AttributesJsonAdapter(moshi: Moshi) : JsonAdapter<Attributes>() {

    override fun toString(): String = "GeneratedJsonAdapter(Attributes)"

    /**
     * Position in this list is the contract: selectName returns it, the when branch with the same
     * number handles it, and bit (1 shl position) of the mask records it. Reordering or inserting
     * a key means shifting all three together, along with both constructor parameter lists in
     * fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "addon_sku_id",
        "addon_sku_ids",
        "addon_sku_media",
        "code_attributes",
        "created_at",
        "currency",
        "current_delivery",
        "delivery_weekday",
        "discounts",
        "first_delivery",
        "first_delivery_time",
        "flow",
        "gift_card_image_id",
        "gift_card_user_image_id",
        "gift_message",
        "next_upcoming_delivery",
        "occasion_id",
        "product_type",
        "purchase_id",
        "shipping_address_id",
        "shipping_note",
        "shipping_option_id",
        "sku_association_id",
        "sku_id",
        "sku_media",
        "state",
        "subscription_sku_amount_pennies",
        "timeslot_id",
        "token",
        "total_cost_pennies",
        "total_cost_pre_discount_pennies",
        "use_credit"
    )

    /**
     * Shared by every Int? property; Moshi's Int adapter fails with JsonDataException on a
     * fraction such as 1.5 or on a number outside Int range, instead of rounding or clamping.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "addonSkuId")

    /**
     * Elements go through the same Int rules as nullableIntAdapter.
     */
    private val nullableListOfIntAdapter: JsonAdapter<List<Int>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Int::class.javaObjectType), emptySet(), "addonSkuIds")

    /**
     * Nested objects are parsed by the adapters Moshi resolves for their classes, so their own
     * missing or unknown keys are handled there, not in this loop.
     */
    private val nullableListOfAddonSkuMediaAdapter: JsonAdapter<List<AddonSkuMedia>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, AddonSkuMedia::class.java), emptySet(), "addonSkuMedia")

    private val nullableCodeAttributesAdapter: JsonAdapter<CodeAttributes?> =
        moshi.adapter(CodeAttributes::class.java, emptySet(), "codeAttributes")

    /**
     * One adapter instance serves every String? property, from created_at to token.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "createdAt")

    private val nullableCurrentDeliveryAdapter: JsonAdapter<CurrentDelivery?> =
        moshi.adapter(CurrentDelivery::class.java, emptySet(), "currentDelivery")

    private val nullableListOfDiscountAdapter: JsonAdapter<List<Discount>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Discount::class.java), emptySet(), "discounts")

    /**
     * Serves the properties typed Any?, whose values come back in Moshi's generic forms: objects
     * as Map, arrays as List, numbers as Double. So occasion_id 7 in JSON is stored as 7.0, and
     * toJson writes it back as 7.0.
     */
    private val nullableAnyAdapter: JsonAdapter<Any?> =
        moshi.adapter(Any::class.java, emptySet(), "firstDeliveryTime")

    private val nullableNextUpcomingDeliveryAdapter: JsonAdapter<NextUpcomingDelivery?> =
        moshi.adapter(NextUpcomingDelivery::class.java, emptySet(), "nextUpcomingDelivery")

    private val nullableListOfSkuMediaAdapter: JsonAdapter<List<SkuMedia>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, SkuMedia::class.java), emptySet(), "skuMedia")

    /**
     * Moshi's Boolean adapter accepts only JSON true or false; a string such as "true" fails.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "useCredit")

    @Volatile
    private var constructorRef: Constructor<Attributes>? = null

    override fun fromJson(reader: JsonReader): Attributes = reader.run {
        // Starts as -1, every bit set; bit n is cleared when key n is read, even when its JSON
        // value is null, so an explicit null overrides a declared default while an absent key
        // keeps it.
        var _mask = -1
        // Each local stays null until its key is read; its value counts only on the direct path or
        // where its mask bit is cleared.
        var addonSkuId: Int? = null
        var addonSkuIds: List<Int>? = null
        var addonSkuMedia: List<AddonSkuMedia>? = null
        var codeAttributes: CodeAttributes? = null
        var createdAt: String? = null
        var currency: String? = null
        var currentDelivery: CurrentDelivery? = null
        var deliveryWeekday: Int? = null
        var discounts: List<Discount>? = null
        var firstDelivery: String? = null
        var firstDeliveryTime: Any? = null
        var flow: String? = null
        var giftCardImageId: Int? = null
        var giftCardUserImageId: Int? = null
        var giftMessage: String? = null
        var nextUpcomingDelivery: NextUpcomingDelivery? = null
        var occasionId: Any? = null
        var productType: String? = null
        var purchaseId: Int? = null
        var shippingAddressId: Int? = null
        var shippingNote: Any? = null
        var shippingOptionId: Int? = null
        var skuAssociationId: Any? = null
        var skuId: Int? = null
        var skuMedia: List<SkuMedia>? = null
        var state: String? = null
        var subscriptionSkuAmountPennies: Any? = null
        var timeslotId: Any? = null
        var token: String? = null
        var totalCostPennies: Int? = null
        var totalCostPreDiscountPennies: Int? = null
        var useCredit: Boolean? = null

        // beginObject fails with JsonDataException when the value is not an object, such as an
        // array or a string.
        beginObject()
        while (hasNext()) {
            // A key repeated within one object runs its branch again: the later value replaces the
            // earlier one, and the already cleared bit stays cleared.
            when (selectName(options)) {
                0 -> {
                    addonSkuId = nullableIntAdapter.fromJson(this)
                    _mask = _mask and 0xfffffffe.toInt()
                }

                1 -> {
                    addonSkuIds = nullableListOfIntAdapter.fromJson(this)
                    _mask = _mask and 0xfffffffd.toInt()
                }

                2 -> {
                    addonSkuMedia = nullableListOfAddonSkuMediaAdapter.fromJson(this)
                    _mask = _mask and 0xfffffffb.toInt()
                }

                3 -> {
                    codeAttributes = nullableCodeAttributesAdapter.fromJson(this)
                    _mask = _mask and 0xfffffff7.toInt()
                }

                4 -> {
                    createdAt = nullableStringAdapter.fromJson(this)
                    _mask = _mask and 0xffffffef.toInt()
                }

                // Each constant is the complement of 1 shl index: index 5 gives 0x20, whose
                // complement is 0xffffffdf.
                5 -> {
                    currency = nullableStringAdapter.fromJson(this)
                    _mask = _mask and 0xffffffdf.toInt()
                }

                6 -> {
                    currentDelivery = nullableCurrentDeliveryAdapter.fromJson(this)
                    _mask = _mask and 0xffffffbf.toInt()
                }

                7 -> {
                    deliveryWeekday = nullableIntAdapter.fromJson(this)
                    _mask = _mask and 0xffffff7f.toInt()
                }

                8 -> {
                    discounts = nullableListOfDiscountAdapter.fromJson(this)
                    _mask = _mask and 0xfffffeff.toInt()
                }

                9 -> {
                    firstDelivery = nullableStringAdapter.fromJson(this)
                    _mask = _mask and 0xfffffdff.toInt()
                }

                10 -> {
                    // Because first_delivery_time goes through the Any adapter, a string value
                    // stays a String while a numeric value becomes a Double.
                    firstDeliveryTime = nullableAnyAdapter.fromJson(this)
                    _mask = _mask and 0xfffffbff.toInt()
                }

                11 -> {
                    flow = nullableStringAdapter.fromJson(this)
                    _mask = _mask and 0xfffff7ff.toInt()
                }

                12 -> {
                    giftCardImageId = nullableIntAdapter.fromJson(this)
                    _mask = _mask and 0xffffefff.toInt()
                }

                13 -> {
                    giftCardUserImageId = nullableIntAdapter.fromJson(this)
                    _mask = _mask and 0xffffdfff.toInt()
                }

                14 -> {
                    giftMessage = nullableStringAdapter.fromJson(this)
                    _mask = _mask and 0xffffbfff.toInt()
                }

                15 -> {
                    nextUpcomingDelivery = nullableNextUpcomingDeliveryAdapter.fromJson(this)
                    _mask = _mask and 0xffff7fff.toInt()
                }

                16 -> {
                    occasionId = nullableAnyAdapter.fromJson(this)
                    _mask = _mask and 0xfffeffff.toInt()
                }

                17 -> {
                    productType = nullableStringAdapter.fromJson(this)
                    _mask = _mask and 0xfffdffff.toInt()
                }

                18 -> {
                    purchaseId = nullableIntAdapter.fromJson(this)
                    _mask = _mask and 0xfffbffff.toInt()
                }

                19 -> {
                    shippingAddressId = nullableIntAdapter.fromJson(this)
                    _mask = _mask and 0xfff7ffff.toInt()
                }

                20 -> {
                    shippingNote = nullableAnyAdapter.fromJson(this)
                    _mask = _mask and 0xffefffff.toInt()
                }

                21 -> {
                    shippingOptionId = nullableIntAdapter.fromJson(this)
                    _mask = _mask and 0xffdfffff.toInt()
                }

                22 -> {
                    skuAssociationId = nullableAnyAdapter.fromJson(this)
                    _mask = _mask and 0xffbfffff.toInt()
                }

                23 -> {
                    skuId = nullableIntAdapter.fromJson(this)
                    _mask = _mask and 0xff7fffff.toInt()
                }

                24 -> {
                    skuMedia = nullableListOfSkuMediaAdapter.fromJson(this)
                    _mask = _mask and 0xfeffffff.toInt()
                }

                25 -> {
                    state = nullableStringAdapter.fromJson(this)
                    _mask = _mask and 0xfdffffff.toInt()
                }

                26 -> {
                    subscriptionSkuAmountPennies = nullableAnyAdapter.fromJson(this)
                    _mask = _mask and 0xfbffffff.toInt()
                }

                27 -> {
                    timeslotId = nullableAnyAdapter.fromJson(this)
                    _mask = _mask and 0xf7ffffff.toInt()
                }

                28 -> {
                    token = nullableStringAdapter.fromJson(this)
                    _mask = _mask and 0xefffffff.toInt()
                }

                29 -> {
                    totalCostPennies = nullableIntAdapter.fromJson(this)
                    _mask = _mask and 0xdfffffff.toInt()
                }

                30 -> {
                    totalCostPreDiscountPennies = nullableIntAdapter.fromJson(this)
                    _mask = _mask and 0xbfffffff.toInt()
                }

                31 -> {
                    useCredit = nullableBooleanAdapter.fromJson(this)
                    // Bit 31 is the Int sign bit, hence the literal without toInt(); once all 32
                    // keys are read the mask is exactly 0.
                    _mask = _mask and 0x7fffffff
                }

                -1 -> {
                    // Unknown name, skip it.
                    skipName()
                    // skipValue consumes an entire nested object or array, so the loop resumes at
                    // the next key.
                    skipValue()
                }
            }
        }
        // By this point every key has had its value read or skipped, so the reader sits at the
        // object's end.
        endObject()

        // A mask of 0 means all 32 bits were cleared, which happens only when every key appeared.
        // Example: an object holding just sku_id (index 23) and use_credit (index 31) leaves
        // 0x7f7fffff, so the reflective branch runs and the other 30 properties take their
        // defaults. The looked-up parameter types must match the Attributes primary constructor in
        // order, followed by the int mask and Moshi's DEFAULT_CONSTRUCTOR_MARKER class.
        @Suppress("KotlinConstantConditions")
        return if (_mask == 0x00000000) {
            // All parameters were read, call the constructor directly
            Attributes(
                addonSkuId,
                addonSkuIds,
                addonSkuMedia,
                codeAttributes,
                createdAt,
                currency,
                currentDelivery,
                deliveryWeekday,
                discounts,
                firstDelivery,
                firstDeliveryTime,
                flow,
                giftCardImageId,
                giftCardUserImageId,
                giftMessage,
                nextUpcomingDelivery,
                occasionId,
                productType,
                purchaseId,
                shippingAddressId,
                shippingNote,
                shippingOptionId,
                skuAssociationId,
                skuId,
                skuMedia,
                state,
                subscriptionSkuAmountPennies,
                timeslotId,
                token,
                totalCostPennies,
                totalCostPreDiscountPennies,
                useCredit
            )
        } else {
            // Reflectively invoke constructor
            @Suppress("DEPRECATION")
            val localConstructor = constructorRef ?: Attributes::class.java.getDeclaredConstructor(
                Int::class.javaObjectType,
                List::class.java,
                List::class.java,
                CodeAttributes::class.java,
                String::class.java,
                String::class.java,
                CurrentDelivery::class.java,
                Int::class.javaObjectType,
                List::class.java,
                String::class.java,
                Any::class.java,
                String::class.java,
                Int::class.javaObjectType,
                Int::class.javaObjectType,
                String::class.java,
                NextUpcomingDelivery::class.java,
                Any::class.java,
                String::class.java,
                Int::class.javaObjectType,
                Int::class.javaObjectType,
                Any::class.java,
                Int::class.javaObjectType,
                Any::class.java,
                Int::class.javaObjectType,
                List::class.java,
                String::class.java,
                Any::class.java,
                Any::class.java,
                String::class.java,
                Int::class.javaObjectType,
                Int::class.javaObjectType,
                Boolean::class.javaObjectType,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }

            // Values go in the constructor's parameter order, then the mask and a null marker; the
            // constructor uses its default for each parameter whose mask bit is still set and
            // ignores the value passed. Kotlin gives this constructor one int mask per 32
            // parameters, so a 33rd property would add a second mask argument here and in the
            // lookup above. An exception thrown inside the constructor arrives wrapped in
            // InvocationTargetException.
            localConstructor.newInstance(
                addonSkuId,
                addonSkuIds,
                addonSkuMedia,
                codeAttributes,
                createdAt,
                currency,
                currentDelivery,
                deliveryWeekday,
                discounts,
                firstDelivery,
                firstDeliveryTime,
                flow,
                giftCardImageId,
                giftCardUserImageId,
                giftMessage,
                nextUpcomingDelivery,
                occasionId,
                productType,
                purchaseId,
                shippingAddressId,
                shippingNote,
                shippingOptionId,
                skuAssociationId,
                skuId,
                skuMedia,
                state,
                subscriptionSkuAmountPennies,
                timeslotId,
                token,
                totalCostPennies,
                totalCostPreDiscountPennies,
                useCredit,
                _mask,
                null
            )
        }
    }

    /**
     * A null Attributes is rejected; callers who need JSON null wrap this adapter with nullSafe(),
     * which handles null before this method runs.
     */
    override fun toJson(writer: JsonWriter, value_: Attributes?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // All 32 keys are written in options order, null values included. Moshi's JsonWriter drops
        // a null name-value pair unless serializeNulls is enabled, so by default, reading the
        // output back finds those keys absent, takes the reflective path, and gives them their
        // defaults instead of null.
        writer.run {
            beginObject()
            name("addon_sku_id")
            nullableIntAdapter.toJson(this, value_.addonSkuId)
            name("addon_sku_ids")
            nullableListOfIntAdapter.toJson(this, value_.addonSkuIds)
            name("addon_sku_media")
            nullableListOfAddonSkuMediaAdapter.toJson(this, value_.addonSkuMedia)
            name("code_attributes")
            nullableCodeAttributesAdapter.toJson(this, value_.codeAttributes)
            name("created_at")
            nullableStringAdapter.toJson(this, value_.createdAt)
            name("currency")
            nullableStringAdapter.toJson(this, value_.currency)
            name("current_delivery")
            nullableCurrentDeliveryAdapter.toJson(this, value_.currentDelivery)
            name("delivery_weekday")
            nullableIntAdapter.toJson(this, value_.deliveryWeekday)
            name("discounts")
            nullableListOfDiscountAdapter.toJson(this, value_.discounts)
            name("first_delivery")
            nullableStringAdapter.toJson(this, value_.firstDelivery)
            name("first_delivery_time")
            nullableAnyAdapter.toJson(this, value_.firstDeliveryTime)
            name("flow")
            nullableStringAdapter.toJson(this, value_.flow)
            name("gift_card_image_id")
            nullableIntAdapter.toJson(this, value_.giftCardImageId)
            name("gift_card_user_image_id")
            nullableIntAdapter.toJson(this, value_.giftCardUserImageId)
            name("gift_message")
            nullableStringAdapter.toJson(this, value_.giftMessage)
            name("next_upcoming_delivery")
            nullableNextUpcomingDeliveryAdapter.toJson(this, value_.nextUpcomingDelivery)
            name("occasion_id")
            nullableAnyAdapter.toJson(this, value_.occasionId)
            name("product_type")
            nullableStringAdapter.toJson(this, value_.productType)
            name("purchase_id")
            nullableIntAdapter.toJson(this, value_.purchaseId)
            name("shipping_address_id")
            nullableIntAdapter.toJson(this, value_.shippingAddressId)
            name("shipping_note")
            nullableAnyAdapter.toJson(this, value_.shippingNote)
            name("shipping_option_id")
            nullableIntAdapter.toJson(this, value_.shippingOptionId)
            name("sku_association_id")
            nullableAnyAdapter.toJson(this, value_.skuAssociationId)
            name("sku_id")
            nullableIntAdapter.toJson(this, value_.skuId)
            name("sku_media")
            nullableListOfSkuMediaAdapter.toJson(this, value_.skuMedia)
            name("state")
            nullableStringAdapter.toJson(this, value_.state)
            name("subscription_sku_amount_pennies")
            nullableAnyAdapter.toJson(this, value_.subscriptionSkuAmountPennies)
            name("timeslot_id")
            nullableAnyAdapter.toJson(this, value_.timeslotId)
            name("token")
            nullableStringAdapter.toJson(this, value_.token)
            name("total_cost_pennies")
            nullableIntAdapter.toJson(this, value_.totalCostPennies)
            name("total_cost_pre_discount_pennies")
            nullableIntAdapter.toJson(this, value_.totalCostPreDiscountPennies)
            name("use_credit")
            nullableBooleanAdapter.toJson(this, value_.useCredit)
            endObject()
        }
    }
}

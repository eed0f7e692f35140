package com.ralnoria.data.datasources.basket.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class LocalBasketOrderJsonAdapter(
    moshi: Moshi
) : JsonAdapter<LocalBasketOrder>() {

    /**
     * selectName returns the position of the matched key in this list, so the order here must
     * match the branches 0 to 16 in fromJson. A key that is not in the list yields -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("localId",
        "orderId",
        "product",
        "addons",
        "duration",
        "lilyFree",
        "frequency",
        "recipient",
        "deliveryDate",
        "shippingOption",
        "shippingNote",
        "giftMessage",
        "price",
        "discountedPrice",
        "token",
        "destroy",
        "isRemoteOrder")

    /**
     * The third argument is the field name passed to moshi.adapter. One adapter is shared by every
     * field of the same type. For example, nullableStringAdapter serves shippingNote, giftMessage
     * and token, and doubleAdapter serves both price and discountedPrice.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "localId")

    /**
     * javaObjectType requests the boxed Integer, so a JSON null for orderId or frequency can come
     * back as a Kotlin null.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
        emptySet(), "orderId")

    private val nullableLocalBasketProductAdapter: JsonAdapter<LocalBasketProduct?> =
        moshi.adapter(LocalBasketProduct::class.java, emptySet(), "product")

    /**
     * The adapter is built from a parameterized Map type with LocalAddonType keys, so the addon
     * map decodes with typed keys instead of raw strings.
     */
    private val mapOfLocalAddonTypeLocalBasketProductAdapter:
        JsonAdapter<Map<LocalAddonType, LocalBasketProduct>> = moshi.adapter(Types.newParameterizedType(Map::class.java, LocalAddonType::class.java, LocalBasketProduct::class.java), emptySet(), "addons")

    /**
     * The non-null adapters can still give null for a JSON null. The elvis checks in fromJson turn
     * that into an unexpectedNull error instead of a null field.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
        "duration")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
        emptySet(), "lilyFree")

    private val localRecipientAdapter: JsonAdapter<LocalRecipient> = moshi.adapter(LocalRecipient::class.java, emptySet(), "recipient")

    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
        emptySet(), "deliveryDate")

    private val nullableLocalShippingOptionAdapter: JsonAdapter<LocalShippingOption?> =
        moshi.adapter(LocalShippingOption::class.java, emptySet(), "shippingOption")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "shippingNote")

    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.java,
        emptySet(), "price")

    /**
     * The capacity of 38 equals the exact length of the text built below: 21 characters before the
     * class name, 16 for the class name and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(38) {
            append("GeneratedJsonAdapter(").append("LocalBasketOrder").append(')')
    }

    override fun fromJson(reader: JsonReader): LocalBasketOrder {
        // Each local starts at null, which means the key has not been seen yet. A required key
        // given as JSON null fails inside the loop with unexpectedNull. A required key that never
        // appears fails after the loop with missingProperty.
        var localId: String? = null
        var orderId: Int? = null
        var product: LocalBasketProduct? = null
        var addons: Map<LocalAddonType, LocalBasketProduct>? = null
        var duration: Int? = null
        var lilyFree: Boolean? = null
        var frequency: Int? = null
        var recipient: LocalRecipient? = null
        var deliveryDate: Long? = null
        var shippingOption: LocalShippingOption? = null
        var shippingNote: String? = null
        var giftMessage: String? = null
        var price: Double? = null
        var discountedPrice: Double? = null
        var token: String? = null
        var destroy: Boolean? = null
        var isRemoteOrder: Boolean? = null
        reader.beginObject()
        // Keys can arrive in any order. If a key appears twice, the later value overwrites the
        // earlier one.
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> localId = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("localId", "localId", reader)
                // Optional properties such as orderId, product, frequency, deliveryDate,
                // shippingOption, shippingNote, giftMessage and token take a JSON null without
                // error. If absent, they stay null.
                1 -> orderId = this.nullableIntAdapter.fromJson(reader)
                2 -> product = this.nullableLocalBasketProductAdapter.fromJson(reader)
                3 -> addons = this.mapOfLocalAddonTypeLocalBasketProductAdapter.fromJson(reader) ?: throw Util.unexpectedNull("addons", "addons", reader)
                4 -> duration = this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("duration", "duration", reader)
                5 -> lilyFree = this.booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lilyFree", "lilyFree", reader)
                6 -> frequency = this.nullableIntAdapter.fromJson(reader)
                7 -> recipient = this.localRecipientAdapter.fromJson(reader) ?: throw Util.unexpectedNull("recipient", "recipient", reader)
                8 -> deliveryDate = this.nullableLongAdapter.fromJson(reader)
                9 -> shippingOption = this.nullableLocalShippingOptionAdapter.fromJson(reader)
                10 -> shippingNote = this.nullableStringAdapter.fromJson(reader)
                11 -> giftMessage = this.nullableStringAdapter.fromJson(reader)
                12 -> price = this.doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("price", "price", reader)
                13 -> discountedPrice = this.doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("discountedPrice", "discountedPrice", reader)
                14 -> token = this.nullableStringAdapter.fromJson(reader)
                15 -> destroy = this.booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("destroy", "destroy", reader)
                16 -> isRemoteOrder = this.booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isRemoteOrder", "isRemoteOrder", reader)
                -1 -> {
                    // Both calls are needed for an unknown key. skipValue alone would leave the
                    // reader on the name, and skipName alone would leave the value to be read as
                    // the next name.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // endObject consumes the closing brace, which leaves the reader after this object for
        // whatever encloses it.
        reader.endObject()
        // Required properties are checked in argument order, so only the first missing one is
        // reported. For example, {"localId":"a"} fails on addons before duration, lilyFree or
        // recipient are checked.
        return LocalBasketOrder(
            localId = localId ?: throw Util.missingProperty("localId", "localId", reader),
            orderId = orderId,
            product = product,
            addons = addons ?: throw Util.missingProperty("addons", "addons", reader),
            duration = duration ?: throw Util.missingProperty("duration", "duration", reader),
            lilyFree = lilyFree ?: throw Util.missingProperty("lilyFree", "lilyFree", reader),
            frequency = frequency,
            recipient = recipient ?: throw Util.missingProperty("recipient", "recipient", reader),
            deliveryDate = deliveryDate,
            shippingOption = shippingOption,
            shippingNote = shippingNote,
            giftMessage = giftMessage,
            price = price ?: throw Util.missingProperty("price", "price", reader),
            discountedPrice = discountedPrice ?: throw Util.missingProperty("discountedPrice", "discountedPrice", reader),
            token = token,
            destroy = destroy ?: throw Util.missingProperty("destroy", "destroy", reader),
            isRemoteOrder = isRemoteOrder ?: throw Util.missingProperty("isRemoteOrder", "isRemoteOrder", reader)
        )
    }

    /**
     * Each of the 17 properties is written under the same key that fromJson reads, so output from
     * this method decodes back through fromJson.
     */
    override fun toJson(writer: JsonWriter, value_: LocalBasketOrder?) {
        // A null order cannot be encoded as an object. Callers that need to write null must wrap
        // this adapter as the message says.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in a fixed order matching the options list, although fromJson does not
        // rely on that order.
        writer.beginObject()
        writer.name("localId")
        this.stringAdapter.toJson(writer, value_.localId)
        writer.name("orderId")
        // Null optional values are handed to their adapters unchanged. Whether a null pair appears
        // in the output depends on the writer's serializeNulls setting.
        this.nullableIntAdapter.toJson(writer, value_.orderId)
        writer.name("product")
        this.nullableLocalBasketProductAdapter.toJson(writer, value_.product)
        writer.name("addons")
        // The addon map is written through the same typed map adapter that reads it, so
        // LocalAddonType keys round-trip.
        this.mapOfLocalAddonTypeLocalBasketProductAdapter.toJson(writer, value_.addons)
        writer.name("duration")
        this.intAdapter.toJson(writer, value_.duration)
        writer.name("lilyFree")
        this.booleanAdapter.toJson(writer, value_.lilyFree)
        writer.name("frequency")
        this.nullableIntAdapter.toJson(writer, value_.frequency)
        writer.name("recipient")
        this.localRecipientAdapter.toJson(writer, value_.recipient)
        writer.name("deliveryDate")
        this.nullableLongAdapter.toJson(writer, value_.deliveryDate)
        writer.name("shippingOption")
        this.nullableLocalShippingOptionAdapter.toJson(writer, value_.shippingOption)
        writer.name("shippingNote")
        this.nullableStringAdapter.toJson(writer, value_.shippingNote)
        writer.name("giftMessage")
        this.nullableStringAdapter.toJson(writer, value_.giftMessage)
        writer.name("price")
        this.doubleAdapter.toJson(writer, value_.price)
        writer.name("discountedPrice")
        this.doubleAdapter.toJson(writer, value_.discountedPrice)
        writer.name("token")
        this.nullableStringAdapter.toJson(writer, value_.token)
        writer.name("destroy")
        this.booleanAdapter.toJson(writer, value_.destroy)
        writer.name("isRemoteOrder")
        // isRemoteOrder and destroy are always written because they are non-null, and fromJson
        // rejects input where either is missing.
        this.booleanAdapter.toJson(writer, value_.isRemoteOrder)
        writer.endObject()
    }

}

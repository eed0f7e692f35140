/*
 * Converts LocalShippingOption objects to and from JSON with one Moshi-supplied adapter per
 * property type, and hands the nested shippingMethod to whatever adapter Moshi provides for
 * LocalShippingMethod. Reading collects values into locals by the index selectName returns. It
 * then checks that id and isEmail were present and non-null before calling the primary
 * constructor. Writing emits all eight keys in a fixed order and rejects a null object.
 */
package com.ralnoria.data.datasources.basket.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class LocalShippingOptionJsonAdapter(
        moshi: Moshi
) : JsonAdapter<LocalShippingOption>() {
    /**
     * The position of each key here is the index matched in fromJson, so reordering keys means
     * renumbering the when branches.
     */
    private val options: JsonReader.Options =
            JsonReader.Options.of("id", "price", "collectionId", "shippingMethodId",
            "countryCode", "isEmail", "originalShippingOptionId", "shippingMethod")
    /**
     * The non-null Int and Boolean adapters serve the required id and isEmail, while the boxed
     * nullable adapters serve the optional fields.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")
    private val nullableDoubleAdapter: JsonAdapter<Double?> =
            moshi.adapter(Double::class.javaObjectType, emptySet(), "price")
    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "countryCode")
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
            emptySet(), "isEmail")
    private val nullableIntAdapter: JsonAdapter<Int?> =
            moshi.adapter(Int::class.javaObjectType, emptySet(), "originalShippingOptionId")
    private val nullableLocalShippingMethodAdapter: JsonAdapter<LocalShippingMethod?> =
            moshi.adapter(LocalShippingMethod::class.java, emptySet(), "shippingMethod")

    override fun toString(): String {
        return buildString(41) {
            append("GeneratedJsonAdapter(").append("LocalShippingOption").append(')')
        }
    }

    override fun fromJson(reader: JsonReader): LocalShippingOption {
        reader.beginObject()
        // The required fields start as null to mark them as not yet seen, which the checks after
        // the loop rely on.
        var id: Int? = null
        var price: Double? = null
        var collectionId: Double? = null
        var shippingMethodId: Double? = null
        var countryCode: String? = null
        var isEmail: Boolean? = null
        var originalShippingOptionId: Int? = null
        var shippingMethod: LocalShippingMethod? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    id = intAdapter.fromJson(reader)
                    // A null result fails at once with unexpectedNull, so an explicit null is
                    // reported differently from an absent key, which is caught after the loop.
                    if (id == null) {
                        throw Util.unexpectedNull("id", "id", reader)
                    }
                }
                1 -> price = nullableDoubleAdapter.fromJson(reader)
                2 -> collectionId = nullableDoubleAdapter.fromJson(reader)
                3 -> shippingMethodId = nullableDoubleAdapter.fromJson(reader)
                4 -> countryCode = nullableStringAdapter.fromJson(reader)
                5 -> {
                    isEmail = booleanAdapter.fromJson(reader)
                    if (isEmail == null) {
                        throw Util.unexpectedNull("isEmail", "isEmail", reader)
                    }
                }
                6 -> originalShippingOptionId = nullableIntAdapter.fromJson(reader)
                7 -> shippingMethod = nullableLocalShippingMethodAdapter.fromJson(reader)
                -1 -> {
                    // Unknown keys are skipped along with their values, so extra fields do not
                    // break parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A missing required key fails with missingProperty; optional keys that never appeared
        // simply stay null.
        if (id == null) {
            throw Util.missingProperty("id", "id", reader)
        }
        if (isEmail == null) {
            throw Util.missingProperty("isEmail", "isEmail", reader)
        }
        // This always uses the primary constructor, so an absent optional key yields null rather
        // than any default. Example: {"id":3,"isEmail":false} gives id 3, isEmail false and the
        // other six properties null.
        return LocalShippingOption(
                id = id,
                price = price,
                collectionId = collectionId,
                shippingMethodId = shippingMethodId,
                countryCode = countryCode,
                isEmail = isEmail,
                originalShippingOptionId = originalShippingOptionId,
                shippingMethod = shippingMethod
        )
    }

    override fun toJson(writer: JsonWriter, value: LocalShippingOption?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Each key is written even when its property is null, and the writer's serializeNulls
        // setting decides whether those null pairs appear.
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value.id)
        writer.name("price")
        nullableDoubleAdapter.toJson(writer, value.price)
        writer.name("collectionId")
        nullableDoubleAdapter.toJson(writer, value.collectionId)
        writer.name("shippingMethodId")
        nullableDoubleAdapter.toJson(writer, value.shippingMethodId)
        writer.name("countryCode")
        nullableStringAdapter.toJson(writer, value.countryCode)
        writer.name("isEmail")
        booleanAdapter.toJson(writer, value.isEmail)
        writer.name("originalShippingOptionId")
        nullableIntAdapter.toJson(writer, value.originalShippingOptionId)
        writer.name("shippingMethod")
        nullableLocalShippingMethodAdapter.toJson(writer, value.shippingMethod)
        writer.endObject()
    }
}

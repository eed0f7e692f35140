/*
 * Reads and writes CreateFavouriteSkuRequestDataAttributes as the one-key object {"sku_id": N}.
 * fromJson ignores unknown keys and keeps the last sku_id if the key repeats. It throws a
 * JsonDataException if sku_id is null or absent. toJson rejects a null value unless the adapter is
 * wrapped with nullSafe().
 */
package com.ralnoria.monolith.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("unused")
class CreateFavouriteSkuRequestDataAttributesJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CreateFavouriteSkuRequestDataAttributes>() {
    private val options: JsonReader.Options = JsonReader.Options.of("sku_id")
    /**
     * Int::class.java is the primitive int class, unlike the javaObjectType lookup used where an
     * Int may be null.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.java, emptySet(), "skuId"
    )

    /**
     * 61 is the length of the text: 21 for the prefix, 39 for the class name and 1 for the closing
     * parenthesis.
     */
    override fun toString(): String =
        buildString(61) { append("GeneratedJsonAdapter(CreateFavouriteSkuRequestDataAttributes)") }

    override fun fromJson(reader: JsonReader): CreateFavouriteSkuRequestDataAttributes {
        var skuId: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> skuId = intAdapter
                    .fromJson(reader)
                    ?: throw Util.unexpectedNull("skuId", "sku_id", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A missing key is detected only here, after the whole object is read, so {"other": 1}
        // fails with missingProperty rather than unexpectedNull.
        return CreateFavouriteSkuRequestDataAttributes(
            skuId = skuId ?: throw Util.missingProperty("skuId", "sku_id", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: CreateFavouriteSkuRequestDataAttributes?) {
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("sku_id")
        intAdapter.toJson(writer, value.skuId)
        writer.endObject()
    }
}

/*
 * Converts GiftVoucherRedemptionV3 to and from a JSON object with the keys id, type and
 * attributes, handing each value to a child adapter taken from the Moshi instance at construction.
 * Reading collects the three fields in any order and skips unknown keys. It builds the object only
 * after the closing brace. Writing emits the keys in a fixed order.
 */
package com.ralnoria.monolith.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class GiftVoucherRedemptionV3JsonAdapter(
    moshi: Moshi
) : JsonAdapter<GiftVoucherRedemptionV3>() {
    /**
     * The index of each name here is the number selectName returns in fromJson, so reordering
     * these names means reordering the when branches to match.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "type", "attributes")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "id")

    private val typeAdapter: JsonAdapter<GiftVoucherRedemptionV3.Type> =
        moshi.adapter(GiftVoucherRedemptionV3.Type::class.java, emptySet(), "type")

    private val giftVoucherRedemptionV3AttributesAdapter:
            JsonAdapter<GiftVoucherRedemptionV3Attributes> =
        moshi.adapter(GiftVoucherRedemptionV3Attributes::class.java, emptySet(),
            "attributes")

    override fun toString(): String = buildString(45) {
        append("GeneratedJsonAdapter(").append("GiftVoucherRedemptionV3").append(')')
    }

    override fun fromJson(reader: JsonReader): GiftVoucherRedemptionV3 {
        reader.beginObject()
        var id: String? = null
        var type: GiftVoucherRedemptionV3.Type? = null
        var attributes: GiftVoucherRedemptionV3Attributes? = null
        while (reader.hasNext()) {
            // A key seen twice overwrites the earlier value, so {"id":"a","id":"b"} yields id b.
            // An explicit JSON null for a known key throws JsonDataException at once.
            when (reader.selectName(options)) {
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id",
                    "id", reader)
                1 -> type = typeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type",
                    "type", reader)
                2 -> attributes = giftVoucherRedemptionV3AttributesAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("attributes", "attributes", reader)
                -1 -> {
                    // An unknown key such as "meta" is consumed along with its value, so the loop
                    // stays aligned on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Any key that never appeared is still null and throws here, after the whole object has
        // been read.
        return GiftVoucherRedemptionV3(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            type = type ?: throw Util.missingProperty("type", "type", reader),
            attributes = attributes ?: throw Util.missingProperty("attributes", "attributes", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: GiftVoucherRedemptionV3?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("type")
        typeAdapter.toJson(writer, value_.type)
        writer.name("attributes")
        giftVoucherRedemptionV3AttributesAdapter.toJson(writer, value_.attributes)
        writer.endObject()
    }
}

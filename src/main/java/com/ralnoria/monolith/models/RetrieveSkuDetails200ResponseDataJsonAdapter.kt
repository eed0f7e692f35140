/*
 * Converts the data wrapper of a SKU details response, with its id, type and attributes, between
 * JSON and RetrieveSkuDetails200ResponseData. fromJson accepts the keys in any order and hands
 * type to the adapter for the nested Type class and attributes to the attributes adapter, both
 * obtained from Moshi. All three fields must be present and non-null. toJson writes them in the
 * fixed order id, type, attributes.
 */
package com.ralnoria.monolith.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class RetrieveSkuDetails200ResponseDataJsonAdapter(moshi: Moshi) :
    JsonAdapter<RetrieveSkuDetails200ResponseData>() {

    /**
     * Indices 0 to 2 here must line up with the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "type",
        "attributes"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")
    /**
     * Type values are decoded by whatever adapter Moshi supplies for the nested Type class, so the
     * handling of an unrecognised string is decided there.
     */
    private val typeAdapter: JsonAdapter<RetrieveSkuDetails200ResponseData.Type> = moshi.adapter(RetrieveSkuDetails200ResponseData.Type::class.java, emptySet(), "type")
    /**
     * The attributes adapter consumes the whole nested object before the key loop continues.
     */
    private val retrieveSkuDetails200ResponseDataAttributesAdapter: JsonAdapter<RetrieveSkuDetails200ResponseDataAttributes> = moshi.adapter(RetrieveSkuDetails200ResponseDataAttributes::class.java, emptySet(), "attributes")

    override fun toString(): String = buildString(55) { append("GeneratedJsonAdapter(").append("RetrieveSkuDetails200ResponseData").append(')') }

    override fun fromJson(reader: JsonReader): RetrieveSkuDetails200ResponseData {
        reader.beginObject()
        var id: String? = null
        var type: RetrieveSkuDetails200ResponseData.Type? = null
        var attributes: RetrieveSkuDetails200ResponseDataAttributes? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for any of the three keys fails immediately, while an absent key
                // fails only after the whole object has been read.
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> type = typeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
                2 -> attributes = retrieveSkuDetails200ResponseDataAttributesAdapter.fromJson(reader) ?: throw Util.unexpectedNull("attributes", "attributes", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"id":"1","type":…} with no attributes key gets through the loop and then
        // throws missingProperty for attributes here.
        return RetrieveSkuDetails200ResponseData(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            type = type ?: throw Util.missingProperty("type", "type", reader),
            attributes = attributes ?: throw Util.missingProperty("attributes", "attributes", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: RetrieveSkuDetails200ResponseData?) {
        // A null value is rejected here; callers must wrap this adapter with nullSafe() to write
        // one.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("type")
        typeAdapter.toJson(writer, value_.type)
        writer.name("attributes")
        retrieveSkuDetails200ResponseDataAttributesAdapter.toJson(writer, value_.attributes)
        writer.endObject()
    }
}

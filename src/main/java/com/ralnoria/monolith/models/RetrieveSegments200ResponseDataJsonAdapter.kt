/*
 * Reads and writes RetrieveSegments200ResponseData objects whose "id", "type" and "attributes"
 * keys are all required. fromJson reads each value through its own nested adapter into a local
 * nullable. It rejects an explicit JSON null as soon as it is read, and a missing key once the
 * object closes. It then calls the constructor directly, with no defaults mask. toJson writes the
 * three keys in a fixed order.
 */
package com.ralnoria.monolith.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class RetrieveSegments200ResponseDataJsonAdapter(moshi: Moshi) :
    JsonAdapter<RetrieveSegments200ResponseData>() {

    /**
     * Indexes 0, 1 and 2 map to the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "type",
        "attributes")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "id")

    private val typeAdapter: JsonAdapter<RetrieveSegments200ResponseData.Type> =
        moshi.adapter(RetrieveSegments200ResponseData.Type::class.java, emptySet(), "type")

    private val retrieveSegments200ResponseDataAttributesAdapter:
            JsonAdapter<RetrieveSegments200ResponseDataAttributes> =
        moshi.adapter(RetrieveSegments200ResponseDataAttributes::class.java, emptySet(), "attributes")

    override fun toString(): String = buildString(53) {
        append("GeneratedJsonAdapter(").append("RetrieveSegments200ResponseData").append(')')
    }

    override fun fromJson(reader: JsonReader): RetrieveSegments200ResponseData {
        var id: String? = null
        var type: RetrieveSegments200ResponseData.Type? = null
        var attributes: RetrieveSegments200ResponseDataAttributes? = null
        reader.beginObject()
        // Keys may come in any order. An unknown key is skipped along with its whole value, nested
        // objects included.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    id = stringAdapter.fromJson(reader)
                    // This branch reports a key that is present with a null value, using the
                    // reader's path. A key that is absent entirely is reported later by
                    // missingProperty.
                    if (id == null) {
                        throw Util.unexpectedNull("id", "id", reader)
                    }
                }
                1 -> {
                    type = typeAdapter.fromJson(reader)
                    if (type == null) {
                        throw Util.unexpectedNull("type", "type", reader)
                    }
                }
                2 -> {
                    attributes = retrieveSegments200ResponseDataAttributesAdapter.fromJson(reader)
                    if (attributes == null) {
                        throw Util.unexpectedNull("attributes", "attributes", reader)
                    }
                }
            }
        }
        reader.endObject()
        // Each elvis throws only when its key never appeared. Example: an object with "id" and
        // "type" but no "attributes" passes the first two arguments and fails on the third.
        return RetrieveSegments200ResponseData(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            type = type ?: throw Util.missingProperty("type", "type", reader),
            attributes = attributes ?: throw Util.missingProperty("attributes", "attributes", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: RetrieveSegments200ResponseData?) {
        // Rejects a null top-level value rather than writing JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("type")
        typeAdapter.toJson(writer, value_.type)
        writer.name("attributes")
        retrieveSegments200ResponseDataAttributesAdapter.toJson(writer, value_.attributes)
        writer.endObject()
    }
}

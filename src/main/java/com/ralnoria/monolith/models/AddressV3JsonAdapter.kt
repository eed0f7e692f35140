/*
 * Converts AddressV3 to and from a JSON object with keys id, type and attributes, handing each
 * value to an adapter fetched once from the Moshi instance at construction. Reading fills three
 * nullable locals while looping over the object's names, and builds the model only after the
 * object is closed. Writing always emits all three keys in a fixed order.
 */
package com.ralnoria.monolith.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class AddressV3JsonAdapter(moshi: Moshi) : JsonAdapter<AddressV3>() {
    /**
     * Positions in this list are the indexes matched in fromJson: 0 for id, 1 for type and 2 for
     * attributes, so reordering it changes which field each key fills.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "type", "attributes")
    
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "id")
    
    private val typeAdapter: JsonAdapter<AddressV3.Type> =
        moshi.adapter(AddressV3.Type::class.java, emptySet(), "type")
    
    public override fun toString(): String {
        // Capacity 31 is the label's exact length: 21 for the prefix, 9 for AddressV3 and 1 for
        // the closing parenthesis.
        return buildString(31) {
            append("GeneratedJsonAdapter(").append("AddressV3").append(')')
        }
    }
    
    private val addressV3AttributesAdapter: JsonAdapter<AddressV3Attributes> = moshi.adapter(AddressV3Attributes::class.java, emptySet(), "attributes")
    
    public override fun fromJson(reader: JsonReader): AddressV3 {
        var id: String? = null
        var type: AddressV3.Type? = null
        var attributes: AddressV3Attributes? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A key that appears twice keeps its last value, and an explicit JSON null for any
                // known key throws instead of being treated as absent.
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> type = typeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
                2 -> attributes = addressV3AttributesAdapter.fromJson(reader) ?: throw Util.unexpectedNull("attributes", "attributes", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key never seen leaves its local null, so the missingProperty error is raised here,
        // after the whole object has been consumed.
        return AddressV3(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                type = type ?: throw Util.missingProperty("type", "type", reader),
                attributes = attributes ?: throw Util.missingProperty("attributes", "attributes", reader)
            )
    }
    
    public override fun toJson(writer: JsonWriter, value_: AddressV3?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("type")
        typeAdapter.toJson(writer, value_.type)
        writer.name("attributes")
        addressV3AttributesAdapter.toJson(writer, value_.attributes)
        writer.endObject()
    }
}

/*
 * Converts a GiftVoucherV3 to and from a JSON object with the keys id, type and attributes, all
 * required and non-null. The constructor gets one delegate adapter from Moshi for each field.
 * fromJson accepts the keys in any order, stores each value in a local, and builds the object only
 * after the whole JSON object has been read. toJson always writes the three keys in a fixed order.
 */
package com.ralnoria.monolith.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.io.IOException
import kotlin.collections.emptySet

class GiftVoucherV3JsonAdapter(
    moshi: Moshi,
) : JsonAdapter<GiftVoucherV3>() {
    /**
     * Each name's position is the index that selectName returns: 0 for id, 1 for type, 2 for
     * attributes. The when branches in fromJson depend on this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(*arrayOf<kotlin.String>(
        "id", 
        "type", 
        "attributes",
    ))

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
        emptySet<Annotation>(), "id")

    private val typeAdapter: JsonAdapter<GiftVoucherV3.Type> =
        moshi.adapter<GiftVoucherV3.Type>(GiftVoucherV3.Type::class.java, emptySet<Annotation>(),
        "type")

    private val giftVoucherV3AttributesAdapter: JsonAdapter<GiftVoucherV3Attributes> =
        moshi.adapter<GiftVoucherV3Attributes>(GiftVoucherV3Attributes::class.java,
        emptySet<Annotation>(), "attributes")

    /**
     * The capacity of 35 is exactly the length of the result: 21 characters for
     * "GeneratedJsonAdapter(", 13 for the class name and 1 for ")".
     */
    public override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("GiftVoucherV3").append(')')
      }

    public override fun fromJson(reader: JsonReader): GiftVoucherV3 {
        var id: String? = null
        var type: GiftVoucherV3.Type? = null
        var attributes: GiftVoucherV3Attributes? = null
        reader.beginObject()
        while (reader.hasNext()) {
          // A key not in options gives -1 and is skipped together with its value, so extra fields
          // are ignored. A repeated key is read again, and its last value wins.
          when (reader.selectName(options)) {
            // A key that is present with an explicit JSON null fails right away with
            // unexpectedNull.
            0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
            1 -> type =
                typeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
            2 -> attributes =
                giftVoucherV3AttributesAdapter.fromJson(reader) ?: throw Util.unexpectedNull("attributes", "attributes", reader)
            -1 -> {
              // Unknown name, skip it.
              reader.skipName()
              reader.skipValue()
            }
          }
        }
        reader.endObject()
        // A key that never appeared leaves its local null and fails here with missingProperty. For
        // example, an object without attributes fails on attributes.
        return GiftVoucherV3(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            type = type ?: throw Util.missingProperty("type", "type", reader),
            attributes = attributes ?: throw Util.missingProperty("attributes", "attributes",
                reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value_: GiftVoucherV3?) {
        // This adapter only writes non-null values. To write nullable values, wrap it with
        // nullSafe.
        if (value_ == null) {
          throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("type")
        typeAdapter.toJson(writer, value_.type)
        writer.name("attributes")
        giftVoucherV3AttributesAdapter.toJson(writer, value_.attributes)
        writer.endObject()
    }
}

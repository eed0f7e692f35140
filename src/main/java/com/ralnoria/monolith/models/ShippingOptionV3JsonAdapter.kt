/*
 * Converts ShippingOptionV3, which holds an id, a type and a nested attributes object, to and from
 * JSON. Reading matches keys against a three-name table and skips unknown keys. It fails on an
 * explicit null or a missing key for any of the three properties. The nested object is handed to
 * whichever ShippingOptionV3Attributes adapter the Moshi instance supplies, and writing emits id,
 * type and attributes in that order.
 */
package com.ralnoria.monolith.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Moshi JSON adapter for ShippingOptionV3
 */
class ShippingOptionV3JsonAdapter(moshi: Moshi) : JsonAdapter<ShippingOptionV3>() {
  /**
   * Indices 0, 1 and 2 in this table are the branch numbers used in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "type", "attributes")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  /**
   * fromJson only rejects a null result from this adapter; any other handling of the type string
   * is left to the adapter Moshi returns.
   */
  private val typeAdapter: JsonAdapter<ShippingOptionV3.Type> =
      moshi.adapter(ShippingOptionV3.Type::class.java, emptySet(), "type")

  private val shippingOptionV3AttributesAdapter: JsonAdapter<ShippingOptionV3Attributes> =
      moshi.adapter(ShippingOptionV3Attributes::class.java,  emptySet(), "attributes")

  override fun fromJson(reader: JsonReader): ShippingOptionV3 {
    reader.beginObject()
    var id: String? = null
    var type: ShippingOptionV3.Type? = null
    var attributes: ShippingOptionV3Attributes? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          id = stringAdapter.fromJson(reader)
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
          // The attributes adapter consumes the whole nested object, so the loop resumes at the
          // next outer key.
          attributes = shippingOptionV3AttributesAdapter.fromJson(reader)
          if (attributes == null) {
            throw Util.unexpectedNull("attributes", "attributes", reader)
          }
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // All three keys are required, and the first absent one in the order id, type, attributes is
    // the one reported.
    if (id == null) {
      throw Util.missingProperty("id", "id", reader)
    }
    if (type == null) {
      throw Util.missingProperty("type", "type", reader)
    }
    if (attributes == null) {
      throw Util.missingProperty("attributes", "attributes", reader)
    }

    val shippingOptionV3 = ShippingOptionV3(
        id = id,
        type = type,
        attributes = attributes
    )

    return shippingOptionV3
  }

  override fun toJson(writer: JsonWriter, value_: ShippingOptionV3?) {
    // A null root value is rejected; writing null needs the nullSafe() wrapper.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("type")
    typeAdapter.toJson(writer, value_.type)
    writer.name("attributes")
    shippingOptionV3AttributesAdapter.toJson(writer, value_.attributes)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(ShippingOptionV3)"
}

/*
 * Converts SkuV3 to and from a JSON object with the keys id, type and attributes. It hands the
 * type enum and the nested attributes object to adapters fetched from Moshi at construction.
 * Reading accepts keys in any order and skips unknown ones. All three keys must be present and
 * non-null.
 */
package com.ralnoria.monolith.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SkuV3JsonAdapter(
  moshi: Moshi,
): JsonAdapter<SkuV3>() {
  /**
   * Indices here must match the when branches in fromJson: 0 is id, 1 is type and 2 is attributes.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id"
      , "type", "attributes")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  private val typeAdapter: JsonAdapter<SkuV3.Type> = moshi.adapter(SkuV3.Type::class.java,
      emptySet(), "type")

  private val skuV3AttributesAdapter: JsonAdapter<SkuV3Attributes> =
      moshi.adapter(SkuV3Attributes::class.java, emptySet(), "attributes")

  /**
   * Capacity 27 is 21 prefix characters, plus 5 for SkuV3, plus the closing parenthesis.
   */
  override fun toString(): String = buildString(27) {
      append("GeneratedJsonAdapter(").append("SkuV3").append(')') }

  override fun fromJson(reader: JsonReader): SkuV3 {
    var id: String? = null
    var type: SkuV3.Type? = null
    var attributes: SkuV3Attributes? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> type = typeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
        // Moshi's adapter for SkuV3Attributes reads the whole nested object here, so an error
        // inside it surfaces before the outer object finishes.
        2 -> attributes = skuV3AttributesAdapter.fromJson(reader) ?: throw Util.unexpectedNull("attributes",
            "attributes", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return SkuV3(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        type = type ?: throw Util.missingProperty("type", "type", reader),
        attributes = attributes ?: throw Util.missingProperty("attributes", "attributes", reader)
        )
  }

  override fun toJson(writer: JsonWriter, value_: SkuV3?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("type")
    typeAdapter.toJson(writer, value_.type)
    writer.name("attributes")
    skuV3AttributesAdapter.toJson(writer, value_.attributes)
    writer.endObject()
  }
}

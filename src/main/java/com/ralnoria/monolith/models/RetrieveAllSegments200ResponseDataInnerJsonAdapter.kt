/*
 * Reads and writes one segment listing item for Moshi. Reading fills three nullable locals from
 * the known keys and skips all others. After the object closes, all three values are required, so
 * both a JSON null and a missing key fail. Writing always emits id, type and attributes in that
 * order.
 */
package com.ralnoria.monolith.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class RetrieveAllSegments200ResponseDataInnerJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<RetrieveAllSegments200ResponseDataInner>() {
  /**
   * The positions here match the branch numbers in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "id",
      "type",
      "attributes",
  )

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(
      String::class.java,
      emptySet(),
      "id",
  )

  private val typeAdapter: JsonAdapter<RetrieveAllSegments200ResponseDataInner.Type> =
      moshi.adapter(
      RetrieveAllSegments200ResponseDataInner.Type::class.java,
      emptySet(),
      "type",
  )

  private val retrieveAllSegments200ResponseDataInnerAttributesAdapter:
      JsonAdapter<RetrieveAllSegments200ResponseDataInnerAttributes> = moshi.adapter(
      RetrieveAllSegments200ResponseDataInnerAttributes::class.java,
      emptySet(),
      "attributes",
  )

  public override fun fromJson(reader: JsonReader): RetrieveAllSegments200ResponseDataInner {
    var id: String? = null
    var type: RetrieveAllSegments200ResponseDataInner.Type? = null
    var attributes: RetrieveAllSegments200ResponseDataInnerAttributes? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A key present with JSON null throws at once through unexpectedNull. A repeated key keeps
        // its last value.
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
            reader)
        1 -> type = typeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type",
            reader)
        2 -> attributes = retrieveAllSegments200ResponseDataInnerAttributesAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("attributes", "attributes", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key that never appeared leaves its local null, and missingProperty reports it along with
    // the reader's path.
    return RetrieveAllSegments200ResponseDataInner(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        type = type ?: throw Util.missingProperty("type", "type", reader),
        attributes = attributes ?: throw Util.missingProperty("attributes", "attributes", reader),
    )
  }

  public override fun toJson(writer: JsonWriter, value_: RetrieveAllSegments200ResponseDataInner?) {
    // Only non-null values can be written; wrap the adapter with nullSafe() to write null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("type")
    typeAdapter.toJson(writer, value_.type)
    writer.name("attributes")
    retrieveAllSegments200ResponseDataInnerAttributesAdapter.toJson(writer, value_.attributes)
    writer.endObject()
  }

  /**
   * The capacity 61 is 21 prefix characters, 39 for the class name and 1 for the closing
   * parenthesis.
   */
  public override fun toString(): String = buildString(61) {
      append("GeneratedJsonAdapter(").append("RetrieveAllSegments200ResponseDataInner").append(')')
    }
}

/*
 * Converts a PurchaseV3 object, made of id, type, attributes and relationships, to and from JSON.
 * Reading accepts the four members in any order and passes the nested attributes and relationships
 * values to adapters resolved from the Moshi instance; all four must be present and non-null.
 * Writing emits the same four keys in a fixed order.
 */
package com.ralnoria.monolith.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PurchaseV3JsonAdapter(
  moshi: Moshi
) : JsonAdapter<PurchaseV3>() {
  /**
   * Positions 0 to 3 in this table are the branch numbers in fromJson, so the order must stay in
   * step with them.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "type", "attributes",
      "relationships")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  /**
   * The type value and both nested objects go through whatever adapters Moshi holds for their
   * classes, looked up once when this adapter is built.
   */
  private val typeAdapter: JsonAdapter<PurchaseV3.Type> =
      moshi.adapter(PurchaseV3.Type::class.java, emptySet(), "type")

  private val purchaseV3AttributesAdapter: JsonAdapter<PurchaseV3Attributes> =
      moshi.adapter(PurchaseV3Attributes::class.java, emptySet(), "attributes")

  private val purchaseV3RelationshipsAdapter: JsonAdapter<PurchaseV3Relationships> =
      moshi.adapter(PurchaseV3Relationships::class.java, emptySet(), "relationships")

  /**
   * Capacity 32 matches the result length: 21 characters of prefix, 10 for PurchaseV3 and 1 for
   * the parenthesis.
   */
  override fun toString(): String = buildString(32) {
      append("GeneratedJsonAdapter(").append("PurchaseV3").append(')')
    }

  override fun fromJson(reader: JsonReader): PurchaseV3 {
    var id: String? = null
    var type: PurchaseV3.Type? = null
    var attributes: PurchaseV3Attributes? = null
    var relationships: PurchaseV3Relationships? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        }
        1 -> {
          type = typeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
        }
        2 -> {
          // A JSON null for attributes fails here, so the constructor below never receives null
          // for it; relationships follows the same rule.
          attributes = purchaseV3AttributesAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("attributes", "attributes", reader)
        }
        3 -> {
          relationships = purchaseV3RelationshipsAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("relationships", "relationships", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // An unknown member is skipped together with its whole value, so nested content cannot
          // throw the reader off the next name.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Missing members are reported only after the object is fully read, checked in argument order
    // starting with id.
    return PurchaseV3(
        id = id ?: throw Util.missingProperty("id", "id", reader), 
        type = type ?: throw Util.missingProperty("type", "type", reader),
        attributes = attributes ?: throw Util.missingProperty("attributes", "attributes", reader), 
        relationships = relationships ?: throw Util.missingProperty("relationships", "relationships",
            reader))
  }

  override fun toJson(writer: JsonWriter, value_: PurchaseV3?) {
    // A null root value is refused; wrapping this adapter with nullSafe is the way to write null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("type")
    typeAdapter.toJson(writer, value_.type)
    writer.name("attributes")
    // The delegate writes the whole nested attributes object as the value of this key.
    purchaseV3AttributesAdapter.toJson(writer, value_.attributes)
    writer.name("relationships")
    purchaseV3RelationshipsAdapter.toJson(writer, value_.relationships)
    writer.endObject()
  }
}

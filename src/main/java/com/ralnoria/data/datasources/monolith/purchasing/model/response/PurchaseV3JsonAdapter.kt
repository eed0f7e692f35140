/*
 * Converts PurchaseV3 resources to and from JSON objects with id, type, attributes and
 * relationships keys, handing each value to an adapter obtained from Moshi. fromJson collects the
 * four values in any order and skips other keys. It fails if any value is null in the JSON or is
 * still missing once the object ends. toJson writes all four keys in a fixed order. No defaults
 * mask is tracked because every value is passed to the constructor directly.
 */
package com.ralnoria.data.datasources.monolith.purchasing.model.response

import com.ralnoria.monolith.models.PurchaseV3Attributes
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class PurchaseV3JsonAdapter(moshi: Moshi) : JsonAdapter<PurchaseV3>() {
  /**
   * The index order here sets the selectName results 0 to 3 that fromJson handles.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "type", "attributes", "relationships")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, kotlin.collections.emptySet(), "id")

  private val typeAdapter: JsonAdapter<PurchaseV3.Type> = moshi.adapter<PurchaseV3.Type>(PurchaseV3.Type::class.java, kotlin.collections.emptySet(), "type")

  private val purchaseV3AttributesAdapter: JsonAdapter<PurchaseV3Attributes> = moshi.adapter<PurchaseV3Attributes>(PurchaseV3Attributes::class.java, kotlin.collections.emptySet(), "attributes")

  private val purchaseV3RelationshipsAdapter: JsonAdapter<PurchaseV3Relationships> = moshi.adapter<PurchaseV3Relationships>(PurchaseV3Relationships::class.java, kotlin.collections.emptySet(), "relationships")

  override fun toString(): String {
    // Capacity 32 matches the text length: 21 prefix characters, 10 for the class name and one
    // parenthesis.
    return buildString(32) {
        append("GeneratedJsonAdapter(").append("PurchaseV3").append(')')
    }
  }

  override fun fromJson(reader: JsonReader): PurchaseV3? {
    var id: String? = null
    var type: PurchaseV3.Type? = null
    var attributes: PurchaseV3Attributes? = null
    var relationships: PurchaseV3Relationships? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A repeated key overwrites the earlier value. An explicit JSON null throws at once and
        // names the field.
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> type = typeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
        2 -> attributes = purchaseV3AttributesAdapter.fromJson(reader) ?: throw Util.unexpectedNull("attributes", "attributes", reader)
        3 -> relationships = purchaseV3RelationshipsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("relationships", "relationships", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Absence is checked only after the whole object is read. An object carrying only id, type and
    // attributes reaches this point and throws missingProperty for relationships.
    return PurchaseV3(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        type = type ?: throw Util.missingProperty("type", "type", reader),
        attributes = attributes ?: throw Util.missingProperty("attributes", "attributes", reader),
        relationships = relationships ?: throw Util.missingProperty("relationships", "relationships", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: PurchaseV3?) {
    if (value_ == null) {
      // A null value must be handled by a nullSafe wrapper around this adapter.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("type")
    typeAdapter.toJson(writer, value_.type)
    writer.name("attributes")
    purchaseV3AttributesAdapter.toJson(writer, value_.attributes)
    writer.name("relationships")
    purchaseV3RelationshipsAdapter.toJson(writer, value_.relationships)
    writer.endObject()
  }
}

/*
 * Reads and writes OrderV3RelationshipsAddonSkus, whose one required field, "data", is a list
 * converted by a list adapter. Reading accepts keys in any order, skips unknown ones, and needs
 * "data" to be present and non-null.
 */
package com.ralnoria.monolith.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

internal class OrderV3RelationshipsAddonSkusJsonAdapter(
    moshi: Moshi
) : JsonAdapter<OrderV3RelationshipsAddonSkus>() {
  private val options: JsonReader.Options = JsonReader.Options.of("data")

  /**
   * Built with Types.newParameterizedType so that Moshi knows the element type and converts each
   * entry of the list.
   */
  private val listOfOrderV3RelationshipsSkuDataAdapter:
      JsonAdapter<List<OrderV3RelationshipsSkuData>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
          OrderV3RelationshipsSkuData::class.java), emptySet(), "data")

  override fun toString(): String = buildString(51) {
      append("GeneratedJsonAdapter(").append("OrderV3RelationshipsAddonSkus").append(')') }

  override fun fromJson(reader: JsonReader): OrderV3RelationshipsAddonSkus {
    var data_: List<OrderV3RelationshipsSkuData>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null fails here; an absent key fails only after the object ends, at
          // missingProperty below.
          data_ = listOfOrderV3RelationshipsSkuDataAdapter.fromJson(reader) ?: throw unexpectedNull("data_", "data", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return OrderV3RelationshipsAddonSkus(
        data = data_ ?: throw missingProperty("data_", "data", reader)
    )
  }

  /**
   * Null input throws; wrap the adapter with nullSafe to allow it.
   */
  override fun toJson(writer: JsonWriter, value_: OrderV3RelationshipsAddonSkus?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    listOfOrderV3RelationshipsSkuDataAdapter.toJson(writer, value_.data)
    writer.endObject()
  }
}

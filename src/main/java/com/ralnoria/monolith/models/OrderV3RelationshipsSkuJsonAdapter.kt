/*
 * Converts the wrapper that holds a single required data entry to and from JSON. It hands the
 * nested object to the Moshi adapter for OrderV3RelationshipsSkuData. fromJson reads one object,
 * skips any key other than data, and fails if data is null or absent. toJson always writes exactly
 * one data key.
 */
package com.ralnoria.monolith.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class OrderV3RelationshipsSkuJsonAdapter(moshi: Moshi) : JsonAdapter<OrderV3RelationshipsSku>() {
      private val options: JsonReader.Options = JsonReader.Options.of("data")

      private val orderV3RelationshipsSkuDataAdapter: JsonAdapter<OrderV3RelationshipsSkuData> =
          moshi.adapter(OrderV3RelationshipsSkuData::class.java, emptySet(), "data")
  

    /**
     * 45 is the exact built length: 21 prefix characters, 23 for the class name and 1 for the
     * closing parenthesis.
     */
    override fun toString(): String = buildString(45) {
        append("GeneratedJsonAdapter(").append("OrderV3RelationshipsSku").append(')')
    }

    override fun fromJson(reader: JsonReader): OrderV3RelationshipsSku {
      var data: OrderV3RelationshipsSkuData? = null

      reader.beginObject()
      while (reader.hasNext()) {
        when (reader.selectName(options)) {
          0 ->
            data = orderV3RelationshipsSkuDataAdapter.fromJson(reader) ?:
                throw Util.unexpectedNull("data_", "data", reader)
          -1 -> {
            // Unknown name, skip it.
            reader.skipName()
            // skipValue discards the whole value, including nested objects or arrays, so the
            // reader is positioned at the next key.
            reader.skipValue()
          }
        }
      }
      reader.endObject()
      return OrderV3RelationshipsSku(
          data = data ?: throw Util.missingProperty("data_", "data", reader)
          )
        }

    override fun toJson(writer: JsonWriter, value_: OrderV3RelationshipsSku?) {
      if (value_ == null) {
        throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
      }
      writer.beginObject()
      writer.name("data")
      orderV3RelationshipsSkuDataAdapter.toJson(writer, value_.data)
      writer.endObject()
    }
  }

/*
 * Reads and writes the id and type of an SKU reference as a JSON object with Moshi. fromJson
 * stores each known field in a nullable local and skips unknown keys. It builds the data class
 * only after the object ends and both fields are present. toJson writes both fields in a fixed
 * order. The string and enum adapters are fetched once at construction and reused on every call.
 */
package com.ralnoria.monolith.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class OrderV3RelationshipsSkuDataJsonAdapter(moshi: Moshi) : JsonAdapter<OrderV3RelationshipsSkuData>() {
      /**
       * Position in this list is what selectName returns, so 0 means id and 1 means type in
       * fromJson.
       */
      private val options: JsonReader.Options = JsonReader.Options.of("id",
          "type"
          )

      private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
          "id")
  
      private val typeAdapter: JsonAdapter<OrderV3RelationshipsSkuData.Type> =
          moshi.adapter(OrderV3RelationshipsSkuData.Type::class.java, emptySet(), "type")
  

    /**
     * Capacity 49 is the exact length: 21 for the prefix, 27 for the class name and 1 for the
     * closing parenthesis.
     */
    override fun toString(): String = buildString(49) {
        append("GeneratedJsonAdapter(").append("OrderV3RelationshipsSkuData").append(')')
    }

    override fun fromJson(reader: JsonReader): OrderV3RelationshipsSkuData {
      var id: kotlin.String? = null
      var type: OrderV3RelationshipsSkuData.Type? = null

      reader.beginObject()
      while (reader.hasNext()) {
        // If a key repeats, the later value overwrites the earlier one.
        when (reader.selectName(options)) {
          0 ->
            id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
          1 ->
            type = typeAdapter.fromJson(reader) ?:
                throw Util.unexpectedNull("type", "type", reader)
          -1 -> {
            // Unknown name, skip it.
            reader.skipName()
            reader.skipValue()
          }
        }
      }
      reader.endObject()
      // An absent key reaches here as null and fails through missingProperty. An explicit JSON
      // null was already rejected by unexpectedNull inside the loop.
      return OrderV3RelationshipsSkuData(
          id = id ?: throw Util.missingProperty("id", "id", reader),
          type = type ?: throw Util.missingProperty("type", "type", reader)
          )
        }

    override fun toJson(writer: JsonWriter, value_: OrderV3RelationshipsSkuData?) {
      if (value_ == null) {
        throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
      }
      writer.beginObject()
      writer.name("id")
      stringAdapter.toJson(writer, value_.id)
      writer.name("type")
      typeAdapter.toJson(writer, value_.type)
      writer.endObject()
    }
  }

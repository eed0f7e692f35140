/*
 * Converts OrderV3RelationshipsSku to and from a JSON object that carries only a "data" key, with
 * a nested adapter handling the inner OrderV3RelationshipsSkuData. fromJson consumes the object,
 * uses a mask to remember whether the key appeared, and builds the result. toJson writes the
 * object back and always names the key.
 */
package com.ralnoria.data.datasources.monolith.purchasing.model.response

import com.ralnoria.monolith.models.OrderV3RelationshipsSkuData
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class OrderV3RelationshipsSkuJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<OrderV3RelationshipsSku>() {
  private val options: JsonReader.Options = JsonReader.Options.of("data")

  public override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("OrderV3RelationshipsSku").append(')')
  }

  private val nullableOrderV3RelationshipsSkuDataAdapter: JsonAdapter<OrderV3RelationshipsSkuData?>
      = moshi.adapter(OrderV3RelationshipsSkuData::class.java, emptySet(), "data")

  /**
   * Filled the first time a payload lacks "data", so later payloads like that skip the reflective
   * lookup.
   */
  @Volatile private var constructorRef: Constructor<OrderV3RelationshipsSku>? = null

  public override fun fromJson(reader: JsonReader): OrderV3RelationshipsSku {
      var data: OrderV3RelationshipsSkuData? = null

      var mask0 = -1
      reader.beginObject()
      while (reader.hasNext()) {
        when (reader.selectName(options)) {
          0 -> {
            data = nullableOrderV3RelationshipsSkuDataAdapter.fromJson(reader)
            // AND-ing with 0xfffffffe clears only bit 0, so -1 becomes -2.
            mask0 = mask0 and 0xfffffffe.toInt()
          }
          -1 -> {
            // Unknown name, skip it.
            reader.skipName()
            reader.skipValue()
          }
        }
      }
      // endObject requires every name to have been consumed; the loop ensures this by reading or
      // skipping each one.
      reader.endObject()

      return if (mask0 == 0xfffffffe.toInt()) {
          // All parameters with defaults are set, invoke the constructor directly
          OrderV3RelationshipsSku(data)
      } else {
          // Some defaults are missing, go through the synthetic default-arguments constructor
          val localConstructor: Constructor<OrderV3RelationshipsSku> = this.constructorRef
              ?: OrderV3RelationshipsSku::class.java.getDeclaredConstructor(
                  OrderV3RelationshipsSkuData::class.java,
                  Int::class.javaPrimitiveType,
                  Util.DEFAULT_CONSTRUCTOR_MARKER,
              ).also { this.constructorRef = it }
          // The arguments follow the constructor's declared order: the data value, the mask of
          // parameters to default, and null for the marker.
          localConstructor.newInstance(data, mask0, null)
      }
  }

  public override fun toJson(writer: JsonWriter, value_: OrderV3RelationshipsSku?) {
      if (value_ == null) {
          throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
      }
      writer.beginObject()
      writer.name("data")
      nullableOrderV3RelationshipsSkuDataAdapter.toJson(writer, value_.data)

      writer.endObject()
  }
}

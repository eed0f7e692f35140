/*
 * Converts a JSON object with a single "data" key to and from OrderV3RelationshipsProduct, and
 * hands the nested value to an adapter for OrderV3RelationshipsProductData. fromJson uses a bit
 * mask to record whether "data" was present. It then builds the object either directly or through
 * the default-arguments constructor, which is looked up by reflection once and cached. toJson
 * always writes the "data" name and passes the value to the nested adapter.
 */
package com.ralnoria.data.datasources.monolith.purchasing.model.response

import com.ralnoria.monolith.models.OrderV3RelationshipsProductData
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class OrderV3RelationshipsProductJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<OrderV3RelationshipsProduct>() {
  private val options: JsonReader.Options = JsonReader.Options.of("data")

  public override fun toString(): String = buildString(49) {
      append("GeneratedJsonAdapter(").append("OrderV3RelationshipsProduct").append(')')
  }

  private val nullableOrderV3RelationshipsProductDataAdapter: JsonAdapter<OrderV3RelationshipsProductData?>
      = moshi.adapter(OrderV3RelationshipsProductData::class.java, emptySet(), "data")

  @Volatile private var constructorRef: Constructor<OrderV3RelationshipsProduct>? = null

  public override fun fromJson(reader: JsonReader): OrderV3RelationshipsProduct {
      var data: OrderV3RelationshipsProductData? = null

      // A set bit 0 means "data" was not seen; for example, {} leaves the mask at -1, while
      // {"data":null} clears it to -2 (0xfffffffe).
      var mask0 = -1
      reader.beginObject()
      while (reader.hasNext()) {
        when (reader.selectName(options)) {
          0 -> {
            data = nullableOrderV3RelationshipsProductDataAdapter.fromJson(reader)
            mask0 = mask0 and 0xfffffffe.toInt()
          }
          -1 -> {
            // Unknown name, skip it.
            reader.skipName()
            reader.skipValue()
          }
        }
      }
      reader.endObject()

      // Only -2 takes the direct call; otherwise the mask is passed so the constructor applies
      // whatever default it declares for data.
      return if (mask0 == 0xfffffffe.toInt()) {
          // All parameters with defaults are set, invoke the constructor directly
          OrderV3RelationshipsProduct(data)
      } else {
          // Some defaults are missing, go through the synthetic default-arguments constructor
          val localConstructor: Constructor<OrderV3RelationshipsProduct> = this.constructorRef
              ?: OrderV3RelationshipsProduct::class.java.getDeclaredConstructor(
                  OrderV3RelationshipsProductData::class.java,
                  Int::class.javaPrimitiveType,
                  Util.DEFAULT_CONSTRUCTOR_MARKER,
              ).also { this.constructorRef = it }
          localConstructor.newInstance(data, mask0, null)
      }
  }

  public override fun toJson(writer: JsonWriter, value_: OrderV3RelationshipsProduct?) {
      if (value_ == null) {
          throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
      }
      writer.beginObject()
      writer.name("data")
      nullableOrderV3RelationshipsProductDataAdapter.toJson(writer, value_.data)

      writer.endObject()
  }
}

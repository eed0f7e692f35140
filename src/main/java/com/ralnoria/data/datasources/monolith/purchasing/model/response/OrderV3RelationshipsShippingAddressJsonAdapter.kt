/*
 * Reads and writes OrderV3RelationshipsShippingAddress as a JSON object with one "data" key. A
 * nested OrderV3RelationshipsShippingAddressData adapter, resolved from Moshi at construction,
 * parses and writes that key's value. fromJson walks the object's names, uses a mask to track
 * whether "data" appeared, and then picks a constructor. Unknown names are skipped, so extra keys
 * never fail the parse.
 */
package com.ralnoria.data.datasources.monolith.purchasing.model.response

import com.ralnoria.monolith.models.OrderV3RelationshipsShippingAddressData
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class OrderV3RelationshipsShippingAddressJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<OrderV3RelationshipsShippingAddress>() {
  private val options: JsonReader.Options = JsonReader.Options.of("data")

  /**
   * A capacity of 57 is the exact length: 21 characters of prefix, 35 of class name and one
   * closing parenthesis.
   */
  public override fun toString(): String = buildString(57) {
      append("GeneratedJsonAdapter(").append("OrderV3RelationshipsShippingAddress").append(')')
  }

  private val nullableOrderV3RelationshipsShippingAddressDataAdapter: JsonAdapter<OrderV3RelationshipsShippingAddressData?>
      = moshi.adapter(OrderV3RelationshipsShippingAddressData::class.java, emptySet(), "data")

  @Volatile private var constructorRef: Constructor<OrderV3RelationshipsShippingAddress>? = null

  public override fun fromJson(reader: JsonReader): OrderV3RelationshipsShippingAddress {
      var data: OrderV3RelationshipsShippingAddressData? = null

      var mask0 = -1
      reader.beginObject()
      while (reader.hasNext()) {
        when (reader.selectName(options)) {
          0 -> {
            data = nullableOrderV3RelationshipsShippingAddressDataAdapter.fromJson(reader)
            // Clearing bit 0 marks "data" as supplied even when its value is null; a repeated key
            // clears the bit again and the last value wins.
            mask0 = mask0 and 0xfffffffe.toInt()
          }
          -1 -> {
            // Unknown name, skip it.
            reader.skipName()
            // Skipping both the name and its value leaves the reader positioned at the next key.
            reader.skipValue()
          }
        }
      }
      reader.endObject()

      return if (mask0 == 0xfffffffe.toInt()) {
          // All parameters with defaults are set, invoke the constructor directly
          OrderV3RelationshipsShippingAddress(data)
      } else {
          // Some defaults are missing, go through the synthetic default-arguments constructor
          val localConstructor: Constructor<OrderV3RelationshipsShippingAddress> = this.constructorRef
              ?: OrderV3RelationshipsShippingAddress::class.java.getDeclaredConstructor(
                  OrderV3RelationshipsShippingAddressData::class.java,
                  Int::class.javaPrimitiveType,
                  Util.DEFAULT_CONSTRUCTOR_MARKER,
              ).also { this.constructorRef = it }
          // The null third argument fills the marker parameter; mask -1 has bit 0 set, so the
          // constructor substitutes its null default for data.
          localConstructor.newInstance(data, mask0, null)
      }
  }

  public override fun toJson(writer: JsonWriter, value_: OrderV3RelationshipsShippingAddress?) {
      if (value_ == null) {
          throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
      }
      writer.beginObject()
      writer.name("data")
      nullableOrderV3RelationshipsShippingAddressDataAdapter.toJson(writer, value_.data)

      writer.endObject()
  }
}

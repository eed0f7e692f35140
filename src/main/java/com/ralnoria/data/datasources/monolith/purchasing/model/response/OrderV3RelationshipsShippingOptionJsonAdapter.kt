/*
 * Maps OrderV3RelationshipsShippingOption to and from JSON of the form {"data": ...}. It matches
 * keys by index against a prebuilt options table and hands the inner value to an
 * OrderV3RelationshipsShippingOptionData adapter. fromJson does the parsing and construction,
 * choosing between the plain constructor and a cached reflective default-arguments constructor.
 * toJson writes the single key back out.
 */
package com.ralnoria.data.datasources.monolith.purchasing.model.response

import com.ralnoria.monolith.models.OrderV3RelationshipsShippingOptionData
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class OrderV3RelationshipsShippingOptionJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<OrderV3RelationshipsShippingOption>() {
  private val options: JsonReader.Options = JsonReader.Options.of("data")

  public override fun toString(): String = buildString(56) {
      append("GeneratedJsonAdapter(").append("OrderV3RelationshipsShippingOption").append(')') }

  /**
   * Resolved once per adapter instance with no qualifier annotations, so every fromJson and toJson
   * call reuses it.
   */
  private val nullableOrderV3RelationshipsShippingOptionDataAdapter: JsonAdapter<OrderV3RelationshipsShippingOptionData?>
      = moshi.adapter(OrderV3RelationshipsShippingOptionData::class.java, emptySet(), "data")

  @Volatile private var constructorRef: Constructor<OrderV3RelationshipsShippingOption>? = null

  public override fun fromJson(reader: JsonReader): OrderV3RelationshipsShippingOption {
      var data: OrderV3RelationshipsShippingOptionData? = null

      var mask0 = -1
      reader.beginObject()
      while (reader.hasNext()) {
        when (reader.selectName(options)) {
          0 -> {
            data = nullableOrderV3RelationshipsShippingOptionDataAdapter.fromJson(reader)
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

      // For example, JSON without a "data" key keeps the mask at -1, fails this test and goes
      // through the reflective path below.
      return if (mask0 == 0xfffffffe.toInt()) {
          // All parameters with defaults are set, invoke the constructor directly
          OrderV3RelationshipsShippingOption(data)
      } else {
          // Some defaults are missing, go through the synthetic default-arguments constructor
          val localConstructor: Constructor<OrderV3RelationshipsShippingOption> = this.constructorRef
              ?: OrderV3RelationshipsShippingOption::class.java.getDeclaredConstructor(
                  OrderV3RelationshipsShippingOptionData::class.java,
                  Int::class.javaPrimitiveType,
                  Util.DEFAULT_CONSTRUCTOR_MARKER,
              ).also { this.constructorRef = it }
          localConstructor.newInstance(data, mask0, null)
      }
  }

  public override fun toJson(writer: JsonWriter, value_: OrderV3RelationshipsShippingOption?) {
      // A null top-level value is rejected; callers that need null output must wrap this adapter
      // with nullSafe(), as the message says.
      if (value_ == null) {
          throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
      }
      writer.beginObject()
      writer.name("data")
      // Whether a null data value appears in the output depends on the writer's serializeNulls
      // setting.
      nullableOrderV3RelationshipsShippingOptionDataAdapter.toJson(writer, value_.data)

      writer.endObject()
  }
}

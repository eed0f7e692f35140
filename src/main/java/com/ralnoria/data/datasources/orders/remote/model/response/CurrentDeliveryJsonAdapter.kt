/*
 * Maps CurrentDelivery to and from a JSON object with a currency key and two penny-cost keys.
 * fromJson reads the keys in any order through nullable String and Int adapters. It tracks absent
 * keys in a bitmask, and that mask decides which constructor builds the result. toJson writes all
 * three keys in a fixed order.
 */
package com.ralnoria.data.datasources.orders.remote.model.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CurrentDeliveryJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<CurrentDelivery>() {
  /**
   * Capacity 37 is exact: 21 characters for the prefix, 15 for the class name and one for the
   * closing parenthesis.
   */
  public override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(")
      append("CurrentDelivery")
      append(')')
      }

  private val options: JsonReader.Options = JsonReader.Options.of("currency",
      "total_cost_pennies", "total_cost_pre_discount_pennies")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "currency")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "totalCostPennies")

  /**
   * Looked up on first use and reused after that; if two threads miss at once, both repeat the
   * lookup and store equivalent constructors.
   */
  @Volatile
  private var constructorRef: Constructor<CurrentDelivery>? = null

  override fun fromJson(reader: JsonReader): CurrentDelivery? {
    var result: CurrentDelivery? = null
    // Starts with every bit set, and reading key i clears bit i. A key sent as JSON null still
    // clears its bit, so that property becomes null rather than its default.
    var mask0 = -1
    // Temporary variables for nullable properties
    var currency: String? = null
    var totalCostPennies: Int? = null
    var totalCostPreDiscountPennies: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          currency = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1.inv())
        }
        1 -> {
          totalCostPennies = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and (2.inv())
        }
        2 -> {
          totalCostPreDiscountPennies = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and (4.inv())
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffff8 means all three low bits were cleared. Example: {"currency":"EUR"} leaves
    // 0xfffffffe, and bits 1 and 2 make the defaults constructor apply CurrentDelivery's own
    // defaults to both cost fields.
    if (mask0 == 0xfffffff8.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      result = CurrentDelivery(currency, totalCostPennies, totalCostPreDiscountPennies)
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<CurrentDelivery> = this.constructorRef ?:
          CurrentDelivery::class.java.getDeclaredConstructor(String::class.java,
          Int::class.javaObjectType, Int::class.javaObjectType, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      result = localConstructor.newInstance(
          currency,
          totalCostPennies,
          totalCostPreDiscountPennies,
          mask0,
          null
      )
    }
    return result
  }

  override fun toJson(writer: JsonWriter, value_: CurrentDelivery?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Null properties are still named; the writer's serializeNulls setting decides whether they
    // appear in the output.
    writer.beginObject()
    writer.name("currency")
    nullableStringAdapter.toJson(writer, value_.currency)
    writer.name("total_cost_pennies")
    nullableIntAdapter.toJson(writer, value_.totalCostPennies)
    writer.name("total_cost_pre_discount_pennies")
    nullableIntAdapter.toJson(writer, value_.totalCostPreDiscountPennies)
    writer.endObject()
  }
}

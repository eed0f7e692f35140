/*
 * Converts ApiOrder to and from a JSON object with "data" and "included" keys. Each key gets its
 * own delegate adapter. While reading, a bit mask tracks which keys appeared. The result is built
 * directly when both keys were present, and otherwise through the reflectively cached defaults
 * constructor. Unknown keys are skipped.
 */
package com.ralnoria.data.datasources.orders.remote.model.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ApiOrderJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ApiOrder>() {
  private val options: JsonReader.Options = JsonReader.Options.of("data", "included")

  private val nullableDataAdapter: JsonAdapter<Data?> = moshi.adapter(Data::class.java, emptySet(),
      "data")

  /**
   * The list adapter is requested with a parameterized List<Included> type so the element type
   * reaches Moshi. A bare List class would not carry it.
   */
  private val nullableListOfIncludedAdapter: JsonAdapter<List<Included>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Included::class.java), emptySet(),
      "included")

  @Volatile
  private var constructorRef: Constructor<ApiOrder>? = null

  /**
   * Capacity 30 matches the result exactly: 21 characters for the prefix, plus 8 for "ApiOrder",
   * plus 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(30) {
      append("GeneratedJsonAdapter(").append("ApiOrder").append(')') }

  override fun fromJson(reader: JsonReader): ApiOrder? {
    var data: Data? = null
    var included: List<Included>? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          data = nullableDataAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          included = nullableListOfIncludedAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Both defaults here are null, so an absent key and a key with an explicit null end up with
    // the same property value. Only the constructor path differs.
    if (mask0 == 0xfffffffc.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return ApiOrder(
        data = data,
        included = included
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructorRef = this.constructorRef ?:
          ApiOrder::class.java.getDeclaredConstructor(Data::class.java, List::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
              this.constructorRef = it }
      return localConstructorRef.newInstance(
          data,
          included,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: ApiOrder?) {
    // Both keys are always written, and null data or included values go through their nullable
    // adapters.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    nullableDataAdapter.toJson(writer, value.data)
    writer.name("included")
    nullableListOfIncludedAdapter.toJson(writer, value.included)
    writer.endObject()
  }
}

/*
 * Maps Deliveries to and from a JSON object whose data key holds an array of DataX. The list
 * adapter is requested from Moshi as List<DataX>, so each element goes through DataX's own
 * adapter. A missing data key sends fromJson through the reflective defaults constructor.
 */
package com.ralnoria.data.datasources.orders.remote.model.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class DeliveriesJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<Deliveries>() {
  /**
   * Capacity 32: 21 prefix characters, ten for Deliveries and one parenthesis.
   */
  public override fun toString(): String = buildString(32) {
      append("GeneratedJsonAdapter(")
      append("Deliveries")
      append(')')
      }

  private val options: JsonReader.Options = JsonReader.Options.of("data")

  private val nullableListOfDataXAdapter: JsonAdapter<List<DataX>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, DataX::class.java), emptySet(),
      "data")

  @Volatile
  private var constructorRef: Constructor<Deliveries>? = null

  override fun fromJson(reader: JsonReader): Deliveries? {
    var result: Deliveries? = null
    var mask0 = -1
    // Temporary variables for nullable properties
    var data: List<DataX>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          data = nullableListOfDataXAdapter.fromJson(reader)
          // Assigned outright rather than masked. This gives the same value, since bit 0 is the
          // only bit tracked.
          mask0 = 0xfffffffe.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // When data is present, even as JSON null, the plain constructor runs. Without it, mask0 stays
    // -1 and the defaults constructor supplies emptyList(). If data appears more than once, the
    // last value wins.
    if (mask0 == 0xfffffffe.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      result = Deliveries(data)
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<Deliveries> = this.constructorRef ?:
          Deliveries::class.java.getDeclaredConstructor(List::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      result = localConstructor.newInstance(
          data,
          mask0,
          null
      )
    }
    return result
  }

  override fun toJson(writer: JsonWriter, value_: Deliveries?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    nullableListOfDataXAdapter.toJson(writer, value_.data)
    writer.endObject()
  }
}

/*
 * Maps DataX to and from a JSON object with id and type strings, both read and written through one
 * nullable String adapter. fromJson skips unknown keys and clears one mask bit for each known key
 * it reads. It then uses that mask to choose between the plain constructor and the reflective
 * defaults constructor. toJson writes id, then type.
 */
package com.ralnoria.data.datasources.orders.remote.model.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class DataXJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<DataX>() {
  /**
   * Capacity 27: 21 prefix characters, five for DataX and one parenthesis.
   */
  public override fun toString(): String = buildString(27) {
      append("GeneratedJsonAdapter(")
      append("DataX")
      append(')')
      }

  private val options: JsonReader.Options = JsonReader.Options.of("id", "type")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "id")

  /**
   * Filled in on the first object that lacks a key and reused afterwards.
   */
  @Volatile
  private var constructorRef: Constructor<DataX>? = null

  override fun fromJson(reader: JsonReader): DataX? {
    var result: DataX? = null
    var mask0 = -1
    // Temporary variables for nullable properties
    var id: String? = null
    var type: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          id = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1.inv())
        }
        1 -> {
          type = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (2.inv())
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffffc means both bits were cleared. Example: {"type":"x"} leaves 0xfffffffd, so the
    // defaults constructor sets id to DataX's default of null. The result matches reading id as
    // null; only the constructor path differs.
    if (mask0 == 0xfffffffc.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      result = DataX(id, type)
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<DataX> = this.constructorRef ?:
          DataX::class.java.getDeclaredConstructor(String::class.java, String::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it }
      result = localConstructor.newInstance(
          id,
          type,
          mask0,
          null
      )
    }
    return result
  }

  override fun toJson(writer: JsonWriter, value_: DataX?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    nullableStringAdapter.toJson(writer, value_.id)
    writer.name("type")
    nullableStringAdapter.toJson(writer, value_.type)
    writer.endObject()
  }
}

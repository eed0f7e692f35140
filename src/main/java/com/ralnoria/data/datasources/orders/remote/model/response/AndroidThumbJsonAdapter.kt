/*
 * Converts AndroidThumb to and from a JSON object with keys "x1" and "x2", passing both values
 * through one shared nullable String adapter. fromJson records in a bit mask which keys it saw. It
 * then calls either the plain constructor or, reflectively, the Kotlin defaults constructor, so
 * keys that were absent take their declared defaults. The reflective constructor is looked up once
 * and kept in a volatile field for later calls.
 */
package com.ralnoria.data.datasources.orders.remote.model.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AndroidThumbJsonAdapter(
  moshi: Moshi
) : JsonAdapter<AndroidThumb>() {
  private val options: JsonReader.Options = JsonReader.Options.of("x1", "x2")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "x1")

  @Volatile
  private var constructorRef: Constructor<AndroidThumb>? = null

  /**
   * Capacity 34 is the exact length of the result: 21 characters for the prefix, plus 12 for
   * "AndroidThumb", plus 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("AndroidThumb").append(')') }

  override fun fromJson(reader: JsonReader): AndroidThumb? {
    var x1: String? = null
    var x2: String? = null
    // All bits start set, and a set bit means that parameter uses its default. Each recognized key
    // clears its own bit, and a repeated key just overwrites the value.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          x1 = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          x2 = nullableStringAdapter.fromJson(reader)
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
    // The mask is -4 only when bits 0 and 1 were both cleared, meaning both keys appeared, even if
    // their values were null. For example, if only "x1" arrives, the mask is left at -2, so x2
    // takes its default.
    if (mask0 == 0xfffffffc.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return AndroidThumb(
        x1 = x1,
        x2 = x2
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructorRef = this.constructorRef ?:
          AndroidThumb::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
              this.constructorRef = it }
      return localConstructorRef.newInstance(
          x1,
          x2,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: AndroidThumb?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("x1")
    nullableStringAdapter.toJson(writer, value.x1)
    writer.name("x2")
    nullableStringAdapter.toJson(writer, value.x2)
    writer.endObject()
  }
}

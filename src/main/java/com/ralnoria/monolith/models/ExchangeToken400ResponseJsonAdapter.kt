/*
 * Reads and writes ExchangeToken400Response, whose two fields, success and error, both have
 * defaults. fromJson clears one mask0 bit per key seen: bit 0 for success and bit 1 for error.
 * Only when both bits are cleared does it call the constructor directly. Otherwise it uses the
 * cached reflective constructor with the mask, so absent fields take their defaults. toJson always
 * writes both keys.
 */
package com.ralnoria.monolith.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class ExchangeToken400ResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<ExchangeToken400Response>() {
  private val options: JsonReader.Options = JsonReader.Options.of("success", "error")

  /**
   * Boxed Boolean type, so a JSON null reads as a Kotlin null.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "success")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "error")

  @Volatile
  private var constructorRef: Constructor<ExchangeToken400Response>? = null

  public override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("ExchangeToken400Response").append(')') }


  @Suppress("UNCHECKED_CAST")
  public override fun fromJson(reader: JsonReader): ExchangeToken400Response {
    var success: Boolean? = null
    var error: String? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          success = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          error = nullableStringAdapter.fromJson(reader)
          // 0xfffffffd clears only bit 1 and leaves the success bit untouched.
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
    // 0xfffffffc (-4) means both bits are clear. With only error present the mask is -1 and -3,
    // which is -3, so the reflective path runs and success gets its default.
    return if (mask0 == 0xfffffffc.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      ExchangeToken400Response(
          success = success,
          error = error
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      val localConstructor: Constructor<ExchangeToken400Response> = this.constructorRef ?:
          ExchangeToken400Response::class.java.getDeclaredConstructor(
          java.lang.Boolean::class.java, String::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // Arguments follow the looked-up signature: the two fields, then the mask, then null for the
      // marker parameter.
      localConstructor.newInstance(
          success,
          error,
          mask0,
          null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, `value`: ExchangeToken400Response?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("success")
    nullableBooleanAdapter.toJson(writer, value.success)
    writer.name("error")
    nullableStringAdapter.toJson(writer, value.error)
    writer.endObject()
  }
}

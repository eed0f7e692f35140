/*
 * Maps FacebookCallback401Response to and from a JSON object with success and error keys, both
 * optional and nullable. fromJson matches keys through options, records which ones arrived in a
 * bit mask, and builds the object either directly or through a cached reflective constructor that
 * applies the defaults. toJson always writes both keys, null values included.
 */
package com.ralnoria.monolith.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * ```
 * // GENERATED CODE - DO NOT MODIFY BY HAND
 * ```
 */
public class FacebookCallback401ResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<FacebookCallback401Response>() {
  private val options: JsonReader.Options = JsonReader.Options.of("success", "error")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter<Boolean?>(Boolean::class.javaObjectType,
      emptySet(), "success")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
      emptySet(), "error")

  @Volatile
  private var constructorRef: Constructor<FacebookCallback401Response>? = null

  public override fun toString(): String {
    return buildString(49) {
        append("GeneratedJsonAdapter(").append("FacebookCallback401Response").append(')') }
  }

  public override fun fromJson(reader: JsonReader): FacebookCallback401Response {
    var success: Boolean? = null
    var error: String? = null
    // Bit 0 tracks success and bit 1 tracks error; each starts set and is cleared when its key is
    // read, and a repeated key keeps its last value.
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
    // Only when both bits are cleared does the mask equal 0xfffffffc (-4) and the direct
    // constructor run; for example, a body with only error leaves 0xfffffffd, so success gets its
    // default.
    return if (mask0 == 0xfffffffc.toInt()) {
      FacebookCallback401Response(
          success = success,
          error = error
      )
    } else {
      // The parameter types must match the default-arguments constructor exactly: Boolean object,
      // String, int mask, then the marker, which is passed as null.
      val localConstructor: Constructor<FacebookCallback401Response> = this.constructorRef ?:
          FacebookCallback401Response::class.java.getDeclaredConstructor(Boolean::class.javaObjectType,
          String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it }
      localConstructor.newInstance(
          success,
          error,
          mask0,
          null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value_: FacebookCallback401Response?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("success")
    nullableBooleanAdapter.toJson(writer, value_.success)
    writer.name("error")
    nullableStringAdapter.toJson(writer, value_.error)
    writer.endObject()
  }
}

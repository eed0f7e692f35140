/*
 * Reads and writes ExchangeToken200Response, whose only field, token, has a default. fromJson
 * records in bit 0 of mask0 whether token was present. When it was, fromJson calls the constructor
 * directly. Otherwise it reflectively calls a constructor that takes the mask, so Kotlin applies
 * the default, and it caches that Constructor in constructorRef.
 */
package com.ralnoria.monolith.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class ExchangeToken200ResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<ExchangeToken200Response>() {
  private val options: JsonReader.Options = JsonReader.Options.of("token")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "token")

  /**
   * Volatile so a Constructor looked up on one thread is visible to others; a race only repeats
   * the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<ExchangeToken200Response>? = null

  public override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("ExchangeToken200Response").append(')') }


  @Suppress("UNCHECKED_CAST")
  public override fun fromJson(reader: JsonReader): ExchangeToken200Response {
    var token: String? = null
    // Starts with all bits set; clearing bit 0 records that token was present, even when its value
    // is JSON null.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          token = nullableStringAdapter.fromJson(reader)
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
    // With {} the mask stays -1, not 0xfffffffe (-2), so the reflective branch runs with mask -1
    // and token takes its default.
    return if (mask0 == 0xfffffffe.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      ExchangeToken200Response(
          token = token
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      val localConstructor: Constructor<ExchangeToken200Response> = this.constructorRef ?:
          ExchangeToken200Response::class.java.getDeclaredConstructor(String::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef =
          it }
      localConstructor.newInstance(
          token,
          mask0,
          null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, `value`: ExchangeToken200Response?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("token")
    nullableStringAdapter.toJson(writer, value.token)
    writer.endObject()
  }
}

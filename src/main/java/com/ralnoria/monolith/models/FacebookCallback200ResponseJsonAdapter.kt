/*
 * Reads and writes FacebookCallback200Response as a JSON object with one optional user key,
 * handing the value to Moshi's nullable User adapter. fromJson records in a bit mask whether the
 * key was seen and picks a constructor from that; the reflective constructor is looked up once and
 * cached in constructorRef.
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
public class FacebookCallback200ResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<FacebookCallback200Response>() {
  private val options: JsonReader.Options = JsonReader.Options.of("user")

  private val nullableUserAdapter: JsonAdapter<User?> = moshi.adapter<User?>(User::class.java,
      emptySet(), "user")

  @Volatile
  private var constructorRef: Constructor<FacebookCallback200Response>? = null

  public override fun toString(): String {
    return buildString(49) {
        append("GeneratedJsonAdapter(").append("FacebookCallback200Response").append(')') }
  }

  public override fun fromJson(reader: JsonReader): FacebookCallback200Response {
    var user: User? = null
    // Every bit starts set, and bit 0 is cleared when user is read, so a bit still set means that
    // parameter takes its default.
    var mask0 = -1

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          user = nullableUserAdapter.fromJson(reader)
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
    // Example: {"user": null} clears bit 0, giving 0xfffffffe, so the plain constructor runs; {}
    // leaves -1 and goes through the default-arguments constructor.
    return if (mask0 == 0xfffffffe.toInt()) {
      FacebookCallback200Response(
          user = user
      )
    } else {
      // Kotlin's default-arguments constructor takes the fields, the mask and a marker argument
      // passed as null; because of @Volatile, a racing thread at worst looks it up again.
      val localConstructor: Constructor<FacebookCallback200Response> = this.constructorRef ?:
          FacebookCallback200Response::class.java.getDeclaredConstructor(User::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      localConstructor.newInstance(
          user,
          mask0,
          null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value_: FacebookCallback200Response?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("user")
    nullableUserAdapter.toJson(writer, value_.user)
    writer.endObject()
  }
}

/*
 * Converts FacebookCallbackRequest to and from a JSON object with token and shipping_country_id
 * keys, neither of them required. fromJson reads values through Moshi's nullable String and Int
 * adapters, skips unknown keys, and uses a bit mask of seen keys to choose between the direct
 * constructor and a cached default-arguments constructor. toJson writes both keys every time, even
 * when their values are null.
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
public class FacebookCallbackRequestJsonAdapter(
  moshi: Moshi
) : JsonAdapter<FacebookCallbackRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("token", "shipping_country_id")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
			emptySet(), "token")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(Int::class.javaObjectType,
			emptySet(), "shippingCountryId")

  @Volatile
  private var constructorRef: Constructor<FacebookCallbackRequest>? = null

  public override fun toString(): String {
    return buildString(45) {
        append("GeneratedJsonAdapter(").append("FacebookCallbackRequest").append(')') }
  }

  public override fun fromJson(reader: JsonReader): FacebookCallbackRequest {
    var token: String? = null
    var shippingCountryId : Int? = null
    // Bit 0 stands for token and bit 1 for shippingCountryId; a bit still set at the end marks a
    // parameter left to its default.
    var mask0 = -1

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          token = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          shippingCountryId = nullableIntAdapter.fromJson(reader)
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
    // Example: {"token":"x","shipping_country_id":5} clears both bits, so -1 becomes 0xfffffffc
    // and the direct constructor runs; with only token present the mask ends at 0xfffffffe.
    return if (mask0 == 0xfffffffc.toInt()) {
			FacebookCallbackRequest(
					token = token,
          shippingCountryId = shippingCountryId
			)
    } else {
      // Int::class.javaObjectType matches the nullable Int? parameter, while javaPrimitiveType
      // matches the int mask that follows it; the lookup result is cached for later calls.
      val localConstructor: Constructor<FacebookCallbackRequest> = this.constructorRef ?:
			FacebookCallbackRequest::class.java.getDeclaredConstructor(String::class.java,
              Int::class.javaObjectType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
          .also { this.constructorRef = it }
      localConstructor.newInstance(
					token,
          shippingCountryId,
          mask0,
          null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value_: FacebookCallbackRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("token")
    nullableStringAdapter.toJson(writer, value_.token)
    writer.name("shipping_country_id")
    nullableIntAdapter.toJson(writer, value_.shippingCountryId)
    writer.endObject()
  }
}

/*
 * Converts DecodeToken200Response to and from JSON with Moshi; all three fields are nullable
 * strings that default to null. One shared nullable String adapter handles every key, so no key is
 * required and JSON nulls pass through. fromJson clears one mask bit per key it sees and builds
 * the object directly only when all three keys appeared. Otherwise it passes the mask to Kotlin's
 * synthetic defaults constructor through reflection, which fills absent fields with their
 * defaults.
 */
package com.ralnoria.monolith.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class DecodeToken200ResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<DecodeToken200Response>() {
  /**
   * The index that selectName returns drives both the when branch and the mask bit: 0 is email and
   * bit 0, 1 is authentication_token and bit 1, 2 is redirect_destination and bit 2.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("email", "authentication_token", "redirect_destination")

  /**
   * The name "email" only labels the adapter, which serves all three fields.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "email")

  @Volatile
  private var constructorRef: Constructor<DecodeToken200Response>? = null

  /**
   * A capacity of 44 is the result's exact length: 21 characters of prefix, 22 of type name and 1
   * closing parenthesis.
   */
  public override fun toString(): String = buildString(44) { append("GeneratedJsonAdapter(").append("DecodeToken200Response").append(')') }

  public override fun fromJson(reader: JsonReader): DecodeToken200Response {
    var email: String? = null
    var authenticationToken: String? = null
    var redirectDestination: String? = null
    // The mask starts with every bit set, and bits 0 to 2 mark the fields still unread.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          email = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          authenticationToken = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          redirectDestination = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example, an object with only email and authentication_token leaves mask0 at 0xfffffffc
    // rather than 0xfffffff8, so the reflective path runs and redirect_destination takes its
    // default.
    if (mask0 == 0xfffffff8.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return DecodeToken200Response(
        email = email,
        authenticationToken = authenticationToken,
        redirectDestination = redirectDestination
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor = this.constructorRef ?:
          DecodeToken200Response::class.java.getDeclaredConstructor(String::class.java, String::class.java,
          String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
              // The constructor found on first use is stored, so later calls skip
              // getDeclaredConstructor.
              this.constructorRef = it }
      // Bits still set in mask0 tell the constructor which arguments to replace with defaults, and
      // the final null fills the marker parameter.
      return localConstructor.newInstance(
        email,
        authenticationToken,
        redirectDestination,
        mask0,
        null
      )
    }
  }

  /**
   * A null input throws instead of writing JSON null, and null fields are emitted only if the
   * writer serializes nulls.
   */
  public override fun toJson(writer: JsonWriter, value_: DecodeToken200Response?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("email")
    nullableStringAdapter.toJson(writer, value_.email)
    writer.name("authentication_token")
    nullableStringAdapter.toJson(writer, value_.authenticationToken)
    writer.name("redirect_destination")
    nullableStringAdapter.toJson(writer, value_.redirectDestination)
    writer.endObject()
  }
}

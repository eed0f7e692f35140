/*
 * Maps RetrieveLoyaltySchemeWelcomePoints200Response to and from a JSON object with one optional
 * integer key, "welcome_points". The integer goes through a boxed Int adapter, so JSON null
 * becomes a Kotlin null. fromJson notes the key's presence in a one-bit mask, then builds the
 * model directly or through a defaults constructor found by reflection and cached in a volatile
 * field. toJson writes the key unconditionally with the same adapter.
 */
package com.ralnoria.monolith.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class RetrieveLoyaltySchemeWelcomePoints200ResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<RetrieveLoyaltySchemeWelcomePoints200Response>() {
  private val options: JsonReader.Options = JsonReader.Options.of(
      "welcome_points")

  /**
   * Int::class.javaObjectType asks Moshi for the boxed Integer adapter; the primitive int type
   * would not fit the nullable Int? property.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "welcomePoints")

  @Volatile
  private var constructorRef: Constructor<RetrieveLoyaltySchemeWelcomePoints200Response>? = null

  /**
   * 67 is 21 for the prefix, 45 for the class name and 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(67) {
      append("GeneratedJsonAdapter(").append("RetrieveLoyaltySchemeWelcomePoints200Response").append(')')
  }

  override fun fromJson(reader: JsonReader): RetrieveLoyaltySchemeWelcomePoints200Response {
    var welcomePoints: Int? = null
    var mask0 = -1
    var reader0: JsonReader = reader
    reader0.beginObject()
    while (reader0.hasNext()) {
      when (reader0.selectName(options)) {
        0 -> {
          welcomePoints = nullableIntAdapter.fromJson(reader0)
          // Bit 0 cleared: "welcome_points" was present.
          mask0 = -2
        }
        -1 -> {
          // Unknown name, skip it.
          reader0.skipName()
          reader0.skipValue()
        }
      }
    }
    reader0.endObject()
    // Example: {"welcome_points":50} reads 50, sets mask0 to -2 and returns the model directly;
    // {"other":true} keeps -1 and uses reflection.
    if (mask0 == -2) {
      return RetrieveLoyaltySchemeWelcomePoints200Response(
          welcomePoints = welcomePoints
      )
    }
    // Missing fields: use the synthetic defaults constructor.
    val localConstructor: Constructor<RetrieveLoyaltySchemeWelcomePoints200Response> = this.constructorRef
        ?: RetrieveLoyaltySchemeWelcomePoints200Response::class.java.getDeclaredConstructor(Int::class.javaObjectType,
            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // The lookup pairs Int::class.javaObjectType for the nullable parameter with javaPrimitiveType
    // for the mask, so it matches the (Integer, int, marker) signature.
    return localConstructor.newInstance(welcomePoints, mask0, null)
  }

  override fun toJson(writer: JsonWriter, value_: RetrieveLoyaltySchemeWelcomePoints200Response?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("welcome_points")
    // A null count is still written under "welcome_points" unless the writer drops nulls.
    nullableIntAdapter.toJson(writer, value_.welcomePoints)

    writer.endObject()
  }
}

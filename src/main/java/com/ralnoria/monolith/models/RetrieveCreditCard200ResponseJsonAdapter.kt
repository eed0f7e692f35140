/*
 * Turns RetrieveCreditCard200Response into JSON and back, mapping the property clientSecret to the
 * key "client_secret". fromJson loops over the object's names, reads the matching one through the
 * nullable string adapter and skips every other name and value. A cleared bit 0 in mask0 sends
 * construction to the plain constructor. Otherwise the cached defaults constructor is fetched or
 * looked up by reflection. toJson rejects a null model and writes exactly one key.
 */
package com.ralnoria.monolith.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class RetrieveCreditCard200ResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<RetrieveCreditCard200Response>() {
  /**
   * Only "client_secret" is matched; a key spelled "clientSecret" in the JSON counts as unknown
   * and is skipped.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "client_secret")

  /**
   * The nullable String adapter lets a JSON null read as a null value instead of failing.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "clientSecret")

  @Volatile
  private var constructorRef: Constructor<RetrieveCreditCard200Response>? = null

  /**
   * 51 is 21 for the prefix, 29 for the class name and 1 for ')'.
   */
  override fun toString(): String = buildString(51) {
      append("GeneratedJsonAdapter(").append("RetrieveCreditCard200Response").append(')')
  }

  override fun fromJson(reader: JsonReader): RetrieveCreditCard200Response {
    var clientSecret: String? = null
    var mask0 = -1
    var reader0: JsonReader = reader
    reader0.beginObject()
    while (reader0.hasNext()) {
      when (reader0.selectName(options)) {
        0 -> {
          clientSecret = nullableStringAdapter.fromJson(reader0)
          // Bit 0 cleared: "client_secret" was present.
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
    // Any occurrence of the key, including an explicit null, takes this branch, so the default is
    // applied only when the key is missing entirely.
    if (mask0 == -2) {
      return RetrieveCreditCard200Response(
          clientSecret = clientSecret
      )
    }
    // Missing fields: use the synthetic defaults constructor.
    val localConstructor: Constructor<RetrieveCreditCard200Response> = this.constructorRef
        ?: RetrieveCreditCard200Response::class.java.getDeclaredConstructor(String::class.java,
            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // The parameter types (String, int, marker) match the constructor that receives the mask,
    // which the plain constructor alone would not accept.
    return localConstructor.newInstance(clientSecret, mask0, null)
  }

  override fun toJson(writer: JsonWriter, value_: RetrieveCreditCard200Response?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // The JSON name is written literally here, independent of the options table used for reading.
    writer.name("client_secret")
    nullableStringAdapter.toJson(writer, value_.clientSecret)

    writer.endObject()
  }
}

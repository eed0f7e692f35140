/*
 * Reads and writes DecodeTokenRequest as a JSON object with one required string field, "token",
 * and ignores any other fields on input. For example, {"token":"abc","x":[1]} decodes to a request
 * whose token is "abc".
 */
package com.ralnoria.monolith.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * ```
 * // GENERATED CODE - DO NOT MODIFY BY HAND
 * ```
 */
public class DecodeTokenRequestJsonAdapter(
  moshi: Moshi
) : JsonAdapter<DecodeTokenRequest>() {
  /**
   * In selectName's result, index 0 stands for "token" and every other name yields -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("token")

  /**
   * Looked up from Moshi once, at construction, so the same String adapter serves every read and
   * write.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "token")

  public override fun toString(): String {
    // The capacity is the exact output length: 21 for "GeneratedJsonAdapter(", 18 for the class
    // name and 1 for ")".
    return buildString(40) {
        append("GeneratedJsonAdapter(").append("DecodeTokenRequest").append(')') }
  }

  public override fun fromJson(reader: JsonReader): DecodeTokenRequest {
    var token: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for "token" throws rather than becoming null, because the property is
        // non-null.
        0 -> token = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("token",
            "token", reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An absent "token" key throws here, since the property has no default.
    return DecodeTokenRequest(
        token = token ?: throw Util.missingProperty("token", "token", reader)
    )
  }

  /**
   * Always writes the single field, so output such as {"token":"abc"} decodes back to an equal
   * request.
   */
  public override fun toJson(writer: JsonWriter, value_: DecodeTokenRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("token")
    stringAdapter.toJson(writer, value_.token)
    writer.endObject()
  }
}

/*
 * Reads and writes LocalIDealBank as a two-field JSON object, and both fields share one String
 * adapter from the supplied Moshi. fromJson collects values by key in any order, ignores unknown
 * keys and requires both fields once the object closes. toJson writes code first, then
 * displayName.
 */
package com.ralnoria.data.datasources.basket.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class LocalIDealBankJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<LocalIDealBank>() {
  /**
   * Positions 0 and 1 here are the values matched by the when branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("code", "displayName")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "code")

  public override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("LocalIDealBank").append(')') }


  public override fun fromJson(reader: JsonReader): LocalIDealBank {
    var code: String? = null
    var displayName: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> code = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code", "code",
            reader)
        // An explicit null displayName throws at once, while an absent one throws missingProperty
        // after endObject.
        1 -> displayName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("displayName",
            "displayName", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If both keys are missing, the error reports code, because it is checked first.
    return LocalIDealBank(
        code = code ?: throw Util.missingProperty("code", "code", reader),
        displayName = displayName ?: throw Util.missingProperty("displayName", "displayName",
            reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: LocalIDealBank?) {
    // Null input throws rather than being written as JSON null, so callers that need null must
    // wrap the adapter with nullSafe.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("code")
    stringAdapter.toJson(writer, value_.code)
    writer.name("displayName")
    stringAdapter.toJson(writer, value_.displayName)
    writer.endObject()
  }
}

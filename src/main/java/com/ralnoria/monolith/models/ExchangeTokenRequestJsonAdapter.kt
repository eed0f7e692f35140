/*
 * Converts ExchangeTokenRequest to and from a JSON object whose single key is destination, using
 * Moshi's String adapter for the value. fromJson requires that key with a non-null value and
 * ignores every other key, while toJson always writes it.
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
public class ExchangeTokenRequestJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ExchangeTokenRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("destination")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "destination")

  public override fun toString(): String {
    return buildString(42) {
        append("GeneratedJsonAdapter(").append("ExchangeTokenRequest").append(')') }
  }

  public override fun fromJson(reader: JsonReader): ExchangeTokenRequest {
    var destination: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the key's index in options, here 0 for destination, or -1 for any other
      // key; if destination appears twice, the later value wins.
      when (reader.selectName(options)) {
        0 -> destination = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("destination",
            "destination", reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A missing destination fails here, after the whole object is read, while an explicit null
    // value already failed inside the loop.
    return ExchangeTokenRequest(
        destination = destination ?: throw Util.missingProperty("destination", "destination", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: ExchangeTokenRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("destination")
    stringAdapter.toJson(writer, value_.destination)
    writer.endObject()
  }
}

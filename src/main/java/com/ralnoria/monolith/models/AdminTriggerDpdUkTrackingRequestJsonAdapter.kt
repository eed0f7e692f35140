/*
 * Converts the dispatch-date request to and from JSON with a non-null String adapter. There is no
 * mask or reflective constructor because the single field has no default. The field is therefore
 * checked for null twice: once when a value is read and once after the object ends.
 */
package com.ralnoria.monolith.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import kotlin.collections.emptySet

class AdminTriggerDpdUkTrackingRequestJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<AdminTriggerDpdUkTrackingRequest>() {
  public override fun toString(): String = buildString(54) {
      append("GeneratedJsonAdapter(").append("AdminTriggerDpdUkTrackingRequest").append(')') }

  private val options: JsonReader.Options = JsonReader.Options.of("dispatch_date")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "dispatchDate")

  public override fun fromJson(reader: JsonReader): AdminTriggerDpdUkTrackingRequest {
    var dispatchDate: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          dispatchDate = stringAdapter.fromJson(reader)
          // An explicit JSON null for dispatch_date fails here at once, and the error names both
          // the Kotlin property and the JSON key.
          if (dispatchDate == null) {
            throw Util.unexpectedNull("dispatchDate", "dispatch_date", reader)
          }
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If the key never appeared, the variable is still null and missingProperty raises the error
    // instead. When a key is repeated, the last value read is kept.
    return AdminTriggerDpdUkTrackingRequest(
      dispatchDate = dispatchDate ?: throw Util.missingProperty("dispatchDate", "dispatch_date",
          reader),
    )
  }

  public override fun toJson(writer: JsonWriter, value_: AdminTriggerDpdUkTrackingRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("dispatch_date")
    stringAdapter.toJson(writer, value_.dispatchDate)
    writer.endObject()
  }
}

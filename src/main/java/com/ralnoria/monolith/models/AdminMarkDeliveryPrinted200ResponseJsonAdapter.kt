/*
 * Moshi adapter for the 200 reply. fromJson reads only the status key, skips all others, and
 * requires status to be present and non-null. toJson writes that one field through the enum
 * adapter, which Moshi resolves when the adapter is built.
 */
package com.ralnoria.monolith.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AdminMarkDeliveryPrinted200ResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<AdminMarkDeliveryPrinted200Response>() {
  public override fun toString(): String = buildString(57) {
      append("GeneratedJsonAdapter(AdminMarkDeliveryPrinted200Response)") }

  private val options: JsonReader.Options = JsonReader.Options.of("status")

  private val statusAdapter:
      JsonAdapter<AdminMarkDeliveryPrinted200Response.Status> =
      moshi.adapter(AdminMarkDeliveryPrinted200Response.Status::class.java, emptySet(), "status")

  public override fun fromJson(reader: JsonReader): AdminMarkDeliveryPrinted200Response {
    var status: AdminMarkDeliveryPrinted200Response.Status? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for status fails here; a value other than success fails inside the enum
        // adapter.
        0 -> status = statusAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status",
            "status", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If status never appeared, this throws a missing-property error after the object has been
    // fully consumed.
    return AdminMarkDeliveryPrinted200Response(
        status = status ?: throw Util.missingProperty("status", "status", reader)
    )
  }

  /**
   * Rejects a null value; use nullSafe() to allow JSON null output.
   */
  public override fun toJson(writer: JsonWriter, value_: AdminMarkDeliveryPrinted200Response?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("status")
    statusAdapter.toJson(writer, value_.status)
    writer.endObject()
  }
}

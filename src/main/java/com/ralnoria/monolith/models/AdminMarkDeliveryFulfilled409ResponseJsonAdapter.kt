/*
 * Moshi adapter for the 409 reply wrapper. fromJson reads the single required errors array and
 * hands each element to the list adapter obtained from Moshi for List of error entries. It ignores
 * unknown keys, and throws if errors is missing or null. toJson writes just that one field.
 */
package com.ralnoria.monolith.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class AdminMarkDeliveryFulfilled409ResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<AdminMarkDeliveryFulfilled409Response>() {
  public override fun toString(): String = buildString(59) {
      append("GeneratedJsonAdapter(AdminMarkDeliveryFulfilled409Response)") }

  private val options: JsonReader.Options = JsonReader.Options.of("errors")

  /**
   * The adapter is built from the parameterized List type, so Moshi applies the error-entry
   * adapter to each element.
   */
  private val
      listOfAdminMarkDeliveryFulfilled409ResponseErrorsInnerAdapter:
      JsonAdapter<List<AdminMarkDeliveryFulfilled409ResponseErrorsInner>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      AdminMarkDeliveryFulfilled409ResponseErrorsInner::class.java), emptySet(), "errors")

  public override fun fromJson(reader: JsonReader): AdminMarkDeliveryFulfilled409Response {
    var errors: List<AdminMarkDeliveryFulfilled409ResponseErrorsInner>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null for errors throws at once, rather than being treated like a
        // missing key.
        0 -> errors =
            listOfAdminMarkDeliveryFulfilled409ResponseErrorsInnerAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("errors", "errors", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A missing errors key surfaces here, after the whole object has been read, as a
    // missing-property error.
    return AdminMarkDeliveryFulfilled409Response(
        errors = errors ?: throw Util.missingProperty("errors", "errors", reader)
    )
  }

  /**
   * Non-null values only; the list is written through the same element adapter used for reading.
   */
  public override fun toJson(writer: JsonWriter, value_: AdminMarkDeliveryFulfilled409Response?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("errors")
    listOfAdminMarkDeliveryFulfilled409ResponseErrorsInnerAdapter.toJson(writer, value_.errors)
    writer.endObject()
  }
}

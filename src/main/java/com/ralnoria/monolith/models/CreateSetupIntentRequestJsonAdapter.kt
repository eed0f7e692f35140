/*
 * Converts CreateSetupIntentRequest to and from a single-member JSON object,
 * {"shipping_country_id": n}. fromJson skips every other member, rejects a null value and throws
 * if the member never appears. toJson rejects a null request and writes the one member.
 */
package com.ralnoria.monolith.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class CreateSetupIntentRequestJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<CreateSetupIntentRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("shipping_country_id")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "shippingCountryId")

  public override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("CreateSetupIntentRequest").append(')') }

  public override fun fromJson(reader: JsonReader): CreateSetupIntentRequest {
    var shippingCountryId: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A later duplicate shipping_country_id overwrites an earlier one; a JSON null throws
          // here.
          shippingCountryId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("shippingCountryId",
              "shipping_country_id", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // This is only reached after endObject, so an object such as {"other": 1} fails here with
    // missingProperty.
    return CreateSetupIntentRequest(
        shippingCountryId = shippingCountryId ?: throw Util.missingProperty("shippingCountryId",
            "shipping_country_id", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value: CreateSetupIntentRequest?): Unit {
    // Null input is refused rather than written as JSON null; wrapping the adapter with nullSafe
    // handles null before this point.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("shipping_country_id")
    intAdapter.toJson(writer, value.shippingCountryId)
    writer.endObject()
  }
}

/*
 * Converts a Stripe payment-intent response between JSON and CreateStripePaymentIntent201Response
 * using Moshi. fromJson walks the object's keys and matches each one against the options table by
 * index, then hands the value to an int or String adapter; unknown keys are skipped. All three
 * fields are required: a JSON null fails at its key, and an absent key fails after the object
 * closes. toJson writes the same three keys in a fixed order.
 */
package com.ralnoria.monolith.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CreateStripePaymentIntent201ResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<CreateStripePaymentIntent201Response>() {
  /**
   * selectName returns a position in this list, so the when branches depend on this order: 0 is
   * id, 1 is client_secret and 2 is status.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "client_secret", "status")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "clientSecret")

  /**
   * A capacity of 58 is the exact length of the result: 21 characters of prefix, 36 of type name
   * and 1 closing parenthesis.
   */
  public override fun toString(): String = buildString(58) { append("GeneratedJsonAdapter(").append("CreateStripePaymentIntent201Response").append(')') }

  public override fun fromJson(reader: JsonReader): CreateStripePaymentIntent201Response {
    var id: Int? = null
    var clientSecret: String? = null
    var status: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // If a key repeats, the later value overwrites the earlier one, and an explicit null
          // throws here rather than counting as absent.
          id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        }
        1 -> {
          clientSecret = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("clientSecret", "client_secret", reader)
        }
        2 -> {
          status = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status", "status", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return CreateStripePaymentIntent201Response(
      id = id ?: throw Util.missingProperty("id", "id", reader),
      clientSecret = clientSecret ?: throw Util.missingProperty("clientSecret", "client_secret", reader),
      status = status ?: throw Util.missingProperty("status", "status", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: CreateStripePaymentIntent201Response?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    intAdapter.toJson(writer, value_.id)
    writer.name("client_secret")
    stringAdapter.toJson(writer, value_.clientSecret)
    writer.name("status")
    stringAdapter.toJson(writer, value_.status)
    writer.endObject()
  }
}

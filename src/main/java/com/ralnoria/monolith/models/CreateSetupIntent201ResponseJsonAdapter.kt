/*
 * Reads and writes CreateSetupIntent201Response as a JSON object with an integer id and a string
 * client_secret. fromJson walks the members, sends each value to the Int or String adapter by
 * option index and skips unknown names. It builds the response only once the object ends. toJson
 * writes id, then client_secret.
 */
package com.ralnoria.monolith.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class CreateSetupIntent201ResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<CreateSetupIntent201Response>() {
  /**
   * Index 0 is id and 1 is client_secret; the when branches in fromJson depend on this order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "client_secret")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "clientSecret")

  public override fun toString(): String = buildString(50) {
      append("GeneratedJsonAdapter(").append("CreateSetupIntent201Response").append(')') }

  public override fun fromJson(reader: JsonReader): CreateSetupIntent201Response {
    var id: Int? = null
    var clientSecret: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        }
        1 -> {
          // A null value throws immediately, unlike an absent member, which is only caught after
          // the loop.
          clientSecret = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("clientSecret",
              "client_secret", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Either member missing, as in {"id": 3}, throws missingProperty; that input names
    // clientSecret and client_secret.
    return CreateSetupIntent201Response(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        clientSecret = clientSecret ?: throw Util.missingProperty("clientSecret", "client_secret",
            reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value: CreateSetupIntent201Response?): Unit {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    intAdapter.toJson(writer, value.id)
    writer.name("client_secret")
    stringAdapter.toJson(writer, value.clientSecret)
    writer.endObject()
  }
}

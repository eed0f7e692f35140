/*
 * Converts the 201 response of a micro-payment charge between JSON and
 * CreateMicroPaymentCharge201Response with Moshi. fromJson walks the object key by key and hands
 * each value to an int or string adapter built once from the Moshi instance. toJson writes the
 * same two keys back in a fixed order. Both id and client_secret are required, so a JSON null or
 * an absent key makes reading fail.
 */
package com.ralnoria.monolith.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class CreateMicroPaymentCharge201ResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<CreateMicroPaymentCharge201Response>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "client_secret",
    )

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.java,
        emptySet(),
        "id",
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "clientSecret",
    )

    override fun toString(): String = "GeneratedJsonAdapter(CreateMicroPaymentCharge201Response)"

    override fun fromJson(reader: JsonReader): CreateMicroPaymentCharge201Response {
        var id: Int? = null
        var clientSecret: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the key's index in options, or -1 for any other name; a repeated
            // key overwrites the earlier value.
            when (reader.selectName(options)) {
                0 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> clientSecret = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("clientSecret", "client_secret", reader)
                -1 -> {
                    // A -1 result leaves the unknown name unconsumed, so the name is skipped
                    // before its value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Absent keys are only detected here, after the whole object is read, so key order in the
        // input does not matter.
        return CreateMicroPaymentCharge201Response(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            clientSecret = clientSecret ?: throw Util.missingProperty("clientSecret", "client_secret", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: CreateMicroPaymentCharge201Response?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value_.id)
        writer.name("client_secret")
        stringAdapter.toJson(writer, value_.clientSecret)
        writer.endObject()
    }
}

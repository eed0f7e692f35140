/*
 * Maps any JSON object to an empty Charges and back. Options holds no names, so every key is
 * skipped and each read returns a new Charges(). Writing always produces {}.
 */
package com.ralnoria.data.datasources.orders.remote.model.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class ChargesJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Charges>() {
    private val options: JsonReader.Options = JsonReader.Options.of()

    /**
     * The capacity of 29 is the 21-character prefix, plus the 7 letters of Charges, plus the
     * closing parenthesis.
     */
    public override fun toString(): String = buildString(29) {
            append("GeneratedJsonAdapter(").append("Charges").append(')') }

    public override fun fromJson(reader: JsonReader): Charges? {
        // A JSON null or any other non-object value fails here, because beginObject needs an
        // opening brace.
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Charges()
    }

    public override fun toJson(writer: JsonWriter, value_: Charges?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.endObject()
    }
}

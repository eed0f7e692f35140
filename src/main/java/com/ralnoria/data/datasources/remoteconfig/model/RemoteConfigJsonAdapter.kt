/*
 * Converts a RemoteConfig to and from a JSON object with two required string fields, name and
 * value. One String adapter from Moshi decodes and encodes both fields. fromJson accepts the
 * fields in any order, skips other keys, and throws if either field is null or absent. toJson
 * always writes name and then value.
 */
package com.ralnoria.data.datasources.remoteconfig.model

import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class RemoteConfigJsonAdapter(
        moshi: Moshi
) : com.squareup.moshi.JsonAdapter<RemoteConfig>() {
    /**
     * selectName returns 0 for name, 1 for value and -1 for anything else.
     */
    private val options: com.squareup.moshi.JsonReader.Options =
            com.squareup.moshi.JsonReader.Options.of("name", "value")

    private val stringAdapter: com.squareup.moshi.JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "name")

    public override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("RemoteConfig").append(')') }

    public override fun fromJson(reader: com.squareup.moshi.JsonReader): RemoteConfig {
        // Both locals stay null until their key appears, so after the loop a null means the key
        // was never present.
        var name: String? = null
        var value_: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
                        reader)

                // A JSON null for value throws at once rather than leaving the field unset. A
                // repeated key keeps the last value read.
                1 -> value_ = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("value__",
                        "value", reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, {"name":"A"} passes the loop but throws missingProperty here because value_
        // is still null.
        return RemoteConfig(
                name = name ?: throw Util.missingProperty("name", "name", reader),
                value = value_ ?: throw Util.missingProperty("value__", "value", reader)
        )
    }

    /**
     * A null argument throws before anything is written, so a caller that must write null needs
     * the nullSafe wrapper.
     */
    public override fun toJson(writer: com.squareup.moshi.JsonWriter, value_: RemoteConfig?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("value")
        stringAdapter.toJson(writer, value_.value)
        writer.endObject()
    }
}

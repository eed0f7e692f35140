/*
 * Reads and writes BanksRemoteConfig as a JSON object with one required banks array. Each element
 * is handed to the RemoteConfig list adapter obtained from Moshi. fromJson walks the object's
 * names against a prebuilt options table and skips unknown keys. A null banks value or a missing
 * banks key throws. toJson writes the same single field and rejects a null value.
 */
package com.ralnoria.data.datasources.remoteconfig.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class BanksRemoteConfigJsonAdapter(
        moshi: Moshi
) : JsonAdapter<BanksRemoteConfig>() {
    /**
     * selectName returns 0 for banks and -1 for any other name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("banks")

    private val listOfRemoteConfigAdapter: JsonAdapter<List<RemoteConfig>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, RemoteConfig::class.java), emptySet(), "banks")

    public override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("BanksRemoteConfig").append(')') }

    public override fun fromJson(reader: JsonReader): BanksRemoteConfig {
        // Stays null until the banks key is read, which is how a missing key is detected after the
        // loop.
        var banks: List<RemoteConfig>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for banks throws at once. A repeated banks key replaces the earlier
                // list.
                0 -> banks = listOfRemoteConfigAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("banks", "banks", reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Reached only after endObject. For example, {"other":1} skips its one key and then fails
        // here with missingProperty.
        return BanksRemoteConfig(
                banks = banks ?: throw Util.missingProperty("banks", "banks", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value_: BanksRemoteConfig?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("banks")
        listOfRemoteConfigAdapter.toJson(writer, value_.banks)
        writer.endObject()
    }
}

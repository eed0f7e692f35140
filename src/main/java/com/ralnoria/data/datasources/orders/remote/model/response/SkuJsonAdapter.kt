/*
 * Converts Sku to and from a JSON object holding a single data key. The value of data is delegated
 * to the DataX adapter that the Moshi instance supplies, and any other key is skipped. fromJson
 * tracks whether data appeared in a bit mask, which decides which constructor to call. toJson
 * always writes the data key.
 */
package com.ralnoria.data.datasources.orders.remote.model.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class SkuJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Sku>() {
    private val options: JsonReader.Options = JsonReader.Options.of("data")

    private val nullableDataXAdapter: JsonAdapter<DataX?> = moshi.adapter(DataX::class.java,
            emptySet(), "data")

    @Volatile
    private var constructorRef: Constructor<Sku>? = null

    public override fun toString(): String = buildString(25) { append("GeneratedJsonAdapter(").append("Sku").append(')') }

    public override fun fromJson(reader: JsonReader): Sku {
        var data: DataX? = null
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    data = nullableDataXAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -2 means bit 1 was cleared, so data was present, even as JSON null. Otherwise the mask
        // stays -1 and data falls back to its default.
        if (mask0 == -2) {
            return Sku(
                data = data
            )
        }
        // The reflected constructor takes data, the mask and a null marker, and it is cached after
        // the first lookup.
        val localConstructor: Constructor<Sku> = this.constructorRef ?:
                Sku::class.java.getDeclaredConstructor(DataX::class.java, Int::class.java,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        return localConstructor.newInstance(data, mask0, null)
    }

    public override fun toJson(writer: JsonWriter, value_: Sku?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        nullableDataXAdapter.toJson(writer, value_.data)
        writer.endObject()
    }
}

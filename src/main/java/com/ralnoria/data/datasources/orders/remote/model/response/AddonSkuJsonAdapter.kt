/*
 * Moshi adapter for AddonSku that reads and writes one object with the key "data", whose contents
 * go through Moshi's DataX adapter. Unknown keys are skipped. The mask0 bit decides between the
 * direct constructor and the cached reflective default-argument constructor. That choice matters
 * here because the class default is DataX() rather than null.
 */
package com.ralnoria.data.datasources.orders.remote.model.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.io.IOException
import java.lang.reflect.Constructor

class AddonSkuJsonAdapter(moshi: Moshi) : JsonAdapter<AddonSku>() {
    private val options: JsonReader.Options = JsonReader.Options.of("data")

    private val nullableDataXAdapter: JsonAdapter<DataX?> = moshi.adapter<DataX?>(
        DataX::class.java, emptySet(),
        "data"
    )

    @Volatile
    private var constructorRef: Constructor<AddonSku>? = null

    override fun toString(): String {
        return "GeneratedJsonAdapter(${"AddonSku"})"
    }

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): AddonSku {
        var `data`: DataX? = null
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // Example: {"data":null} clears the bit and yields AddonSku(null), while {}
                    // keeps mask -1, so the constructor default DataX() is used instead.
                    `data` = nullableDataXAdapter.fromJson(reader)
                    mask0 = mask0 and -2
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return if (mask0 == -2) {
            AddonSku(`data`)
        } else {
            // Concurrent first calls may each perform the lookup; the field is volatile, so a
            // cached constructor is visible to other threads.
            val localConstructor: Constructor<AddonSku> =
                this.constructorRef ?: AddonSku::class.java.getDeclaredConstructor(
                    DataX::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            localConstructor.newInstance(
                `data`, mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: AddonSku?) {
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("data")
        // The "data" name is always emitted, followed by whatever the DataX adapter writes for the
        // value.
        nullableDataXAdapter.toJson(writer, value.`data`)
        writer.endObject()
    }
}

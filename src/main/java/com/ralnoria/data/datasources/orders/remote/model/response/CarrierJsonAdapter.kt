/*
 * Reads and writes Carrier as a JSON object with one key, data, whose value a nested Moshi DataX
 * adapter handles. fromJson tracks in a one-bit mask whether data appeared. If it did, fromJson
 * calls Carrier directly; otherwise it uses the cached default-arguments constructor so that data
 * gets the DataX() default.
 */
package com.ralnoria.data.datasources.orders.remote.model.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CarrierJsonAdapter(moshi: Moshi) : JsonAdapter<Carrier>() {
    private val options: JsonReader.Options = JsonReader.Options.of("data")

    private val nullableDataXAdapter: JsonAdapter<DataX?> =
        moshi.adapter(DataX::class.java, emptySet(), "data")

    @Volatile
    private var constructorRef: Constructor<Carrier>? = null

    override fun fromJson(reader: JsonReader): Carrier {
        var `data`: DataX? = null
        // Example: with data absent, mask0 stays -1 and the constructor builds DataX(). With
        // "data": null, mask0 becomes 0xfffffffe and data stays null.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    `data` = nullableDataXAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
            }
        }
        reader.endObject()
        return if (mask0 == 0xfffffffe.toInt()) {
            Carrier(
                `data` = `data`
            )
        } else {
            // The constructor is looked up by reflection only when first needed and then stored in
            // the volatile field; parallel first calls may each do the lookup.
            val localConstructor: Constructor<Carrier> = this.constructorRef ?:
            Carrier::class.java.getDeclaredConstructor(DataX::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                this.constructorRef = it
            }
            localConstructor.newInstance(
                `data`,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: Carrier?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        nullableDataXAdapter.toJson(writer, value_.`data`)
        writer.endObject()
    }

    /**
     * Capacity 29 is exactly the length of GeneratedJsonAdapter(Carrier): 21 + 7 + 1 characters.
     */
    override fun toString(): String = buildString(29) {
            append("GeneratedJsonAdapter(").append("Carrier").append(')')
    }
}

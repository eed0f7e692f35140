/*
 * Reads and writes AddonSkus with Moshi, handling only the data key and delegating its list to an
 * adapter for DataX elements. fromJson tracks in a one-bit mask whether data was seen. That mask
 * chooses between the direct constructor and the reflective, default-filling one.
 */
package com.ralnoria.data.datasources.orders.remote.model.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AddonSkusJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<AddonSkus>() {
    private val options: JsonReader.Options = JsonReader.Options.of("data")
    private val nullableListOfDataXAdapter: JsonAdapter<List<DataX?>?> = moshi.adapter<List<DataX?>?>(
            Types.newParameterizedType(List::class.java, DataX::class.java), emptySet(), "data")

    /**
     * 31 is the exact length of GeneratedJsonAdapter(AddonSkus).
     */
    override fun toString(): String = buildString(31) {
            append("GeneratedJsonAdapter(").append("AddonSkus").append(')') }

    override fun fromJson(reader: JsonReader): AddonSkus {
        var result0: List<DataX?>? = null
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    result0 = nullableListOfDataXAdapter.fromJson(reader)
                    // Only bit 0 is used, so assigning -2 directly equals clearing that bit. The
                    // assignment also happens for "data": null, which then yields a null list
                    // instead of the empty default.
                    mask0 = 0xfffffffe.toInt()
                }
            }
        }
        reader.endObject()
        // A mask of -1 means data was absent, so the reflective constructor applies the declared
        // default listOf().
        return if (mask0 == -2) {
            AddonSkus(
                data = result0
            )
        } else {
            val localConstructor = constructorRef ?:
                    AddonSkus::class.java.getDeclaredConstructor(List::class.java,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    constructorRef = it }
            localConstructor.newInstance(result0, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: AddonSkus?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.") }

        writer.beginObject()
        writer.name("data")
        nullableListOfDataXAdapter.toJson(writer, value.`data`)
        writer.endObject()
    }

    @Volatile
    private var constructorRef: Constructor<AddonSkus>? = null
}

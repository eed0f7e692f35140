/*
 * Serializes Collection as a JSON object holding only the data key, handing the value to a nested
 * Moshi adapter for nullable DataX. fromJson skips unknown keys, marks in mask0 whether data was
 * seen, and builds the result either directly or through the default-arguments constructor cached
 * in constructorRef. toJson writes data back.
 */
package com.ralnoria.data.datasources.orders.remote.model.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CollectionJsonAdapter(moshi: Moshi) : JsonAdapter<Collection>() {
    private val options: JsonReader.Options = JsonReader.Options.of("data")

    private val nullableDataXAdapter: JsonAdapter<DataX?> =
        moshi.adapter(DataX::class.java, emptySet(), "data")

    @Volatile
    private var constructorRef: Constructor<Collection>? = null

    override fun fromJson(reader: JsonReader): Collection {
        var `data`: DataX? = null
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // Unrecognised names and their whole values, nested objects included, are skipped so
            // that extra fields do not make parsing fail.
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
        // The mask equals this value only when data was read at least once; otherwise the
        // reflective path lets Collection apply its DataX() default.
        return if (mask0 == 0xfffffffe.toInt()) {
            Collection(
                `data` = `data`
            )
        } else {
            val localConstructor: Constructor<Collection> = this.constructorRef ?:
            Collection::class.java.getDeclaredConstructor(DataX::class.java,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                this.constructorRef = it }
            localConstructor.newInstance(
                `data`,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: Collection?) {
        if (value_ == null) {
            // The adapter rejects a null Collection itself; a null data inside a Collection is
            // passed on to the nested adapter.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        nullableDataXAdapter.toJson(writer, value_.`data`)
        writer.endObject()
    }

    /**
     * 32 is the exact length of GeneratedJsonAdapter(Collection).
     */
    override fun toString(): String = buildString(32) {
            append("GeneratedJsonAdapter(").append("Collection").append(')')
    }
}

/*
 * Reads and writes Meta as a JSON object with the single key "pagination", handing the nested
 * value to an adapter taken from the given Moshi. fromJson tracks in a bit mask whether that key
 * appeared, and the mask picks either the plain constructor or a reflective one that applies the
 * Kotlin default. toJson always writes the key, even when its value is null.
 */
package com.ralnoria.data.datasources.orders.remote.model.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class MetaJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Meta>() {

    /**
     * selectName matches names against this list, so it returns 0 for "pagination" and -1 for any
     * other name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("pagination")

    private val nullablePaginationAdapter: JsonAdapter<Pagination?> =
        moshi.adapter(Pagination::class.java, emptySet(), "pagination")

    @Volatile
    private var constructorRef: Constructor<Meta>? = null

    override fun toString(): String = "GeneratedJsonAdapter(Meta)"

    override fun fromJson(reader: JsonReader): Meta? {
        var paginationJsonValue: Pagination? = null
        // Starts as all ones (-1); only bit 0 is used, and it stands for pagination.
        var mask0 = 0.inv()
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    paginationJsonValue = nullablePaginationAdapter.fromJson(reader)
                    // A cleared bit marks a property that was present in the JSON.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: with "pagination" present, even as null, the mask is -2 and the primary
        // constructor keeps that value; with it absent, the mask stays -1 and Pagination() is
        // used.
        return if (mask0 == 0xfffffffe.toInt()) {
            Meta(
                pagination = paginationJsonValue
            )
        } else {
            // Missing properties fall back to the defaults of the synthetic constructor.
            val localConstructor: Constructor<Meta> = this.constructorRef
                ?: Meta::class.java.getDeclaredConstructor(
                    Pagination::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            localConstructor.newInstance(paginationJsonValue, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: Meta?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("pagination")
        nullablePaginationAdapter.toJson(writer, value_.pagination)
        writer.endObject()
    }
}

/*
 * Converts the top-level RetrieveSegments200Response wrapper, whose single optional "data" key
 * holds the segment resource. fromJson records in mask0 whether "data" appeared. After endObject,
 * the mask picks either the direct constructor or a reflective defaults constructor, which is
 * looked up once and stored in constructorRef. toJson always emits "data", writing null when the
 * property is null.
 */
package com.ralnoria.monolith.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class RetrieveSegments200ResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<RetrieveSegments200Response>() {

    private val options: JsonReader.Options = JsonReader.Options.of("data")

    private val nullableRetrieveSegments200ResponseDataAdapter:
            JsonAdapter<RetrieveSegments200ResponseData?> =
        moshi.adapter(RetrieveSegments200ResponseData::class.java, emptySet(), "data")

    override fun toString(): String = buildString(49) {
        append("GeneratedJsonAdapter(").append("RetrieveSegments200Response").append(')')
    }

    override fun fromJson(reader: JsonReader): RetrieveSegments200Response {
        var data: RetrieveSegments200ResponseData? = null
        // -1 means "data" was absent. -2, with bit 0 cleared, means it was present, even as JSON
        // null.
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
                    data = nullableRetrieveSegments200ResponseDataAdapter.fromJson(reader)
                    // Assigns -2 directly because there is only one property. A repeated "data"
                    // key keeps the last value read.
                    mask0 = -2
                }
            }
        }
        reader.endObject()
        // The hex literal is -2, so this branch runs exactly when "data" was read.
        return if (mask0 == 0xfffffffe.toInt()) {
            @Suppress("UNCHECKED_CAST")
            RetrieveSegments200Response(
                data = data
            )
        } else {
            // "data" was absent: use the synthetic defaults constructor, looked up once and cached
            @Suppress("DEPRECATION", "UNCHECKED_CAST")
            val localConstructor: Constructor<RetrieveSegments200Response> =
                this.constructorRef ?: RetrieveSegments200Response::class.java
                    .getDeclaredConstructor(
                        RetrieveSegments200ResponseData::class.java,
                        Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER
                    ).also { this.constructorRef = it }
            // With bit 0 still set, the constructor uses the declared default for data. The null
            // fills the marker parameter.
            return localConstructor.newInstance(
                data, 
                /*mask0*/mask0,
                null
            )
        }
    }

    /**
     * Volatile so that threads share the cached constructor. A duplicate lookup during a race is
     * harmless.
     */
    @Volatile
    private var constructorRef: Constructor<RetrieveSegments200Response>? = null

    override fun toJson(writer: JsonWriter, value_: RetrieveSegments200Response?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        nullableRetrieveSegments200ResponseDataAdapter.toJson(writer, value_.data)
        writer.endObject()
    }
}

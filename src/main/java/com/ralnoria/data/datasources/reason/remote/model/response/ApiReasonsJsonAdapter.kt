/*
 * Moshi adapter between JSON objects and ApiReasons that reads only the data key and skips every
 * other key. fromJson records in a bit mask whether data was supplied. If it was, fromJson calls
 * the constructor directly. Otherwise it calls the defaults-filling constructor through reflection
 * and caches that constructor in constructorRef. toJson rejects a null value and otherwise writes
 * the single data field.
 */
package com.ralnoria.data.datasources.reason.remote.model.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class ApiReasonsJsonAdapter(moshi: Moshi) : JsonAdapter<ApiReasons>() {
    private val options: JsonReader.Options = JsonReader.Options.of("data")

    private val nullableListOfNullableDataAdapter: JsonAdapter<List<Data>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, Data::class.java,
            ), emptySet(), "data")

    @Volatile
    private var constructorRef: Constructor<ApiReasons>? = null

    override fun toString(): String = buildString(32) {
            append("GeneratedJsonAdapter(").append("ApiReasons").append(')') }

    override fun fromJson(reader: JsonReader): ApiReasons {
        var data: List<Data>? = null
        // Every bit starts set, which means every parameter takes its default, and clearing bit 0
        // marks data as supplied.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    data = nullableListOfNullableDataAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -2 is -1 with bit 0 cleared, meaning the key data appeared, even with an explicit null
        // value.
        return if (mask0 == -2) {
            ApiReasons(
                data = data
            )
        } else {
            // Concurrent first calls may each look up the constructor, which does no harm because
            // they find the same one and the field is volatile.
            val localConstructor: Constructor<ApiReasons> = this.constructorRef ?:
                    ApiReasons::class.java.getDeclaredConstructor(List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            localConstructor.newInstance(
                data,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: ApiReasons?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        nullableListOfNullableDataAdapter.toJson(writer, value_.data)
        writer.endObject()
    }
}

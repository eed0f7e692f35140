/*
 * Reads and writes ApiError JSON for a given element type T, handing the errors array to a List<T>
 * adapter built from the single type argument. fromJson walks the object's keys and uses a bit
 * mask to record whether errors was seen. If it was, fromJson calls the constructor directly; if
 * not, it calls ApiError's defaults constructor, which it finds once by reflection and then
 * caches. toJson always writes an errors key.
 */
package com.ralnoria.data.io.network.error.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.lang.reflect.Type

class ApiErrorJsonAdapter<T : DefaultApiErrorData>(
    moshi: Moshi,
    types: Array<out Type>
) : JsonAdapter<ApiError<T>>() {
    @Volatile
    private var constructorRef: Constructor<ApiError<T>>? = null

    private val options: JsonReader.Options = JsonReader.Options.of("errors")

    @Suppress("UNCHECKED_CAST")
    private val listOfTDefaultApiErrorDataAdapter: JsonAdapter<List<T>> = run {
        // Exactly one type argument is accepted, matching ApiError's single type parameter; any
        // other count throws IllegalArgumentException when the adapter is built.
        require(types.size == 1) { "TypeVariable mismatch: Expecting 1 type for generic type variables [T], but received ${types.size}" }
        moshi.adapter<List<T>>(
            Types.newParameterizedType(
                List::class.java,
                types[0]
            ),
            emptySet(),
            "errors"
        ) as JsonAdapter<List<T>>
    }

    override fun toString(): String = "GeneratedJsonAdapter(ApiError)"

    override fun fromJson(reader: JsonReader): ApiError<T>? {
        reader.beginObject()
        var errors: List<T>? = null
        // All bits start set, and bit 0 is cleared once errors is read, so a bit still set means
        // that parameter takes its default.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    errors = listOfTDefaultApiErrorDataAdapter.fromJson(reader)
                    if (errors == null) {
                        // An explicit JSON null for errors is rejected because the property is
                        // non-null.
                        throw Util.unexpectedNull("errors", "errors", reader)
                    }
                    mask0 = mask0 and 1.inv()
                }
                -1 -> {
                    // Unknown keys and their values are skipped, so extra fields in the object do
                    // not fail parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"errors":[...]} leaves mask0 at -2, which equals 1.inv(), so the plain
        // constructor runs; {} leaves -1 and takes the defaults path, giving an empty list.
        return if (mask0 == 1.inv()) {
            @Suppress("UNCHECKED_CAST")
            ApiError<T>(
                errors = errors!!
            )
        } else {
            val localConstructor: Constructor<ApiError<T>>? = this.constructorRef
            val finalConstructor = localConstructor ?: run {
                @Suppress("UNCHECKED_CAST")
                val constructor = ApiError::class.java.getDeclaredConstructor(
                    List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
                ) as Constructor<ApiError<T>>
                this.constructorRef = constructor
                constructor
            }
            // Call the synthetic constructor with the default arguments mask and marker.
            finalConstructor.newInstance(
                errors,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: ApiError<T>?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("errors")
        listOfTDefaultApiErrorDataAdapter.toJson(writer, value.errors)
        writer.endObject()
    }

}

/*
 * Converts one JSON error object to and from DefaultApiErrorData. fromJson matches keys against a
 * fixed option list. It reads the strings through one shared nullable String adapter and status
 * through a nullable Int adapter, and it records in a bit mask which of the four keys appeared.
 * When all four appeared it calls the constructor directly. Otherwise it calls the class's
 * defaults constructor, which it looks up by reflection on first need and keeps in constructorRef.
 */
package com.ralnoria.data.io.network.error.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class DefaultApiErrorDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DefaultApiErrorData>() {
    @Volatile
    private var constructorRef: Constructor<DefaultApiErrorData>? = null

    /**
     * The option order fixes the indices 0 to 3 that selectName returns and the mask bits 1, 2, 4
     * and 8 used below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("code", "detail", "status", "title")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "code"
    )

    /**
     * Boxed Integer is requested so that a JSON null status comes back as null instead of failing.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.javaObjectType, emptySet(),
        "status"
    )

    override fun toString(): String = "GeneratedJsonAdapter(DefaultApiErrorData)"

    override fun fromJson(reader: JsonReader): DefaultApiErrorData? {
        reader.beginObject()
        var code: String? = null
        var detail: String? = null
        var status: Int? = null
        var title: String? = null
        var mask0 = -1

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    code = nullableStringAdapter.fromJson(reader)
                    // A key that is present with an explicit null still clears its bit, so
                    // {"code":null} counts as supplied.
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    detail = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    status = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 4.inv()
                }
                3 -> {
                    title = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 8.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"code":"E1","status":400} clears bits 1 and 4, leaving -6 rather than -16
        // (15.inv()), so the defaults path runs and detail and title get their default null.
        return if (mask0 == 15.inv()) {
            DefaultApiErrorData(
                code = code,
                detail = detail,
                status = status,
                title = title
            )
        } else {
            val localConstructor: Constructor<DefaultApiErrorData>? = this.constructorRef
            val finalConstructor = localConstructor ?: run {
                val constructor = DefaultApiErrorData::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    Int::class.javaObjectType,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                )
                // Concurrent first parses may each look the constructor up; whichever result is
                // stored is reused afterward.
                this.constructorRef = constructor
                constructor
            }
            // Call the synthetic constructor with the default arguments mask and marker.
            finalConstructor.newInstance(
                code,
                detail,
                status,
                title,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: DefaultApiErrorData?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("code")
        nullableStringAdapter.toJson(writer, value.code)
        writer.name("detail")
        nullableStringAdapter.toJson(writer, value.detail)
        writer.name("status")
        // Null properties are passed to the writer, whose serializeNulls setting decides whether
        // the key and the null are emitted.
        nullableIntAdapter.toJson(writer, value.status)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value.title)
        writer.endObject()
    }
}

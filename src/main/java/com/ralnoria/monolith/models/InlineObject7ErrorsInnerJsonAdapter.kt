/*
 * Converts InlineObject7ErrorsInner to and from JSON. The title and status keys are read through a
 * nullable String adapter and the Status enum adapter. A two-bit presence mask then chooses
 * between the direct constructor and the reflective default-argument constructor, and writing
 * emits both keys in order.
 */
package com.ralnoria.monolith.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class InlineObject7ErrorsInnerJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<InlineObject7ErrorsInner>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "title",
        "status",
    )
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "title")

    private val nullableStatusAdapter: JsonAdapter<InlineObject7ErrorsInner.Status?> =
        moshi.adapter(InlineObject7ErrorsInner.Status::class.java, emptySet(), "status")

    @Volatile
    private var constructorRef: Constructor<InlineObject7ErrorsInner>? =
        null

    override fun toString(): String = "GeneratedJsonAdapter(InlineObject7ErrorsInner)"

    @Suppress("UNCHECKED_CAST")
    override fun fromJson(reader: JsonReader): InlineObject7ErrorsInner {
        var title: String? = null
        var status: InlineObject7ErrorsInner.Status? = null
        // Bit 0 tracks title and bit 1 tracks status; a read clears its bit, and a bit left set
        // selects the default for that parameter.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // title
                    title = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x0001.inv()
                }
                1 -> {
                    // status
                    status = nullableStatusAdapter.fromJson(reader)
                    mask0 = mask0 and 0x0002.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // With both keys read the mask equals 0x0003.inv(). If only title is present, bit 1 stays
        // set and the reflective constructor fills status with null.
        return if (mask0 == 0x0003.inv()) {
            InlineObject7ErrorsInner(
                title = title,
                status = status,
            )
        } else {
            // This is cached in the volatile field on first use, and its parameter list ends with
            // the Int mask and the DefaultConstructorMarker.
            val localConstructor = constructorRef ?:
                    InlineObject7ErrorsInner::class.java.getDeclaredConstructor(String::class.java, InlineObject7ErrorsInner.Status::class.java,
                        Int::class.java, Util.DEFAULT_CONSTRUCTOR_MARKER)
                    .also { constructorRef = it }
            localConstructor.newInstance(
                /* title= */ title,
                /* status= */ status,
                mask0,
                /* DefaultConstructorMarker= */ null,
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: InlineObject7ErrorsInner?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        nullableStringAdapter.toJson(writer, value_.title)
        writer.name("status")
        // Enum constants are written by their @Json name, so _5002 is emitted as "_5002" and _500
        // as "500".
        nullableStatusAdapter.toJson(writer, value_.status)
        writer.endObject()
    }
}

/*
 * Converts InlineObject6ErrorsInner to and from a JSON object. Reading matches keys against a
 * fixed option list and decodes each one through a shared nullable String or Int adapter. It
 * records in a bit mask which keys appeared, and that mask picks between the plain constructor and
 * a cached reflective default-argument constructor. Writing emits all four keys in a fixed order.
 */
package com.ralnoria.monolith.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class InlineObject6ErrorsInnerJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<InlineObject6ErrorsInner>() {
    /**
     * The index order here is the case number that selectName returns in fromJson, so reordering
     * these names changes which variable each key fills.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "code",
        "title",
        "detail",
        "status",
    )
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "code")

    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "status")

    /**
     * This is the default-argument constructor, looked up by reflection on the first read that
     * lacks a key and reused afterwards.
     */
    @Volatile
    private var constructorRef: Constructor<InlineObject6ErrorsInner>? =
        null

    override fun toString(): String = "GeneratedJsonAdapter(InlineObject6ErrorsInner)"

    @Suppress("UNCHECKED_CAST")
    override fun fromJson(reader: JsonReader): InlineObject6ErrorsInner {
        var code: String? = null
        var title: String? = null
        var detail: String? = null
        var status: Int? = null
        // The mask starts with every bit set, and reading key n clears bit n, so a bit still set
        // marks a parameter that should take its default. A JSON null value still clears its bit.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // code
                    code = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x0001.inv()
                }
                1 -> {
                    // title
                    title = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x0002.inv()
                }
                2 -> {
                    // detail
                    detail = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x0004.inv()
                }
                3 -> {
                    // status
                    status = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x0008.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // This is true only when all four keys were read. If only code and status appear, bits 1
        // and 2 stay set and the reflective path runs instead.
        return if (mask0 == 0x000F.inv()) {
            InlineObject6ErrorsInner(
                code = code,
                title = title,
                detail = detail,
                status = status,
            )
        } else {
            val localConstructor = constructorRef ?:
                    InlineObject6ErrorsInner::class.java.getDeclaredConstructor(String::class.java,
                        String::class.java, String::class.java, Int::class.javaObjectType, Int::class.java, Util.DEFAULT_CONSTRUCTOR_MARKER)
                    .also { constructorRef = it }
            // The mask tells Kotlin's synthetic constructor which parameters take their defaults,
            // and the trailing marker argument is passed as null.
            localConstructor.newInstance(
                /* code= */ code,
                /* title= */ title,
                /* detail= */ detail,
                /* status= */ status,
                mask0,
                /* DefaultConstructorMarker= */ null,
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: InlineObject6ErrorsInner?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Null properties are still passed to the writer, and whether they appear in the output
        // depends on the writer's null-serialization setting.
        writer.beginObject()
        writer.name("code")
        nullableStringAdapter.toJson(writer, value_.code)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value_.title)
        writer.name("detail")
        nullableStringAdapter.toJson(writer, value_.detail)
        writer.name("status")
        nullableIntAdapter.toJson(writer, value_.status)
        writer.endObject()
    }
}

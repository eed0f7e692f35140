package com.ralnoria.monolith.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * InlineObject2ErrorsInnerJsonAdapter for JSON serialization with Moshi.
 *
 * This class handles JSON serialization and deserialization for InlineObject2ErrorsInner objects
 * using Moshi's code generation capabilities.
 */
class InlineObject2ErrorsInnerJsonAdapter(moshi: Moshi) :
    JsonAdapter<InlineObject2ErrorsInner>() {

    /**
     * Options for JSON field selection.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "code",
        "title",
        "detail",
        "status"
    )

    /**
     * Adapter for nullable String values.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "code")

    /**
     * Adapter for nullable Int values.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "status")

    /**
     * Cached synthetic constructor reference.
     */
    @Volatile
    private var constructorRef: Constructor<InlineObject2ErrorsInner>? = null

    /**
     * Reads a JSON object and creates an InlineObject2ErrorsInner instance.
     *
     * @param reader The JSON reader.
     * @return An InlineObject2ErrorsInner instance.
     */
    override fun fromJson(reader: JsonReader): InlineObject2ErrorsInner {
        var code: String? = null
        var title: String? = null
        var detail: String? = null
        var status: Int? = null
        // Each bit of mask0 marks one constructor parameter and stays set until its key is read:
        // bit 0 code, bit 1 title, bit 2 detail, bit 3 status.
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    code = nullableStringAdapter.fromJson(reader)
                    // An explicit JSON null still clears the bit, so null is kept instead of the
                    // default. A repeated key overwrites the earlier value.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    title = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    detail = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    // status is read as a number through the Int adapter, unlike the three string
                    // fields.
                    status = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                -1 -> {
                    // Unknown names are skipped together with their values, so extra fields never
                    // fail parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // All fields present: use the primary constructor, otherwise fall back to defaults
        return if (mask0 == 0xfffffff0.toInt()) {
            // mask0 equals 0xfffffff0 only when all four keys were read.
            InlineObject2ErrorsInner(code, title, detail, status)
        } else {
            // Integer::class.java matches the boxed Int? status parameter, while Integer.TYPE is
            // the primitive mask. Concurrent first lookups are interchangeable.
            val localConstructor = constructorRef
                ?: InlineObject2ErrorsInner::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Integer::class.java,
                    Integer.TYPE,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also {
                    constructorRef = it
                }
            // Set bits tell Kotlin's default-arguments constructor which parameters take defaults.
            // Example: reading only status gives 0xfffffff7, so code, title and detail fall back.
            // The trailing null fills the DefaultConstructorMarker slot.
            localConstructor.newInstance(
                code,
                title,
                detail,
                status,
                mask0,
                null
            )
        }
    }

    /**
     * Writes an InlineObject2ErrorsInner JSON object.
     *
     * @param writer The JSON writer.
     * @param value_ The InlineObject2ErrorsInner instance to write.
     */
    override fun toJson(writer: JsonWriter, value_: InlineObject2ErrorsInner?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        
        // All four names are always written; with serializeNulls off, JsonWriter drops a null
        // value together with its name.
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

    override fun toString(): String {
        // 46 is the exact length of the built text.
        return buildString(46) {
            append("GeneratedJsonAdapter").append('(').append("InlineObject2ErrorsInner").append(')')
        }
    }
}

package com.ralnoria.monolith.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * InlineObject1ErrorsInnerJsonAdapter for JSON serialization with Moshi.
 *
 * This class handles JSON serialization and deserialization for InlineObject1ErrorsInner objects
 * using Moshi's code generation capabilities.
 */
class InlineObject1ErrorsInnerJsonAdapter(moshi: Moshi) :
    JsonAdapter<InlineObject1ErrorsInner>() {

    /**
     * Options for JSON field selection.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "title",
        "detail",
        "code",
        "status"
    )

    /**
     * Adapter for nullable String values.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "title")

    /**
     * Cached synthetic constructor reference.
     */
    @Volatile
    private var constructorRef: Constructor<InlineObject1ErrorsInner>? = null

    /**
     * Reads a JSON object and creates an InlineObject1ErrorsInner instance.
     *
     * @param reader The JSON reader.
     * @return An InlineObject1ErrorsInner instance.
     */
    override fun fromJson(reader: JsonReader): InlineObject1ErrorsInner {
        var title: String? = null
        var detail: String? = null
        var code: String? = null
        var status: String? = null
        // Each bit of mask0 marks one constructor parameter and stays set until its key is read:
        // bit 0 title, bit 1 detail, bit 2 code, bit 3 status.
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    title = nullableStringAdapter.fromJson(reader)
                    // An explicit JSON null still clears the bit, so null is kept instead of the
                    // default. A repeated key overwrites the earlier value.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    detail = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    code = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    status = nullableStringAdapter.fromJson(reader)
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
            InlineObject1ErrorsInner(title, detail, code, status)
        } else {
            // Concurrent first calls may each look up the constructor; the results are
            // interchangeable, so the race only repeats the lookup.
            val localConstructor = constructorRef
                ?: InlineObject1ErrorsInner::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Integer.TYPE,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also {
                    constructorRef = it
                }
            // Set bits tell Kotlin's default-arguments constructor which parameters take defaults.
            // Example: reading only title and code gives 0xfffffffa, so detail and status fall
            // back. The trailing null fills the DefaultConstructorMarker slot.
            localConstructor.newInstance(
                title,
                detail,
                code,
                status,
                mask0,
                null
            )
        }
    }

    /**
     * Writes an InlineObject1ErrorsInner JSON object.
     *
     * @param writer The JSON writer.
     * @param value_ The InlineObject1ErrorsInner instance to write.
     */
    override fun toJson(writer: JsonWriter, value_: InlineObject1ErrorsInner?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        
        // All four names are always written; with serializeNulls off, JsonWriter drops a null
        // value together with its name.
        writer.beginObject()
        writer.name("title")
        nullableStringAdapter.toJson(writer, value_.title)
        writer.name("detail")
        nullableStringAdapter.toJson(writer, value_.detail)
        writer.name("code")
        nullableStringAdapter.toJson(writer, value_.code)
        writer.name("status")
        nullableStringAdapter.toJson(writer, value_.status)
        writer.endObject()
    }

    override fun toString(): String {
        // 46 is the exact length of the built text.
        return buildString(46) {
            append("GeneratedJsonAdapter").append('(').append("InlineObject1ErrorsInner").append(')')
        }
    }
}

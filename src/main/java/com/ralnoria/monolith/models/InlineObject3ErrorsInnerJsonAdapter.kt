/*
 * Reads and writes InlineObject3ErrorsInner as JSON with Moshi. fromJson matches keys against
 * options and decodes every field through one shared nullable string adapter. For each key it
 * reads, it clears that key's bit in mask. The mask then picks either the plain constructor or a
 * cached reflective default-arguments constructor. toJson writes all four keys in a fixed order.
 */
package com.ralnoria.monolith.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class InlineObject3ErrorsInnerJsonAdapter(moshi: Moshi) :
        JsonAdapter<InlineObject3ErrorsInner>() {
    /**
     * Indices must match the when branches in fromJson: 0 code, 1 title, 2 detail, 3 status.
     */
    private val options: JsonReader.Options =
            JsonReader.Options.of("code",
                    "title",
                    "detail",
                    "status")

    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(),
            "code")

    @Volatile
    private var constructorRef: Constructor<InlineObject3ErrorsInner>? = null
    override fun fromJson(reader: JsonReader): InlineObject3ErrorsInner = reader.run {
        var code: String? = null
        var title: String? = null
        var detail: String? = null
        var status: String? = null
        // Starts with every bit set; each key read clears its own bit (code 1, title 2, detail 4,
        // status 8).
        var mask = -1
        beginObject()
        while (hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A duplicate key overwrites the earlier value, and an explicit null still
                    // counts as present and clears the bit.
                    code = nullableStringAdapter.fromJson(reader)
                    mask = mask and (0xffffffff - 0x00000001).toInt()
                }
                1 -> {
                    title = nullableStringAdapter.fromJson(reader)
                    mask = mask and (0xffffffff - 0x00000002).toInt()
                }
                2 -> {
                    detail = nullableStringAdapter.fromJson(reader)
                    mask = mask and (0xffffffff - 0x00000004).toInt()
                }
                3 -> {
                    status = nullableStringAdapter.fromJson(reader)
                    mask = mask and (0xffffffff - 0x00000008).toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        endObject()
        // Only the low four bits cleared means every key was seen. For example, a body with just
        // code and status ends at 0xfffffff6 and falls through to the reflective path.
        if (mask == 0xfffffff0.toInt()) {
            return@run InlineObject3ErrorsInner(
                code = code,
                title = title,
                detail = detail,
                status = status
            )
        }
        // Parameter types must follow the declaration order, then the primitive int mask, then the
        // marker type, or the lookup throws.
        val localConstructorRef = constructorRef
                  ?: InlineObject3ErrorsInner::class.java.getDeclaredConstructor(
                          String::class.java,
                          String::class.java,
                          String::class.java,
                          String::class.java,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER
              ).also { constructorRef = it }
        // Each bit still set makes that property take its default of null; the trailing null fills
        // the marker slot.
        return@run localConstructorRef.newInstance(
                code,
                title,
                detail,
                status,
                mask,
                null
        )
    }

    override fun toJson(writer: JsonWriter, value_: InlineObject3ErrorsInner?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.run {
            beginObject()
            name("code")
            nullableStringAdapter.toJson(writer, value_.code)
            name("title")
            nullableStringAdapter.toJson(writer, value_.title)
            name("detail")
            nullableStringAdapter.toJson(writer, value_.detail)
            name("status")
            nullableStringAdapter.toJson(writer, value_.status)
            endObject()
        }
    }

    /**
     * 46 is the exact result length: a 21-character prefix, a 24-character name and the closing
     * parenthesis.
     */
    override fun toString(): String = buildString(46) {
    append("GeneratedJsonAdapter(").append("InlineObject3ErrorsInner").append(')') }
}

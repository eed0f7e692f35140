/*
 * Reads and writes InlineObject4ErrorsInner as JSON. It uses a nullable string adapter for code,
 * title and detail and a nullable Int adapter for status. fromJson clears one mask bit per key it
 * reads. Unless all four keys were seen, it builds the object through a cached reflective
 * default-arguments constructor. toJson writes the keys in the same fixed order.
 */
package com.ralnoria.monolith.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class InlineObject4ErrorsInnerJsonAdapter(moshi: Moshi) :
        JsonAdapter<InlineObject4ErrorsInner>() {
    /**
     * Positions here are the when branch numbers in fromJson, so any reordering must change both.
     */
    private val options: JsonReader.Options =
            JsonReader.Options.of("code",
                    "title",
                    "detail",
                    "status")

    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(),
            "code")

    /**
     * Uses the boxed Integer type, so a JSON null for status gives null instead of failing as a
     * primitive int would.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
            moshi.adapter(Int::class.javaObjectType, emptySet(),
            "status")

    @Volatile
    private var constructorRef: Constructor<InlineObject4ErrorsInner>? = null
    override fun fromJson(reader: JsonReader): InlineObject4ErrorsInner = reader.run {
        var code: String? = null
        var title: String? = null
        var detail: String? = null
        var status: Int? = null
        // -1 has every bit set. Reading status alone clears the 8 bit, which leaves 0xfffffff7.
        var mask = -1
        beginObject()
        while (hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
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
                    // An explicit null still counts as present and clears the 8 bit.
                    status = nullableIntAdapter.fromJson(reader)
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
        // Reached only when all four keys were read, so no defaults are needed.
        if (mask == 0xfffffff0.toInt()) {
            return@run InlineObject4ErrorsInner(
                code = code,
                title = title,
                detail = detail,
                status = status
            )
        }
        // Status is looked up as the boxed Integer class and the mask as a primitive int; swapping
        // them would leave getDeclaredConstructor with no match.
        val localConstructorRef = constructorRef
                  ?: InlineObject4ErrorsInner::class.java.getDeclaredConstructor(
                          String::class.java,
                          String::class.java,
                          String::class.java,
                          Int::class.javaObjectType,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER
              ).also { constructorRef = it }
        // Mask bits still set tell the constructor which properties take their defaults; the
        // trailing null fills the marker slot.
        return@run localConstructorRef.newInstance(
                code,
                title,
                detail,
                status,
                mask,
                null
        )
    }

    override fun toJson(writer: JsonWriter, value_: InlineObject4ErrorsInner?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All four names are written every time, in the same order the options list uses.
        writer.run {
            beginObject()
            name("code")
            nullableStringAdapter.toJson(writer, value_.code)
            name("title")
            nullableStringAdapter.toJson(writer, value_.title)
            name("detail")
            nullableStringAdapter.toJson(writer, value_.detail)
            name("status")
            nullableIntAdapter.toJson(writer, value_.status)
            endObject()
        }
    }

    /**
     * 46 is a 21-character prefix plus a 24-character name plus the closing parenthesis.
     */
    override fun toString(): String = buildString(46) {
    append("GeneratedJsonAdapter(").append("InlineObject4ErrorsInner").append(')') }
}

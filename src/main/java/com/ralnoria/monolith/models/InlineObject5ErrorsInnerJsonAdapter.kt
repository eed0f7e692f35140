/*
 * Converts InlineObject5ErrorsInner to and from a JSON object with the keys code, title, detail,
 * status and secondary_code. The strings share one nullable string adapter, and status uses a
 * nullable boxed Int adapter, both obtained from Moshi. Parsing collects each value into a local
 * slot and clears one mask bit per key seen. Once the object closes, the mask decides between the
 * direct constructor and the cached defaults constructor. Writing emits all five names in a fixed
 * order.
 */
package com.ralnoria.monolith.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class InlineObject5ErrorsInnerJsonAdapter(moshi: Moshi) : JsonAdapter<InlineObject5ErrorsInner>() {

    /**
     * Order matters here: selectName returns the position, and each position maps to one argN slot
     * and one mask bit in buildInlineObject5ErrorsInner.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("code", "title", "detail", "status", "secondary_code")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "code")
    /**
     * javaObjectType asks for java.lang.Integer, so a JSON null is read as null rather than
     * failing as a primitive int.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "status")

    @Volatile
    private var constructorRef: Constructor<InlineObject5ErrorsInner>? = null

    override fun toString(): String = buildString(46) { append("GeneratedJsonAdapter(").append("InlineObject5ErrorsInner").append(')') }

    @Suppress("UNCHECKED_CAST", "UNNECESSARY_NOT_NULL_ASSERTION")
    override fun fromJson(reader: JsonReader): InlineObject5ErrorsInner? = buildInlineObject5ErrorsInner(reader)

    private fun buildInlineObject5ErrorsInner(reader: JsonReader): InlineObject5ErrorsInner {
        return reader.run {
            var arg0: String? = null
            var arg1: String? = null
            var arg2: String? = null
            var arg3: Int? = null
            var arg4: String? = null
            // Bit n stands for the n-th option, and reading a key clears its bit; a repeated key
            // overwrites the slot while the bit stays cleared.
            var mask0 = -1
            beginObject()
            while (hasNext()) {
                when (selectName(options)) {
                    0 -> {
                        arg0 = nullableStringAdapter.fromJson(this)
                        mask0 = mask0 and 0xfffffffe.toInt()
                    }
                    1 -> {
                        arg1 = nullableStringAdapter.fromJson(this)
                        mask0 = mask0 and 0xfffffffd.toInt()
                    }
                    2 -> {
                        arg2 = nullableStringAdapter.fromJson(this)
                        mask0 = mask0 and 0xfffffffb.toInt()
                    }
                    3 -> {
                        arg3 = nullableIntAdapter.fromJson(this)
                        mask0 = mask0 and 0xfffffff7.toInt()
                    }
                    4 -> {
                        arg4 = nullableStringAdapter.fromJson(this)
                        mask0 = mask0 and 0xffffffef.toInt()
                    }
                    -1 -> {
                        skipName()
                        skipValue()
                    }
                }
            }
            endObject()
            // 0xffffffe0 means the low five bits are all cleared, that is, every key appeared. For
            // example, JSON with only code and status clears bits 0 and 3, giving 0xfffffff6, so
            // the defaults constructor runs and title, detail and secondary_code take their
            // defaults.
            if (mask0 == 0xffffffe0.toInt()) {
                return InlineObject5ErrorsInner(
                    code = arg0,
                    title = arg1,
                    detail = arg2,
                    status = arg3,
                    secondaryCode = arg4
                )
            } else {
                // Fields left unset fall back to their defaults through the synthetic constructor
                val localConstructor: Constructor<InlineObject5ErrorsInner> = constructorRef ?: InlineObject5ErrorsInner::class.java.getDeclaredConstructor(
                    kotlin.String::class.java, kotlin.String::class.java, kotlin.String::class.java, java.lang.Integer::class.java, kotlin.String::class.java, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { constructorRef = it }
                // The trailing null fills the marker parameter that sets this constructor apart
                // from the primary one.
                return localConstructor.newInstance(arg0, arg1, arg2, arg3, arg4, mask0, null)
            }
        }
    }

    override fun toJson(writer: JsonWriter, value_: InlineObject5ErrorsInner?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.run {
            beginObject()
            writer.name("code")
            nullableStringAdapter.toJson(writer, value_.code)
            writer.name("title")
            nullableStringAdapter.toJson(writer, value_.title)
            writer.name("detail")
            nullableStringAdapter.toJson(writer, value_.detail)
            writer.name("status")
            nullableIntAdapter.toJson(writer, value_.status)
            writer.name("secondary_code")
            nullableStringAdapter.toJson(writer, value_.secondaryCode)
            endObject()
        }
    }

}

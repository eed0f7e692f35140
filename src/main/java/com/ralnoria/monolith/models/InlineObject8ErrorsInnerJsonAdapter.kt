/*
 * Reads and writes InlineObject8ErrorsInner as a JSON object with the keys "code", "title",
 * "detail" and "status". fromJson clears one bit of a mask for each key it reads. It builds the
 * object directly when all four keys were read, and otherwise through a reflective defaults
 * constructor that fills the unread ones. The three string keys share one nullable String adapter
 * and status uses a nullable Int adapter; toJson writes all four keys in that fixed order.
 */
package com.ralnoria.monolith.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class InlineObject8ErrorsInnerJsonAdapter(moshi: Moshi) : JsonAdapter<InlineObject8ErrorsInner>() {
    /**
     * The order here fixes the indexes returned by selectName, and so which mask bit each key
     * clears: code 0, title 1, detail 2, status 3.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "code",
        "title",
        "detail",
        "status"
    )

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(), "code"
        )

    /**
     * Uses the boxed Integer type so a JSON null can become a null status.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(
            Int::class.javaObjectType,
            emptySet(), "status"
        )

    @Volatile
    private var constructorRef: Constructor<InlineObject8ErrorsInner>? = null

    /**
     * 46 is the exact length of "GeneratedJsonAdapter(InlineObject8ErrorsInner)": 21 + 24 + 1.
     */
    override fun toString(): String = buildString(46) {
        append("GeneratedJsonAdapter(").append("InlineObject8ErrorsInner").append(')')
    }

    override fun fromJson(reader: JsonReader): InlineObject8ErrorsInner? = reader.run {
        beginObject()
        var code: String? = null
        var title: String? = null
        var detail: String? = null
        var status: Int? = null
        var mask0 = -1
        while (hasNext()) {
            // A repeated key overwrites its variable and clears a bit that is already cleared, so
            // the last value wins.
            when (selectName(options)) {
                0 -> {
                    code = nullableStringAdapter.fromJson(this)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    title = nullableStringAdapter.fromJson(this)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    detail = nullableStringAdapter.fromJson(this)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    status = nullableIntAdapter.fromJson(this)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    skipName()
                    skipValue()
                }
            }
        }
        endObject()
        var result: InlineObject8ErrorsInner? = null
        when (mask0) {
            // Only bits 0 to 3 are cleared here; for example, JSON with just code and status
            // leaves 0xfffffff6, so the reflective branch runs and title and detail get their
            // defaults.
            0xfffffff0.toInt() -> {
                // All parameters with defaults are set, invoke the constructor directly
                @Suppress("UNCHECKED_CAST")
                result = InlineObject8ErrorsInner(
                    code = code,
                    title = title,
                    detail = detail,
                    status = status
                )
            }
            else -> {
                // Reflectively invoke the synthetic defaults constructor
                val localConstructor: Constructor<InlineObject8ErrorsInner> = this@InlineObject8ErrorsInnerJsonAdapter.constructorRef ?:
                        InlineObject8ErrorsInner::class.java.getDeclaredConstructor(String::class.java, String::class.java, String::class.java, Int::class.javaObjectType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                            this@InlineObject8ErrorsInnerJsonAdapter.constructorRef = it
                        }
                // The argument order mirrors the constructor looked up above: four values, then
                // the mask, then null for the marker.
                result = localConstructor.newInstance(
                    code,
                    title,
                    detail,
                    status,
                    mask0,
                    null
                )
            }
        }
        return result
    }

    override fun toJson(writer: JsonWriter, value: InlineObject8ErrorsInner?) {
        // A null value throws; wrap the adapter with nullSafe() to handle null before this call.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.run {
            beginObject()
            writer.name("code")
            nullableStringAdapter.toJson(writer, value.code)
            writer.name("title")
            nullableStringAdapter.toJson(writer, value.title)
            writer.name("detail")
            nullableStringAdapter.toJson(writer, value.detail)
            writer.name("status")
            nullableIntAdapter.toJson(writer, value.status)
            endObject()
        }
    }
}

/*
 * Converts CreatePrepaymentCharge400ResponseErrorsInner to and from JSON, with every field
 * optional and allowed to be null. Reading records in a bitmask which keys appeared. If all four
 * were present it calls the plain constructor; otherwise it calls a reflectively found defaults
 * constructor that fills in the missing ones. That constructor is looked up once and cached for
 * later calls. Writing emits all four keys in a fixed order, null values included.
 */
package com.ralnoria.monolith.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CreatePrepaymentCharge400ResponseErrorsInnerJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CreatePrepaymentCharge400ResponseErrorsInner>() {
    private val options: JsonReader.Options = JsonReader.Options.of("code",
        "title", "detail", "status")

    /**
     * Shared by code, title and detail, and a JSON null yields null rather than an error.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "code")

    /**
     * Uses the boxed Integer type so that status can hold null.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "status")

    override fun toString(): String = buildString(66) {
        append("GeneratedJsonAdapter(").append("CreatePrepaymentCharge400ResponseErrorsInner").append(
            ')') }

    /**
     * Filled lazily on the first read that misses a key. Two threads may both look it up, but they
     * store the same constructor.
     */
    @Volatile private var constructorRef: Constructor<CreatePrepaymentCharge400ResponseErrorsInner>? = null


    override fun fromJson(reader: JsonReader): CreatePrepaymentCharge400ResponseErrorsInner {
        var code: String? = null
        var title: String? = null
        var detail: String? = null
        var status: Int? = null
        reader.beginObject()
        // All bits start set, and each key seen clears its bit: code 1, title 2, detail 4, status
        // 8.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    code = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    title = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    detail = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 4.inv()
                }
                3 -> {
                    status = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 8.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // With all four keys seen, -1 with bits 1, 2, 4 and 8 cleared is -16. If only code and
        // status appear, mask0 is -10, which leaves bits 2 and 4 set so the defaults constructor
        // supplies title and detail.
        return if (mask0 == -16) {
            // All parameters with defaults are set, invoke the constructor directly
            CreatePrepaymentCharge400ResponseErrorsInner(
                code = code,
                title = title,
                detail = detail,
                status = status
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            var localConstructorRef = constructorRef
            if (localConstructorRef == null) {
                // The parameter list is the four fields, then the primitive int mask, then the
                // marker type; getDeclaredConstructor throws if no declared constructor matches
                // it.
                localConstructorRef = CreatePrepaymentCharge400ResponseErrorsInner::class.java.getDeclaredConstructor(String::class.java,
                    String::class.java, String::class.java, Integer::class.java, Int::class.java,
                    Util.DEFAULT_CONSTRUCTOR_MARKER)
                this.constructorRef = localConstructorRef
            }
            localConstructorRef.newInstance(
                code,
                title,
                detail,
                status,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: CreatePrepaymentCharge400ResponseErrorsInner?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("code")
        nullableStringAdapter.toJson(writer, value.code)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value.title)
        writer.name("detail")
        nullableStringAdapter.toJson(writer, value.detail)
        writer.name("status")
        nullableIntAdapter.toJson(writer, value.status)
        writer.endObject()
    }
}

/*
 * Serializes InlineObject8 to a JSON object holding only "errors", a list converted by a Moshi
 * adapter for InlineObject8ErrorsInner elements. Parsing tracks in a bit mask whether "errors"
 * appeared. It then builds the instance either by a direct constructor call or through a cached
 * reflective defaults constructor. Writing always emits the "errors" key through the same adapter.
 */
package com.ralnoria.monolith.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class InlineObject8JsonAdapter(moshi: Moshi) : JsonAdapter<InlineObject8>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "errors"
    )

    private val nullableListOfInlineObject8ErrorsInnerAdapter: JsonAdapter<List<InlineObject8ErrorsInner>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                InlineObject8ErrorsInner::class.java
            ), emptySet(), "errors"
        )

    /**
     * Looked up lazily the first time "errors" is absent, then reused; volatile makes the stored
     * value visible across threads.
     */
    @Volatile
    private var constructorRef: Constructor<InlineObject8>? = null

    /**
     * 35 matches "GeneratedJsonAdapter(InlineObject8)" exactly: 21 + 13 + 1 characters.
     */
    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("InlineObject8").append(')')
    }

    override fun fromJson(reader: JsonReader): InlineObject8? = reader.run {
        beginObject()
        var errors: List<InlineObject8ErrorsInner>? = null
        var mask0 = -1
        while (hasNext()) {
            // Keys other than "errors" give -1 and are skipped along with their values, nested
            // content included; a repeated "errors" keeps the last list.
            when (selectName(options)) {
                0 -> {
                    errors = nullableListOfInlineObject8ErrorsInnerAdapter.fromJson(this)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    skipName()
                    skipValue()
                }
            }
        }
        endObject()
        var result: InlineObject8? = null
        // Equals 0xfffffffe only if bit 0 was cleared; an object without "errors" leaves -1 and
        // takes the reflective path, where errors defaults to null.
        when (mask0) {
            0xfffffffe.toInt() -> {
                // All parameters with defaults are set, invoke the constructor directly
                @Suppress("UNCHECKED_CAST")
                result = InlineObject8(
                    errors = errors,
                )
            }
            else -> {
                // Reflectively invoke the synthetic defaults constructor
                val localConstructor: Constructor<InlineObject8> = this@InlineObject8JsonAdapter.constructorRef ?:
                        InlineObject8::class.java.getDeclaredConstructor(List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                            this@InlineObject8JsonAdapter.constructorRef = it
                        }
                // Passing mask0 lets the synthetic constructor apply the default for each bit that
                // is still set.
                result = localConstructor.newInstance(
                    errors,
                    mask0,
                    null
                )
            }
        }
        return result
    }

    override fun toJson(writer: JsonWriter, value: InlineObject8?) {
        // Throws instead of writing null; callers that need null use nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.run {
            beginObject()
            writer.name("errors")
            nullableListOfInlineObject8ErrorsInnerAdapter.toJson(writer, value.errors)
            endObject()
        }
    }
}

/*
 * Reads and writes InlineObject7 as a JSON object whose only recognised key is "errors", a list
 * handled by a Moshi adapter for InlineObject7ErrorsInner. fromJson records in a bit mask whether
 * "errors" was seen. It then either calls the constructor directly or reflectively calls a
 * defaults constructor that fills the unseen parameters. toJson writes the key through the same
 * list adapter.
 */
package com.ralnoria.monolith.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class InlineObject7JsonAdapter(moshi: Moshi) : JsonAdapter<InlineObject7>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "errors"
    )

    private val nullableListOfInlineObject7ErrorsInnerAdapter: JsonAdapter<List<InlineObject7ErrorsInner>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                InlineObject7ErrorsInner::class.java
            ), emptySet(), "errors"
        )

    /**
     * Filled on the first fromJson call that lacks "errors" and reused after that; it is volatile
     * so other threads see the stored constructor.
     */
    @Volatile
    private var constructorRef: Constructor<InlineObject7>? = null

    /**
     * Capacity 35 is the exact length of "GeneratedJsonAdapter(InlineObject7)": 21 + 13 + 1.
     */
    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("InlineObject7").append(')')
    }

    override fun fromJson(reader: JsonReader): InlineObject7? = reader.run {
        beginObject()
        var errors: List<InlineObject7ErrorsInner>? = null
        // All bits start set, and reading "errors" clears bit 0, so a set bit marks a parameter
        // that takes its default.
        var mask0 = -1
        while (hasNext()) {
            when (selectName(options)) {
                0 -> {
                    errors = nullableListOfInlineObject7ErrorsInnerAdapter.fromJson(this)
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
        var result: InlineObject7? = null
        when (mask0) {
            // Matches only when "errors" was read, even as JSON null; for example, -1 and
            // 0xfffffffe gives 0xfffffffe.
            0xfffffffe.toInt() -> {
                // All parameters with defaults are set, invoke the constructor directly
                @Suppress("UNCHECKED_CAST")
                result = InlineObject7(
                    errors = errors,
                )
            }
            else -> {
                // Reflectively invoke the synthetic defaults constructor
                val localConstructor: Constructor<InlineObject7> = this@InlineObject7JsonAdapter.constructorRef ?:
                        InlineObject7::class.java.getDeclaredConstructor(List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                            this@InlineObject7JsonAdapter.constructorRef = it
                        }
                // The mask tells the constructor which parameters to default, and null fills the
                // marker slot.
                result = localConstructor.newInstance(
                    errors,
                    mask0,
                    null
                )
            }
        }
        return result
    }

    override fun toJson(writer: JsonWriter, value: InlineObject7?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.run {
            beginObject()
            // The key is written even for a null list; whether the null pair is emitted depends on
            // the writer's serializeNulls setting.
            writer.name("errors")
            nullableListOfInlineObject7ErrorsInnerAdapter.toJson(writer, value.errors)
            endObject()
        }
    }
}

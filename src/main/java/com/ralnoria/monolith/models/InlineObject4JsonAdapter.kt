/*
 * Reads and writes InlineObject4 as a JSON object with a single "errors" key, whose list value
 * goes through a nested list adapter obtained from Moshi. fromJson hands off to
 * buildInlineObject4, which records in a bit mask whether "errors" was seen. It then picks either
 * the plain constructor or a cached defaults-aware one. toJson always writes the "errors" name
 * followed by the list or null.
 */
package com.ralnoria.monolith.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class InlineObject4JsonAdapter(moshi: Moshi) : JsonAdapter<InlineObject4>() {

    /**
     * Index 0 here is what selectName returns for "errors"; any other name yields -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("errors")

    private val nullableListOfInlineObject4ErrorsInnerAdapter: JsonAdapter<List<InlineObject4ErrorsInner>?> = moshi.adapter(Types.newParameterizedType(List::class.java, InlineObject4ErrorsInner::class.java), emptySet(), "errors")

    @Volatile
    private var constructorRef: Constructor<InlineObject4>? = null

    override fun toString(): String = buildString(35) { append("GeneratedJsonAdapter(").append("InlineObject4").append(')') }

    @Suppress("UNCHECKED_CAST", "UNNECESSARY_NOT_NULL_ASSERTION")
    override fun fromJson(reader: JsonReader): InlineObject4? = buildInlineObject4(reader)

    private fun buildInlineObject4(reader: JsonReader): InlineObject4 {
        return reader.run {
            var arg0: List<InlineObject4ErrorsInner>? = null
            // All bits start set, and bit 0 is cleared once "errors" is read, even when its value
            // is JSON null.
            var mask0 = -1
            beginObject()
            while (hasNext()) {
                when (selectName(options)) {
                    0 -> {
                        arg0 = nullableListOfInlineObject4ErrorsInnerAdapter.fromJson(this)
                        mask0 = mask0 and 0xfffffffe.toInt()
                    }
                    -1 -> {
                        skipName()
                        // Unknown keys are dropped together with their values, so extra fields in
                        // the input do not fail parsing.
                        skipValue()
                    }
                }
            }
            endObject()
            if (mask0 == 0xfffffffe.toInt()) {
                return InlineObject4(
                    errors = arg0
                )
            } else {
                // Fields left unset fall back to their defaults through the synthetic constructor
                val localConstructor: Constructor<InlineObject4> = constructorRef ?: InlineObject4::class.java.getDeclaredConstructor(
                    List::class.java, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { constructorRef = it }
                // A mask of -1, as left by an empty object, keeps bit 0 set, so the constructor
                // substitutes the default for errors instead of arg0.
                return localConstructor.newInstance(arg0, mask0, null)
            }
        }
    }

    override fun toJson(writer: JsonWriter, value_: InlineObject4?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.run {
            beginObject()
            writer.name("errors")
            nullableListOfInlineObject4ErrorsInnerAdapter.toJson(writer, value_.errors)
            endObject()
        }
    }

}

/*
 * Maps InlineObject5 to a JSON object holding only an "errors" array, sending each element to the
 * InlineObject5ErrorsInner adapter through a parameterized List adapter from Moshi. On reads,
 * buildInlineObject5 tracks with one mask bit whether the key was present. It then either calls
 * the constructor directly or falls back to a defaults constructor found by reflection and cached.
 * On writes, a null value is refused and the errors name is always emitted.
 */
package com.ralnoria.monolith.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class InlineObject5JsonAdapter(moshi: Moshi) : JsonAdapter<InlineObject5>() {

    private val options: JsonReader.Options = JsonReader.Options.of("errors")

    /**
     * Types.newParameterizedType builds List<InlineObject5ErrorsInner>, so Moshi returns an
     * adapter that knows the element type rather than a raw list.
     */
    private val nullableListOfInlineObject5ErrorsInnerAdapter: JsonAdapter<List<InlineObject5ErrorsInner>?> = moshi.adapter(Types.newParameterizedType(List::class.java, InlineObject5ErrorsInner::class.java), emptySet(), "errors")

    @Volatile
    private var constructorRef: Constructor<InlineObject5>? = null

    override fun toString(): String = buildString(35) { append("GeneratedJsonAdapter(").append("InlineObject5").append(')') }

    @Suppress("UNCHECKED_CAST", "UNNECESSARY_NOT_NULL_ASSERTION")
    override fun fromJson(reader: JsonReader): InlineObject5? = buildInlineObject5(reader)

    private fun buildInlineObject5(reader: JsonReader): InlineObject5 {
        return reader.run {
            var arg0: List<InlineObject5ErrorsInner>? = null
            var mask0 = -1
            beginObject()
            while (hasNext()) {
                when (selectName(options)) {
                    0 -> {
                        arg0 = nullableListOfInlineObject5ErrorsInnerAdapter.fromJson(this)
                        mask0 = mask0 and 0xfffffffe.toInt()
                    }
                    -1 -> {
                        skipName()
                        skipValue()
                    }
                }
            }
            endObject()
            // The mask equals 0xfffffffe only when "errors" was read; an empty object {} leaves it
            // at -1 and takes the defaults path below.
            if (mask0 == 0xfffffffe.toInt()) {
                return InlineObject5(
                    errors = arg0
                )
            } else {
                // Fields left unset fall back to their defaults through the synthetic constructor
                val localConstructor: Constructor<InlineObject5> = constructorRef ?: InlineObject5::class.java.getDeclaredConstructor(
                    List::class.java, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { constructorRef = it }
                return localConstructor.newInstance(arg0, mask0, null)
            }
        }
    }

    override fun toJson(writer: JsonWriter, value_: InlineObject5?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.run {
            beginObject()
            // Whether a null errors list is written as null or dropped depends on the writer's
            // serializeNulls setting.
            writer.name("errors")
            nullableListOfInlineObject5ErrorsInnerAdapter.toJson(writer, value_.errors)
            endObject()
        }
    }

}

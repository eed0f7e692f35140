/*
 * Reads and writes InlineObject3 as JSON. The errors array goes through a Moshi list adapter built
 * for InlineObject3ErrorsInner elements. fromJson records in a one-bit mask whether errors was
 * present and uses that to choose a constructor. toJson always writes the errors key.
 */
package com.ralnoria.monolith.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class InlineObject3JsonAdapter(moshi: Moshi) : JsonAdapter<InlineObject3>() {
    private val options: JsonReader.Options = JsonReader.Options.of("errors")

    /**
     * Built for List<InlineObject3ErrorsInner>, so either a JSON null or a missing key leaves
     * errors null.
     */
    private val nullableListOfInlineObject3ErrorsInnerAdapter:
            JsonAdapter<List<InlineObject3ErrorsInner>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, InlineObject3ErrorsInner::class.java),
            emptySet(), "errors")

    @Volatile
    private var constructorRef: Constructor<InlineObject3>? = null

    override fun fromJson(reader: JsonReader): InlineObject3 = reader.run {
        var errors: List<InlineObject3ErrorsInner>? = null
        // Bit 1 is cleared once errors is read, even when its value is null.
        var mask = -1
        beginObject()
        while (hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    errors = nullableListOfInlineObject3ErrorsInnerAdapter.fromJson(reader)
                    mask = mask and (0xffffffff - 0x00000001).toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        endObject()
        // 0xfffffffe means errors was present; otherwise the reflective path applies its default.
        if (mask == 0xfffffffe.toInt()) {
            return@run InlineObject3(
                errors = errors
            )
        }
        // Cached after the first object that lacks errors; the parameter types are List, then the
        // int mask, then the marker.
        val localConstructorRef = constructorRef
                  ?: InlineObject3::class.java.getDeclaredConstructor(
                          List::class.java,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER
              ).also { constructorRef = it }
        return@run localConstructorRef.newInstance(
                errors,
                mask,
                null
        )
    }

    override fun toJson(writer: JsonWriter, value_: InlineObject3?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.run {
            beginObject()
            name("errors")
            nullableListOfInlineObject3ErrorsInnerAdapter.toJson(writer, value_.errors)
            endObject()
        }
    }

    /**
     * 35 is a 21-character prefix plus a 13-character name plus the closing parenthesis.
     */
    override fun toString(): String = buildString(35) {
    append("GeneratedJsonAdapter(").append("InlineObject3").append(')') }
}

package com.ralnoria.monolith.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * InlineObject2JsonAdapter for JSON serialization with Moshi.
 *
 * This class handles JSON serialization and deserialization for InlineObject2 objects
 * using Moshi's code generation capabilities.
 */
class InlineObject2JsonAdapter(moshi: Moshi) :
    JsonAdapter<InlineObject2>() {

    /**
     * Options for JSON field selection.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "errors"
    )

    /**
     * Adapter for nullable List<InlineObject2ErrorsInner> values.
     */
    private val nullableListOfInlineObject2ErrorsInnerAdapter: JsonAdapter<List<InlineObject2ErrorsInner>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                InlineObject2ErrorsInner::class.java
            ), emptySet(), "errors"
        )

    /**
     * Cached synthetic constructor reference.
     */
    @Volatile
    private var constructorRef: Constructor<InlineObject2>? = null

    /**
     * Reads a JSON object and creates an InlineObject2 instance.
     *
     * @param reader The JSON reader.
     * @return An InlineObject2 instance.
     */
    override fun fromJson(reader: JsonReader): InlineObject2 {
        var errors: List<InlineObject2ErrorsInner>? = null
        // Only bit 0 is used; it stays set until "errors" is read.
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    errors = nullableListOfInlineObject2ErrorsInnerAdapter.fromJson(reader)
                    // An explicit JSON null still clears the bit, so errors stays null rather than
                    // taking the default. A repeated key keeps the last list.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                -1 -> {
                    // Keys other than "errors" are skipped with their values.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Field present: use the primary constructor, otherwise fall back to the default
        return if (mask0 == 0xfffffffe.toInt()) {
            InlineObject2(errors)
        } else {
            // Concurrent first calls may each look up this constructor; the results are
            // interchangeable, so the race only repeats the lookup.
            val localConstructor = constructorRef
                ?: InlineObject2::class.java.getDeclaredConstructor(
                    List::class.java,
                    Integer.TYPE,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also {
                    constructorRef = it
                }
            // Here mask0 is always -1, so the default-arguments constructor uses the default for
            // errors; the trailing null fills the DefaultConstructorMarker slot.
            localConstructor.newInstance(
                errors,
                mask0,
                null
            )
        }
    }

    /**
     * Writes an InlineObject2 JSON object.
     *
     * @param writer The JSON writer.
     * @param value_ The InlineObject2 instance to write.
     */
    override fun toJson(writer: JsonWriter, value_: InlineObject2?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        
        // The name is always written; a null list is dropped unless the writer serializes nulls.
        writer.beginObject()
        writer.name("errors")
        nullableListOfInlineObject2ErrorsInnerAdapter.toJson(writer, value_.errors)
        writer.endObject()
    }

    override fun toString(): String {
        // 35 is the exact length of the built text.
        return buildString(35) {
            append("GeneratedJsonAdapter").append('(').append("InlineObject2").append(')')
        }
    }
}

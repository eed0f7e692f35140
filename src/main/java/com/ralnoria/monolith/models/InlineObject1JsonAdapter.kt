package com.ralnoria.monolith.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * InlineObject1JsonAdapter for JSON serialization with Moshi.
 *
 * This class handles JSON serialization and deserialization for InlineObject1 objects
 * using Moshi's code generation capabilities.
 */
class InlineObject1JsonAdapter(moshi: Moshi) :
    JsonAdapter<InlineObject1>() {

    /**
     * Options for JSON field selection.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "errors"
    )

    /**
     * Adapter for nullable List<InlineObject1ErrorsInner> values.
     */
    private val nullableListOfInlineObject1ErrorsInnerAdapter: JsonAdapter<List<InlineObject1ErrorsInner>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                InlineObject1ErrorsInner::class.java
            ), emptySet(), "errors"
        )

    /**
     * Cached synthetic constructor reference.
     */
    @Volatile
    private var constructorRef: Constructor<InlineObject1>? = null

    /**
     * Reads a JSON object and creates an InlineObject1 instance.
     *
     * @param reader The JSON reader.
     * @return An InlineObject1 instance.
     */
    override fun fromJson(reader: JsonReader): InlineObject1 {
        var errors: List<InlineObject1ErrorsInner>? = null
        // Only bit 0 is used; it stays set until "errors" is read.
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    errors = nullableListOfInlineObject1ErrorsInnerAdapter.fromJson(reader)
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
            InlineObject1(errors)
        } else {
            // Concurrent first calls may each look up this constructor; the results are
            // interchangeable, so the race only repeats the lookup.
            val localConstructor = constructorRef
                ?: InlineObject1::class.java.getDeclaredConstructor(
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
     * Writes an InlineObject1 JSON object.
     *
     * @param writer The JSON writer.
     * @param value_ The InlineObject1 instance to write.
     */
    override fun toJson(writer: JsonWriter, value_: InlineObject1?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        
        // The name is always written; a null list is dropped unless the writer serializes nulls.
        writer.beginObject()
        writer.name("errors")
        nullableListOfInlineObject1ErrorsInnerAdapter.toJson(writer, value_.errors)
        writer.endObject()
    }

    override fun toString(): String {
        // 35 is the exact length of the built text.
        return buildString(35) {
            append("GeneratedJsonAdapter").append('(').append("InlineObject1").append(')')
        }
    }
}

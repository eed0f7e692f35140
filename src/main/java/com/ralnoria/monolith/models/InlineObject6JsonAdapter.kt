/*
 * Reads and writes the InlineObject6 wrapper, whose single errors key holds a list. Each element
 * of that list is decoded through the list adapter Moshi builds for InlineObject6ErrorsInner.
 * Reading uses the same presence-mask scheme as the entry adapter, with one bit for errors.
 */
package com.ralnoria.monolith.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class InlineObject6JsonAdapter(
    moshi: Moshi,
) : JsonAdapter<InlineObject6>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "errors",
    )
    /**
     * The parameterized List type lets Moshi supply a collection adapter that hands each element
     * to the adapter for InlineObject6ErrorsInner.
     */
    private val nullableListOfInlineObject6ErrorsInnerAdapter:
            JsonAdapter<List<InlineObject6ErrorsInner>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, InlineObject6ErrorsInner::class.java), emptySet(),
                "errors")

    @Volatile
    private var constructorRef: Constructor<InlineObject6>? = null

    override fun toString(): String = "GeneratedJsonAdapter(InlineObject6)"

    @Suppress("UNCHECKED_CAST")
    override fun fromJson(reader: JsonReader): InlineObject6 {
        var errors: List<InlineObject6ErrorsInner>? = null
        // Bit 0 is cleared once the errors key is present, even when its value is null.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // errors
                    errors = nullableListOfInlineObject6ErrorsInnerAdapter.fromJson(reader)
                    mask0 = mask0 and 0x0001.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, {} leaves the mask at -1, so the synthetic constructor runs with errors
        // defaulting to null, while {"errors":[]} clears bit 0 and uses the direct constructor.
        return if (mask0 == 0x0001.inv()) {
            InlineObject6(
                errors = errors,
            )
        } else {
            // The signature is errors, then the Int mask, then the DefaultConstructorMarker, and
            // the constructor is cached after the first lookup.
            val localConstructor = constructorRef ?:
                    InlineObject6::class.java.getDeclaredConstructor(List::class.java, Int::class.java,
                        Util.DEFAULT_CONSTRUCTOR_MARKER)
                    .also { constructorRef = it }
            localConstructor.newInstance(
                /* errors= */ errors,
                mask0,
                /* DefaultConstructorMarker= */ null,
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: InlineObject6?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("errors")
        nullableListOfInlineObject6ErrorsInnerAdapter.toJson(writer, value_.errors)
        writer.endObject()
    }
}

/*
 * Converts CreatePrepaymentCharge400Response to and from a JSON object whose only recognized key
 * is errors, and any other key is skipped. The list is read and written through an adapter for a
 * List of error entries, built from the Moshi instance. Reading tracks in a one-bit mask whether
 * errors appeared. It then chooses between the direct constructor and a cached reflective defaults
 * constructor.
 */
package com.ralnoria.monolith.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CreatePrepaymentCharge400ResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CreatePrepaymentCharge400Response>() {
    private val options: JsonReader.Options = JsonReader.Options.of("errors")

    /**
     * The parameterized type lets Moshi read each list element with the error-entry adapter, and a
     * JSON null list becomes null.
     */
    private val nullableListOfCreatePrepaymentCharge400ResponseErrorsInnerAdapter: JsonAdapter<kotlin.collections.List<CreatePrepaymentCharge400ResponseErrorsInner>?> =
        moshi.adapter(Types.newParameterizedType(kotlin.collections.List::class.java,
            CreatePrepaymentCharge400ResponseErrorsInner::class.java), emptySet(), "errors")

    override fun toString(): String = buildString(55) {
        append("GeneratedJsonAdapter(").append("CreatePrepaymentCharge400Response").append(')') }

    @Volatile private var constructorRef: Constructor<CreatePrepaymentCharge400Response>? = null


    override fun fromJson(reader: JsonReader): CreatePrepaymentCharge400Response {
        var errors: kotlin.collections.List<CreatePrepaymentCharge400ResponseErrorsInner>? = null
        reader.beginObject()
        // Starts with every bit set, and seeing errors clears bit 1, giving -2.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    errors = nullableListOfCreatePrepaymentCharge400ResponseErrorsInnerAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For {} the mask stays -1, so the defaults constructor is used and errors takes its
        // default of null. For {"errors": null} the mask is -2 and null is passed directly.
        return if (mask0 == -2) {
            // All parameters with defaults are set, invoke the constructor directly
            CreatePrepaymentCharge400Response(
                errors = errors
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            var localConstructorRef = constructorRef
            if (localConstructorRef == null) {
                // Matched against the declared defaults constructor: the list, a primitive int
                // mask given as Integer.TYPE, then the marker type.
                localConstructorRef = CreatePrepaymentCharge400Response::class.java.getDeclaredConstructor(kotlin.collections.List::class.java,
                    Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER)
                this.constructorRef = localConstructorRef
            }
            localConstructorRef.newInstance(
                errors,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: CreatePrepaymentCharge400Response?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("errors")
        nullableListOfCreatePrepaymentCharge400ResponseErrorsInnerAdapter.toJson(writer,
            value.errors)
        writer.endObject()
    }
}

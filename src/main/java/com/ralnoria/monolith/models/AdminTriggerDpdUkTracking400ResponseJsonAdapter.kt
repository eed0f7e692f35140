/*
 * Converts AdminTriggerDpdUkTracking400Response to and from JSON, reading and writing only its
 * errors array. Each element is delegated to the Moshi adapter for
 * AdminTriggerDpdUkTracking400ResponseErrorsInner. It uses the same mask scheme as the element
 * adapter: a missing errors key sends construction through a cached reflective constructor.
 */
package com.ralnoria.monolith.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AdminTriggerDpdUkTracking400ResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AdminTriggerDpdUkTracking400Response>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "errors"
    )

    /**
     * Built once from a parameterized List type, so Moshi resolves the element adapter for the
     * error entry class.
     */
    private val nullableListOfAdminTriggerDpdUkTracking400ResponseErrorsInnerAdapter: JsonAdapter<kotlin.collections.List<AdminTriggerDpdUkTracking400ResponseErrorsInner>?> =
        moshi.adapter(Types.newParameterizedType(kotlin.collections.List::class.java, AdminTriggerDpdUkTracking400ResponseErrorsInner::class.java), emptySet(), "errors")

    @Volatile
    private var constructorRef: Constructor<AdminTriggerDpdUkTracking400Response>? = null

    override fun toString(): String = buildString(58) { append("GeneratedJsonAdapter(").append("AdminTriggerDpdUkTracking400Response").append(')') }

    override fun fromJson(reader: JsonReader): AdminTriggerDpdUkTracking400Response {
        var errors: kotlin.collections.List<AdminTriggerDpdUkTracking400ResponseErrorsInner>? = null
        // Only bit 0x1 is used. It is cleared when errors is read, even if its value is JSON null.
        var _mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    errors = nullableListOfAdminTriggerDpdUkTracking400ResponseErrorsInnerAdapter.fromJson(reader)
                    _mask0 = _mask0 and 0x1.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffffe means the errors key appeared. With {} the mask stays -1 and the reflective
        // constructor is used.
        if (_mask0 == 0xfffffffe.toInt()) {
            return AdminTriggerDpdUkTracking400Response(
                errors = errors,
            )
        } else {
            // The lookup is cached in the volatile constructorRef. The synthetic constructor takes
            // the list, the mask and a marker argument passed as null.
            val localConstructor: Constructor<AdminTriggerDpdUkTracking400Response> = this.constructorRef ?:
                AdminTriggerDpdUkTracking400Response::class.java.getDeclaredConstructor(kotlin.collections.List::class.java, kotlin.Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    this.constructorRef = it
                }
            return localConstructor.newInstance(
                errors,
                _mask0,
                null
            )
        }
    }

    /**
     * Throws on a null value instead of writing JSON null; callers that need JSON null must wrap
     * the adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: AdminTriggerDpdUkTracking400Response?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("errors")
        nullableListOfAdminTriggerDpdUkTracking400ResponseErrorsInnerAdapter.toJson(writer, value_.errors)

        writer.endObject()
    }
}

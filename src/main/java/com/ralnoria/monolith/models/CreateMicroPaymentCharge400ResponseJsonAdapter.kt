/*
 * Converts the 400 response body between JSON and CreateMicroPaymentCharge400Response with Moshi.
 * It uses the same present-key bitmask as the error-entry adapter. The errors list goes through a
 * List adapter whose elements are handled by whatever entry adapter Moshi resolves, and unknown
 * keys are skipped.
 */
package com.ralnoria.monolith.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class CreateMicroPaymentCharge400ResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<CreateMicroPaymentCharge400Response>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "errors",
    )

    /**
     * Types.newParameterizedType builds the List<CreateMicroPaymentCharge400ResponseErrorsInner>
     * type at runtime, since List::class.java alone carries no element type.
     */
    private val errorsAdapter: JsonAdapter<kotlin.collections.List<CreateMicroPaymentCharge400ResponseErrorsInner>?> = moshi.adapter(
        Types.newParameterizedType(kotlin.collections.List::class.java, CreateMicroPaymentCharge400ResponseErrorsInner::class.java),
        emptySet(),
        "errors",
    )

    override fun toString(): String = "GeneratedJsonAdapter(CreateMicroPaymentCharge400Response)"

    override fun fromJson(reader: JsonReader): CreateMicroPaymentCharge400Response {
        var errors: kotlin.collections.List<CreateMicroPaymentCharge400ResponseErrorsInner>? = null
        // Only bit 0x1 (errors) is used; it stays set when the key is absent.
        var localIsSet: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    errors = errorsAdapter.fromJson(reader)
                    localIsSet = localIsSet and 0x1.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffffe means errors was present, even as JSON null, so the plain constructor is
        // used. Otherwise the cached defaults constructor receives the mask and applies the
        // declared default.
        if (localIsSet == 0xfffffffe.toInt()) {
            return CreateMicroPaymentCharge400Response(
                errors = errors,
            )
        } else {
            val localConstructor: Constructor<CreateMicroPaymentCharge400Response> = this.constructorRef
                ?: CreateMicroPaymentCharge400Response::class.java.getDeclaredConstructor(
                    kotlin.collections.List::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                ).also { this.constructorRef = it }
            return localConstructor.newInstance(
                errors,
                localIsSet,
                null,
            )
        }
    }

    /**
     * A null errors list is passed to the list adapter as is; whether the key then appears depends
     * on the writer's null handling.
     */
    override fun toJson(writer: JsonWriter, value_: CreateMicroPaymentCharge400Response?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("errors")
        errorsAdapter.toJson(writer, value_.errors)
        writer.endObject()
    }

    @Volatile
    private var constructorRef: Constructor<CreateMicroPaymentCharge400Response>? = null
}

/*
 * Converts one 400 error entry between JSON and CreateMicroPaymentCharge400ResponseErrorsInner
 * with Moshi. fromJson records in a bitmask which keys were present. It then builds the object
 * through the plain constructor or through Kotlin's defaults constructor, so absent properties
 * keep their declared defaults. toJson writes all four keys.
 */
package com.ralnoria.monolith.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class CreateMicroPaymentCharge400ResponseErrorsInnerJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<CreateMicroPaymentCharge400ResponseErrorsInner>() {
    /**
     * Index order fixes the when branches in fromJson: 0 code, 1 title, 2 detail, 3 status.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "code",
        "title",
        "detail",
        "status",
    )

    /**
     * One nullable string adapter serves code, title and detail, so JSON null is accepted for
     * each.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "code",
    )

    private val intAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.javaObjectType,
        emptySet(),
        "status",
    )

    override fun toString(): String = "GeneratedJsonAdapter(CreateMicroPaymentCharge400ResponseErrorsInner)"

    override fun fromJson(reader: JsonReader): CreateMicroPaymentCharge400ResponseErrorsInner {
        var code: kotlin.String? = null
        var title: kotlin.String? = null
        var detail: kotlin.String? = null
        var status: kotlin.Int? = null
        // -1 has every bit set; each key read clears its own bit (code 0x1, title 0x2, detail 0x4,
        // status 0x8), even when its value is null, so a still-set bit marks an absent key.
        var localIsSet: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    code = stringAdapter.fromJson(reader)
                    localIsSet = localIsSet and 0x1.inv()
                }
                1 -> {
                    title = stringAdapter.fromJson(reader)
                    localIsSet = localIsSet and 0x2.inv()
                }
                2 -> {
                    detail = stringAdapter.fromJson(reader)
                    localIsSet = localIsSet and 0x4.inv()
                }
                3 -> {
                    status = intAdapter.fromJson(reader)
                    localIsSet = localIsSet and 0x8.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // All four keys present leaves 0xfffffff0; with only code and status present the mask is
        // 0xfffffff6 and the else branch runs.
        if (localIsSet == 0xfffffff0.toInt()) {
            return CreateMicroPaymentCharge400ResponseErrorsInner(
                code = code,
                title = title,
                detail = detail,
                status = status,
            )
        } else {
            // The lookup matches the defaults constructor's signature: four property types, an int
            // mask and a DefaultConstructorMarker. It runs once and is then cached.
            val localConstructor: Constructor<CreateMicroPaymentCharge400ResponseErrorsInner> = this.constructorRef
                ?: CreateMicroPaymentCharge400ResponseErrorsInner::class.java.getDeclaredConstructor(
                    kotlin.String::class.java,
                    kotlin.String::class.java,
                    kotlin.String::class.java,
                    kotlin.Int::class.javaObjectType,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                ).also { this.constructorRef = it }
            // Set bits in the mask make that constructor use each property's default instead of
            // the passed value.
            return localConstructor.newInstance(
                code,
                title,
                detail,
                status,
                localIsSet,
                null,
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: CreateMicroPaymentCharge400ResponseErrorsInner?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("code")
        stringAdapter.toJson(writer, value_.code)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("detail")
        stringAdapter.toJson(writer, value_.detail)
        writer.name("status")
        intAdapter.toJson(writer, value_.status)
        writer.endObject()
    }

    /**
     * Volatile so a constructor cached by one thread is seen by others; a race only repeats the
     * lookup.
     */
    @Volatile
    private var constructorRef: Constructor<CreateMicroPaymentCharge400ResponseErrorsInner>? = null
}

/*
 * Decodes and encodes one error entry by hand. fromJson walks the object's keys, passes each known
 * key to a delegate adapter and records in a bit mask which keys appeared. It then calls the
 * primary constructor or, when keys were missing, a reflectively found constructor that fills
 * defaults from the mask. toJson writes the five keys back in a fixed order. The delegate adapters
 * come from the supplied Moshi once, at construction, and are reused on every call.
 */
package com.ralnoria.monolith.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Generated JsonAdapter for [AdminMarkDeliveryPrinted409ResponseErrorsInner].
 */
class AdminMarkDeliveryPrinted409ResponseErrorsInnerJsonAdapter(moshi: Moshi) : JsonAdapter<AdminMarkDeliveryPrinted409ResponseErrorsInner>() {

    /**
     * Caches the defaults constructor so the reflective lookup runs only on first need; concurrent
     * first calls may each look it up, but they store equivalent results.
     */
    @Volatile
    private var constructorRef: Constructor<AdminMarkDeliveryPrinted409ResponseErrorsInner>? = null
    /**
     * The key order here fixes the indexes 0 to 4 that the branches in fromJson rely on, so
     * reordering one side alone assigns values to the wrong fields.
     */
    private val options = JsonReader.Options.of("code", "title", "detail", "status", "secondary_code")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "code")
    private val nullableStatusAdapter: JsonAdapter<AdminMarkDeliveryPrinted409ResponseErrorsInner.Status?> =
        moshi.adapter(AdminMarkDeliveryPrinted409ResponseErrorsInner.Status::class.java, emptySet(), "status")
    private val nullableSecondaryCodeAdapter: JsonAdapter<AdminMarkDeliveryPrinted409ResponseErrorsInner.SecondaryCode?> =
        moshi.adapter(AdminMarkDeliveryPrinted409ResponseErrorsInner.SecondaryCode::class.java, emptySet(), "secondaryCode")

    /**
     * The capacity 68 is exactly 21 characters of prefix, 46 of the class name and 1 closing
     * parenthesis.
     */
    override fun toString(): String = buildString(68) {
        append("GeneratedJsonAdapter(").append("AdminMarkDeliveryPrinted409ResponseErrorsInner").append(')')
    }

    override fun fromJson(reader: JsonReader): AdminMarkDeliveryPrinted409ResponseErrorsInner {
        var code: String? = null
        var title: String? = null
        var detail: String? = null
        var status: AdminMarkDeliveryPrinted409ResponseErrorsInner.Status? = null
        var secondaryCode: AdminMarkDeliveryPrinted409ResponseErrorsInner.SecondaryCode? = null
        // Starts with every bit set; each key read clears its own bit, and a bit still set later
        // makes that parameter take its default. Reading only code and status clears bits 0 and 3,
        // leaving -10.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key overwrites the earlier value, and the bit is cleared whenever the key
            // appears, whatever the adapter returns, including null.
            when (reader.selectName(options)) {
                0 -> {
                    code = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 0).inv()
                }
                1 -> {
                    title = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 1).inv()
                }
                2 -> {
                    detail = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 2).inv()
                }
                3 -> {
                    status = nullableStatusAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 3).inv()
                }
                4 -> {
                    secondaryCode = nullableSecondaryCodeAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 4).inv()
                }
                -1 -> reader.also {
                    it.skipName()
                    it.skipValue()
                }
            }
        }
        reader.endObject()
        // All five properties were present, so no defaults are needed
        if (mask0 == -32) {
            return AdminMarkDeliveryPrinted409ResponseErrorsInner(
                code = code,
                title = title,
                detail = detail,
                status = status,
                secondaryCode = secondaryCode,
            )
        }
        var constructorRef = this.constructorRef
        if (constructorRef == null) {
            // The parameter types are the five properties followed by the Int mask and the marker
            // type, in the same order as the newInstance arguments below.
            constructorRef = AdminMarkDeliveryPrinted409ResponseErrorsInner::class.java.getDeclaredConstructor(String::class.java, String::class.java, String::class.java, AdminMarkDeliveryPrinted409ResponseErrorsInner.Status::class.java, AdminMarkDeliveryPrinted409ResponseErrorsInner.SecondaryCode::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
            this.constructorRef = constructorRef
        }
        return constructorRef.newInstance(
            code,
            title,
            detail,
            status,
            secondaryCode,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value: AdminMarkDeliveryPrinted409ResponseErrorsInner?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("code")
        nullableStringAdapter.toJson(writer, value.code)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value.title)
        writer.name("detail")
        nullableStringAdapter.toJson(writer, value.detail)
        writer.name("status")
        nullableStatusAdapter.toJson(writer, value.status)
        writer.name("secondary_code")
        nullableSecondaryCodeAdapter.toJson(writer, value.secondaryCode)
        writer.endObject()
    }
}

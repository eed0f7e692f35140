/*
 * Converts the error body's "errors" list between JSON and AdminCreateLockingBatch422Response,
 * handing each element to the adapter Moshi supplies for that element type. fromJson records in a
 * bitmask whether "errors" appeared. If it did not, fromJson builds the object through the
 * constructor that applies the declared default. That constructor is cached in a field shared
 * across calls.
 */
package com.ralnoria.monolith.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AdminCreateLockingBatch422ResponseJsonAdapter(moshi: Moshi) : JsonAdapter<AdminCreateLockingBatch422Response>() {
    /**
     * The position of each name here is the index selectName returns, so the when branches in
     * fromJson must keep the same order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("errors")

    private val nullableListOfAdminCreateLockingBatch422ResponseErrorsInnerAdapter: JsonAdapter<List<AdminCreateLockingBatch422ResponseErrorsInner>?> = moshi.adapter(Types.newParameterizedType(List::class.java, AdminCreateLockingBatch422ResponseErrorsInner::class.java), emptySet(), "errors")

    /**
     * Looked up only on the first parse that lacks "errors". It is volatile so other threads see
     * the cached value, and a race at worst repeats the same lookup.
     */
    @Volatile
    private var constructorRef: Constructor<AdminCreateLockingBatch422Response>? = null

    override fun toString(): String = buildString(56) { append("GeneratedJsonAdapter(").append("AdminCreateLockingBatch422Response").append(')') }

    override fun fromJson(reader: JsonReader): AdminCreateLockingBatch422Response {
        var errors: List<AdminCreateLockingBatch422ResponseErrorsInner>? = null
        // Bit cleared for each property read; set bits select the constructor defaults.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    errors = nullableListOfAdminCreateLockingBatch422ResponseErrorsInnerAdapter.fromJson(reader)
                    // An explicit JSON null still clears the bit, so the object gets null rather
                    // than the default.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Equal to 0xfffffffe only when "errors" was read, so the plain constructor receives every
        // value.
        if (mask0 == 0xfffffffe.toInt()) {
            return AdminCreateLockingBatch422Response(
                errors = errors
            )
        } else {
            val localConstructor: Constructor<AdminCreateLockingBatch422Response> = this.constructorRef
                ?: AdminCreateLockingBatch422Response::class.java.getDeclaredConstructor(List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            return localConstructor.newInstance(errors, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: AdminCreateLockingBatch422Response?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("errors")
        nullableListOfAdminCreateLockingBatch422ResponseErrorsInnerAdapter.toJson(writer, value_.`errors`)
        writer.endObject()
    }
}

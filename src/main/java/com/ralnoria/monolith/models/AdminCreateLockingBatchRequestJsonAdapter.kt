/*
 * Reads and writes AdminCreateLockingBatchRequest as a JSON object with "supplier_id" and
 * "dispatch_date", using Moshi's Int and String adapters for the values. Both fields are
 * mandatory. fromJson fails at once on a null value and, after the object closes, on a missing
 * name, so it needs no defaults constructor.
 */
package com.ralnoria.monolith.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AdminCreateLockingBatchRequestJsonAdapter(moshi: Moshi) : JsonAdapter<AdminCreateLockingBatchRequest>() {
    /**
     * Indices 0 and 1 match the when branches in fromJson; keep both in step when adding names.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("supplier_id", "dispatch_date")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "supplierId")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "dispatchDate")

    override fun toString(): String = buildString(52) { append("GeneratedJsonAdapter(").append("AdminCreateLockingBatchRequest").append(')') }

    override fun fromJson(reader: JsonReader): AdminCreateLockingBatchRequest {
        // Held as nullable locals so a name absent from the input can be told apart after the
        // loop; a repeated name keeps its last value.
        var supplierId: Int? = null
        var dispatchDate: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    supplierId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("supplierId", "supplier_id", reader)
                }
                1 -> {
                    dispatchDate = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("dispatchDate", "dispatch_date", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For input {"supplier_id": 3} the loop ends with dispatchDate still null, so this throws
        // missingProperty naming both the Kotlin and the JSON name.
        return AdminCreateLockingBatchRequest(
            supplierId = supplierId ?: throw Util.missingProperty("supplierId", "supplier_id", reader),
            dispatchDate = dispatchDate ?: throw Util.missingProperty("dispatchDate", "dispatch_date", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: AdminCreateLockingBatchRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("supplier_id")
        intAdapter.toJson(writer, value_.`supplierId`)
        writer.name("dispatch_date")
        stringAdapter.toJson(writer, value_.`dispatchDate`)
        writer.endObject()
    }
}

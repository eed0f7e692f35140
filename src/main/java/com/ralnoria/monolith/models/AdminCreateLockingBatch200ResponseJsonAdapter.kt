/*
 * Converts AdminCreateLockingBatch200Response to and from a JSON object, mapping the JSON key
 * locking_batch_id to the lockingBatchId property. fromJson collects both values into nullable
 * locals and skips unknown keys. It constructs the response only after endObject, and throws if
 * either key was absent or null. toJson writes status first, then locking_batch_id.
 */
package com.ralnoria.monolith.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class AdminCreateLockingBatch200ResponseJsonAdapter(moshi: Moshi) : JsonAdapter<AdminCreateLockingBatch200Response>() {
    private val options: JsonReader.Options = JsonReader.Options.of("status", "locking_batch_id")
    
    private val statusAdapter: JsonAdapter<AdminCreateLockingBatch200Response.Status> =
        moshi.adapter(AdminCreateLockingBatch200Response.Status::class.java, emptySet(), "status")
    
    /**
     * Looked up by the primitive int class, so lockingBatchId is read and written as a JSON
     * number.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!,
        emptySet(), "lockingBatchId")
    
    public override fun toString(): String {
        // Capacity 56 equals the label length: 21 for the prefix, 34 for the class name and 1 for
        // the closing parenthesis.
        return buildString(56) {
            append("GeneratedJsonAdapter(").append("AdminCreateLockingBatch200Response")
                    .append(')')
        }
    }
    
    public override fun fromJson(reader: JsonReader): AdminCreateLockingBatch200Response {
        var status: AdminCreateLockingBatch200Response.Status? = null
        var lockingBatchId: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> status = statusAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status", "status", reader)
                // Error messages name both the Kotlin property and the JSON key, so a failure
                // reports lockingBatchId alongside locking_batch_id.
                1 -> lockingBatchId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lockingBatchId", "locking_batch_id", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return AdminCreateLockingBatch200Response(
                status = status ?: throw Util.missingProperty("status", "status", reader),
                lockingBatchId = lockingBatchId ?: throw Util.missingProperty("lockingBatchId", "locking_batch_id", reader)
            )
    }
    
    public override fun toJson(writer: JsonWriter, value_: AdminCreateLockingBatch200Response?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("status")
        statusAdapter.toJson(writer, value_.status)
        writer.name("locking_batch_id")
        intAdapter.toJson(writer, value_.lockingBatchId)
        writer.endObject()
    }
}

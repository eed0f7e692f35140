/*
 * Reads and writes the failure-reason request body as a JSON object with one required string key;
 * all other keys are skipped on input. Reading fails on a JSON null value or on a missing key, and
 * writing fails on a null request object.
 */
package com.ralnoria.monolith.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AdminMarkDeliveryFailedExternalRequestJsonAdapter(moshi: Moshi) :
        JsonAdapter<AdminMarkDeliveryFailedExternalRequest>() {
    /**
     * Index 0 of these options corresponds to the only handled branch in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("failure_reason")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(),
            "failureReason")

    public override fun toString(): String = buildString(60) {
        append("GeneratedJsonAdapter(").append("AdminMarkDeliveryFailedExternalRequest").append(')')
    }

    public override fun fromJson(reader: JsonReader): AdminMarkDeliveryFailedExternalRequest {
        var failureReason: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An empty string passes this check; only a JSON null fails here.
                    failureReason = stringAdapter.fromJson(reader)
                    if (failureReason == null) {
                        throw Util.unexpectedNull("failureReason", "failure_reason", reader)
                    }
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If the key never appeared, failureReason is still null and missingProperty throws,
        // naming both the Kotlin and the JSON names.
        return AdminMarkDeliveryFailedExternalRequest(
            failureReason = failureReason ?: throw Util.missingProperty("failureReason", "failure_reason", reader),
        )
    }

    /**
     * The request object itself must not be null unless the adapter is wrapped with nullSafe();
     * its single field is always written.
     */
    public override fun toJson(writer: JsonWriter, value_: AdminMarkDeliveryFailedExternalRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("failure_reason")
        stringAdapter.toJson(writer, value_.failureReason)
        writer.endObject()
    }
}

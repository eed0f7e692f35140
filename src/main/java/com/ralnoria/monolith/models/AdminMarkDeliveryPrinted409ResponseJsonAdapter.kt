/*
 * Reads and writes the 409 reply body, whose single errors key is required and must not be null.
 * fromJson hands the array to a list adapter and fails if the key is absent or null, while toJson
 * writes the list back under the same key. Unknown keys are skipped.
 */
package com.ralnoria.monolith.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * Generated JsonAdapter for [AdminMarkDeliveryPrinted409Response].
 */
class AdminMarkDeliveryPrinted409ResponseJsonAdapter(moshi: Moshi) : JsonAdapter<AdminMarkDeliveryPrinted409Response>() {

    private val options = JsonReader.Options.of("errors")
    /**
     * Built from a parameterized List type, so Moshi supplies a list adapter whose elements go
     * through the adapter for the entry type.
     */
    private val listOfAdminMarkDeliveryPrinted409ResponseErrorsInnerAdapter: JsonAdapter<List<AdminMarkDeliveryPrinted409ResponseErrorsInner>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                AdminMarkDeliveryPrinted409ResponseErrorsInner::class.java,
            ),
            emptySet(),
            "errors",
        )

    /**
     * The capacity 57 is 21 prefix characters, 35 of the class name and the closing parenthesis.
     */
    override fun toString(): String = buildString(57) {
        append("GeneratedJsonAdapter(").append("AdminMarkDeliveryPrinted409Response").append(')')
    }

    override fun fromJson(reader: JsonReader): AdminMarkDeliveryPrinted409Response {
        var errors: List<AdminMarkDeliveryPrinted409ResponseErrorsInner>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null throws here at once and names the key; a repeated key
                    // keeps the last list.
                    errors = listOfAdminMarkDeliveryPrinted409ResponseErrorsInnerAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("errors", "errors", reader)
                }
                -1 -> reader.also {
                    it.skipName()
                    it.skipValue()
                }
            }
        }
        reader.endObject()
        // If errors is still null here, the key never appeared, so a missing-property error is
        // thrown and no empty list is substituted.
        return AdminMarkDeliveryPrinted409Response(
            errors = errors ?: throw Util.missingProperty("errors", "errors", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value: AdminMarkDeliveryPrinted409Response?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("errors")
        listOfAdminMarkDeliveryPrinted409ResponseErrorsInnerAdapter.toJson(writer, value.errors)
        writer.endObject()
    }
}

/*
 * Converts the errors wrapper between JSON and its model. The single "errors" key is required and
 * must not be null. Its list, and each element in it, is decoded by a parameterized adapter
 * obtained from the given Moshi instance. Unknown keys are skipped.
 */
package com.ralnoria.monolith.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class AdminMarkDeliveryFailedExternal409ResponseJsonAdapter(moshi: Moshi) :
        JsonAdapter<AdminMarkDeliveryFailedExternal409Response>() {
    private val options: JsonReader.Options = JsonReader.Options.of("errors")

    /**
     * Builds the List<ErrorsInner> type at runtime so that Moshi returns a list adapter, which
     * delegates each element to the entry adapter.
     */
    private val listOfAdminMarkDeliveryFailedExternal409ResponseErrorsInnerAdapter:
            JsonAdapter<List<AdminMarkDeliveryFailedExternal409ResponseErrorsInner>> =
            moshi.adapter<List<AdminMarkDeliveryFailedExternal409ResponseErrorsInner>>(Types.newParameterizedType(List::class.java,
            AdminMarkDeliveryFailedExternal409ResponseErrorsInner::class.java), emptySet(), "errors")

    public override fun toString(): String = buildString(64) {
        append("GeneratedJsonAdapter(").append("AdminMarkDeliveryFailedExternal409Response").append(')')
    }

    /**
     * An empty array is accepted and yields an empty list; only a missing key or a JSON null is
     * rejected.
     */
    public override fun fromJson(reader: JsonReader): AdminMarkDeliveryFailedExternal409Response {
        var errors: List<AdminMarkDeliveryFailedExternal409ResponseErrorsInner>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    errors =
                            listOfAdminMarkDeliveryFailedExternal409ResponseErrorsInnerAdapter.fromJson(reader)
                    // Rejects an explicit JSON null at the point where it is read, so the error
                    // reports the path of the null value.
                    if (errors == null) {
                        throw Util.unexpectedNull("errors", "errors", reader)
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
        // Reached after the whole object has been consumed; if "errors" never appeared, the elvis
        // branch throws missingProperty.
        return AdminMarkDeliveryFailedExternal409Response(
            errors = errors ?: throw Util.missingProperty("errors", "errors", reader),
        )
    }

    public override fun toJson(writer: JsonWriter, value_: AdminMarkDeliveryFailedExternal409Response?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("errors")
        listOfAdminMarkDeliveryFailedExternal409ResponseErrorsInnerAdapter.toJson(writer, value_.errors)
        writer.endObject()
    }
}

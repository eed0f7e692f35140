/*
 * Converts a RecipientViralityVerifyOrderPostcodeRequest to and from a JSON object whose only
 * field is recipient_postcode. When reading, each key is looked up by its index in the options
 * table, the string value is parsed by the adapter taken from Moshi, and keys it does not know are
 * skipped. The result is built once the object closes, and an absent field is an error. When
 * writing, it puts out that single field.
 */
package com.ralnoria.monolith.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class RecipientViralityVerifyOrderPostcodeRequestJsonAdapter(moshi: Moshi) : JsonAdapter<RecipientViralityVerifyOrderPostcodeRequest>() {

    private val options: JsonReader.Options = JsonReader.Options.of("recipient_postcode")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "recipientPostcode")

    
    override fun fromJson(reader: JsonReader): RecipientViralityVerifyOrderPostcodeRequest {
        var recipientPostcode: kotlin.String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Index 0 is recipient_postcode, the only option; an explicit JSON null throws
                // here instead of being stored.
                0 -> recipientPostcode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("recipientPostcode", "recipient_postcode", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An object that never held recipient_postcode, for example {"other":1}, ends with
        // recipientPostcode still null and fails with a missing-property error.
        return RecipientViralityVerifyOrderPostcodeRequest(
            recipientPostcode = recipientPostcode ?: throw Util.missingProperty("recipientPostcode", "recipient_postcode", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: RecipientViralityVerifyOrderPostcodeRequest?) {
        // A null value is rejected here; callers that must write null have to wrap the adapter
        // with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("recipient_postcode")
        stringAdapter.toJson(writer, value_.recipientPostcode)
        writer.endObject()
    }

    override fun toString(): String = buildString(65) {
        append("GeneratedJsonAdapter(").append("RecipientViralityVerifyOrderPostcodeRequest").append(')')
    }
}

/*
 * Maps RecipientViralitySubmitRecipientResponseRequest to and from a JSON object keyed by the
 * snake_case names order_checksum and sentiment_template_identifier, which differ from the Kotlin
 * property names. Both properties are non-null strings, so one shared string adapter serves both.
 * fromJson rejects the object if either key is absent or holds null, and toJson writes both keys
 * in that fixed order.
 */
package com.ralnoria.monolith.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class RecipientViralitySubmitRecipientResponseRequestJsonAdapter(moshi: Moshi) :
    JsonAdapter<RecipientViralitySubmitRecipientResponseRequest>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
            "order_checksum",
            "sentiment_template_identifier")

    /**
     * This one instance reads and writes both properties, since they share the type String and
     * carry no qualifier annotations.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "orderChecksum")

    override fun toString(): String = buildString(69) {
        append("GeneratedJsonAdapter(").append("RecipientViralitySubmitRecipientResponseRequest").append(')')
    }

    override fun fromJson(reader: JsonReader): RecipientViralitySubmitRecipientResponseRequest {
        var orderChecksum: String? = null
        var sentimentTemplateIdentifier: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // The error carries both the Kotlin property name and the JSON key, for example
                // orderChecksum and order_checksum.
                0 -> orderChecksum = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("orderChecksum", "order_checksum", reader)
                1 -> sentimentTemplateIdentifier = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sentimentTemplateIdentifier", "sentiment_template_identifier", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return RecipientViralitySubmitRecipientResponseRequest(
            orderChecksum = orderChecksum ?: throw Util.missingProperty("orderChecksum", "order_checksum", reader),
            sentimentTemplateIdentifier = sentimentTemplateIdentifier ?: throw Util.missingProperty("sentimentTemplateIdentifier", "sentiment_template_identifier", reader)
        )
    }

    /**
     * A null value throws instead of writing JSON null, so callers that may pass null must use the
     * nullSafe() wrapper named in the message.
     */
    override fun toJson(writer: JsonWriter, `value_`: RecipientViralitySubmitRecipientResponseRequest?) {
        if (`value_` == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("order_checksum")
        stringAdapter.toJson(writer, `value_`.orderChecksum)
        writer.name("sentiment_template_identifier")
        stringAdapter.toJson(writer, `value_`.sentimentTemplateIdentifier)
        writer.endObject()
    }
}

/*
 * Converts DiscountInformationResponse to and from JSON, handing the nested "discount" object to
 * the detail adapter obtained from the Moshi instance. Reading accepts only that one key, skips
 * all others, and fails if the key is missing or null; writing emits a single-key object.
 */
package com.ralnoria.core.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class DiscountInformationResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DiscountInformationResponse>() {
    /**
     * With one name, selectName returns 0 for "discount" and -1 for anything else.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("discount")

    /**
     * Looked up once through Moshi, which supplies the detail type's adapter used for every nested
     * read and write.
     */
    private val discountInformationDetailResponseAdapter: JsonAdapter<DiscountInformationDetailResponse>
            = moshi.adapter(DiscountInformationDetailResponse::class.java, emptySet(),
      "discountInformationDetailResponse")

    override fun toString(): String = buildString(49) {
            append("GeneratedJsonAdapter(").append("DiscountInformationResponse").append(')') }

    override fun fromJson(reader: JsonReader): DiscountInformationResponse {
        var discountInformationDetailResponse: DiscountInformationDetailResponse? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A null "discount" value is rejected here, while an absent one is caught only
                    // after the object closes.
                    discountInformationDetailResponse =
                            discountInformationDetailResponseAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("discountInformationDetailResponse", "discount", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"other":1} has no discount, so construction throws a missing-property error
        // naming "discount".
        return DiscountInformationResponse(
                discountInformationDetailResponse = discountInformationDetailResponse ?: throw
                        Util.missingProperty("discountInformationDetailResponse", "discount", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: DiscountInformationResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("discount")
        discountInformationDetailResponseAdapter.toJson(writer,
                value_.discountInformationDetailResponse)
        writer.endObject()
    }
}

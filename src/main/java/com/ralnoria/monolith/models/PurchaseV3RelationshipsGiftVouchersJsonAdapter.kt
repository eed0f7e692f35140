/*
 * Converts a JSON object whose "data" member is an array to and from
 * PurchaseV3RelationshipsGiftVouchers. The list is read and written through one adapter that Moshi
 * builds for a List of PurchaseV3RelationshipsGiftVouchersDataInner, so each element goes through
 * whatever adapter Moshi supplies for that element type.
 */
package com.ralnoria.monolith.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class PurchaseV3RelationshipsGiftVouchersJsonAdapter(moshi: Moshi) :
    JsonAdapter<PurchaseV3RelationshipsGiftVouchers>() {
    private val options: JsonReader.Options = JsonReader.Options.of("data")

    /**
     * Types.newParameterizedType builds the List of PurchaseV3RelationshipsGiftVouchersDataInner
     * type at runtime, because a class literal alone cannot carry the element type.
     */
    private val listOfPurchaseV3RelationshipsGiftVouchersDataInnerAdapter:
            JsonAdapter<List<PurchaseV3RelationshipsGiftVouchersDataInner>> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java,
            PurchaseV3RelationshipsGiftVouchersDataInner::class.java
        ),
        emptySet(), "data"
    )

    /**
     * 57 is the exact length: 21 for the prefix and open paren, 35 for the model name and 1 for
     * the close paren.
     */
    override fun toString(): String =
        buildString(
            capacity = 57
        ) {
            append("GeneratedJsonAdapter")
            append('(')
            append("PurchaseV3RelationshipsGiftVouchers")
            append(')')
        }

    @Suppress("UNCHECKED_CAST")
    override fun fromJson(reader: JsonReader): PurchaseV3RelationshipsGiftVouchers {
        var data_: List<PurchaseV3RelationshipsGiftVouchersDataInner>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit null for data fails here, while an empty array is accepted and
                    // gives an empty list.
                    data_ = listOfPurchaseV3RelationshipsGiftVouchersDataInnerAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "data_", "data",
                        reader
                    )
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If data never appeared, construction fails with a missing-property error after the
        // object is closed.
        return PurchaseV3RelationshipsGiftVouchers(
            data = data_ ?: throw Util.missingProperty("data_", "data", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: PurchaseV3RelationshipsGiftVouchers?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        listOfPurchaseV3RelationshipsGiftVouchersDataInnerAdapter.toJson(writer, value_.data)
        writer.endObject()
    }
}

/*
 * Converts JSON objects with "id" and "type" members to and from
 * PurchaseV3RelationshipsGiftVouchersDataInner, passing each value to an adapter taken from Moshi
 * at construction. fromJson only builds the result after the whole object is consumed, so both
 * members must appear, and toJson writes id then type.
 */
package com.ralnoria.monolith.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PurchaseV3RelationshipsGiftVouchersDataInnerJsonAdapter(moshi: Moshi) :
    JsonAdapter<PurchaseV3RelationshipsGiftVouchersDataInner>() {
    /**
     * selectName returns the index of a matching name, so 0 is id and 1 is type; reordering these
     * strings changes which branch each member lands in.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "type")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(), "id"
    )

    private val typeAdapter: JsonAdapter<PurchaseV3RelationshipsGiftVouchersDataInner.Type> =
        moshi.adapter(
            PurchaseV3RelationshipsGiftVouchersDataInner.Type::class.java, emptySet(), "type"
        )

    /**
     * Capacity 66 is the exact length: 21 characters for the prefix and open paren, 44 for the
     * model name and 1 for the close paren.
     */
    override fun toString(): String =
        buildString(
            capacity = 66
        ) {
            append("GeneratedJsonAdapter")
            append('(')
            append("PurchaseV3RelationshipsGiftVouchersDataInner")
            append(')')
        }

    @Suppress("UNCHECKED_CAST")
    override fun fromJson(reader: JsonReader): PurchaseV3RelationshipsGiftVouchersDataInner {
        var id: String? = null
        var type: PurchaseV3RelationshipsGiftVouchersDataInner.Type? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null for id fails here with the reader's path instead of counting as
                    // absent; a repeated id overwrites the earlier value.
                    id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "id", "id",
                        reader
                    )
                }

                1 -> {
                    type = typeAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "type", "type",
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
        // Absence is checked only after endObject, so an object lacking type throws a
        // missing-property error naming it.
        return PurchaseV3RelationshipsGiftVouchersDataInner(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            type = type ?: throw Util.missingProperty("type", "type", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: PurchaseV3RelationshipsGiftVouchersDataInner?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("type")
        typeAdapter.toJson(writer, value_.type)
        writer.endObject()
    }
}

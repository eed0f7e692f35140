/*
 * Reads and writes the undated request object, whose single required "skus" field lists entries
 * that use the wider Type set. fromJson passes "skus" to the list adapter from Moshi and skips any
 * other name. It rejects a null or missing list. toJson always writes the list.
 */
package com.ralnoria.monolith.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class RetrieveUnitSkuPricesRequestJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<RetrieveUnitSkuPricesRequest>() {
    /**
     * Name index 0 maps to "skus", and unmatched names come back as -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("skus")

    private val listOfRetrieveUnitSkuPricesRequestSkusInnerAdapter:
            JsonAdapter<List<RetrieveUnitSkuPricesRequestSkusInner>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, RetrieveUnitSkuPricesRequestSkusInner::class.java),
            emptySet(),
            "skus",
        )

    override fun toString(): String = buildString(50) {
        append("GeneratedJsonAdapter(")
        append("RetrieveUnitSkuPricesRequest")
        append(')')
    }

    public override fun fromJson(reader: JsonReader): RetrieveUnitSkuPricesRequest {
        var skus: List<RetrieveUnitSkuPricesRequestSkusInner>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown names and their values are skipped, so extra fields pass through
                    // without error.
                    reader.skipName()
                    reader.skipValue()
                }
                // A JSON null in "skus" throws here, before the object is closed.
                0 -> skus =
                    listOfRetrieveUnitSkuPricesRequestSkusInnerAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("skus", "skus", reader)
            }
        }
        reader.endObject()
        // A null skus here means the field never appeared, which raises a missing-property error.
        return RetrieveUnitSkuPricesRequest(
            skus = skus ?: throw Util.missingProperty("skus", "skus", reader),
        )
    }

    public override fun toJson(writer: JsonWriter, value_: RetrieveUnitSkuPricesRequest?): Unit {
        // Null input throws, and nullSafe() is needed to write JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("skus")
        listOfRetrieveUnitSkuPricesRequestSkusInnerAdapter.toJson(writer, value_.skus)
        writer.endObject()
    }
}

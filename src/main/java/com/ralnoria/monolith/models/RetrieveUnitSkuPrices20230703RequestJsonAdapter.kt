/*
 * Reads and writes the dated request's JSON object, whose only field, "skus", is a required list
 * of SKU entries. Moshi supplies the list adapter at construction. fromJson walks the object's
 * names, hands "skus" to that adapter and skips every other name. It fails if the field is absent
 * or null. toJson always writes the field back.
 */
package com.ralnoria.monolith.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class RetrieveUnitSkuPrices20230703RequestJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<RetrieveUnitSkuPrices20230703Request>() {
    /**
     * selectName returns 0 for "skus" and -1 for any name not in this table.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("skus")

    private val listOfRetrieveUnitSkuPrices20230703RequestSkusInnerAdapter:
            JsonAdapter<List<RetrieveUnitSkuPrices20230703RequestSkusInner>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, RetrieveUnitSkuPrices20230703RequestSkusInner::class.java),
            emptySet(),
            "skus",
        )

    override fun toString(): String = buildString(58) {
        append("GeneratedJsonAdapter(")
        append("RetrieveUnitSkuPrices20230703Request")
        append(')')
    }

    public override fun fromJson(reader: JsonReader): RetrieveUnitSkuPrices20230703Request {
        var skus: List<RetrieveUnitSkuPrices20230703RequestSkusInner>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Both the name and its value are consumed, so an unknown field is ignored and
                    // does not fail the read.
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit JSON null throws here at once, while an absent field is caught only
                // after the loop ends.
                0 -> skus =
                    listOfRetrieveUnitSkuPrices20230703RequestSkusInnerAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("skus", "skus", reader)
            }
        }
        reader.endObject()
        // skus is still null at this point only if the name never appeared in the object.
        return RetrieveUnitSkuPrices20230703Request(
            skus = skus ?: throw Util.missingProperty("skus", "skus", reader),
        )
    }

    public override fun toJson(writer: JsonWriter, value_: RetrieveUnitSkuPrices20230703Request?): Unit {
        // A null value throws, so callers who want JSON null written must wrap the adapter with
        // nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("skus")
        listOfRetrieveUnitSkuPrices20230703RequestSkusInnerAdapter.toJson(writer, value_.skus)
        writer.endObject()
    }
}

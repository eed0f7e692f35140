/*
 * Converts JSON objects to and from one deliverability entry. Reading walks the object's keys and
 * matches each against the fixed name table. It decodes each value with the adapter for that
 * field's type and skips unknown keys. It then checks that id and in_stock were seen before
 * building the entry. Writing emits the three keys in a fixed order through the same field
 * adapters.
 */
package com.ralnoria.monolith.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class RetrieveProductsDeliverability200ResponseDataInnerJsonAdapter(moshi: Moshi) : JsonAdapter<RetrieveProductsDeliverability200ResponseDataInner>() {

    /**
     * The key order here sets the indexes that selectName returns, so branches 0, 1 and 2 below
     * must follow it.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "in_stock",
        "latest_shipping_option_cut_off")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.java,
        emptySet(),
        "id")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.java,
        emptySet(),
        "inStock")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "latestShippingOptionCutOff")

    override fun fromJson(reader: JsonReader): RetrieveProductsDeliverability200ResponseDataInner {
        // Fields start as null so that an absent key can be told apart from one that was read once
        // the loop ends.
        var id: Int? = null
        var inStock: Boolean? = null
        var latestShippingOptionCutOff: kotlin.String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null for id throws here; a missing id throws later, when the
                // entry is built.
                0 ->
                    id = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("id", "id",
                            reader)
                1 ->
                    inStock = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("inStock", "in_stock",
                            reader)
                // The cut-off is nullable, so both a JSON null and an absent key leave it null.
                2 ->
                    latestShippingOptionCutOff = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, {"id": 5} passes the id check but fails with a missing in_stock error.
        return RetrieveProductsDeliverability200ResponseDataInner(
            id = id ?: throw Util.missingProperty("id", "id",
                reader),
            inStock = inStock ?: throw Util.missingProperty("inStock", "in_stock",
            reader),
            latestShippingOptionCutOff = latestShippingOptionCutOff
        )
    }

    override fun toJson(writer: JsonWriter, value_: RetrieveProductsDeliverability200ResponseDataInner?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value_.id)
        writer.name("in_stock")
        booleanAdapter.toJson(writer, value_.inStock)
        writer.name("latest_shipping_option_cut_off")
        nullableStringAdapter.toJson(writer, value_.latestShippingOptionCutOff)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(RetrieveProductsDeliverability200ResponseDataInner)"
}

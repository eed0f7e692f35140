/*
 * Converts between JSON objects and PurchaseRequest.Data, using the keys "attributes" and "type",
 * where type is a plain string. The attributes object is delegated to Moshi's adapter for
 * PurchaseRequest.Data.Attributes. Reading records the keys present in a bit mask, which picks
 * between the ordinary constructor and a cached synthetic one that applies Kotlin defaults for
 * missing keys. Writing emits both keys in a fixed order.
 */
package com.ralnoria.data.datasources.monolith.purchasing.model.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PurchaseRequest_DataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PurchaseRequest.Data>() {
    /**
     * Positions 0 and 1 here must match the branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("attributes", 
        "type")

    private val nullableAttributesAdapter: JsonAdapter<PurchaseRequest.Data.Attributes?> =
        moshi.adapter(PurchaseRequest.Data.Attributes::class.java, emptySet(), "attributes")

    /**
     * Reads and writes type as a raw string, so any value is accepted without checking.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "type")

    @Volatile
    private var constructorRef: Constructor<PurchaseRequest.Data>? = null

    override fun toString(): String = "GeneratedJsonAdapter(PurchaseRequest.Data)"

    override fun fromJson(reader: JsonReader): PurchaseRequest.Data {
        var attributes: PurchaseRequest.Data.Attributes? = null
        var type: String? = null
        // Bit 1 is cleared for attributes and bit 2 for type; a key given twice keeps its last
        // value.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    attributes = nullableAttributesAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    type = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }
                else -> Unit
            }
        }
        reader.endObject()
        // Both keys present, even with null values, leaves -4, so the plain constructor is used.
        return if (mask0 == -4) {
            PurchaseRequest.Data(
                attributes = attributes,
                type = type
            )
        } else {
            // Example: {"type":"purchase"} gives mask0 = -3, so the synthetic constructor uses the
            // default for attributes and receives the mask plus a null marker as its trailing
            // arguments.
            val localConstructor = constructorRef ?:
                PurchaseRequest.Data::class.java.getDeclaredConstructor(
                    PurchaseRequest.Data.Attributes::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                )
                .also { constructorRef = it }
            localConstructor.newInstance(
                attributes,
                type,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: PurchaseRequest.Data?) {
        // A null value reaches this check only when the adapter is not wrapped with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("attributes")
        nullableAttributesAdapter.toJson(writer, value_.attributes)

        writer.name("type")
        nullableStringAdapter.toJson(writer, value_.type)

        writer.endObject()
    }
}

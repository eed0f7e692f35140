/*
 * Converts between JSON objects and PurchaseRequest, the top level of a purchase request body,
 * using the keys "data" and "filter[client]". The nested "data" object goes to the adapter Moshi
 * supplies for PurchaseRequest.Data. A two-bit mask tracks which keys appeared; when one is
 * missing, a reflectively found defaults-aware constructor is cached and called with that mask.
 */
package com.ralnoria.data.datasources.monolith.purchasing.model.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PurchaseRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PurchaseRequest>() {
    /**
     * "filter[client]" is matched as an exact key, brackets included, and its value fills the
     * filterclient property.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("data", 
        "filter[client]")

    private val nullableDataAdapter: JsonAdapter<PurchaseRequest.Data?> =
        moshi.adapter(PurchaseRequest.Data::class.java, emptySet(), "data")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "filterclient")

    @Volatile
    private var constructorRef: Constructor<PurchaseRequest>? = null

    override fun toString(): String = "GeneratedJsonAdapter(PurchaseRequest)"

    override fun fromJson(reader: JsonReader): PurchaseRequest {
        var data: PurchaseRequest.Data? = null
        var filterclient: String? = null
        // Bit 1 marks data and bit 2 marks filter[client]; a bit stays set while its key is
        // absent.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    data = nullableDataAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    filterclient = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }
                else -> Unit
            }
        }
        reader.endObject()
        // -4 is -1 with both low bits cleared, meaning both keys were read.
        return if (mask0 == -4) {
            PurchaseRequest(
                data = data,
                filterclient = filterclient
            )
        } else {
            // Example: {"data":{...}} leaves mask0 at -3, so bit 2 tells the synthetic constructor
            // to use the default for filterclient; a later call reuses the cached constructor.
            val localConstructor = constructorRef ?:
                PurchaseRequest::class.java.getDeclaredConstructor(
                    PurchaseRequest.Data::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                )
                .also { constructorRef = it }
            localConstructor.newInstance(
                data,
                filterclient,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: PurchaseRequest?) {
        // Callers must wrap this adapter with nullSafe() to write a null PurchaseRequest.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        nullableDataAdapter.toJson(writer, value_.data)

        // The key is written with its brackets, exactly as fromJson expects it.
        writer.name("filter[client]")
        nullableStringAdapter.toJson(writer, value_.filterclient)

        writer.endObject()
    }
}

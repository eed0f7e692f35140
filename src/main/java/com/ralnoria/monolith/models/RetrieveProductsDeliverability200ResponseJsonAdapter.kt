/*
 * Converts JSON objects to and from the deliverability reply wrapper. Reading records in a bit
 * mask whether the data key appeared. If it did, the primary constructor runs. Otherwise the
 * defaults constructor is looked up once by reflection, cached, and called with the mask so that
 * the declared default applies. Writing emits the data key with whatever list the value holds.
 */
package com.ralnoria.monolith.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class RetrieveProductsDeliverability200ResponseJsonAdapter(moshi: Moshi) : JsonAdapter<RetrieveProductsDeliverability200Response>() {

    private val options: JsonReader.Options = JsonReader.Options.of(
        "data")

    private val nullableListOfRetrieveProductsDeliverability200ResponseDataInnerAdapter: JsonAdapter<List<RetrieveProductsDeliverability200ResponseDataInner>?> = moshi.adapter(
        Types.newParameterizedType(List::class.java,
            RetrieveProductsDeliverability200ResponseDataInner::class.java),
        emptySet(),
        "data")

    override fun fromJson(reader: JsonReader): RetrieveProductsDeliverability200Response {
        var data: List<RetrieveProductsDeliverability200ResponseDataInner>? = null

        // All bits set means every defaulted parameter is still unset; reading the data key clears
        // bit 0.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    data = nullableListOfRetrieveProductsDeliverability200ResponseDataInnerAdapter.fromJson(reader)
                    mask0 = mask0 and 0x0000001.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"data": null} clears bit 0, giving 0xfffffffe, so the direct constructor runs;
        // {} leaves the mask at -1 and takes the defaults path.
        return if (mask0 == 0xfffffffe.toInt()) {
            RetrieveProductsDeliverability200Response(
                data = data
            )
        } else {
            // Some properties were absent; use the synthetic defaults constructor.
            val localConstructor: Constructor<RetrieveProductsDeliverability200Response> = this.constructorRef ?:
            RetrieveProductsDeliverability200Response::class.java.getDeclaredConstructor(
                List::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
            // The mask tells this constructor which parameters to take from their defaults, and
            // the trailing null fills the marker parameter.
            localConstructor.newInstance(
                data,
                mask0,
                null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: RetrieveProductsDeliverability200Response?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        nullableListOfRetrieveProductsDeliverability200ResponseDataInnerAdapter.toJson(writer, value_.data)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(RetrieveProductsDeliverability200Response)"

    /**
     * Looked up lazily on the first object that lacks data; volatile makes the stored reference
     * visible to other threads.
     */
    @Volatile
    private var constructorRef: Constructor<RetrieveProductsDeliverability200Response>? = null
}

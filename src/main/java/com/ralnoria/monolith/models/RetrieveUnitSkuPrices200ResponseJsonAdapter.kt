/*
 * Reads and writes the response wrapper that holds the list of price entries. fromJson uses bit 0
 * of mask0 to record whether the "data" key appeared. If it did, the public constructor is called.
 * Otherwise the Kotlin default-arguments constructor is looked up by reflection, cached, and told
 * through the mask to use the declared default.
 */
package com.ralnoria.monolith.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class RetrieveUnitSkuPrices200ResponseJsonAdapter(moshi: Moshi) : JsonAdapter<RetrieveUnitSkuPrices200Response>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "data"
    )

    private val nullableListOfRetrieveUnitSkuPrices200ResponseDataInnerAdapter: JsonAdapter<List<RetrieveUnitSkuPrices200ResponseDataInner>?> =
            moshi.adapter(
                Types.newParameterizedType(
                    List::class.java, RetrieveUnitSkuPrices200ResponseDataInner::class.java
                ), setOf(), "data"
            )

    /**
     * Volatile so that a constructor cached by one thread is seen by others; a race only repeats
     * the lookup.
     */
    @Volatile
    private var constructorRef:
            Constructor<RetrieveUnitSkuPrices200Response>? = null

    override fun toString(): String {
        return buildString(54) { append("GeneratedJsonAdapter(RetrieveUnitSkuPrices200Response)") }
    }

    override fun fromJson(reader: JsonReader): RetrieveUnitSkuPrices200Response {
        var data: kotlin.collections.List<RetrieveUnitSkuPrices200ResponseDataInner>? = null
        // All bits set means every parameter still takes its default; a set bit marks a parameter
        // that was not read from JSON.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    data = nullableListOfRetrieveUnitSkuPrices200ResponseDataInnerAdapter.fromJson(reader)
                    // The bit is cleared even when the value is JSON null, so an explicit null is
                    // passed on instead of being replaced by the default; {"data":null} leaves
                    // mask0 at 0xfffffffe.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        if (mask0 == 0xfffffffe.toInt()) {
            return RetrieveUnitSkuPrices200Response(
                    data = data
            )
        } else {
            // The signature is the data list, the mask int, and the marker type the compiler adds
            // to default-argument constructors.
            val localConstructor: Constructor<RetrieveUnitSkuPrices200Response> =
                    this.constructorRef ?:
                    RetrieveUnitSkuPrices200Response::class.java.getDeclaredConstructor(List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            return localConstructor.newInstance(
                    data,
                    mask0,
                    null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: RetrieveUnitSkuPrices200Response?) {
        val value = value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("data")
        nullableListOfRetrieveUnitSkuPrices200ResponseDataInnerAdapter.toJson(writer, value.data)
        writer.endObject()
    }
}

/*
 * Converts the top-level price response between JSON and RetrieveUnitSkuPrices20230703200Response,
 * whose single "data" key holds a list of entries. fromJson records in a bit mask whether "data"
 * appeared. If it did, the primary constructor is called directly. Otherwise the Kotlin defaults
 * constructor is found by reflection, cached in constructorRef and invoked, so the property's
 * declared default applies. toJson writes the list, or null, under "data".
 */
package com.ralnoria.monolith.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class RetrieveUnitSkuPrices20230703200ResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RetrieveUnitSkuPrices20230703200Response>() {
    private val options: JsonReader.Options = JsonReader.Options.of("data")

    /**
     * Building a parameterized List type lets Moshi resolve an element adapter for every entry.
     * The adapter is nullable, so a JSON null in place of the list is accepted.
     */
    private val nullableListOfRetrieveUnitSkuPrices20230703200ResponseDataInnerAdapter:
            JsonAdapter<List<RetrieveUnitSkuPrices20230703200ResponseDataInner>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java,
                RetrieveUnitSkuPrices20230703200ResponseDataInner::class.java),
            emptySet(), "data")

    override fun toString(): String = buildString(62) {
        append("GeneratedJsonAdapter(")
        append("RetrieveUnitSkuPrices20230703200Response")
        append(')')
    }

    override fun fromJson(reader: JsonReader): RetrieveUnitSkuPrices20230703200Response {
        // A set bit tells the defaults constructor to use the default value for that parameter.
        var mask0 = -1
        var data: List<RetrieveUnitSkuPrices20230703200ResponseDataInner>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    data =
                        nullableListOfRetrieveUnitSkuPrices20230703200ResponseDataInnerAdapter.fromJson(reader)
                    // The value -2 clears bit 0, which belongs to the data parameter, so the value
                    // read is used as given. This happens even when the JSON value is null, so an
                    // explicit null is kept rather than replaced by the default.
                    mask0 = -2
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, {} leaves mask0 at -1 and takes the reflective path, while {"data": []}
        // sets it to -2 and calls the constructor with an empty list.
        return if (mask0 == -2) {
            RetrieveUnitSkuPrices20230703200Response(
                data = data
            )
        } else {
            // The lookup matches the defaults constructor's signature: the list parameter, an int
            // mask and a marker argument, which is passed as null.
            @Suppress("UNCHECKED_CAST")
             val localConstructor = this.constructorRef ?:
                    RetrieveUnitSkuPrices20230703200Response::class.java.getDeclaredConstructor(
                        List::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            localConstructor.newInstance(
                data,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: RetrieveUnitSkuPrices20230703200Response?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        nullableListOfRetrieveUnitSkuPrices20230703200ResponseDataInnerAdapter.toJson(writer, value_.data)
        writer.endObject()
    }

    @Volatile
    private var constructorRef: Constructor<RetrieveUnitSkuPrices20230703200Response>? =
            null
}

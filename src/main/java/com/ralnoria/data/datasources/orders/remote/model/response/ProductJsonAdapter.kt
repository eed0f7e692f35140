/*
 * Reads and writes Product as a JSON object whose only recognized key is "data", passing the
 * nested value to the DataX adapter from Moshi. Reading "data" clears bit 0 of mask0. That bit
 * decides whether the plain constructor runs or the reflective defaults constructor, cached in
 * constructorRef, supplies DataX() for the absent key. toJson always writes the "data" name.
 */
package com.ralnoria.data.datasources.orders.remote.model.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ProductJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Product>() {
    private val options: JsonReader.Options = JsonReader.Options.of("data")

    private val nullableDataXAdapter: JsonAdapter<DataX?> = moshi.adapter<DataX?>(DataX::class.java,
        emptySet(), "data")

    @Volatile
    private var constructorRef: Constructor<Product>? = null

    override fun toString(): String = buildString(29) {
        append("GeneratedJsonAdapter(").append("Product").append(')')
    }

    override fun fromJson(reader: JsonReader): Product {
        var result: Product? = null
        var mask0 = -1
        var data: DataX? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns -1 for any name not in options; the name must be skipped before
            // its value so the reader stays aligned.
            when (reader.selectName(options)) {
                0 -> {
                    // data
                    data = nullableDataXAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000001.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An explicit "data": null still clears bit 0 and reaches this branch, giving data ==
        // null; only an absent key yields the default DataX().
        if (mask0 == 0xfffffffe.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            @Suppress("UNCHECKED_CAST")
            result = Product(
                data = data
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<Product> = this.constructorRef ?:
            Product::class.java.getDeclaredConstructor(DataX::class.java,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                this.constructorRef = it
            }
            // mask0 is passed through unchanged, so bit 0, still set, tells the constructor to
            // substitute DataX() for the null argument.
            result = localConstructor.newInstance(
                data,
                mask0,
                null
            )
        }
        return result
    }

    override fun toJson(writer: JsonWriter, value_: Product?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        nullableDataXAdapter.toJson(writer, value_.data)
        writer.endObject()
    }
}

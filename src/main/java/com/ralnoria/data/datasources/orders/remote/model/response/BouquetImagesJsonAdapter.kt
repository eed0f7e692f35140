/*
 * Converts BouquetImages to and from a JSON object whose only recognised key is data, a list of
 * DataX that is handed to a nested Moshi list adapter. fromJson records in a bit mask whether data
 * was present. It then either calls the constructor directly or goes through a default-arguments
 * constructor found by reflection and cached in constructorRef. toJson always writes the data key
 * back.
 */
package com.ralnoria.data.datasources.orders.remote.model.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class BouquetImagesJsonAdapter(moshi: Moshi) : JsonAdapter<BouquetImages>() {
    /**
     * selectName returns 0 for data and -1 for any other name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("data")

    private val nullableListOfDataXAdapter: JsonAdapter<List<DataX>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, DataX::class.java), emptySet(),
            "data")

    @Volatile
    private var constructorRef: Constructor<BouquetImages>? = null

    override fun fromJson(reader: JsonReader): BouquetImages {
        var data: List<DataX>? = null
        // When every bit is set, every parameter takes its default; bit 0 is cleared once data is
        // read. Example: {"data": []} leaves 0xfffffffe, while {} leaves -1.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null still clears bit 0, so data becomes null rather than
                    // the class default. A repeated key overwrites the earlier value.
                    data = nullableListOfDataXAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
            }
        }
        reader.endObject()
        return if (mask0 == 0xfffffffe.toInt()) {
            BouquetImages(
                data = data
            )
        } else {
            // A mask with bit 0 set tells Kotlin's default-arguments constructor to ignore the
            // null passed for data and use the declared default; the trailing null fills the
            // marker parameter.
            val localConstructor: Constructor<BouquetImages> = this.constructorRef ?:
            BouquetImages::class.java.getDeclaredConstructor(List::class.java,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                this.constructorRef = it }
            localConstructor.newInstance(
                data,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: BouquetImages?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        nullableListOfDataXAdapter.toJson(writer, value_.data)
        writer.endObject()

    }

    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("BouquetImages").append(')')
    }
}

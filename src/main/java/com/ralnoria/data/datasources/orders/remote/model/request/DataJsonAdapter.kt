/*
 * Moshi adapter for Data, the wrapper of an order update body holding attributes, id and type.
 * Reading matches each known key by its index in options, hands the value to a nullable child
 * adapter obtained from Moshi, and skips unknown keys. Each key that appears clears its own bit in
 * a mask, and the mask chooses between the primary constructor and a reflective defaults
 * constructor cached in constructorRef. Writing always emits the three names in the same fixed
 * order.
 */
package com.ralnoria.data.datasources.orders.remote.model.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class DataJsonAdapter constructor(moshi: Moshi) : JsonAdapter<Data>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("attributes", "id", "type")

    private val nullableAttributesAdapter: JsonAdapter<Attributes?> =
        moshi.adapter(Attributes::class.java, emptySet(), "attributes")

    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "id")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "type")

    @Volatile
    private var constructorRef: Constructor<Data>? = null

    override fun toString(): String = StringBuilder(26).append("GeneratedJsonAdapter(").append("Data").append(')').toString()

    override fun fromJson(reader: JsonReader): Data {
        var attributes: Attributes? = null
        var id: Int? = null
        var type2: String? = null
        // Bits 0, 1 and 2 stand for attributes, id and type, and a bit that is still set means
        // that key was absent.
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
                    attributes = nullableAttributesAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    id = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    type2 = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
            }
        }
        reader.endObject()
        // 0xfffffff8 is -1 with the low three bits cleared, so all three keys appeared; with only
        // id and type present the mask would be 0xfffffff9, and the defaults constructor runs.
        if (mask0 == 0xfffffff8.toInt()) {
            return Data(attributes, id, type2)
        } else {
            // Fall back to the synthetic defaults constructor for missing fields
            val localConstructor: Constructor<Data> =
                    this.constructorRef
                    ?: Data::class.java.getDeclaredConstructor(
                            Attributes::class.java, Int::class.javaObjectType, String::class.java,
                            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                        .also { this.constructorRef = it }
            // The mask lets the synthetic constructor use the declared null default for each
            // parameter whose bit is still set; the trailing null fills the marker parameter.
            return localConstructor.newInstance(
                    attributes, id, type2, mask0,
                    null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: Data?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("attributes")
        nullableAttributesAdapter.toJson(writer, value_.attributes)
        writer.name("id")
        nullableIntAdapter.toJson(writer, value_.id)
        writer.name("type")
        nullableStringAdapter.toJson(writer, value_.type)
        writer.endObject()
    }
}

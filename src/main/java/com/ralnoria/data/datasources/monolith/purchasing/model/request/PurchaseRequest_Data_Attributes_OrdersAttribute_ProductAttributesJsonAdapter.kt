/*
 * Reads and writes OrdersAttribute.ProductAttributes as a JSON object with the keys duration,
 * frequency and lily_free, holding two nullable integers and one nullable boolean. One Int adapter
 * is shared by duration and frequency. fromJson marks each key found in a three-bit mask and calls
 * the plain constructor only when all three were present. Otherwise it calls the reflective
 * defaults constructor cached in constructorRef. toJson always writes the three keys in order and
 * throws on a null value.
 */
package com.ralnoria.data.datasources.monolith.purchasing.model.request

import com.ralnoria.data.datasources.monolith.purchasing.model.request.PurchaseRequest.Data.Attributes.OrdersAttribute.ProductAttributes
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PurchaseRequest_Data_Attributes_OrdersAttribute_ProductAttributesJsonAdapter(moshi: Moshi) :
    JsonAdapter<ProductAttributes>() {

    /**
     * The index of each name is the selectName result used by the branches below and decides its
     * mask bit.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("duration", "frequency", "lily_free")

    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "duration")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "lilyFree")

    /**
     * The capacity of 87 is exactly the length of the text appended below.
     */
    override fun toString(): String = buildString(87) {
        append("GeneratedJsonAdapter(").append("PurchaseRequest.Data.Attributes.OrdersAttribute.ProductAttributes")
            .append(')')
    }

    override fun fromJson(reader: JsonReader): ProductAttributes {
        var duration: Int? = null
        var frequency: Int? = null
        var lilyFree: Boolean? = null

        // Each cleared bit marks a property that was read from the JSON.
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            // An unknown key yields -1 and is skipped with its value, and a repeated key keeps its
            // last value. An explicit null clears the bit just like a real value.
            when (reader.selectName(options)) {
                0 -> {
                    duration = nullableIntAdapter.fromJson(reader)
                    mask = mask and 0x1.inv()
                }
                1 -> {
                    frequency = nullableIntAdapter.fromJson(reader)
                    mask = mask and 0x2.inv()
                }
                2 -> {
                    lilyFree = nullableBooleanAdapter.fromJson(reader)
                    mask = mask and 0x4.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Reading all three keys leaves ~0x7, which is -8. For {"duration": 3} the mask is ~0x1
        // (-2), so bits 1 and 2 stay set and frequency and lilyFree take their defaults.
        @Suppress("UNCHECKED_CAST")
        return if (mask == 0x7.inv()) { // All parameters are present.
            ProductAttributes(
                duration = duration,
                frequency = frequency,
                lilyFree = lilyFree
            )
        } else {
            // The parameter types must follow the property order, then the Int mask, then the
            // marker; the null passed last fills the marker.
            val localConstructor: Constructor<ProductAttributes> = this.constructorRef ?:
            ProductAttributes::class.java.getDeclaredConstructor(
                Int::class.javaObjectType,
                Int::class.javaObjectType,
                Boolean::class.javaObjectType,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            )
            // Caching means the reflective lookup runs once per adapter; a race only repeats it.
            this.constructorRef = localConstructor
            localConstructor.newInstance(
                duration,
                frequency,
                lilyFree,
                mask,
                null
            )
        }
    }

    @Volatile
    private var constructorRef: Constructor<ProductAttributes>? = null

    override fun toJson(writer: JsonWriter, value_: ProductAttributes?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Whether null values appear in the output depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("duration")
        nullableIntAdapter.toJson(writer, value_.duration)
        writer.name("frequency")
        nullableIntAdapter.toJson(writer, value_.frequency)
        writer.name("lily_free")
        nullableBooleanAdapter.toJson(writer, value_.lilyFree)
        writer.endObject()
    }
}

/*
 * Moshi adapter that reads and writes Attributes as a JSON object with one known key. Reading
 * fills that field, skips every other key, and tracks in a bit mask whether the key appeared. If
 * it appeared, the primary constructor is called directly; otherwise the Kotlin defaults
 * constructor is looked up once by reflection and cached in constructorRef. Writing passes the
 * field to the nested adapter even when it is null, and the writer's null setting decides what is
 * output.
 */
package com.ralnoria.data.datasources.orders.remote.model.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class AttributesJsonAdapter constructor(
    moshi: Moshi
) : JsonAdapter<Attributes>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("shipping_address_attributes")

    private val nullableShippingAddressAttributesAdapter:
        JsonAdapter<ShippingAddressAttributes?> =
        moshi.adapter(ShippingAddressAttributes::class.java, emptySet(),
        "shippingAddressAttributes")

    @Volatile
    private var constructorRef: Constructor<Attributes>? = null

    override fun toString(): String = StringBuilder(32).append("GeneratedJsonAdapter(").append("Attributes").append(')').toString()

    override fun fromJson(reader: JsonReader): Attributes {
        var shippingAddressAttributes: ShippingAddressAttributes? = null
        // Bit 0 set means the parameter was not supplied; starting at -1 sets every bit, meaning
        // nothing has been seen yet.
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
                    shippingAddressAttributes = nullableShippingAddressAttributesAdapter.fromJson(
                        reader)
                    // Clearing bit 0 marks shippingAddressAttributes as present, even when its
                    // JSON value was an explicit null.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
            }
        }
        reader.endObject()
        // 0xfffffffe is -1 with only bit 0 cleared, so the key was present, as in
        // {"shipping_address_attributes":{"id":5}}; for {} the mask stays -1 and the defaults path
        // runs.
        if (mask0 == 0xfffffffe.toInt()) {
            return Attributes(shippingAddressAttributes)
        } else {
            // Fall back to the synthetic defaults constructor for missing fields
            val localConstructor: Constructor<Attributes> =
                this.constructorRef
                    ?: Attributes::class.java.getDeclaredConstructor(
                            ShippingAddressAttributes::class.java, Int::class.javaPrimitiveType,
                            Util.DEFAULT_CONSTRUCTOR_MARKER)
                        .also { this.constructorRef = it }
            return localConstructor.newInstance(
                    shippingAddressAttributes, mask0,
                    null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: Attributes?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("shipping_address_attributes")
        nullableShippingAddressAttributesAdapter.toJson(writer, value_.shippingAddressAttributes)
        writer.endObject()
    }
}

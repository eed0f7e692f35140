/*
 * Reads and writes OrderV3RelationshipsAddonSkus with Moshi, delegating the list itself to an
 * adapter for List<OrderV3RelationshipsSkuData>. fromJson records in a bit mask whether "data" was
 * seen. It then builds the object with the plain constructor, or, when the key is missing, with
 * Kotlin's default-argument constructor, found by reflection and cached.
 */
package com.ralnoria.data.datasources.monolith.purchasing.model.response

import com.ralnoria.monolith.models.OrderV3RelationshipsSkuData
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class OrderV3RelationshipsAddonSkusJsonAdapter(
    moshi: Moshi
) : JsonAdapter<OrderV3RelationshipsAddonSkus>() {
    /**
     * selectName returns index 0 for "data" from this option set.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("data")

    private val nullableListOfOrderV3RelationshipsSkuDataAdapter:
            JsonAdapter<List<OrderV3RelationshipsSkuData>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
            OrderV3RelationshipsSkuData::class.java), emptySet(), "data")

    @Volatile
    private var constructorRef: Constructor<OrderV3RelationshipsAddonSkus>? = null

    /**
     * Capacity 51 equals the length of the built text.
     */
    override fun toString(): String = buildString(51) {
            append("GeneratedJsonAdapter(").append("OrderV3RelationshipsAddonSkus").append(')')
          }

    override fun fromJson(reader: JsonReader): OrderV3RelationshipsAddonSkus {
        var data_ : List<OrderV3RelationshipsSkuData>? = null
        // All bits set means every parameter still takes its default; reading "data" clears bit 0.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    data_ = this.nullableListOfOrderV3RelationshipsSkuDataAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
            }
        }
        reader.endObject()
        // Reached whenever "data" was present, even as null: {"data": null} yields data = null,
        // not the empty-list default.
        if (mask0 == 0xfffffffe.toInt()) {
            return OrderV3RelationshipsAddonSkus(
                data = data_
                    )
        }
        // Missing fields are filled with their defaults by the synthetic constructor
        val localConstructor: Constructor<OrderV3RelationshipsAddonSkus> =
            this.constructorRef ?: OrderV3RelationshipsAddonSkus::class.java.getDeclaredConstructor(
            List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                this.constructorRef = it }
        // With {} the mask stays -1, so bit 0 tells the constructor to substitute emptyList(); the
        // trailing null fills the marker parameter.
        return localConstructor.newInstance(
                    data_,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value_: OrderV3RelationshipsAddonSkus?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        this.nullableListOfOrderV3RelationshipsSkuDataAdapter.toJson(writer, value_.data)
        writer.endObject()
    }
}

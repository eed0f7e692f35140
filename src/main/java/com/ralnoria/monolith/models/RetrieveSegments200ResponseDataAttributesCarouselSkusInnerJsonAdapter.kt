/*
 * Converts JSON objects to and from RetrieveSegments200ResponseDataAttributesCarouselSkusInner by
 * matching the keys "sku_id" and "weight" and passing each value to a Moshi adapter for its
 * nullable type. Reading records in a bitmask which keys were seen, then picks either the plain
 * constructor or a reflective default-arguments constructor. Writing emits both keys in a fixed
 * order.
 */
package com.ralnoria.monolith.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class RetrieveSegments200ResponseDataAttributesCarouselSkusInnerJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RetrieveSegments200ResponseDataAttributesCarouselSkusInner>() {

    private val options: JsonReader.Options = JsonReader.Options.of(
        "sku_id",
        "weight"
    )

    /**
     * The name passed here only labels the adapter; the JSON key comes from options.
     */
    private val nullableIntAdapter: JsonAdapter<kotlin.Int?> = moshi.adapter(kotlin.Int::class.javaObjectType, emptySet(),
        "skuId"
    )

    private val nullableBigDecimalAdapter: JsonAdapter<java.math.BigDecimal?> = moshi.adapter(java.math.BigDecimal::class.java, emptySet(),
        "weight"
    )

    /**
     * Caches the reflective constructor lookup. A race between threads only repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<RetrieveSegments200ResponseDataAttributesCarouselSkusInner>? = null

    override fun toString(): kotlin.String = buildString(80) {
        append("GeneratedJsonAdapter(").append("RetrieveSegments200ResponseDataAttributesCarouselSkusInner").append(')')
    }

    override fun fromJson(reader: JsonReader): RetrieveSegments200ResponseDataAttributesCarouselSkusInner {
        var skuId: kotlin.Int? = null
        var weight: java.math.BigDecimal? = null
        // Every bit starts set, and each key read clears its bit. A key present with a null value
        // still counts as seen.
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    skuId = nullableIntAdapter.fromJson(reader)
                    mask = mask and (1 shl 0).inv()
                }
                1 -> {
                    weight = nullableBigDecimalAdapter.fromJson(reader)
                    mask = mask and (1 shl 1).inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Equals the mask only when both low bits are cleared, meaning both keys appeared. For
        // {"sku_id": 5}, the mask is 0xFFFFFFFE, so the else branch runs.
        if (mask == 0xFFFFFFFC.toInt()) {
            return RetrieveSegments200ResponseDataAttributesCarouselSkusInner(
                skuId = skuId,
                weight = weight
            )
        } else {
            val localConstructor = this.constructorRef ?:
                RetrieveSegments200ResponseDataAttributesCarouselSkusInner::class.java.getDeclaredConstructor(
                    kotlin.Int::class.javaObjectType, java.math.BigDecimal::class.java, kotlin.Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // Set bits in the mask make the synthetic constructor use defaults. In the example
            // above, weight becomes null. The final null fills the marker parameter.
            return localConstructor.newInstance(
                skuId,
                weight,
                mask,
                null
            )
        }
    }

    /**
     * A null value throws here instead of writing a JSON null.
     */
    override fun toJson(writer: JsonWriter, value_: RetrieveSegments200ResponseDataAttributesCarouselSkusInner?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("sku_id")
        nullableIntAdapter.toJson(writer, value_.skuId)
        writer.name("weight")
        nullableBigDecimalAdapter.toJson(writer, value_.weight)
        writer.endObject()
    }
}

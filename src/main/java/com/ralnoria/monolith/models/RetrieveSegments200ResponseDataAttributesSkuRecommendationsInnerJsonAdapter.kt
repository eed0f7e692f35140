/*
 * Reads and writes RetrieveSegments200ResponseDataAttributesSkuRecommendationsInner as a JSON
 * object with the keys experiment_name, experiment_weight, sku_ids and variant. Four delegate
 * adapters from Moshi handle the individual values. fromJson collects them into locals plus a
 * presence bitmask. It then calls the primary constructor when every key was seen, or otherwise a
 * cached reflective defaults constructor. toJson emits the four keys in a fixed order.
 */
package com.ralnoria.monolith.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class RetrieveSegments200ResponseDataAttributesSkuRecommendationsInnerJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<RetrieveSegments200ResponseDataAttributesSkuRecommendationsInner>() {
    /**
     * Position in this list is the branch number in fromJson; keys outside it come back as -1 and
     * are skipped.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("experiment_name", "experiment_weight", "sku_ids", "variant")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "experimentName")

    private val nullableBigDecimalAdapter: JsonAdapter<java.math.BigDecimal?> =
        moshi.adapter(java.math.BigDecimal::class.java, emptySet(), "experimentWeight")

    /**
     * Int::class.javaObjectType gives java.lang.Integer, since list elements are boxed on the JVM.
     */
    private val nullableListOfIntAdapter: JsonAdapter<List<Int>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Int::class.javaObjectType), emptySet(), "skuIds")

    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "variant")

    /**
     * Cached after first use; the volatile write lets other threads reuse it, and concurrent first
     * calls only repeat the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<RetrieveSegments200ResponseDataAttributesSkuRecommendationsInner>? = null

    /**
     * 86 is the exact length: 21 prefix characters, a 64-character class name and the closing
     * parenthesis.
     */
    override fun toString(): String = buildString(86) {
        append("GeneratedJsonAdapter(").append("RetrieveSegments200ResponseDataAttributesSkuRecommendationsInner").append(')')
    }

    override fun fromJson(reader: JsonReader): RetrieveSegments200ResponseDataAttributesSkuRecommendationsInner = reader.run {
        var experimentName: String? = null
        var experimentWeight: java.math.BigDecimal? = null
        var skuIds: List<Int>? = null
        var variant: Int? = null
        // Starts with all bits set; clearing the values 1, 2, 4 and 8 records that
        // experiment_name, experiment_weight, sku_ids and variant were read. A repeated key
        // overwrites the earlier value.
        var mask0 = -1
        beginObject()
        while (hasNext()) {
            when (selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    skipName()
                    skipValue()
                }
                0 -> {
                    experimentName = nullableStringAdapter.fromJson(this)
                    mask0 = mask0 and (1.inv())
                }
                1 -> {
                    experimentWeight = nullableBigDecimalAdapter.fromJson(this)
                    mask0 = mask0 and (2.inv())
                }
                2 -> {
                    skuIds = nullableListOfIntAdapter.fromJson(this)
                    mask0 = mask0 and (4.inv())
                }
                3 -> {
                    variant = nullableIntAdapter.fromJson(this)
                    mask0 = mask0 and (8.inv())
                }
            }
        }
        endObject()
        // Only an object with all four keys leaves exactly 0xfffffff0; a JSON null still counts as
        // present and is passed on as null.
        if (mask0 == 0xfffffff0.toInt()) {
            @Suppress("UNCHECKED_CAST")
            return@run RetrieveSegments200ResponseDataAttributesSkuRecommendationsInner(
                experimentName = experimentName,
                experimentWeight = experimentWeight,
                skuIds = skuIds,
                variant = variant,
            )
        } else {
            // Must match the synthetic default-argument constructor: variant is a boxed Integer
            // because it is nullable, while the mask is a primitive int followed by the marker
            // type.
            val localConstructor: Constructor<RetrieveSegments200ResponseDataAttributesSkuRecommendationsInner> = this@RetrieveSegments200ResponseDataAttributesSkuRecommendationsInnerJsonAdapter.constructorRef ?:
                RetrieveSegments200ResponseDataAttributesSkuRecommendationsInner::class.java.getDeclaredConstructor(
                    String::class.java,
                    java.math.BigDecimal::class.java,
                    List::class.java,
                    Int::class.javaObjectType,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                ).also { this@RetrieveSegments200ResponseDataAttributesSkuRecommendationsInnerJsonAdapter.constructorRef = it }
            // Example: JSON with only sku_ids gives mask0 0xfffffffb, so the other three
            // parameters fall back to their null defaults while skuIds keeps the list that was
            // read.
            localConstructor.newInstance(
                experimentName,
                experimentWeight,
                skuIds,
                variant,
                mask0,
                null,
            )
        }
    }

    /**
     * Throws instead of writing null; wrap the adapter with nullSafe() when values may be null.
     */
    override fun toJson(writer: JsonWriter, value_: RetrieveSegments200ResponseDataAttributesSkuRecommendationsInner?): Unit {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.run {
            beginObject()
            writer.name("experiment_name")
            nullableStringAdapter.toJson(writer, value_.experimentName)

            writer.name("experiment_weight")
            nullableBigDecimalAdapter.toJson(writer, value_.experimentWeight)

            writer.name("sku_ids")
            nullableListOfIntAdapter.toJson(writer, value_.skuIds)

            writer.name("variant")
            nullableIntAdapter.toJson(writer, value_.variant)

            endObject()
        }
    }
}

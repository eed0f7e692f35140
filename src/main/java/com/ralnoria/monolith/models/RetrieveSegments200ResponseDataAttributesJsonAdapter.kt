/*
 * Converts between JSON objects and RetrieveSegments200ResponseDataAttributes with Moshi, mapping
 * the keys name, carousel_skus, subnavs and sku_recommendations to the four properties. The
 * constructor gets one delegate adapter per property from the Moshi instance. fromJson reads keys
 * in any order into locals and records which ones appeared in a bitmask. It then builds the object
 * through the primary constructor or through a cached reflective defaults constructor. toJson
 * writes the four keys back in a fixed order.
 */
package com.ralnoria.monolith.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class RetrieveSegments200ResponseDataAttributesJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<RetrieveSegments200ResponseDataAttributes>() {
    /**
     * selectName returns a key's position in this list, so this order must match the 0 to 3
     * branches in fromJson; any other key yields -1.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("name", "carousel_skus", "subnavs", "sku_recommendations")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "name")

    private val nullableListOfRetrieveSegments200ResponseDataAttributesCarouselSkusInnerAdapter: JsonAdapter<List<RetrieveSegments200ResponseDataAttributesCarouselSkusInner>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, RetrieveSegments200ResponseDataAttributesCarouselSkusInner::class.java), emptySet(), "carouselSkus")

    private val nullableListOfRetrieveSegments200ResponseDataAttributesSubnavsInnerAdapter: JsonAdapter<List<RetrieveSegments200ResponseDataAttributesSubnavsInner>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, RetrieveSegments200ResponseDataAttributesSubnavsInner::class.java), emptySet(), "subnavs")

    private val nullableListOfRetrieveSegments200ResponseDataAttributesSkuRecommendationsInnerAdapter: JsonAdapter<List<RetrieveSegments200ResponseDataAttributesSkuRecommendationsInner>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, RetrieveSegments200ResponseDataAttributesSkuRecommendationsInner::class.java), emptySet(), "skuRecommendations")

    @Volatile
    private var constructorRef: Constructor<RetrieveSegments200ResponseDataAttributes>? = null

    /**
     * 63 is the exact output length: 21 prefix characters, a 41-character class name and the
     * closing parenthesis.
     */
    override fun toString(): String = buildString(63) {
        append("GeneratedJsonAdapter(").append("RetrieveSegments200ResponseDataAttributes").append(')')
    }

    override fun fromJson(reader: JsonReader): RetrieveSegments200ResponseDataAttributes = reader.run {
        var name: String? = null
        var carouselSkus: List<RetrieveSegments200ResponseDataAttributesCarouselSkusInner>? = null
        var subnavs: List<RetrieveSegments200ResponseDataAttributesSubnavsInner>? = null
        var skuRecommendations: List<RetrieveSegments200ResponseDataAttributesSkuRecommendationsInner>? = null
        // The low four bits each stand for one property and start set; a bit is cleared when its
        // key is read, even if the JSON value is null.
        var mask0 = -1
        beginObject()
        while (hasNext()) {
            when (selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    skipName()
                    // Unknown keys are dropped with their whole value, nested objects included, so
                    // they never fail the parse.
                    skipValue()
                }
                0 -> {
                    name = nullableStringAdapter.fromJson(this)
                    mask0 = mask0 and (1.inv())
                }
                1 -> {
                    carouselSkus = nullableListOfRetrieveSegments200ResponseDataAttributesCarouselSkusInnerAdapter.fromJson(this)
                    mask0 = mask0 and (2.inv())
                }
                2 -> {
                    subnavs = nullableListOfRetrieveSegments200ResponseDataAttributesSubnavsInnerAdapter.fromJson(this)
                    mask0 = mask0 and (4.inv())
                }
                3 -> {
                    skuRecommendations = nullableListOfRetrieveSegments200ResponseDataAttributesSkuRecommendationsInnerAdapter.fromJson(this)
                    mask0 = mask0 and (8.inv())
                }
            }
        }
        endObject()
        // Only when all four keys were read are just the upper bits left, so the primary
        // constructor can take every value as read.
        if (mask0 == 0xfffffff0.toInt()) {
            @Suppress("UNCHECKED_CAST")
            return@run RetrieveSegments200ResponseDataAttributes(
                name = name,
                carouselSkus = carouselSkus,
                subnavs = subnavs,
                skuRecommendations = skuRecommendations,
            )
        } else {
            // Missing keys need Kotlin default values, which only the synthetic constructor taking
            // the mask and a marker applies; these JVM parameter types must match its signature
            // exactly.
            val localConstructor: Constructor<RetrieveSegments200ResponseDataAttributes> = this@RetrieveSegments200ResponseDataAttributesJsonAdapter.constructorRef ?:
                RetrieveSegments200ResponseDataAttributes::class.java.getDeclaredConstructor(
                    String::class.java,
                    List::class.java,
                    List::class.java,
                    List::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                ).also { this@RetrieveSegments200ResponseDataAttributesJsonAdapter.constructorRef = it }
            // Example: with only name and subnavs read, the values 1 and 4 are cleared, giving
            // 0xfffffffa, so carouselSkus and skuRecommendations take their defaults; the trailing
            // null fills the marker parameter.
            localConstructor.newInstance(
                name,
                carouselSkus,
                subnavs,
                skuRecommendations,
                mask0,
                null,
            )
        }
    }

    /**
     * Accepts non-null values only, so nullable use needs nullSafe(); whether null properties
     * appear in the output depends on the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value_: RetrieveSegments200ResponseDataAttributes?): Unit {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.run {
            beginObject()
            writer.name("name")
            nullableStringAdapter.toJson(writer, value_.name)

            writer.name("carousel_skus")
            nullableListOfRetrieveSegments200ResponseDataAttributesCarouselSkusInnerAdapter.toJson(writer, value_.carouselSkus)

            writer.name("subnavs")
            nullableListOfRetrieveSegments200ResponseDataAttributesSubnavsInnerAdapter.toJson(writer, value_.subnavs)

            writer.name("sku_recommendations")
            nullableListOfRetrieveSegments200ResponseDataAttributesSkuRecommendationsInnerAdapter.toJson(writer, value_.skuRecommendations)

            endObject()
        }
    }
}

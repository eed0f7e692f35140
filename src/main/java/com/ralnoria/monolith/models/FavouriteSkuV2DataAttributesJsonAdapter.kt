/*
 * Reads and writes FavouriteSkuV2DataAttributes as a JSON object with the keys sku_id, sku_slug
 * and created_at. Each value goes through a nullable Int or String adapter taken from the Moshi
 * instance. While reading, fromJson records in a bit mask which of the three keys appeared. When
 * all three were present it calls the constructor directly; otherwise it calls a defaults-filling
 * constructor, which is looked up once by reflection and cached in constructorRef.
 */
package com.ralnoria.monolith.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

internal class FavouriteSkuV2DataAttributesJsonAdapter(moshi: Moshi) : JsonAdapter<FavouriteSkuV2DataAttributes>() {

    /**
     * The order of these names sets the indices that selectName returns: 0 for sku_id, 1 for
     * sku_slug and 2 for created_at, with -1 for any other key.
     */
    private val options = JsonReader.Options.of("sku_id", "sku_slug", "created_at")

    private val nullableIntAdapter = moshi.adapter<kotlin.Int?>(Integer::class.java, emptySet(), "skuId")

    /**
     * One adapter serves both sku_slug and created_at, since both are nullable strings.
     */
    private val nullableStringAdapter = moshi.adapter<kotlin.String?>(String::class.java, emptySet(), "skuSlug")

    @Volatile
    private var constructorRef: Constructor<FavouriteSkuV2DataAttributes>? = null
    override fun fromJson(reader: JsonReader): FavouriteSkuV2DataAttributes {
        var skuId: kotlin.Int? = null
        var skuSlug: kotlin.String? = null
        var createdAt: kotlin.String? = null
        // Every bit starts set, and bit n is cleared when the key at index n is read, so a bit
        // still set means the constructor default is used. An explicit JSON null still clears its
        // bit.
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // An unknown key is dropped together with its whole value, however deeply
                    // nested, so extra fields do not stop parsing.
                    reader.skipValue()
                }

                0 -> {
                    skuId = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }

                1 -> {
                    skuSlug = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }

                2 -> {
                    createdAt = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
            }
        }
        reader.endObject()
        // 0xfffffff8 means bits 0 to 2 are all cleared, so every key was present. For example,
        // {"sku_id": 5} leaves mask0 at 0xfffffffe, so the else branch runs and the constructor
        // takes sku_slug and createdAt from their defaults, which are null here.
        if (mask0 == 0xfffffff8.toInt()) {
            return FavouriteSkuV2DataAttributes(
                skuId = skuId,
                skuSlug = skuSlug,
                createdAt = createdAt
            )
        } else {
            val localConstructorRef = constructorRef
            // Because constructorRef is volatile and read once into a local, two threads may both
            // look the constructor up, and whichever result is stored last is kept.
            val constructorRef = if (localConstructorRef == null) {
                @Suppress("UNCHECKED_CAST")
                val newConstructor = FavouriteSkuV2DataAttributes::class.java.getDeclaredConstructor(
                    kotlin.Int::class.javaObjectType,
                    kotlin.String::class.java,
                    kotlin.String::class.java,
                    kotlin.Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                )
                this.constructorRef = newConstructor
                newConstructor
            } else {
                localConstructorRef
            }
            // The last two arguments are the mask and a null marker; set bits in the mask make the
            // constructor use the defaults for those parameters.
            return constructorRef.newInstance(skuId, skuSlug, createdAt, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: FavouriteSkuV2DataAttributes?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Names are written in this fixed order, whatever order the keys had when read.
        writer.name("sku_id")
        nullableIntAdapter.toJson(writer, value_.skuId)

        writer.name("sku_slug")
        nullableStringAdapter.toJson(writer, value_.skuSlug)

        writer.name("created_at")
        nullableStringAdapter.toJson(writer, value_.createdAt)

        writer.endObject()
    }


    override fun toString(): String = buildString(50) {
        append("GeneratedJsonAdapter(").append("FavouriteSkuV2DataAttributes").append(')')
    }
}

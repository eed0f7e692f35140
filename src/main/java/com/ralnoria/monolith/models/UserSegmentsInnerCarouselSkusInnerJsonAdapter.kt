/*
 * Reads and writes UserSegmentsInnerCarouselSkusInner as a JSON object with optional sku_id and
 * weight keys. No bit mask is kept, because a missing key and an explicit null both leave the
 * property null, which matches its default.
 */
package com.ralnoria.monolith.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * JsonAdapter for [UserSegmentsInnerCarouselSkusInner].
 */
class UserSegmentsInnerCarouselSkusInnerJsonAdapter(moshi: Moshi) : JsonAdapter<UserSegmentsInnerCarouselSkusInner>() {
    /**
     * Index 0 is sku_id and index 1 is weight, matching the branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("sku_id", "weight")

    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "skuId")

    private val nullableFloatAdapter: JsonAdapter<Float?> =
        moshi.adapter(Float::class.javaObjectType, emptySet(), "weight")

    override fun toString(): String = "GeneratedJsonAdapter(UserSegmentsInnerCarouselSkusInner)"

    override fun fromJson(reader: JsonReader): UserSegmentsInnerCarouselSkusInner {
        var skuId: Int? = null
        var weight: Float? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // If a key is repeated, the later value overwrites the earlier one.
                0 -> skuId = nullableIntAdapter.fromJson(reader)
                1 -> weight = nullableFloatAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return UserSegmentsInnerCarouselSkusInner(
            skuId = skuId,
            weight = weight
        )
    }

    /**
     * Both names are always written, and a null field is kept only if the writer serializes nulls.
     */
    override fun toJson(writer: JsonWriter, value_: UserSegmentsInnerCarouselSkusInner?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("sku_id")
        nullableIntAdapter.toJson(writer, value_.skuId)
        writer.name("weight")
        nullableFloatAdapter.toJson(writer, value_.weight)
        writer.endObject()
    }
}

/*
 * Converts SkuAttributes to and from a JSON object with the keys "id", "image_url", "is_selected"
 * and "name", using nullable Int, String and Boolean adapters from Moshi. fromJson clears one mask
 * bit per key it reads. When all four keys appeared it calls the constructor directly; otherwise
 * it uses the reflective default-argument constructor, which is cached in constructorRef. toJson
 * writes all four keys in the same order as options.
 */
package com.ralnoria.data.datasources.orders.remote.model.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SkuAttributesJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SkuAttributes>() {
    /**
     * Each key's index here is both the value selectName returns for it and the mask bit it
     * clears.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "image_url", "is_selected",
            "name")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "id")

    /**
     * This one String? adapter serves both imageUrl and name.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "imageUrl")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
            moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isSelected")

    @Volatile
    private var constructorRef: Constructor<SkuAttributes>? = null

    /**
     * 35 = 21 for the prefix + 13 for SkuAttributes + 1 for ")".
     */
    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("SkuAttributes").append(')')
    }

    override fun fromJson(reader: JsonReader): SkuAttributes {
        var id: Int? = null
        var imageUrl: String? = null
        var isSelected: Boolean? = null
        var name: String? = null
        // Bits 0 to 3 stand for id, imageUrl, isSelected and name.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    id = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    imageUrl = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    isSelected = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    name = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If all four keys were read, bits 0 to 3 are cleared, giving 0xfffffff0. With only "id"
        // and "name", the mask is 0xfffffff6, so the default path runs with bits 1 and 2 set.
        // imageUrl and isSelected then get their default of null, which gives the same result as
        // passing null directly.
        return if (mask0 == 0xfffffff0.toInt()) {
            SkuAttributes(
                id = id,
                imageUrl = imageUrl,
                isSelected = isSelected,
                name = name
            )
        } else {
            // The parameter types mirror the four fields, followed by the int mask and the marker.
            // Boxed Int and Boolean are used because the fields are nullable.
            val localConstructor: Constructor<SkuAttributes> = this.constructorRef ?:
                SkuAttributes::class.java.getDeclaredConstructor(Int::class.javaObjectType,String::class.java,Boolean::class.javaObjectType,String::class.java,Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            localConstructor.newInstance(
                id,
                imageUrl,
                isSelected,
                name,
                mask0,
            null)
                          }
    }

    override fun toJson(writer: JsonWriter, value_: SkuAttributes?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Null fields are still handed to their adapters under their key names.
        writer.beginObject()
        writer.name("id")
        nullableIntAdapter.toJson(writer, value_.id)
        writer.name("image_url")
        nullableStringAdapter.toJson(writer, value_.imageUrl)
        writer.name("is_selected")
        nullableBooleanAdapter.toJson(writer, value_.isSelected)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value_.name)
        writer.endObject()
    }
}

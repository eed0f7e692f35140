/*
 * Converts SkuAttributesX to and from a JSON object with the keys id, image_url, is_selected and
 * name. fromJson matches each key by its position in options and hands the value to a nullable
 * Int, String or Boolean adapter from the Moshi instance. It records which keys appeared in a bit
 * mask and uses that mask to pick a constructor. toJson writes all four keys in a fixed order and
 * passes each field, null or not, to the same adapters.
 */
package com.ralnoria.data.datasources.orders.remote.model.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class SkuAttributesXJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SkuAttributesX>() {
    /**
     * The order here sets the indices that selectName returns, so branches 0 to 3 in fromJson must
     * stay in step with it.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "image_url",
            "is_selected", "name")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "id")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "imageUrl")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
            moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isSelected")

    @Volatile
    private var constructorRef: Constructor<SkuAttributesX>? = null

    public override fun toString(): String = buildString(36) {
            append("GeneratedJsonAdapter(").append("SkuAttributesX").append(')') }

    public override fun fromJson(reader: JsonReader): SkuAttributesX {
        var id: Int? = null
        var imageUrl: String? = null
        var isSelected: Boolean? = null
        var name: String? = null
        // All bits start set, and each key that is read clears its bit (1, 2, 4, 8), even when the
        // JSON value is null.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    id = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    imageUrl = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    isSelected = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 4.inv()
                }
                3 -> {
                    name = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 8.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -16 means all four low bits were cleared, so every key was present and the plain
        // constructor is used. If only id and name appear, the mask is -1 and ~1 and ~8, which is
        // -10, so the path below runs.
        if (mask0 == -16) {
            return SkuAttributesX(
                id = id,
                imageUrl = imageUrl,
                isSelected = isSelected,
                name = name
            )
        }
        // The Kotlin default-argument constructor is looked up by reflection once and then cached
        // in the volatile field. It receives the mask, and any bit still set makes that parameter
        // take its default.
        val localConstructor = this.constructorRef ?:
                SkuAttributesX::class.java.getDeclaredConstructor(Int::class.javaObjectType,
                String::class.java, Boolean::class.javaObjectType, String::class.java, Int::class.java,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        return localConstructor.newInstance(id, imageUrl, isSelected, name, mask0, null)
    }

    public override fun toJson(writer: JsonWriter, value_: SkuAttributesX?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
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

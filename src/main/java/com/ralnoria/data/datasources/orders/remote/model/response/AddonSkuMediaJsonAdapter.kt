/*
 * Converts between JSON objects and AddonSkuMedia values using Moshi. fromJson reads keys in any
 * order through the options table and hands each value to a shared String, Int or generic-list
 * adapter. It also records in a bitmask which of the seven properties were present. toJson writes
 * all seven keys in a fixed order. The mask decides whether the plain constructor can be used or
 * whether a cached reflective constructor must fill in defaults. constructorRef is the only state
 * kept between calls.
 */
package com.ralnoria.data.datasources.orders.remote.model.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AddonSkuMediaJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AddonSkuMedia>() {
    /**
     * The key order here fixes the indices selectName returns: 0 is media_type through 6 is url,
     * and each index maps to one result variable and one mask bit.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("media_type", "ratio_height",
        "ratio_width", "tags_android", "tags_ios", "tags_web", "url")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
        emptySet(), "mediaType")

    /**
     * Int::class.javaObjectType asks for the boxed Integer adapter, so a JSON null is read as a
     * null ratio instead of failing.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(Int::class.javaObjectType,
        emptySet(), "ratioHeight")

    /**
     * List elements come back as Moshi's generic values, so a tag that is a JSON number arrives as
     * a Double and an object arrives as a Map.
     */
    private val nullableListOfNullableAnyAdapter: JsonAdapter<List<Any?>?> =
            moshi.adapter<List<Any?>?>(Types.newParameterizedType(List::class.java, Any::class.java),
        emptySet(), "tagsAndroid")

    @Volatile
    private var constructorRef: Constructor<AddonSkuMedia>? = null

    /**
     * The capacity of 35 is the exact length of GeneratedJsonAdapter(AddonSkuMedia).
     */
    override fun toString(): String = buildString(35) {
            append("GeneratedJsonAdapter(").append("AddonSkuMedia").append(')') }

    override fun fromJson(reader: JsonReader): AddonSkuMedia {
        var result0: String? = null
        var result1: Int? = null
        var result2: Int? = null
        var result3: List<Any?>? = null
        var result4: List<Any?>? = null
        var result5: List<Any?>? = null
        var result6: String? = null
        // All 32 bits start set. A property's bit is cleared once its key is read, even when the
        // value is JSON null, so an explicit null is kept instead of being replaced by a default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // If a key appears twice, the later value overwrites the earlier one, and its bit is
            // simply cleared again.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped together with their values, so extra fields in the
                    // payload do not cause an error.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    result0 = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    result1 = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    result2 = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x4.inv()
                }
                3 -> {
                    result3 = nullableListOfNullableAnyAdapter.fromJson(reader)
                    mask0 = mask0 and 0x8.inv()
                }
                4 -> {
                    result4 = nullableListOfNullableAnyAdapter.fromJson(reader)
                    mask0 = mask0 and 0x10.inv()
                }
                5 -> {
                    result5 = nullableListOfNullableAnyAdapter.fromJson(reader)
                    mask0 = mask0 and 0x20.inv()
                }
                6 -> {
                    result6 = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x40.inv()
                }
            }
        }
        reader.endObject()
        // With all seven keys seen, only the low seven bits are cleared, giving 0xffffff80 (-128),
        // and the primary constructor is called directly. If url were missing, bit 0x40 would stay
        // set, the mask would be -64, and the else branch would run.
        return if (mask0 == 0xffffff80.toInt()) {
            AddonSkuMedia(
                mediaType = result0,
                ratioHeight = result1,
                ratioWidth = result2,
                tagsAndroid = result3,
                tagsIos = result4,
                tagsWeb = result5,
                url = result6
            )
        } else {
            // Kotlin generates a synthetic constructor for default arguments that takes the seven
            // values, the mask and a marker; for each mask bit still set, it uses the declared
            // default in place of the null passed here.
            val localConstructor = constructorRef ?:
                    AddonSkuMedia::class.java.getDeclaredConstructor(String::class.java,
                    Int::class.javaObjectType, Int::class.javaObjectType,
                    List::class.java, List::class.java, List::class.java,
                    String::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
            // The trailing null fills the marker parameter, which only serves to distinguish this
            // constructor's signature.
            localConstructor.newInstance(
                result0,
                result1,
                result2,
                result3,
                result4,
                result5,
                result6,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: AddonSkuMedia?) {
        // A null object is rejected instead of being written as JSON null; callers who need that
        // must wrap the adapter with nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // All seven keys are written in a fixed order whatever their values. Whether a null-valued
        // key appears in the output depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("media_type")
        nullableStringAdapter.toJson(writer, value.mediaType)

        writer.name("ratio_height")
        nullableIntAdapter.toJson(writer, value.ratioHeight)

        writer.name("ratio_width")
        nullableIntAdapter.toJson(writer, value.ratioWidth)

        writer.name("tags_android")
        nullableListOfNullableAnyAdapter.toJson(writer, value.tagsAndroid)

        writer.name("tags_ios")
        nullableListOfNullableAnyAdapter.toJson(writer, value.tagsIos)

        writer.name("tags_web")
        nullableListOfNullableAnyAdapter.toJson(writer, value.tagsWeb)

        writer.name("url")
        nullableStringAdapter.toJson(writer, value.url)
        writer.endObject()
    }
}

/*
 * Reads and writes SkuMediaV2 as a JSON object, passing each value to a Moshi adapter that is
 * fetched once at construction. fromJson collects the fields into locals and uses a bitmask to
 * record whether combination appeared. It then builds the object through the primary constructor,
 * or through a cached reflective default-argument constructor when combination was absent. toJson
 * writes all eight keys in a fixed order.
 */
package com.ralnoria.monolith.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SkuMediaV2JsonAdapter(
    moshi: Moshi
) : JsonAdapter<SkuMediaV2>() {
    /**
     * selectName returns indices in this order, so the when branches 0 to 7 must stay aligned with
     * it. Reordering these names would assign values to the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("ratio_width",
        "ratio_height", "tags_android", "tags_ios", "tags_web", "url", "media_type",
        "combination")

    /**
     * Each adapter here is shared by every property of its type: this one by both ratio fields,
     * the list adapter by all three tag lists, and the string adapter by url and mediaType.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
        emptySet(), "ratioWidth")

    private val listOfStringAdapter: JsonAdapter<List<String>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
        emptySet(), "tagsAndroid")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "url")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "combination")

    @Volatile
    private var constructorRef: Constructor<SkuMediaV2>? = null

    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("SkuMediaV2").append(')')
    }

    override fun fromJson(reader: JsonReader): SkuMediaV2 {
        var ratioWidth: Int? = null
        var ratioHeight: Int? = null
        var tagsAndroid: List<String>? = null
        var tagsIos: List<String>? = null
        var tagsWeb: List<String>? = null
        var url: String? = null
        var mediaType: String? = null
        var combination: Boolean? = null
        // The bitmask starts with all bits set. Bit 7 (0x80) stands for combination, the only
        // parameter with a default, and it stays set until that key is read.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Keys that are not in options are consumed along with their whole value, so
                    // unknown fields are ignored rather than rejected.
                    reader.skipName()
                    reader.skipValue()
                }
                // A key that is present with a JSON null fails here with unexpectedNull, while an
                // absent key fails later with missingProperty.
                0 -> ratioWidth = intAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("ratioWidth", "ratio_width", reader)
                1 -> ratioHeight = intAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("ratioHeight", "ratio_height", reader)
                2 -> tagsAndroid = listOfStringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("tagsAndroid", "tags_android", reader)
                3 -> tagsIos = listOfStringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("tagsIos", "tags_ios", reader)
                4 -> tagsWeb = listOfStringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("tagsWeb", "tags_web", reader)
                5 -> url = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("url", "url", reader)
                6 -> mediaType = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("mediaType", "media_type", reader)
                7 -> {
                    combination = nullableBooleanAdapter.fromJson(reader)
                    // The bit is cleared even when the value read is null, so an explicit null
                    // counts as supplied; the mask goes from -1 to 0xffffff7f.
                    mask0 = mask0 and 0xffffff7f.toInt()
                }
            }
        }
        reader.endObject()
        // A mask equal to 0xffffff7f means combination was seen, so the primary constructor gets
        // the value that was read. Any required field that is still null throws missingProperty.
        if (mask0 == 0xffffff7f.toInt()) {
            return SkuMediaV2(
                ratioWidth = ratioWidth ?: throw Util.missingProperty("ratioWidth", "ratio_width",
                    reader),
                ratioHeight = ratioHeight ?: throw Util.missingProperty("ratioHeight",
                    "ratio_height", reader),
                tagsAndroid = tagsAndroid ?: throw Util.missingProperty("tagsAndroid",
                    "tags_android", reader),
                tagsIos = tagsIos ?: throw Util.missingProperty("tagsIos", "tags_ios",
                    reader),
                tagsWeb = tagsWeb ?: throw Util.missingProperty("tagsWeb", "tags_web",
                    reader),
                url = url ?: throw Util.missingProperty("url", "url", reader),
                mediaType = mediaType ?: throw Util.missingProperty("mediaType", "media_type",
                    reader),
                combination = combination
            )
        }
        // Otherwise combination was absent, and the default-argument constructor is used. It takes
        // the eight values, the mask and a marker, and applies the default for each parameter
        // whose bit is set.
        val localConstructor: Constructor<SkuMediaV2> = this.constructorRef ?:
                SkuMediaV2::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType, List::class.java, List::class.java,
                    List::class.java, String::class.java, String::class.java, Boolean::class.javaObjectType,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
            this.constructorRef = it
        }
        // mask0 is still -1 here, so bit 7 tells the constructor to use combination's default. The
        // trailing null fills the marker parameter.
        return localConstructor.newInstance(
            ratioWidth ?: throw Util.missingProperty("ratioWidth", "ratio_width", reader),
            ratioHeight ?: throw Util.missingProperty("ratioHeight", "ratio_height", reader),
            tagsAndroid ?: throw Util.missingProperty("tagsAndroid", "tags_android", reader),
            tagsIos ?: throw Util.missingProperty("tagsIos", "tags_ios", reader),
            tagsWeb ?: throw Util.missingProperty("tagsWeb", "tags_web", reader),
            url ?: throw Util.missingProperty("url", "url", reader),
            mediaType ?: throw Util.missingProperty("mediaType", "media_type", reader),
            combination,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value_: SkuMediaV2?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in a fixed order, and combination is always included by passing it to
        // the nullable adapter, even when it is null.
        writer.beginObject()
        writer.name("ratio_width")
        intAdapter.toJson(writer, value_.ratioWidth)
        writer.name("ratio_height")
        intAdapter.toJson(writer, value_.ratioHeight)
        writer.name("tags_android")
        listOfStringAdapter.toJson(writer, value_.tagsAndroid)
        writer.name("tags_ios")
        listOfStringAdapter.toJson(writer, value_.tagsIos)
        writer.name("tags_web")
        listOfStringAdapter.toJson(writer, value_.tagsWeb)
        writer.name("url")
        stringAdapter.toJson(writer, value_.url)
        writer.name("media_type")
        stringAdapter.toJson(writer, value_.mediaType)
        writer.name("combination")
        nullableBooleanAdapter.toJson(writer, value_.combination)
        writer.endObject()
    }
}

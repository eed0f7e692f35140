/*
 * Reads and writes SkuMediaResource with Moshi's streaming reader and writer. Three delegate
 * adapters, for nullable strings, ints and lists, are built once from the Moshi instance and
 * reused on every call. fromJson collects each known key into a local, skips unknown keys, and
 * builds the object after the closing brace. toJson always writes all seven keys, emitting null
 * for absent values.
 */
package com.ralnoria.model.resourcemodels

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

@Suppress(
    "DEPRECATION",
    "ArrayInDataClass",
    "EnumEntryName",
    "RemoveRedundantQualifierName",
    "UnusedImport"
)
internal class SkuMediaResourceJsonAdapter(
  moshi: Moshi
) : JsonAdapter<SkuMediaResource>() {
  /**
   * The position of each name is the index that selectName returns, so this order must match the
   * when branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("media_type", "ratio_height",
      "ratio_width", "tags_android", "tags_ios", "tags_web", "url")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "mediaType")

  /**
   * javaObjectType asks for the boxed Integer adapter, so a JSON null can decode to a null Int.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
      "ratioHeight")

  private val nullableListOfNullableAnyAdapter: JsonAdapter<List<Any>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Any::class.java), emptySet(),
      "tagsAndroid")

  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("SkuMediaResource").append(')') }

  override fun fromJson(reader: JsonReader): SkuMediaResource? {
    var mediaType: String? = null
    var ratioHeight: Int? = null
    var ratioWidth: Int? = null
    var tagsAndroid: List<Any>? = null
    var tagsIos: List<Any>? = null
    var tagsWeb: List<Any>? = null
    var url: String? = null
    reader.beginObject()
    // A key that appears twice keeps its last value; keys that are missing leave their locals
    // null.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> mediaType = nullableStringAdapter.fromJson(reader)
        1 -> ratioHeight = nullableIntAdapter.fromJson(reader)
        2 -> ratioWidth = nullableIntAdapter.fromJson(reader)
        3 -> tagsAndroid = nullableListOfNullableAnyAdapter.fromJson(reader)
        4 -> tagsIos = nullableListOfNullableAnyAdapter.fromJson(reader)
        5 -> tagsWeb = nullableListOfNullableAnyAdapter.fromJson(reader)
        6 -> url = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // No key is required, so even an empty object yields an instance with every property null.
    return SkuMediaResource(
        mediaType = mediaType,
        ratioHeight = ratioHeight,
        ratioWidth = ratioWidth,
        tagsAndroid = tagsAndroid,
        tagsIos = tagsIos,
        tagsWeb = tagsWeb,
        url = url
    )
  }

  override fun toJson(writer: JsonWriter, value: SkuMediaResource?) {
    // This adapter does not handle a null root value itself; wrapping it with nullSafe makes null
    // writable.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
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

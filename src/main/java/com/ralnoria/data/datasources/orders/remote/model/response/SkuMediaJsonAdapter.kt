/*
 * Converts SkuMedia to and from a JSON object with seven snake_case keys. fromJson matches each
 * key by its index in options, reads the value through one of three nullable delegate adapters,
 * and clears that key's bit in mask0. If every key appeared, it calls the primary constructor.
 * Otherwise it calls the defaults constructor with the mask. toJson writes all seven keys in a
 * fixed order and hands null values to the delegates.
 */
package com.ralnoria.data.datasources.orders.remote.model.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SkuMediaJsonAdapter(
  moshi: Moshi
) : JsonAdapter<SkuMedia>() {
  /**
   * The index of each name here is the one selectName returns, and it picks both the branch in
   * fromJson and the bit cleared in mask0.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("media_type", "ratio_height",
      "ratio_width", "tags_android", "tags_ios", "tags_web", "url")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "mediaType")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "ratioHeight")

  /**
   * The three tags_* keys share this adapter, so each of them is read and written as a list of
   * untyped elements.
   */
  private val nullableListOfNullableAnyAdapter: JsonAdapter<List<Any?>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Any::class.java), emptySet(),
      "tagsAndroid")

  /**
   * Caches the defaults constructor after the first lookup. If two threads call at once, each may
   * look it up, and the last write stays.
   */
  @Volatile
  private var constructorRef: Constructor<SkuMedia>? = null

  override fun toString(): String = buildString(30) {
      append("GeneratedJsonAdapter(").append("SkuMedia").append(')') }

  override fun fromJson(reader: JsonReader): SkuMedia {
    var mediaType: String? = null
    var ratioHeight: Int? = null
    var ratioWidth: Int? = null
    var tagsAndroid: List<Any?>? = null
    var tagsIos: List<Any?>? = null
    var tagsWeb: List<Any?>? = null
    var url: String? = null
    // Starts with all bits set. Bit i stays set until the key at options index i is read.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown keys and their values are skipped, so extra fields in the payload are ignored.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          mediaType = nullableStringAdapter.fromJson(reader)
          // An explicit JSON null also clears the bit, so null is passed in place of the
          // constructor default. If a key repeats, the later value wins.
          mask0 = mask0 and (1.inv())
        }
        1 -> {
          ratioHeight = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and (2.inv())
        }
        2 -> {
          ratioWidth = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and (4.inv())
        }
        3 -> {
          tagsAndroid = nullableListOfNullableAnyAdapter.fromJson(reader)
          mask0 = mask0 and (8.inv())
        }
        4 -> {
          tagsIos = nullableListOfNullableAnyAdapter.fromJson(reader)
          mask0 = mask0 and (16.inv())
        }
        5 -> {
          tagsWeb = nullableListOfNullableAnyAdapter.fromJson(reader)
          mask0 = mask0 and (32.inv())
        }
        6 -> {
          url = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (64.inv())
        }
      }
    }
    reader.endObject()
    // This is -1 with bits 0 to 6 cleared, meaning all seven keys were present. For example, if
    // only media_type and url appear, mask0 is -1 and ~65, which is -66.
    return if (mask0 == -128) {
      SkuMedia(mediaType, ratioHeight, ratioWidth, tagsAndroid, tagsIos, tagsWeb, url)
    } else {
      val localConstructor: Constructor<SkuMedia> = this.constructorRef ?:
          SkuMedia::class.java.getDeclaredConstructor(String::class.java, Int::class.javaObjectType,
          Int::class.javaObjectType, List::class.java, List::class.java, List::class.java,
          String::class.java, Int::class.java, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
              this.constructorRef = it }
      // The set bits in mask0 tell the defaults constructor which parameters take their declared
      // defaults.
      localConstructor.newInstance(mediaType, ratioHeight, ratioWidth, tagsAndroid, tagsIos,
          tagsWeb, url, mask0, null)
    }
  }

  override fun toJson(writer: JsonWriter, value_: SkuMedia?) {
    if (value_ == null) {
      // Null is rejected here because this adapter is not null-safe by itself.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("media_type")
    nullableStringAdapter.toJson(writer, value_.mediaType)
    writer.name("ratio_height")
    nullableIntAdapter.toJson(writer, value_.ratioHeight)
    writer.name("ratio_width")
    nullableIntAdapter.toJson(writer, value_.ratioWidth)
    writer.name("tags_android")
    nullableListOfNullableAnyAdapter.toJson(writer, value_.tagsAndroid)
    writer.name("tags_ios")
    nullableListOfNullableAnyAdapter.toJson(writer, value_.tagsIos)
    writer.name("tags_web")
    nullableListOfNullableAnyAdapter.toJson(writer, value_.tagsWeb)
    writer.name("url")
    nullableStringAdapter.toJson(writer, value_.url)
    writer.endObject()
  }
}

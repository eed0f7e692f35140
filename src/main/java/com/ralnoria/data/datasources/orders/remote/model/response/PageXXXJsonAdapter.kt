/*
 * Converts PageXXX to and from JSON objects with "before", "size" and "sort", using Moshi adapters
 * for nullable String and Int. fromJson records in a bit mask which keys appeared. With all three
 * present it calls the primary constructor; otherwise it calls a reflected constructor, cached in
 * constructorRef, that receives the mask and applies PageXXX's declared defaults to the missing
 * fields. toJson writes the three names in a fixed order and throws on a null value.
 */
package com.ralnoria.data.datasources.orders.remote.model.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PageXXXJsonAdapter(moshi: Moshi) : JsonAdapter<PageXXX>() {
  private val options: JsonReader.Options = JsonReader.Options.of("before", "size", "sort")

  /**
   * Shared with the "sort" key, since both values are nullable strings.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "before")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "size")

  @Volatile
  private var constructorRef: Constructor<PageXXX>? = null

  override fun toString(): String = buildString(29) {
      append("GeneratedJsonAdapter(").append("PageXXX").append(')')
    }

  override fun fromJson(reader: JsonReader): PageXXX {
    var before: String? = null
    var size: Int? = null
    var sort: String? = null
    // Bits 0, 1 and 2 stand for "before", "size" and "sort" and start out set; reading a key
    // clears its bit even when its value is JSON null, so that null is kept rather than replaced
    // by a default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          before = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          size = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          sort = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffff8 means all three bits were cleared; for {"size": 5} the mask ends at 0xfffffffd,
    // leaving bits 0 and 2 set, so before and sort take their declared defaults through the
    // reflected constructor.
    return if (mask0 == 0xfffffff8.toInt()) {
      PageXXX(
        before = before,
        size = size,
        sort = sort
      )
    } else {
      val localConstructor: Constructor<PageXXX> = this.constructorRef ?:
          PageXXX::class.java.getDeclaredConstructor(String::class.java,
          Int::class.javaObjectType, String::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      localConstructor.newInstance(
          before,
          size,
          sort,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: PageXXX?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("before")
    nullableStringAdapter.toJson(writer, value_.before)
    writer.name("size")
    nullableIntAdapter.toJson(writer, value_.size)
    writer.name("sort")
    nullableStringAdapter.toJson(writer, value_.sort)
    writer.endObject()
  }
}

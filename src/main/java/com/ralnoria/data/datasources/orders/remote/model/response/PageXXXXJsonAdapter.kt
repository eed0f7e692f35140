/*
 * Converts PageXXXX to and from JSON objects with "size" and "total", reading and writing both
 * through one nullable Int adapter. fromJson clears one mask bit for each key it reads. If both
 * keys were read it calls the primary constructor; otherwise it calls a reflected constructor,
 * cached in constructorRef, that takes the mask and fills the missing fields with their declared
 * defaults.
 */
package com.ralnoria.data.datasources.orders.remote.model.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PageXXXXJsonAdapter(moshi: Moshi) : JsonAdapter<PageXXXX>() {
  private val options: JsonReader.Options = JsonReader.Options.of("size", "total")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "size")

  @Volatile
  private var constructorRef: Constructor<PageXXXX>? = null

  override fun toString(): String = buildString(30) {
      append("GeneratedJsonAdapter(").append("PageXXXX").append(')')
    }

  override fun fromJson(reader: JsonReader): PageXXXX {
    var size: Int? = null
    var total: Int? = null
    // Bit 0 tracks "size" and bit 1 tracks "total"; a key given as JSON null still clears its bit,
    // so the null is passed through as read.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          size = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          total = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffffc means both low bits were cleared; for {"total": 3} the mask is 0xfffffffd, bit 0
    // is still set, and size takes its default of null.
    return if (mask0 == 0xfffffffc.toInt()) {
      PageXXXX(
        size = size,
        total = total
      )
    } else {
      val localConstructor: Constructor<PageXXXX> = this.constructorRef ?:
          PageXXXX::class.java.getDeclaredConstructor(Int::class.javaObjectType,
          Int::class.javaObjectType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
          .also { this.constructorRef = it }
      localConstructor.newInstance(
          size,
          total,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: PageXXXX?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("size")
    nullableIntAdapter.toJson(writer, value_.size)
    writer.name("total")
    nullableIntAdapter.toJson(writer, value_.total)
    writer.endObject()
  }
}

/*
 * Reads and writes Self with Moshi. The "href" and "meta" values go through nullable nested
 * adapters, and a two-bit mask records which keys appeared. If both appeared, Self is built
 * directly. Otherwise the default-argument constructor is looked up once by reflection, cached in
 * constructorRef and given the mask, so absent properties take their defaults.
 */
package com.ralnoria.data.datasources.orders.remote.model.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SelfJsonAdapter(moshi: Moshi) : JsonAdapter<Self>() {
  private val options: JsonReader.Options = JsonReader.Options.of("href", "meta")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "href")

  private val nullableMetaXAdapter: JsonAdapter<MetaX?> = moshi.adapter(MetaX::class.java,
      emptySet(), "meta")

  @Volatile
  private var constructorRef: Constructor<Self>? = null

  override fun toString(): String = "GeneratedJsonAdapter(Self)"

  override fun fromJson(reader: JsonReader): Self {
    var href: String? = null
    var meta: MetaX? = null
    // Bit 0 tracks href and bit 1 tracks meta. A bit still set after parsing means that key was
    // absent.
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          href = nullableStringAdapter.fromJson(reader)
          mask = mask and 0x01.inv()
        }
        1 -> {
          meta = nullableMetaXAdapter.fromJson(reader)
          mask = mask and 0x02.inv()
        }
      }
    }
    reader.endObject()
    // 0xfffffffc is -1 with both bits cleared. For example, {"href":null} leaves the mask at
    // 0xfffffffd, so href becomes null while meta falls back to MetaX().
    if (mask == 0xfffffffc.toInt()) {
      // All parameters with reflection defaults are specified, invoke the constructor.
      return Self(
          href = href,
          meta = meta
      )
    } else {
      // Reflection with default parameter mask bits when a default argument is unspecified.
      val constructor: Constructor<Self> = this.constructorRef ?: Self::class.java.getDeclaredConstructor(String::class.java,
          MetaX::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it }
      return constructor.newInstance(href, meta, mask, null)
    }
  }

  override fun toJson(writer: JsonWriter, value_: Self?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Both keys are written every time, in the same order they are read.
    writer.beginObject()
    writer.name("href")
    nullableStringAdapter.toJson(writer, value_.href)
    writer.name("meta")
    nullableMetaXAdapter.toJson(writer, value_.meta)
    writer.endObject()
  }
}

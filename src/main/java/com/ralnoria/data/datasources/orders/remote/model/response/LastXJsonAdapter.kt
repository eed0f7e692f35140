/*
 * Converts LastX to and from a JSON object with the keys "href" and "meta", reading each value
 * through a nullable adapter taken from Moshi. fromJson records in a bit mask which keys it saw.
 * If both appeared, it calls the LastX constructor directly. Otherwise it calls a reflectively
 * found Kotlin default-arguments constructor with the mask, so any missing field takes its
 * declared default.
 */
package com.ralnoria.data.datasources.orders.remote.model.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class LastXJsonAdapter(moshi: Moshi) : JsonAdapter<LastX>() {
    private val options: JsonReader.Options = JsonReader.Options.of("href", "meta")
    private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "href")
    private val nullableMetaXXAdapter: JsonAdapter<MetaXX?> =
      moshi.adapter(MetaXX::class.java, emptySet(), "meta")
    @Volatile
    private var constructorRef: Constructor<LastX>? = null

    override fun toString(): String = buildString(27) {
            append("GeneratedJsonAdapter(").append("LastX").append(')')
        }

    override fun fromJson(reader: JsonReader): LastX? = reader.run {
      var href: String? = null
      var meta: MetaXX? = null
      // Starts with every bit set. Reading href clears bit 0 and reading meta clears bit 1, even
      // when the value read is null.
      var mask0 = -1
      beginObject()
      while (hasNext()) {
        when (selectName(options)) {
          0 -> {
            href = nullableStringAdapter.fromJson(reader)
            mask0 = mask0 and 0xfffffffe.toInt()
          }
          1 -> {
            meta = nullableMetaXXAdapter.fromJson(reader)
            mask0 = mask0 and 0xfffffffd.toInt()
          }
          -1 -> {
            // Unknown name, skip.
            skipName()
            skipValue()
          }
        }
      }
      endObject()
      // 0xfffffffc is -1 with bits 0 and 1 cleared, so both keys were present. With only href,
      // mask0 is 0xfffffffe, and the still-set bit 1 gives meta its default.
      return@run if (mask0 == 0xfffffffc.toInt()) {
        LastX(
            href = href,
            meta = meta
        )
      } else {
        // The constructor is looked up on the first partial object and then reused from
        // constructorRef. The trailing null fills the marker parameter.
        val localConstructor: Constructor<LastX> = this@LastXJsonAdapter.constructorRef ?:
            LastX::class.java.getDeclaredConstructor(String::class.java, MetaXX::class.java,
            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
            this@LastXJsonAdapter.constructorRef = it }
        localConstructor.newInstance(
            href,
            meta,
            mask0,
            null
        )
      }
    }

    override fun toJson(writer: JsonWriter, value_: LastX?) {
      if (value_ == null) {
        throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
      }
      writer.beginObject()
      writer.name("href")
      nullableStringAdapter.toJson(writer, value_.href)
      writer.name("meta")
      nullableMetaXXAdapter.toJson(writer, value_.meta)
      writer.endObject()
    }
}

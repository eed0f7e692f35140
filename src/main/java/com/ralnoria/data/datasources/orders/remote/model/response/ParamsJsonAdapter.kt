/*
 * Converts Params to and from JSON objects with a single "page" key, read and written by the PageX
 * adapter. fromJson notes whether "page" appeared. If it did not, fromJson builds Params through a
 * cached reflected constructor so that the class default applies.
 */
package com.ralnoria.data.datasources.orders.remote.model.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ParamsJsonAdapter(moshi: Moshi) : JsonAdapter<Params>() {
  private val options: JsonReader.Options = JsonReader.Options.of("page")

  private val nullablePageXAdapter: JsonAdapter<PageX?> = moshi.adapter(PageX::class.java,
      emptySet(), "page")

  @Volatile
  private var constructorRef: Constructor<Params>? = null

  override fun toString(): String = buildString(28) {
      append("GeneratedJsonAdapter(").append("Params").append(')')
    }

  override fun fromJson(reader: JsonReader): Params {
    var page: PageX? = null
    // -1 keeps bit 0 set, meaning "page" is missing; assigning 0xfffffffe below has the same
    // effect as clearing bit 0, since that is the only tracked bit.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          page = nullablePageXAdapter.fromJson(reader)
          mask0 = 0xfffffffe.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return if (mask0 == 0xfffffffe.toInt()) {
      Params(
        page = page
      )
    } else {
      // Reached only when "page" was absent, for example {} or {"other": 1}; mask0 is then -1, and
      // the constructor substitutes PageX().
      val localConstructor: Constructor<Params> = this.constructorRef ?:
          Params::class.java.getDeclaredConstructor(PageX::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      localConstructor.newInstance(
          page,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: Params?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("page")
    nullablePageXAdapter.toJson(writer, value_.page)
    writer.endObject()
  }
}

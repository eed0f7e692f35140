/*
 * Converts JSON objects to and from InlineObjectErrorsInner through one shared nullable String
 * adapter for "title" and "detail". fromJson records which members appeared as cleared bits in a
 * mask. It then calls the plain constructor or, if a member was missing, a cached defaults
 * constructor.
 */
package com.ralnoria.monolith.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * JsonAdapter for [InlineObjectErrorsInner].
 */
public class InlineObjectErrorsInnerJsonAdapter(moshi: Moshi) :
    JsonAdapter<InlineObjectErrorsInner>() {
  private val options: JsonReader.Options = JsonReader.Options.of("title", "detail")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "title")

  @Volatile
  private var constructorRef: Constructor<InlineObjectErrorsInner>? = null

  override fun toString(): String = "GeneratedJsonAdapter(InlineObjectErrorsInner)"

  override fun fromJson(reader: JsonReader): InlineObjectErrorsInner {
    var title: String? = null
    var detail: String? = null
    // Starts with all bits set; bit 0 stands for title and bit 1 for detail, each cleared once
    // read, so a repeated key keeps its last value without changing the mask.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          title = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          detail = nullableStringAdapter.fromJson(reader)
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
    // {"title":"x","detail":null} clears both bits and reaches 0xfffffffc, while {"title":"x"}
    // leaves 0xfffffffd and takes the reflective path.
    if (mask0 == 0xfffffffc.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return InlineObjectErrorsInner(
          title = title,
          detail = detail
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      val localConstructor = this.constructorRef ?:
          InlineObjectErrorsInner::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it }
      // The mask makes the defaults constructor apply the declared default wherever a bit is still
      // set; the trailing null fills the marker parameter.
      return localConstructor.newInstance(
          title,
          detail,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: InlineObjectErrorsInner?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("title")
    nullableStringAdapter.toJson(writer, value_.title)
    writer.name("detail")
    nullableStringAdapter.toJson(writer, value_.detail)
    writer.endObject()
  }
}

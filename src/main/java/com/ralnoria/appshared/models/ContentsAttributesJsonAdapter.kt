/*
 * Converts a JSON object with "name" and "content" keys into ContentsAttributes and back. fromJson
 * tracks which keys were present in a two-bit mask. It uses the primary constructor when both keys
 * were present and the reflective default-argument constructor otherwise, so a missing key keeps
 * its Kotlin default.
 */
package com.ralnoria.appshared.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ContentsAttributesJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ContentsAttributes>() {
  private val options: JsonReader.Options = JsonReader.Options.of("name", "content")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "name")

  /**
   * Built from a parameterized List type, so Moshi reads each array element with the adapter it
   * resolves for ContentsAttributesContentInner.
   */
  private val nullableListOfContentsAttributesContentInnerAdapter:
      JsonAdapter<List<ContentsAttributesContentInner>?> = moshi.adapter(Types.newParameterizedType(List::class.java,
      ContentsAttributesContentInner::class.java), emptySet(), "content")

  @Volatile
  private var constructorRef: Constructor<ContentsAttributes>? = null

  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("ContentsAttributes)")
  }

  override fun fromJson(reader: JsonReader): ContentsAttributes {
    var name: String? = null
    var content: List<ContentsAttributesContentInner>? = null
    // Bit 0 tracks "name" and bit 1 tracks "content"; a bit that is still set marks a missing key.
    var mask: Int = -1

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          name = nullableStringAdapter.fromJson(reader)
          mask = mask and 0xfffffffe.toInt()
        }
        1 -> {
          content = nullableListOfContentsAttributesContentInnerAdapter.fromJson(reader)
          mask = mask and 0xfffffffd.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If only "name" is present, the mask is 0xfffffffe, not 0xfffffffc, so the else branch runs
    // and content takes its default.
    if (mask == 0xfffffffc.toInt()) {
      return ContentsAttributes(
        name = name,
        content = content
      )
    } else {
      // Constructor signature: name, content, int mask, DefaultConstructorMarker. It is cached
      // after the first lookup.
      val localConstructor: Constructor<ContentsAttributes> = this.constructorRef ?:
          ContentsAttributes::class.java.getDeclaredConstructor(String::class.java,
          List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it }
      return localConstructor.newInstance(
          /*name*/name,
          /*content*/content,
          /*mask*/mask,
          /*DefaultConstructorMarker*/null)
    }
  }

  /**
   * Throws on null; otherwise always writes both keys, with content written through the list
   * adapter.
   */
  override fun toJson(writer: JsonWriter, value_: ContentsAttributes?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    nullableStringAdapter.toJson(writer, value_.name)
    writer.name("content")
    nullableListOfContentsAttributesContentInnerAdapter.toJson(writer, value_.content)
    writer.endObject()
  }
}

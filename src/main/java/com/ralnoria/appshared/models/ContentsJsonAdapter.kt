/*
 * Reads a JSON object with "id", "type" and "attributes" keys into Contents and writes it back.
 * Unknown keys are skipped. The nested attributes object goes to the ContentsAttributes adapter
 * that Moshi resolves. A three-bit mask records which keys were seen; when any key is missing, the
 * reflective default-argument constructor is called so that the missing fields keep their
 * defaults.
 */
package com.ralnoria.appshared.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ContentsJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Contents>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id", "type", "attributes")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "id")

  /**
   * Moshi resolves this adapter for ContentsAttributes, so the nested object is parsed by that
   * type's own adapter.
   */
  private val nullableContentsAttributesAdapter: JsonAdapter<ContentsAttributes?> =
      moshi.adapter(ContentsAttributes::class.java, emptySet(), "attributes")

  @Volatile
  private var constructorRef: Constructor<Contents>? = null

  override fun toString(): String = buildString(30) {
      append("GeneratedJsonAdapter(").append("Contents)") }

  override fun fromJson(reader: JsonReader): Contents {
    var id: String? = null
    var type: String? = null
    var attributes: ContentsAttributes? = null
    // Bits 0, 1 and 2 follow the order of the options list: id, type and attributes.
    var mask: Int = -1

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          id = nullableStringAdapter.fromJson(reader)
          mask = mask and 0xfffffffe.toInt()
        }
        1 -> {
          type = nullableStringAdapter.fromJson(reader)
          mask = mask and 0xfffffffd.toInt()
        }
        2 -> {
          attributes = nullableContentsAttributesAdapter.fromJson(reader)
          mask = mask and 0xfffffffb.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If only "id" and "attributes" are present, the mask is 0xfffffffa, not 0xfffffff8, so type
    // takes its default through the else branch.
    if (mask == 0xfffffff8.toInt()) {
      return Contents(
        id = id,
        type = type,
        attributes = attributes
      )
    } else {
      // The parameter list must match the Kotlin default-argument constructor: three fields, then
      // the int mask, then DefaultConstructorMarker.
      val localConstructor: Constructor<Contents> = this.constructorRef ?:
          Contents::class.java.getDeclaredConstructor(String::class.java, String::class.java,
          ContentsAttributes::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it }
      return localConstructor.newInstance(
          /*id*/id,
          /*type*/type,
          /*attributes*/attributes,
          /*mask*/mask,
          /*DefaultConstructorMarker*/null)
    }
  }

  /**
   * Throws on null; otherwise always writes id, type and attributes in that order.
   */
  override fun toJson(writer: JsonWriter, value_: Contents?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    nullableStringAdapter.toJson(writer, value_.id)
    writer.name("type")
    nullableStringAdapter.toJson(writer, value_.type)
    writer.name("attributes")
    nullableContentsAttributesAdapter.toJson(writer, value_.attributes)
    writer.endObject()
  }
}

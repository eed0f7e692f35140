/*
 * Maps AdminListDeliveries200ResponseMetaPage to and from JSON. fromJson reads "size" and "total"
 * with one nullable Int adapter and clears one mask bit for each key seen. It builds the object
 * directly when both were seen, and otherwise through the cached synthetic defaults constructor.
 * toJson writes "size" from propertySize, then "total".
 */
package com.ralnoria.monolith.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AdminListDeliveries200ResponseMetaPageJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<AdminListDeliveries200ResponseMetaPage>() {
  /**
   * 21 characters of prefix, 38 of class name and 1 closing parenthesis make 60.
   */
  public override fun toString(): String = buildString(60) {
      append("GeneratedJsonAdapter(").append("AdminListDeliveries200ResponseMetaPage").append(')')
    }

  private val options: JsonReader.Options = JsonReader.Options.of("size", "total")

  /**
   * A boxed Int adapter is used so JSON null can decode to a null field; both keys share it.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(Int::class.javaObjectType,
      emptySet(), "propertySize")

  @Volatile
  private var constructorRef: Constructor<AdminListDeliveries200ResponseMetaPage>? = null

  public override fun fromJson(reader: JsonReader): AdminListDeliveries200ResponseMetaPage {
    var propertySize: Int? = null
    var total: Int? = null
    // Bit 0 tracks "size" and bit 1 tracks "total".
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          propertySize = nullableIntAdapter.fromJson(reader)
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
    // 0xfffffffc has bits 0 and 1 cleared, so both keys were read. With only "total" present,
    // mask0 is 0xfffffffd, and the synthetic constructor defaults propertySize.
    if (mask0 == 0xfffffffc.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return AdminListDeliveries200ResponseMetaPage(
        propertySize = propertySize,
        total = total
      )
    }
    // Both Int parameters are looked up as boxed Integer because they are nullable; only the mask
    // is a primitive int.
    val localConstructorRef = this.constructorRef ?:
        AdminListDeliveries200ResponseMetaPage::class.java.getDeclaredConstructor(Int::class.javaObjectType,
        Int::class.javaObjectType, Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also {
      this.constructorRef = it
    }
    // Call the synthetic constructor with default arguments
    return localConstructorRef.newInstance(
      propertySize,
      total,
      mask0,
      null
    )
  }

  /**
   * The output uses the JSON name "size", not the Kotlin name propertySize, so a round trip keeps
   * the key.
   */
  public override fun toJson(writer: JsonWriter, value_: AdminListDeliveries200ResponseMetaPage?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("size")
    nullableIntAdapter.toJson(writer, value_.propertySize)
    writer.name("total")
    nullableIntAdapter.toJson(writer, value_.total)
    writer.endObject()
  }
}

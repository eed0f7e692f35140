/*
 * Reads and writes one JSON error entry with the keys code, detail, secondary_code, status and
 * title, mapping secondary_code to the secondaryCode property. fromJson walks the object once,
 * stores each recognised value and clears one bit of mask0 per key seen, then picks a constructor
 * from that mask. toJson writes the five names in a fixed order. The cached constructor is the
 * only state kept between calls.
 */
package com.ralnoria.monolith.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AdminCreateLockingBatch400ResponseErrorsInnerJsonAdapter(moshi: Moshi) : JsonAdapter<AdminCreateLockingBatch400ResponseErrorsInner>() {
  /**
   * The index order here sets what selectName returns in fromJson and which bit each key clears,
   * so a reordering must be matched in both places.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("code",
      "detail",
      "secondary_code",
      "status",
      "title")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "code")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "status")

  /**
   * Filled in on the first parse that lacks a key. It is volatile so other threads see it, and a
   * race only repeats the same lookup.
   */
  @Volatile
  private var constructorRef: Constructor<AdminCreateLockingBatch400ResponseErrorsInner>? = null

  override fun toString(): String = "GeneratedJsonAdapter(AdminCreateLockingBatch400ResponseErrorsInner)"

  override fun fromJson(reader: JsonReader): AdminCreateLockingBatch400ResponseErrorsInner {
    var code: String? = null
    var detail: String? = null
    var secondaryCode: String? = null
    var status: Int? = null
    var title: String? = null
    // All bits start set: bit 0 is code, 1 is detail, 2 is secondary_code, 3 is status and 4 is
    // title. An explicit JSON null still clears its bit, and a repeated key keeps the later value.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          code = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1).inv()
        }
        1 -> {
          detail = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (2).inv()
        }
        2 -> {
          secondaryCode = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (4).inv()
        }
        3 -> {
          status = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and (8).inv()
        }
        4 -> {
          title = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (16).inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Only when all five low bits are cleared, meaning every key was present, can the plain
    // constructor run.
    if (mask0 == 0xffffffe0.toInt()) {
      return AdminCreateLockingBatch400ResponseErrorsInner(
        code = code,
        detail = detail,
        secondaryCode = secondaryCode,
        status = status,
        title = title
      )
    }
    // Otherwise the Kotlin default-arguments constructor receives mask0. For example, if only code
    // and status were read, mask0 is 0xfffffff6, so detail, secondaryCode and title take their
    // defaults.
    val localConstructorRef = this.constructorRef ?:
        AdminCreateLockingBatch400ResponseErrorsInner::class.java.getDeclaredConstructor(String::class.java, String::class.java, String::class.java, Int::class.javaObjectType, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it
      }
    return localConstructorRef.newInstance(
        code,
        detail,
        secondaryCode,
        status,
        title,
        mask0,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value_: AdminCreateLockingBatch400ResponseErrorsInner?)
      {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("code")
    nullableStringAdapter.toJson(writer, value_.code)
    writer.name("detail")
    nullableStringAdapter.toJson(writer, value_.detail)
    writer.name("secondary_code")
    nullableStringAdapter.toJson(writer, value_.secondaryCode)
    writer.name("status")
    nullableIntAdapter.toJson(writer, value_.status)
    writer.name("title")
    nullableStringAdapter.toJson(writer, value_.title)
    writer.endObject()
  }
}

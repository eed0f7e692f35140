/*
 * Parses and writes the error entry used in the 422 response, with the keys code, detail,
 * secondary_code, status and title. fromJson reads the object in one pass, clearing a bit in mask0
 * for every recognised key, and uses the final mask to choose between the primary constructor and
 * a reflective default-arguments call. toJson emits all five names in a fixed order. The lazily
 * cached constructor is shared across calls.
 */
package com.ralnoria.monolith.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AdminCreateLockingBatch422ResponseErrorsInnerJsonAdapter(moshi: Moshi) : JsonAdapter<AdminCreateLockingBatch422ResponseErrorsInner>() {
  /**
   * The positions in this list are the indices matched in fromJson and fix which mask bit each key
   * clears.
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
   * Looked up at most once per parse that is missing a key. Because the field is volatile, a
   * concurrent lookup only duplicates equivalent work.
   */
  @Volatile
  private var constructorRef: Constructor<AdminCreateLockingBatch422ResponseErrorsInner>? = null

  override fun toString(): String = "GeneratedJsonAdapter(AdminCreateLockingBatch422ResponseErrorsInner)"

  override fun fromJson(reader: JsonReader): AdminCreateLockingBatch422ResponseErrorsInner {
    var code: String? = null
    var detail: String? = null
    var secondaryCode: String? = null
    var status: Int? = null
    var title: String? = null
    // Starts with all bits set. Bits 0 to 4 stand for code, detail, secondary_code, status and
    // title. A JSON null clears the bit just as a value does.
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
          // Skipping both the name and the value keeps the reader aligned on the next key when the
          // input has extra fields.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The mask equals 0xffffffe0 only when all five keys appeared, so no defaults are needed.
    if (mask0 == 0xffffffe0.toInt()) {
      return AdminCreateLockingBatch422ResponseErrorsInner(
        code = code,
        detail = detail,
        secondaryCode = secondaryCode,
        status = status,
        title = title
      )
    }
    // Otherwise mask0 is passed on so that unseen properties use their defaults. For example, with
    // only title read, mask0 is 0xffffffef and the other four fields default.
    val localConstructorRef = this.constructorRef ?:
        AdminCreateLockingBatch422ResponseErrorsInner::class.java.getDeclaredConstructor(String::class.java, String::class.java, String::class.java, Int::class.javaObjectType, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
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

  override fun toJson(writer: JsonWriter, value_: AdminCreateLockingBatch422ResponseErrorsInner?)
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

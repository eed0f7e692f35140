/*
 * Converts JSON objects to and from InvalidRequestErrorsInner. fromJson matches five member names,
 * decodes strings through one shared nullable String adapter and status through a nullable Int
 * adapter, and records each member seen as a cleared mask bit. It picks the plain or the cached
 * defaults constructor from that mask. toJson writes all five members in the same order.
 */
package com.ralnoria.monolith.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * JsonAdapter for [InvalidRequestErrorsInner].
 */
public class InvalidRequestErrorsInnerJsonAdapter(moshi: Moshi) :
    JsonAdapter<InvalidRequestErrorsInner>() {
  /**
   * Positions 0 to 4 are the selectName results the when branches in fromJson handle, so
   * reordering names needs reordering branches; any other name yields -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("code", "title", "detail",
      "status", "secondary_code")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "code")

  /**
   * javaObjectType requests the boxed Integer adapter, so a JSON null decodes to null instead of
   * failing as it would for a primitive int.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "status")

  @Volatile
  private var constructorRef: Constructor<InvalidRequestErrorsInner>? = null

  override fun toString(): String = "GeneratedJsonAdapter(InvalidRequestErrorsInner)"

  override fun fromJson(reader: JsonReader): InvalidRequestErrorsInner {
    var code: String? = null
    var title: String? = null
    var detail: String? = null
    var status: Int? = null
    var secondaryCode: String? = null
    // Bits 0 to 4 follow the options order code, title, detail, status, secondary_code; reading
    // only code and status leaves 0xfffffff6.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          code = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          title = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          detail = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          status = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          secondaryCode = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xffffffe0 has all five low bits cleared, meaning every member appeared, even if some held
    // null.
    if (mask0 == 0xffffffe0.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return InvalidRequestErrorsInner(
          code = code,
          title = title,
          detail = detail,
          status = status,
          secondaryCode = secondaryCode
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      val localConstructor = this.constructorRef ?:
          InvalidRequestErrorsInner::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, String::class.java, Int::class.javaObjectType, String::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it }
      // The lookup above must list parameter types in the data class order with status boxed, then
      // the mask int and the marker; a mismatch throws NoSuchMethodException on first use.
      return localConstructor.newInstance(
          code,
          title,
          detail,
          status,
          secondaryCode,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: InvalidRequestErrorsInner?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("code")
    nullableStringAdapter.toJson(writer, value_.code)
    writer.name("title")
    nullableStringAdapter.toJson(writer, value_.title)
    writer.name("detail")
    nullableStringAdapter.toJson(writer, value_.detail)
    writer.name("status")
    nullableIntAdapter.toJson(writer, value_.status)
    writer.name("secondary_code")
    nullableStringAdapter.toJson(writer, value_.secondaryCode)
    writer.endObject()
  }
}

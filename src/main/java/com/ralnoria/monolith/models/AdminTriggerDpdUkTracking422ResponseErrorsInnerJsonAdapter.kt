/*
 * Reads and writes the five-field error entry of a 422 response with Moshi. It uses one nullable
 * String adapter for code, detail, secondary_code and title, and a nullable Int adapter for
 * status. fromJson accepts keys in any order, skips unknown ones and records the keys it saw in a
 * bit mask. That mask chooses between the plain constructor and a reflective default-argument
 * constructor. toJson writes all five keys in a fixed order.
 */
package com.ralnoria.monolith.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import kotlin.collections.emptySet

class AdminTriggerDpdUkTracking422ResponseErrorsInnerJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<AdminTriggerDpdUkTracking422ResponseErrorsInner>() {
  /**
   * The capacity 69 is the exact length of the result: 21 characters of prefix, 47 of class name
   * and one closing parenthesis.
   */
  public override fun toString(): String = buildString(69) {
      append("GeneratedJsonAdapter(").append("AdminTriggerDpdUkTracking422ResponseErrorsInner").append(')')
    }

  /**
   * selectName returns the index of a matched key in this list, so the order here must match the
   * branch numbers in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("code", "detail",
      "secondary_code", "status", "title")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "code")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "status")

  @Volatile
  private var constructorRef: Constructor<AdminTriggerDpdUkTracking422ResponseErrorsInner>? = null

  public override fun fromJson(reader: JsonReader):
      AdminTriggerDpdUkTracking422ResponseErrorsInner {
    var code: String? = null
    var detail: String? = null
    var secondaryCode: String? = null
    var status: Int? = null
    var title: String? = null
    // All 32 bits start set, and each key read clears its own bit even when its value is null, so
    // an explicit null is kept rather than replaced by a default. For example, an object with only
    // code and status leaves 0xfffffff6, with bits 1, 2 and 4 still set for detail, secondary_code
    // and title.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          code = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          detail = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          secondaryCode = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          status = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          title = nullableStringAdapter.fromJson(reader)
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
    // The low five bits are clear only when all five keys appeared, so every argument is known and
    // the normal constructor can be used.
    if (mask0 == 0xffffffe0.toInt()) {
      return AdminTriggerDpdUkTracking422ResponseErrorsInner(
        code = code,
        detail = detail,
        secondaryCode = secondaryCode,
        status = status,
        title = title,
      )
    } else {
      // Otherwise the Kotlin default-argument constructor is found by reflection once and cached.
      // It takes the mask, whose set bits select parameter defaults, and a null marker as its last
      // arguments.
      val localConstructor = this.constructorRef ?: AdminTriggerDpdUkTracking422ResponseErrorsInner::
          class.java.getDeclaredConstructor(String::class.java, String::class.java,
          String::class.java, Int::class.javaObjectType, String::class.java, Int::class.java,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      return localConstructor.newInstance(
          code,
          detail,
          secondaryCode,
          status,
          title,
          mask0,
          null
      )
    }
  }

  public override fun toJson(writer: JsonWriter,
      value_: AdminTriggerDpdUkTracking422ResponseErrorsInner?) {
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

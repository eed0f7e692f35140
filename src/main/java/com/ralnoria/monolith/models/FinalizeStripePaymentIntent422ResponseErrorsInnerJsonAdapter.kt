/*
 * Reads and writes the error-entry model as JSON through Moshi. Decoding matches keys against a
 * fixed option table and hands each value to a shared nullable String or Int adapter. It tracks
 * which keys appeared in a bit mask. When all five keys appear, the constructor is called
 * directly; otherwise a cached reflective constructor gets the mask so absent fields take their
 * declared defaults.
 */
package com.ralnoria.monolith.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class FinalizeStripePaymentIntent422ResponseErrorsInnerJsonAdapter(
  moshi: Moshi
) : JsonAdapter<FinalizeStripePaymentIntent422ResponseErrorsInner>() {
  /**
   * selectName returns each key's index in this list, so the 0 to 4 branches in fromJson depend on
   * this order and must be reordered with it.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("code", "secondary_code",
      "title", "detail", "status")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "code")

  private val nullableIntAdapter: JsonAdapter<Int?> =
      moshi.adapter(Int::class.javaObjectType, emptySet(), "status")

  @Volatile
  private var constructorRef:
      Constructor<FinalizeStripePaymentIntent422ResponseErrorsInner>? = null

  override fun toString(): String = buildString(71) {
      append("GeneratedJsonAdapter(").append("FinalizeStripePaymentIntent422ResponseErrorsInner").append(')')
  }

  override fun fromJson(reader: JsonReader): FinalizeStripePaymentIntent422ResponseErrorsInner {
    var code: String? = null
    var secondaryCode: String? = null
    var title: String? = null
    var detail: String? = null
    var status: Int? = null
    // All bits start set, and each known key clears its own bit, from code at bit 0 to status at
    // bit 4; a repeated key just overwrites the earlier value.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          code = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          secondaryCode = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          title = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          detail = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          status = nullableIntAdapter.fromJson(reader)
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
    // When all five keys are seen the mask is 0xffffffe0; with only code and status it is
    // 0xffffffee, which takes the reflective path.
    if (mask0 == 0xffffffe0.toInt()) {
      return FinalizeStripePaymentIntent422ResponseErrorsInner(
        code = code,
        secondaryCode = secondaryCode,
        title = title,
        detail = detail,
        status = status,
      )
    } else {
      val localConstructor: Constructor<FinalizeStripePaymentIntent422ResponseErrorsInner> =
          this.constructorRef ?:
              FinalizeStripePaymentIntent422ResponseErrorsInner::class.java.getDeclaredConstructor(
          String::class.java,
          String::class.java,
          String::class.java,
          String::class.java,
          Int::class.javaObjectType,
          Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { this.constructorRef = it }
      // The mask tells the constructor which arguments to replace with defaults, and the final
      // null fills the marker parameter.
      return localConstructor.newInstance(
        code,
        secondaryCode,
        title,
        detail,
        status,
        mask0,
        null
      )
    }
  }

  override fun toJson(writer: JsonWriter,
      value_: FinalizeStripePaymentIntent422ResponseErrorsInner?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Null properties go to the adapters unchanged; the writer's serializeNulls setting decides
    // whether a null pair appears in the output.
    writer.beginObject()
    writer.name("code")
    nullableStringAdapter.toJson(writer, value_.code)
    writer.name("secondary_code")
    nullableStringAdapter.toJson(writer, value_.secondaryCode)
    writer.name("title")
    nullableStringAdapter.toJson(writer, value_.title)
    writer.name("detail")
    nullableStringAdapter.toJson(writer, value_.detail)
    writer.name("status")
    nullableIntAdapter.toJson(writer, value_.status)
    writer.endObject()
  }
}

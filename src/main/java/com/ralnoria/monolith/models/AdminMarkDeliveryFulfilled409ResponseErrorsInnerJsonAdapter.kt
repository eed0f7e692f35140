/*
 * Hand-written Moshi adapter that converts one 409 error entry to and from a JSON object. fromJson
 * records each field it finds in a bitmask. If all five fields were seen, it calls the normal
 * constructor. Otherwise it calls the Kotlin synthetic defaults constructor, which it looks up by
 * reflection once and then caches. toJson writes the five names in a fixed order through the same
 * delegate adapters.
 */
package com.ralnoria.monolith.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AdminMarkDeliveryFulfilled409ResponseErrorsInnerJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<AdminMarkDeliveryFulfilled409ResponseErrorsInner>() {
  public override fun toString(): String =
      buildString(70) {
          append("GeneratedJsonAdapter(AdminMarkDeliveryFulfilled409ResponseErrorsInner)")
      }

  /**
   * The index of each name here must match the branch numbers in fromJson, which run from 0 to 4.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("code","title","detail",
      "status","secondary_code")

  /**
   * One nullable-String delegate serves code, title and detail; the "code" argument only names the
   * property in error messages.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "code")

  private val nullableStatusAdapter: JsonAdapter<AdminMarkDeliveryFulfilled409ResponseErrorsInner.Status?>
      = moshi.adapter(AdminMarkDeliveryFulfilled409ResponseErrorsInner.Status::class.java,
      emptySet(), "status")

  private val nullableSecondaryCodeAdapter:
      JsonAdapter<AdminMarkDeliveryFulfilled409ResponseErrorsInner.SecondaryCode?> =
      moshi.adapter(AdminMarkDeliveryFulfilled409ResponseErrorsInner.SecondaryCode::class.java,
      emptySet(), "secondaryCode")

  /**
   * Volatile so a constructor cached by one thread is seen by others; if two threads race, each
   * just repeats the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<AdminMarkDeliveryFulfilled409ResponseErrorsInner>? =
      null

  public override fun fromJson(reader: JsonReader): AdminMarkDeliveryFulfilled409ResponseErrorsInner {
    var code: String? = null
    var title: String? = null
    var detail: String? = null
    var status: AdminMarkDeliveryFulfilled409ResponseErrorsInner.Status? = null
    var secondaryCode: AdminMarkDeliveryFulfilled409ResponseErrorsInner.SecondaryCode? = null
    // All bits start set; each field clears its own bit from 0x1 to 0x10. A JSON null still clears
    // the bit, and a repeated key keeps the last value.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          code = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x1.inv()
        }

        1 -> {
          title = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x2.inv()
        }

        2 -> {
          detail = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x4.inv()
        }

        3 -> {
          status = nullableStatusAdapter.fromJson(reader)
          mask0 = mask0 and 0x8.inv()
        }

        4 -> {
          secondaryCode = nullableSecondaryCodeAdapter.fromJson(reader)
          mask0 = mask0 and 0x10.inv()
        }

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The value is -1 with the low five bits cleared, so every field was seen. For example, if
    // only code and status arrive, the mask is 0xFFFFFFF6, bits 0x2, 0x4 and 0x10 stay set, and
    // the defaults constructor fills those three fields.
    if (mask0 == 0xffffffe0.toInt()) {
      return AdminMarkDeliveryFulfilled409ResponseErrorsInner(
          code = code,
          title = title,
          detail = detail,
          status = status,
          secondaryCode = secondaryCode,
      )
    } else {
      // Some properties were absent: use the synthetic defaults constructor with the mask.
      val localConstructorRef: Constructor<AdminMarkDeliveryFulfilled409ResponseErrorsInner> =
              this.constructorRef ?: AdminMarkDeliveryFulfilled409ResponseErrorsInner::class.java
              .getDeclaredConstructor(String::class.java, String::class.java, String::class.java,
              AdminMarkDeliveryFulfilled409ResponseErrorsInner.Status::class.java,
              AdminMarkDeliveryFulfilled409ResponseErrorsInner.SecondaryCode::class.java,
              Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          // Caches the reflective lookup so it runs at most once per adapter in the common case.
          this.constructorRef = it
      }
      // Arguments follow the getDeclaredConstructor order; the trailing null fills the
      // DEFAULT_CONSTRUCTOR_MARKER slot.
      return localConstructorRef.newInstance(
          code,
          title,
          detail,
          status,
          secondaryCode,
          mask0,
          null,
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value_: AdminMarkDeliveryFulfilled409ResponseErrorsInner?) {
    if (value_ == null) {
      // Null values are rejected here; wrapping the adapter with nullSafe() makes it write JSON
      // null instead.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // All five names are always emitted. Whether null fields actually appear in the output depends
    // on the writer's serializeNulls setting.
    writer.beginObject()
    writer.name("code")
    nullableStringAdapter.toJson(writer, value_.code)
    writer.name("title")
    nullableStringAdapter.toJson(writer, value_.title)
    writer.name("detail")
    nullableStringAdapter.toJson(writer, value_.detail)
    writer.name("status")
    nullableStatusAdapter.toJson(writer, value_.status)
    writer.name("secondary_code")
    nullableSecondaryCodeAdapter.toJson(writer, value_.secondaryCode)
    writer.endObject()
  }
}

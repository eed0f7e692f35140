/*
 * Moshi JSON adapter that converts between a JSON object with the keys "type", "id" and
 * "expires_on" and the model with the same three nullable fields. fromJson reads the keys in any
 * order, tracking which ones appeared in a bit mask. It then calls either the plain constructor
 * or, when any key was absent, the Kotlin default-argument constructor found by reflection and
 * cached. toJson writes all three keys in a fixed order.
 */
package com.ralnoria.monolith.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class RetrieveSubscriptionPaymentOptionsBySubscriptionId200ResponsePaymentOptionsInnerAnyOf2JsonAdapter(
  moshi: Moshi,
) : JsonAdapter<RetrieveSubscriptionPaymentOptionsBySubscriptionId200ResponsePaymentOptionsInnerAnyOf2>() {
  /**
   * The position of each name here is the index selectName returns, so it must match the 0, 1 and
   * 2 branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("type", "id", "expires_on")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "type")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
      "id")

  @Volatile
  private var constructorRef:
      Constructor<RetrieveSubscriptionPaymentOptionsBySubscriptionId200ResponsePaymentOptionsInnerAnyOf2>? =
      null

  override fun toString(): String =
      buildString(108) {
        append("GeneratedJsonAdapter(").append("RetrieveSubscriptionPaymentOptionsBySubscriptionId200ResponsePaymentOptionsInnerAnyOf2").append(')')
      }

  override
      fun fromJson(reader: JsonReader):
      RetrieveSubscriptionPaymentOptionsBySubscriptionId200ResponsePaymentOptionsInnerAnyOf2 {
    var type: String? = null
    var id: Int? = null
    var expiresOn: String? = null
    // All bits start set, and each key read clears its bit (1, 2, 4), even when the JSON value is
    // null, so a set bit means the key was absent.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          type = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 1.inv()
        }
        1 -> {
          id = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 2.inv()
        }
        2 -> {
          expiresOn = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 4.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // With all three keys present, mask0 is -1 with bits 1, 2 and 4 cleared, which is -8. For
    // {"type":"card"} only bit 1 is cleared, giving -2, so the default path runs and id and
    // expiresOn take their defaults.
    if (mask0 == -8) {
      return RetrieveSubscriptionPaymentOptionsBySubscriptionId200ResponsePaymentOptionsInnerAnyOf2(type,
          id, expiresOn)
    }
    var localConstructorRef =
        constructorRef
    if (localConstructorRef == null) {
      // The synthetic constructor takes the three fields, then the int mask that marks defaulted
      // parameters, then a marker parameter. These types must match the declared parameter order.
      localConstructorRef =
          RetrieveSubscriptionPaymentOptionsBySubscriptionId200ResponsePaymentOptionsInnerAnyOf2::class.java.getDeclaredConstructor(String::class.java, Int::class.javaObjectType, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
      this.constructorRef = localConstructorRef
    }
    @Suppress("DEPRECATION")
                    return localConstructorRef.newInstance(type,id,expiresOn, mask0, null)
  }

  override
      fun toJson(writer: JsonWriter,
      value_: RetrieveSubscriptionPaymentOptionsBySubscriptionId200ResponsePaymentOptionsInnerAnyOf2?) {
    // A null value throws here, so callers that need to write null use the nullSafe wrapper.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("type")
    nullableStringAdapter.toJson(writer, value_.type)
    writer.name("id")
    nullableIntAdapter.toJson(writer, value_.id)
    writer.name("expires_on")
    nullableStringAdapter.toJson(writer, value_.expiresOn)
    writer.endObject()
  }
}

/*
 * Converts between JSON objects and this model using Moshi's streaming reader and writer. fromJson
 * reads key by key into locals and clears one bit of an int mask per key seen. After the object
 * closes, the mask chooses between the normal constructor and the reflective defaults constructor.
 * toJson writes all seven keys in a fixed order through three per-type delegate adapters built
 * once from the given Moshi.
 */
package com.ralnoria.monolith.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class RetrieveSubscriptionPaymentOptionsBySubscriptionId200ResponsePaymentOptionsInnerAnyOf1JsonAdapter(
  moshi: Moshi
) : JsonAdapter<RetrieveSubscriptionPaymentOptionsBySubscriptionId200ResponsePaymentOptionsInnerAnyOf1>() {
  /**
   * The key order fixes the indices selectName returns, from 0 for type to 6 for currency, and
   * each index picks both the branch and the mask bit below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("type", "code",
      "initial_value_pennies", "balance_pennies", "expires_on", "is_loyalty", "currency")

  /**
   * One nullable adapter per Kotlin type is reused for every property of that type; the last
   * argument is only the first such property's name.
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "type")

  private val nullableIntAdapter: JsonAdapter<Int?> =
      moshi.adapter(Int::class.javaObjectType, emptySet(), "initialValuePennies")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isLoyalty")

  @Volatile
  private var constructorRef: Constructor<RetrieveSubscriptionPaymentOptionsBySubscriptionId200ResponsePaymentOptionsInnerAnyOf1>? =
      null

  override fun toString(): String = buildString(108) {
      append("GeneratedJsonAdapter(").append("RetrieveSubscriptionPaymentOptionsBySubscriptionId200ResponsePaymentOptionsInnerAnyOf1").append(')')
  }
  override fun fromJson(reader: JsonReader):
      RetrieveSubscriptionPaymentOptionsBySubscriptionId200ResponsePaymentOptionsInnerAnyOf1 {
    var type: String? = null
    var code: String? = null
    var initialValuePennies: Int? = null
    var balancePennies: Int? = null
    var expiresOn: String? = null
    var isLoyalty: Boolean? = null
    var currency: String? = null

    reader.beginObject()
    // All bits start set, and bit n is cleared when the key at options index n is read, even when
    // its value is JSON null, so a set bit means that key never appeared.
    var mask0 = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          type = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          code = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          initialValuePennies = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          balancePennies = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          expiresOn = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          isLoyalty = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          currency = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Unknown keys are dropped with their whole value, nested objects included, so extra
          // keys don't fail parsing.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xffffff80 has only the low seven bits clear, so all seven keys were seen. For example, if
    // only type and code arrive, mask0 ends as 0xfffffffc, bits 2 to 6 stay set, and the else
    // branch runs.
    return if (mask0 == 0xffffff80.toInt()) {
      // Single-pass construction
      
      RetrieveSubscriptionPaymentOptionsBySubscriptionId200ResponsePaymentOptionsInnerAnyOf1(
          type = type,
          code = code,
          initialValuePennies = initialValuePennies,
          balancePennies = balancePennies,
          expiresOn = expiresOn,
          isLoyalty = isLoyalty,
          currency = currency
      )
    } else {
      // Reflective construction through the defaults constructor, passing the mask of missing fields
      val localConstructor: Constructor<RetrieveSubscriptionPaymentOptionsBySubscriptionId200ResponsePaymentOptionsInnerAnyOf1> = this.constructorRef ?: RetrieveSubscriptionPaymentOptionsBySubscriptionId200ResponsePaymentOptionsInnerAnyOf1::class.java.getDeclaredConstructor(String::class.java, String::class.java, Int::class.javaObjectType, Int::class.javaObjectType, String::class.java, Boolean::class.javaObjectType, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The arguments follow the getDeclaredConstructor list: seven values, then the mask whose
      // set bits make those parameters take their null default, then null for the marker.
      localConstructor.newInstance(
          type,
          code,
          initialValuePennies,
          balancePennies,
          expiresOn,
          isLoyalty,
          currency,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: RetrieveSubscriptionPaymentOptionsBySubscriptionId200ResponsePaymentOptionsInnerAnyOf1?) {
    // A null model is rejected instead of written as JSON null; nullSafe() handles null before
    // this method runs.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    // Each key is written even when its property is null, and whether those nulls appear depends
    // on the writer's serializeNulls setting.
    writer.beginObject()
    writer.name("type")
    nullableStringAdapter.toJson(writer, value_.type)

    writer.name("code")
    nullableStringAdapter.toJson(writer, value_.code)

    writer.name("initial_value_pennies")
    nullableIntAdapter.toJson(writer, value_.initialValuePennies)

    writer.name("balance_pennies")
    nullableIntAdapter.toJson(writer, value_.balancePennies)

    writer.name("expires_on")
    nullableStringAdapter.toJson(writer, value_.expiresOn)

    writer.name("is_loyalty")
    nullableBooleanAdapter.toJson(writer, value_.isLoyalty)

    writer.name("currency")
    nullableStringAdapter.toJson(writer, value_.currency)

    writer.endObject()
  }
}

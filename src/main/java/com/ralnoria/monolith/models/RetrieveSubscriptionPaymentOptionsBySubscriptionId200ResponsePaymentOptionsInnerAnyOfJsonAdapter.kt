/*
 * Moshi JSON adapter for a payment-option object with eight nullable fields: four strings (type,
 * code, nearest_application_message and campaign_description), two ints (code_redemption_id and
 * redeemed_on_delivery_id) and two booleans (removable and referral). fromJson reads keys in any
 * order, skips unknown ones and records each key it saw in a bit mask. When all eight keys were
 * present it uses the primary constructor. Otherwise it uses the reflectively found
 * default-argument constructor, cached in constructorRef. toJson emits all eight keys in a fixed
 * order using the three shared value adapters.
 */
package com.ralnoria.monolith.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class RetrieveSubscriptionPaymentOptionsBySubscriptionId200ResponsePaymentOptionsInnerAnyOfJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<RetrieveSubscriptionPaymentOptionsBySubscriptionId200ResponsePaymentOptionsInnerAnyOf>() {
  /**
   * The index of each name here is what selectName returns, tying it to branches 0 through 7 in
   * fromJson. Adding or reordering a key means changing both places, plus the mask bit.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("type", "code",
      "code_redemption_id", "nearest_application_message", "redeemed_on_delivery_id", "removable",
      "campaign_description", "referral")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "type")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
      "codeRedemptionId")

  /**
   * One Boolean adapter serves both removable and referral, as the string and int adapters are
   * each shared by several fields.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "removable")

  @Volatile
  private var constructorRef:
      Constructor<RetrieveSubscriptionPaymentOptionsBySubscriptionId200ResponsePaymentOptionsInnerAnyOf>? =
      null

  override fun toString(): String =
      buildString(107) {
        append("GeneratedJsonAdapter(").append("RetrieveSubscriptionPaymentOptionsBySubscriptionId200ResponsePaymentOptionsInnerAnyOf").append(')')
      }

  override
      fun fromJson(reader: JsonReader):
      RetrieveSubscriptionPaymentOptionsBySubscriptionId200ResponsePaymentOptionsInnerAnyOf {
    var type: String? = null
    var code: String? = null
    var codeRedemptionId: Int? = null
    var nearestApplicationMessage: String? = null
    var redeemedOnDeliveryId: Int? = null
    var removable: Boolean? = null
    var campaignDescription: String? = null
    var referral: Boolean? = null
    // Each branch clears its own bit: 1 for type, doubling up to 128 for referral. A cleared bit
    // means the key was present, even with a JSON null value.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          type = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 1.inv()
        }
        1 -> {
          code = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 2.inv()
        }
        2 -> {
          codeRedemptionId = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 4.inv()
        }
        3 -> {
          nearestApplicationMessage = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 8.inv()
        }
        4 -> {
          redeemedOnDeliveryId = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 16.inv()
        }
        5 -> {
          removable = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 32.inv()
        }
        6 -> {
          campaignDescription = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 64.inv()
        }
        7 -> {
          referral = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 128.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Clearing the low eight bits of -1 gives -256, so this path runs only when every key
    // appeared. If only "code" is missing, bit 2 stays set and mask0 is -254, so the reflective
    // path supplies the constructor's default for code.
    if (mask0 == -256) {
      return RetrieveSubscriptionPaymentOptionsBySubscriptionId200ResponsePaymentOptionsInnerAnyOf(type,
          code, codeRedemptionId, nearestApplicationMessage, redeemedOnDeliveryId, removable,
          campaignDescription, referral)
    }
    var localConstructorRef =
        constructorRef
    if (localConstructorRef == null) {
      // The parameter list is the eight field types in declaration order, followed by the int mask
      // and the marker type. It must track the class's constructor exactly, or
      // getDeclaredConstructor throws NoSuchMethodException.
      localConstructorRef =
          RetrieveSubscriptionPaymentOptionsBySubscriptionId200ResponsePaymentOptionsInnerAnyOf::class.java.getDeclaredConstructor(String::class.java, String::class.java, Int::class.javaObjectType, String::class.java, Int::class.javaObjectType, Boolean::class.javaObjectType, String::class.java, Boolean::class.javaObjectType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
      this.constructorRef = localConstructorRef
    }
    @Suppress("DEPRECATION")
                    return localConstructorRef.newInstance(type,code,codeRedemptionId, 
    nearestApplicationMessage,redeemedOnDeliveryId,removable,campaignDescription,referral,
        mask0, null)
  }

  override
      fun toJson(writer: JsonWriter,
      value_: RetrieveSubscriptionPaymentOptionsBySubscriptionId200ResponsePaymentOptionsInnerAnyOf?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every key is named. Whether entries with null values actually appear in the output depends
    // on the writer's serializeNulls setting.
    writer.beginObject()
    writer.name("type")
    nullableStringAdapter.toJson(writer, value_.type)
    writer.name("code")
    nullableStringAdapter.toJson(writer, value_.code)
    writer.name("code_redemption_id")
    nullableIntAdapter.toJson(writer, value_.codeRedemptionId)
    writer.name("nearest_application_message")
    nullableStringAdapter.toJson(writer, value_.nearestApplicationMessage)
    writer.name("redeemed_on_delivery_id")
    nullableIntAdapter.toJson(writer, value_.redeemedOnDeliveryId)
    writer.name("removable")
    nullableBooleanAdapter.toJson(writer, value_.removable)
    writer.name("campaign_description")
    nullableStringAdapter.toJson(writer, value_.campaignDescription)
    writer.name("referral")
    nullableBooleanAdapter.toJson(writer, value_.referral)
    writer.endObject()
  }
}

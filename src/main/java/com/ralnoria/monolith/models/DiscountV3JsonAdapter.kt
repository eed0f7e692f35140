/*
 * Reads and writes DiscountV3 as a JSON object through Moshi. fromJson matches each key against
 * options, parses its value into a nullable local with one of three delegate adapters, and builds
 * DiscountV3 only after endObject, throwing if a required key never appeared. toJson emits all
 * seven keys in the same fixed order. The delegates come from the Moshi passed in, and each is
 * shared by every field of its type.
 */
package com.ralnoria.monolith.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class DiscountV3JsonAdapter(moshi: Moshi) : JsonAdapter<DiscountV3>() {
  /**
   * Position here is the index selectName returns, so 0 is code and 6 is referral; reordering
   * these names means renumbering the when branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("code", "code_redemption_id",
      "nearest_application_message", "redeemed_on_delivery_id", "removable",
      "campaign_description", "referral")


  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "code")

  /**
   * Boxed Integer type, so a JSON null becomes a Kotlin null; it serves both codeRedemptionId and
   * redeemedOnDeliveryId.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> =
      moshi.adapter(Int::class.javaObjectType, emptySet(), "codeRedemptionId")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "removable")

  public override fun toString(): String = buildString(32) {
      append("GeneratedJsonAdapter(").append("DiscountV3").append(')') }


  @Suppress("UNCHECKED_CAST")
  public override fun fromJson(reader: JsonReader): DiscountV3 {
    // Each local stays null until its key is read, so null after the loop marks a key that was
    // absent; a repeated key overwrites the earlier value.
    var code: String? = null
    var codeRedemptionId: Int? = null
    var nearestApplicationMessage: String? = null
    var redeemedOnDeliveryId: Int? = null
    var removable: Boolean? = null
    var campaignDescription: String? = null
    var referral: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null for a required field fails here with unexpectedNull, which names
        // both the property and the JSON key.
        0 -> code = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code", "code",
            reader)
        // Only the two id fields accept null, and an absent id also ends up null.
        1 -> codeRedemptionId = nullableIntAdapter.fromJson(reader)
        2 -> nearestApplicationMessage = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("nearestApplicationMessage", "nearest_application_message", reader)
        3 -> redeemedOnDeliveryId = nullableIntAdapter.fromJson(reader)
        4 -> removable = booleanAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("removable", "removable", reader)
        5 -> campaignDescription = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("campaignDescription", "campaign_description", reader)
        6 -> referral = booleanAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("referral", "referral", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skips the whole value, nested objects included, so unknown keys never reach the
          // constructor.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example, an object with only code, nearest_application_message, removable,
    // campaign_description and referral builds a DiscountV3 with both ids null; dropping referral
    // instead throws missingProperty.
    return DiscountV3(
        code = code ?: throw Util.missingProperty("code", "code", reader),
        codeRedemptionId = codeRedemptionId,
        nearestApplicationMessage = nearestApplicationMessage ?: throw
            Util.missingProperty("nearestApplicationMessage", "nearest_application_message",
            reader),
        redeemedOnDeliveryId = redeemedOnDeliveryId,
        removable = removable ?: throw Util.missingProperty("removable", "removable", reader),
        campaignDescription = campaignDescription ?: throw
            Util.missingProperty("campaignDescription", "campaign_description", reader),
        referral = referral ?: throw Util.missingProperty("referral", "referral", reader)
      )
  }

  public override fun toJson(writer: JsonWriter, `value`: DiscountV3?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("code")
    stringAdapter.toJson(writer, value.code)
    writer.name("code_redemption_id")
    nullableIntAdapter.toJson(writer, value.codeRedemptionId)
    writer.name("nearest_application_message")
    stringAdapter.toJson(writer, value.nearestApplicationMessage)
    writer.name("redeemed_on_delivery_id")
    nullableIntAdapter.toJson(writer, value.redeemedOnDeliveryId)
    writer.name("removable")
    booleanAdapter.toJson(writer, value.removable)
    writer.name("campaign_description")
    stringAdapter.toJson(writer, value.campaignDescription)
    writer.name("referral")
    booleanAdapter.toJson(writer, value.referral)
    writer.endObject()
  }
}

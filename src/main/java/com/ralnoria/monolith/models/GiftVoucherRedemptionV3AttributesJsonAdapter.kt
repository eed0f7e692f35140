/*
 * Converts GiftVoucherRedemptionV3Attributes to and from a JSON object with snake_case keys.
 * fromJson collects each key into a nullable local and skips unknown keys. Only after the object
 * closes does it check that all five required fields were seen, and then it calls the constructor.
 * No parameter has a default, so no constructor mask or reflection is needed. toJson writes the
 * six keys back in a fixed order.
 */
package com.ralnoria.monolith.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class GiftVoucherRedemptionV3AttributesJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<GiftVoucherRedemptionV3Attributes>() {
  /**
   * The when branches in fromJson depend on this order; reordering the keys means renumbering
   * those branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("amount_pennies", "currency",
      "order_id", "gift_voucher_id", "completed", "completed_at")

  /**
   * Shared by amount_pennies and order_id; stringAdapter below likewise serves both currency and
   * gift_voucher_id.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "amountPennies")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "currency")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
      emptySet(), "completed")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "completedAt")

  public override fun toString(): String = buildString(55) {
      append("GeneratedJsonAdapter(").append("GiftVoucherRedemptionV3Attributes").append(')') }

  public override fun fromJson(reader: JsonReader): GiftVoucherRedemptionV3Attributes {
    var amountPennies: Int? = null
    var currency: String? = null
    var orderId: Int? = null
    var giftVoucherId: String? = null
    var completed: Boolean? = null
    var completedAt: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // An explicit JSON null for a required key fails at once with an unexpected-null error,
      // while a key that never appears is reported after endObject as a missing property.
      when (reader.selectName(options)) {
        0 -> amountPennies = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("amountPennies",
            "amount_pennies", reader)
        1 -> currency = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("currency",
            "currency", reader)
        2 -> orderId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("orderId",
            "order_id", reader)
        3 -> giftVoucherId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("giftVoucherId",
            "gift_voucher_id", reader)
        4 -> completed = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("completed",
            "completed", reader)
        // completed_at accepts null, and an absent key also leaves it null, so the two cases
        // cannot be told apart after parsing.
        5 -> completedAt = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Checks run in parameter order, so when several keys are missing, the error names the first
    // one, such as amount_pennies before currency.
    return GiftVoucherRedemptionV3Attributes(
        amountPennies = amountPennies ?: throw Util.missingProperty("amountPennies",
            "amount_pennies", reader),
        currency = currency ?: throw Util.missingProperty("currency", "currency", reader),
        orderId = orderId ?: throw Util.missingProperty("orderId", "order_id", reader),
        giftVoucherId = giftVoucherId ?: throw Util.missingProperty("giftVoucherId",
            "gift_voucher_id", reader),
        completed = completed ?: throw Util.missingProperty("completed", "completed", reader),
        completedAt = completedAt
    )
  }

  /**
   * Refuses a null value instead of writing JSON null; callers who need that must use a null-safe
   * wrapper, as the message says.
   */
  public override fun toJson(writer: JsonWriter, value_: GiftVoucherRedemptionV3Attributes?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("amount_pennies")
    intAdapter.toJson(writer, value_.amountPennies)
    writer.name("currency")
    stringAdapter.toJson(writer, value_.currency)
    writer.name("order_id")
    intAdapter.toJson(writer, value_.orderId)
    writer.name("gift_voucher_id")
    stringAdapter.toJson(writer, value_.giftVoucherId)
    writer.name("completed")
    booleanAdapter.toJson(writer, value_.completed)
    writer.name("completed_at")
    nullableStringAdapter.toJson(writer, value_.completedAt)
    writer.endObject()
  }
}

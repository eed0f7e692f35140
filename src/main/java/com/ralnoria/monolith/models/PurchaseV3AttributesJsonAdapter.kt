/*
 * Converts PurchaseV3Attributes to and from a flat JSON object with snake_case keys, using
 * adapters that the given Moshi instance supplies for each value type. Reading walks the object
 * once and matches each key to a when branch by its position in a fixed key table. Each value goes
 * into a nullable local, and the object is built only after endObject, so keys may arrive in any
 * order. Writing sends all fourteen keys in one fixed order through the same delegate adapters,
 * which are resolved once in the constructor and reused on every call.
 */
package com.ralnoria.monolith.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PurchaseV3AttributesJsonAdapter(moshi: Moshi) : JsonAdapter<PurchaseV3Attributes>() {
  /**
   * Key table for selectName, where a key's position is the branch number in fromJson: "currency"
   * is at position 6, so it lands in branch 6. Reordering or inserting a key without renumbering
   * those branches would store values into the wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("created_at",
      "total_cost_pennies",
      "total_cost_pre_discount_pennies", "use_credit", "password_reset_token", "state", "currency",
      "credited_pennies", "credited_currency", "locale", "payment_client_secret", "source",
      "total_loyalty_points", "reward_points")

  /**
   * One non-null String delegate serves created_at, currency and locale; the trailing name only
   * labels the lookup and does not tie the adapter to createdAt.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "createdAt")

  /**
   * Shared by the four required integer keys: total_cost_pennies, total_cost_pre_discount_pennies,
   * total_loyalty_points and reward_points.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "totalCostPennies")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
      emptySet(), "useCredit")

  /**
   * Serves the five optional text keys; an explicit JSON null and an absent key both leave the
   * property null, so the two cases cannot be told apart after reading.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "passwordResetToken")

  private val stateAdapter: JsonAdapter<PurchaseV3Attributes.State> =
      moshi.adapter(PurchaseV3Attributes.State::class.java, emptySet(), "state")

  /**
   * Int::class.javaObjectType requests the boxed Integer adapter, so credited_pennies may hold
   * null, unlike the fields read through intAdapter.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "creditedPennies")

  override fun toString(): String {
    // Capacity 42 is the exact result length: 21 characters for the prefix, 20 for the class name
    // and 1 for the closing parenthesis.
    return buildString(42) {
      append("GeneratedJsonAdapter(").append("PurchaseV3Attributes").append(')')
    }
  }

  /**
   * Null here means the key has not been seen yet; a key that repeats just overwrites the earlier
   * value, so the last one wins.
   */
  override fun fromJson(reader: JsonReader): PurchaseV3Attributes {
    var createdAt: String? = null
    var totalCostPennies: Int? = null
    var totalCostPreDiscountPennies: Int? = null
    var useCredit: Boolean? = null
    var passwordResetToken: String? = null
    var state: PurchaseV3Attributes.State? = null
    var currency: String? = null
    var creditedPennies: Int? = null
    var creditedCurrency: String? = null
    var locale: String? = null
    var paymentClientSecret: String? = null
    var source: String? = null
    var totalLoyaltyPoints: Int? = null
    var rewardPoints: Int? = null
    reader.beginObject()
    // Each pass consumes one name and its value; selectName returns the matched key's index in
    // options, or -1 for a key not in the table.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A required key whose value comes back null is rejected at once with unexpectedNull,
          // which is a separate error from the key being absent; absence is checked only after the
          // loop.
          createdAt = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("createdAt",
              "created_at", reader)
        }
        1 -> {
          totalCostPennies = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("totalCostPennies",
              "total_cost_pennies", reader)
        }
        2 -> {
          totalCostPreDiscountPennies = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("totalCostPreDiscountPennies",
              "total_cost_pre_discount_pennies", reader)
        }
        3 -> {
          useCredit = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("useCredit",
              "use_credit", reader)
        }
        4 -> {
          // Optional key: a null result is stored as it is, so there is no error path.
          passwordResetToken = nullableStringAdapter.fromJson(reader)
        }
        5 -> {
          state = stateAdapter.fromJson(reader) ?: throw Util.unexpectedNull("state", "state",
              reader)
        }
        6 -> {
          currency = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("currency",
              "currency", reader)
        }
        7 -> {
          creditedPennies = nullableIntAdapter.fromJson(reader)
        }
        8 -> {
          creditedCurrency = nullableStringAdapter.fromJson(reader)
        }
        9 -> {
          locale = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("locale", "locale",
              reader)
        }
        10 -> {
          paymentClientSecret = nullableStringAdapter.fromJson(reader)
        }
        11 -> {
          source = nullableStringAdapter.fromJson(reader)
        }
        12 -> {
          totalLoyaltyPoints = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("totalLoyaltyPoints",
              "total_loyalty_points", reader)
        }
        13 -> {
          rewardPoints = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("rewardPoints",
              "reward_points", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Both skips are needed: skipName drops the unmatched key and skipValue drops its whole
          // value, including any nested object or array, so the reader stays on the next name.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Absence is checked only now, in argument order, so the first required property still null
    // throws missingProperty; a body lacking both created_at and state reports created_at.
    return PurchaseV3Attributes(
        createdAt = createdAt ?: throw Util.missingProperty("createdAt", "created_at", reader),
        totalCostPennies = totalCostPennies ?: throw Util.missingProperty("totalCostPennies",
            "total_cost_pennies", reader),
        totalCostPreDiscountPennies = totalCostPreDiscountPennies ?: throw Util.missingProperty("totalCostPreDiscountPennies", "total_cost_pre_discount_pennies", reader),
        useCredit = useCredit ?: throw Util.missingProperty("useCredit", "use_credit", reader), 
        passwordResetToken = passwordResetToken,
        state = state ?: throw Util.missingProperty("state", "state", reader), 
        currency = currency ?: throw Util.missingProperty("currency", "currency", reader),
        creditedPennies = creditedPennies, creditedCurrency = creditedCurrency,
        locale = locale ?: throw Util.missingProperty("locale", "locale", reader),
        paymentClientSecret = paymentClientSecret, source = source,
        totalLoyaltyPoints = totalLoyaltyPoints ?: throw Util.missingProperty("totalLoyaltyPoints",
            "total_loyalty_points", reader), 
        rewardPoints = rewardPoints ?: throw Util.missingProperty("rewardPoints", "reward_points",
            reader))
  }

  override fun toJson(writer: JsonWriter, value_: PurchaseV3Attributes?) {
    // A null root value is refused here; callers that need null output must wrap this adapter with
    // nullSafe.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every key is written, in the same order as the options table; whether keys with a null
    // value, such as an unset password_reset_token, actually appear depends on the writer's
    // serializeNulls setting.
    writer.beginObject()
    writer.name("created_at")
    stringAdapter.toJson(writer, value_.createdAt)
    writer.name("total_cost_pennies")
    intAdapter.toJson(writer, value_.totalCostPennies)
    writer.name("total_cost_pre_discount_pennies")
    intAdapter.toJson(writer, value_.totalCostPreDiscountPennies)
    writer.name("use_credit")
    booleanAdapter.toJson(writer, value_.useCredit)
    writer.name("password_reset_token")
    nullableStringAdapter.toJson(writer, value_.passwordResetToken)
    writer.name("state")
    stateAdapter.toJson(writer, value_.state)
    writer.name("currency")
    stringAdapter.toJson(writer, value_.currency)
    writer.name("credited_pennies")
    nullableIntAdapter.toJson(writer, value_.creditedPennies)
    writer.name("credited_currency")
    nullableStringAdapter.toJson(writer, value_.creditedCurrency)
    writer.name("locale")
    stringAdapter.toJson(writer, value_.locale)
    writer.name("payment_client_secret")
    nullableStringAdapter.toJson(writer, value_.paymentClientSecret)
    writer.name("source")
    nullableStringAdapter.toJson(writer, value_.source)
    writer.name("total_loyalty_points")
    intAdapter.toJson(writer, value_.totalLoyaltyPoints)
    writer.name("reward_points")
    intAdapter.toJson(writer, value_.rewardPoints)
    writer.endObject()
  }
}

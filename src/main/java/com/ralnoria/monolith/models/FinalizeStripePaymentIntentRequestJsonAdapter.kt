/*
 * Converts FinalizeStripePaymentIntentRequest objects to and from JSON objects with snake_case
 * keys, using Moshi's adapters for each field type. fromJson reads keys in any order into local
 * holders and rejects explicit nulls for the non-null fields. It then builds the object directly,
 * or, when store_card was absent, through a defaults constructor found by reflection and cached in
 * constructorRef. toJson writes the four keys in a fixed order.
 */
package com.ralnoria.monolith.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class FinalizeStripePaymentIntentRequestJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<FinalizeStripePaymentIntentRequest>() {
  /**
   * Key order here fixes the indexes that selectName returns in fromJson: 0 purchase_id, 1 amount,
   * 2 store_card, 3 payment_method.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("purchase_id", "amount",
      "store_card", "payment_method")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "purchaseId")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
      emptySet(), "storeCard")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "paymentMethod")

  /**
   * Filled by the first fromJson call that lacks store_card and reused afterwards; volatile so
   * other threads see the stored reference.
   */
  @Volatile
  private var constructorRef: Constructor<FinalizeStripePaymentIntentRequest>? = null

  public override fun toString(): String = buildString(56) {
      append("GeneratedJsonAdapter(").append("FinalizeStripePaymentIntentRequest").append(')') }

  public override fun fromJson(reader: JsonReader): FinalizeStripePaymentIntentRequest {
    var purchaseId: Int? = null
    var amount: Int? = null
    // Placeholder only: when store_card is absent, the defaults constructor ignores this value
    // because its mask bit stays set.
    var storeCard: Boolean? = false
    var paymentMethod: String? = null
    // Bit mask of parameters still needing their default; all bits start set, and only bit 2
    // (storeCard) is ever cleared.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> purchaseId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("purchaseId",
            "purchase_id", reader)
        1 -> amount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("amount", "amount",
            reader)
        2 -> {
          storeCard = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("storeCard",
              "store_card", reader)
          // Clear the default bit for storeCard (parameter index 2).
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> paymentMethod = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example, {"purchase_id":1,"amount":500} leaves mask0 at -1, so the else branch runs and
    // storeCard takes the class default; adding "store_card":true makes mask0 equal 0xfffffffb and
    // the primary constructor is called.
    if (mask0 == 0xfffffffb.toInt()) {
      // All parameters with default values are present, so use the primary constructor.
      return FinalizeStripePaymentIntentRequest(
          purchaseId = purchaseId ?: throw Util.missingProperty("purchaseId", "purchase_id", reader),
          amount = amount ?: throw Util.missingProperty("amount", "amount", reader),
          storeCard = storeCard as Boolean,
          paymentMethod = paymentMethod
      )
    } else {
      // Use the synthetic defaults constructor so missing parameters get their default values.
      val localConstructor: Constructor<FinalizeStripePaymentIntentRequest> =
          this.constructorRef ?: FinalizeStripePaymentIntentRequest::class.java.getDeclaredConstructor(
              Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
              Boolean::class.javaPrimitiveType, String::class.java, Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // Required values are checked before the reflective call, so a missing purchase_id or amount
      // throws a missing-property error; mask0 and a null marker fill the trailing synthetic
      // parameters.
      return localConstructor.newInstance(
          purchaseId ?: throw Util.missingProperty("purchaseId", "purchase_id", reader),
          amount ?: throw Util.missingProperty("amount", "amount", reader),
          storeCard,
          paymentMethod,
          mask0,
          /* DefaultConstructorMarker */ null
      )
    }
  }

  /**
   * Emits all four keys in the order purchase_id, amount, store_card, payment_method; a null
   * object is refused rather than written as JSON null.
   */
  public override fun toJson(writer: JsonWriter, value_: FinalizeStripePaymentIntentRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("purchase_id")
    intAdapter.toJson(writer, value_.purchaseId)
    writer.name("amount")
    intAdapter.toJson(writer, value_.amount)
    writer.name("store_card")
    booleanAdapter.toJson(writer, value_.storeCard)
    writer.name("payment_method")
    nullableStringAdapter.toJson(writer, value_.paymentMethod)
    writer.endObject()
  }
}

/*
 * Reads and writes CreateStripePaymentIntentRequest as JSON with Moshi, where store_card is
 * optional and defaults to false. fromJson records in a bit mask which defaulted parameters
 * appeared. If all of them did, it calls the constructor directly; otherwise it calls Kotlin's
 * synthetic defaults constructor by reflection so that the data class supplies the default.
 * purchase_id is required, while payment_method may be null or absent. toJson names all three keys
 * in order.
 */
package com.ralnoria.monolith.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CreateStripePaymentIntentRequestJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<CreateStripePaymentIntentRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("purchase_id", "store_card", "payment_method")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "purchaseId")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "storeCard")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "paymentMethod")

  @Volatile
  private var constructorRef: Constructor<CreateStripePaymentIntentRequest>? = null

  /**
   * A capacity of 54 is the result's exact length: 21 characters of prefix, 32 of type name and 1
   * closing parenthesis.
   */
  public override fun toString(): String = buildString(54) { append("GeneratedJsonAdapter(").append("CreateStripePaymentIntentRequest").append(')') }

  public override fun fromJson(reader: JsonReader): CreateStripePaymentIntentRequest {
    var purchaseId: Int? = null
    var storeCard: Boolean? = false
    var paymentMethod: String? = null
    // A set bit marks a defaulted parameter that has not been read yet; only bit 1, for storeCard,
    // is ever cleared, because the other parameters have no defaults.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          purchaseId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("purchaseId", "purchase_id", reader)
        }
        1 -> {
          storeCard = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("storeCard", "store_card",
              reader)
          // Clearing bit 1 turns -1 into 0xfffffffd, which records that storeCard came from the
          // JSON.
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          // There is no null check and no mask bit here, so a missing or null payment_method stays
          // null, which the nullable parameter accepts.
          paymentMethod = nullableStringAdapter.fromJson(reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example, {"purchase_id":5,"store_card":true} leaves mask0 at 0xfffffffd and takes the
    // direct path; without store_card, mask0 stays -1 and the else branch runs.
    if (mask0 == 0xfffffffd.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return CreateStripePaymentIntentRequest(
        purchaseId = purchaseId ?: throw Util.missingProperty("purchaseId", "purchase_id", reader),
        storeCard = storeCard!!,
        paymentMethod = paymentMethod
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor = this.constructorRef ?:
          CreateStripePaymentIntentRequest::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
          Boolean::class.javaPrimitiveType, String::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The int argument is the mask, and bit 1 still being set makes the constructor use the
      // declared default instead of the placeholder false; the final null fills the marker
      // parameter.
      return localConstructor.newInstance(
        purchaseId ?: throw Util.missingProperty("purchaseId", "purchase_id", reader),
        storeCard,
        paymentMethod,
        mask0,
        null
      )
    }
  }

  /**
   * payment_method is always named, but whether a null value is actually emitted depends on the
   * writer's serializeNulls setting.
   */
  public override fun toJson(writer: JsonWriter, value_: CreateStripePaymentIntentRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("purchase_id")
    intAdapter.toJson(writer, value_.purchaseId)
    writer.name("store_card")
    booleanAdapter.toJson(writer, value_.storeCard)
    writer.name("payment_method")
    nullableStringAdapter.toJson(writer, value_.paymentMethod)
    writer.endObject()
  }
}

/*
 * Converts a LocalBasket to and from a JSON object through Moshi. Each property is handed to a
 * typed adapter that is fetched once from the Moshi instance at construction. fromJson accepts
 * keys in any order and matches each one by its position in options. It records each property it
 * reads in a bit mask, then builds LocalBasket directly if all fifteen keys appeared, or through
 * Kotlin's defaults constructor if any are missing. toJson writes all fifteen keys in one fixed
 * order, and the cached constructor is the only mutable state kept between calls.
 */
package com.ralnoria.data.datasources.basket.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class LocalBasketJsonAdapter(
  moshi: Moshi
) : JsonAdapter<LocalBasket>() {
  /**
   * selectName returns a name's position in this list, and fromJson's when branches and mask bits
   * use that same position, so reordering names means renumbering both.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("orders", "guestUserName",
      "guestUserEmail", "guestUserSlug", "guestUserEmailPref", "newsletterSignUp", "purchaseId",
      "purchaseToken", "paymentMethod", "saveCard", "giftVouchers", "initialDeliveryDate",
      "lastPendingPurchaseScreen", "backendTotalPrice", "backendOriginalPrice")

  private val listOfLocalBasketOrderAdapter: JsonAdapter<List<LocalBasketOrder>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, LocalBasketOrder::class.java),
      emptySet(), "orders")

  /**
   * This adapter and stringAdapter wrap the same String type; fromJson rejects nulls itself for
   * purchaseId and purchaseToken.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "guestUserName")

  /**
   * The primitive int type gives an adapter for a non-null Int, which matches the primitive slot
   * in the defaults constructor lookup.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "guestUserEmailPref")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "newsletterSignUp")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "purchaseId")

  private val nullableLocalPaymentMethodAdapter: JsonAdapter<LocalPaymentMethod?> =
      moshi.adapter(LocalPaymentMethod::class.java, emptySet(), "paymentMethod")

  private val listOfLocalGiftVoucherAdapter: JsonAdapter<List<LocalGiftVoucher>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, LocalGiftVoucher::class.java),
      emptySet(), "giftVouchers")

  /**
   * The boxed Long type lets initialDeliveryDate hold null, and it matches
   * Long::class.javaObjectType in the reflective constructor signature.
   */
  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(),
      "initialDeliveryDate")

  private val localPendingPurchaseScreenAdapter: JsonAdapter<LocalPendingPurchaseScreen> =
      moshi.adapter(LocalPendingPurchaseScreen::class.java, emptySet(), "lastPendingPurchaseScreen")

  private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType,
      emptySet(), "backendTotalPrice")

  /**
   * Filled on the first fromJson call that needs the defaults constructor, then reused. It is
   * volatile so other threads see the stored reference; concurrent first calls each store an
   * equivalent constructor.
   */
  @Volatile
  private var constructorRef: Constructor<LocalBasket>? = null

  override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("LocalBasket").append(')') }

  override fun fromJson(reader: JsonReader): LocalBasket {
    // All bits start set, and reading option i clears bit i. For example, reading only orders and
    // purchaseId clears bits 0 and 6, leaving 0xffffffbe.
    var constructorMask = -1

    var orders: List<LocalBasketOrder>? = null
    var guestUserName: String? = null
    var guestUserEmail: String? = null
    var guestUserSlug: String? = null
    // The 0 and false placeholders exist because the defaults constructor takes primitive int and
    // boolean arguments. It ignores these values whenever the matching bit is still set.
    var guestUserEmailPref: Int? = 0
    var newsletterSignUp: Boolean? = false
    var purchaseId: String? = null
    var purchaseToken: String? = null
    var paymentMethod: LocalPaymentMethod? = null
    var saveCard: Boolean? = false
    var giftVouchers: List<LocalGiftVoucher>? = null
    var initialDeliveryDate: Long? = null
    var lastPendingPurchaseScreen: LocalPendingPurchaseScreen? = null
    var backendTotalPrice: Double? = null
    var backendOriginalPrice: Double? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Returns the index of the key in options, or -1 for a key not listed there.
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // A JSON null for a non-null property throws at once through Util.unexpectedNull, which
          // names both the property and the JSON key; its bit is never cleared.
          orders = listOfLocalBasketOrderAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("orders", "orders", reader)
          // The mask 0xfffffffe clears bit 0, which marks orders as supplied.
          constructorMask = constructorMask and 0xfffffffe.toInt()
        }
        1 -> {
          // An explicit JSON null still clears the bit, so the property becomes null rather than
          // taking its declared default.
          guestUserName = nullableStringAdapter.fromJson(reader)
          constructorMask = constructorMask and 0xfffffffd.toInt()
        }
        2 -> {
          guestUserEmail = nullableStringAdapter.fromJson(reader)
          constructorMask = constructorMask and 0xfffffffb.toInt()
        }
        3 -> {
          guestUserSlug = nullableStringAdapter.fromJson(reader)
          constructorMask = constructorMask and 0xfffffff7.toInt()
        }
        4 -> {
          guestUserEmailPref = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "guestUserEmailPref", "guestUserEmailPref", reader)
          constructorMask = constructorMask and 0xffffffef.toInt()
        }
        5 -> {
          newsletterSignUp = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "newsletterSignUp", "newsletterSignUp", reader)
          constructorMask = constructorMask and 0xffffffdf.toInt()
        }
        6 -> {
          purchaseId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("purchaseId",
              "purchaseId", reader)
          constructorMask = constructorMask and 0xffffffbf.toInt()
        }
        7 -> {
          purchaseToken = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("purchaseToken", "purchaseToken",
              reader)
          constructorMask = constructorMask and 0xffffff7f.toInt()
        }
        8 -> {
          paymentMethod = nullableLocalPaymentMethodAdapter.fromJson(reader)
          constructorMask = constructorMask and 0xfffffeff.toInt()
        }
        9 -> {
          saveCard = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("saveCard",
              "saveCard", reader)
          constructorMask = constructorMask and 0xfffffdff.toInt()
        }
        10 -> {
          giftVouchers = listOfLocalGiftVoucherAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("giftVouchers", "giftVouchers", reader)
          constructorMask = constructorMask and 0xfffffbff.toInt()
        }
        11 -> {
          initialDeliveryDate = nullableLongAdapter.fromJson(reader)
          constructorMask = constructorMask and 0xfffff7ff.toInt()
        }
        12 -> {
          lastPendingPurchaseScreen = localPendingPurchaseScreenAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("lastPendingPurchaseScreen",
              "lastPendingPurchaseScreen", reader)
          constructorMask = constructorMask and 0xffffefff.toInt()
        }
        13 -> {
          backendTotalPrice = nullableDoubleAdapter.fromJson(reader)
          constructorMask = constructorMask and 0xffffdfff.toInt()
        }
        14 -> {
          backendOriginalPrice = nullableDoubleAdapter.fromJson(reader)
          constructorMask = constructorMask and 0xffffbfff.toInt()
        }
      }
    }
    reader.endObject()
    // 0xffff8000 means the low 15 bits are all cleared, so every key appeared at least once. The
    // !! operators below then hold because each non-null property clears its bit only after a
    // non-null assignment. If a key repeats, the last value wins.
    if (constructorMask == 0xffff8000.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return LocalBasket(
          orders = orders!!,
          guestUserName = guestUserName,
          guestUserEmail = guestUserEmail,
          guestUserSlug = guestUserSlug,
          guestUserEmailPref = guestUserEmailPref!!,
          newsletterSignUp = newsletterSignUp!!,
          purchaseId = purchaseId!!,
          purchaseToken = purchaseToken!!,
          paymentMethod = paymentMethod,
          saveCard = saveCard!!,
          giftVouchers = giftVouchers!!,
          initialDeliveryDate = initialDeliveryDate,
          lastPendingPurchaseScreen = lastPendingPurchaseScreen!!,
          backendTotalPrice = backendTotalPrice,
          backendOriginalPrice = backendOriginalPrice
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor = this.constructorRef ?:
          LocalBasket::class.java.getDeclaredConstructor(
          List::class.java, String::class.java, String::class.java, String::class.java,
          Int::class.javaPrimitiveType, Boolean::class.javaPrimitiveType, String::class.java,
          String::class.java, LocalPaymentMethod::class.java, Boolean::class.javaPrimitiveType,
          List::class.java, Long::class.javaObjectType, LocalPendingPurchaseScreen::class.java,
          Double::class.javaObjectType, Double::class.javaObjectType, Int::class.java,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The constructor is looked up once on first use, with the primitive and boxed types listed
      // in the same order as the properties. For each parameter whose bit is still set, Kotlin
      // substitutes the declared default and ignores the value passed here. The trailing null
      // fills the constructor-marker parameter.
      return localConstructor.newInstance(
          orders,
          guestUserName,
          guestUserEmail,
          guestUserSlug,
          guestUserEmailPref,
          newsletterSignUp,
          purchaseId,
          purchaseToken,
          paymentMethod,
          saveCard,
          giftVouchers,
          initialDeliveryDate,
          lastPendingPurchaseScreen,
          backendTotalPrice,
          backendOriginalPrice,
          constructorMask,
          null
      )
    }
  }

  /**
   * Writes every property, so fromJson reading this output always sees all fifteen keys and takes
   * the direct constructor path.
   */
  override fun toJson(writer: JsonWriter, value_: LocalBasket?) {
    if (value_ == null) {
      // Null baskets are refused here; a caller that needs to write null must wrap this adapter
      // with nullSafe().
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("orders")
    listOfLocalBasketOrderAdapter.toJson(writer, value_.orders)
    writer.name("guestUserName")
    nullableStringAdapter.toJson(writer, value_.guestUserName)
    writer.name("guestUserEmail")
    nullableStringAdapter.toJson(writer, value_.guestUserEmail)
    writer.name("guestUserSlug")
    nullableStringAdapter.toJson(writer, value_.guestUserSlug)
    writer.name("guestUserEmailPref")
    intAdapter.toJson(writer, value_.guestUserEmailPref)
    writer.name("newsletterSignUp")
    booleanAdapter.toJson(writer, value_.newsletterSignUp)
    writer.name("purchaseId")
    stringAdapter.toJson(writer, value_.purchaseId)
    writer.name("purchaseToken")
    stringAdapter.toJson(writer, value_.purchaseToken)
    writer.name("paymentMethod")
    nullableLocalPaymentMethodAdapter.toJson(writer, value_.paymentMethod)
    writer.name("saveCard")
    booleanAdapter.toJson(writer, value_.saveCard)
    writer.name("giftVouchers")
    listOfLocalGiftVoucherAdapter.toJson(writer, value_.giftVouchers)
    writer.name("initialDeliveryDate")
    nullableLongAdapter.toJson(writer, value_.initialDeliveryDate)
    writer.name("lastPendingPurchaseScreen")
    localPendingPurchaseScreenAdapter.toJson(writer, value_.lastPendingPurchaseScreen)
    writer.name("backendTotalPrice")
    nullableDoubleAdapter.toJson(writer, value_.backendTotalPrice)
    writer.name("backendOriginalPrice")
    nullableDoubleAdapter.toJson(writer, value_.backendOriginalPrice)
    writer.endObject()
  }
}

/*
 * Converts between a JSON object of order relationship keys and a Relationships instance using
 * Moshi. Each of the ten snake_case keys is bound to its own nullable adapter, resolved once from
 * the Moshi instance. Reading records which keys were present in a bit mask. It then builds the
 * object through the plain constructor, or through a cached reflective constructor that applies
 * Kotlin defaults for the absent keys. Writing emits all ten keys in a fixed order.
 */
package com.ralnoria.data.datasources.orders.remote.model.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class RelationshipsJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Relationships>() {
  /**
   * Each name's position here is both the index selectName returns and the bit number cleared in
   * fromJson, so reordering this list without changing the when branches and bit values would put
   * values into the wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("addon_sku", "addon_skus",
      "charges", "credit_card", "order_errors", "product", "shipping_address", "shipping_option",
      "sku", "user")

  private val nullableAddonSkuAdapter: JsonAdapter<AddonSku?> =
      moshi.adapter(AddonSku::class.java, emptySet(), "addonSku")

  private val nullableAddonSkusAdapter: JsonAdapter<AddonSkus?> =
      moshi.adapter(AddonSkus::class.java, emptySet(), "addonSkus")

  private val nullableChargesAdapter: JsonAdapter<Charges?> =
      moshi.adapter(Charges::class.java, emptySet(), "charges")

  private val nullableCreditCardAdapter: JsonAdapter<CreditCard?> =
      moshi.adapter(CreditCard::class.java, emptySet(), "creditCard")

  private val nullableOrderErrorsAdapter: JsonAdapter<OrderErrors?> =
      moshi.adapter(OrderErrors::class.java, emptySet(), "orderErrors")

  private val nullableProductAdapter: JsonAdapter<Product?> =
      moshi.adapter(Product::class.java, emptySet(), "product")

  private val nullableShippingAddressAdapter: JsonAdapter<ShippingAddress?> =
      moshi.adapter(ShippingAddress::class.java, emptySet(), "shippingAddress")

  private val nullableShippingOptionAdapter: JsonAdapter<ShippingOption?> =
      moshi.adapter(ShippingOption::class.java, emptySet(), "shippingOption")

  private val nullableSkuAdapter: JsonAdapter<Sku?> =
      moshi.adapter(Sku::class.java, emptySet(), "sku")

  private val nullableUserAdapter: JsonAdapter<User?> =
      moshi.adapter(User::class.java, emptySet(), "user")

  @Volatile
  private var constructorRef: Constructor<Relationships>? = null

  override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("Relationships").append(')')
    }

  override fun fromJson(reader: JsonReader): Relationships {
    var addonSku: AddonSku? = null
    var addonSkus: AddonSkus? = null
    var charges: Charges? = null
    var creditCard: CreditCard? = null
    var orderErrors: OrderErrors? = null
    var product: Product? = null
    var shippingAddress: ShippingAddress? = null
    var shippingOption: ShippingOption? = null
    var sku: Sku? = null
    var user: User? = null
    // Starts with all bits set, and each key read clears its own bit (addon_sku is bit 0 through
    // user at bit 9), so a bit still set among the low ten marks that parameter as absent.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Keys not in options are consumed together with their values so the reader stays
          // positioned at the next name.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          addonSku = nullableAddonSkuAdapter.fromJson(reader)
          // The bit is cleared whenever the key appears, even with a null value, so a present null
          // replaces the constructor default; a repeated key simply overwrites the earlier value.
          mask0 = mask0 and 1.inv()
        }
        1 -> {
          addonSkus = nullableAddonSkusAdapter.fromJson(reader)
          mask0 = mask0 and 2.inv()
        }
        2 -> {
          charges = nullableChargesAdapter.fromJson(reader)
          mask0 = mask0 and 4.inv()
        }
        3 -> {
          creditCard = nullableCreditCardAdapter.fromJson(reader)
          mask0 = mask0 and 8.inv()
        }
        4 -> {
          orderErrors = nullableOrderErrorsAdapter.fromJson(reader)
          mask0 = mask0 and 16.inv()
        }
        5 -> {
          product = nullableProductAdapter.fromJson(reader)
          mask0 = mask0 and 32.inv()
        }
        6 -> {
          shippingAddress = nullableShippingAddressAdapter.fromJson(reader)
          mask0 = mask0 and 64.inv()
        }
        7 -> {
          shippingOption = nullableShippingOptionAdapter.fromJson(reader)
          mask0 = mask0 and 128.inv()
        }
        8 -> {
          sku = nullableSkuAdapter.fromJson(reader)
          mask0 = mask0 and 256.inv()
        }
        9 -> {
          user = nullableUserAdapter.fromJson(reader)
          mask0 = mask0 and 512.inv()
        }
      }
    }
    reader.endObject()
    // 0xFFFFFC00 is -1 with the low ten bits cleared, meaning every key was present, so no
    // defaults are needed and the ordinary constructor is used.
    if (mask0 == 0xFFFFFC00.toInt()) {
      return Relationships(
          addonSku = addonSku,
          addonSkus = addonSkus,
          charges = charges,
          creditCard = creditCard,
          orderErrors = orderErrors,
          product = product,
          shippingAddress = shippingAddress,
          shippingOption = shippingOption,
          sku = sku,
          user = user
      )
    }
    // Example: if only charges and user arrived, the low ten bits of mask0 are 0x3FF minus 0x204,
    // which is 0x1FB, and the reflective constructor fills the other eight parameters from their
    // declared defaults.
    var localConstructorRef = constructorRef
    if (localConstructorRef == null) {
      localConstructorRef =
          Relationships::class.java.getDeclaredConstructor(AddonSku::class.java, AddonSkus::class.java,
          Charges::class.java, CreditCard::class.java, OrderErrors::class.java,
          Product::class.java, ShippingAddress::class.java, ShippingOption::class.java,
          Sku::class.java, User::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
    }
    // Arguments follow the declared parameter order, then the mask, then null for the marker
    // parameter; the nulls passed for absent fields give way to their defaults.
    return localConstructorRef.newInstance(
        addonSku,
        addonSkus,
        charges,
        creditCard,
        orderErrors,
        product,
        shippingAddress,
        shippingOption,
        sku,
        user,
        mask0, /* DefaultConstructorMarker */
        null)
  }

  /**
   * Rejects a null root value instead of writing JSON null; the message points callers to
   * nullSafe() for that case.
   */
  override fun toJson(writer: JsonWriter, value_: Relationships?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // All ten names are written on every call, in options order, each value going through its
    // nested adapter even when it is null.
    writer.beginObject()
    writer.name("addon_sku")
    nullableAddonSkuAdapter.toJson(writer, value_.addonSku)
    writer.name("addon_skus")
    nullableAddonSkusAdapter.toJson(writer, value_.addonSkus)
    writer.name("charges")
    nullableChargesAdapter.toJson(writer, value_.charges)
    writer.name("credit_card")
    nullableCreditCardAdapter.toJson(writer, value_.creditCard)
    writer.name("order_errors")
    nullableOrderErrorsAdapter.toJson(writer, value_.orderErrors)
    writer.name("product")
    nullableProductAdapter.toJson(writer, value_.product)
    writer.name("shipping_address")
    nullableShippingAddressAdapter.toJson(writer, value_.shippingAddress)
    writer.name("shipping_option")
    nullableShippingOptionAdapter.toJson(writer, value_.shippingOption)
    writer.name("sku")
    nullableSkuAdapter.toJson(writer, value_.sku)
    writer.name("user")
    nullableUserAdapter.toJson(writer, value_.user)
    writer.endObject()
  }
}

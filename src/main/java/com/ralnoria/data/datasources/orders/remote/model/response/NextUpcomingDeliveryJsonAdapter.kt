/*
 * Converts NextUpcomingDelivery to and from a JSON object with 24 snake_case keys, using one Moshi
 * adapter per value type. toJson writes every property under its key in a fixed order. fromJson
 * reads keys in any order, drops unknown ones, and records in a bit mask which known keys
 * appeared. When all of them appeared it calls the primary constructor. Otherwise it calls the
 * Kotlin default-arguments constructor, found once by reflection and cached, so that absent
 * properties take their declared defaults.
 */
package com.ralnoria.data.datasources.orders.remote.model.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class NextUpcomingDeliveryJsonAdapter(
  moshi: Moshi
) : JsonAdapter<NextUpcomingDelivery>() {
  /**
   * The position of each key here is the index selectName returns and the mask bit that fromJson
   * clears: billed_at is index and bit 0, tracking_url is index and bit 23. Reordering or
   * inserting a key means changing the when branches and the mask constants to match.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("billed_at", "bouquet_id",
      "created_at", "currency", "delivered_at", "delivery_message", "delivery_on", "gift_card", "id",
      "is_editable", "locked_at", "shipped_at", "shipping_address_id", "shipping_note",
      "shipping_option_id", "sku_attributes", "state", "total_cost_pennies",
      "total_cost_pre_discount_pennies", "credited_pennies", "shipping_cost_pennies",
      "discount_pennies", "tracked_number", "tracking_url")

  /**
   * Each adapter is shared by every property of its type, and the trailing name only labels error
   * messages.
   */
  private val stringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "billedAt")

  /**
   * The Any? properties bouquet_id, delivered_at, locked_at, shipped_at, shipping_note and
   * tracking_url accept whatever JSON value arrives, read as Moshi's untyped maps, lists, strings,
   * numbers or booleans.
   */
  private val anyAdapter: JsonAdapter<Any?> = moshi.adapter(Any::class.java, emptySet(), "bouquetId")

  private val giftCardAdapter: JsonAdapter<GiftCard?> =
      moshi.adapter(GiftCard::class.java, emptySet(), "giftCard")

  /**
   * javaObjectType selects the boxed Integer adapter, so a JSON null yields a null Int instead of
   * an error; the Boolean adapter below does the same.
   */
  private val intAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
      "id")

  private val booleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isEditable")

  private val skuAttributesAdapter: JsonAdapter<SkuAttributes?> =
      moshi.adapter(SkuAttributes::class.java, emptySet(), "skuAttributes")

  @Volatile
  private var constructorRef: Constructor<NextUpcomingDelivery>? = null

  /**
   * Writes one object in the same key order as options, handing each property, null or not, to the
   * adapter for its type.
   */
  public override fun toJson(writer: JsonWriter, `value`: NextUpcomingDelivery?): Unit {
    // A null delivery is rejected here rather than written as JSON null, so callers that need that
    // must wrap the adapter with nullSafe().
    if (`value` == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("billed_at")
    stringAdapter.toJson(writer, `value`.billedAt)
    writer.name("bouquet_id")
    anyAdapter.toJson(writer, `value`.bouquetId)
    writer.name("created_at")
    stringAdapter.toJson(writer, `value`.createdAt)
    writer.name("currency")
    stringAdapter.toJson(writer, `value`.currency)
    writer.name("delivered_at")
    anyAdapter.toJson(writer, `value`.deliveredAt)
    writer.name("delivery_message")
    stringAdapter.toJson(writer, `value`.deliveryMessage)
    writer.name("delivery_on")
    stringAdapter.toJson(writer, `value`.deliveryOn)
    writer.name("gift_card")
    giftCardAdapter.toJson(writer, `value`.giftCard)
    writer.name("id")
    intAdapter.toJson(writer, `value`.id)
    writer.name("is_editable")
    booleanAdapter.toJson(writer, `value`.isEditable)
    writer.name("locked_at")
    anyAdapter.toJson(writer, `value`.lockedAt)
    writer.name("shipped_at")
    anyAdapter.toJson(writer, `value`.shippedAt)
    writer.name("shipping_address_id")
    intAdapter.toJson(writer, `value`.shippingAddressId)
    writer.name("shipping_note")
    anyAdapter.toJson(writer, `value`.shippingNote)
    writer.name("shipping_option_id")
    intAdapter.toJson(writer, `value`.shippingOptionId)
    writer.name("sku_attributes")
    skuAttributesAdapter.toJson(writer, `value`.skuAttributes)
    writer.name("state")
    stringAdapter.toJson(writer, `value`.state)
    writer.name("total_cost_pennies")
    intAdapter.toJson(writer, `value`.totalCostPennies)
    writer.name("total_cost_pre_discount_pennies")
    intAdapter.toJson(writer, `value`.totalCostPreDiscountPennies)
    writer.name("credited_pennies")
    intAdapter.toJson(writer, `value`.creditedPennies)
    writer.name("shipping_cost_pennies")
    intAdapter.toJson(writer, `value`.shippingCostPennies)
    writer.name("discount_pennies")
    intAdapter.toJson(writer, `value`.discountPennies)
    writer.name("tracked_number")
    stringAdapter.toJson(writer, `value`.trackedNumber)
    writer.name("tracking_url")
    anyAdapter.toJson(writer, `value`.trackingUrl)
    writer.endObject()
  }

  public override fun fromJson(reader: JsonReader): NextUpcomingDelivery? {
    var billedAt: String? = null
    var bouquetId: Any? = null
    var createdAt: String? = null
    var currency: String? = null
    var deliveredAt: Any? = null
    var deliveryMessage: String? = null
    var deliveryOn: String? = null
    var giftCard: GiftCard? = null
    var id: Int? = null
    var isEditable: Boolean? = null
    var lockedAt: Any? = null
    var shippedAt: Any? = null
    var shippingAddressId: Int? = null
    var shippingNote: Any? = null
    var shippingOptionId: Int? = null
    var skuAttributes: SkuAttributes? = null
    var state: String? = null
    var totalCostPennies: Int? = null
    var totalCostPreDiscountPennies: Int? = null
    var creditedPennies: Int? = null
    var shippingCostPennies: Int? = null
    var discountPennies: Int? = null
    var trackedNumber: String? = null
    var trackingUrl: Any? = null
    // The mask starts with all 32 bits set, and each recognised key clears the bit equal to its
    // options index. A key sent with an explicit JSON null still clears its bit, so null reaches
    // the object instead of the property's default.
    var mask: Int = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the matched options index, or -1 for any key not listed.
      when (reader.selectName(options)) {
        0 -> {
          billedAt = stringAdapter.fromJson(reader)
          // 0xfffffffe clears bit 0, and each later branch clears the next bit, up to 0xff7fffff
          // for bit 23.
          mask = mask and 0xfffffffe.toInt()
        }
        1 -> {
          bouquetId = anyAdapter.fromJson(reader)
          mask = mask and 0xfffffffd.toInt()
        }
        2 -> {
          createdAt = stringAdapter.fromJson(reader)
          mask = mask and 0xfffffffb.toInt()
        }
        3 -> {
          currency = stringAdapter.fromJson(reader)
          mask = mask and 0xfffffff7.toInt()
        }
        4 -> {
          deliveredAt = anyAdapter.fromJson(reader)
          mask = mask and 0xffffffef.toInt()
        }
        5 -> {
          deliveryMessage = stringAdapter.fromJson(reader)
          mask = mask and 0xffffffdf.toInt()
        }
        6 -> {
          deliveryOn = stringAdapter.fromJson(reader)
          mask = mask and 0xffffffbf.toInt()
        }
        7 -> {
          giftCard = giftCardAdapter.fromJson(reader)
          mask = mask and 0xffffff7f.toInt()
        }
        8 -> {
          id = intAdapter.fromJson(reader)
          mask = mask and 0xfffffeff.toInt()
        }
        9 -> {
          isEditable = booleanAdapter.fromJson(reader)
          mask = mask and 0xfffffdff.toInt()
        }
        10 -> {
          lockedAt = anyAdapter.fromJson(reader)
          mask = mask and 0xfffffbff.toInt()
        }
        11 -> {
          shippedAt = anyAdapter.fromJson(reader)
          mask = mask and 0xfffff7ff.toInt()
        }
        12 -> {
          shippingAddressId = intAdapter.fromJson(reader)
          mask = mask and 0xffffefff.toInt()
        }
        13 -> {
          shippingNote = anyAdapter.fromJson(reader)
          mask = mask and 0xffffdfff.toInt()
        }
        14 -> {
          shippingOptionId = intAdapter.fromJson(reader)
          mask = mask and 0xffffbfff.toInt()
        }
        15 -> {
          skuAttributes = skuAttributesAdapter.fromJson(reader)
          mask = mask and 0xffff7fff.toInt()
        }
        16 -> {
          state = stringAdapter.fromJson(reader)
          mask = mask and 0xfffeffff.toInt()
        }
        17 -> {
          totalCostPennies = intAdapter.fromJson(reader)
          mask = mask and 0xfffdffff.toInt()
        }
        18 -> {
          totalCostPreDiscountPennies = intAdapter.fromJson(reader)
          mask = mask and 0xfffbffff.toInt()
        }
        19 -> {
          creditedPennies = intAdapter.fromJson(reader)
          mask = mask and 0xfff7ffff.toInt()
        }
        20 -> {
          shippingCostPennies = intAdapter.fromJson(reader)
          mask = mask and 0xffefffff.toInt()
        }
        21 -> {
          discountPennies = intAdapter.fromJson(reader)
          mask = mask and 0xffdfffff.toInt()
        }
        22 -> {
          trackedNumber = stringAdapter.fromJson(reader)
          mask = mask and 0xffbfffff.toInt()
        }
        23 -> {
          trackingUrl = anyAdapter.fromJson(reader)
          mask = mask and 0xff7fffff.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping both the name and the value leaves the reader at the next key, so unlisted
          // fields are ignored without error.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Only bits 0 to 23 can be cleared, so 0xff000000 means all 24 keys were present. For example,
    // an object missing only tracking_url leaves bit 23 set, giving 0xff800000 and taking the else
    // branch.
    if (mask == 0xff000000.toInt()) {
      return NextUpcomingDelivery(
          billedAt = billedAt,
          bouquetId = bouquetId,
          createdAt = createdAt,
          currency = currency,
          deliveredAt = deliveredAt,
          deliveryMessage = deliveryMessage,
          deliveryOn = deliveryOn,
          giftCard = giftCard,
          id = id,
          isEditable = isEditable,
          lockedAt = lockedAt,
          shippedAt = shippedAt,
          shippingAddressId = shippingAddressId,
          shippingNote = shippingNote,
          shippingOptionId = shippingOptionId,
          skuAttributes = skuAttributes,
          state = state,
          totalCostPennies = totalCostPennies,
          totalCostPreDiscountPennies = totalCostPreDiscountPennies,
          creditedPennies = creditedPennies,
          shippingCostPennies = shippingCostPennies,
          discountPennies = discountPennies,
          trackedNumber = trackedNumber,
          trackingUrl = trackingUrl
      )
    } else {
      // The default-arguments constructor takes the 24 values, then the mask, then a marker. Each
      // bit still set in the mask makes the matching parameter use its declared default in place
      // of the null passed for it.
      @Suppress("UNCHECKED_CAST")
      var localConstructor: Constructor<NextUpcomingDelivery>? = this.constructorRef
      if (localConstructor == null) {
        // Parameter types must follow the property declaration order, boxed for Int and Boolean,
        // then a primitive int for the mask and the marker class. Any mismatch makes
        // getDeclaredConstructor throw NoSuchMethodException.
        localConstructor = NextUpcomingDelivery::class.java.getDeclaredConstructor(String::class.java,
            Any::class.java, String::class.java, String::class.java, Any::class.java, String::class.java,
            String::class.java, GiftCard::class.java, Int::class.javaObjectType, Boolean::class.javaObjectType,
            Any::class.java, Any::class.java, Int::class.javaObjectType, Any::class.java,
            Int::class.javaObjectType, SkuAttributes::class.java, String::class.java,
            Int::class.javaObjectType, Int::class.javaObjectType, Int::class.javaObjectType,
            Int::class.javaObjectType, Int::class.javaObjectType, String::class.java, Any::class.java, Int::class.java,
            Util.DEFAULT_CONSTRUCTOR_MARKER)
        this.constructorRef = localConstructor
      }
      // Arguments follow the same order as the types above, and the final null fills the marker
      // slot.
      return localConstructor.newInstance(
          billedAt,
          bouquetId,
          createdAt,
          currency,
          deliveredAt,
          deliveryMessage,
          deliveryOn,
          giftCard,
          id,
          isEditable,
          lockedAt,
          shippedAt,
          shippingAddressId,
          shippingNote,
          shippingOptionId,
          skuAttributes,
          state,
          totalCostPennies,
          totalCostPreDiscountPennies,
          creditedPennies,
          shippingCostPennies,
          discountPennies,
          trackedNumber,
          trackingUrl,
          mask,
          null
      )
    }
  }

  /**
   * 42 is the exact length of the returned text, used as the builder's initial capacity.
   */
  public override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("NextUpcomingDelivery").append(')')
  }
}

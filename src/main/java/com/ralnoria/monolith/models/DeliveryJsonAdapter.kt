/*
 * Converts Delivery objects to and from JSON objects with snake_case keys, handing each value to a
 * nested adapter obtained once from the Moshi instance. Reading walks the object key by key,
 * matches each name against the options table by index, stores the value in a local and clears
 * that field's bit in a mask. After the object ends, the mask decides how Delivery is built: its
 * constructor is called directly when every key appeared, or a defaults constructor found by
 * reflection and cached in constructorRef is used when some keys were absent. Writing always emits
 * all thirty keys in the same order, whatever their values.
 */
package com.ralnoria.monolith.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Generated JSON adapter for [Delivery].
 */
public class DeliveryJsonAdapter(moshi: Moshi) : JsonAdapter<Delivery>() {
  /**
   * Index order here is the contract for fromJson: position i is when-branch i and bit i of the
   * mask, so adding, removing or reordering a name needs matching changes in all three places and
   * in both constructor argument lists.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id",
      "order_type", "order_id", "carrier_service_code", "delivery_on", "created_at", "updated_at",
      "locked_at", "carrier_identifier", "carrier_name", "tracking_number", "delivery_time_from",
      "delivery_time_to", "shipping_label_url", "shipping_items", "shipping_address",
      "shipping_method_name", "release_deadline", "fulfilment_deadline", "delivery_type", "user_id",
      "shipping_note", "contact_email", "external_references", "state", "in_house",
      "brand_identifier", "card_header", "greeting_card_url", "resend_of_delivery_id")

  /**
   * One nullable Int adapter serves id, orderId, userId and resendOfDeliveryId; the last argument
   * is only a property name Moshi uses in error messages, as with the other adapters below.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "id")

  /**
   * Shared by every String property, including the timestamps and URLs, which are kept as raw
   * strings with no parsing.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "orderType")

  /**
   * The element type is given through Types so that each list element is decoded as a
   * ShippingItem.
   */
  private val nullableListOfShippingItemAdapter: JsonAdapter<List<ShippingItem>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ShippingItem::class.java),
      emptySet(), "shippingItems")

  private val nullableShippingAddressAdapter: JsonAdapter<ShippingAddress?> =
      moshi.adapter(ShippingAddress::class.java, emptySet(), "shippingAddress")

  /**
   * external_references is read as a list of plain strings, and a JSON null gives null rather than
   * an empty list.
   */
  private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "externalReferences")

  /**
   * The boxed Boolean type lets in_house accept JSON null and store it as null.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "inHouse")

  private val nullableBrandIdentifierAdapter: JsonAdapter<Delivery.BrandIdentifier?> =
      moshi.adapter(Delivery.BrandIdentifier::class.java, emptySet(), "brandIdentifier")

  @Volatile
  private var constructorRef: Constructor<Delivery>? = null

  override fun toString(): String = "GeneratedJsonAdapter(Delivery)"

  /**
   * Expects the reader to be positioned at the start of an object, and each local stays null until
   * its key is read.
   */
  override fun fromJson(reader: JsonReader): Delivery {
    var id: Int? = null
    var orderType: String? = null
    var orderId: Int? = null
    var carrierServiceCode: String? = null
    var deliveryOn: String? = null
    var createdAt: String? = null
    var updatedAt: String? = null
    var lockedAt: String? = null
    var carrierIdentifier: String? = null
    var carrierName: String? = null
    var trackingNumber: String? = null
    var deliveryTimeFrom: String? = null
    var deliveryTimeTo: String? = null
    var shippingLabelUrl: String? = null
    var shippingItems: List<ShippingItem>? = null
    var shippingAddress: ShippingAddress? = null
    var shippingMethodName: String? = null
    var releaseDeadline: String? = null
    var fulfilmentDeadline: String? = null
    var deliveryType: String? = null
    var userId: Int? = null
    var shippingNote: String? = null
    var contactEmail: String? = null
    var externalReferences: List<String>? = null
    var state: String? = null
    var inHouse: Boolean? = null
    var brandIdentifier: Delivery.BrandIdentifier? = null
    var cardHeader: String? = null
    var greetingCardUrl: String? = null
    var resendOfDeliveryId: Int? = null
    // All 32 bits start set, and bit i (0 to 29) is cleared when key i is read, even if its value
    // is JSON null, so an explicit null is kept rather than replaced by a default. Bits 30 and 31
    // are never cleared.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the name's index in options, or -1 for a name that is not in the table.
      when (reader.selectName(options)) {
        0 -> {
          // A repeated key overwrites the earlier value; its bit is already clear, so the mask
          // stays the same.
          id = nullableIntAdapter.fromJson(reader)
          // 0xfffffffe clears bit 0, and each later branch clears the next bit, up to 0xdfffffff
          // for bit 29.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          orderType = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          orderId = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          carrierServiceCode = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          deliveryOn = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          createdAt = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          updatedAt = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          lockedAt = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        8 -> {
          carrierIdentifier = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffeff.toInt()
        }
        9 -> {
          carrierName = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffdff.toInt()
        }
        10 -> {
          trackingNumber = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffbff.toInt()
        }
        11 -> {
          deliveryTimeFrom = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffff7ff.toInt()
        }
        12 -> {
          deliveryTimeTo = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffefff.toInt()
        }
        13 -> {
          shippingLabelUrl = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffdfff.toInt()
        }
        14 -> {
          shippingItems = nullableListOfShippingItemAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffbfff.toInt()
        }
        15 -> {
          shippingAddress = nullableShippingAddressAdapter.fromJson(reader)
          mask0 = mask0 and 0xffff7fff.toInt()
        }
        16 -> {
          shippingMethodName = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffeffff.toInt()
        }
        17 -> {
          releaseDeadline = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffdffff.toInt()
        }
        18 -> {
          fulfilmentDeadline = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffbffff.toInt()
        }
        19 -> {
          deliveryType = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfff7ffff.toInt()
        }
        20 -> {
          userId = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xffefffff.toInt()
        }
        21 -> {
          shippingNote = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffdfffff.toInt()
        }
        22 -> {
          contactEmail = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffbfffff.toInt()
        }
        23 -> {
          externalReferences = nullableListOfStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xff7fffff.toInt()
        }
        24 -> {
          state = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfeffffff.toInt()
        }
        25 -> {
          inHouse = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xfdffffff.toInt()
        }
        26 -> {
          brandIdentifier = nullableBrandIdentifierAdapter.fromJson(reader)
          mask0 = mask0 and 0xfbffffff.toInt()
        }
        27 -> {
          cardHeader = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xf7ffffff.toInt()
        }
        28 -> {
          greetingCardUrl = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xefffffff.toInt()
        }
        29 -> {
          resendOfDeliveryId = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xdfffffff.toInt()
        }
        -1 -> {
          // An unknown key is dropped together with its value, which keeps the reader aligned on
          // the next name.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // Consumes the closing brace, so the caller's reader continues after this object.
    reader.endObject()
    // 0xc0000000 is the mask with only bits 30 and 31 left, meaning all thirty keys were present,
    // so a plain constructor call is enough and no reflection is needed.
    if (mask0 == 0xc0000000.toInt()) {
      return Delivery(
        id = id,
        orderType = orderType,
        orderId = orderId,
        carrierServiceCode = carrierServiceCode,
        deliveryOn = deliveryOn,
        createdAt = createdAt,
        updatedAt = updatedAt,
        lockedAt = lockedAt,
        carrierIdentifier = carrierIdentifier,
        carrierName = carrierName,
        trackingNumber = trackingNumber,
        deliveryTimeFrom = deliveryTimeFrom,
        deliveryTimeTo = deliveryTimeTo,
        shippingLabelUrl = shippingLabelUrl,
        shippingItems = shippingItems,
        shippingAddress = shippingAddress,
        shippingMethodName = shippingMethodName,
        releaseDeadline = releaseDeadline,
        fulfilmentDeadline = fulfilmentDeadline,
        deliveryType = deliveryType,
        userId = userId,
        shippingNote = shippingNote,
        contactEmail = contactEmail,
        externalReferences = externalReferences,
        state = state,
        inHouse = inHouse,
        brandIdentifier = brandIdentifier,
        cardHeader = cardHeader,
        greetingCardUrl = greetingCardUrl,
        resendOfDeliveryId = resendOfDeliveryId
      )
    }
    // The parameter list matches Kotlin's synthetic defaults constructor: the thirty property
    // types, then a primitive int mask, then the marker type. Example: JSON holding only id and
    // state clears bits 0 and 24, giving the mask 0xfefffffe, so this path runs and every other
    // property takes its default.
    val localConstructor: Constructor<Delivery> = this.constructorRef ?:
        Delivery::class.java.getDeclaredConstructor(Int::class.javaObjectType,
        String::class.java, Int::class.javaObjectType, String::class.java, String::class.java,
        String::class.java, String::class.java, String::class.java, String::class.java,
        String::class.java, String::class.java, String::class.java, String::class.java,
        String::class.java, List::class.java, ShippingAddress::class.java, String::class.java,
        String::class.java, String::class.java, String::class.java, Int::class.javaObjectType,
        String::class.java, String::class.java, List::class.java, String::class.java,
        Boolean::class.javaObjectType, Delivery.BrandIdentifier::class.java, String::class.java,
        String::class.java, Int::class.javaObjectType, Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // A set bit in mask0 tells the constructor to use that parameter's default instead of the null
    // passed in, and the final null fills the marker slot.
    return localConstructor.newInstance(
      id,
      orderType,
      orderId,
      carrierServiceCode,
      deliveryOn,
      createdAt,
      updatedAt,
      lockedAt,
      carrierIdentifier,
      carrierName,
      trackingNumber,
      deliveryTimeFrom,
      deliveryTimeTo,
      shippingLabelUrl,
      shippingItems,
      shippingAddress,
      shippingMethodName,
      releaseDeadline,
      fulfilmentDeadline,
      deliveryType,
      userId,
      shippingNote,
      contactEmail,
      externalReferences,
      state,
      inHouse,
      brandIdentifier,
      cardHeader,
      greetingCardUrl,
      resendOfDeliveryId,
      mask0,
      null
    )
  }

  /**
   * The Delivery itself must be non-null; callers with a nullable value need the nullSafe wrapper
   * named in the message.
   */
  override fun toJson(writer: JsonWriter, value_: Delivery?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Each property goes to its nullable adapter even when it is null, and whether a null entry
    // stays in the output depends on the writer's serializeNulls setting.
    writer.beginObject()
    writer.name("id")
    nullableIntAdapter.toJson(writer, value_.id)
    writer.name("order_type")
    nullableStringAdapter.toJson(writer, value_.orderType)
    writer.name("order_id")
    nullableIntAdapter.toJson(writer, value_.orderId)
    writer.name("carrier_service_code")
    nullableStringAdapter.toJson(writer, value_.carrierServiceCode)
    writer.name("delivery_on")
    nullableStringAdapter.toJson(writer, value_.deliveryOn)
    writer.name("created_at")
    nullableStringAdapter.toJson(writer, value_.createdAt)
    writer.name("updated_at")
    nullableStringAdapter.toJson(writer, value_.updatedAt)
    writer.name("locked_at")
    nullableStringAdapter.toJson(writer, value_.lockedAt)
    writer.name("carrier_identifier")
    nullableStringAdapter.toJson(writer, value_.carrierIdentifier)
    writer.name("carrier_name")
    nullableStringAdapter.toJson(writer, value_.carrierName)
    writer.name("tracking_number")
    nullableStringAdapter.toJson(writer, value_.trackingNumber)
    writer.name("delivery_time_from")
    nullableStringAdapter.toJson(writer, value_.deliveryTimeFrom)
    writer.name("delivery_time_to")
    nullableStringAdapter.toJson(writer, value_.deliveryTimeTo)
    writer.name("shipping_label_url")
    nullableStringAdapter.toJson(writer, value_.shippingLabelUrl)
    writer.name("shipping_items")
    nullableListOfShippingItemAdapter.toJson(writer, value_.shippingItems)
    writer.name("shipping_address")
    nullableShippingAddressAdapter.toJson(writer, value_.shippingAddress)
    writer.name("shipping_method_name")
    nullableStringAdapter.toJson(writer, value_.shippingMethodName)
    writer.name("release_deadline")
    nullableStringAdapter.toJson(writer, value_.releaseDeadline)
    writer.name("fulfilment_deadline")
    nullableStringAdapter.toJson(writer, value_.fulfilmentDeadline)
    writer.name("delivery_type")
    nullableStringAdapter.toJson(writer, value_.deliveryType)
    writer.name("user_id")
    nullableIntAdapter.toJson(writer, value_.userId)
    writer.name("shipping_note")
    nullableStringAdapter.toJson(writer, value_.shippingNote)
    writer.name("contact_email")
    nullableStringAdapter.toJson(writer, value_.contactEmail)
    writer.name("external_references")
    nullableListOfStringAdapter.toJson(writer, value_.externalReferences)
    writer.name("state")
    nullableStringAdapter.toJson(writer, value_.state)
    writer.name("in_house")
    nullableBooleanAdapter.toJson(writer, value_.inHouse)
    writer.name("brand_identifier")
    nullableBrandIdentifierAdapter.toJson(writer, value_.brandIdentifier)
    writer.name("card_header")
    nullableStringAdapter.toJson(writer, value_.cardHeader)
    writer.name("greeting_card_url")
    nullableStringAdapter.toJson(writer, value_.greetingCardUrl)
    writer.name("resend_of_delivery_id")
    nullableIntAdapter.toJson(writer, value_.resendOfDeliveryId)
    writer.endObject()
  }
}

/*
 * Converts ShippingOptionV3Attributes to and from a JSON object whose keys are snake_case forms of
 * its thirteen properties. Reading walks the object once and matches each key against a fixed name
 * table. It stores each value in a local slot, then checks after the object closes that every
 * required slot was filled before building the instance. Writing emits all thirteen keys in a
 * fixed order. Four adapters taken from the Moshi instance at construction convert the values, and
 * each one is shared by every property of its type.
 */
package com.ralnoria.monolith.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Moshi JSON adapter for ShippingOptionV3Attributes
 */
class ShippingOptionV3AttributesJsonAdapter(moshi: Moshi) : JsonAdapter<ShippingOptionV3Attributes>() {
  /**
   * The position of each name here is the branch number selectName returns in fromJson, so
   * reordering or inserting a name means renumbering those branches; for example price_pennies
   * sits at index 3 and is handled by branch 3.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("collection_id",
      "shipping_method_id", "price", "price_pennies", "price_currency", "name", "note_length",
      "method_name", "delivery_pill", "gift_card_editable", "phone_number_required",
      "show_gift_card_fields", "show_phone_number_field")

  /**
   * One Int adapter serves all four Int properties: collection_id, shipping_method_id,
   * price_pennies and note_length.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "collectionId")

  /**
   * Shared by the four required String properties; delivery_pill uses the separate nullable
   * adapter below so that a JSON null is accepted there.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "price")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "deliveryPill")

  /**
   * Shared by the four required Boolean flags.
   */
  private val booleanAdapter: JsonAdapter<Boolean> =
      moshi.adapter(Boolean::class.java, emptySet(), "giftCardEditable")

  /**
   * Keys may arrive in any order, and a key that appears twice keeps its last value because each
   * branch simply overwrites its slot.
   */
  override fun fromJson(reader: JsonReader): ShippingOptionV3Attributes {
    reader.beginObject()
    // Every slot starts as null, so after the loop a null means the key never appeared.
    var collectionId: Int? = null
    var shippingMethodId: Int? = null
    var price: String? = null
    var pricePennies: Int? = null
    var priceCurrency: String? = null
    var name: String? = null
    var noteLength: Int? = null
    var methodName: String? = null
    var deliveryPill: String? = null
    var giftCardEditable: Boolean? = null
    var phoneNumberRequired: Boolean? = null
    var showGiftCardFields: Boolean? = null
    var showPhoneNumberField: Boolean? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          collectionId = intAdapter.fromJson(reader)
          // An explicit JSON null for a required property fails here at once, separately from the
          // later check for an absent key.
          if (collectionId == null) {
            throw Util.unexpectedNull("collectionId", "collection_id", reader)
          }
        }
        1 -> {
          shippingMethodId = intAdapter.fromJson(reader)
          if (shippingMethodId == null) {
            throw Util.unexpectedNull("shippingMethodId", "shipping_method_id", reader)
          }
        }
        2 -> {
          price = stringAdapter.fromJson(reader)
          if (price == null) {
            throw Util.unexpectedNull("price", "price", reader)
          }
        }
        3 -> {
          pricePennies = intAdapter.fromJson(reader)
          if (pricePennies == null) {
            throw Util.unexpectedNull("pricePennies", "price_pennies", reader)
          }
        }
        4 -> {
          priceCurrency = stringAdapter.fromJson(reader)
          if (priceCurrency == null) {
            throw Util.unexpectedNull("priceCurrency", "price_currency", reader)
          }
        }
        5 -> {
          name = stringAdapter.fromJson(reader)
          if (name == null) {
            throw Util.unexpectedNull("name", "name", reader)
          }
        }
        6 -> {
          noteLength = intAdapter.fromJson(reader)
          if (noteLength == null) {
            throw Util.unexpectedNull("noteLength", "note_length", reader)
          }
        }
        7 -> {
          methodName = stringAdapter.fromJson(reader)
          if (methodName == null) {
            throw Util.unexpectedNull("methodName", "method_name", reader)
          }
        }
        8 -> {
          // delivery_pill is the only property without a null check, so an explicit null and an
          // absent key both leave it null.
          deliveryPill = nullableStringAdapter.fromJson(reader)
        }
        9 -> {
          giftCardEditable = booleanAdapter.fromJson(reader)
          if (giftCardEditable == null) {
            throw Util.unexpectedNull("giftCardEditable", "gift_card_editable", reader)
          }
        }
        10 -> {
          phoneNumberRequired = booleanAdapter.fromJson(reader)
          if (phoneNumberRequired == null) {
            throw Util.unexpectedNull("phoneNumberRequired", "phone_number_required", reader)
          }
        }
        11 -> {
          showGiftCardFields = booleanAdapter.fromJson(reader)
          if (showGiftCardFields == null) {
            throw Util.unexpectedNull("showGiftCardFields", "show_gift_card_fields", reader)
          }
        }
        12 -> {
          showPhoneNumberField = booleanAdapter.fromJson(reader)
          if (showPhoneNumberField == null) {
            throw Util.unexpectedNull("showPhoneNumberField", "show_phone_number_field", reader)
          }
        }
        -1 -> {
          // selectName returned -1 for a name not in the table, such as a key called extra; both
          // the name and its whole value are consumed so the loop stays aligned on the next key.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // The required checks run only after the object is closed and in declaration order, so when
    // several keys are missing the exception names the first of them, for example collection_id
    // before name.
    reader.endObject()
    if (collectionId == null) {
      throw Util.missingProperty("collectionId", "collection_id", reader)
    }
    if (shippingMethodId == null) {
      throw Util.missingProperty("shippingMethodId", "shipping_method_id", reader)
    }
    if (price == null) {
      throw Util.missingProperty("price", "price", reader)
    }
    if (pricePennies == null) {
      throw Util.missingProperty("pricePennies", "price_pennies", reader)
    }
    if (priceCurrency == null) {
      throw Util.missingProperty("priceCurrency", "price_currency", reader)
    }
    if (name == null) {
      throw Util.missingProperty("name", "name", reader)
    }
    if (noteLength == null) {
      throw Util.missingProperty("noteLength", "note_length", reader)
    }
    if (methodName == null) {
      throw Util.missingProperty("methodName", "method_name", reader)
    }
    if (giftCardEditable == null) {
      throw Util.missingProperty("giftCardEditable", "gift_card_editable", reader)
    }
    if (phoneNumberRequired == null) {
      throw Util.missingProperty("phoneNumberRequired", "phone_number_required", reader)
    }
    if (showGiftCardFields == null) {
      throw Util.missingProperty("showGiftCardFields", "show_gift_card_fields", reader)
    }
    if (showPhoneNumberField == null) {
      throw Util.missingProperty("showPhoneNumberField", "show_phone_number_field", reader)
    }

    // Every required local is non-null here because of the checks above, so Kotlin smart-casts
    // them to the non-null parameter types.
    val shippingOptionV3Attributes  = ShippingOptionV3Attributes(
        collectionId = collectionId,
        shippingMethodId = shippingMethodId,
        price = price,
        pricePennies = pricePennies,
        priceCurrency = priceCurrency,
        name = name,
        noteLength = noteLength,
        methodName = methodName,
        deliveryPill = deliveryPill,
        giftCardEditable = giftCardEditable,
        phoneNumberRequired = phoneNumberRequired,
        showGiftCardFields = showGiftCardFields,
        showPhoneNumberField = showPhoneNumberField
    )

    return shippingOptionV3Attributes
  }
  /**
   * Writes the keys in the fixed order below, whatever order they had when read.
   */
  override fun toJson(writer: JsonWriter, value_: ShippingOptionV3Attributes?) {
    // A null root value is rejected; callers that must write null wrap this adapter with
    // nullSafe(), as the message says.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("collection_id")
    intAdapter.toJson(writer, value_.collectionId)
    writer.name("shipping_method_id")
    intAdapter.toJson(writer, value_.shippingMethodId)
    writer.name("price")
    stringAdapter.toJson(writer, value_.price)
    writer.name("price_pennies")
    intAdapter.toJson(writer, value_.pricePennies)
    writer.name("price_currency")
    stringAdapter.toJson(writer, value_.priceCurrency)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("note_length")
    intAdapter.toJson(writer, value_.noteLength)
    writer.name("method_name")
    stringAdapter.toJson(writer, value_.methodName)
    writer.name("delivery_pill")
    // deliveryPill may be null, and whether its key then appears in the output depends on the
    // writer's null-serialization setting.
    nullableStringAdapter.toJson(writer, value_.deliveryPill)
    writer.name("gift_card_editable")
    booleanAdapter.toJson(writer, value_.giftCardEditable)
    writer.name("phone_number_required")
    booleanAdapter.toJson(writer, value_.phoneNumberRequired)
    writer.name("show_gift_card_fields")
    booleanAdapter.toJson(writer, value_.showGiftCardFields)
    writer.name("show_phone_number_field")
    booleanAdapter.toJson(writer, value_.showPhoneNumberField)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(ShippingOptionV3Attributes)"
}

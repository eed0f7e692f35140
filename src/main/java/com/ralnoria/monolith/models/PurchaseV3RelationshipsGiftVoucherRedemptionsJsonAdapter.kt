/*
 * Converts PurchaseV3RelationshipsGiftVoucherRedemptions to and from a JSON object whose "data"
 * member is an array. The list adapter is requested from Moshi for
 * List<PurchaseV3RelationshipsGiftVoucherRedemptionsDataInner>, so each element passes through the
 * adapter for that element type. Reading keeps only "data" and skips other members, while writing
 * emits just that member.
 */
package com.ralnoria.monolith.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class PurchaseV3RelationshipsGiftVoucherRedemptionsJsonAdapter(moshi: Moshi) :
    JsonAdapter<PurchaseV3RelationshipsGiftVoucherRedemptions>() {
  private val options: JsonReader.Options = JsonReader.Options.of("data")

  /**
   * Types.newParameterizedType builds the generic List type at runtime so that Moshi can resolve
   * the element type, which List::class.java alone does not carry.
   */
  private val listOfPurchaseV3RelationshipsGiftVoucherRedemptionsDataInnerAdapter:
      JsonAdapter<List<PurchaseV3RelationshipsGiftVoucherRedemptionsDataInner>> =
    moshi.adapter(Types.newParameterizedType(List::class.java,
        PurchaseV3RelationshipsGiftVoucherRedemptionsDataInner::class.java), emptySet(), "data")

  override fun toString(): String = buildString(67) {
      append("GeneratedJsonAdapter(").append("PurchaseV3RelationshipsGiftVoucherRedemptions").append(')') }

  override fun fromJson(reader: JsonReader): PurchaseV3RelationshipsGiftVoucherRedemptions {
    var data_: List<PurchaseV3RelationshipsGiftVoucherRedemptionsDataInner>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An empty array gives an empty list and passes. A JSON null throws, and a repeated
          // "data" key replaces the earlier list.
          data_ =
              listOfPurchaseV3RelationshipsGiftVoucherRedemptionsDataInnerAdapter.fromJson(reader)
                  ?: throw Util.unexpectedNull("data_", "data", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An absent "data" member throws a missing-property error instead of defaulting to an empty
    // list.
    return PurchaseV3RelationshipsGiftVoucherRedemptions(
        data = data_ ?: throw Util.missingProperty("data_", "data", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: PurchaseV3RelationshipsGiftVoucherRedemptions?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    listOfPurchaseV3RelationshipsGiftVoucherRedemptionsDataInnerAdapter.toJson(writer, value.data)
    writer.endObject()
  }
}

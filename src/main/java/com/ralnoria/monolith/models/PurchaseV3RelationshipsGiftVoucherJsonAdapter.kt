/*
 * Converts a JSON object with a single "data" member to and from
 * PurchaseV3RelationshipsGiftVoucher, passing the member's value to the Moshi adapter for
 * PurchaseV3RelationshipsGiftVouchersDataInner. Reading scans every member, keeps the last "data"
 * value and skips the rest, while writing emits exactly that one member.
 */
package com.ralnoria.monolith.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PurchaseV3RelationshipsGiftVoucherJsonAdapter(moshi: Moshi) :
    JsonAdapter<PurchaseV3RelationshipsGiftVoucher>() {
  /**
   * selectName returns index 0 of these options for "data" and -1 for any other name.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("data")

  private val purchaseV3RelationshipsGiftVouchersDataInnerAdapter:
      JsonAdapter<PurchaseV3RelationshipsGiftVouchersDataInner> =
    moshi.adapter(PurchaseV3RelationshipsGiftVouchersDataInner::class.java, emptySet(), "data")

  override fun toString(): String = buildString(56) {
      append("GeneratedJsonAdapter(").append("PurchaseV3RelationshipsGiftVoucher").append(')') }

  override fun fromJson(reader: JsonReader): PurchaseV3RelationshipsGiftVoucher {
    var data_: PurchaseV3RelationshipsGiftVouchersDataInner? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A repeated "data" key overwrites the earlier value, and an explicit JSON null throws
          // at once instead of waiting for the missing-property check.
          data_ = purchaseV3RelationshipsGiftVouchersDataInnerAdapter.fromJson(reader)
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
    // Reaching here without any "data" member, as with {}, throws a missing-property error.
    return PurchaseV3RelationshipsGiftVoucher(
        data = data_ ?: throw Util.missingProperty("data_", "data", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: PurchaseV3RelationshipsGiftVoucher?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    purchaseV3RelationshipsGiftVouchersDataInnerAdapter.toJson(writer, value.data)
    writer.endObject()
  }
}

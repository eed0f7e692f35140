/*
 * Reads and writes PurchaseV3RelationshipsGiftVoucherRedemptionsDataInner as a JSON object with
 * "id" and "type" members. The id goes through Moshi's String adapter, and the type goes through
 * the adapter Moshi supplies for the nested Type enum. Reading accepts the members in any order
 * and skips unknown ones, and it builds the object only after the closing brace. Writing always
 * emits id and then type.
 */
package com.ralnoria.monolith.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PurchaseV3RelationshipsGiftVoucherRedemptionsDataInnerJsonAdapter(moshi: Moshi) :
    JsonAdapter<PurchaseV3RelationshipsGiftVoucherRedemptionsDataInner>() {
  /**
   * selectName returns 0 for "id" and 1 for "type", and the when branches below rely on this
   * order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "type")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  private val typeAdapter:
      JsonAdapter<PurchaseV3RelationshipsGiftVoucherRedemptionsDataInner.Type> =
    moshi.adapter(PurchaseV3RelationshipsGiftVoucherRedemptionsDataInner.Type::class.java,
        emptySet(), "type")

  override fun toString(): String = buildString(76) {
      append("GeneratedJsonAdapter(").append("PurchaseV3RelationshipsGiftVoucherRedemptionsDataInner").append(')') }

  override fun fromJson(reader: JsonReader): PurchaseV3RelationshipsGiftVoucherRedemptionsDataInner
      {
    var id: String? = null
    var type: PurchaseV3RelationshipsGiftVoucherRedemptionsDataInner.Type? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        }
        1 -> {
          type = typeAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("type", "type", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A value that is still null here means its member never appeared, and because id is checked
    // first, {} reports id as missing.
    return PurchaseV3RelationshipsGiftVoucherRedemptionsDataInner(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        type = type ?: throw Util.missingProperty("type", "type", reader)
    )
  }

  override
      fun toJson(writer: JsonWriter, value: PurchaseV3RelationshipsGiftVoucherRedemptionsDataInner?) {
    // Writing null throws, so callers that need nullable output must use nullSafe(), as the
    // message says.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value.id)
    writer.name("type")
    typeAdapter.toJson(writer, value.type)
    writer.endObject()
  }
}

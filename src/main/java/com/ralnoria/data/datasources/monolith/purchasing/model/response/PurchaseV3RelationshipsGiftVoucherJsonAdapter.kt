/*
 * Reads and writes PurchaseV3RelationshipsGiftVoucher as a JSON object with a single "data"
 * member, and hands that member to the Moshi adapter for its inner type. fromJson records in a bit
 * mask whether "data" appeared. If it did, fromJson builds the object through the plain
 * constructor. If it did not, fromJson uses the Kotlin default-argument constructor, found by
 * reflection and cached. toJson emits the same single key.
 */
package com.ralnoria.data.datasources.monolith.purchasing.model.response

import com.ralnoria.monolith.models.PurchaseV3RelationshipsGiftVouchersDataInner
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PurchaseV3RelationshipsGiftVoucherJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PurchaseV3RelationshipsGiftVoucher>() {

  /**
   * Index 0 in this list is the 0 branch in fromJson, so the two must stay aligned.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("data")

  private val nullablePurchaseV3RelationshipsGiftVouchersDataInnerAdapter:
      JsonAdapter<PurchaseV3RelationshipsGiftVouchersDataInner?> =
      moshi.adapter<PurchaseV3RelationshipsGiftVouchersDataInner?>(
      PurchaseV3RelationshipsGiftVouchersDataInner::class.java, emptySet(), "data")

  @Volatile
  private var constructorRef: Constructor<PurchaseV3RelationshipsGiftVoucher>? = null

  /**
   * The capacity 56 is the exact length of
   * "GeneratedJsonAdapter(PurchaseV3RelationshipsGiftVoucher)": 21 + 34 + 1 characters.
   */
  override fun toString(): String = buildString(56) {
      append("GeneratedJsonAdapter(").append("PurchaseV3RelationshipsGiftVoucher").append(')')
      }

  override fun fromJson(reader: JsonReader): PurchaseV3RelationshipsGiftVoucher {
      var data: PurchaseV3RelationshipsGiftVouchersDataInner? = null
      // All bits set means every parameter still takes its default. Clearing bit 0 marks "data" as
      // present, even when its value is JSON null.
      var mask0 = -1
      reader.beginObject()
      while (reader.hasNext()) {
          when (reader.selectName(this.options)) {
              0 -> {
          data = this.nullablePurchaseV3RelationshipsGiftVouchersDataInnerAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
              -1 -> {
                  // Unknown name, skip it.
                  reader.skipName()
                  reader.skipValue()
              }
          }
      }
      reader.endObject()
      // Only when "data" was read does the mask equal 0xfffffffe, so the direct constructor is
      // used. For an empty object the mask stays -1 and the default constructor supplies data =
      // null.
      if (mask0 == 0xfffffffe.toInt()) {
          return PurchaseV3RelationshipsGiftVoucher(data)
      } else {
          // The lookup is cached in the volatile field. Concurrent callers may each perform it,
          // but any of the results works.
          val localConstructor = this.constructorRef ?:
              PurchaseV3RelationshipsGiftVoucher::class.java.getDeclaredConstructor(PurchaseV3RelationshipsGiftVouchersDataInner::class.java, Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
          @Suppress("UNCHECKED_CAST")
          return localConstructor.newInstance(data, mask0, null)
      }
  }

  /**
   * Requires a non-null value, so a null is rejected rather than written.
   */
  override fun toJson(writer: JsonWriter, value_: PurchaseV3RelationshipsGiftVoucher?) {
      if (value_ == null) {
          throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
      }

      writer.beginObject()
      writer.name("data")
      this.nullablePurchaseV3RelationshipsGiftVouchersDataInnerAdapter.toJson(writer, value_.data)
      writer.endObject()
  }
}

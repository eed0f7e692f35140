/*
 * Converts PurchaseV3Relationships to and from a JSON object with five optional members: orders,
 * code, gift_vouchers, gift_voucher_redemptions and gift_voucher. Each member is handed to a
 * nullable Moshi adapter for its type; these adapters are obtained once in the constructor and
 * reused. fromJson clears one bit per member it sees. After the object closes, it picks the direct
 * constructor when all five appeared, or the cached default-argument constructor otherwise. toJson
 * writes the members back under the same snake_case names that fromJson accepts.
 */
package com.ralnoria.data.datasources.monolith.purchasing.model.response

import com.ralnoria.monolith.models.PurchaseV3RelationshipsGiftVoucherRedemptions
import com.ralnoria.monolith.models.PurchaseV3RelationshipsGiftVouchers
import com.ralnoria.monolith.models.PurchaseV3RelationshipsOrders
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PurchaseV3RelationshipsJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PurchaseV3Relationships>() {

  /**
   * Positions 0 to 4 here are the branch numbers in fromJson, and bit n of the mask belongs to
   * position n, so reordering requires changing both.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("orders", "code",
      "gift_vouchers", "gift_voucher_redemptions", "gift_voucher")

  private val nullablePurchaseV3RelationshipsOrdersAdapter:
      JsonAdapter<PurchaseV3RelationshipsOrders?> =
      moshi.adapter<PurchaseV3RelationshipsOrders?>(PurchaseV3RelationshipsOrders::class.java,
      emptySet(), "orders")

  private val nullablePurchaseV3RelationshipsCodeAdapter:
      JsonAdapter<PurchaseV3RelationshipsCode?> =
      moshi.adapter<PurchaseV3RelationshipsCode?>(PurchaseV3RelationshipsCode::class.java,
      emptySet(), "code")

  private val nullablePurchaseV3RelationshipsGiftVouchersAdapter:
      JsonAdapter<PurchaseV3RelationshipsGiftVouchers?> =
      moshi.adapter<PurchaseV3RelationshipsGiftVouchers?>(PurchaseV3RelationshipsGiftVouchers::class.java,
      emptySet(), "giftVouchers")

  private val nullablePurchaseV3RelationshipsGiftVoucherRedemptionsAdapter:
      JsonAdapter<PurchaseV3RelationshipsGiftVoucherRedemptions?> =
      moshi.adapter<PurchaseV3RelationshipsGiftVoucherRedemptions?>(PurchaseV3RelationshipsGiftVoucherRedemptions::class.java,
      emptySet(), "giftVoucherRedemptions")

  private val nullablePurchaseV3RelationshipsGiftVoucherAdapter:
      JsonAdapter<PurchaseV3RelationshipsGiftVoucher?> =
      moshi.adapter<PurchaseV3RelationshipsGiftVoucher?>(PurchaseV3RelationshipsGiftVoucher::class.java,
      emptySet(), "giftVoucher")

  /**
   * Reflective default-argument constructor, looked up on the first partial object and kept for
   * later calls. It is volatile so other threads see the stored reference.
   */
  @Volatile
  private var constructorRef: Constructor<PurchaseV3Relationships>? = null

  /**
   * The capacity 45 matches "GeneratedJsonAdapter(PurchaseV3Relationships)": 21 + 23 + 1
   * characters.
   */
  override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("PurchaseV3Relationships").append(')')
      }

  override fun fromJson(reader: JsonReader): PurchaseV3Relationships {
      var orders: PurchaseV3RelationshipsOrders? = null
      var code: PurchaseV3RelationshipsCode? = null
      var giftVouchers: PurchaseV3RelationshipsGiftVouchers? = null
      var giftVoucherRedemptions: PurchaseV3RelationshipsGiftVoucherRedemptions? = null
      var giftVoucher: PurchaseV3RelationshipsGiftVoucher? = null
      // Starts with every bit set, and each recognized key clears its own bit: orders bit 0, code
      // 1, gift_vouchers 2, gift_voucher_redemptions 3, gift_voucher 4. A repeated key overwrites
      // the earlier value without changing the mask further.
      var mask0 = -1
      reader.beginObject()
      while (reader.hasNext()) {
          when (reader.selectName(this.options)) {
              0 -> {
          orders = this.nullablePurchaseV3RelationshipsOrdersAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
              1 -> {
          code = this.nullablePurchaseV3RelationshipsCodeAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
              2 -> {
          giftVouchers = this.nullablePurchaseV3RelationshipsGiftVouchersAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
              3 -> {
          giftVoucherRedemptions =
              this.nullablePurchaseV3RelationshipsGiftVoucherRedemptionsAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
              4 -> {
          giftVoucher = this.nullablePurchaseV3RelationshipsGiftVoucherAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
              -1 -> {
                  // Unknown name, skip it.
                  reader.skipName()
                  // Unknown members are consumed whole, including nested objects, so the loop
                  // resumes at the next name.
                  reader.skipValue()
              }
          }
      }
      reader.endObject()
      // 0xffffffe0 is -1 with the low five bits cleared, reached only when all five keys appeared.
      // Example: JSON with only code and gift_voucher leaves 0xffffffed, so the else branch runs
      // and the class's defaults fill orders, gift_vouchers and gift_voucher_redemptions.
      if (mask0 == 0xffffffe0.toInt()) {
          return PurchaseV3Relationships(
              orders = orders,
              code = code,
              giftVouchers = giftVouchers,
              giftVoucherRedemptions = giftVoucherRedemptions,
              giftVoucher = giftVoucher
          )
      } else {
          // The parameter types must follow the constructor's property order, then the Int mask
          // and the marker. The trailing null passed to newInstance fills the marker slot.
          @Suppress("UNCHECKED_CAST")
          val localConstructor = this.constructorRef ?:
              PurchaseV3Relationships::class.java.getDeclaredConstructor(PurchaseV3RelationshipsOrders::class.java, PurchaseV3RelationshipsCode::class.java,
              PurchaseV3RelationshipsGiftVouchers::class.java, PurchaseV3RelationshipsGiftVoucherRedemptions::class.java,
              PurchaseV3RelationshipsGiftVoucher::class.java, Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
          return localConstructor.newInstance(orders, code, giftVouchers, giftVoucherRedemptions, giftVoucher, mask0,
              null)
      }
  }

  /**
   * A null value throws, so callers wanting null output wrap the adapter with nullSafe().
   */
  override fun toJson(writer: JsonWriter, value_: PurchaseV3Relationships?) {
      if (value_ == null) {
          throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
      }

      // Every property is written, null or not. Whether a null member shows up in the output
      // depends on the writer's serializeNulls setting.
      writer.beginObject()
      writer.name("orders")
      this.nullablePurchaseV3RelationshipsOrdersAdapter.toJson(writer, value_.orders)
      writer.name("code")
      this.nullablePurchaseV3RelationshipsCodeAdapter.toJson(writer, value_.code)
      // The Kotlin properties are camelCase but the JSON keys are snake_case, matching the options
      // list so that written output reads back.
      writer.name("gift_vouchers")
      this.nullablePurchaseV3RelationshipsGiftVouchersAdapter.toJson(writer, value_.giftVouchers)
      writer.name("gift_voucher_redemptions")
      this.nullablePurchaseV3RelationshipsGiftVoucherRedemptionsAdapter.toJson(writer,
          value_.giftVoucherRedemptions)
      writer.name("gift_voucher")
      this.nullablePurchaseV3RelationshipsGiftVoucherAdapter.toJson(writer, value_.giftVoucher)
      writer.endObject()
  }
}

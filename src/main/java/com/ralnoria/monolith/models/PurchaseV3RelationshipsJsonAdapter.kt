/*
 * Converts JSON objects with up to five optional relationship members to and from
 * PurchaseV3Relationships, each handled by its own nullable adapter from Moshi. fromJson records
 * which members were seen in a bit mask. When all five appear, it calls the ordinary constructor;
 * otherwise it calls the Kotlin default-argument constructor by reflection, so the class's own
 * defaults fill the gaps. That constructor is looked up once and kept in constructorRef, and
 * toJson writes the five names in a fixed order.
 */
package com.ralnoria.monolith.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PurchaseV3RelationshipsJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<PurchaseV3Relationships>() {
    /**
     * Index order must match the branches in fromJson: 0 orders, 1 code, 2 gift_vouchers, 3
     * gift_voucher_redemptions, 4 gift_voucher.
     */
    @Suppress("PropertyName")
    private val options: JsonReader.Options =
        JsonReader.Options.of("orders", "code", "gift_vouchers", "gift_voucher_redemptions", "gift_voucher")

    private val nullablePurchaseV3RelationshipsOrdersAdapter: JsonAdapter<PurchaseV3RelationshipsOrders?> = moshi.adapter(PurchaseV3RelationshipsOrders::class.java, emptySet(), "orders")
    private val nullablePurchaseV3RelationshipsCodeAdapter: JsonAdapter<PurchaseV3RelationshipsCode?> = moshi.adapter(PurchaseV3RelationshipsCode::class.java, emptySet(), "code")
    private val nullablePurchaseV3RelationshipsGiftVouchersAdapter: JsonAdapter<PurchaseV3RelationshipsGiftVouchers?> = moshi.adapter(PurchaseV3RelationshipsGiftVouchers::class.java, emptySet(), "giftVouchers")
    private val nullablePurchaseV3RelationshipsGiftVoucherRedemptionsAdapter: JsonAdapter<PurchaseV3RelationshipsGiftVoucherRedemptions?> = moshi.adapter(PurchaseV3RelationshipsGiftVoucherRedemptions::class.java, emptySet(), "giftVoucherRedemptions")
    private val nullablePurchaseV3RelationshipsGiftVoucherAdapter: JsonAdapter<PurchaseV3RelationshipsGiftVoucher?> = moshi.adapter(PurchaseV3RelationshipsGiftVoucher::class.java, emptySet(), "giftVoucher")

    /**
     * 45 is the exact length: 21 for the prefix and open paren, 23 for the model name and 1 for
     * the close paren.
     */
    override fun toString(): String =
        buildString(capacity = 45) {
            append("GeneratedJsonAdapter")
            append('(')
            append("PurchaseV3Relationships")
            append(')')
        }

    @Volatile
    private var constructorRef: Constructor<PurchaseV3Relationships>? = null

    @Suppress("UNCHECKED_CAST", "NAME_SHADOWING")
    override fun fromJson(reader: JsonReader): PurchaseV3Relationships {
        var orders: PurchaseV3RelationshipsOrders? = null
        var code: PurchaseV3RelationshipsCode? = null
        var giftVouchers: PurchaseV3RelationshipsGiftVouchers? = null
        var giftVoucherRedemptions: PurchaseV3RelationshipsGiftVoucherRedemptions? = null
        var giftVoucher: PurchaseV3RelationshipsGiftVoucher? = null
        // Starts with all 32 bits set, and each member seen clears its own bit, so a bit still set
        // means that argument was absent from the JSON.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null is accepted and still clears the bit, so an explicit null
                    // replaces any default for orders.
                    orders = nullablePurchaseV3RelationshipsOrdersAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 0).inv()
                }

                1 -> {
                    code = nullablePurchaseV3RelationshipsCodeAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 1).inv()
                }

                2 -> {
                    giftVouchers = nullablePurchaseV3RelationshipsGiftVouchersAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 2).inv()
                }

                3 -> {
                    giftVoucherRedemptions = nullablePurchaseV3RelationshipsGiftVoucherRedemptionsAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 3).inv()
                }

                4 -> {
                    giftVoucher = nullablePurchaseV3RelationshipsGiftVoucherAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 4).inv()
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: with all five members present, bits 0 to 4 are cleared, giving 0xFFFFFFE0. If
        // only orders and code appear, the mask is 0xFFFFFFFC, and bits 2, 3 and 4 make the
        // synthetic constructor use defaults for giftVouchers, giftVoucherRedemptions and
        // giftVoucher.
        return if (mask0 == 0xFFFF_FFE0.toInt()) {
            // All optional arguments are simply present
            PurchaseV3Relationships(
                orders = orders,
                code = code,
                giftVouchers = giftVouchers,
                giftVoucherRedemptions = giftVoucherRedemptions,
                giftVoucher = giftVoucher
            )
        } else {
            // At least one parameter is absent, call the synthetic constructor to handle
            // default values.
            val localConstructor = this.constructorRef ?:
                PurchaseV3Relationships::class.java.getDeclaredConstructor(
                    PurchaseV3RelationshipsOrders::class.java,
                    PurchaseV3RelationshipsCode::class.java,
                    PurchaseV3RelationshipsGiftVouchers::class.java,
                    PurchaseV3RelationshipsGiftVoucherRedemptions::class.java,
                    PurchaseV3RelationshipsGiftVoucher::class.java,
                    Integer.TYPE, // default mask
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }

            // Arguments must follow the parameter types given to getDeclaredConstructor: the five
            // fields, then the mask as an int, then null for the marker parameter.
            localConstructor.newInstance(
                orders, // 1
                code, // 2
                giftVouchers, // 3
                giftVoucherRedemptions, // 4
                giftVoucher, // 5
                mask0, // default mask
                null // default constructor marker
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: PurchaseV3Relationships?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Output order is fixed whatever order members were read in, and the names written are the
        // snake_case forms listed in options.
        writer.name("orders")
        nullablePurchaseV3RelationshipsOrdersAdapter.toJson(writer, value_.orders)
        writer.name("code")
        nullablePurchaseV3RelationshipsCodeAdapter.toJson(writer, value_.code)
        writer.name("gift_vouchers")
        nullablePurchaseV3RelationshipsGiftVouchersAdapter.toJson(writer, value_.giftVouchers)
        writer.name("gift_voucher_redemptions")
        nullablePurchaseV3RelationshipsGiftVoucherRedemptionsAdapter.toJson(writer, value_.giftVoucherRedemptions)
        writer.name("gift_voucher")
        nullablePurchaseV3RelationshipsGiftVoucherAdapter.toJson(writer, value_.giftVoucher)
        writer.endObject()
    }
}

/*
 * Converts PrepaymentCharge to and from JSON by streaming. fromJson walks the object's keys once,
 * matches each against a fixed name table and hands the value to a per-type child adapter. After
 * the closing brace it builds the model, failing on any required key it never saw. toJson writes
 * all twelve keys back in one fixed order. The child adapters are resolved once in the
 * constructor, so calls share no per-call state.
 */
package com.ralnoria.monolith.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class PrepaymentChargeJsonAdapter(moshi: Moshi) : JsonAdapter<PrepaymentCharge>() {
    /**
     * selectName returns a key's position in this list, so the when branches in fromJson depend on
     * this order. Inserting or reordering a name means renumbering every branch after it.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "state", "kind", "total_cost_pennies",
            "total_cost_pre_discount_pennies", "currency", "confirmation_url", "first_prepaid_delivery_date",
            "use_credit", "credited_pennies", "gift_voucher_pennies", "gift_vouchers")

    /**
     * One Int adapter serves all five integer keys. The trailing string only labels the adapter in
     * Moshi error messages.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "state")

    /**
     * Typed as nullable, so a JSON null for kind, confirmation_url or first_prepaid_delivery_date
     * comes back as null instead of being rejected.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "kind")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "useCredit")

    /**
     * Elements come back as Moshi's untyped values, so numbers inside gift_vouchers are read as
     * Double and objects as maps.
     */
    private val listOfAnyAdapter: JsonAdapter<List<Any>> = moshi.adapter(Types.newParameterizedType(List::class.java,
            Any::class.java), emptySet(), "giftVouchers")

    override fun toString(): String = buildString(38) {
            append("GeneratedJsonAdapter(").append("PrepaymentCharge").append(')')
        }

    /**
     * If a key appears twice, its last value wins, because each branch overwrites its local.
     */
    override fun fromJson(reader: JsonReader): PrepaymentCharge {
        reader.beginObject()
        // Locals start as null so the constructor call can tell a key that never arrived. For
        // nullable fields, absence and an explicit null both end as null.
        var id: Int? = null
        var state: String? = null
        var kind: String? = null
        var totalCostPennies: Int? = null
        var totalCostPreDiscountPennies: Int? = null
        var currency: String? = null
        var confirmationUrl: String? = null
        var firstPrepaidDeliveryDate: String? = null
        var useCredit: Boolean? = null
        var creditedPennies: Int? = null
        var giftVoucherPennies: Int? = null
        var giftVouchers: List<Any>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped, name then value, so extra keys in the input don't
                    // break parsing.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null on a required key is rejected with an error naming both the
                    // property and the JSON key. A number that is not a whole value in int range
                    // fails inside the reader.
                    id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                }
                1 -> {
                    state = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("state", "state", reader)
                }
                2 -> {
                    kind = nullableStringAdapter.fromJson(reader)
                }
                3 -> {
                    totalCostPennies = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("totalCostPennies",
                            "total_cost_pennies", reader)
                }
                4 -> {
                    totalCostPreDiscountPennies = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("totalCostPreDiscountPennies",
                            "total_cost_pre_discount_pennies", reader)
                }
                5 -> {
                    currency = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("currency", "currency",
                            reader)
                }
                6 -> {
                    confirmationUrl = nullableStringAdapter.fromJson(reader)
                }
                7 -> {
                    firstPrepaidDeliveryDate = nullableStringAdapter.fromJson(reader)
                }
                8 -> {
                    useCredit = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("useCredit", "use_credit",
                            reader)
                }
                9 -> {
                    creditedPennies = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("creditedPennies",
                            "credited_pennies", reader)
                }
                10 -> {
                    giftVoucherPennies = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("giftVoucherPennies",
                            "gift_voucher_pennies", reader)
                }
                11 -> {
                    giftVouchers = listOfAnyAdapter.fromJson(reader) ?: throw Util.unexpectedNull("giftVouchers",
                            "gift_vouchers", reader)
                }
            }
        }
        // Leaves the reader after the closing brace, ready for any enclosing parse.
        reader.endObject()
        // Any required field still null here never appeared, and the first one in argument order
        // is reported. For example, input holding only id and state fails on totalCostPennies.
        return PrepaymentCharge(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            state = state ?: throw Util.missingProperty("state", "state", reader),
            kind = kind,
            totalCostPennies = totalCostPennies ?: throw Util.missingProperty("totalCostPennies",
                    "total_cost_pennies", reader),
            totalCostPreDiscountPennies = totalCostPreDiscountPennies ?: throw Util.missingProperty("totalCostPreDiscountPennies",
                    "total_cost_pre_discount_pennies", reader),
            currency = currency ?: throw Util.missingProperty("currency", "currency", reader),
            confirmationUrl = confirmationUrl,
            firstPrepaidDeliveryDate = firstPrepaidDeliveryDate,
            useCredit = useCredit ?: throw Util.missingProperty("useCredit", "use_credit", reader),
            creditedPennies = creditedPennies ?: throw Util.missingProperty("creditedPennies", "credited_pennies",
                    reader),
            giftVoucherPennies = giftVoucherPennies ?: throw Util.missingProperty("giftVoucherPennies",
                    "gift_voucher_pennies", reader),
            giftVouchers = giftVouchers ?: throw Util.missingProperty("giftVouchers", "gift_vouchers", reader)
        )
    }

    /**
     * A null value is refused rather than written as JSON null, so callers needing that wrap this
     * adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: PrepaymentCharge?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key is written, nullable ones included. Whether a null kind actually appears in
        // the output depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value_.id)
        writer.name("state")
        stringAdapter.toJson(writer, value_.state)
        writer.name("kind")
        nullableStringAdapter.toJson(writer, value_.kind)
        writer.name("total_cost_pennies")
        intAdapter.toJson(writer, value_.totalCostPennies)
        writer.name("total_cost_pre_discount_pennies")
        intAdapter.toJson(writer, value_.totalCostPreDiscountPennies)
        writer.name("currency")
        stringAdapter.toJson(writer, value_.currency)
        writer.name("confirmation_url")
        nullableStringAdapter.toJson(writer, value_.confirmationUrl)
        writer.name("first_prepaid_delivery_date")
        nullableStringAdapter.toJson(writer, value_.firstPrepaidDeliveryDate)
        writer.name("use_credit")
        booleanAdapter.toJson(writer, value_.useCredit)
        writer.name("credited_pennies")
        intAdapter.toJson(writer, value_.creditedPennies)
        writer.name("gift_voucher_pennies")
        intAdapter.toJson(writer, value_.giftVoucherPennies)
        writer.name("gift_vouchers")
        // Output keys match what fromJson reads, so a round trip gives an equal value, except that
        // numbers in giftVouchers return as Double.
        listOfAnyAdapter.toJson(writer, value_.giftVouchers)
        writer.endObject()
    }
}

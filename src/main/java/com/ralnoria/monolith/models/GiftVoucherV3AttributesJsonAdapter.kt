/*
 * Reads and writes GiftVoucherV3Attributes as a flat JSON object with six snake_case keys. One
 * string adapter is shared by code, currency and expires_on, one int adapter serves both penny
 * amounts, and one boolean adapter serves is_loyalty. fromJson accepts the keys in any order and
 * ignores unknown ones. It checks that all six were present only after endObject. toJson writes
 * all six in declaration order. The key names written here are the same as the @Json names on the
 * data class.
 */
package com.ralnoria.monolith.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class GiftVoucherV3AttributesJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GiftVoucherV3Attributes>() {
    /**
     * A name's position in this list is the number selectName returns in fromJson: code is 0 and
     * is_loyalty is 5.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("code", "initial_value_pennies",
        "balance_pennies", "currency", "expires_on", "is_loyalty")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "code")

    /**
     * This adapter is backed by the primitive int type, so a number such as 12.5, or one beyond
     * the Int range, is rejected rather than rounded.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
        emptySet(), "initialValuePennies")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
        emptySet(), "isLoyalty")

    override fun toString(): String = buildString(45) {
            append("GeneratedJsonAdapter(").append("GiftVoucherV3Attributes").append(')')
    }

    override fun fromJson(reader: JsonReader): GiftVoucherV3Attributes {
        reader.beginObject()
        var code: String? = null
        var initialValuePennies: Int? = null
        var balancePennies: Int? = null
        var currency: String? = null
        var expiresOn: String? = null
        var isLoyalty: Boolean? = null
        // Each known key overwrites any earlier value for it. A JSON null throws unexpectedNull,
        // which names both the Kotlin property and the JSON key, for example initialValuePennies
        // and initial_value_pennies.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> code = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code",
                    "code", reader)
                1 -> initialValuePennies = intAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("initialValuePennies", "initial_value_pennies", reader)
                2 -> balancePennies = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("balancePennies",
                    "balance_pennies", reader)
                3 -> currency = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("currency",
                    "currency", reader)
                4 -> expiresOn = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("expiresOn",
                    "expires_on", reader)
                5 -> isLoyalty = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isLoyalty",
                    "is_loyalty", reader)
                -1 -> {
                    // Skipping both the name and its value keeps an unknown key from breaking the
                    // read, even when its value is a nested object.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A missing key throws here even if all the others were read. For example, an object
        // without is_loyalty fails on that property.
        return GiftVoucherV3Attributes(
            code = code ?: throw Util.missingProperty("code", "code", reader),
            initialValuePennies = initialValuePennies ?:
                    throw Util.missingProperty("initialValuePennies", "initial_value_pennies", reader),
            balancePennies = balancePennies ?: throw Util.missingProperty("balancePennies",
                "balance_pennies", reader),
            currency = currency ?: throw Util.missingProperty("currency", "currency", reader),
            expiresOn = expiresOn ?: throw Util.missingProperty("expiresOn", "expires_on", reader),
            isLoyalty = isLoyalty ?: throw Util.missingProperty("isLoyalty", "is_loyalty", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: GiftVoucherV3Attributes?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("code")
        stringAdapter.toJson(writer, value_.code)
        writer.name("initial_value_pennies")
        intAdapter.toJson(writer, value_.initialValuePennies)
        writer.name("balance_pennies")
        intAdapter.toJson(writer, value_.balancePennies)
        writer.name("currency")
        stringAdapter.toJson(writer, value_.currency)
        writer.name("expires_on")
        stringAdapter.toJson(writer, value_.expiresOn)
        writer.name("is_loyalty")
        booleanAdapter.toJson(writer, value_.isLoyalty)
        writer.endObject()
    }
}

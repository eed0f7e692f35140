/*
 * Converts CodeV3Attributes to and from a JSON object with snake_case keys, using one Moshi
 * delegate adapter per value type. fromJson accepts the keys in any order and keeps the last value
 * seen for each key. It builds the object only after endObject, so an absent required key fails
 * there, while an explicit null on a required key fails at once. toJson writes every key in a
 * fixed order and passes nulls of optional fields on to the writer. Callers holding a nullable
 * value must wrap the adapter with nullSafe().
 */
package com.ralnoria.monolith.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.math.BigDecimal

@Suppress("unused")
class CodeV3AttributesJsonAdapter(moshi: Moshi) : JsonAdapter<CodeV3Attributes>() {
    /**
     * selectName returns the position of a key in this list, so the numbers in fromJson's when
     * branches depend on this exact order; inserting a name shifts every later index.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "code", "percentage", "amount", "amount_pennies", "amount_currency", "delivery_number_range", "campaign_description"
    )
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(), "code"
    )
    private val nullableBigDecimalAdapter: JsonAdapter<BigDecimal?> = moshi.adapter(
        BigDecimal::class.java, emptySet(), "percentage"
    )
    /**
     * javaObjectType asks for the boxed Integer, so this adapter can read a JSON null on
     * amount_pennies as null.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.javaObjectType, emptySet(), "amountPennies"
    )
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java, emptySet(), "amountCurrency"
    )
    private val listOfIntAdapter: JsonAdapter<List<Int>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, Int::class.javaObjectType), emptySet(),
        "deliveryNumberRange"
    )

    /**
     * The capacity 38 equals the length of the appended text: 21 for the prefix with its opening
     * parenthesis, 16 for the class name and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(38) { append("GeneratedJsonAdapter(CodeV3Attributes)") }

    override fun fromJson(reader: JsonReader): CodeV3Attributes {
        var code: String? = null
        var percentage: BigDecimal? = null
        var amount: BigDecimal? = null
        var amountPennies: Int? = null
        var amountCurrency: String? = null
        var deliveryNumberRange: List<Int>? = null
        var campaignDescription: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // code, delivery_number_range and campaign_description are required, and a JSON
                // null on any of them throws a JsonDataException naming the property, the key and
                // the reader's path.
                0 -> code = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "code", "code", reader
                )
                // Optional fields accept null and stay null when their key is missing, so a
                // missing key and an explicit null read the same.
                1 -> percentage = nullableBigDecimalAdapter.fromJson(reader)
                2 -> amount = nullableBigDecimalAdapter.fromJson(reader)
                3 -> amountPennies = nullableIntAdapter.fromJson(reader)
                4 -> amountCurrency = nullableStringAdapter.fromJson(reader)
                5 -> deliveryNumberRange = listOfIntAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "deliveryNumberRange", "delivery_number_range", reader
                )
                6 -> campaignDescription = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "campaignDescription", "campaign_description", reader
                )
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Any required value still null here was never present, and missingProperty reports it;
        // for {"code":"X","delivery_number_range":[1,5]} this throws for campaignDescription.
        return CodeV3Attributes(
            code = code ?: throw Util.missingProperty("code", "code", reader),
            percentage = percentage,
            amount = amount,
            amountPennies = amountPennies,
            amountCurrency = amountCurrency,
            deliveryNumberRange = deliveryNumberRange ?: throw Util.missingProperty(
                "deliveryNumberRange", "delivery_number_range", reader
            ),
            campaignDescription = campaignDescription ?: throw Util.missingProperty(
                        "campaignDescription", "campaign_description", reader
            )
        )
    }

    override fun toJson(writer: JsonWriter, value: CodeV3Attributes?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("code")
        stringAdapter.toJson(writer, value.code)
        writer.name("percentage")
        nullableBigDecimalAdapter.toJson(writer, value.percentage)
        writer.name("amount")
        nullableBigDecimalAdapter.toJson(writer, value.amount)
        writer.name("amount_pennies")
        nullableIntAdapter.toJson(writer, value.amountPennies)
        writer.name("amount_currency")
        nullableStringAdapter.toJson(writer, value.amountCurrency)
        writer.name("delivery_number_range")
        listOfIntAdapter.toJson(writer, value.deliveryNumberRange)
        writer.name("campaign_description")
        stringAdapter.toJson(writer, value.campaignDescription)
        writer.endObject()
    }
}

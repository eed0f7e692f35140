/*
 * Converts PrepaymentPackage to and from a JSON object with Moshi. The constructor takes one
 * delegate adapter per value type from the given Moshi instance. fromJson matches keys against the
 * options table and gathers values into local nullable variables. It builds the data class only
 * after the object ends, so it can fail on any required property that was never seen. toJson
 * writes all eight keys in a fixed order through the same delegates.
 */
package com.ralnoria.monolith.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PrepaymentPackageJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PrepaymentPackage>() {
  /**
   * selectName returns the index of the matched key in this list, so the branch numbers in
   * fromJson must follow this order; a key not listed yields -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id",
      "campaign_description", "currency", "eligible_for_additional_prepayment", "name",
      "number_of_bouquets", "prepaid_expiry_months", "price_pennies")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "campaignDescription")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "currency")

  /**
   * The boxed Boolean type lets a JSON null decode to null instead of failing; the Int? adapter
   * below uses the boxed type for the same reason.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "eligibleForAdditionalPrepayment")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "pricePennies")

  /**
   * The capacity of 39 is exactly the length of the appended text: 21 characters for the prefix,
   * 17 for the class name and 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("PrepaymentPackage").append(')') }

  override fun fromJson(reader: JsonReader): PrepaymentPackage {
    var id: Int? = null
    var campaignDescription: String? = null
    var currency: String? = null
    var eligibleForAdditionalPrepayment: Boolean? = null
    var name: String? = null
    var numberOfBouquets: Int? = null
    var prepaidExpiryMonths: Int? = null
    var pricePennies: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        // A key that is present with a null value throws here, as it is read, rather than later as
        // a missing property.
        1 ->
            campaignDescription = stringAdapter.fromJson(reader) ?: throw
                Util.unexpectedNull("campaignDescription", "campaign_description", reader)
        // Optional fields take whatever the adapter returns, so a null and an absent key both
        // leave null; a repeated key overwrites the earlier value.
        2 -> currency = nullableStringAdapter.fromJson(reader)
        3 -> eligibleForAdditionalPrepayment = nullableBooleanAdapter.fromJson(reader)
        4 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
            reader)
        5 ->
            numberOfBouquets = intAdapter.fromJson(reader) ?: throw
                Util.unexpectedNull("numberOfBouquets", "number_of_bouquets", reader)
        6 ->
            prepaidExpiryMonths = intAdapter.fromJson(reader) ?: throw
                Util.unexpectedNull("prepaidExpiryMonths", "prepaid_expiry_months", reader)
        7 -> pricePennies = nullableIntAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // This runs after endObject, so a required key missing from the whole object is reported
    // through missingProperty; for example, JSON without "name" fails here even if every other key
    // is present.
    return PrepaymentPackage(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        campaignDescription = campaignDescription ?: throw Util.missingProperty("campaignDescription", "campaign_description", reader),
        currency = currency,
        eligibleForAdditionalPrepayment = eligibleForAdditionalPrepayment,
        name = name ?: throw Util.missingProperty("name", "name", reader),
        numberOfBouquets = numberOfBouquets ?: throw Util.missingProperty("numberOfBouquets", "number_of_bouquets", reader),
        prepaidExpiryMonths = prepaidExpiryMonths ?: throw Util.missingProperty("prepaidExpiryMonths", "prepaid_expiry_months", reader),
        pricePennies = pricePennies
    )
  }

  override fun toJson(writer: JsonWriter, value: PrepaymentPackage?) {
    // A null package is refused here; callers that write nullable values must wrap this adapter
    // with nullSafe(), which handles null before this method is reached.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every key is written, including the nullable ones; whether a null value actually appears in
    // the output depends on the writer's serializeNulls setting.
    writer.beginObject()
    writer.name("id")
    intAdapter.toJson(writer, value.id)
    writer.name("campaign_description")
    stringAdapter.toJson(writer, value.campaignDescription)
    writer.name("currency")
    nullableStringAdapter.toJson(writer, value.currency)
    writer.name("eligible_for_additional_prepayment")
    nullableBooleanAdapter.toJson(writer, value.eligibleForAdditionalPrepayment)
    writer.name("name")
    stringAdapter.toJson(writer, value.name)
    writer.name("number_of_bouquets")
    intAdapter.toJson(writer, value.numberOfBouquets)
    writer.name("prepaid_expiry_months")
    intAdapter.toJson(writer, value.prepaidExpiryMonths)
    writer.name("price_pennies")
    nullableIntAdapter.toJson(writer, value.pricePennies)
    writer.endObject()
  }
}

/*
 * Converts LocalGiftVoucher to and from a JSON object field by field. fromJson reads keys in any
 * order into nullable locals and builds the object only after the object closes. toJson writes the
 * five fields in a fixed order. Int, String and Double conversion is handed to adapters taken from
 * the Moshi instance when the adapter is constructed.
 */
package com.ralnoria.data.datasources.basket.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class LocalGiftVoucherJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<LocalGiftVoucher>() {
  /**
   * The position of each name here is the number that selectName returns and that the when
   * branches in fromJson match, so reordering these names means renumbering those branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("rewardId", "code", "balance",
      "initialValue", "expiryDate")

  /**
   * Int::class.javaObjectType requests the boxed Integer type, so a JSON null can come back as a
   * null rewardId.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "rewardId")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "code")

  private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.java, emptySet(),
      "balance")

  public override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("LocalGiftVoucher").append(')') }


  public override fun fromJson(reader: JsonReader): LocalGiftVoucher {
    // Every local starts as null, so a value still null after the loop means its key never
    // appeared.
    var rewardId: Int? = null
    var code: String? = null
    var balance: Double? = null
    var initialValue: Double? = null
    var expiryDate: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // rewardId is the only field that accepts an explicit JSON null, and it may also be
        // absent, which leaves it null.
        0 -> rewardId = nullableIntAdapter.fromJson(reader)
        // A key that is present but null fails here with unexpectedNull, while a missing key fails
        // later with missingProperty.
        1 -> code = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code", "code",
            reader)
        2 -> balance = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("balance",
            "balance", reader)
        3 -> initialValue = doubleAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("initialValue", "initialValue", reader)
        4 -> expiryDate = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("expiryDate",
            "expiryDate", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping both the name and the value keeps the reader on the next key, so extra fields
          // are ignored.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The null checks run in argument order, so if both code and balance are missing, the error
    // names code.
    return LocalGiftVoucher(
        rewardId = rewardId,
        code = code ?: throw Util.missingProperty("code", "code", reader),
        balance = balance ?: throw Util.missingProperty("balance", "balance", reader),
        initialValue = initialValue ?: throw Util.missingProperty("initialValue", "initialValue",
            reader),
        expiryDate = expiryDate ?: throw Util.missingProperty("expiryDate", "expiryDate", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: LocalGiftVoucher?) {
    if (value_ == null) {
      // A null voucher throws instead of being written as JSON null.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("rewardId")
    nullableIntAdapter.toJson(writer, value_.rewardId)
    writer.name("code")
    stringAdapter.toJson(writer, value_.code)
    writer.name("balance")
    doubleAdapter.toJson(writer, value_.balance)
    writer.name("initialValue")
    doubleAdapter.toJson(writer, value_.initialValue)
    writer.name("expiryDate")
    stringAdapter.toJson(writer, value_.expiryDate)
    writer.endObject()
  }
}

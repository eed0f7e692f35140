/*
 * Converts Charge objects to and from JSON objects with Moshi, mapping snake_case keys onto
 * Charge's properties. fromJson reads keys in any order into nullable locals and builds the Charge
 * only after the object closes. A required key that is absent fails at that point, while a
 * required key given as JSON null fails as soon as it is read. toJson writes all six keys in one
 * fixed order.
 */
package com.ralnoria.monolith.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ChargeJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Charge>() {
  /**
   * The position of each key here is the index selectName returns, and the when branches in
   * fromJson depend on it, so reordering this list means renumbering those branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "state", "kind",
      "total_cost_pennies", "total_cost_pre_discount_pennies", "currency")

  /**
   * This one Int adapter is shared by id and both penny totals.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "state")

  /**
   * Only kind goes through this adapter, so a JSON null for kind is stored rather than rejected.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "kind")

  override fun toString(): String = buildString(28) {
      append("GeneratedJsonAdapter(").append("Charge").append(')') }

  override fun fromJson(reader: JsonReader): Charge {
    reader.beginObject()
    var id: Int? = null
    var state: String? = null
    var kind: String? = null
    var totalCostPennies: Int? = null
    var totalCostPreDiscountPennies: Int? = null
    var currency: String? = null
    // If a key appears twice, the later value overwrites the earlier one.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> state = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("state", "state",
            reader)
        // kind stays null whether it is absent or explicitly null, so the two cases cannot be told
        // apart afterwards.
        2 -> kind = nullableStringAdapter.fromJson(reader)
        3 -> totalCostPennies = intAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("totalCostPennies", "total_cost_pennies", reader)
        4 -> totalCostPreDiscountPennies = intAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("totalCostPreDiscountPennies",
            "total_cost_pre_discount_pennies", reader)
        5 -> currency = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("currency",
            "currency", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping both the name and the whole value, nested objects included, lets extra fields
          // pass without breaking parsing.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example, a body with id, state and both totals but no currency throws missingProperty
    // for currency, while a missing kind is accepted.
    return Charge(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        state = state ?: throw Util.missingProperty("state", "state", reader),
        kind = kind,
        totalCostPennies = totalCostPennies ?: throw
            Util.missingProperty("totalCostPennies", "total_cost_pennies", reader),
        totalCostPreDiscountPennies = totalCostPreDiscountPennies ?: throw
            Util.missingProperty("totalCostPreDiscountPennies",
            "total_cost_pre_discount_pennies", reader),
        currency = currency ?: throw Util.missingProperty("currency", "currency", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: Charge?) {
    if (value_ == null) {
      // A null top-level Charge is rejected here instead of being written as JSON null.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    intAdapter.toJson(writer, value_.id)
    writer.name("state")
    stringAdapter.toJson(writer, value_.state)
    writer.name("kind")
    // A null kind is handed to the writer through the nullable adapter instead of throwing.
    nullableStringAdapter.toJson(writer, value_.kind)
    writer.name("total_cost_pennies")
    intAdapter.toJson(writer, value_.totalCostPennies)
    writer.name("total_cost_pre_discount_pennies")
    intAdapter.toJson(writer, value_.totalCostPreDiscountPennies)
    writer.name("currency")
    stringAdapter.toJson(writer, value_.currency)
    writer.endObject()
  }
}

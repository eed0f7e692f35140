/*
 * Maps CreatePrepaymentChargeRequest to and from a JSON object holding the integers
 * subscription_id and prepayment_package_id. Reading matches each member name against a fixed
 * option table, decodes values through one shared Int adapter and skips unknown members. The
 * request is built only after the object closes, so both values must have appeared by then.
 * Writing emits both members in a fixed order.
 */
package com.ralnoria.monolith.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class CreatePrepaymentChargeRequestJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<CreatePrepaymentChargeRequest>() {
  /**
   * Positions matter: selectName returns 0 for subscription_id and 1 for prepayment_package_id,
   * and the when branches rely on that.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("subscription_id",
      "prepayment_package_id")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "subscriptionId")

  public override fun toString(): String = buildString(51) {
      append("GeneratedJsonAdapter(").append("CreatePrepaymentChargeRequest").append(')') }

  public override fun fromJson(reader: JsonReader): CreatePrepaymentChargeRequest {
    var subscriptionId: Int? = null
    var prepaymentPackageId: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null fails here at once instead of counting as absent; a repeated
          // name simply overwrites the earlier value.
          subscriptionId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("subscriptionId", "subscription_id", reader)
        }
        1 -> {
          prepaymentPackageId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("prepaymentPackageId", "prepayment_package_id", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A member never seen leaves its local null, so {"subscription_id": 5}, for example, throws
    // missingProperty for prepayment_package_id.
    return CreatePrepaymentChargeRequest(
        subscriptionId = subscriptionId ?: throw Util.missingProperty("subscriptionId", "subscription_id", reader),
        prepaymentPackageId = prepaymentPackageId ?:
            throw Util.missingProperty("prepaymentPackageId", "prepayment_package_id", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value: CreatePrepaymentChargeRequest?): Unit {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("subscription_id")
    intAdapter.toJson(writer, value.subscriptionId)
    writer.name("prepayment_package_id")
    intAdapter.toJson(writer, value.prepaymentPackageId)
    writer.endObject()
  }
}

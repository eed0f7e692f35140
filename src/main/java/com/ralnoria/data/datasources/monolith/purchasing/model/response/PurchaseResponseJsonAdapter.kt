/*
 * Converts PurchaseResponse to and from a JSON object with keys data, included and headers, each
 * handled by an adapter from the supplied Moshi. fromJson clears one mask bit per key it reads.
 * When all three are present it calls the plain constructor. Otherwise it uses the cached
 * default-arguments constructor with the mask.
 */
package com.ralnoria.data.datasources.monolith.purchasing.model.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class PurchaseResponseJsonAdapter(moshi: Moshi) : JsonAdapter<PurchaseResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("data", "included", "headers")

  private val dataAdapter: JsonAdapter<PurchaseV3?> = moshi.adapter(PurchaseV3::class.java,
      emptySet(), "data")

  /**
   * The parameterized List type makes Moshi decode each element with the PurchaseResponseIncluded
   * adapter.
   */
  private val includedAdapter: JsonAdapter<List<PurchaseResponseIncluded>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, PurchaseResponseIncluded::class.java),
      emptySet(), "included")

  private val headersAdapter: JsonAdapter<PurchaseV3Headers?> =
      moshi.adapter(PurchaseV3Headers::class.java, emptySet(), "headers")

  @Volatile
  private var constructorRef: Constructor<PurchaseResponse>? = null

  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("PurchaseResponse").append(')')
  }

  override fun fromJson(reader: JsonReader): PurchaseResponse {
    reader.beginObject()
    var `data`: PurchaseV3? = null
    var included: List<PurchaseResponseIncluded>? = null
    var headers: PurchaseV3Headers? = null
    // Bits 0, 1 and 2 stand for data, included and headers; all three properties have defaults, so
    // each read clears its bit.
    var mask0 = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          `data` = dataAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          included = includedAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          headers = headersAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Unknown keys are consumed whole, so the loop continues with the next known name.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffff8 means all three low bits were cleared, so every key was present, even if its
    // value was an explicit JSON null.
    if (mask0 == 0xfffffff8.toInt()) {
      return PurchaseResponse(
        data = `data`,
        included = included,
        headers = headers
      )
    }
    var localConstructor: Constructor<PurchaseResponse>? = this.constructorRef
    if (localConstructor == null) {
      localConstructor =
          PurchaseResponse::class.java.getDeclaredConstructor(PurchaseV3::class.java,
          List::class.java, PurchaseV3Headers::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER)
      this.constructorRef = localConstructor
    }
    // Example: a body with only data gives mask0 = 0xfffffffe, and bits 1 and 2 remain set, so
    // included and headers fall back to null.
    return localConstructor.newInstance(`data`, included, headers, mask0, null)
  }

  /**
   * A null value is rejected at the top level, while null fields inside it are passed to their own
   * adapters.
   */
  override fun toJson(writer: JsonWriter, value_: PurchaseResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    dataAdapter.toJson(writer, value_.`data`)
    writer.name("included")
    includedAdapter.toJson(writer, value_.included)
    writer.name("headers")
    headersAdapter.toJson(writer, value_.headers)
    writer.endObject()
  }
}

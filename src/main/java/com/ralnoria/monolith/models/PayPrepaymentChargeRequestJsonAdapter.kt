/*
 * Converts the prepayment charge request to and from JSON, where both fields are optional.
 * fromJson records in a bit mask which keys appeared. When both appeared, it calls the normal
 * constructor. Otherwise it calls the Kotlin defaults constructor, found by reflection, so absent
 * fields take their declared defaults. That constructor is looked up once and kept in a volatile
 * field for later calls.
 */
package com.ralnoria.monolith.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PayPrepaymentChargeRequestJsonAdapter(moshi: Moshi) :
    JsonAdapter<PayPrepaymentChargeRequest>() {
      private val options: JsonReader.Options = JsonReader.Options.of("use_credit",
          "gift_vouchers"
          )

      private val nullableBooleanAdapter: JsonAdapter<kotlin.Boolean?> =
          moshi.adapter(kotlin.Boolean::class.javaObjectType, emptySet(), "useCredit")

      private val nullableListOfAnyAdapter: JsonAdapter<kotlin.collections.List<kotlin.Any>?> =
          moshi.adapter(Types.newParameterizedType(List::class.java,
          kotlin.Any::class.java), emptySet(), "giftVouchers")

      @Volatile
      private var constructorRef: Constructor<PayPrepaymentChargeRequest>? = null
  

    override fun toString(): String = buildString(48) {
        append("GeneratedJsonAdapter(").append("PayPrepaymentChargeRequest").append(')')
    }

    override fun fromJson(reader: JsonReader): PayPrepaymentChargeRequest {
      // Starts with every bit set. Bit 0 stands for use_credit and bit 1 for gift_vouchers, and a
      // set bit means the key was not seen.
      var mask0 = -1
      var useCredit: kotlin.Boolean? = null
      var giftVouchers: kotlin.collections.List<kotlin.Any>? = null

      reader.beginObject()
      while (reader.hasNext()) {
        when (reader.selectName(options)) {
          0 -> {
            useCredit = nullableBooleanAdapter.fromJson(reader)
            // The bit is cleared even when the JSON value is null, so an explicit null counts as
            // supplied rather than defaulted.
            mask0 = mask0 and 0xfffffffe.toInt()
          }
          1 -> {
            giftVouchers = nullableListOfAnyAdapter.fromJson(reader)
            mask0 = mask0 and 0xfffffffd.toInt()
          }
          -1 -> {
            // Unknown name, skip it.
            reader.skipName()
            reader.skipValue()
          }
        }
      }
      reader.endObject()
      // 0xfffffffc is -1 with bits 0 and 1 cleared, meaning both keys were present. If only
      // use_credit was present, mask0 is 0xfffffffe, and the reflective path below runs with bit 1
      // still set.
      if (mask0 == 0xfffffffc.toInt()) {
        return PayPrepaymentChargeRequest(
            useCredit = useCredit,
            giftVouchers = giftVouchers
            )
      }

      // Concurrent first calls may each look the constructor up; the last write to the volatile
      // field is the one kept.
      val localConstructor: Constructor<PayPrepaymentChargeRequest> = this.constructorRef ?: 
          PayPrepaymentChargeRequest::class.java.getDeclaredConstructor(kotlin.Boolean::class.javaObjectType,
          kotlin.collections.List::class.java, kotlin.Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          constructorRef = it
        }

      // The trailing null fills the marker parameter, and mask0 tells the constructor which
      // arguments to replace with defaults.
      val localResult = localConstructor.newInstance(
          useCredit,
          giftVouchers,
          mask0,
          null
      )

      return localResult
    }

    /**
     * Both keys are always named. Whether a null field is written as null or dropped depends on
     * the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value_: PayPrepaymentChargeRequest?) {
      if (value_ == null) {
        throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
      }
      writer.beginObject()
      writer.name("use_credit")
      nullableBooleanAdapter.toJson(writer, value_.useCredit)
      writer.name("gift_vouchers")
      nullableListOfAnyAdapter.toJson(writer, value_.giftVouchers)
      writer.endObject()
    }
  }

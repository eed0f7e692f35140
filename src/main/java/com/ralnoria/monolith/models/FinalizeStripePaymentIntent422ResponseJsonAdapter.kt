/*
 * Converts the 422 response wrapper to and from JSON, decoding the errors array through a list
 * adapter built for the error-entry type. Any key other than errors is skipped. A one-bit mask
 * records whether errors appeared and chooses between the plain constructor and a cached
 * reflective one that applies the class's own default.
 */
package com.ralnoria.monolith.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class FinalizeStripePaymentIntent422ResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<FinalizeStripePaymentIntent422Response>() {
  private val options: JsonReader.Options = JsonReader.Options.of("errors")

  private val nullableListOfFinalizeStripePaymentIntent422ResponseErrorsInnerAdapter:
      JsonAdapter<List<FinalizeStripePaymentIntent422ResponseErrorsInner>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      FinalizeStripePaymentIntent422ResponseErrorsInner::class.java), emptySet(), "errors")

  @Volatile
  private var constructorRef: Constructor<FinalizeStripePaymentIntent422Response>? = null

  override fun toString(): String = buildString(60) {
      append("GeneratedJsonAdapter(").append("FinalizeStripePaymentIntent422Response").append(')')
  }

  override fun fromJson(reader: JsonReader): FinalizeStripePaymentIntent422Response {
    var errors: List<FinalizeStripePaymentIntent422ResponseErrorsInner>? = null
    // The mask stays -1 when errors is absent, including for an empty object, so decoding uses the
    // reflective constructor and the default for errors applies.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          errors =
              nullableListOfFinalizeStripePaymentIntent422ResponseErrorsInnerAdapter.fromJson(reader)
          // An explicit JSON null still reaches this branch, so null is passed through instead of
          // being replaced by the default.
          mask0 = 0xfffffffe.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    if (mask0 == 0xfffffffe.toInt()) {
      return FinalizeStripePaymentIntent422Response(
        errors = errors,
      )
    } else {
      // The parameter list matches the Kotlin defaults constructor: the List argument, then an Int
      // mask, then the marker.
      val localConstructor: Constructor<FinalizeStripePaymentIntent422Response> =
          this.constructorRef ?:
              FinalizeStripePaymentIntent422Response::class.java.getDeclaredConstructor(
          List::class.java,
          Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { this.constructorRef = it }
      return localConstructor.newInstance(
        errors,
        mask0,
        null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: FinalizeStripePaymentIntent422Response?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("errors")
    nullableListOfFinalizeStripePaymentIntent422ResponseErrorsInnerAdapter.toJson(writer,
        value_.errors)
    writer.endObject()
  }
}

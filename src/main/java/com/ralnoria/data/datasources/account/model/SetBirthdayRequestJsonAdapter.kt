/*
 * Maps SetBirthdayRequest to and from a JSON object with one "customer_profile" member, passing
 * that member to the Moshi adapter for CustomerProfile. fromJson tracks the member's presence in a
 * bit mask. When the member is missing, it builds the object through a cached reflective
 * constructor so the null default applies. toJson always writes the member name.
 */
package com.ralnoria.data.datasources.account.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SetBirthdayRequestJsonAdapter(
  moshi: Moshi
) : JsonAdapter<SetBirthdayRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("customer_profile")

  private val nullableCustomerProfileAdapter: JsonAdapter<SetBirthdayRequest.CustomerProfile?> =
      moshi.adapter(SetBirthdayRequest.CustomerProfile::class.java, emptySet(),
      "customerProfile")

  @Volatile
  private var constructorRef: Constructor<SetBirthdayRequest>? = null

  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("SetBirthdayRequest").append(')')
  }

  override fun fromJson(reader: JsonReader): SetBirthdayRequest {
    var customerProfile: SetBirthdayRequest.CustomerProfile? = null

    reader.beginObject()
    // The value -1 means no defaulted parameter has been supplied yet. Reading "customer_profile"
    // clears bit 0, whether its value is an object or null.
    var mask0 = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          customerProfile = nullableCustomerProfileAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For {"other":1}, the unknown member is skipped and mask0 stays -1. The reflective path then
    // passes that mask, so customerProfile takes its default null.
    if (mask0 == 0xfffffffe.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return SetBirthdayRequest(
          customerProfile = customerProfile
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      val localConstructor: Constructor<SetBirthdayRequest> =
          this.constructorRef ?: SetBirthdayRequest::class.java.getDeclaredConstructor(SetBirthdayRequest.CustomerProfile::class.java,
              Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      return localConstructor.newInstance(
          customerProfile,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: SetBirthdayRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("customer_profile")
    nullableCustomerProfileAdapter.toJson(writer, value_.customerProfile)
    writer.endObject()
  }
}

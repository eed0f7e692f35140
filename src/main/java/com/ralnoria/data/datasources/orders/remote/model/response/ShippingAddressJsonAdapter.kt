/*
 * Reads and writes ShippingAddress with Moshi. Its only key, "data", is parsed by the nested DataX
 * adapter, and unknown keys are skipped. A one-bit mask records whether "data" appeared. If it
 * did, the constructor is called directly; if not, the reflected default-argument constructor,
 * cached in constructorRef, fills in DataX().
 */
package com.ralnoria.data.datasources.orders.remote.model.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ShippingAddressJsonAdapter(moshi: Moshi) : JsonAdapter<ShippingAddress>() {
  private val options: JsonReader.Options = JsonReader.Options.of("data")

  private val nullableDataXAdapter: JsonAdapter<DataX?> = moshi.adapter(DataX::class.java,
      emptySet(), "data")

  @Volatile
  private var constructorRef: Constructor<ShippingAddress>? = null

  override fun toString(): String = "GeneratedJsonAdapter(ShippingAddress)"

  override fun fromJson(reader: JsonReader): ShippingAddress {
    var `data`: DataX? = null
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          `data` = nullableDataXAdapter.fromJson(reader)
          // Clearing bit 0 marks data as given even when its JSON value is null, so the property
          // then stays null instead of becoming DataX().
          mask = mask and 0x01.inv()
        }
      }
    }
    reader.endObject()
    // 0xfffffffe is -1 with bit 0 cleared. An empty object {} leaves the mask at -1 and takes the
    // reflective path.
    if (mask == 0xfffffffe.toInt()) {
      // All parameters with reflection defaults are specified, invoke the constructor.
      return ShippingAddress(
          `data` = `data`
      )
    } else {
      // Reflection with default parameter mask bits when a default argument is unspecified.
      val constructor: Constructor<ShippingAddress> = this.constructorRef ?: ShippingAddress::class.java.getDeclaredConstructor(DataX::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it }
      return constructor.newInstance(`data`, mask, null)
    }
  }

  override fun toJson(writer: JsonWriter, value_: ShippingAddress?) {
    // A null value throws instead of being written as JSON null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    nullableDataXAdapter.toJson(writer, value_.`data`)
    writer.endObject()
  }
}

/*
 * Converts between a JSON object and RelationshipsX using Moshi. Each of twelve known keys is read
 * by the nested adapter for its type into a local and clears one bit of a mask, while unknown keys
 * are skipped. Once the object closes, the mask decides the build path: if every key appeared, the
 * primary constructor is called directly; if any key was missing, the Kotlin default-argument
 * constructor is found by reflection, cached in constructorRef and given the mask. Writing emits
 * all twelve keys in a fixed order.
 */
package com.ralnoria.data.datasources.orders.remote.model.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class RelationshipsXJsonAdapter(moshi: Moshi) : JsonAdapter<RelationshipsX>() {
  /**
   * The order of these names fixes the index selectName returns. Index n is handled by branch n in
   * fromJson and owns bit 1 shl n of the mask, so reordering names means reordering both.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("bouquet_images",
      "carrier", "collection", "default_bouquet", "deliveries", "delivery_schedule",
      "shipping_address", "shipping_country", "shipping_method", "shipping_option",
      "shipping_options", "skus")

  /**
   * One nested adapter per property is resolved once, when this adapter is built. The nullable
   * types let a JSON null reach the model as null.
   */
  private val nullableBouquetImagesAdapter: JsonAdapter<BouquetImages?> =
      moshi.adapter(BouquetImages::class.java, emptySet(), "bouquetImages")

  private val nullableCarrierAdapter: JsonAdapter<Carrier?> = moshi.adapter(Carrier::class.java,
      emptySet(), "carrier")

  private val nullableCollectionAdapter: JsonAdapter<Collection?> =
      moshi.adapter(Collection::class.java, emptySet(), "collection")

  private val nullableDefaultBouquetAdapter: JsonAdapter<DefaultBouquet?> =
      moshi.adapter(DefaultBouquet::class.java, emptySet(), "defaultBouquet")

  private val nullableDeliveriesAdapter: JsonAdapter<Deliveries?> =
      moshi.adapter(Deliveries::class.java, emptySet(), "deliveries")

  private val nullableDeliveryScheduleAdapter: JsonAdapter<DeliverySchedule?> =
      moshi.adapter(DeliverySchedule::class.java, emptySet(), "deliverySchedule")

  private val nullableShippingAddressXAdapter: JsonAdapter<ShippingAddressX?> =
      moshi.adapter(ShippingAddressX::class.java, emptySet(), "shippingAddress")

  private val nullableShippingCountryAdapter: JsonAdapter<ShippingCountry?> =
      moshi.adapter(ShippingCountry::class.java, emptySet(), "shippingCountry")

  private val nullableShippingMethodAdapter: JsonAdapter<ShippingMethod?> =
      moshi.adapter(ShippingMethod::class.java, emptySet(), "shippingMethod")

  private val nullableShippingOptionXAdapter: JsonAdapter<ShippingOptionX?> =
      moshi.adapter(ShippingOptionX::class.java, emptySet(), "shippingOption")

  private val nullableShippingOptionsAdapter: JsonAdapter<ShippingOptions?> =
      moshi.adapter(ShippingOptions::class.java, emptySet(), "shippingOptions")

  private val nullableSkusAdapter: JsonAdapter<Skus?> = moshi.adapter(Skus::class.java, emptySet(),
      "skus")

  @Volatile
  private var constructorRef: Constructor<RelationshipsX>? = null

  override fun toString(): String = "GeneratedJsonAdapter(RelationshipsX)"

  /**
   * Every local starts as null. The mask, not these null values, records whether a key was seen.
   */
  override fun fromJson(reader: JsonReader): RelationshipsX {
    var bouquetImages: BouquetImages? = null
    var carrier: Carrier? = null
    var collection: Collection? = null
    var defaultBouquet: DefaultBouquet? = null
    var deliveries: Deliveries? = null
    var deliverySchedule: DeliverySchedule? = null
    var shippingAddress: ShippingAddressX? = null
    var shippingCountry: ShippingCountry? = null
    var shippingMethod: ShippingMethod? = null
    var shippingOption: ShippingOptionX? = null
    var shippingOptions: ShippingOptions? = null
    var skus: Skus? = null
    // -1 has all 32 bits set. Bit n stays set while key n is absent, and the synthetic constructor
    // treats a set bit as use the declared default.
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // Returns the key's index in options, or -1 for a name not listed there.
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue discards the whole value, including nested objects and arrays, so unexpected
          // keys do not stop parsing.
          reader.skipValue()
        }
        0 -> {
          bouquetImages = nullableBouquetImagesAdapter.fromJson(reader)
          // An explicit JSON null also clears the bit, so the property becomes null rather than
          // its default. A repeated key overwrites the earlier value.
          mask = mask and 0x01.inv()
        }
        1 -> {
          carrier = nullableCarrierAdapter.fromJson(reader)
          mask = mask and 0x02.inv()
        }
        2 -> {
          collection = nullableCollectionAdapter.fromJson(reader)
          mask = mask and 0x04.inv()
        }
        3 -> {
          defaultBouquet = nullableDefaultBouquetAdapter.fromJson(reader)
          mask = mask and 0x08.inv()
        }
        4 -> {
          deliveries = nullableDeliveriesAdapter.fromJson(reader)
          mask = mask and 0x10.inv()
        }
        5 -> {
          deliverySchedule = nullableDeliveryScheduleAdapter.fromJson(reader)
          mask = mask and 0x20.inv()
        }
        6 -> {
          shippingAddress = nullableShippingAddressXAdapter.fromJson(reader)
          mask = mask and 0x40.inv()
        }
        7 -> {
          shippingCountry = nullableShippingCountryAdapter.fromJson(reader)
          mask = mask and 0x80.inv()
        }
        8 -> {
          shippingMethod = nullableShippingMethodAdapter.fromJson(reader)
          mask = mask and 0x100.inv()
        }
        9 -> {
          shippingOption = nullableShippingOptionXAdapter.fromJson(reader)
          mask = mask and 0x200.inv()
        }
        10 -> {
          shippingOptions = nullableShippingOptionsAdapter.fromJson(reader)
          mask = mask and 0x400.inv()
        }
        11 -> {
          skus = nullableSkusAdapter.fromJson(reader)
          mask = mask and 0x800.inv()
        }
      }
    }
    reader.endObject()
    // 0xfffff000 is -1 with the low twelve bits cleared, meaning every key appeared. For example,
    // with only "carrier" and "skus" present the mask is 0xfffff7fd, so this test fails and the
    // other ten properties take their declared defaults.
    if (mask == 0xfffff000.toInt()) {
      // All parameters with reflection defaults are specified, invoke the constructor.
      return RelationshipsX(
          bouquetImages = @Suppress("UNCHECKED_CAST") (bouquetImages as BouquetImages?),
          carrier = @Suppress("UNCHECKED_CAST") (carrier as Carrier?),
          collection = @Suppress("UNCHECKED_CAST") (collection as Collection?),
          defaultBouquet = @Suppress("UNCHECKED_CAST") (defaultBouquet as DefaultBouquet?),
          deliveries = @Suppress("UNCHECKED_CAST") (deliveries as Deliveries?),
          deliverySchedule = @Suppress("UNCHECKED_CAST") (deliverySchedule as DeliverySchedule?),
          shippingAddress = @Suppress("UNCHECKED_CAST") (shippingAddress as ShippingAddressX?),
          shippingCountry = @Suppress("UNCHECKED_CAST") (shippingCountry as ShippingCountry?),
          shippingMethod = @Suppress("UNCHECKED_CAST") (shippingMethod as ShippingMethod?),
          shippingOption = @Suppress("UNCHECKED_CAST") (shippingOption as ShippingOptionX?),
          shippingOptions = @Suppress("UNCHECKED_CAST") (shippingOptions as ShippingOptions?),
          skus = @Suppress("UNCHECKED_CAST") (skus as Skus?)
      )
    } else {
      // Reflection with default parameter mask bits when a default argument is unspecified.
      val constructor: Constructor<RelationshipsX> = this.constructorRef ?: RelationshipsX::class.java.getDeclaredConstructor(BouquetImages::class.java,
          Carrier::class.java, Collection::class.java, DefaultBouquet::class.java,
          Deliveries::class.java, DeliverySchedule::class.java, ShippingAddressX::class.java,
          ShippingCountry::class.java, ShippingMethod::class.java, ShippingOptionX::class.java,
          ShippingOptions::class.java, Skus::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The arguments follow the declared parameter order, then the mask, then null for the marker
      // parameter that sets the synthetic constructor apart from the primary one.
      return constructor.newInstance(bouquetImages, carrier, collection, defaultBouquet, deliveries,
          deliverySchedule, shippingAddress, shippingCountry, shippingMethod, shippingOption,
          shippingOptions, skus, mask, null)
    }
  }

  override fun toJson(writer: JsonWriter, value_: RelationshipsX?) {
    if (value_ == null) {
      // A null value throws here instead of being written as JSON null. Wrapping the adapter with
      // nullSafe() handles null before this method runs.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // All twelve keys are written every time, in the same order as options, whatever value each
    // property holds.
    writer.beginObject()
    writer.name("bouquet_images")
    nullableBouquetImagesAdapter.toJson(writer, value_.bouquetImages)
    writer.name("carrier")
    nullableCarrierAdapter.toJson(writer, value_.carrier)
    writer.name("collection")
    nullableCollectionAdapter.toJson(writer, value_.collection)
    writer.name("default_bouquet")
    nullableDefaultBouquetAdapter.toJson(writer, value_.defaultBouquet)
    writer.name("deliveries")
    nullableDeliveriesAdapter.toJson(writer, value_.deliveries)
    writer.name("delivery_schedule")
    nullableDeliveryScheduleAdapter.toJson(writer, value_.deliverySchedule)
    writer.name("shipping_address")
    nullableShippingAddressXAdapter.toJson(writer, value_.shippingAddress)
    writer.name("shipping_country")
    nullableShippingCountryAdapter.toJson(writer, value_.shippingCountry)
    writer.name("shipping_method")
    nullableShippingMethodAdapter.toJson(writer, value_.shippingMethod)
    writer.name("shipping_option")
    nullableShippingOptionXAdapter.toJson(writer, value_.shippingOption)
    writer.name("shipping_options")
    nullableShippingOptionsAdapter.toJson(writer, value_.shippingOptions)
    writer.name("skus")
    nullableSkusAdapter.toJson(writer, value_.skus)
    writer.endObject()
  }
}

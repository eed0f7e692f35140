/*
 * Converts ShippingAddressAttributes to and from a JSON object with nine snake_case keys using
 * Moshi. fromJson reads keys in any order and records in a bitmask which ones appeared. If every
 * key appeared, it calls the primary constructor; otherwise it calls the defaults constructor
 * found by reflection and cached in constructorRef. toJson writes all nine names in a fixed order.
 * The order in options, the when branches and the mask bits must stay aligned.
 */
package com.ralnoria.data.datasources.monolith.purchasing.model.request

import com.ralnoria.data.datasources.monolith.purchasing.model.request.PurchaseRequest.Data.Attributes.OrdersAttribute.ShippingAddressAttributes
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PurchaseRequest_Data_Attributes_OrdersAttribute_ShippingAddressAttributesJsonAdapter(moshi: Moshi) :
        JsonAdapter<ShippingAddressAttributes>() {
    /**
     * Volatile so a constructor looked up on one thread is seen by others; a race between threads
     * only repeats the lookup, since each finds the same constructor.
     */
    @Volatile
    private var constructorRef: Constructor<ShippingAddressAttributes>? = null

    /**
     * selectName returns the index in this list: city is 0 through shipping_country_id at 8, so
     * reordering it silently mismatches the when branches and mask bits.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("city", "company", "country", "line1", "line2",
            "name", "postcode", "postcode_anywhere_uid", "shipping_country_id")

    /**
     * One adapter instance is shared by all eight String properties.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "city")

    /**
     * The boxed Integer type lets a JSON null decode to a null shippingCountryId.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
            "shippingCountryId")

    /**
     * The capacity 95 equals the length of the appended text.
     */
    override fun toString(): String =
            StringBuilder(95).append("GeneratedJsonAdapter(PurchaseRequest.Data.Attributes.OrdersAttribute.ShippingAddressAttributes)").toString()
    /**
     * Each recognised key clears its own bit, even when its JSON value is null, so an explicit
     * null overrides a declared default while an absent key keeps it. If a key repeats, the last
     * value wins and its bit simply stays cleared. For example, JSON with only city and postcode
     * clears 0x1 and 0x40, which leaves mask = -66 and takes the reflective path.
     */
    override fun fromJson(reader: JsonReader): ShippingAddressAttributes {
        reader.beginObject()
        var city: String? = null
        // Each bit still set marks a property missing from the JSON, so its default value applies.
        var mask = -1
        var company: String? = null
        var country: String? = null
        var line1: String? = null
        var line2: String? = null
        var name: String? = null
        var postcode: String? = null
        var postcodeAnywhereUid: String? = null
        var shippingCountryId: Int? = null
        while (reader.hasNext()) {
            // -1 means the name is not in options, which covers both unknown keys and keys in a
            // different letter case.
            when (reader.selectName(options)) {
                0 -> {
                    city = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x1.inv()
                }
                1 -> {
                    company = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x2.inv()
                }
                2 -> {
                    country = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x4.inv()
                }
                3 -> {
                    line1 = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x8.inv()
                }
                4 -> {
                    line2 = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x10.inv()
                }
                5 -> {
                    name = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x20.inv()
                }
                6 -> {
                    postcode = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x40.inv()
                }
                7 -> {
                    postcodeAnywhereUid = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x80.inv()
                }
                8 -> {
                    shippingCountryId = nullableIntAdapter.fromJson(reader)
                    mask = mask and 0x100.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -512 is -1 with its low nine bits cleared (0xFFFFFE00), which happens only when all nine
        // keys appeared, so no defaults are needed.
        if (mask == -512) {
            return ShippingAddressAttributes(
                    city = city,
                    company = company,
                    country = country,
                    line1 = line1,
                    line2 = line2,
                    name = name,
                    postcode = postcode,
                    postcodeAnywhereUid = postcodeAnywhereUid,
                    shippingCountryId = shippingCountryId
            )
        }
        // Use the synthetic defaults constructor so absent properties get their declared defaults.
        val localConstructor: Constructor<ShippingAddressAttributes> = this.constructorRef
                ?: ShippingAddressAttributes::class.java.getDeclaredConstructor(String::class.java, String::class.java,
                        String::class.java, String::class.java, String::class.java, String::class.java,
                        String::class.java, String::class.java, Int::class.javaObjectType, Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        // The argument types must match the lookup above exactly: eight Strings, a boxed Int, the
        // int mask, whose still-set bits select defaults, and a null marker.
        return localConstructor.newInstance(city, company, country, line1, line2, name, postcode, postcodeAnywhereUid,
                shippingCountryId, mask, null)
    }

    /**
     * Throws on a null value, so callers that may pass null wrap the adapter with nullSafe(). Keys
     * are written in declaration order, whatever order the input JSON had.
     */
    override fun toJson(writer: JsonWriter, value_: ShippingAddressAttributes?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("city")
        nullableStringAdapter.toJson(writer, value_.city)
        writer.name("company")
        nullableStringAdapter.toJson(writer, value_.company)
        writer.name("country")
        nullableStringAdapter.toJson(writer, value_.country)
        writer.name("line1")
        nullableStringAdapter.toJson(writer, value_.line1)
        writer.name("line2")
        nullableStringAdapter.toJson(writer, value_.line2)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value_.name)
        writer.name("postcode")
        nullableStringAdapter.toJson(writer, value_.postcode)
        writer.name("postcode_anywhere_uid")
        nullableStringAdapter.toJson(writer, value_.postcodeAnywhereUid)
        writer.name("shipping_country_id")
        nullableIntAdapter.toJson(writer, value_.shippingCountryId)
        writer.endObject()
    }
}

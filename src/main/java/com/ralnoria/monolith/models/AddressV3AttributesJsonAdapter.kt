/*
 * Reads and writes AddressV3Attributes as a flat JSON object of fifteen optional keys. Fourteen
 * string fields share one nullable String adapter, and shipping_country_id uses a nullable Int
 * adapter; both come from the Moshi instance given to the constructor. fromJson collects values
 * into locals, skips unknown keys and builds the object after the closing brace. toJson writes all
 * fifteen keys in the same fixed order.
 */
package com.ralnoria.monolith.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class AddressV3AttributesJsonAdapter(moshi: Moshi) : JsonAdapter<AddressV3Attributes>() {
    /**
     * The position of each name here is the index selectName returns, and the when branches in
     * fromJson depend on it: moving "email" away from index 8 would send its value to another
     * field. Keys match exactly, so "Line1" counts as unknown.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "line1",
            "line2",
            "postcode",
            "city",
            "country",
            "name",
            "company",
            "postcode_anywhere_uid",
            "email",
            "shipping_country_id",
            "phone_number",
            "door_code",
            "building_number",
            "floor",
            "apartment_number"
        )
    /**
     * This one adapter serves all fourteen string properties, even though the field name passed
     * here is line1.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "line1")
    /**
     * javaObjectType requests the boxed Integer adapter, so a JSON null can come back as a null
     * Int rather than a primitive.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "shippingCountryId")

    override fun toString(): String =
        buildString(41) {
            append("GeneratedJsonAdapter(").append("AddressV3Attributes").append(')')
        }

    override fun fromJson(reader: JsonReader): AddressV3Attributes {
        reader.beginObject()
        // Every local starts null and stays null when its key never appears, so an empty object {}
        // yields an instance with all fifteen properties null; no key is required.
        var line1: String? = null
        var line2: String? = null
        var postcode: String? = null
        var city: String? = null
        var country: String? = null
        var name: String? = null
        var company: String? = null
        var postcodeAnywhereUid: String? = null
        var email: String? = null
        var shippingCountryId: Int? = null
        var phoneNumber: String? = null
        var doorCode: String? = null
        var buildingNumber: String? = null
        var floor: String? = null
        var apartmentNumber: String? = null
        while (reader.hasNext()) {
            // A key that occurs twice is read twice, and the later value overwrites the earlier
            // one.
            when (reader.selectName(options)) {
                0 -> {
                    line1 = nullableStringAdapter.fromJson(reader)
                }
                1 -> {
                    line2 = nullableStringAdapter.fromJson(reader)
                }
                2 -> {
                    postcode = nullableStringAdapter.fromJson(reader)
                }
                3 -> {
                    city = nullableStringAdapter.fromJson(reader)
                }
                4 -> {
                    country = nullableStringAdapter.fromJson(reader)
                }
                5 -> {
                    name = nullableStringAdapter.fromJson(reader)
                }
                6 -> {
                    company = nullableStringAdapter.fromJson(reader)
                }
                7 -> {
                    postcodeAnywhereUid = nullableStringAdapter.fromJson(reader)
                }
                8 -> {
                    email = nullableStringAdapter.fromJson(reader)
                }
                9 -> {
                    shippingCountryId = nullableIntAdapter.fromJson(reader)
                }
                10 -> {
                    phoneNumber = nullableStringAdapter.fromJson(reader)
                }
                11 -> {
                    doorCode = nullableStringAdapter.fromJson(reader)
                }
                12 -> {
                    buildingNumber = nullableStringAdapter.fromJson(reader)
                }
                13 -> {
                    floor = nullableStringAdapter.fromJson(reader)
                }
                14 -> {
                    apartmentNumber = nullableStringAdapter.fromJson(reader)
                }
                -1 -> {
                    // On -1, selectName leaves the unmatched name in place, so skipName drops it
                    // and skipValue drops its whole value, nested objects or arrays included,
                    // which keeps the reader aligned on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Construction waits until endObject has consumed the closing brace, which leaves the
        // reader positioned after this object for the caller.
        reader.endObject()
        return AddressV3Attributes(
            line1 = line1,
            line2 = line2,
            postcode = postcode,
            city = city,
            country = country,
            name = name,
            company = company,
            postcodeAnywhereUid = postcodeAnywhereUid,
            email = email,
            shippingCountryId = shippingCountryId,
            phoneNumber = phoneNumber,
            doorCode = doorCode,
            buildingNumber = buildingNumber,
            floor = floor,
            apartmentNumber = apartmentNumber
        )
    }

    override fun toJson(writer: JsonWriter, value_: AddressV3Attributes?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Null properties are passed on unchanged; whether they appear as null or are dropped
        // along with their name depends on the writer's serializeNulls setting.
        writer.name("line1")
        nullableStringAdapter.toJson(writer, value_.line1)
        writer.name("line2")
        nullableStringAdapter.toJson(writer, value_.line2)
        writer.name("postcode")
        nullableStringAdapter.toJson(writer, value_.postcode)
        writer.name("city")
        nullableStringAdapter.toJson(writer, value_.city)
        writer.name("country")
        nullableStringAdapter.toJson(writer, value_.country)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value_.name)
        writer.name("company")
        nullableStringAdapter.toJson(writer, value_.company)
        writer.name("postcode_anywhere_uid")
        nullableStringAdapter.toJson(writer, value_.postcodeAnywhereUid)
        writer.name("email")
        nullableStringAdapter.toJson(writer, value_.email)
        writer.name("shipping_country_id")
        // shipping_country_id goes through the Int adapter, so it is written as a JSON number, for
        // example 7 rather than "7".
        nullableIntAdapter.toJson(writer, value_.shippingCountryId)
        writer.name("phone_number")
        nullableStringAdapter.toJson(writer, value_.phoneNumber)
        writer.name("door_code")
        nullableStringAdapter.toJson(writer, value_.doorCode)
        writer.name("building_number")
        nullableStringAdapter.toJson(writer, value_.buildingNumber)
        writer.name("floor")
        nullableStringAdapter.toJson(writer, value_.floor)
        writer.name("apartment_number")
        nullableStringAdapter.toJson(writer, value_.apartmentNumber)
        writer.endObject()
    }
}

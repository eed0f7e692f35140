/*
 * Converts LocalRecipient to and from a JSON object using four Moshi adapters obtained once at
 * construction, one per property type. fromJson accepts names in any order by matching them
 * against the options table and storing each value in a nullable local. Unknown names are skipped.
 * After the object ends, it builds the data class. A required field that arrives as null fails
 * with unexpectedNull, and one that never arrives fails with missingProperty. toJson writes all
 * fifteen names in the same order as the options table.
 */
package com.ralnoria.data.datasources.basket.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class LocalRecipientJsonAdapter(moshi: Moshi) : JsonAdapter<LocalRecipient>() {

    /**
     * The position of each name here is the branch number in fromJson's when, so inserting or
     * reordering a name means renumbering those branches; selectName gives -1 for any name not
     * listed.
     */
    private val options: JsonReader.Options = run {
        JsonReader.Options.of("name", "company", "address1", "address2", "city", "postcode",
            "postcodeAnywhereId", "birthday", "shippingCountryId", "countryCode", "phoneNumber",
            "building", "doorCode", "floorNumber", "doorNumber")
    }

    /**
     * This single adapter serves all twelve nullable String properties; the third argument only
     * labels the lookup.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "name")

    /**
     * javaObjectType requests boxed Long, so a JSON null can come back as null instead of failing
     * as a primitive would.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> =
        moshi.adapter(Long::class.javaObjectType, emptySet(), "birthday")

    /**
     * Primitive int adapter; fromJson still guards its result against null before assigning.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "shippingCountryId")

    /**
     * Used only for countryCode, whose null result is turned into an error in fromJson.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "countryCode")

    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("LocalRecipient").append(')')
    }

    override fun fromJson(reader: JsonReader): LocalRecipient {
        // Every local starts as null, so a null after the loop means the name never appeared; for
        // the two required fields this separates "absent" from "explicit null".
        var name: String? = null
        var company: String? = null
        var address1: String? = null
        var address2: String? = null
        var city: String? = null
        var postcode: String? = null
        var postcodeAnywhereId: String? = null
        var birthday: Long? = null
        // Held as Int? although the property is Int, so its absence can be detected after the
        // loop.
        var shippingCountryId: Int? = null
        var countryCode: String? = null
        var phoneNumber: String? = null
        var building: String? = null
        var doorCode: String? = null
        var floorNumber: String? = null
        var doorNumber: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A name that appears twice is read twice, and the later value overwrites the earlier
            // one.
            when (reader.selectName(options)) {
                0 -> name = nullableStringAdapter.fromJson(reader)
                1 -> company = nullableStringAdapter.fromJson(reader)
                2 -> address1 = nullableStringAdapter.fromJson(reader)
                3 -> address2 = nullableStringAdapter.fromJson(reader)
                4 -> city = nullableStringAdapter.fromJson(reader)
                5 -> postcode = nullableStringAdapter.fromJson(reader)
                6 -> postcodeAnywhereId = nullableStringAdapter.fromJson(reader)
                7 -> birthday = nullableLongAdapter.fromJson(reader)
                // An explicit null here throws unexpectedNull at once instead of waiting for the
                // missing-property check.
                8 ->
                    shippingCountryId = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("shippingCountryId", "shippingCountryId",
                            reader)
                9 -> countryCode = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("countryCode", "countryCode", reader)
                10 -> phoneNumber = nullableStringAdapter.fromJson(reader)
                11 -> building = nullableStringAdapter.fromJson(reader)
                12 -> doorCode = nullableStringAdapter.fromJson(reader)
                13 -> floorNumber = nullableStringAdapter.fromJson(reader)
                14 -> doorNumber = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue consumes the whole value, including a nested object or array, so
                    // the next hasNext starts at the following name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, {"shippingCountryId":1} with no countryCode yields nulls for the nullable
        // fields, then throws missingProperty for countryCode.
        return LocalRecipient(
            name = name,
            company = company,
            address1 = address1,
            address2 = address2,
            city = city,
            postcode = postcode,
            postcodeAnywhereId = postcodeAnywhereId,
            birthday = birthday,
            shippingCountryId = shippingCountryId
                ?: throw Util.missingProperty("shippingCountryId", "shippingCountryId", reader),
            countryCode = countryCode ?: throw Util.missingProperty("countryCode", "countryCode",
                reader),
            phoneNumber = phoneNumber,
            building = building,
            doorCode = doorCode,
            floorNumber = floorNumber,
            doorNumber = doorNumber
        )
    }

    /**
     * A null value throws; callers needing nulls must wrap this adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: LocalRecipient?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Each nullable field is handed to its adapter even when null, so the writer's null
        // setting decides whether that name appears in the output.
        writer.beginObject()
        writer.name("name")
        nullableStringAdapter.toJson(writer, value_.name)
        writer.name("company")
        nullableStringAdapter.toJson(writer, value_.company)
        writer.name("address1")
        nullableStringAdapter.toJson(writer, value_.address1)
        writer.name("address2")
        nullableStringAdapter.toJson(writer, value_.address2)
        writer.name("city")
        nullableStringAdapter.toJson(writer, value_.city)
        writer.name("postcode")
        nullableStringAdapter.toJson(writer, value_.postcode)
        writer.name("postcodeAnywhereId")
        nullableStringAdapter.toJson(writer, value_.postcodeAnywhereId)
        writer.name("birthday")
        nullableLongAdapter.toJson(writer, value_.birthday)
        writer.name("shippingCountryId")
        intAdapter.toJson(writer, value_.shippingCountryId)
        writer.name("countryCode")
        stringAdapter.toJson(writer, value_.countryCode)
        writer.name("phoneNumber")
        nullableStringAdapter.toJson(writer, value_.phoneNumber)
        writer.name("building")
        nullableStringAdapter.toJson(writer, value_.building)
        writer.name("doorCode")
        nullableStringAdapter.toJson(writer, value_.doorCode)
        writer.name("floorNumber")
        nullableStringAdapter.toJson(writer, value_.floorNumber)
        writer.name("doorNumber")
        nullableStringAdapter.toJson(writer, value_.doorNumber)
        writer.endObject()
    }
}

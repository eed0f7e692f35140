/*
 * Converts ShippingAddress to and from a flat JSON object of fourteen nullable string keys, all
 * handled by one shared String adapter. fromJson records which keys appeared in a bitmask. It
 * calls the ordinary constructor when every key was seen; otherwise it calls the Kotlin defaults
 * constructor, found by reflection and cached in constructorRef, so absent keys take the class's
 * default values. toJson always writes all fourteen names in the same order as options.
 */
package com.ralnoria.monolith.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ShippingAddressJsonAdapter(moshi: Moshi) : JsonAdapter<ShippingAddress>() {

    @Volatile
    private var constructorRef: Constructor<ShippingAddress>? = null

    /**
     * A name's position in this list is the index selectName returns; the when branches and the
     * mask bit for each property (bit n for index n) both depend on it, so reordering requires
     * changing both.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "company",
        "full_name",
        "first_name",
        "last_name",
        "door_code",
        "building_number",
        "floor",
        "apartment_number",
        "line1",
        "line2",
        "postcode",
        "city",
        "phone_number",
        "country_code"
    )

    /**
     * One adapter serves all fourteen properties because each is String?; a JSON null yields null
     * here instead of raising an error.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "company")

    override fun toString(): String =
        buildString(37) { append("GeneratedJsonAdapter(ShippingAddress)") }

    /**
     * Unknown keys are skipped, so extra fields in the payload do not fail the read; an empty
     * object {} leaves every bit set and yields an all-null address through the defaults
     * constructor.
     */
    override fun fromJson(reader: JsonReader): ShippingAddress {
        var company: kotlin.String? = null
        var fullName: kotlin.String? = null
        var firstName: kotlin.String? = null
        var lastName: kotlin.String? = null
        var doorCode: kotlin.String? = null
        var buildingNumber: kotlin.String? = null
        var floor: kotlin.String? = null
        var apartmentNumber: kotlin.String? = null
        var line1: kotlin.String? = null
        var line2: kotlin.String? = null
        var postcode: kotlin.String? = null
        var city: kotlin.String? = null
        var phoneNumber: kotlin.String? = null
        var countryCode: kotlin.String? = null
        // Each cleared bit marks a property that was present in the JSON.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // The bit is cleared even for an explicit JSON null, so a key given as null counts
                // as present; a repeated key overwrites the value and clears the same bit again.
                0 -> {
                    company = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    fullName = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    firstName = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x4.inv()
                }
                3 -> {
                    lastName = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x8.inv()
                }
                4 -> {
                    doorCode = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x10.inv()
                }
                5 -> {
                    buildingNumber = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x20.inv()
                }
                6 -> {
                    floor = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x40.inv()
                }
                7 -> {
                    apartmentNumber = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x80.inv()
                }
                8 -> {
                    line1 = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x100.inv()
                }
                9 -> {
                    line2 = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x200.inv()
                }
                10 -> {
                    postcode = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x400.inv()
                }
                11 -> {
                    city = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x800.inv()
                }
                12 -> {
                    phoneNumber = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x1000.inv()
                }
                13 -> {
                    countryCode = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x2000.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // All properties were present, so no defaults are needed.
        if (mask0 == -16384) {
            // The check above compares against -16384, which is -1 with its low 14 bits cleared
            // (0xFFFFC000). For input containing only "city", mask0 is -1 with just bit 11 (0x800)
            // cleared, so that case skips this path.
            return ShippingAddress(
                company = company,
                fullName = fullName,
                firstName = firstName,
                lastName = lastName,
                doorCode = doorCode,
                buildingNumber = buildingNumber,
                floor = floor,
                apartmentNumber = apartmentNumber,
                line1 = line1,
                line2 = line2,
                postcode = postcode,
                city = city,
                phoneNumber = phoneNumber,
                countryCode = countryCode
            )
        }
        // Use the synthetic defaults constructor so missing properties get their default values.
        val localConstructor: Constructor<ShippingAddress> = this.constructorRef
            ?: ShippingAddress::class.java.getDeclaredConstructor(
                String::class.java, String::class.java, String::class.java, String::class.java,
                String::class.java, String::class.java, String::class.java, String::class.java,
                String::class.java, String::class.java, String::class.java, String::class.java,
                String::class.java, String::class.java, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // The parameter types looked up above must mirror the property order, followed by the Int
        // mask and the marker. A set bit in the mask tells the constructor to use that parameter's
        // default; for example, if bit 0 is still set, company falls back to null. The final null
        // fills the marker parameter.
        return localConstructor.newInstance(
            company,
            fullName,
            firstName,
            lastName,
            doorCode,
            buildingNumber,
            floor,
            apartmentNumber,
            line1,
            line2,
            postcode,
            city,
            phoneNumber,
            countryCode,
            mask0,
            null
        )
    }

    /**
     * Null properties are still passed to the writer, whose serializeNulls setting decides whether
     * they appear in the output; a null ShippingAddress itself is rejected instead of being
     * written as JSON null.
     */
    override fun toJson(writer: JsonWriter, value_: ShippingAddress?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("company")
        nullableStringAdapter.toJson(writer, value_.company)
        writer.name("full_name")
        nullableStringAdapter.toJson(writer, value_.fullName)
        writer.name("first_name")
        nullableStringAdapter.toJson(writer, value_.firstName)
        writer.name("last_name")
        nullableStringAdapter.toJson(writer, value_.lastName)
        writer.name("door_code")
        nullableStringAdapter.toJson(writer, value_.doorCode)
        writer.name("building_number")
        nullableStringAdapter.toJson(writer, value_.buildingNumber)
        writer.name("floor")
        nullableStringAdapter.toJson(writer, value_.floor)
        writer.name("apartment_number")
        nullableStringAdapter.toJson(writer, value_.apartmentNumber)
        writer.name("line1")
        nullableStringAdapter.toJson(writer, value_.line1)
        writer.name("line2")
        nullableStringAdapter.toJson(writer, value_.line2)
        writer.name("postcode")
        nullableStringAdapter.toJson(writer, value_.postcode)
        writer.name("city")
        nullableStringAdapter.toJson(writer, value_.city)
        writer.name("phone_number")
        nullableStringAdapter.toJson(writer, value_.phoneNumber)
        writer.name("country_code")
        nullableStringAdapter.toJson(writer, value_.countryCode)
        writer.endObject()
    }
}

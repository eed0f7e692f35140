/*
 * Converts UserAttributes to and from a JSON object with keys full_name and email. fromJson clears
 * one mask bit per key it sees and builds the object with the primary constructor when both keys
 * appeared. Otherwise it uses a reflective defaults constructor, cached in constructorRef, so that
 * missing keys take their declared defaults. toJson writes both keys in a fixed order.
 */
package com.ralnoria.data.datasources.monolith.purchasing.model.request

import com.ralnoria.data.datasources.monolith.purchasing.model.request.PurchaseRequest.Data.Attributes.UserAttributes
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PurchaseRequest_Data_Attributes_UserAttributesJsonAdapter(moshi: Moshi) :
        JsonAdapter<UserAttributes>() {
    @Volatile
    private var constructorRef: Constructor<UserAttributes>? = null

    /**
     * Index 0 is full_name and index 1 is email; these indices drive the when branches and mask
     * bits below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("full_name", "email")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "fullName")

    override fun toString(): String =
            StringBuilder(68).append("GeneratedJsonAdapter(PurchaseRequest.Data.Attributes.UserAttributes)").toString()
    /**
     * An explicit JSON null still clears its bit, so it replaces a default. For example, JSON with
     * only email clears 0x2, which gives mask = -3 rather than -4, so the reflective path runs
     * with bit 0x1 set and fullName defaulted.
     */
    override fun fromJson(reader: JsonReader): UserAttributes {
        reader.beginObject()
        var fullName: String? = null
        var email: String? = null
        // Each bit still set marks a property missing from the JSON, so its default value applies.
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    fullName = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x1.inv()
                }
                1 -> {
                    email = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x2.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -4 is -1 with bits 0x1 and 0x2 cleared, so both keys were present.
        if (mask == -4) {
            return UserAttributes(
                    fullName = fullName,
                    email = email
            )
        }
        // Use the synthetic defaults constructor so absent properties get their declared defaults.
        val localConstructor: Constructor<UserAttributes> = this.constructorRef
                ?: UserAttributes::class.java.getDeclaredConstructor(String::class.java, String::class.java,
                        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        // The arguments follow the looked-up signature: two Strings, the int mask and a null
        // marker.
        return localConstructor.newInstance(fullName, email, mask, null)
    }

    /**
     * Rejects a null value with NullPointerException; wrap the adapter in nullSafe() where null is
     * possible.
     */
    override fun toJson(writer: JsonWriter, value_: UserAttributes?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("full_name")
        nullableStringAdapter.toJson(writer, value_.fullName)
        writer.name("email")
        nullableStringAdapter.toJson(writer, value_.email)
        writer.endObject()
    }
}

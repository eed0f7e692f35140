/*
 * Reads and writes UserLookup200ResponseData as a JSON object with the keys identifier, guest and
 * loyalty_scheme_membership. fromJson records in a bit mask which keys were present. When all
 * three were seen it calls the primary constructor; otherwise it uses a reflectively found
 * constructor that fills the rest from defaults. toJson writes every key back in a fixed order.
 */
package com.ralnoria.monolith.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * JsonAdapter for [UserLookup200ResponseData].
 */
class UserLookup200ResponseDataJsonAdapter(moshi: Moshi) : JsonAdapter<UserLookup200ResponseData>() {
    /**
     * The constructor is cached after the first partial read. Concurrent first reads may each do
     * the lookup, which only repeats work.
     */
    @Volatile
    private var constructorRef: Constructor<UserLookup200ResponseData>? = null

    /**
     * selectName returns the index of a name in this list, so the order here must match the 0, 1
     * and 2 branches in fromJson.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("identifier", "guest", "loyalty_scheme_membership")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "identifier")

    /**
     * This one adapter serves both guest and loyalty_scheme_membership.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "guest")

    override fun toString(): String = "GeneratedJsonAdapter(UserLookup200ResponseData)"

    override fun fromJson(reader: JsonReader): UserLookup200ResponseData {
        var identifier: String? = null
        var guest: Boolean? = null
        var loyaltySchemeMembership: Boolean? = null
        // One bit per property; a bit is cleared once that property has been read
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    identifier = nullableStringAdapter.fromJson(reader)
                    // An explicit JSON null also clears the bit, so the property ends up null
                    // rather than taking its default.
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    guest = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    loyaltySchemeMembership = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 4.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Starting from -1 and clearing bits 1, 2 and 4 gives -8, which means all three keys were
        // seen.
        if (mask0 == -8) {
            return UserLookup200ResponseData(
                identifier = identifier,
                guest = guest,
                loyaltySchemeMembership = loyaltySchemeMembership
            )
        }

        // Missing properties fall back to their declared defaults through the synthetic constructor
        val localConstructor = constructorRef ?: UserLookup200ResponseData::class.java.getDeclaredConstructor(
            String::class.java,
            Boolean::class.javaObjectType,
            Boolean::class.javaObjectType,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { constructorRef = it }
        // Bits still set tell the constructor which parameters to default. For example, if only
        // identifier was read, mask0 is -2, so guest and loyaltySchemeMembership take their
        // declared defaults.
        return localConstructor.newInstance(identifier, guest, loyaltySchemeMembership, mask0, null)
    }

    /**
     * A null value is rejected instead of being written as JSON null. All three names are always
     * written, and whether a null field survives depends on the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value_: UserLookup200ResponseData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("identifier")
        nullableStringAdapter.toJson(writer, value_.identifier)
        writer.name("guest")
        nullableBooleanAdapter.toJson(writer, value_.guest)
        writer.name("loyalty_scheme_membership")
        nullableBooleanAdapter.toJson(writer, value_.loyaltySchemeMembership)
        writer.endObject()
    }
}

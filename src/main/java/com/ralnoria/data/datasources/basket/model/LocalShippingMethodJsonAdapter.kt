/*
 * Converts LocalShippingMethod objects to and from JSON objects with eight keys, each holding one
 * nullable property, using String, Int and Boolean adapters taken from the Moshi instance. While
 * reading, it records in a bitmask which keys appeared. If all eight appeared it calls the primary
 * constructor; otherwise it finds Kotlin's synthetic defaults constructor by reflection, caches
 * it, and passes the mask so that absent properties take their defaults.
 */
package com.ralnoria.data.datasources.basket.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class LocalShippingMethodJsonAdapter(
        moshi: Moshi
) : JsonAdapter<LocalShippingMethod>() {
    /**
     * The position of each key here is the index selectName returns, and fromJson ties each index
     * to a bit: name is 0 and bit 0x1, up to showGiftCardFields at 7 and bit 0x80, so reordering
     * keys means renumbering both.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("name", "description",
            "noteLength", "carrierId", "shippingCountryId", "showPhoneNumberField",
            "phoneNumberRequired", "showGiftCardFields")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "name")
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "noteLength")
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
            moshi.adapter(Boolean::class.javaObjectType, emptySet(), "showPhoneNumberField")

    @Volatile
    private var constructorRef: Constructor<LocalShippingMethod>? = null

    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("LocalShippingMethod").append(')') }

    override fun fromJson(reader: JsonReader): LocalShippingMethod {
        var name: String? = null
        var description: String? = null
        var noteLength: Int? = null
        var carrierId: Int? = null
        var shippingCountryId: Int? = null
        var showPhoneNumberField: Boolean? = null
        var phoneNumberRequired: Boolean? = null
        var showGiftCardFields: Boolean? = null
        // Each property read clears its bit; bits still set tell the default constructor which defaults to use
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null still clears the bit, so the property becomes null
                    // rather than its default; only a missing key keeps the default.
                    name = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x1.inv()
                }
                1 -> {
                    description = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x2.inv()
                }
                2 -> {
                    noteLength = nullableIntAdapter.fromJson(reader)
                    mask = mask and 0x4.inv()
                }
                3 -> {
                    carrierId = nullableIntAdapter.fromJson(reader)
                    mask = mask and 0x8.inv()
                }
                4 -> {
                    shippingCountryId = nullableIntAdapter.fromJson(reader)
                    mask = mask and 0x10.inv()
                }
                5 -> {
                    showPhoneNumberField = nullableBooleanAdapter.fromJson(reader)
                    mask = mask and 0x20.inv()
                }
                6 -> {
                    phoneNumberRequired = nullableBooleanAdapter.fromJson(reader)
                    mask = mask and 0x40.inv()
                }
                7 -> {
                    showGiftCardFields = nullableBooleanAdapter.fromJson(reader)
                    mask = mask and 0x80.inv()
                }
                -1 -> {
                    // Keys outside options are discarded together with their values, so unknown
                    // fields neither fail the read nor change the mask.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Clearing all eight low bits of -1 leaves 0xFF.inv(), which is -256, so this holds only
        // when every key was read. Example: reading only name and carrierId gives -1 with 0x1 and
        // 0x8 cleared, which is -10, so the reflective branch runs.
        return if (mask == -256) {
            LocalShippingMethod(
                    name = name,
                    description = description,
                    noteLength = noteLength,
                    carrierId = carrierId,
                    shippingCountryId = shippingCountryId,
                    showPhoneNumberField = showPhoneNumberField,
                    phoneNumberRequired = phoneNumberRequired,
                    showGiftCardFields = showGiftCardFields
            )
        } else {
            // The parameters are the eight property types plus the Int mask and the marker that
            // Kotlin appends to its synthetic defaults constructor; getDeclaredConstructor throws
            // NoSuchMethodException if that constructor is absent.
            val localConstructor: Constructor<LocalShippingMethod> =
                    constructorRef ?: LocalShippingMethod::class.java.getDeclaredConstructor(
                            String::class.java,
                            String::class.java,
                            Int::class.javaObjectType,
                            Int::class.javaObjectType,
                            Int::class.javaObjectType,
                            Boolean::class.javaObjectType,
                            Boolean::class.javaObjectType,
                            Boolean::class.javaObjectType,
                            Int::class.javaPrimitiveType,
                            Util.DEFAULT_CONSTRUCTOR_MARKER
                    ).also { constructorRef = it }
            // Arguments for absent keys are still passed as null; the constructor replaces them
            // wherever the mask bit is set, and the final null fills the marker slot.
            localConstructor.newInstance(
                    name,
                    description,
                    noteLength,
                    carrierId,
                    shippingCountryId,
                    showPhoneNumberField,
                    phoneNumberRequired,
                    showGiftCardFields,
                    mask,
                    null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: LocalShippingMethod?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // The eight keys are always written in this order; whether a key whose property is null
        // appears in the output depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("name")
        nullableStringAdapter.toJson(writer, value.name)
        writer.name("description")
        nullableStringAdapter.toJson(writer, value.description)
        writer.name("noteLength")
        nullableIntAdapter.toJson(writer, value.noteLength)
        writer.name("carrierId")
        nullableIntAdapter.toJson(writer, value.carrierId)
        writer.name("shippingCountryId")
        nullableIntAdapter.toJson(writer, value.shippingCountryId)
        writer.name("showPhoneNumberField")
        nullableBooleanAdapter.toJson(writer, value.showPhoneNumberField)
        writer.name("phoneNumberRequired")
        nullableBooleanAdapter.toJson(writer, value.phoneNumberRequired)
        writer.name("showGiftCardFields")
        nullableBooleanAdapter.toJson(writer, value.showGiftCardFields)
        writer.endObject()
    }
}

/*
 * Converts LocalPaymentMethod to and from JSON objects with Moshi, handing each property to a
 * type-specific adapter that is looked up once from the Moshi instance at construction. fromJson
 * accepts fields in any order and records in a bitmask which of the first eight properties
 * appeared. If all eight appeared, it calls the primary constructor directly; otherwise it calls
 * Kotlin's synthetic defaults constructor, so absent properties take their declared defaults.
 * toJson writes all nine properties in a fixed order, and "type" is the only property that must be
 * present and non-null.
 */
package com.ralnoria.data.datasources.basket.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class LocalPaymentMethodJsonAdapter(
    moshi: Moshi
) : JsonAdapter<LocalPaymentMethod>() {
    /**
     * The order of these names sets the indexes that selectName returns: id is 0 and type is 8,
     * matching the branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "token", "last4", "brand",
        "name", "lastUpdated", "isTemporary", "iDealBank", "type")

    /**
     * The boxed nullable adapters read JSON null as Kotlin null, while the result of
     * localPaymentMethodTypeAdapter is null-checked in fromJson.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
        emptySet(), "id")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "token")

    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
        emptySet(), "lastUpdated")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isTemporary")

    private val nullableLocalIDealBankAdapter: JsonAdapter<LocalIDealBank?> =
        moshi.adapter(LocalIDealBank::class.java, emptySet(), "iDealBank")

    private val localPaymentMethodTypeAdapter: JsonAdapter<LocalPaymentMethodType> =
        moshi.adapter(LocalPaymentMethodType::class.java, emptySet(), "type")

    @Volatile
    private var constructorRef: Constructor<LocalPaymentMethod>? = null

    /**
     * 40 is the exact length of "GeneratedJsonAdapter(LocalPaymentMethod)": 21 + 18 + 1
     * characters.
     */
    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("LocalPaymentMethod").append(')')
    }

    override fun fromJson(reader: JsonReader): LocalPaymentMethod {
        var id: Int? = null
        var token: String? = null
        var last4: String? = null
        var brand: String? = null
        var name: String? = null
        var lastUpdated: Long? = null
        var isTemporary: Boolean? = null
        var iDealBank: LocalIDealBank? = null
        var type: LocalPaymentMethodType? = null
        // Bit i stays set while the property at options index i (0 to 7) is absent, and -1 starts
        // with every bit set. Reading a key clears its bit even if the value is JSON null, so an
        // explicit null gives null while a missing key gives the default. A repeated key
        // overwrites the earlier value, and its bit stays cleared.
        var mask: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the matching index into options, or -1 for any other name.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    id = nullableIntAdapter.fromJson(reader)
                    // 0xfffffffe clears bit 0, and each branch below clears the next bit, up to
                    // 0xffffff7f for bit 7.
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    token = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffd.toInt()
                }
                2 -> {
                    last4 = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffb.toInt()
                }
                3 -> {
                    brand = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xfffffff7.toInt()
                }
                4 -> {
                    name = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xffffffef.toInt()
                }
                5 -> {
                    lastUpdated = nullableLongAdapter.fromJson(reader)
                    mask = mask and 0xffffffdf.toInt()
                }
                6 -> {
                    isTemporary = nullableBooleanAdapter.fromJson(reader)
                    mask = mask and 0xffffffbf.toInt()
                }
                7 -> {
                    iDealBank = nullableLocalIDealBankAdapter.fromJson(reader)
                    mask = mask and 0xffffff7f.toInt()
                }
                8 -> {
                    type = localPaymentMethodTypeAdapter.fromJson(reader)
                    // type has no mask bit, so it never falls back to a default, and a JSON null
                    // is rejected here instead of being stored.
                    if (type == null) {
                        throw Util.unexpectedNull("type", "type", reader)
                    }
                }
            }
        }
        reader.endObject()
        // This matches only when bits 0 to 7 are all cleared. For example, an object with all nine
        // keys gives 0xffffff00, while an object missing only name leaves bit 4 set (0xffffff10)
        // and takes the reflective path.
        if (mask == 0xffffff00.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return LocalPaymentMethod(
                id = id,
                token = token,
                last4 = last4,
                brand = brand,
                name = name,
                lastUpdated = lastUpdated,
                isTemporary = isTemporary,
                iDealBank = iDealBank,
                type = type ?: throw Util.missingProperty("type", "type", reader)
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor = this.constructorRef ?:
            LocalPaymentMethod::class.java.getDeclaredConstructor(Int::class.javaObjectType,
                String::class.java, String::class.java, String::class.java,
                String::class.java, Long::class.javaObjectType, Boolean::class.javaObjectType,
                LocalIDealBank::class.java, LocalPaymentMethodType::class.java, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER)
                .also { this.constructorRef = it }
            // The constructor is found by its exact parameter list, which ends in an Int and the
            // marker class, and is then kept in constructorRef. Passing mask makes each set bit
            // select that parameter's default. A missing type still throws while the arguments are
            // evaluated, before the call is made.
            return localConstructor.newInstance(
                id,
                token,
                last4,
                brand,
                name,
                lastUpdated,
                isTemporary,
                iDealBank,
                type ?: throw Util.missingProperty("type", "type", reader),
                mask,
                /* DefaultConstructorMarker */ null)
        }
    }

    /**
     * Writes all nine names in a fixed order; whether a null property appears as JSON null depends
     * on the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value_: LocalPaymentMethod?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        nullableIntAdapter.toJson(writer, value_.id)
        writer.name("token")
        nullableStringAdapter.toJson(writer, value_.token)
        writer.name("last4")
        nullableStringAdapter.toJson(writer, value_.last4)
        writer.name("brand")
        nullableStringAdapter.toJson(writer, value_.brand)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value_.name)
        writer.name("lastUpdated")
        nullableLongAdapter.toJson(writer, value_.lastUpdated)
        writer.name("isTemporary")
        nullableBooleanAdapter.toJson(writer, value_.isTemporary)
        writer.name("iDealBank")
        nullableLocalIDealBankAdapter.toJson(writer, value_.iDealBank)
        writer.name("type")
        localPaymentMethodTypeAdapter.toJson(writer, value_.type)
        writer.endObject()
    }
}

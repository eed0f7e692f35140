/*
 * Converts CreateLoyaltyReward200Response to and from a flat JSON object with seven optional keys,
 * reading and writing them through one shared nullable Int adapter and one shared nullable String
 * adapter. While reading, each recognized key clears its own bit in a presence mask. A full mask
 * lets the adapter call the primary constructor directly. Otherwise it calls a reflected
 * constructor that takes the mask and applies Kotlin defaults for the fields that were never seen.
 * Writing always emits all seven keys, including those whose value is null.
 */
package com.ralnoria.monolith.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CreateLoyaltyReward200ResponseJsonAdapter(moshi: Moshi) :
        JsonAdapter<CreateLoyaltyReward200Response>() {
    /**
     * Option indexes 0 to 6 match the constructor's parameter order and the bit positions used in
     * mask0.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
            "id",
            "available_balance_pennies",
            "code",
            "currency",
            "expires_on",
            "source_type",
            "source_id"
    )

    /**
     * Reused for id, available_balance_pennies and source_id.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
                    moshi.adapter<Int?>(
                            Int::class.javaObjectType,
                            emptySet(),
                            "id"
                    )

    /**
     * Reused for code, currency, expires_on and source_type.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
                    moshi.adapter<String?>(String::class.java, emptySet(), "code")

    override fun toString(): String {
        // 52 = 21 for the prefix + 30 for the class name + 1 for the closing parenthesis.
        val sb = StringBuilder(52)
        sb.append("GeneratedJsonAdapter(").append("CreateLoyaltyReward200Response").append(')')
        return sb.toString()
    }

    override fun fromJson(reader: JsonReader): CreateLoyaltyReward200Response {
        var id: Int? = null
        var availableBalancePennies: Int? = null
        var code: String? = null
        var currency: String? = null
        var expiresOn: String? = null
        var sourceType: String? = null
        var sourceId: Int? = null
        // Starts with every bit set; bit n is cleared once option n has been read, even when its
        // JSON value is null.
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    id = nullableIntAdapter.fromJson(reader)
                    // Clearing the bit marks id as supplied, so the constructor will not replace
                    // it with its default.
                    mask0 = mask0 and (1 shl 0).inv()
                }
                1 -> {
                    availableBalancePennies = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 1).inv()
                }
                2 -> {
                    code = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 2).inv()
                }
                3 -> {
                    currency = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 3).inv()
                }
                4 -> {
                    expiresOn = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 4).inv()
                }
                5 -> {
                    sourceType = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 5).inv()
                }
                6 -> {
                    sourceId = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 6).inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Unknown keys leave mask0 unchanged.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // All seven properties present: call the primary constructor directly.
        return if (mask0 == 0xffffff80.toInt()) {
            CreateLoyaltyReward200Response(
                    id = id,
                    availableBalancePennies = availableBalancePennies,
                    code = code,
                    currency = currency,
                    expiresOn = expiresOn,
                    sourceType = sourceType,
                    sourceId = sourceId
            )
        } else {
            // For example, with only "id" and "code" present, mask0 is -1 with bits 0 and 2
            // cleared, 0xfffffffa. The bits still set (1, 3, 4, 5, 6) tell the constructor which
            // parameters get defaults. The reflected constructor is looked up on first use and
            // stored in constructorRef for later calls.
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<CreateLoyaltyReward200Response> =
                        this.constructorRef ?:
                        CreateLoyaltyReward200Response::class.java.getDeclaredConstructor(Int::class.javaObjectType,
                                Int::class.javaObjectType,
                                String::class.java, String::class.java,
                                String::class.java,
                                String::class.java, Int::class.javaObjectType,
                                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // The trailing null fills the marker parameter; mask0 is passed as the primitive int
            // that follows the seven values.
            localConstructor.newInstance(id,
                    availableBalancePennies,
                    code,
                    currency,
                    expiresOn,
                    sourceType,
                    sourceId,
                    mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: CreateLoyaltyReward200Response?) {
        if (value_ == null) {
            // A null object is rejected here; wrapping the adapter with nullSafe() is what allows
            // writing null.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        // Null property values are still written, as JSON null or omitted according to the
        // writer's serializeNulls setting.
        nullableIntAdapter.toJson(writer, value_.id)
        writer.name("available_balance_pennies")
        nullableIntAdapter.toJson(writer, value_.availableBalancePennies)
        writer.name("code")
        nullableStringAdapter.toJson(writer, value_.code)
        writer.name("currency")
        nullableStringAdapter.toJson(writer, value_.currency)
        writer.name("expires_on")
        nullableStringAdapter.toJson(writer, value_.expiresOn)
        writer.name("source_type")
        nullableStringAdapter.toJson(writer, value_.sourceType)
        writer.name("source_id")
        nullableIntAdapter.toJson(writer, value_.sourceId)
        writer.endObject()
    }

    /**
     * Volatile so that a constructor cached by one thread is visible to other threads that read it
     * later.
     */
    @Volatile
    private var constructorRef: Constructor<CreateLoyaltyReward200Response>? = null
}

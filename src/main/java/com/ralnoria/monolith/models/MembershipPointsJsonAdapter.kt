/*
 * Reads and writes MembershipPoints as a JSON object with six snake_case keys through Moshi.
 * fromJson clears one mask bit per key found and builds the object directly when all six appear.
 * Otherwise it passes the mask to Kotlin's defaults constructor, found by reflection and cached,
 * so missing keys become null through the data class defaults. toJson emits the keys in the same
 * order as options.
 */
package com.ralnoria.monolith.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class MembershipPointsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MembershipPoints>() {
    /**
     * Each name's position is the index that selectName returns and that the when in fromJson
     * switches on.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("pending",
        "available",
        "welcome_points",
        "total",
        "expiry_date",
        "last_time_points_awarded")

    /**
     * Shared by pending, available, welcome_points and total; the two string fields share the next
     * adapter.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
        emptySet(), "pending")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "expiryDate")

    @Volatile
    private var constructorRef: Constructor<MembershipPoints>? = null

    /**
     * 38 is 21 characters of prefix plus 16 of type name plus 1 closing paren.
     */
    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("MembershipPoints").append(')')
    }

    override fun fromJson(reader: JsonReader): MembershipPoints {
        var pending: Int? = null
        var available: Int? = null
        var welcomePoints: Int? = null
        var total: Int? = null
        var expiryDate: String? = null
        var lastTimePointsAwarded: String? = null
        // Bit n stands for the nth options entry; -1 starts with all bits set, meaning every
        // parameter still needs its default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    pending = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000001.inv()
                }
                1 -> {
                    available = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000002.inv()
                }
                2 -> {
                    welcomePoints = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000004.inv()
                }
                3 -> {
                    total = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000008.inv()
                }
                4 -> {
                    expiryDate = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000010.inv()
                }
                5 -> {
                    lastTimePointsAwarded = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000020.inv()
                }
                -1 -> {
                    // Skipping the value as well keeps the reader aligned on the next name.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Matches only when all six low bits are cleared. For example, a body with only available
        // and total leaves 0xfffffff5, so the other four fields come from defaults.
        if (mask0 == 0xffffffc0.toInt()) {
            return MembershipPoints(pending, available, welcomePoints, total, expiryDate,
                    lastTimePointsAwarded)
        } else {
            // The parameter types mirror the primary constructor, followed by the mask Int and
            // DefaultConstructorMarker, which is why null is passed last.
            val localConstructor: Constructor<MembershipPoints> = this.constructorRef
                    ?: MembershipPoints::class.java.getDeclaredConstructor(Int::class.javaObjectType,
                            Int::class.javaObjectType, Int::class.javaObjectType, Int::class.javaObjectType,
                            String::class.java, String::class.java, Int::class.javaPrimitiveType,
                            Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            return localConstructor.newInstance(pending, available, welcomePoints, total, expiryDate,
                    lastTimePointsAwarded, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: MembershipPoints?) {
        // A null value throws; callers that need null output use nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("pending")
        nullableIntAdapter.toJson(writer, value_.pending)
        writer.name("available")
        nullableIntAdapter.toJson(writer, value_.available)
        writer.name("welcome_points")
        nullableIntAdapter.toJson(writer, value_.welcomePoints)
        writer.name("total")
        nullableIntAdapter.toJson(writer, value_.total)
        writer.name("expiry_date")
        nullableStringAdapter.toJson(writer, value_.expiryDate)
        writer.name("last_time_points_awarded")
        nullableStringAdapter.toJson(writer, value_.lastTimePointsAwarded)
        writer.endObject()
    }
}

/*
 * Converts MembershipNextReward to and from a six-key JSON object using Moshi. fromJson reads the
 * keys in any order and tracks which ones appeared in a bitmask. If all six appeared it calls the
 * primary constructor; otherwise it calls a cached reflective constructor that applies the
 * declared defaults. toJson writes all six keys in a fixed order.
 */
package com.ralnoria.monolith.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class MembershipNextRewardJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MembershipNextReward>() {
    /**
     * Key order here fixes the indexes selectName returns, so the when branches in fromJson must
     * stay in step with it.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id",
        "milestone",
        "points_to_reach_milestone",
        "name",
        "description",
        "is_redeemable")

    /**
     * One adapter serves all three Int fields, since none of them carries a qualifier annotation.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
        emptySet(), "id")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "name")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
        emptySet(), "isRedeemable")

    /**
     * Holds the defaults constructor, looked up on first need and then cached. It is volatile so
     * other threads see the stored value, and a race only repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<MembershipNextReward>? = null

    /**
     * Capacity 42 is the exact length: 21 characters of prefix, 20 of type name and 1 closing
     * paren.
     */
    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("MembershipNextReward").append(')')
    }

    override fun fromJson(reader: JsonReader): MembershipNextReward {
        var id: Int? = null
        var milestone: Int? = null
        var pointsToReachMilestone: Int? = null
        var name: String? = null
        var description: String? = null
        var isRedeemable: Boolean? = null
        // Every bit starts set and each key read clears its own bit, even when the value is an
        // explicit JSON null. So a key given as null yields null, not its default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    id = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000001.inv()
                }
                1 -> {
                    milestone = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000002.inv()
                }
                2 -> {
                    pointsToReachMilestone = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000004.inv()
                }
                3 -> {
                    name = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000008.inv()
                }
                4 -> {
                    description = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000010.inv()
                }
                5 -> {
                    isRedeemable = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000020.inv()
                }
                -1 -> {
                    // Unknown keys are skipped together with their values rather than rejected.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xffffffc0 means the low six bits are all clear, so every key appeared. For example,
        // reading only id and name leaves 0xfffffff6, which takes the reflective path.
        if (mask0 == 0xffffffc0.toInt()) {
            return MembershipNextReward(id, milestone, pointsToReachMilestone, name, description,
                isRedeemable)
        } else {
            // The extra Int receives the mask and the marker slot gets null, matching Kotlin's
            // generated defaults constructor, which applies a default wherever a bit is set.
            val localConstructor: Constructor<MembershipNextReward> = this.constructorRef
                    ?: MembershipNextReward::class.java.getDeclaredConstructor(Int::class.javaObjectType,
                            Int::class.javaObjectType, Int::class.javaObjectType, String::class.java,
                            String::class.java, Boolean::class.javaObjectType, Int::class.javaPrimitiveType,
                            Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            return localConstructor.newInstance(id, milestone, pointsToReachMilestone, name,
                    description, isRedeemable, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: MembershipNextReward?) {
        if (value_ == null) {
            // A null value throws instead of being written; nullSafe() wraps the adapter so it
            // emits JSON null.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        nullableIntAdapter.toJson(writer, value_.id)
        writer.name("milestone")
        nullableIntAdapter.toJson(writer, value_.milestone)
        writer.name("points_to_reach_milestone")
        nullableIntAdapter.toJson(writer, value_.pointsToReachMilestone)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value_.name)
        writer.name("description")
        nullableStringAdapter.toJson(writer, value_.description)
        writer.name("is_redeemable")
        nullableBooleanAdapter.toJson(writer, value_.isRedeemable)
        writer.endObject()
    }
}

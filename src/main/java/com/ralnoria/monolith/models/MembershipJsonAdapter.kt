/*
 * Converts Membership to and from a JSON object with five keys: two scalar values and three nested
 * ones. Nested values go to adapters Moshi resolves for MembershipPoints, MembershipNextReward and
 * a list of MembershipClaimedRewardsInner, so parsing a membership also parses its reward objects.
 * fromJson tracks which keys are present in a bit mask. It then picks either the primary
 * constructor or the cached defaults constructor. toJson writes all keys in a fixed order.
 */
package com.ralnoria.monolith.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class MembershipJsonAdapter(moshi: Moshi) : JsonAdapter<Membership>() {
  /**
   * Index order matches mask bits 0 to 4 in fromJson.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("id", "membership_start_date", "points", "next_reward",
      "claimed_rewards")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "id")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "membershipStartDate")

  private val nullableMembershipPointsAdapter: JsonAdapter<MembershipPoints?> =
      moshi.adapter(MembershipPoints::class.java, emptySet(), "points")

  private val nullableMembershipNextRewardAdapter: JsonAdapter<MembershipNextReward?> =
      moshi.adapter(MembershipNextReward::class.java, emptySet(), "nextReward")

  /**
   * Types.newParameterizedType builds the List<MembershipClaimedRewardsInner> type, so Moshi's
   * collection support reads a JSON array by applying the element adapter to each item.
   */
  private val nullableListOfMembershipClaimedRewardsInnerAdapter:
      JsonAdapter<List<MembershipClaimedRewardsInner>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      MembershipClaimedRewardsInner::class.java), emptySet(), "claimedRewards")

  /**
   * Volatile cache for the reflective constructor lookup; a race between first calls at most
   * repeats the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<Membership>? = null

  override fun toString(): String = buildString(32) { append("GeneratedJsonAdapter(").append("Membership").append(')') }

  @Suppress("DEPRECATION")
  override fun fromJson(reader: JsonReader): Membership {
    // All bits are set at the start; keys 0 to 4 clear bits 0x1 through 0x10, even when their
    // value is an explicit null.
    var localMask = -1
    reader.beginObject()
    var id: Int? = null
    var membershipStartDate: String? = null
    var points: MembershipPoints? = null
    var nextReward: MembershipNextReward? = null
    var claimedRewards: List<MembershipClaimedRewardsInner>? = null
    while (reader.hasNext()) {
      // Unknown keys, reported as -1, are skipped together with their value.
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          id = nullableIntAdapter.fromJson(reader)
          localMask = localMask and 0xfffffffe.toInt()
        }
        1 -> {
          membershipStartDate = nullableStringAdapter.fromJson(reader)
          localMask = localMask and 0xfffffffd.toInt()
        }
        2 -> {
          points = nullableMembershipPointsAdapter.fromJson(reader)
          localMask = localMask and 0xfffffffb.toInt()
        }
        3 -> {
          nextReward = nullableMembershipNextRewardAdapter.fromJson(reader)
          localMask = localMask and (0x00000008.inv())
        }
        4 -> {
          claimedRewards = nullableListOfMembershipClaimedRewardsInnerAdapter.fromJson(reader)
          localMask = localMask and (0x00000010.inv())
        }
        else -> {
        }
      }
    }
    reader.endObject()
    // 0xffffffe0 is -1 with the low five bits cleared, reached only when all five keys were read.
    // For example, a body without claimed_rewards leaves mask 0xffffffef and takes the else
    // branch.
    if (localMask == 0xffffffe0.toInt()) {
      return Membership(
          id = id,
          membershipStartDate = membershipStartDate,
          points = points,
          nextReward = nextReward,
          claimedRewards = claimedRewards
      )
    } else {
      // The signature is the five property types, a primitive int mask and the marker; List is the
      // erased type of claimedRewards.
      val localConstructor: Constructor<Membership> =
          this.constructorRef ?: Membership::class.java.getDeclaredConstructor(
          java.lang.Integer::class.java,        // id
          java.lang.String::class.java,         // membershipStartDate
          MembershipPoints::class.java,         // points
          MembershipNextReward::class.java,     // nextReward
          List::class.java,                     // claimedRewards
          kotlin.Int::class.javaPrimitiveType,  // localMask
          Util.DEFAULT_CONSTRUCTOR_MARKER).also {
            this.constructorRef = it
          }
      // Set mask bits tell the constructor to substitute defaults for those parameters, so the
      // nulls passed for absent keys are not used.
      return localConstructor.newInstance(
          id,
          membershipStartDate,
          points,
          nextReward,
          claimedRewards,
          localMask,  // mask
          null        // DefaultConstructorMarker
      )
    }
  }

  /**
   * Null values are rejected; use nullSafe() for nullable positions.
   */
  override fun toJson(writer: JsonWriter, value_: Membership?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    nullableIntAdapter.toJson(writer, value_.id)
    writer.name("membership_start_date")
    nullableStringAdapter.toJson(writer, value_.membershipStartDate)
    writer.name("points")
    nullableMembershipPointsAdapter.toJson(writer, value_.points)
    writer.name("next_reward")
    nullableMembershipNextRewardAdapter.toJson(writer, value_.nextReward)
    writer.name("claimed_rewards")
    // The list adapter writes a JSON array of reward objects, or null when the list is null.
    nullableListOfMembershipClaimedRewardsInnerAdapter.toJson(writer, value_.claimedRewards)
    writer.endObject()
  }
}

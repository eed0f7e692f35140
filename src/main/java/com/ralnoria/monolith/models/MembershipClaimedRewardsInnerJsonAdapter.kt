/*
 * Converts MembershipClaimedRewardsInner to and from a JSON object with nine snake_case keys. Each
 * value is handed to one of two shared Moshi adapters: one for nullable Int and one for nullable
 * String. fromJson reads keys in any order and records which ones appeared in a bit mask. When all
 * nine appeared it calls the primary constructor; otherwise it uses Kotlin's synthetic defaults
 * constructor, which it finds by reflection once and caches. toJson writes every key in a fixed
 * order.
 */
package com.ralnoria.monolith.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class MembershipClaimedRewardsInnerJsonAdapter(moshi: Moshi) : JsonAdapter<MembershipClaimedRewardsInner>() {
  /**
   * Key order here sets the index selectName returns, and index n maps to mask bit n in fromJson,
   * so adding a key needs a new branch and a new bit.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("id", "available_balance_pennies", "code", "currency",
      "expires_on", "source_type", "source_id", "issue_date", "name")

  /**
   * Shared by the three Int properties id, available_balance_pennies and source_id.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "id")

  /**
   * Shared by all six String properties, not only code.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "code")

  /**
   * Volatile so a constructor cached by one thread is visible to others; concurrent first calls
   * may each look it up before one of them stores it.
   */
  @Volatile
  private var constructorRef: Constructor<MembershipClaimedRewardsInner>? = null

  override fun toString(): String = buildString(51) {
      append("GeneratedJsonAdapter(").append("MembershipClaimedRewardsInner").append(')') }

  override fun fromJson(reader: JsonReader): MembershipClaimedRewardsInner {
    // Starts with every bit set, and each key read clears its bit, so a bit left set in the low
    // nine marks a key absent from the JSON. A key present with an explicit null still clears its
    // bit, so null is passed instead of the default.
    var localMask = -1
    reader.beginObject()
    var id: Int? = null
    var availableBalancePennies: Int? = null
    var code: String? = null
    var currency: String? = null
    var expiresOn: String? = null
    var sourceType: String? = null
    var sourceId: Int? = null
    var issueDate: String? = null
    var name: String? = null
    while (reader.hasNext()) {
      // selectName returns -1 for names not in options, and those are skipped together with their
      // whole value, so unknown keys never fail parsing.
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
          availableBalancePennies = nullableIntAdapter.fromJson(reader)
          localMask = localMask and 0xfffffffd.toInt()
        }
        2 -> {
          code = nullableStringAdapter.fromJson(reader)
          localMask = localMask and 0xfffffffb.toInt()
        }
        3 -> {
          currency = nullableStringAdapter.fromJson(reader)
          localMask = localMask and (0x00000008.inv())
        }
        4 -> {
          expiresOn = nullableStringAdapter.fromJson(reader)
          localMask = localMask and (0x00000010.inv())
        }
        5 -> {
          sourceType = nullableStringAdapter.fromJson(reader)
          localMask = localMask and (0x00000020.inv())
        }
        6 -> {
          sourceId = nullableIntAdapter.fromJson(reader)
          localMask = localMask and (0x00000040.inv())
        }
        7 -> {
          issueDate = nullableStringAdapter.fromJson(reader)
          localMask = localMask and (0x00000080.inv())
        }
        8 -> {
          name = nullableStringAdapter.fromJson(reader)
          localMask = localMask and (0x00000100.inv())
        }
        else -> {
        }
      }
    }
    reader.endObject()
    // Clearing all nine low bits of -1 gives 0xfffffe00, which is reached only when every key
    // appeared, so the plain constructor receives every value directly.
    if (localMask == 0xfffffe00.toInt()) {
      return MembershipClaimedRewardsInner(
          id = id,
          availableBalancePennies = availableBalancePennies,
          code = code,
          currency = currency,
          expiresOn = expiresOn,
          sourceType = sourceType,
          sourceId = sourceId,
          issueDate = issueDate,
          name = name
      )
    } else {
      // Parameter types must match the synthetic constructor exactly: the nine boxed property
      // types, then a primitive int mask, then the marker type. For example, JSON holding only id
      // and code clears bits 0 and 2, giving mask 0xfffffffa, so the constructor applies defaults
      // for the other seven parameters.
      val localConstructor: Constructor<MembershipClaimedRewardsInner> =
          this.constructorRef ?:
          MembershipClaimedRewardsInner::class.java.getDeclaredConstructor(
          java.lang.Integer::class.java,        // id
          java.lang.Integer::class.java,        // availableBalancePennies
          java.lang.String::class.java,         // code
          java.lang.String::class.java,         // currency
          java.lang.String::class.java,         // expiresOn
          java.lang.String::class.java,         // sourceType
          java.lang.Integer::class.java,        // sourceId
          java.lang.String::class.java,         // issueDate
          java.lang.String::class.java,         // name
          kotlin.Int::class.javaPrimitiveType,  // localMask
          Util.DEFAULT_CONSTRUCTOR_MARKER).also {
            this.constructorRef = it
          }
      // Arguments follow declaration order, then the mask and a null marker; absent keys pass null
      // here, but their set mask bits make the constructor use the default instead.
      return localConstructor.newInstance(
          id,
          availableBalancePennies,
          code,
          currency,
          expiresOn,
          sourceType,
          sourceId,
          issueDate,
          name,
          localMask,  // mask
          null        // DefaultConstructorMarker
      )
    }
  }

  /**
   * Throws instead of writing null; callers needing null support wrap this adapter with
   * nullSafe().
   */
  override fun toJson(writer: JsonWriter, value_: MembershipClaimedRewardsInner?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Keys are written in this fixed order whatever the input order was. Null properties go
    // through the writer's null handling, so whether they appear depends on its serializeNulls
    // setting.
    writer.beginObject()
    writer.name("id")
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
    writer.name("issue_date")
    nullableStringAdapter.toJson(writer, value_.issueDate)
    writer.name("name")
    nullableStringAdapter.toJson(writer, value_.name)
    writer.endObject()
  }
}

/*
 * Turns a JSON object of twenty optional link fields into a
 * ContentsAttributesContentInnerLinksInner and writes it back out. fromJson matches each key
 * against the fixed options table, reads the value with a shared nullable String or Int adapter,
 * and clears that key's bit in a mask. When every key was present it calls the primary constructor
 * directly. Otherwise it calls the synthetic default-argument constructor through reflection and
 * passes the mask, so absent fields keep their Kotlin defaults. toJson always writes all twenty
 * keys in the same fixed order.
 */
package com.ralnoria.appshared.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ContentsAttributesContentInnerLinksInnerJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ContentsAttributesContentInnerLinksInner>() {
  /**
   * selectName returns a key's position in this list, and fromJson uses position i as mask bit i,
   * so reordering or adding names means changing the when branches, the bit constants and the
   * all-present value 0xfff00000 together.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("blog", "cancel_active_subscription_url", "cancel_order_url", "email", "help_centre", "phone", "policy1", "policy2", "policy3", "privacy", "returns", "reviews", "rewards_about", "share", "subs_app_to_web_url", "subscription_details_url", "subscription_management", "subscription_select_next_bouquet", "terms", "weight")

  /**
   * One adapter reads and writes all nineteen string fields; "blog" only names the field this
   * lookup is for.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "blog")

  /**
   * Uses the boxed Int type so that a JSON null for weight can become a Kotlin null.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "weight")

  @Volatile
  private var constructorRef: Constructor<ContentsAttributesContentInnerLinksInner>? = null

  override fun toString(): String = buildString(62) {
      append("GeneratedJsonAdapter(").append("ContentsAttributesContentInnerLinksInner)")
  }

  override fun fromJson(reader: JsonReader): ContentsAttributesContentInnerLinksInner {
    var blog: String? = null
    var cancelActiveSubscriptionUrl: String? = null
    var cancelOrderUrl: String? = null
    var email: String? = null
    var helpCentre: String? = null
    var phone: String? = null
    var policy1: String? = null
    var policy2: String? = null
    var policy3: String? = null
    var privacy: String? = null
    var returns: String? = null
    var reviews: String? = null
    var rewardsAbout: String? = null
    var share: String? = null
    var subsAppToWebUrl: String? = null
    var subscriptionDetailsUrl: String? = null
    var subscriptionManagement: String? = null
    var subscriptionSelectNextBouquet: String? = null
    var terms: String? = null
    var weight: Int? = null
    // Starts with all bits set; each key that is read clears its own bit, so a bit among the low
    // twenty still set afterwards marks an absent key.
    var mask: Int = -1

    reader.beginObject()
    while (reader.hasNext()) {
      // Returns the key's index in options, or -1 for a key that is not in the list.
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null still clears the bit, so it overrides the field's default, while
          // a missing key leaves the default in place.
          blog = nullableStringAdapter.fromJson(reader)
          mask = mask and 0xfffffffe.toInt()
        }
        1 -> {
          cancelActiveSubscriptionUrl = nullableStringAdapter.fromJson(reader)
          mask = mask and 0xfffffffd.toInt()
        }
        2 -> {
          cancelOrderUrl = nullableStringAdapter.fromJson(reader)
          mask = mask and 0xfffffffb.toInt()
        }
        3 -> {
          email = nullableStringAdapter.fromJson(reader)
          mask = mask and 0xfffffff7.toInt()
        }
        4 -> {
          helpCentre = nullableStringAdapter.fromJson(reader)
          mask = mask and 0xffffffef.toInt()
        }
        5 -> {
          phone = nullableStringAdapter.fromJson(reader)
          mask = mask and 0xffffffdf.toInt()
        }
        6 -> {
          policy1 = nullableStringAdapter.fromJson(reader)
          mask = mask and 0xffffffbf.toInt()
        }
        7 -> {
          policy2 = nullableStringAdapter.fromJson(reader)
          mask = mask and 0xffffff7f.toInt()
        }
        8 -> {
          policy3 = nullableStringAdapter.fromJson(reader)
          mask = mask and 0xfffffeff.toInt()
        }
        9 -> {
          privacy = nullableStringAdapter.fromJson(reader)
          mask = mask and 0xfffffdff.toInt()
        }
        10 -> {
          returns = nullableStringAdapter.fromJson(reader)
          mask = mask and 0xfffffbff.toInt()
        }
        11 -> {
          reviews = nullableStringAdapter.fromJson(reader)
          mask = mask and 0xfffff7ff.toInt()
        }
        12 -> {
          rewardsAbout = nullableStringAdapter.fromJson(reader)
          mask = mask and 0xffffefff.toInt()
        }
        13 -> {
          share = nullableStringAdapter.fromJson(reader)
          mask = mask and 0xffffdfff.toInt()
        }
        14 -> {
          subsAppToWebUrl = nullableStringAdapter.fromJson(reader)
          mask = mask and 0xffffbfff.toInt()
        }
        15 -> {
          subscriptionDetailsUrl = nullableStringAdapter.fromJson(reader)
          mask = mask and 0xffff7fff.toInt()
        }
        16 -> {
          subscriptionManagement = nullableStringAdapter.fromJson(reader)
          mask = mask and 0xfffeffff.toInt()
        }
        17 -> {
          subscriptionSelectNextBouquet = nullableStringAdapter.fromJson(reader)
          mask = mask and 0xfffdffff.toInt()
        }
        18 -> {
          terms = nullableStringAdapter.fromJson(reader)
          mask = mask and 0xfffbffff.toInt()
        }
        19 -> {
          // 0xfff7ffff clears bit 19. If a key appears twice, the later value wins, and clearing
          // the bit again changes nothing.
          weight = nullableIntAdapter.fromJson(reader)
          mask = mask and 0xfff7ffff.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Only when bits 0 to 19 have all been cleared is the mask 0xfff00000. For example, JSON
    // holding only blog and weight leaves 0xfff7fffe, so the else branch runs and the other
    // eighteen fields take their defaults.
    if (mask == 0xfff00000.toInt()) {
      return ContentsAttributesContentInnerLinksInner(
        blog = blog,
        cancelActiveSubscriptionUrl = cancelActiveSubscriptionUrl,
        cancelOrderUrl = cancelOrderUrl,
        email = email,
        helpCentre = helpCentre,
        phone = phone,
        policy1 = policy1,
        policy2 = policy2,
        policy3 = policy3,
        privacy = privacy,
        returns = returns,
        reviews = reviews,
        rewardsAbout = rewardsAbout,
        share = share,
        subsAppToWebUrl = subsAppToWebUrl,
        subscriptionDetailsUrl = subscriptionDetailsUrl,
        subscriptionManagement = subscriptionManagement,
        subscriptionSelectNextBouquet = subscriptionSelectNextBouquet,
        terms = terms,
        weight = weight
      )
    } else {
      // Looks up the Kotlin default-argument constructor: the twenty field types, then an int mask
      // and a DefaultConstructorMarker. Its parameter list must stay in step with the primary
      // constructor.
      val localConstructor: Constructor<ContentsAttributesContentInnerLinksInner> = this.constructorRef ?:
          ContentsAttributesContentInnerLinksInner::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, String::class.java, String::class.java, String::class.java, String::class.java,
          String::class.java, String::class.java, String::class.java, String::class.java, String::class.java,
          String::class.java, String::class.java, String::class.java, String::class.java, String::class.java,
          String::class.java, String::class.java, String::class.java, Int::class.javaObjectType,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The constructor replaces each parameter whose mask bit is set with its default value; the
      // marker argument is always null.
      return localConstructor.newInstance(
          /*blog*/blog,
          /*cancelActiveSubscriptionUrl*/cancelActiveSubscriptionUrl,
          /*cancelOrderUrl*/cancelOrderUrl,
          /*email*/email,
          /*helpCentre*/helpCentre,
          /*phone*/phone,
          /*policy1*/policy1,
          /*policy2*/policy2,
          /*policy3*/policy3,
          /*privacy*/privacy,
          /*returns*/returns,
          /*reviews*/reviews,
          /*rewardsAbout*/rewardsAbout,
          /*share*/share,
          /*subsAppToWebUrl*/subsAppToWebUrl,
          /*subscriptionDetailsUrl*/subscriptionDetailsUrl,
          /*subscriptionManagement*/subscriptionManagement,
          /*subscriptionSelectNextBouquet*/subscriptionSelectNextBouquet,
          /*terms*/terms,
          /*weight*/weight,
          /*mask*/mask,
          /*DefaultConstructorMarker*/null)
    }
  }

  /**
   * Throws on a null value instead of writing JSON null; nullSafe() wraps this adapter when nulls
   * must be accepted.
   */
  override fun toJson(writer: JsonWriter, value_: ContentsAttributesContentInnerLinksInner?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Each field goes through the same adapter that reads it; whether a null field's key appears
    // in the output is decided by the writer's serializeNulls setting.
    writer.beginObject()
    writer.name("blog")
    nullableStringAdapter.toJson(writer, value_.blog)
    writer.name("cancel_active_subscription_url")
    nullableStringAdapter.toJson(writer, value_.cancelActiveSubscriptionUrl)
    writer.name("cancel_order_url")
    nullableStringAdapter.toJson(writer, value_.cancelOrderUrl)
    writer.name("email")
    nullableStringAdapter.toJson(writer, value_.email)
    writer.name("help_centre")
    nullableStringAdapter.toJson(writer, value_.helpCentre)
    writer.name("phone")
    nullableStringAdapter.toJson(writer, value_.phone)
    writer.name("policy1")
    nullableStringAdapter.toJson(writer, value_.policy1)
    writer.name("policy2")
    nullableStringAdapter.toJson(writer, value_.policy2)
    writer.name("policy3")
    nullableStringAdapter.toJson(writer, value_.policy3)
    writer.name("privacy")
    nullableStringAdapter.toJson(writer, value_.privacy)
    writer.name("returns")
    nullableStringAdapter.toJson(writer, value_.returns)
    writer.name("reviews")
    nullableStringAdapter.toJson(writer, value_.reviews)
    writer.name("rewards_about")
    nullableStringAdapter.toJson(writer, value_.rewardsAbout)
    writer.name("share")
    nullableStringAdapter.toJson(writer, value_.share)
    writer.name("subs_app_to_web_url")
    nullableStringAdapter.toJson(writer, value_.subsAppToWebUrl)
    writer.name("subscription_details_url")
    nullableStringAdapter.toJson(writer, value_.subscriptionDetailsUrl)
    writer.name("subscription_management")
    nullableStringAdapter.toJson(writer, value_.subscriptionManagement)
    writer.name("subscription_select_next_bouquet")
    nullableStringAdapter.toJson(writer, value_.subscriptionSelectNextBouquet)
    writer.name("terms")
    nullableStringAdapter.toJson(writer, value_.terms)
    writer.name("weight")
    nullableIntAdapter.toJson(writer, value_.weight)
    writer.endObject()
  }
}

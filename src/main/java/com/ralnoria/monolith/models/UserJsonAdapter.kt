/*
 * Converts JSON objects to and from [User] with Moshi, mapping 31 snake_case keys onto the class's
 * properties. fromJson looks up each incoming key in the options table, decodes its value with one
 * of the type-specific delegate adapters built in the constructor, and clears that key's bit in an
 * Int mask. Once the object ends, it calls the User constructor directly if every key arrived.
 * Otherwise it calls the default-argument constructor, found by reflection and cached in
 * constructorRef, and passes the mask so missing properties take their declared defaults. toJson
 * writes every property back under the same keys in the same order, so the options order, the when
 * branch indices, the mask bits and the constructor parameter order must all agree.
 */
package com.ralnoria.monolith.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Adapter for [User]
 */
class UserJsonAdapter(moshi: Moshi) : JsonAdapter<User>() {

    /**
     * A key's position in this list is its index: selectName returns it, the when in fromJson
     * branches on it, and index i owns bit 1 shl i of mask0, so "email" at index 2 maps to 0x4.
     * Indices run from 0 to 30, which uses every bit of an Int except the sign bit. Inserting or
     * reordering a name shifts every later index, branch and bit together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
            "created_at",
            "updated_at",
            "email",
            "full_name",
            "given",
            "family",
            "slug",
            "authentication_token",
            "loyalty_scheme_membership_id",
            "facebook_id",
            "default_credit_card_id",
            "balance",
            "balance_currency",
            "email_preference",
            "locale",
            "push_preference",
            "is_registered",
            "business_user",
            "segments",
            "balance_pennies",
            "order_count",
            "billing_address_id",
            "postal_preference",
            "email_sha256",
            "ordered_sku_ids",
            "content_preferences",
            "subscriptions_credit_cards_ids",
            "free_bouquet_count",
            "has_legacy_subscription",
            "subscription_order_ids",
            "customer_profile"
            )

    /**
     * This one delegate serves every String property, not only createdAt; the name passed in only
     * labels the lookup. It decodes a JSON null into null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "createdAt")
      
    /**
     * Int::class.javaObjectType requests the boxed Integer type, so the adapter can return null.
     * All seven Int properties share it.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
            moshi.adapter(Int::class.javaObjectType, emptySet(), "facebookId")
      
    private val nullableFloatAdapter: JsonAdapter<Float?> =
            moshi.adapter(Float::class.javaObjectType, emptySet(), "balance")
      
    /**
     * Shared by isRegistered and hasLegacySubscription, the only two Boolean properties.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
            moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isRegistered")
      
    /**
     * Types.newParameterizedType keeps UserSegmentsInner as the element type, so Moshi resolves an
     * element adapter for that class instead of an erased List.
     */
    private val nullableListOfUserSegmentsInnerAdapter: JsonAdapter<List<UserSegmentsInner>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, UserSegmentsInner::class.java), emptySet(), "segments")
      
    private val nullableUserBalancePenniesAdapter: JsonAdapter<UserBalancePennies?> =
            moshi.adapter(UserBalancePennies::class.java, emptySet(), "balancePennies")
      
    /**
     * Elements are boxed Integers. orderedSkuIds, subscriptionsCreditCardsIds and
     * subscriptionOrderIds all use this adapter.
     */
    private val nullableListOfIntAdapter: JsonAdapter<List<Int>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, Int::class.javaObjectType), emptySet(), "orderedSkuIds")
      
    private val nullableUserContentPreferencesAdapter: JsonAdapter<UserContentPreferences?> =
            moshi.adapter(UserContentPreferences::class.java, emptySet(), "contentPreferences")
      
    private val nullableUserCustomerProfileAdapter: JsonAdapter<UserCustomerProfile?> =
            moshi.adapter(UserCustomerProfile::class.java, emptySet(), "customerProfile")
      

    @Volatile
    private var constructorRef: Constructor<User>? = null

    /**
     * The capacity 26 is the exact length of the result: "GeneratedJsonAdapter(" is 21 characters,
     * "User" is 4 and ")" is 1.
     */
    override fun toString(): String =
            buildString(26) {
                append("GeneratedJsonAdapter(").append("User").append(')')
            }

    override
    /**
     * Expects the reader to be positioned at a JSON object and consumes that object through its
     * closing brace. Each local starts as null and is only assigned when its key appears. Unknown
     * keys are dropped, so extra fields in a payload never cause a failure here.
     */
    fun fromJson(reader: JsonReader): User? {
        var createdAt: String? = null
        var updatedAt: String? = null
        var email: String? = null
        var fullName: String? = null
        var given: String? = null
        var family: String? = null
        var slug: String? = null
        var authenticationToken: String? = null
        var loyaltySchemeMembershipId: String? = null
        var facebookId: Int? = null
        var defaultCreditCardId: Int? = null
        var balance: Float? = null
        var balanceCurrency: String? = null
        var emailPreference: Int? = null
        var locale: String? = null
        var pushPreference: Int? = null
        var isRegistered: Boolean? = null
        var businessUser: String? = null
        var segments: List<UserSegmentsInner>? = null
        var balancePennies: UserBalancePennies? = null
        var orderCount: Int? = null
        var billingAddressId: Int? = null
        var postalPreference: String? = null
        var emailSha256: String? = null
        var orderedSkuIds: List<Int>? = null
        var contentPreferences: UserContentPreferences? = null
        var subscriptionsCreditCardsIds: List<Int>? = null
        var freeBouquetCount: Int? = null
        var hasLegacySubscription: Boolean? = null
        var subscriptionOrderIds: List<Int>? = null
        var customerProfile: UserCustomerProfile? = null
        // With all 32 bits set, every property counts as absent until its key is read.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName compares the next key against the prepared options and returns its index,
            // or -1 if the key is not listed.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Consumes the whole value, including any nested object or array, so the loop
                    // resumes at the next key.
                    reader.skipValue()
                }
                0 -> {
                    // get created_at
                    createdAt = nullableStringAdapter.fromJson(reader)
                    // The bit is cleared even when the value read was JSON null. An explicit null
                    // therefore replaces the property's default, while an absent key keeps it. If
                    // a key repeats, it is decoded again and overwrites the earlier value, and its
                    // bit stays cleared.
                    mask0 = mask0 and 0x00000001.inv()
                }
                1 -> {
                    // get updated_at
                    updatedAt = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000002.inv()
                }
                2 -> {
                    // get email
                    email = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000004.inv()
                }
                3 -> {
                    // get full_name
                    fullName = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000008.inv()
                }
                4 -> {
                    // get given
                    given = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000010.inv()
                }
                5 -> {
                    // get family
                    family = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000020.inv()
                }
                6 -> {
                    // get slug
                    slug = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000040.inv()
                }
                7 -> {
                    // get authentication_token
                    authenticationToken = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000080.inv()
                }
                8 -> {
                    // get loyalty_scheme_membership_id
                    loyaltySchemeMembershipId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000100.inv()
                }
                9 -> {
                    // get facebook_id
                    facebookId = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000200.inv()
                }
                10 -> {
                    // get default_credit_card_id
                    defaultCreditCardId = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000400.inv()
                }
                11 -> {
                    // get balance
                    balance = nullableFloatAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000800.inv()
                }
                12 -> {
                    // get balance_currency
                    balanceCurrency = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00001000.inv()
                }
                13 -> {
                    // get email_preference
                    emailPreference = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00002000.inv()
                }
                14 -> {
                    // get locale
                    locale = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00004000.inv()
                }
                15 -> {
                    // get push_preference
                    pushPreference = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00008000.inv()
                }
                16 -> {
                    // get is_registered
                    isRegistered = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00010000.inv()
                }
                17 -> {
                    // get business_user
                    businessUser = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00020000.inv()
                }
                18 -> {
                    // get segments
                    segments = nullableListOfUserSegmentsInnerAdapter.fromJson(reader)
                    // Index 18 clears bit 18, which is 0x40000; each branch's mask constant equals
                    // 1 shl its index.
                    mask0 = mask0 and 0x00040000.inv()
                }
                19 -> {
                    // get balance_pennies
                    balancePennies = nullableUserBalancePenniesAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00080000.inv()
                }
                20 -> {
                    // get order_count
                    orderCount = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00100000.inv()
                }
                21 -> {
                    // get billing_address_id
                    billingAddressId = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00200000.inv()
                }
                22 -> {
                    // get postal_preference
                    postalPreference = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00400000.inv()
                }
                23 -> {
                    // get email_sha256
                    emailSha256 = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00800000.inv()
                }
                24 -> {
                    // get ordered_sku_ids
                    orderedSkuIds = nullableListOfIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x01000000.inv()
                }
                25 -> {
                    // get content_preferences
                    contentPreferences = nullableUserContentPreferencesAdapter.fromJson(reader)
                    mask0 = mask0 and 0x02000000.inv()
                }
                26 -> {
                    // get subscriptions_credit_cards_ids
                    subscriptionsCreditCardsIds = nullableListOfIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x04000000.inv()
                }
                27 -> {
                    // get free_bouquet_count
                    freeBouquetCount = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x08000000.inv()
                }
                28 -> {
                    // get has_legacy_subscription
                    hasLegacySubscription = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0x10000000.inv()
                }
                29 -> {
                    // get subscription_order_ids
                    subscriptionOrderIds = nullableListOfIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x20000000.inv()
                }
                30 -> {
                    // get customer_profile
                    customerProfile = nullableUserCustomerProfileAdapter.fromJson(reader)
                    // Index 30 owns 0x40000000, the highest bit below the sign bit, so this is the
                    // last key one Int mask can track.
                    mask0 = mask0 and 0x40000000.inv()
                }
            }
        }
        // Consumes the closing brace, so the caller's reader continues after this object.
        reader.endObject()
        // All 31 fields present: only the unused sign bit is still set
        if (mask0 == 0x80000000.toInt()) {
            // Fast path: since every key was present, no defaults are needed, and the
            // named-argument constructor call avoids reflection.
            @Suppress("UNCHECKED_CAST")
            return User(
                createdAt = createdAt,
                updatedAt = updatedAt,
                email = email,
                fullName = fullName,
                given = given,
                family = family,
                slug = slug,
                authenticationToken = authenticationToken,
                loyaltySchemeMembershipId = loyaltySchemeMembershipId,
                facebookId = facebookId,
                defaultCreditCardId = defaultCreditCardId,
                balance = balance,
                balanceCurrency = balanceCurrency,
                emailPreference = emailPreference,
                locale = locale,
                pushPreference = pushPreference,
                isRegistered = isRegistered,
                businessUser = businessUser,
                segments = segments,
                balancePennies = balancePennies,
                orderCount = orderCount,
                billingAddressId = billingAddressId,
                postalPreference = postalPreference,
                emailSha256 = emailSha256,
                orderedSkuIds = orderedSkuIds,
                contentPreferences = contentPreferences,
                subscriptionsCreditCardsIds = subscriptionsCreditCardsIds,
                freeBouquetCount = freeBouquetCount,
                hasLegacySubscription = hasLegacySubscription,
                subscriptionOrderIds = subscriptionOrderIds,
                customerProfile = customerProfile
            )
        } else {
            // Slow path. The parameter list is the 31 property types in constructor order, with
            // generic lists erased to List::class.java, followed by a primitive int for the mask
            // and the marker class that the Kotlin default-argument constructor takes. The order
            // must match the newInstance arguments below exactly.
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<User> = this.constructorRef ?:
                    User::class.java.getDeclaredConstructor(
                        String::class.java, String::class.java, String::class.java, String::class.java,
                        String::class.java, String::class.java, String::class.java, String::class.java,
                        String::class.java, Int::class.javaObjectType, Int::class.javaObjectType, Float::class.javaObjectType,
                        String::class.java, Int::class.javaObjectType, String::class.java, Int::class.javaObjectType,
                        Boolean::class.javaObjectType, String::class.java, List::class.java, UserBalancePennies::class.java,
                        Int::class.javaObjectType, Int::class.javaObjectType, String::class.java, String::class.java,
                        List::class.java, UserContentPreferences::class.java, List::class.java, Int::class.javaObjectType,
                        Boolean::class.javaObjectType, List::class.java, UserCustomerProfile::class.java, Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // mask0 tells the constructor which arguments to replace with defaults. For example,
            // if only email and balance are missing, mask0 is 0x80000000 or 0x4 or 0x800 =
            // 0x80000804, so parameters 2 and 11 receive their declared defaults and the nulls
            // passed for them are ignored. The trailing null fills the marker parameter.
            return localConstructor.newInstance(
                createdAt,
                updatedAt,
                email,
                fullName,
                given,
                family,
                slug,
                authenticationToken,
                loyaltySchemeMembershipId,
                facebookId,
                defaultCreditCardId,
                balance,
                balanceCurrency,
                emailPreference,
                locale,
                pushPreference,
                isRegistered,
                businessUser,
                segments,
                balancePennies,
                orderCount,
                billingAddressId,
                postalPreference,
                emailSha256,
                orderedSkuIds,
                contentPreferences,
                subscriptionsCreditCardsIds,
                freeBouquetCount,
                hasLegacySubscription,
                subscriptionOrderIds,
                customerProfile,
                mask0,
                null
            )
        }
    }

    override
    /**
     * Writes one JSON object with all 31 keys in the same order as options, so its output uses the
     * keys fromJson reads.
     */
    fun toJson(writer: JsonWriter, value_: User?) {
        if (value_ == null) {
            // This adapter handles only non-null values. Calling toJson with null throws instead
            // of writing JSON null; an adapter wrapped with nullSafe handles that case.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Null properties still go through their delegates, which write a JSON null. Whether the
        // key then appears in the output depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("created_at")
        nullableStringAdapter.toJson(writer, value_.createdAt)
        writer.name("updated_at")
        nullableStringAdapter.toJson(writer, value_.updatedAt)
        writer.name("email")
        nullableStringAdapter.toJson(writer, value_.email)
        writer.name("full_name")
        nullableStringAdapter.toJson(writer, value_.fullName)
        writer.name("given")
        nullableStringAdapter.toJson(writer, value_.given)
        writer.name("family")
        nullableStringAdapter.toJson(writer, value_.family)
        writer.name("slug")
        nullableStringAdapter.toJson(writer, value_.slug)
        writer.name("authentication_token")
        nullableStringAdapter.toJson(writer, value_.authenticationToken)
        writer.name("loyalty_scheme_membership_id")
        nullableStringAdapter.toJson(writer, value_.loyaltySchemeMembershipId)
        writer.name("facebook_id")
        nullableIntAdapter.toJson(writer, value_.facebookId)
        writer.name("default_credit_card_id")
        nullableIntAdapter.toJson(writer, value_.defaultCreditCardId)
        writer.name("balance")
        nullableFloatAdapter.toJson(writer, value_.balance)
        writer.name("balance_currency")
        nullableStringAdapter.toJson(writer, value_.balanceCurrency)
        writer.name("email_preference")
        nullableIntAdapter.toJson(writer, value_.emailPreference)
        writer.name("locale")
        nullableStringAdapter.toJson(writer, value_.locale)
        writer.name("push_preference")
        nullableIntAdapter.toJson(writer, value_.pushPreference)
        writer.name("is_registered")
        nullableBooleanAdapter.toJson(writer, value_.isRegistered)
        writer.name("business_user")
        nullableStringAdapter.toJson(writer, value_.businessUser)
        writer.name("segments")
        nullableListOfUserSegmentsInnerAdapter.toJson(writer, value_.segments)
        writer.name("balance_pennies")
        nullableUserBalancePenniesAdapter.toJson(writer, value_.balancePennies)
        writer.name("order_count")
        nullableIntAdapter.toJson(writer, value_.orderCount)
        writer.name("billing_address_id")
        nullableIntAdapter.toJson(writer, value_.billingAddressId)
        writer.name("postal_preference")
        nullableStringAdapter.toJson(writer, value_.postalPreference)
        writer.name("email_sha256")
        nullableStringAdapter.toJson(writer, value_.emailSha256)
        writer.name("ordered_sku_ids")
        nullableListOfIntAdapter.toJson(writer, value_.orderedSkuIds)
        writer.name("content_preferences")
        nullableUserContentPreferencesAdapter.toJson(writer, value_.contentPreferences)
        writer.name("subscriptions_credit_cards_ids")
        nullableListOfIntAdapter.toJson(writer, value_.subscriptionsCreditCardsIds)
        writer.name("free_bouquet_count")
        nullableIntAdapter.toJson(writer, value_.freeBouquetCount)
        writer.name("has_legacy_subscription")
        nullableBooleanAdapter.toJson(writer, value_.hasLegacySubscription)
        writer.name("subscription_order_ids")
        nullableListOfIntAdapter.toJson(writer, value_.subscriptionOrderIds)
        writer.name("customer_profile")
        nullableUserCustomerProfileAdapter.toJson(writer, value_.customerProfile)
        // Each name written above is followed by exactly one value, which endObject requires in
        // order to close the object.
        writer.endObject()
    }
}

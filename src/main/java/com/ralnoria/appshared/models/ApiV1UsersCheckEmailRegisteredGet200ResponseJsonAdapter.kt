/*
 * Converts the check-email response model to and from JSON with Moshi, reading eight keys through
 * boolean, string and nested preferences adapters. fromJson clears one mask bit for each key it
 * meets. If all eight keys appeared, it builds the object with the plain constructor. If any key
 * was missing, it uses a defaults constructor found by reflection and cached after the first
 * lookup. toJson writes every key in the same order as the options list and hands the nested
 * object to the preferences adapter.
 */
package com.ralnoria.appshared.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ApiV1UsersCheckEmailRegisteredGet200ResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ApiV1UsersCheckEmailRegisteredGet200Response>() {
    /**
     * A key's index in this list drives both the when branch and the mask bit; for example,
     * "content_preferences" at index 5 clears 0x20, so reordering one without the other sends
     * values to the wrong property.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "registered",
        "guest",
        "external_id",
        "email",
        "email_preference",
        "content_preferences",
        "has_ordered",
        "email_sha256"
    )

    /**
     * javaObjectType requests boxed Boolean, which matches the java.lang.Boolean parameters of the
     * defaults constructor; one adapter serves registered, guest and hasOrdered.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "registered")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "externalId")

    /**
     * Delegates the nested object to whatever adapter Moshi resolves for the preferences class, so
     * that adapter handles unknown keys and missing fields inside it.
     */
    private val nullableApiV1UsersCheckEmailRegisteredGet200ResponseContentPreferencesAdapter: JsonAdapter<ApiV1UsersCheckEmailRegisteredGet200ResponseContentPreferences?> =
        moshi.adapter<ApiV1UsersCheckEmailRegisteredGet200ResponseContentPreferences?>(
            ApiV1UsersCheckEmailRegisteredGet200ResponseContentPreferences::class.java,
            emptySet(),
            "contentPreferences"
        )

    @Volatile
    private var constructorRef: Constructor<ApiV1UsersCheckEmailRegisteredGet200Response>? =
        null

    override fun toString(): String = "GeneratedJsonAdapter(ApiV1UsersCheckEmailRegisteredGet200Response)"

    override fun fromJson(reader: JsonReader): ApiV1UsersCheckEmailRegisteredGet200Response? {
        var registered: Boolean? = null
        var guest: Boolean? = null
        var externalId: String? = null
        var email: String? = null
        var emailPreference: String? = null
        var contentPreferences: ApiV1UsersCheckEmailRegisteredGet200ResponseContentPreferences? =
            null
        var hasOrdered: Boolean? = null
        var emailSha256: String? = null
        // The eight keys use bits 0x01 through 0x80; a bit still set after the loop marks a key
        // that was absent from the input.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    // Skips an unrecognised key together with its whole value, including any
                    // nested object or array.
                    reader.skipValue()
                }
                0 -> {
                    registered = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000001.inv()
                }
                1 -> {
                    guest = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000002.inv()
                }
                2 -> {
                    externalId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000004.inv()
                }
                3 -> {
                    email = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000008.inv()
                }
                4 -> {
                    emailPreference = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000010.inv()
                }
                5 -> {
                    contentPreferences = nullableApiV1UsersCheckEmailRegisteredGet200ResponseContentPreferencesAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000020.inv()
                }
                6 -> {
                    hasOrdered = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000040.inv()
                }
                7 -> {
                    emailSha256 = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000080.inv()
                }
            }
        }
        reader.endObject()
        // 0xffffff00 means the low eight bits are all cleared. If only "registered" and "email"
        // arrive, the mask is 0xfffffff6, leaving the bits for the other six set, so the defaults
        // constructor receives it and fills those six from their declared defaults.
        if (mask0 == 0xffffff00.toInt()) {
            return ApiV1UsersCheckEmailRegisteredGet200Response(
                registered = registered,
                guest = guest,
                externalId = externalId,
                email = email,
                emailPreference = emailPreference,
                contentPreferences = contentPreferences,
                hasOrdered = hasOrdered,
                emailSha256 = emailSha256
            )
        } else {
            // These parameter types must match the model's constructor exactly, in declaration
            // order, followed by the int mask and the marker type; getDeclaredConstructor throws
            // if they differ.
            val localConstructor = constructorRef ?: ApiV1UsersCheckEmailRegisteredGet200Response::class.java.getDeclaredConstructor(
                java.lang.Boolean::class.java,
                java.lang.Boolean::class.java,
                kotlin.String::class.java,
                kotlin.String::class.java,
                kotlin.String::class.java,
                ApiV1UsersCheckEmailRegisteredGet200ResponseContentPreferences::class.java,
                java.lang.Boolean::class.java,
                kotlin.String::class.java,
                Integer.TYPE,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also {
                constructorRef = it
            }
            // Arguments follow the same order as the parameter types; the trailing null fills the
            // marker slot.
            return localConstructor.newInstance(
                registered,
                guest,
                externalId,
                email,
                emailPreference,
                contentPreferences,
                hasOrdered,
                emailSha256,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: ApiV1UsersCheckEmailRegisteredGet200Response?) {
        if (value_ == null) {
            // Rejects null input; a caller that needs null output wraps this adapter with
            // nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("registered")
        nullableBooleanAdapter.toJson(writer, value_.registered)
        writer.name("guest")
        nullableBooleanAdapter.toJson(writer, value_.guest)
        writer.name("external_id")
        nullableStringAdapter.toJson(writer, value_.externalId)
        writer.name("email")
        nullableStringAdapter.toJson(writer, value_.email)
        writer.name("email_preference")
        nullableStringAdapter.toJson(writer, value_.emailPreference)
        writer.name("content_preferences")
        // The preferences adapter writes the content preferences as a nested object; the outer
        // object stays open until endObject below.
        nullableApiV1UsersCheckEmailRegisteredGet200ResponseContentPreferencesAdapter.toJson(writer, value_.contentPreferences)
        writer.name("has_ordered")
        nullableBooleanAdapter.toJson(writer, value_.hasOrdered)
        writer.name("email_sha256")
        nullableStringAdapter.toJson(writer, value_.emailSha256)
        writer.endObject()
    }
}

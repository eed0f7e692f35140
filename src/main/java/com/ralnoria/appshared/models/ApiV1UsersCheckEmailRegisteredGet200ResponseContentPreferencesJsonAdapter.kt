/*
 * Converts the preferences model to and from JSON with Moshi. fromJson reads each known key
 * through one shared nullable string adapter and records in a bit mask which keys appeared. The
 * mask then selects either the plain constructor or a defaults constructor found by reflection,
 * which is cached in a volatile field. toJson writes all five keys in a fixed order.
 */
package com.ralnoria.appshared.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ApiV1UsersCheckEmailRegisteredGet200ResponseContentPreferencesJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ApiV1UsersCheckEmailRegisteredGet200ResponseContentPreferences>() {
    /**
     * selectName returns a key's position in this list, and that position picks both the when
     * branch and the mask bit, so "mothers_day" at index 3 clears bit 0x08.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "fathers_day",
        "valentines_day",
        "grandparents_day",
        "mothers_day",
        "survey"
    )

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "fathersDay")

    /**
     * Set on first use by fromJson; two threads may each look it up once, and the volatile write
     * lets other threads see whichever result was stored.
     */
    @Volatile
    private var constructorRef: Constructor<ApiV1UsersCheckEmailRegisteredGet200ResponseContentPreferences>? =
        null

    override fun toString(): String =
        "GeneratedJsonAdapter(ApiV1UsersCheckEmailRegisteredGet200ResponseContentPreferences)"

    override fun fromJson(reader: JsonReader): ApiV1UsersCheckEmailRegisteredGet200ResponseContentPreferences? {
        var fathersDay: String? = null
        var valentinesDay: String? = null
        var grandparentsDay: String? = null
        var mothersDay: String? = null
        var survey: String? = null
        // Starts with all 32 bits set; each key that is seen clears its own bit, so a bit still
        // set marks a property the input never supplied.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Consumes the unknown name and then its value, so the reader stays positioned
                    // on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null still clears the bit, because the key was present; a
                    // repeated key overwrites the earlier value.
                    fathersDay = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000001.inv()
                }
                1 -> {
                    valentinesDay = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000002.inv()
                }
                2 -> {
                    grandparentsDay = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000004.inv()
                }
                3 -> {
                    mothersDay = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000008.inv()
                }
                4 -> {
                    survey = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000010.inv()
                }
            }
        }
        reader.endObject()
        // 0xffffffe0 has only the low five bits clear, which means every key appeared. If only
        // "survey" is present, the mask is 0xffffffef, so the else branch runs and bits 0 to 3
        // make the constructor use defaults for the first four properties.
        if (mask0 == 0xffffffe0.toInt()) {
            return ApiV1UsersCheckEmailRegisteredGet200ResponseContentPreferences(
                fathersDay = fathersDay,
                valentinesDay = valentinesDay,
                grandparentsDay = grandparentsDay,
                mothersDay = mothersDay,
                survey = survey
            )
        } else {
            // The last two parameter types select Kotlin's synthetic defaults constructor, which
            // takes the mask and a marker argument; the marker is passed as null.
            val localConstructor = constructorRef ?: ApiV1UsersCheckEmailRegisteredGet200ResponseContentPreferences::class.java.getDeclaredConstructor(
                kotlin.String::class.java,
                kotlin.String::class.java,
                kotlin.String::class.java,
                kotlin.String::class.java,
                kotlin.String::class.java,
                Integer.TYPE,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also {
                constructorRef = it
            }
            return localConstructor.newInstance(
                fathersDay,
                valentinesDay,
                grandparentsDay,
                mothersDay,
                survey,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: ApiV1UsersCheckEmailRegisteredGet200ResponseContentPreferences?) {
        if (value_ == null) {
            // Refuses null; a caller that must write null wraps this adapter with nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("fathers_day")
        nullableStringAdapter.toJson(writer, value_.fathersDay)
        writer.name("valentines_day")
        nullableStringAdapter.toJson(writer, value_.valentinesDay)
        writer.name("grandparents_day")
        nullableStringAdapter.toJson(writer, value_.grandparentsDay)
        writer.name("mothers_day")
        nullableStringAdapter.toJson(writer, value_.mothersDay)
        writer.name("survey")
        nullableStringAdapter.toJson(writer, value_.survey)
        writer.endObject()
    }
}

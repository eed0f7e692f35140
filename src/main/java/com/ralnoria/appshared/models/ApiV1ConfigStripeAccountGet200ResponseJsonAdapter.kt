/*
 * Reads and writes ApiV1ConfigStripeAccountGet200Response as JSON with Moshi, mapping
 * "stripe_account" and "stripe_client_id" to the two nullable String properties through one shared
 * String adapter. fromJson streams the object, skips unknown keys and clears one mask bit for each
 * key found. It then chooses the plain constructor or a cached reflective one that fills in
 * defaults. toJson writes both keys in a fixed order.
 */
package com.ralnoria.appshared.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ApiV1ConfigStripeAccountGet200ResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ApiV1ConfigStripeAccountGet200Response>() {

    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "stripe_account",
            "stripe_client_id",
        )

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "stripeAccount"
    )

    @Volatile
    private var constructorRef: Constructor<ApiV1ConfigStripeAccountGet200Response>? = null

    override fun fromJson(reader: JsonReader): ApiV1ConfigStripeAccountGet200Response {
        var stripeAccount: String? = null
        var stripeClientId: String? = null
        // Bit 0 tracks stripeAccount and bit 1 tracks stripeClientId; a bit that is still set
        // means that parameter takes its default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    stripeAccount = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    stripeClientId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: with both keys present the mask is -1 and ~1 and ~2 = 0xfffffffc, so the plain
        // constructor runs. With only stripe_account present the mask is 0xfffffffe, bit 1 is
        // still set, and stripeClientId gets its default.
        if (mask0 == 0xfffffffc.toInt()) {
            return ApiV1ConfigStripeAccountGet200Response(
                stripeAccount = stripeAccount,
                stripeClientId = stripeClientId
            )
        } else {
            // The lookup needs the exact parameter list: two Strings, the int mask and the marker.
            // A race on first use only repeats the lookup.
            val localConstructor: Constructor<ApiV1ConfigStripeAccountGet200Response> =
                this.constructorRef ?:
                    ApiV1ConfigStripeAccountGet200Response::class.java.getDeclaredConstructor(
                        String::class.java,
                        String::class.java,
                        Integer.TYPE,
                        Util.DEFAULT_CONSTRUCTOR_MARKER
                    ).also { this.constructorRef = it }
            return localConstructor.newInstance(
                stripeAccount,
                stripeClientId,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: ApiV1ConfigStripeAccountGet200Response?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("stripe_account")
        nullableStringAdapter.toJson(writer, value_.stripeAccount)

        writer.name("stripe_client_id")
        nullableStringAdapter.toJson(writer, value_.stripeClientId)

        writer.endObject()
    }

    public override fun toString(): String {
        // 60 is the 21-character prefix plus the 38-character class name plus the closing
        // parenthesis.
        return buildString(60) {
            append("GeneratedJsonAdapter(").append("ApiV1ConfigStripeAccountGet200Response").append(')')
        }
    }
}

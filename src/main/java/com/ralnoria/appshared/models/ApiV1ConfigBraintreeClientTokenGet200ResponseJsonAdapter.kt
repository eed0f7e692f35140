/*
 * Converts between JSON objects and ApiV1ConfigBraintreeClientTokenGet200Response with Moshi,
 * mapping the "braintree_client_token" key to braintreeClientToken through a nullable String
 * adapter. fromJson streams the object, skips unknown keys and records in a bit mask whether the
 * key appeared. It then picks the plain constructor or a reflective one that applies defaults.
 * toJson always writes the single key.
 */
package com.ralnoria.appshared.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ApiV1ConfigBraintreeClientTokenGet200ResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ApiV1ConfigBraintreeClientTokenGet200Response>() {

    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "braintree_client_token",
        )

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "braintreeClientToken"
    )

    /**
     * Looked up on first need and reused; concurrent first calls may each look it up, and either
     * result is stored.
     */
    @Volatile
    private var constructorRef: Constructor<ApiV1ConfigBraintreeClientTokenGet200Response>? = null

    override fun fromJson(reader: JsonReader): ApiV1ConfigBraintreeClientTokenGet200Response {
        var braintreeClientToken: String? = null
        // All bits set means every parameter takes its Kotlin default; bit 0 is cleared once the
        // key is read, even when its value is JSON null.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    braintreeClientToken = nullableStringAdapter.fromJson(reader)
                    mask0 = 0xfffffffe.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Key seen: the mask is 0xfffffffe and the plain constructor runs. Key absent: the mask
        // stays -1, so the constructor taking the mask and a marker applies the declared default
        // for braintreeClientToken.
        if (mask0 == 0xfffffffe.toInt()) {
            return ApiV1ConfigBraintreeClientTokenGet200Response(
                braintreeClientToken
            )
        } else {
            val localConstructor: Constructor<ApiV1ConfigBraintreeClientTokenGet200Response> =
                this.constructorRef ?:
                    ApiV1ConfigBraintreeClientTokenGet200Response::class.java.getDeclaredConstructor(
                        String::class.java,
                        Integer.TYPE,
                        Util.DEFAULT_CONSTRUCTOR_MARKER
                    ).also { this.constructorRef = it }
            return localConstructor.newInstance(
                braintreeClientToken,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: ApiV1ConfigBraintreeClientTokenGet200Response?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("braintree_client_token")
        nullableStringAdapter.toJson(writer, value_.braintreeClientToken)
        writer.endObject()
    }

    public override fun toString(): String {
        // Capacity 67 is the 21-character prefix plus the 45-character class name plus the closing
        // parenthesis.
        return buildString(67) {
            append("GeneratedJsonAdapter(").append("ApiV1ConfigBraintreeClientTokenGet200Response").append(')')
        }
    }
}

/*
 * Reads and writes ApiV1CardsSetupPut200Response as a JSON object with one optional client_secret
 * string, skipping any other keys. A one-bit mask records whether the key appeared. If it did, the
 * primary constructor gets the parsed value; otherwise the defaults constructor, found by
 * reflection and cached in constructorRef, supplies the declared default.
 */
package com.ralnoria.appshared.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ApiV1CardsSetupPut200ResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ApiV1CardsSetupPut200Response>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "client_secret"
    )

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter<String?>(String::class.java, emptySet(), "clientSecret")

    @Volatile
    private var constructorRef: Constructor<ApiV1CardsSetupPut200Response>? = null

    /**
     * 51 is the result's exact length: 21 for the prefix, 29 for the class name and 1 for the
     * parenthesis.
     */
    override fun toString(): String = buildString(51) {
            append("GeneratedJsonAdapter(").append("ApiV1CardsSetupPut200Response").append(')')
        }

    public override fun fromJson(reader: JsonReader): ApiV1CardsSetupPut200Response {
        var clientSecret: String? = null
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    clientSecret = nullableStringAdapter.fromJson(reader)
                    // With a single field, assigning this value is the same as clearing bit 0 from
                    // -1, and a JSON null still counts as present.
                    mask = 0xfffffffe.toInt()
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }

            }
        }
        reader.endObject()

        if (mask == 0xfffffffe.toInt()) {
            return ApiV1CardsSetupPut200Response(
                clientSecret = clientSecret
            )
        } else {
            // Reached only when client_secret is absent; the mask stays -1, so bit 0 is set and
            // clientSecret takes its default of null.
            val localConstructor = this@ApiV1CardsSetupPut200ResponseJsonAdapter.constructorRef
                ?: ApiV1CardsSetupPut200Response::class.java.getDeclaredConstructor(String::class.java,
                        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                    .also { this@ApiV1CardsSetupPut200ResponseJsonAdapter.constructorRef = it }

            return localConstructor.newInstance(
                clientSecret,
                mask,
                /* DefaultConstructorMarker */ null
            )
        }
    }

    /**
     * A null object is rejected rather than written as JSON null.
     */
    public override fun toJson(writer: JsonWriter, value_: ApiV1CardsSetupPut200Response?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("client_secret")
        nullableStringAdapter.toJson(writer, value_.clientSecret)
        writer.endObject()
    }
}

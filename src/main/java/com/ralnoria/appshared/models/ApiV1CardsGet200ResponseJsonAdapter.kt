/*
 * Converts ApiV1CardsGet200Response to and from a one-key JSON object and hands the list itself to
 * Moshi's List<Card> adapter. fromJson records in a bit mask whether cards appeared. If it
 * appeared, fromJson calls the primary constructor. If it did not, fromJson looks up the Kotlin
 * defaults constructor by reflection once, caches it in a volatile field, and passes it the mask
 * so the property default applies.
 */
package com.ralnoria.appshared.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * ApiV1CardsGet200ResponseJsonAdapter for [com.ralnoria.appshared.models.ApiV1CardsGet200Response]
 */
internal class ApiV1CardsGet200ResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<ApiV1CardsGet200Response>() {

    private val options: JsonReader.Options = JsonReader.Options.of("cards")

    /**
     * Asks the Moshi instance for a List<Card> adapter, so how each Card is decoded depends on
     * that instance's registered adapters.
     */
    private val nullableListOfCardAdapter: JsonAdapter<List<com.ralnoria.appshared.models.Card>?> = moshi.adapter<List<com.ralnoria.appshared.models.Card>?>(Types.newParameterizedType(List::class.java, com.ralnoria.appshared.models.Card::class.java), kotlin.collections.emptySet(), "cards")
    @Volatile
    private var constructorRef: Constructor<ApiV1CardsGet200Response>? = null


    override fun toString(): String {
        return buildString(46) { append("GeneratedJsonAdapter(ApiV1CardsGet200Response)") }
    }

    override fun fromJson(reader: JsonReader): ApiV1CardsGet200Response? {
        reader.beginObject()
        var cards1: List<com.ralnoria.appshared.models.Card>? = null

        // Starts with every bit set. Reading cards clears bit 0, so -1 means cards was absent and
        // 0xfffffffe (-2) means it was present.
        var mask0 = -1

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    cards1 = nullableListOfCardAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000001.inv()
                }
                -1 -> {
                    // Unknown keys are skipped along with their values, so extra fields never fail
                    // parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()


        // All fields were read: use the primary constructor, otherwise the defaults constructor
        return if(mask0 == 0xfffffffe.toInt()) ApiV1CardsGet200Response(
            cards = cards1
        ) else {
            // Two threads may both find this null and look the constructor up twice; both store an
            // equivalent constructor.
            var constructor = this.constructorRef
            if (constructor == null) {
                constructor = ApiV1CardsGet200Response::class.java.getDeclaredConstructor(
                    List::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                )
                this.constructorRef = constructor
            }
            // Example: with no cards key the mask stays -1, and bit 0 being set makes the defaults
            // constructor use the null default. The trailing null fills the marker parameter.
            constructor.newInstance(
                cards1,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: ApiV1CardsGet200Response?): Unit {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("cards")
        nullableListOfCardAdapter.toJson(writer, value_.cards)

        writer.endObject()
    }
}

/*
 * Converts IosCarousel to and from a JSON object with the keys x1 and x2, reading and writing both
 * through one nullable String adapter. fromJson records in a bit mask which keys it saw. If both
 * appeared, it calls the ordinary constructor; otherwise it uses reflection to call the
 * constructor that takes the mask, and IosCarousel fills in defaults for the missing fields.
 * toJson writes both keys every time.
 */
package com.ralnoria.data.datasources.orders.remote.model.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class IosCarouselJsonAdapter(moshi: Moshi) : JsonAdapter<IosCarousel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("x1", "x2")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "x1")

    @Volatile
    private var constructorRef: Constructor<IosCarousel>? = null

    /**
     * The capacity 33 is the exact length of the result: 21 characters of prefix, 11 of the class
     * name and the closing parenthesis.
     */
    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("IosCarousel").append(')')
    }

    override fun fromJson(reader: JsonReader): IosCarousel? {
        reader.beginObject()
        var x1: String? = null
        var x2: String? = null
        // Every bit starts set, and each key that is read clears its own bit; for instance, a body
        // holding only x2 leaves 0xfffffffd, so x1 keeps its default.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    x1 = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    x2 = nullableStringAdapter.fromJson(reader)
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
        if (mask0 == 0xfffffffc.toInt()) {
            return IosCarousel(
                x1 = x1,
                x2 = x2
            )
        } else {
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<IosCarousel> = constructorRef ?:
                IosCarousel::class.java.getDeclaredConstructor(String::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
            return localConstructor.newInstance(
                x1,
                x2,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: IosCarousel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("x1")
        nullableStringAdapter.toJson(writer, value.x1)
        writer.name("x2")
        nullableStringAdapter.toJson(writer, value.x2)
        writer.endObject()
    }
}

/*
 * Converts AndroidCarousel to and from JSON with Moshi, passing both keys, x1 and x2, through one
 * shared String adapter. fromJson clears a mask bit for each key it reads. It then uses that mask
 * to choose between the direct constructor and a cached reflective one that fills in defaults.
 * toJson always writes both keys.
 */
package com.ralnoria.data.datasources.orders.remote.model.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AndroidCarouselJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AndroidCarousel>() {

    /**
     * Index 0 is x1 and index 1 is x2, matching result0 and result1 and the mask bits 0x1 and 0x2.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("x1", "x2")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java, emptySet(), "x1")

    @Volatile
    private var constructorRef: Constructor<AndroidCarousel>? = null

    override fun toString(): String = "GeneratedJsonAdapter(AndroidCarousel)"

    override fun fromJson(reader: JsonReader): AndroidCarousel {
        var result0: String? = null
        var result1: String? = null
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Any other key is skipped together with its value.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null still clears the bit, so an explicit null is stored instead of
                    // the default.
                    result0 = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    result1 = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x2.inv()
                }
            }
        }
        reader.endObject()

        // When both keys are read, the mask is 0xfffffffc (-4). If only x1 appears, the mask is -3
        // with bit 0x2 still set, and x2 comes from its default through the synthetic constructor.
        return if (mask0 == 0xfffffffc.toInt()) {
            AndroidCarousel(
                x1 = result0,
                x2 = result1
            )
        } else {
            // The lookup happens only once, and the result is stored in the @Volatile field, so
            // later partial objects reuse it.
            val localConstructor = constructorRef ?:
            (AndroidCarousel::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it })

            // The mask tells the default-arguments constructor which parameters to default; the
            // final null fills the marker slot.
            localConstructor.newInstance(
                result0,
                result1,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: AndroidCarousel?) {
        // Throws instead of writing JSON null; wrap the adapter with nullSafe() to handle nullable
        // values.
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

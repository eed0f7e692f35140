/*
 * Reads and writes FavouriteSkuV2 as a JSON object with a single data key, and hands the nested
 * value to the FavouriteSkuV2Data adapter from Moshi. fromJson uses a one-bit mask to note whether
 * data appeared. If it did, the plain constructor is called; if not, a reflectively found
 * defaults-filling constructor is used and cached in the volatile constructorRef.
 */
package com.ralnoria.monolith.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

internal class FavouriteSkuV2JsonAdapter(moshi: Moshi) : JsonAdapter<FavouriteSkuV2>() {

    /**
     * Only data is recognised, so selectName yields 0 for it and -1 for every other key, which is
     * then skipped.
     */
    private val options = JsonReader.Options.of("data")

    private val nullableFavouriteSkuV2DataAdapter = moshi.adapter<FavouriteSkuV2Data?>(FavouriteSkuV2Data::class.java, emptySet(), "data")

    @Volatile
    private var constructorRef: Constructor<FavouriteSkuV2>? = null
    override fun fromJson(reader: JsonReader): FavouriteSkuV2 {
        var data: FavouriteSkuV2Data? = null
        // Only bit 0 is meaningful here, and it is cleared once data is read, even when the value
        // is null.
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    data = nullableFavouriteSkuV2DataAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
            }
        }
        reader.endObject()
        // 0xfffffffe means data was present. An empty object {} keeps mask0 at -1 and takes the
        // reflective path, where data gets its default.
        if (mask0 == 0xfffffffe.toInt()) {
            return FavouriteSkuV2(
                data = data
            )
        } else {
            val localConstructorRef = constructorRef
            val constructorRef = if (localConstructorRef == null) {
                @Suppress("UNCHECKED_CAST")
                val newConstructor = FavouriteSkuV2::class.java.getDeclaredConstructor(
                    FavouriteSkuV2Data::class.java,
                    kotlin.Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                )
                // Later calls reuse this cached constructor instead of looking it up again.
                this.constructorRef = newConstructor
                newConstructor
            } else {
                localConstructorRef
            }
            // The mask value -1 has bit 0 set, which makes the constructor use the default for
            // data.
            return constructorRef.newInstance(data, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: FavouriteSkuV2?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        nullableFavouriteSkuV2DataAdapter.toJson(writer, value_.data)

        writer.endObject()
    }


    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("FavouriteSkuV2").append(')')
    }
}

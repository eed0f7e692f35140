/*
 * Reads and writes FavouriteSkuV2Data as a JSON object with the keys id, type and attributes. The
 * two string keys go through one nullable String adapter, and attributes goes through the
 * FavouriteSkuV2DataAttributes adapter that Moshi returns. fromJson skips unknown keys and clears
 * one mask bit per known key it reads. It then builds the object either with the plain
 * constructor, when all keys were seen, or with a reflectively found defaults-filling constructor
 * that is cached in constructorRef.
 */
package com.ralnoria.monolith.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

internal class FavouriteSkuV2DataJsonAdapter(moshi: Moshi) : JsonAdapter<FavouriteSkuV2Data>() {

    /**
     * selectName returns 0 for id, 1 for type and 2 for attributes, matching the when branches
     * below, and -1 for any other key.
     */
    private val options = JsonReader.Options.of("id", "type", "attributes")

    private val nullableStringAdapter = moshi.adapter<kotlin.String?>(String::class.java, emptySet(), "id")

    /**
     * The nested attributes object is read and written by this adapter, so a nested unknown key is
     * handled by its skipping rules.
     */
    private val nullableFavouriteSkuV2DataAttributesAdapter = moshi.adapter<FavouriteSkuV2DataAttributes?>(FavouriteSkuV2DataAttributes::class.java, emptySet(), "attributes")

    @Volatile
    private var constructorRef: Constructor<FavouriteSkuV2Data>? = null
    override fun fromJson(reader: JsonReader): FavouriteSkuV2Data {
        var id: kotlin.String? = null
        var type: kotlin.String? = null
        var attributes: FavouriteSkuV2DataAttributes? = null
        // Bit 0, 1 or 2 is cleared as id, type or attributes is read; a key given as JSON null
        // still counts as present.
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // The value is skipped as a whole, so an unknown key whose value is an object
                    // or array is passed over in one call.
                    reader.skipValue()
                }

                0 -> {
                    id = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }

                1 -> {
                    type = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }

                2 -> {
                    attributes = nullableFavouriteSkuV2DataAttributesAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
            }
        }
        reader.endObject()
        // Every key present leaves mask0 at 0xfffffff8. For example, {"id": "7", "type": "x"}
        // clears only bits 0 and 1, giving 0xfffffffc, so the else path fills attributes from its
        // default of null.
        if (mask0 == 0xfffffff8.toInt()) {
            return FavouriteSkuV2Data(
                id = id,
                type = type,
                attributes = attributes
            )
        } else {
            val localConstructorRef = constructorRef
            val constructorRef = if (localConstructorRef == null) {
                // The parameter list matches the three properties followed by an int mask and the
                // default-constructor marker type.
                @Suppress("UNCHECKED_CAST")
                val newConstructor = FavouriteSkuV2Data::class.java.getDeclaredConstructor(
                    kotlin.String::class.java,
                    kotlin.String::class.java,
                    FavouriteSkuV2DataAttributes::class.java,
                    kotlin.Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                )
                // Storing the constructor here lets later calls on this adapter skip the
                // reflective lookup.
                this.constructorRef = newConstructor
                newConstructor
            } else {
                localConstructorRef
            }
            // The mask tells the constructor which arguments to replace with defaults; the final
            // null fills the marker parameter.
            return constructorRef.newInstance(id, type, attributes, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: FavouriteSkuV2Data?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Each property name is written before its value adapter runs, in the fixed order id,
        // type, attributes.
        writer.name("id")
        nullableStringAdapter.toJson(writer, value_.id)

        writer.name("type")
        nullableStringAdapter.toJson(writer, value_.type)

        writer.name("attributes")
        nullableFavouriteSkuV2DataAttributesAdapter.toJson(writer, value_.attributes)

        writer.endObject()
    }


    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("FavouriteSkuV2Data").append(')')
    }
}

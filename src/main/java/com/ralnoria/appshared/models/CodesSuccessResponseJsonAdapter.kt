/*
 * Converts CodesSuccessResponse to and from a JSON object with id, type and attributes keys,
 * handing the nested attributes object to the Moshi adapter for CodesSuccessResponseAttributes.
 * fromJson uses the same mask scheme as that adapter: bits 0 to 2 record which keys were read, and
 * any missing key routes construction through the cached default-argument constructor.
 */
package com.ralnoria.appshared.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CodesSuccessResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CodesSuccessResponse>() {
    /**
     * Indices 0, 1 and 2 here match the when branches and mask bits 0, 1 and 2 in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "type", "attributes")

    /**
     * This adapter is shared by id and type.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "id")

    /**
     * Obtained from Moshi, so it resolves to whatever adapter is registered for the attributes
     * class.
     */
    private val nullableCodesSuccessResponseAttributesAdapter:
            JsonAdapter<CodesSuccessResponseAttributes?> =
            moshi.adapter(CodesSuccessResponseAttributes::class.java, emptySet(), "attributes")

    @Volatile
    private var constructorRef: Constructor<CodesSuccessResponse>? = null

    /**
     * A capacity of 42 is the exact length of the produced string.
     */
    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("CodesSuccessResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): CodesSuccessResponse {
        var id: String? = null
        var type: String? = null
        var attributes: CodesSuccessResponseAttributes? = null
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    id = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    type = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffd.toInt()
                }
                2 -> {
                    attributes = nullableCodesSuccessResponseAttributesAdapter.fromJson(reader)
                    mask = mask and 0xfffffffb.toInt()
                }
                -1 -> {
                    // Both the name and the value of an unknown key are skipped, so extra fields
                    // in the payload are ignored.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffff8 means bits 0 to 2 are cleared, so all three keys were present. Example: a
        // payload with only id leaves the mask at 0xfffffffe, so type and attributes take their
        // declared defaults.
        if (mask == 0xfffffff8.toInt()) {
            return CodesSuccessResponse(
                id = id,
                type = type,
                attributes = attributes
            )
        }
        val localConstructor = constructorRef
        val constructor: Constructor<CodesSuccessResponse> =
                if (localConstructor == null) {
                    // The signature is the three property types, the Int mask and Kotlin's
                    // default-constructor marker.
                    val newConstructor =
                            CodesSuccessResponse::class.java.getDeclaredConstructor(String::class.java,
                            String::class.java, CodesSuccessResponseAttributes::class.java,
                            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                    this.constructorRef = newConstructor
                    newConstructor
                } else {
                    localConstructor
                }
        // The trailing null is passed for the marker parameter.
        return constructor.newInstance(id, type, attributes, mask, null)
    }

    override fun toJson(writer: JsonWriter, value_: CodesSuccessResponse?) {
        // Throws rather than writing JSON null; nullSafe() adds null handling.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        nullableStringAdapter.toJson(writer, value_.id)
        writer.name("type")
        nullableStringAdapter.toJson(writer, value_.type)
        writer.name("attributes")
        nullableCodesSuccessResponseAttributesAdapter.toJson(writer, value_.attributes)
        writer.endObject()
    }
}

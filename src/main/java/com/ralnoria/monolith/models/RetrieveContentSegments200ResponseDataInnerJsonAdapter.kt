/*
 * Reads and writes RetrieveContentSegments200ResponseDataInner, whose id, type and attributes are
 * all required. fromJson decodes each known key with its adapter from the constructor and rejects
 * an explicit JSON null at once. After the object closes, it reports any property that never
 * appeared. With no defaults to fill, it calls the primary constructor directly and needs no mask.
 * toJson writes the three keys in a fixed order.
 */
package com.ralnoria.monolith.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class RetrieveContentSegments200ResponseDataInnerJsonAdapter : JsonAdapter<RetrieveContentSegments200ResponseDataInner> {
    private val options: JsonReader.Options = JsonReader.Options.of(
            "id", 
            "type", 
            "attributes", 
    )

    private val idAdapter: JsonAdapter<String>

    /**
     * Moshi supplies an enum adapter, so the type string must match a constant's JSON name.
     */
    private val typeAdapter: JsonAdapter<RetrieveContentSegments200ResponseDataInner.Type>

    /**
     * Decodes the nested attributes object within the same reader pass.
     */
    private val attributesAdapter: JsonAdapter<RetrieveContentSegments200ResponseDataInnerAttributes>

    public constructor(moshi: Moshi) {
        this.idAdapter = moshi.adapter(String::class.java, emptySet(), "id")
        this.typeAdapter = moshi.adapter(RetrieveContentSegments200ResponseDataInner.Type::class.java, emptySet(), "type")
        this.attributesAdapter = moshi.adapter(RetrieveContentSegments200ResponseDataInnerAttributes::class.java, emptySet(), "attributes")
    }

    public override fun toString(): String = buildString(65) {
        append("GeneratedJsonAdapter(RetrieveContentSegments200ResponseDataInner)")
    }

    public override fun fromJson(reader: JsonReader): RetrieveContentSegments200ResponseDataInner {
        var idValue: String? = null
        var typeValue: RetrieveContentSegments200ResponseDataInner.Type? = null
        var attributesValue: RetrieveContentSegments200ResponseDataInnerAttributes? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit null fails here with an unexpected-null error naming the key,
                    // before any later keys are read.
                    idValue = idAdapter.fromJson(reader) ?: throw com.squareup.moshi.internal.Util.unexpectedNull("id",
                        "id", reader)
                }
                1 -> {
                    typeValue = typeAdapter.fromJson(reader) ?: throw com.squareup.moshi.internal.Util.unexpectedNull("type",
                        "type", reader)
                }
                2 -> {
                    attributesValue = attributesAdapter.fromJson(reader) ?: throw com.squareup.moshi.internal.Util.unexpectedNull("attributes",
                        "attributes", reader)
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // These checks run after endObject in declaration order, so an object missing both id and
        // type reports id. A missing key leaves its variable null, because only a non-null decode
        // assigns it.
        if (idValue == null) {
            throw com.squareup.moshi.internal.Util.missingProperty("id", "id", reader)
        }

        if (typeValue == null) {
            throw com.squareup.moshi.internal.Util.missingProperty("type", "type", reader)
        }

        if (attributesValue == null) {
            throw com.squareup.moshi.internal.Util.missingProperty("attributes", "attributes", reader)
        }
        // The checks above guarantee every value is non-null, which smart-casts them for the
        // constructor.
        return RetrieveContentSegments200ResponseDataInner(
            idValue,
            typeValue,
            attributesValue,
        )
    }

    public override fun toJson(writer: JsonWriter, value_: RetrieveContentSegments200ResponseDataInner?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // None of the properties is nullable, so all three keys are always written with values.
        writer.name("id")
        idAdapter.toJson(writer, value_.id)
        writer.name("type")
        typeAdapter.toJson(writer, value_.type)
        writer.name("attributes")
        attributesAdapter.toJson(writer, value_.attributes)
        writer.endObject()
    }
}

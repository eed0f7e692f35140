/*
 * Reads and writes RetrieveContentSegments200ResponseDataInnerAttributes as a JSON object with
 * optional "excluded_tags" and "slug" keys. fromJson matches each key to an index in options,
 * decodes the value with the adapter built in the constructor, and clears that key's bit in a
 * mask. When both keys appeared, it calls the constructor directly. Otherwise it uses a cached
 * reflective constructor that receives the mask. toJson writes both keys in options order.
 */
package com.ralnoria.monolith.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class RetrieveContentSegments200ResponseDataInnerAttributesJsonAdapter : JsonAdapter<RetrieveContentSegments200ResponseDataInnerAttributes> {
    /**
     * The order fixes the indexes that selectName returns: 0 for "excluded_tags" and 1 for "slug".
     * Each index owns the mask bit with the same number.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
            "excluded_tags", 
            "slug", 
    )

    private val excludedTagsAdapter: JsonAdapter<List<String>?>

    private val slugAdapter: JsonAdapter<String?>

    @Volatile
    private var constructorRef: Constructor<RetrieveContentSegments200ResponseDataInnerAttributes>? = null

    public constructor(moshi: Moshi) {
        this.excludedTagsAdapter = moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "excludedTags")
        this.slugAdapter = moshi.adapter(String::class.java, emptySet(), "slug")
    }

    public override fun toString(): String = buildString(75) {
        append("GeneratedJsonAdapter(RetrieveContentSegments200ResponseDataInnerAttributes)")
    }

    public override fun fromJson(reader: JsonReader): RetrieveContentSegments200ResponseDataInnerAttributes {
        // Bits stay set for properties absent from the JSON; the synthetic constructor fills those with defaults.
        var mask: Int = -1

        var excludedTagsValue: List<String>? = null
        var slugValue: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key overwrites the earlier value, and unknown keys yield -1.
            when (reader.selectName(options)) {
                0 -> {
                    excludedTagsValue = excludedTagsAdapter.fromJson(reader)
                    mask = mask and 0xfffffffe.toInt()				
                }
                1 -> {
                    slugValue = slugAdapter.fromJson(reader)
                    // Clears bit 1: -1 becomes 0xfffffffd, or 0xfffffffc if "excluded_tags" was
                    // already read.
                    mask = mask and 0xfffffffd.toInt()				
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        val instance: RetrieveContentSegments200ResponseDataInnerAttributes
        // 0xfffffffc means both keys were present. With only "slug" the mask is 0xfffffffd, so bit
        // 0 stays set and the reflective constructor applies the null default for excludedTags.
        if (mask == 0xfffffffc.toInt()) {
            instance = RetrieveContentSegments200ResponseDataInnerAttributes(
            excludedTagsValue,
            slugValue,
            )
        } else {
            instance = if (constructorRef == null) {
                // The argument types follow the property order, then the Int mask and the marker
                // type, matching Kotlin's constructor for default arguments.
                val localConstructor = RetrieveContentSegments200ResponseDataInnerAttributes::class.java.getDeclaredConstructor(/* excludedTags */ List::class.java, /* slug */ String::class.java, 
                    /* mask0 */ Int::class.java,  Util.DEFAULT_CONSTRUCTOR_MARKER)
                constructorRef = localConstructor
                localConstructor
            } else {
                constructorRef!!
            }.newInstance(
                excludedTagsValue,
                slugValue,
                mask,
                null
            )
        }
        return instance
    }

    public override fun toJson(writer: JsonWriter, value_: RetrieveContentSegments200ResponseDataInnerAttributes?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("excluded_tags")
        // A null list or slug is written through the writer's null handling, so the key appears as
        // null only if the writer serializes nulls.
        excludedTagsAdapter.toJson(writer, value_.excludedTags)
        writer.name("slug")
        slugAdapter.toJson(writer, value_.slug)
        writer.endObject()
    }
}

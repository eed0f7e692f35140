/*
 * Converts Included to and from JSON with Moshi, delegating attributes to an AttributesX adapter,
 * relationships to a RelationshipsX adapter and both id and type to one String adapter. fromJson
 * reads keys in any order, skips unknown ones and clears one mask bit per known key found. When
 * every key appeared it calls the primary constructor; otherwise it calls a reflectively found,
 * cached default-arguments constructor so Included's declared defaults fill the gaps. toJson
 * writes all four keys in a fixed order.
 */
package com.ralnoria.data.datasources.orders.remote.model.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class IncludedJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Included>() {
    /**
     * selectName returns these positions, 0 attributes, 1 id, 2 relationships, 3 type, and the
     * when branches and mask bits 0x1 to 0x8 follow the same order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("attributes", "id",
            "relationships", "type")

    private val nullableAttributesXAdapter: JsonAdapter<AttributesX?> =
            moshi.adapter(AttributesX::class.java, emptySet(), "attributes")

    /**
     * Shared by id and type, so both decode through the same delegate and accept only a string or
     * null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "id")

    private val nullableRelationshipsXAdapter: JsonAdapter<RelationshipsX?> =
            moshi.adapter(RelationshipsX::class.java, emptySet(), "relationships")

    public override fun toString(): String = buildString(30) {
            append("GeneratedJsonAdapter(").append("Included").append(')') }

    @Volatile
    private var constructorRef: Constructor<Included>? = null
    public override fun fromJson(reader: JsonReader): Included? {
        var attributes: AttributesX? = null
        var id: String? = null
        var relationships: RelationshipsX? = null
        var type: String? = null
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
                    attributes = nullableAttributesXAdapter.fromJson(reader)
                    // Clearing the bit records that the key was present, even if its value was
                    // JSON null; a duplicate key simply replaces the earlier value.
                    mask0 = mask0 and (0x1.inv())
                }
                1 -> {
                    id = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (0x2.inv())
                }
                2 -> {
                    relationships = nullableRelationshipsXAdapter.fromJson(reader)
                    mask0 = mask0 and (0x4.inv())
                }
                3 -> {
                    type = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (0x8.inv())
                }
            }
        }
        reader.endObject()
        // 0xfffffff0 means all four low bits were cleared; input with only "id" and "type" leaves
        // 0xfffffff5, with bits for attributes and relationships set.
        if (mask0 == 0xfffffff0.toInt()) {
            return Included(
                attributes = attributes,
                id = id,
                relationships = relationships,
                type = type
            )
        }
        // The cached constructor takes the four values, the Int mask and a marker argument; set
        // mask bits tell it which parameters get their declared defaults.
        val localConstructor: Constructor<Included> = this.constructorRef ?: Included::class.java.getDeclaredConstructor(AttributesX::class.java, String::class.java, RelationshipsX::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        return localConstructor.newInstance(attributes, id, relationships, type, mask0, null)
    }

    public override fun toJson(writer: JsonWriter, value_: Included?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key is written each time; null values are kept or dropped according to the
        // writer's serializeNulls setting.
        writer.beginObject()
        writer.name("attributes")
        nullableAttributesXAdapter.toJson(writer, value_.attributes)
        writer.name("id")
        nullableStringAdapter.toJson(writer, value_.id)
        writer.name("relationships")
        nullableRelationshipsXAdapter.toJson(writer, value_.relationships)
        writer.name("type")
        nullableStringAdapter.toJson(writer, value_.type)
        writer.endObject()
    }
}

/*
 * Moshi adapter for Attributes that handles the keys kind, name, order_types, visible and weight
 * and skips any other key. fromJson reads each key through a nullable adapter for its type and
 * clears a bit in a mask for each key it sees. When all five keys are present it uses the plain
 * constructor. Otherwise it uses the reflective defaults constructor, which is cached in
 * constructorRef. toJson writes the same five keys in a fixed order.
 */
package com.ralnoria.data.datasources.reason.remote.model.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class AttributesJsonAdapter(moshi: Moshi) : JsonAdapter<Attributes>() {
    /**
     * Option indices 0 to 4 follow this order and must match the cases in fromJson, and selectName
     * returns -1 for any name not listed here.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("kind", "name", "order_types",
            "visible", "weight")

    /**
     * kind and name share this adapter because both are nullable strings.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "kind")

    private val nullableListOfNullableStringAdapter: JsonAdapter<List<String?>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(), "orderTypes")

    /**
     * javaObjectType asks for boxed Boolean so that a JSON null is accepted, because the primitive
     * boolean adapter rejects null.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
            emptySet(), "visible")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
            "weight")

    @Volatile
    private var constructorRef: Constructor<Attributes>? = null

    override fun toString(): String = buildString(32) {
            append("GeneratedJsonAdapter(").append("Attributes").append(')') }

    override fun fromJson(reader: JsonReader): Attributes {
        var kind: String? = null
        var name: String? = null
        var orderTypes: List<String?>? = null
        var visible: Boolean? = null
        var weight: Int? = null
        // A set bit i means parameter i was not seen and keeps its default, and -1 starts with all
        // bits set.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    kind = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    name = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    orderTypes = nullableListOfNullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 4.inv()
                }
                3 -> {
                    visible = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 8.inv()
                }
                4 -> {
                    weight = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 16.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -32 is -1 with the low five bits cleared, so this path runs only when all five keys
        // appeared. For example, JSON holding only kind and weight gives -1 & ~1 & ~16 = -18,
        // which takes the reflective path.
        return if (mask0 == -32) {
            Attributes(
                kind = kind,
                name = name,
                orderTypes = orderTypes,
                visible = visible,
                weight = weight
            )
        } else {
            // The lookup lists the five field types, then the mask as a primitive int, then the
            // marker type, matching the arguments passed below, where null fills the marker slot.
            val localConstructor: Constructor<Attributes> = this.constructorRef ?:
                    Attributes::class.java.getDeclaredConstructor(String::class.java, String::class.java,
                    List::class.java, Boolean::class.javaObjectType, Int::class.javaObjectType, Int::class.javaPrimitiveType
                    , Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            localConstructor.newInstance(
                kind,
                name,
                orderTypes,
                visible,
                weight,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: Attributes?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("kind")
        nullableStringAdapter.toJson(writer, value_.kind)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value_.name)
        writer.name("order_types")
        nullableListOfNullableStringAdapter.toJson(writer, value_.orderTypes)
        writer.name("visible")
        nullableBooleanAdapter.toJson(writer, value_.visible)
        writer.name("weight")
        nullableIntAdapter.toJson(writer, value_.weight)
        writer.endObject()
    }
}

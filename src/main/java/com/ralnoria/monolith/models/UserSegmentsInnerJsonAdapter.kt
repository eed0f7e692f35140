/*
 * Converts UserSegmentsInner to and from a JSON object with the keys name, variant, weight and
 * carousel_skus. Reading matches each key against a fixed option table and hands its value to a
 * delegate adapter obtained from the Moshi instance at construction. It also records which keys
 * appeared in a bit mask, and that mask picks between the plain constructor and a reflected
 * default-argument constructor. Writing emits the same four keys in a fixed order.
 */
package com.ralnoria.monolith.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.lang.reflect.Type

class UserSegmentsInnerJsonAdapter(moshi: Moshi) : JsonAdapter<UserSegmentsInner>() {

    /**
     * The indices of these strings are the selectName results branched on in fromJson, so
     * reordering them means renumbering those branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "name",
        "variant",
        "weight",
        "carousel_skus"
    )

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        kotlin.collections.emptySet(),
        "name"
    )

    /**
     * Used for both variant and weight; the boxed Integer type lets either hold null.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.javaObjectType,
        kotlin.collections.emptySet(),
        "variant"
    )

    private val nullableListOfUserSegmentsInnerCarouselSkusInnerAdapter =
        moshi.adapter<List<UserSegmentsInnerCarouselSkusInner>?>(
            Types.newParameterizedType(
                List::class.java,
                UserSegmentsInnerCarouselSkusInner::class.java
            ),
            kotlin.collections.emptySet(),
            "carouselSkus"
        )

    override fun toString(): String = "GeneratedJsonAdapter(UserSegmentsInner)"

    override fun fromJson(reader: JsonReader): UserSegmentsInner {
        reader.beginObject()
        var name: String? = null
        var variant: Int? = null
        var weight: Int? = null
        var carouselSkus: List<UserSegmentsInnerCarouselSkusInner>? = null
        // Starts with every bit set, and each key found clears its own bit (name 1, variant 2,
        // weight 4, carousel_skus 8), so a bit still set marks a property left to its default.
        var mask: Int = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unrecognised keys are skipped together with their values, so extra fields do
                    // not stop parsing.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    name = nullableStringAdapter.fromJson(reader)
                    mask = mask and 1.inv()
                }

                1 -> {
                    variant = nullableIntAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }

                2 -> {
                    weight = nullableIntAdapter.fromJson(reader)
                    mask = mask and 4.inv()
                }

                3 -> {
                    carouselSkus = nullableListOfUserSegmentsInnerCarouselSkusInnerAdapter.fromJson(reader)
                    mask = mask and 8.inv()
                }
            }
        }
        reader.endObject()
        // This matches only when all four low bits are cleared, meaning every key appeared, even
        // if with an explicit null, so no defaults are needed.
        if (mask == 0xFFFFFFF0.toInt()) {
            // All parameters present, we can use the simple constructor
            @Suppress("UNCHECKED_CAST")
            return UserSegmentsInner(
                name,
                variant,
                weight,
                carouselSkus
            )
        } else {
            // We need to use a more complex constructor
            if (constructorRef == null) {
                // Kotlin's default-argument constructor takes the four values, the mask and a
                // marker; for example, reading only name and weight leaves mask 0xFFFFFFFA, so
                // variant and carousel_skus take their declared defaults.
                constructorRef = UserSegmentsInner::class.java.getDeclaredConstructor(
                    String::class.java,
                    Int::class.javaObjectType,
                    Int::class.javaObjectType,
                    List::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                )
                this.constructorRef = constructorRef
            }
            // The trailing null fills the marker parameter, which exists only to give this
            // constructor a distinct signature.
            return constructorRef!!.newInstance(
                name,
                variant,
                weight,
                carouselSkus,
                mask,
                null
            )
        }
    }

    @Volatile
    private var constructorRef: Constructor<UserSegmentsInner>? = null

    override fun toJson(writer: JsonWriter, value_: UserSegmentsInner?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All four keys are written every time, and null property values are passed on to the
        // delegate adapters unchanged.
        writer.beginObject()
        writer.name("name")
        nullableStringAdapter.toJson(writer, value_.name)
        writer.name("variant")
        nullableIntAdapter.toJson(writer, value_.variant)
        writer.name("weight")
        nullableIntAdapter.toJson(writer, value_.weight)
        writer.name("carousel_skus")
        nullableListOfUserSegmentsInnerCarouselSkusInnerAdapter.toJson(writer, value_.carouselSkus)
        writer.endObject()
    }
}

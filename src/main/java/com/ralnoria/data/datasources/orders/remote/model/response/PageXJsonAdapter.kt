/*
 * Reads and writes PageX for Moshi. Unlike Page, it has a fourth key, before. fromJson clears one
 * mask bit for each known key it meets and ignores other keys. When all four were present, it
 * builds PageX directly. Otherwise the default-argument constructor fills in each missing field.
 * toJson always writes after, before, size and sort in that order.
 */
package com.ralnoria.data.datasources.orders.remote.model.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PageXJsonAdapter(moshi: Moshi) : JsonAdapter<PageX>() {
    /**
     * The indexes 0 to 3 returned by selectName map to these names in this order, which the
     * branches below depend on.
     */
    private val options = JsonReader.Options.of("after", "before", "size", "sort")
    /**
     * One String adapter serves after, before and sort; the name passed here does not decide which
     * field it reads.
     */
    private val nullableStringAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "after")
    private val nullableIntAdapter = moshi.adapter<Int?>(Int::class.javaObjectType, emptySet(), "size")

    @Volatile
    private var constructorRef: Constructor<PageX>? = null

    override fun toString(): String = "GeneratedJsonAdapter(PageX)"

    override fun fromJson(reader: JsonReader): PageX {
        // Bits 0 to 3 stand for after, before, size and sort.
        var mask0 = -1
        reader.beginObject()

        var after: String? = null
        var before: String? = null
        var size: Int? = null
        var sort: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    after = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    before = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    // If the value is not an integer, the Int adapter throws, and the whole parse
                    // fails.
                    size = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 4.inv()
                }
                3 -> {
                    sort = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 8.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        // -16 is -1 with the low four bits cleared. For a body with only after and sort, the mask
        // is -1 & ~1 & ~8 = -10, which sends before and size to their defaults.
        if (mask0 == -16) {
            return PageX(after, before, size, sort)
        } else {
            // If two threads both find the cache empty, each looks up the constructor; both
            // results are equal, so either write is fine.
            val localConstructor: Constructor<PageX> = constructorRef
                ?: PageX::class.java.getDeclaredConstructor(
                    String::class.java, String::class.java, Int::class.javaObjectType, String::class.java,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { constructorRef = it }

            return localConstructor.newInstance(after, before, size, sort, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: PageX?) {
        // Whether null fields come out as JSON null or are omitted depends on the writer's
        // serializeNulls setting.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()

        writer.name("after")
        nullableStringAdapter.toJson(writer, value_.after)

        writer.name("before")
        nullableStringAdapter.toJson(writer, value_.before)

        writer.name("size")
        nullableIntAdapter.toJson(writer, value_.size)

        writer.name("sort")
        nullableStringAdapter.toJson(writer, value_.sort)

        writer.endObject()
    }
}

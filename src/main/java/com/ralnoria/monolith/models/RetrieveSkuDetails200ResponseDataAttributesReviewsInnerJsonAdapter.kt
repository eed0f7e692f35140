/*
 * Converts one review entry between JSON and
 * RetrieveSkuDetails200ResponseDataAttributesReviewsInner with Moshi, mapping keys such as
 * sku_name onto Kotlin properties. fromJson reads the object once, matching each key by its index
 * in the options table and storing its value in a local variable, then builds the model and throws
 * if a required field is absent. toJson writes all eight keys in a fixed order. The three delegate
 * adapters are fetched from Moshi once, at construction, and are used for both reading and
 * writing.
 */
package com.ralnoria.monolith.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.math.BigDecimal

class RetrieveSkuDetails200ResponseDataAttributesReviewsInnerJsonAdapter(moshi: Moshi) :
    JsonAdapter<RetrieveSkuDetails200ResponseDataAttributesReviewsInner>() {

    /**
     * The position of each name is the index that selectName returns in fromJson (date is 0,
     * source is 7), so adding or reordering a name means renumbering the when branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "date",
        "rating",
        "review",
        "reviewer",
        "title",
        "sku_name",
        "collection_name",
        "source"
    )

    /**
     * One non-null String adapter serves date, review, reviewer and source alike.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "date")
    private val bigDecimalAdapter: JsonAdapter<BigDecimal> = moshi.adapter(BigDecimal::class.java, emptySet(), "rating")
    /**
     * This adapter is typed String?, so title, sku_name and collection_name can decode to null
     * without an error.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "title")

    override fun toString(): String = buildString(77) { append("GeneratedJsonAdapter(").append("RetrieveSkuDetails200ResponseDataAttributesReviewsInner").append(')') }

    override fun fromJson(reader: JsonReader): RetrieveSkuDetails200ResponseDataAttributesReviewsInner {
        reader.beginObject()
        // Every local starts as null, so after the loop a required field that is still null means
        // its key never appeared.
        var date: String? = null
        var rating: BigDecimal? = null
        var review: String? = null
        var reviewer: String? = null
        var title: String? = null
        var skuName: String? = null
        var collectionName: String? = null
        var source: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null for a required field throws here through unexpectedNull.
                // This is a different error from the missingProperty raised later when the key is
                // absent.
                0 -> date = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("date", "date", reader)
                1 -> rating = bigDecimalAdapter.fromJson(reader) ?: throw Util.unexpectedNull("rating", "rating", reader)
                2 -> review = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("review", "review", reader)
                3 -> reviewer = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("reviewer", "reviewer", reader)
                // The optional fields accept null. For any field, a repeated key simply overwrites
                // the earlier value, so the last one wins.
                4 -> title = nullableStringAdapter.fromJson(reader)
                5 -> skuName = nullableStringAdapter.fromJson(reader)
                6 -> collectionName = nullableStringAdapter.fromJson(reader)
                7 -> source = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("source", "source", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Both the name and its whole value, nested content included, must be consumed
                    // so that the reader stays aligned on the next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"date":"d","rating":4.5,"review":"r","reviewer":"x","source":"s"} builds a
        // model whose title, skuName and collectionName are null. Dropping "source" from that
        // input throws missingProperty here.
        return RetrieveSkuDetails200ResponseDataAttributesReviewsInner(
            date = date ?: throw Util.missingProperty("date", "date", reader),
            rating = rating ?: throw Util.missingProperty("rating", "rating", reader),
            review = review ?: throw Util.missingProperty("review", "review", reader),
            reviewer = reviewer ?: throw Util.missingProperty("reviewer", "reviewer", reader),
            title = title,
            skuName = skuName,
            collectionName = collectionName,
            source = source ?: throw Util.missingProperty("source", "source", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: RetrieveSkuDetails200ResponseDataAttributesReviewsInner?) {
        // This adapter never writes a null itself; callers that need null output must wrap it with
        // nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("date")
        stringAdapter.toJson(writer, value_.date)
        writer.name("rating")
        bigDecimalAdapter.toJson(writer, value_.rating)
        writer.name("review")
        stringAdapter.toJson(writer, value_.review)
        writer.name("reviewer")
        stringAdapter.toJson(writer, value_.reviewer)
        // Whether a null title becomes a JSON null or drops the key depends on the writer's
        // serializeNulls setting.
        writer.name("title")
        nullableStringAdapter.toJson(writer, value_.title)
        writer.name("sku_name")
        nullableStringAdapter.toJson(writer, value_.skuName)
        writer.name("collection_name")
        nullableStringAdapter.toJson(writer, value_.collectionName)
        writer.name("source")
        stringAdapter.toJson(writer, value_.source)
        writer.endObject()
    }
}

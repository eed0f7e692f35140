/*
 * Converts between JSON objects and RetrieveSkuDetails200ResponseDataAttributes values with Moshi.
 * Reading matches each key against a fixed name table, decodes its value with a per-type delegate
 * adapter into a local variable, and then builds the object. An explicit null or a missing value
 * for any of the three required fields raises an error, and unknown keys are skipped. A bit mask
 * records whether delivery_information and sustainability_information appeared, which picks
 * between the plain constructor and Kotlin's defaults constructor; the reflective lookup of the
 * latter is cached in a shared volatile field. Writing emits all nine keys in one fixed order
 * through the same delegates.
 */
package com.ralnoria.monolith.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.math.BigDecimal

/**
 * All delegate adapters are looked up from the given Moshi once, when this adapter is constructed,
 * and fromJson and toJson reuse them on every call.
 */
class RetrieveSkuDetails200ResponseDataAttributesJsonAdapter(moshi: Moshi) :
    JsonAdapter<RetrieveSkuDetails200ResponseDataAttributes>() {
    /**
     * The position of each name here is the index selectName returns, so reordering or inserting a
     * name must be matched in the when branches of fromJson.
     */
    private val options =
        JsonReader.Options.of(
            "description_components",
            "reviews",
            "average_rating",
            "long_description",
            "seo_title",
            "about_sku",
            "content_specification",
            "delivery_information",
            "sustainability_information",
        )
    private val listOfRetrieveSkuDetails200ResponseDataAttributesDescriptionComponentsInnerAdapter:
        JsonAdapter<List<RetrieveSkuDetails200ResponseDataAttributesDescriptionComponentsInner>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                RetrieveSkuDetails200ResponseDataAttributesDescriptionComponentsInner::class
                    .java,
            ),
            emptySet(),
            "descriptionComponents",
        )

    private val listOfRetrieveSkuDetails200ResponseDataAttributesReviewsInnerAdapter:
        JsonAdapter<List<RetrieveSkuDetails200ResponseDataAttributesReviewsInner>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                RetrieveSkuDetails200ResponseDataAttributesReviewsInner::class.java,
            ),
            emptySet(),
            "reviews",
        )

    /**
     * Used only for average_rating; because it is nullable, a JSON null passes through instead of
     * raising an error.
     */
    private val nullableBigDecimalAdapter: JsonAdapter<BigDecimal?> =
        moshi.adapter(
            BigDecimal::class.java,
            emptySet(),
            "averageRating",
        )

    /**
     * Used only for long_description; any null it yields is turned into an unexpectedNull error in
     * fromJson.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "longDescription",
        )

    /**
     * Shared by the five optional text fields, from seo_title to sustainability_information, for
     * both reading and writing.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "seoTitle",
        )

    @Volatile
    private var constructorRef: Constructor<RetrieveSkuDetails200ResponseDataAttributes>? = null

    override fun toString(): String = "GeneratedJsonAdapter(RetrieveSkuDetails200ResponseDataAttributes)"

    /**
     * Every local starts as null, and a key repeated in the JSON overwrites the earlier value.
     * Required fields fail with unexpectedNull on an explicit null while reading, and with
     * missingProperty if they are still unset after the object ends.
     */
    override fun fromJson(reader: JsonReader): RetrieveSkuDetails200ResponseDataAttributes {
        var descriptionComponents:
            List<RetrieveSkuDetails200ResponseDataAttributesDescriptionComponentsInner>? =
            null
        var reviews: List<RetrieveSkuDetails200ResponseDataAttributesReviewsInner>? = null
        var averageRating: BigDecimal? = null
        var longDescription: String? = null
        var seoTitle: String? = null
        var aboutSku: String? = null
        var contentSpecification: String? = null
        var deliveryInformation: String? = null
        var sustainabilityInformation: String? = null
        // Bits cleared here mark defaulted properties that were present in the JSON.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // Returns the index of the matched name in options, or -1 for a name not in the table.
            when (reader.selectName(options)) {
                0 -> {
                    descriptionComponents =
                        listOfRetrieveSkuDetails200ResponseDataAttributesDescriptionComponentsInnerAdapter
                            .fromJson(
                                reader,
                            ) ?: throw Util.unexpectedNull(
                            "descriptionComponents",
                            "description_components",
                            reader,
                        )
                }

                1 -> {
                    reviews =
                        listOfRetrieveSkuDetails200ResponseDataAttributesReviewsInnerAdapter.fromJson(
                            reader,
                        ) ?: throw Util.unexpectedNull(
                            "reviews",
                            "reviews",
                            reader,
                        )
                }

                2 -> {
                    // JSON null and an absent key both leave averageRating null, so the two cases
                    // cannot be told apart afterwards.
                    averageRating = nullableBigDecimalAdapter.fromJson(reader)
                }

                3 -> {
                    longDescription =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "longDescription",
                                "long_description",
                                reader,
                            )
                }

                4 -> {
                    seoTitle = nullableStringAdapter.fromJson(reader)
                }

                5 -> {
                    aboutSku = nullableStringAdapter.fromJson(reader)
                }

                6 -> {
                    contentSpecification = nullableStringAdapter.fromJson(reader)
                }

                7 -> {
                    deliveryInformation = nullableStringAdapter.fromJson(reader)
                    // Clears bit 7 (0x80), which belongs to the eighth constructor parameter,
                    // deliveryInformation. The bit marks the value as supplied even when the JSON
                    // value was null.
                    mask0 = mask0 and 0xffffff7f.toInt()
                }

                8 -> {
                    sustainabilityInformation = nullableStringAdapter.fromJson(reader)
                    // Clears bit 8 (0x100), the bit for sustainabilityInformation, the ninth
                    // parameter. If only delivery_information appeared, mask0 ends as 0xffffff7f,
                    // which fails the check below, so the defaults path runs with bit 8 still set.
                    mask0 = mask0 and 0xfffffeff.toInt()
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffe7f is -1 with exactly bits 7 and 8 cleared. It means both defaulted properties
        // were present, so the ordinary constructor can take every value exactly as read.
        if (mask0 == 0xfffffe7f.toInt()) {
            return RetrieveSkuDetails200ResponseDataAttributes(
                descriptionComponents = descriptionComponents ?: throw Util.missingProperty(
                    "descriptionComponents",
                    "description_components",
                    reader,
                ),
                reviews = reviews ?: throw Util.missingProperty(
                    "reviews",
                    "reviews",
                    reader,
                ),
                averageRating = averageRating,
                longDescription = longDescription ?: throw Util.missingProperty(
                    "longDescription",
                    "long_description",
                    reader,
                ),
                seoTitle = seoTitle,
                aboutSku = aboutSku,
                contentSpecification = contentSpecification,
                deliveryInformation = deliveryInformation,
                sustainabilityInformation = sustainabilityInformation,
            )
        } else {
            // Some defaulted properties were absent; use the synthetic defaults constructor.
            val localConstructor: Constructor<RetrieveSkuDetails200ResponseDataAttributes> =
                this.constructorRef
                    ?: RetrieveSkuDetails200ResponseDataAttributes::class.java
                        .getDeclaredConstructor(
                            List::class.java,
                            List::class.java,
                            BigDecimal::class.java,
                            String::class.java,
                            String::class.java,
                            String::class.java,
                            String::class.java,
                            String::class.java,
                            String::class.java,
                            Int::class.javaPrimitiveType,
                            Util.DEFAULT_CONSTRUCTOR_MARKER,
                        ).also { this.constructorRef = it }
            // The required-field checks run while the arguments are built, before the call. In the
            // mask, a bit still set for delivery or sustainability makes the constructor use that
            // parameter's declared default instead of the null passed in its slot. The final null
            // fills the DEFAULT_CONSTRUCTOR_MARKER parameter.
            return localConstructor.newInstance(
                descriptionComponents ?: throw Util.missingProperty(
                    "descriptionComponents",
                    "description_components",
                    reader,
                ),
                reviews ?: throw Util.missingProperty(
                    "reviews",
                    "reviews",
                    reader,
                ),
                averageRating,
                longDescription ?: throw Util.missingProperty(
                    "longDescription",
                    "long_description",
                    reader,
                ),
                seoTitle,
                aboutSku,
                contentSpecification,
                deliveryInformation,
                sustainabilityInformation,
                mask0,
                null,
            )
        }
    }

    /**
     * Always writes all nine names in fixed order, whatever was present when the value was read.
     * Null optional values still go to the writer, which drops the name and the null unless
     * serializeNulls is enabled. A null top-level value is rejected outright.
     */
    override fun toJson(
        writer: JsonWriter,
        value_: RetrieveSkuDetails200ResponseDataAttributes?,
    ) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.",
            )
        }
        writer.beginObject()
        writer.name("description_components")
        listOfRetrieveSkuDetails200ResponseDataAttributesDescriptionComponentsInnerAdapter
            .toJson(
                writer,
                value_.descriptionComponents,
            )
        writer.name("reviews")
        listOfRetrieveSkuDetails200ResponseDataAttributesReviewsInnerAdapter.toJson(
            writer,
            value_.reviews,
        )
        writer.name("average_rating")
        nullableBigDecimalAdapter.toJson(writer, value_.averageRating)
        writer.name("long_description")
        stringAdapter.toJson(writer, value_.longDescription)
        writer.name("seo_title")
        nullableStringAdapter.toJson(writer, value_.seoTitle)
        writer.name("about_sku")
        nullableStringAdapter.toJson(writer, value_.aboutSku)
        writer.name("content_specification")
        nullableStringAdapter.toJson(writer, value_.contentSpecification)
        writer.name("delivery_information")
        nullableStringAdapter.toJson(writer, value_.deliveryInformation)
        writer.name("sustainability_information")
        nullableStringAdapter.toJson(writer, value_.sustainabilityInformation)
        writer.endObject()
    }
}

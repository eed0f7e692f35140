/*
 * Converts a JSON object with ten known keys to and from Urls, passing each key's value to a
 * nested Moshi adapter that is looked up once when this adapter is built. Reading walks the
 * object's keys, keeps each matched value in a local and clears that key's bit in a mask. The mask
 * then decides between calling Urls directly and calling its Kotlin default-argument constructor
 * through reflection, which is cached in constructorRef. Writing emits all ten keys in the same
 * fixed order.
 */
package com.ralnoria.data.datasources.orders.remote.model.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@OptIn(ExperimentalStdlibApi::class)
class UrlsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Urls>() {
    /**
     * The position in this list is the index selectName returns, so the when branches 0 to 9 and
     * the bit each clears (1 shl index) depend on this order; reordering names means renumbering
     * both.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("android_carousel",
        "android_main", "android_thumb", "android_upsell", "ios_carousel", "ios_main",
        "ios_thumb", "website_carousel", "website_medium", "website_small")

    /**
     * Each nested adapter is resolved from the Moshi instance once here and reused for every read
     * and write; the string argument names the Kotlin property it serves.
     */
    private val nullableAndroidCarouselAdapter: JsonAdapter<AndroidCarousel?> =
        moshi.adapter(AndroidCarousel::class.java, emptySet(), "androidCarousel")

    private val nullableAndroidMainAdapter: JsonAdapter<AndroidMain?> =
        moshi.adapter(AndroidMain::class.java, emptySet(), "androidMain")

    private val nullableAndroidThumbAdapter: JsonAdapter<AndroidThumb?> =
        moshi.adapter(AndroidThumb::class.java, emptySet(), "androidThumb")

    private val nullableAndroidUpsellAdapter: JsonAdapter<AndroidUpsell?> =
        moshi.adapter(AndroidUpsell::class.java, emptySet(), "androidUpsell")

    private val nullableIosCarouselAdapter: JsonAdapter<IosCarousel?> =
        moshi.adapter(IosCarousel::class.java, emptySet(), "iosCarousel")

    private val nullableIosMainAdapter: JsonAdapter<IosMain?> =
        moshi.adapter(IosMain::class.java, emptySet(), "iosMain")

    private val nullableIosThumbAdapter: JsonAdapter<IosThumb?> =
        moshi.adapter(IosThumb::class.java, emptySet(), "iosThumb")

    private val nullableWebsiteCarouselAdapter: JsonAdapter<WebsiteCarousel?> =
        moshi.adapter(WebsiteCarousel::class.java, emptySet(), "websiteCarousel")

    private val nullableWebsiteMediumAdapter: JsonAdapter<WebsiteMedium?> =
        moshi.adapter(WebsiteMedium::class.java, emptySet(), "websiteMedium")

    private val nullableWebsiteSmallAdapter: JsonAdapter<WebsiteSmall?> =
        moshi.adapter(WebsiteSmall::class.java, emptySet(), "websiteSmall")

    /**
     * Filled the first time a read lacks a key; Volatile makes the write visible to other threads,
     * and concurrent first reads may each repeat the same lookup before one of them stores it.
     */
    @Volatile
    private var constructorRef: Constructor<Urls>? = null

    override fun fromJson(reader: JsonReader): Urls {
        reader.beginObject()
        var androidCarousel: AndroidCarousel? = null
        var androidMain: AndroidMain? = null
        var androidThumb: AndroidThumb? = null
        var androidUpsell: AndroidUpsell? = null
        var iosCarousel: IosCarousel? = null
        var iosMain: IosMain? = null
        var iosThumb: IosThumb? = null
        var websiteCarousel: WebsiteCarousel? = null
        var websiteMedium: WebsiteMedium? = null
        var websiteSmall: WebsiteSmall? = null
        // Starts with all bits set; bit n stays set while the key at options index n is missing,
        // and that is how the default-argument constructor learns which parameters to default.
        var mask0 = -1
        while (reader.hasNext()) {
            // If a key appears twice it is read twice and the later value replaces the earlier
            // one; its bit is already cleared, so the mask does not change.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // The value is skipped as well as the name so the reader lands on the next
                    // key, even when that value is a nested object or array.
                    reader.skipValue()
                }
                0 -> {
                    // The bit is cleared whenever the key appears, even when its value is JSON
                    // null, so an explicit null reaches the constructor as null instead of the
                    // property's default.
                    androidCarousel = nullableAndroidCarouselAdapter.fromJson(reader)
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    androidMain = nullableAndroidMainAdapter.fromJson(reader)
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    androidThumb = nullableAndroidThumbAdapter.fromJson(reader)
                    mask0 = mask0 and 0x4.inv()
                }
                3 -> {
                    androidUpsell = nullableAndroidUpsellAdapter.fromJson(reader)
                    mask0 = mask0 and 0x8.inv()
                }
                4 -> {
                    iosCarousel = nullableIosCarouselAdapter.fromJson(reader)
                    mask0 = mask0 and 0x10.inv()
                }
                5 -> {
                    iosMain = nullableIosMainAdapter.fromJson(reader)
                    mask0 = mask0 and 0x20.inv()
                }
                6 -> {
                    iosThumb = nullableIosThumbAdapter.fromJson(reader)
                    mask0 = mask0 and 0x40.inv()
                }
                7 -> {
                    websiteCarousel = nullableWebsiteCarouselAdapter.fromJson(reader)
                    mask0 = mask0 and 0x80.inv()
                }
                8 -> {
                    websiteMedium = nullableWebsiteMediumAdapter.fromJson(reader)
                    mask0 = mask0 and 0x100.inv()
                }
                9 -> {
                    websiteSmall = nullableWebsiteSmallAdapter.fromJson(reader)
                    mask0 = mask0 and 0x200.inv()
                }
            }
        }
        reader.endObject()
        // All ten fields present: every low bit of the mask was cleared.
        if (mask0 == -1024) {
            // A direct call needs no reflection, because no parameter has to fall back to a
            // default.
            return Urls(
                androidCarousel = androidCarousel,
                androidMain = androidMain,
                androidThumb = androidThumb,
                androidUpsell = androidUpsell,
                iosCarousel = iosCarousel,
                iosMain = iosMain,
                iosThumb = iosThumb,
                websiteCarousel = websiteCarousel,
                websiteMedium = websiteMedium,
                websiteSmall = websiteSmall
            )
        } else {
            // Example: if only android_main is present, mask0 is -1 with 0x2 cleared, which is -3,
            // so nine low bits stay set and those nine parameters take Urls' default values. The
            // parameter list is the ten field types, then the Int mask, then the marker type,
            // matching Kotlin's synthetic default-argument constructor.
            val localConstructor: Constructor<Urls> = this.constructorRef ?:
            Urls::class.java.getDeclaredConstructor(AndroidCarousel::class.java, AndroidMain::class.java,
                AndroidThumb::class.java, AndroidUpsell::class.java, IosCarousel::class.java,
                IosMain::class.java, IosThumb::class.java, WebsiteCarousel::class.java,
                WebsiteMedium::class.java, WebsiteSmall::class.java, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // The trailing null fills the marker parameter, which only sets this signature apart
            // from the primary one; mask0 tells the constructor which arguments to replace with
            // defaults.
            return localConstructor.newInstance(androidCarousel, androidMain, androidThumb, androidUpsell,
                iosCarousel, iosMain, iosThumb, websiteCarousel, websiteMedium, websiteSmall, mask0, null)
        }
    }

    /**
     * A null Urls is rejected instead of being written as JSON null; callers who need that must
     * wrap this adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: Urls?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All ten names are written whether or not their values are null, in the same order as
        // options; the nested adapters and the writer decide how a null value appears.
        writer.beginObject()
        writer.name("android_carousel")
        nullableAndroidCarouselAdapter.toJson(writer, value_.androidCarousel)
        writer.name("android_main")
        nullableAndroidMainAdapter.toJson(writer, value_.androidMain)
        writer.name("android_thumb")
        nullableAndroidThumbAdapter.toJson(writer, value_.androidThumb)
        writer.name("android_upsell")
        nullableAndroidUpsellAdapter.toJson(writer, value_.androidUpsell)
        writer.name("ios_carousel")
        nullableIosCarouselAdapter.toJson(writer, value_.iosCarousel)
        writer.name("ios_main")
        nullableIosMainAdapter.toJson(writer, value_.iosMain)
        writer.name("ios_thumb")
        nullableIosThumbAdapter.toJson(writer, value_.iosThumb)
        writer.name("website_carousel")
        nullableWebsiteCarouselAdapter.toJson(writer, value_.websiteCarousel)
        writer.name("website_medium")
        nullableWebsiteMediumAdapter.toJson(writer, value_.websiteMedium)
        writer.name("website_small")
        nullableWebsiteSmallAdapter.toJson(writer, value_.websiteSmall)
        writer.endObject()
    }

    /**
     * Capacity 26 is the exact result length: 21 characters for "GeneratedJsonAdapter(", 4 for
     * "Urls" and 1 for ')'.
     */
    override fun toString(): String = buildString(26) {
        append("GeneratedJsonAdapter(").append("Urls").append(')')
    }
}

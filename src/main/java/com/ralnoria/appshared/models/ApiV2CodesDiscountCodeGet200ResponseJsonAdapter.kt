/*
 * Reads and writes ApiV2CodesDiscountCodeGet200Response as a JSON object whose only known key is
 * "data", a list decoded by Moshi's CodesSuccessResponse list adapter. fromJson clears bit 0 of a
 * mask when "data" appears. It then calls the constructor directly, or, if "data" was absent, a
 * reflective defaults constructor cached in constructorRef.
 */
package com.ralnoria.appshared.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * A JsonAdapter for [ApiV2CodesDiscountCodeGet200Response] with Moshi.
 */
public class ApiV2CodesDiscountCodeGet200ResponseJsonAdapter(moshi: Moshi) :
  JsonAdapter<ApiV2CodesDiscountCodeGet200Response>() {
  /**
   * "data" is option 0, and names outside this set select -1 and are skipped with their values.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("data")

  private val nullableListOfCodesSuccessResponseAdapter:
      JsonAdapter<List<CodesSuccessResponse>?> =
      moshi.adapter<List<CodesSuccessResponse>?>(Types.newParameterizedType(List::class.java,
      CodesSuccessResponse::class.java), emptySet(), "data")

  /**
   * 58 = 21 prefix characters + 36 class-name characters + 1 for ')'.
   */
  public override fun toString(): String = buildString(58) {
      append("GeneratedJsonAdapter(").append("ApiV2CodesDiscountCodeGet200Response")
      append(')') }

  @Volatile
  private var constructorRef: Constructor<ApiV2CodesDiscountCodeGet200Response>? = null

  public override fun fromJson(reader: JsonReader): ApiV2CodesDiscountCodeGet200Response {
    var data: List<CodesSuccessResponse>? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when(reader.selectName(options)) {
        0 -> {
          data = nullableListOfCodesSuccessResponseAdapter.fromJson(reader)
          // 0xfffffffe as an Int is -2, so only bit 0 is cleared, marking "data" as supplied.
          mask0 = 0xfffffffe.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping both the name and the value leaves the reader at the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If "data" was missing, mask0 stays -1 and the generated constructor applies the default
    // null.
    if (mask0 == 0xfffffffe.toInt()) {
      // Non-transient parameters are defined, we can invoke the constructor directly
      return ApiV2CodesDiscountCodeGet200Response(
        data = data,
      )
    } else {
      // Reflectively get the constructor and create the instance (slow path)
      val localConstructor: Constructor<ApiV2CodesDiscountCodeGet200Response> =
          this.constructorRef ?: ApiV2CodesDiscountCodeGet200Response::class.java.getDeclaredConstructor(
          kotlin.collections.List::class.java,
          kotlin.Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also {
        this.constructorRef = it
      }

      return localConstructor.newInstance(
        data,
        mask0,
        null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value_: ApiV2CodesDiscountCodeGet200Response?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    // The "data" name is always written, and whether a null list appears depends on the writer's
    // serializeNulls setting.
    nullableListOfCodesSuccessResponseAdapter.toJson(writer, value_.data)
    writer.endObject()
  }
}

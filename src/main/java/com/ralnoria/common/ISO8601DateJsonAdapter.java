/*
 * Moshi adapter that writes Dates as ISO 8601 strings in the app's locale and reads them back
 * through Utils.dateFromISO8601String.
 */
package com.ralnoria.common;

import com.ralnoria.presentation.common.dates.DateFormatUtilsKt;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;

import java.io.IOException;
import java.util.Date;

public class ISO8601DateJsonAdapter extends JsonAdapter<Date> {

    @Override
    public synchronized void toJson(JsonWriter out, Date value) throws IOException {
        String stringValue = DateFormatUtilsKt.formatToISO8601(value, DateFormatUtilsKt.getLocale());
        out.value(stringValue);
    }

    @Override
    public synchronized Date fromJson(JsonReader reader) throws IOException {
        String stringValue = reader.nextString();

        return Utils.dateFromISO8601String(stringValue);
    }
}

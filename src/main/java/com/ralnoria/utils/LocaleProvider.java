package com.ralnoria.utils;

import java.util.Locale;

/**
 * The locale the app formats prices and dates in. Kotlin callers read it as getAppLocale() or as
 * the appLocale property.
 */
public interface LocaleProvider {
    Locale getAppLocale();
}

/*
 * Loads font files from the assets folder typefaces/ and keeps each one in a static map keyed by
 * file name, so every font is read from assets once per process; a null name returns null without
 * touching the map.
 */
package com.ralnoria.common;

import android.content.Context;
import android.graphics.Typeface;

import java.util.HashMap;
import java.util.Map;

public final class TypefaceCache {

    private static Map<String, Typeface> mCache = new HashMap<>();

    private TypefaceCache() {
        //Defeat instantiation
    }

    public static Typeface get(final Context context, final String name) {
        if (name == null) {
            return null;
        }

        Typeface typeface = mCache.get(name);
        if (typeface == null) {
            typeface = Typeface.createFromAsset(context.getAssets(), "typefaces/" + name);
            mCache.put(name, typeface);
        }
        return typeface;
    }
}

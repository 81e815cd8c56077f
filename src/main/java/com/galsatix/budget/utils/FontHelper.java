package com.galsatix.budget.utils;

import android.content.Context;
import android.graphics.Typeface;

import java.util.HashMap;
import java.util.Map;

/**
 * Loads a typeface from the assets once and keeps it; a path that doesn't load gives null.
 */
public class FontHelper {

    private static final Map<String, Typeface> fonts = new HashMap<>();

    public static Typeface getFont(Context context, String assetPath) {
        if (!fonts.containsKey(assetPath)) {
            Typeface typeface = null;
            try {
                typeface = Typeface.createFromAsset(context.getAssets(), assetPath);
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
            fonts.put(assetPath, typeface);
        }
        return fonts.get(assetPath);
    }
}

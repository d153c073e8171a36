package com.nordavex.leinster.views.widgets;

import android.content.Context;
import android.graphics.Typeface;
import android.util.SparseArray;

/**
 * Static cache of Helvetica typefaces keyed by the HELVETICA_* values 0 to 11. Each font asset is
 * loaded at most once per process, unless concurrent first calls race.
 */
public class HelveticaTypefaceManager {

    /**
     * These values are both the cache keys and the switch cases, so they must stay distinct. They
     * are private, so callers pass the raw ints.
     */
    private static final int HELVETICA_REGULAR = 0;
    private static final int HELVETICA_LIGHT = 1;
    private static final int HELVETICA_LIGHT_ITALIC = 2;
    private static final int HELVETICA_ITALIC = 3;
    private static final int HELVETICA_MEDIUM = 4;
    private static final int HELVETICA_BOLD = 5;
    private static final int HELVETICA_BOLD_ITALIC = 6;
    private static final int HELVETICA_CONDENSED_BLACK = 7;
    private static final int HELVETICA_CONDENSED_BOLD = 8;
    private static final int HELVETICA_ULTRA_LIGHT = 9;
    private static final int HELVETICA_ULTRA_LIGHT_ITALIC = 10;
    private static final int HELVETICA_ROMAN = 11;

    /**
     * The capacity is only a sizing hint. SparseArray grows past it.
     */
    private static final SparseArray<Typeface> mTypefaces = new SparseArray<Typeface>(
            11);

    /**
     * Returns the typeface for the given `typeface` value. Typefaces are
     * created from the app assets on first use and cached afterwards.
     *
     * @param context      Context to work with
     * @param typefaceValue Value of the typeface, one of the HELVETICA_* values
     * @return The selected typeface
     * @throws java.lang.IllegalArgumentException when the `typeface` argument
     *                                            is out of range
     */
    public static Typeface obtaintTypeface(Context context, int typefaceValue)
            throws IllegalArgumentException {
        // A key not yet cached returns null, which triggers loading.
        Typeface typeface = mTypefaces.get(typefaceValue);
        if (typeface == null) {
            // An out-of-range value throws here before put, so invalid values never enter the
            // cache.
            typeface = createTypeface(context, typefaceValue);
            // The cache is static, so the typeface outlives the Context used to load it. Later
            // calls with another Context get this same instance.
            mTypefaces.put(typefaceValue, typeface);
        }

        return typeface;
    }

    /**
     * Create the propper type face from the app assets
     *
     * @param context      Context to work with
     * @param typefaceValue Value of the typeface, one of the HELVETICA_* values
     * @return TypeFace associated to the requested type
     * @throws java.lang.IllegalArgumentException when the `typeface` argument
     *                                            is out of range
     */
    private static Typeface createTypeface(Context context, int typefaceValue)
            throws IllegalArgumentException {
        Typeface typeface;

        switch (typefaceValue) {
            case HELVETICA_REGULAR:
                typeface = Typeface.createFromAsset(context.getAssets(),
                        "fonts/HelveticaNeue-Regular.otf");
                break;
            case HELVETICA_LIGHT:
                typeface = Typeface.createFromAsset(context.getAssets(),
                        "fonts/HelveticaNeue-Light.otf");
                break;
            case HELVETICA_LIGHT_ITALIC:
                typeface = Typeface.createFromAsset(context.getAssets(),
                        "fonts/HelveticaNeue-LightItalic.otf");
                break;
            case HELVETICA_ITALIC:
                typeface = Typeface.createFromAsset(context.getAssets(),
                        "fonts/HelveticaNeue-Italic.otf");
                break;
            case HELVETICA_MEDIUM:
                typeface = Typeface.createFromAsset(context.getAssets(),
                        "fonts/HelveticaNeue-Medium.otf");
                break;
            case HELVETICA_BOLD:
                typeface = Typeface.createFromAsset(context.getAssets(),
                        "fonts/HelveticaNeue-Bold.otf");
                break;
            case HELVETICA_BOLD_ITALIC:
                typeface = Typeface.createFromAsset(context.getAssets(),
                        "fonts/HelveticaNeue-BoldItalic.otf");
                break;
            case HELVETICA_CONDENSED_BLACK:
                typeface = Typeface.createFromAsset(context.getAssets(),
                        "fonts/HelveticaNeue-CondensedBlack.otf");
                break;
            case HELVETICA_CONDENSED_BOLD:
                typeface = Typeface.createFromAsset(context.getAssets(),
                        "fonts/HelveticaNeue-CondensedBold.otf");
                break;
            case HELVETICA_ULTRA_LIGHT:
                typeface = Typeface.createFromAsset(context.getAssets(),
                        "fonts/HelveticaNeue-UltraLight.otf");
                break;
            case HELVETICA_ULTRA_LIGHT_ITALIC:
                typeface = Typeface.createFromAsset(context.getAssets(),
                        "fonts/HelveticaNeue-UltraLightItalic.otf");
                break;
            // Unlike the other cases, this one loads from the HelveticaLTStd file rather than a
            // HelveticaNeue file.
            case HELVETICA_ROMAN:
                typeface = Typeface.createFromAsset(context.getAssets(),
                        "fonts/HelveticaLTStd-Roman.otf");
                break;

            // Any value outside 0 to 11, including negative ones, ends here.
            default:
                throw new IllegalArgumentException("Unknown `typeface` attribute value " + typefaceValue);
        }
        return typeface;
    }
}

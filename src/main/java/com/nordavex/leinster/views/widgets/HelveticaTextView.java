/*
 * TextView that sets its typeface while it is being built. Every constructor leads into the
 * three-argument one. It reads the typeface attribute when the view comes from XML, and then asks
 * HelveticaTypefaceManager for the matching face.
 */
package com.nordavex.leinster.views.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.TextView;

import com.nordavex.leinster.R;

/**
 * TextView drawn with one of the Helvetica typefaces. The layout picks it with the
 * {@code typeface} attribute, one of HelveticaTypefaceManager's values; without it the regular
 * face (0) is used.
 */
public class HelveticaTextView extends TextView {

    private static final int DEFAULT_TYPEFACE = 0;

    public HelveticaTextView(Context context) {
        this(context, null);
    }

    public HelveticaTextView(Context context, AttributeSet attrs) {
        // Passes the platform's textViewStyle, so the default TextView styling still applies, as
        // it does for a plain TextView inflated from XML.
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public HelveticaTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        int typefaceValue = DEFAULT_TYPEFACE;
        // Views built in code have no attributes and keep the default value.
        if (attrs != null) {
            TypedArray values = context.obtainStyledAttributes(attrs, R.styleable.HelveticaTextView);
            typefaceValue = values.getInt(R.styleable.HelveticaTextView_typeface, DEFAULT_TYPEFACE);
            // The TypedArray is recycled once the value has been read, as Android requires for
            // obtained attributes.
            values.recycle();
        }
        setTypeface(HelveticaTypefaceManager.obtaintTypeface(context, typefaceValue));
    }
}

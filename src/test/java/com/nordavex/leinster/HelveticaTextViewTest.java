/*
 * Checks which font a HelveticaTextView is given. It inflates a menu row whose layout names a font
 * and builds a bare view with no attributes, then reads the family name that Robolectric's shadow
 * typeface records. In these assertions that name is the asset path of the font file.
 */
package com.nordavex.leinster;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.nordavex.leinster.views.widgets.HelveticaTextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowTypeface;

/** A Helvetica text view shows with the font its layout names, or the regular one. */
@RunWith(RobolectricTestRunner.class)
public class HelveticaTextViewTest {

    /**
     * Robolectric stores no real font; the shadow keeps a description whose family name is the
     * asset path the typeface was made from.
     */
    private static String font(TextView view) {
        return ((ShadowTypeface) Shadow.extract(view.getTypeface())).getFontDescription().getFamilyName();
    }

    @Test
    public void textViewShowsWithItsFont() {
        Context context = RuntimeEnvironment.getApplication();
        TextView label = LayoutInflater.from(context).inflate(R.layout.list_item_menu, null)
                .findViewById(R.id.list_item_menu_name_text_view);
        assertEquals("fonts/HelveticaNeue-Medium.otf", font(label));
        // With no layout attributes the view falls back to the regular weight.
        assertEquals("fonts/HelveticaNeue-Regular.otf", font(new HelveticaTextView(context)));
    }
}

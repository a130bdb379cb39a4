/*
 * A text view that loads OpenSans-Semibold.ttf from the app's assets each time it is built. The
 * two-argument constructor lets layouts inflate it from XML, and the font file must be present in
 * the assets.
 */
package com.sylaren.ViewPackage;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

// a text view in Open Sans Semibold
public class OpenSansSemiBold extends AppCompatTextView {

    public OpenSansSemiBold(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTypeface(Typeface.createFromAsset(context.getAssets(), "OpenSans-Semibold.ttf"));
    }
}

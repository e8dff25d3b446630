/*
 * An EditText whose typeface is applied when it is built, by a CustomFontView delegate that takes
 * the font from XML attributes when they are given and otherwise uses a default asset font.
 */
package com.galdezo.goldenmanager.view.generic;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

public class CustomFontEditText extends EditText {

    final CustomFontView customFontViewDelegate;

    public CustomFontEditText(Context context) {
        super(context);
        customFontViewDelegate = new CustomFontView(this, context, null);
    }

    public CustomFontEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        customFontViewDelegate = new CustomFontView(this, context, attrs);
    }
}

/*
 * Text view that, when inflated from XML, reads a fontName attribute and applies the matching
 * typeface through FontHelper, using the path built by FontButton.fontPath. The code-only
 * constructor skips this step, so such views keep the default typeface.
 */
package com.galsatix.budget.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.galsatix.budget.R;
import com.galsatix.budget.utils.FontHelper;

/**
 * Text view whose typeface is set through the fontName XML attribute, with FontButton's names.
 */
public class FontTextView extends AppCompatTextView {

    public FontTextView(Context context) {
        super(context);
    }

    public FontTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initTypeFace(attrs);
    }

    public FontTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initTypeFace(attrs);
    }

    /**
     * Only the string is needed, so the typed array is recycled before the name is used. With no
     * name, or in the layout editor, the view keeps its default font; a null typeface from
     * FontHelper is ignored in the same way.
     */
    private void initTypeFace(AttributeSet attrs) {
        TypedArray arr = getContext().obtainStyledAttributes(attrs, R.styleable.FontTextView);
        String fontName = arr.getString(R.styleable.FontTextView_fontName);
        arr.recycle();
        if (fontName == null || isInEditMode()) {
            return;
        }
        Typeface customFont = FontHelper.getFont(getContext(), FontButton.fontPath(fontName));
        if (customFont != null) {
            setTypeface(customFont);
        }
    }
}

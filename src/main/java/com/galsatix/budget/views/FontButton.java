package com.galsatix.budget.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.support.v7.widget.AppCompatButton;
import android.util.AttributeSet;

import com.galsatix.budget.R;
import com.galsatix.budget.utils.FontHelper;

/**
 * Button whose typeface can be set through the fontName XML attribute, shared with the
 * FontTextView styleable.
 */
public class FontButton extends AppCompatButton {

    /**
     * Code-created buttons have no attributes and keep the default typeface.
     */
    public FontButton(Context context) {
        super(context);
    }

    public FontButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (attrs != null)
            initTypeFace(attrs);
    }

    public FontButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (attrs != null)
            initTypeFace(attrs);
    }

    /**
     * <p>
     * Allows you to load the TypeFaces through an XML Attribute, so this setTypeface method gets
     * called.
     * </p>
     */
    public void setTypeface(String fontName) {

        Typeface customFont = FontHelper.getFont(getContext(), fontPath(fontName));
        // On a null font the current typeface is kept.
        if (customFont != null)
            setTypeface(customFont);
    }

    /**
     * The asset path of a fontName; FontTextView takes the same names.
     */
    static String fontPath(String fontName) {

        String fontPath = "";
        // Unrecognized names leave fontPath empty and still go to FontHelper; the typeface changes
        // only when it returns non-null.
        switch (fontName) {

            case "robotoL":
                fontPath = "fonts/Roboto-Light.ttf";
                break;
            case "robotoM":
                fontPath = "fonts/Roboto-Medium.ttf";
                break;
            case "robotoR":
                fontPath = "fonts/Roboto-Regular.ttf";
                break;
           case "robotoBold" :
                fontPath = "fonts/Roboto-Bold.ttf";
                break;
        }
        return fontPath;
    }

    /**
     * <p>
     * Called from the constructors when XML attributes are given; reads the fontName
     * from the XML attributes for the TypedArray, and passes that to 'setTypeface(String),
     * which actually assigns the TypeFace to this object.
     * </p>
     */
    private void initTypeFace(AttributeSet attrs) {

        // Reads the FontTextView styleable, so this button takes the same fontName attribute as
        // the text view.
        TypedArray arr = getContext().obtainStyledAttributes(attrs, R.styleable.FontTextView);
        int indexCount = arr.getIndexCount();

        for (int i = 0; i < indexCount; i++) {

            int attr = arr.getIndex(i);

            switch (attr) {

                case R.styleable.FontTextView_fontName:
                    // Fonts are not loaded in the layout editor preview.
                    if (!isInEditMode()) {
                        String fontName = arr.getString(attr);
                        setTypeface(fontName);
                    }
                    break;

                default:
                    break;
            }
        }

        // The TypedArray comes from a shared pool and must be recycled after reading.
        arr.recycle();
    }
}

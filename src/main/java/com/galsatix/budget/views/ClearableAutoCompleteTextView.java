/*
 * Text field that shows a clear icon at its end on request and empties itself when a released
 * touch lands on that icon. The icon is loaded on the first showClearButton and reused after that.
 * hideClearButton removes every compound drawable. onTouchEvent reads the end drawable back from
 * the view, so the field reacts only while the icon is actually set.
 */
package com.galsatix.budget.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatAutoCompleteTextView;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.galsatix.budget.R;

/**
 * Text field with a clear icon at its end; a tap on the shown icon empties the field.
 */
public class ClearableAutoCompleteTextView extends AppCompatAutoCompleteTextView {

    private Drawable clearIcon;

    public ClearableAutoCompleteTextView(Context context) {
        super(context);
    }

    public ClearableAutoCompleteTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void showClearButton() {
        if (clearIcon == null) {
            clearIcon = ContextCompat.getDrawable(getContext(), R.drawable.ic_clear);
        }
        setCompoundDrawablesWithIntrinsicBounds(null, null, clearIcon, null);
    }

    public void hideClearButton() {
        setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Index 2 of the compound drawables is the right-hand slot, which showClearButton fills.
        Drawable shown = getCompoundDrawables()[2];
        // The hit area is the icon's intrinsic width just inside the right padding: on a 300 px
        // wide view with 16 px padding and a 24 px icon, an up event at x of 260 or more clears
        // the text.
        if (shown != null && isEnabled() && event.getAction() == MotionEvent.ACTION_UP
                && event.getX() >= getWidth() - getPaddingRight() - shown.getIntrinsicWidth()) {
            setText("");
            return true;
        }
        return super.onTouchEvent(event);
    }
}

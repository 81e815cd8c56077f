package com.galsatix.budget.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.ArrayList;

/**
 * Spinner of plain text options, such as the calendar's Daily and Monthly.
 */
public class CustomOptionSpinnerAdapter extends ArrayAdapter<String> {

    public CustomOptionSpinnerAdapter(Context context, ArrayList<String> options) {
        super(context, android.R.layout.simple_spinner_item, options);
        setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    }
}

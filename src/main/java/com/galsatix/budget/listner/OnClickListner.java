/*
 * Callback reporting a click on an item by its position and view.
 */
package com.galsatix.budget.listner;

import android.view.View;

public interface OnClickListner {
    public void setOnItemClick(int position,View view);
}

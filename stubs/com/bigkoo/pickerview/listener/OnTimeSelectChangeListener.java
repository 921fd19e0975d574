// Stand-in for Android-PickerView 4.1.x, which no registry here serves: written from the app's callers.
package com.bigkoo.pickerview.listener;

import java.util.Date;

/** Receives the date on the wheels each time a time wheel moves. */
public interface OnTimeSelectChangeListener {
    void onTimeSelectChanged(Date date);
}

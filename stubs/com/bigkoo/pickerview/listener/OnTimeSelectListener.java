// Stand-in for Android-PickerView 4.1.x, which no registry here serves: written from the app's callers.
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

/** Receives the picked date when the time picker returns its data. */
public interface OnTimeSelectListener {
    void onTimeSelect(Date date, View v);
}

// Stand-in for Android-PickerView 4.1.x, which no registry here serves: written from the app's callers.
package com.bigkoo.pickerview.listener;

import android.view.View;

/** Called once with the inflated custom layout, so the caller can wire its own views. */
public interface CustomListener {
    void customLayout(View v);
}

// Stand-in for Android-PickerView 4.1.x, which no registry here serves: written from the app's callers.
package com.contrarywind.interfaces;

/** An item that gives the text an options wheel shows for it. */
public interface IPickerViewData {
    String getPickerViewText();
}

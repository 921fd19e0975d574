// Stand-in for Android-PickerView 4.1.x, which no registry here serves: written from the app's callers.
package com.bigkoo.pickerview.view;

import android.view.View;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.interfaces.IPickerViewData;

import java.util.Collections;
import java.util.List;

/**
 * A picker of one item, or of an item and one of its sub-items (the second wheel follows the
 * first). Wheels are NumberPickers with the ids options1, options2, options3.
 */
public class OptionsPickerView<T> extends BasePickerView {
    private final NumberPicker[] wheels;
    private List<? extends T> items1 = Collections.emptyList();
    private List<? extends List<? extends T>> items2;

    public OptionsPickerView(PickerOptions options) {
        super(options);
        wheels = initViews("optionspicker", "options1", "options2", "options3");
        wheels[0].setOnValueChangedListener((wheel, oldValue, newValue) -> {
            fill(wheels[1], subItems(newValue), 0);
            changed();
        });
        wheels[1].setOnValueChangedListener((wheel, oldValue, newValue) -> changed());
        // The third wheel is always hidden, so this stub picks at most two linked levels, unlike
        // the library, which can also link a third level of items.
        wheels[2].setVisibility(View.GONE);
        setPicker(items1, null);
    }

    public void setPicker(List<? extends T> options1Items) {
        setPicker(options1Items, null);
    }

    public void setPicker(List<? extends T> options1Items, List<? extends List<? extends T>> options2Items) {
        items1 = options1Items != null ? options1Items : Collections.<T>emptyList();
        items2 = options2Items;
        wheels[1].setVisibility(items2 == null ? View.GONE : View.VISIBLE);
        setSelectOptions(0, 0);
    }

    public void setSelectOptions(int option1) {
        setSelectOptions(option1, 0);
    }

    /** Moves the wheels without telling the change listener. */
    public void setSelectOptions(int option1, int option2) {
        fill(wheels[0], items1, option1);
        fill(wheels[1], subItems(wheels[0].getValue()), option2);
    }

    @Override
    public void returnData() {
        if (options.optionsSelectListener != null) {
            options.optionsSelectListener.onOptionsSelect(wheels[0].getValue(), wheels[1].getValue(),
                    wheels[2].getValue(), clickView != null ? clickView : contentView);
        }
    }

    private List<?> subItems(int option1) {
        return items2 != null && option1 < items2.size() ? items2.get(option1) : null;
    }

    private void changed() {
        if (options.optionsSelectChangeListener != null) {
            options.optionsSelectChangeListener.onOptionsSelectChanged(wheels[0].getValue(),
                    wheels[1].getValue(), wheels[2].getValue());
        }
    }

    private static void fill(NumberPicker wheel, List<?> items, int selected) {
        int count = items == null ? 0 : items.size();
        String[] texts = new String[Math.max(count, 1)];
        texts[0] = "";
        for (int i = 0; i < count; i++) {
            Object item = items.get(i);
            texts[i] = item instanceof IPickerViewData ? ((IPickerViewData) item).getPickerViewText()
                    : String.valueOf(item);
        }
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(texts.length - 1);
        wheel.setDisplayedValues(texts);
        wheel.setValue(Math.max(0, Math.min(selected, texts.length - 1)));
        wheel.setWrapSelectorWheel(false);
    }
}

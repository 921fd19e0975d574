// Stand-in for Android-PickerView 4.1.x, which no registry here serves: written from the app's callers.
package com.bigkoo.pickerview.view;

import android.view.View;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.Calendar;
import java.util.Date;

/**
 * A date/time picker: NumberPicker wheels with the ids year, month, day, hour, min, second, kept
 * inside the range given by setRangDate (1900 to 2100 when not set). Wheels left out by setType
 * are hidden but keep the start date's value.
 */
public class TimePickerView extends BasePickerView {
    private final NumberPicker[] wheels;
    private final Calendar start;
    private final Calendar end;

    public TimePickerView(PickerOptions options) {
        super(options);
        wheels = initViews("timepicker", "year", "month", "day", "hour", "min", "second");
        start = options.startDate != null ? options.startDate : calendar(1900, 0, 1, 0, 0, 0);
        end = options.endDate != null ? options.endDate : calendar(2100, 11, 31, 23, 59, 59);
        int[] max = {0, 12, 31, 23, 59, 59};
        for (int i = 0; i < wheels.length; i++) {
            String label = options.labels[i] != null ? options.labels[i] : "";
            // A missing label shows nothing after the number here, unlike the library, which falls
            // back to its own label text for each unit.
            wheels[i].setFormatter(value -> value + label);
            wheels[i].setVisibility(options.type[i] ? View.VISIBLE : View.GONE);
            range(wheels[i], i == 1 || i == 2 ? 1 : 0, max[i]);
            wheels[i].setOnValueChangedListener((wheel, oldValue, newValue) -> changed());
        }
        Calendar date = options.date != null ? (Calendar) options.date.clone() : Calendar.getInstance();
        if (date.before(start)) {
            date = (Calendar) start.clone();
        } else if (date.after(end)) {
            date = (Calendar) end.clone();
        }
        range(wheels[0], start.get(Calendar.YEAR), end.get(Calendar.YEAR));
        int[] fields = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
                Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
        for (int i = 0; i < wheels.length; i++) {
            wheels[i].setValue(date.get(fields[i]) + (i == 1 ? 1 : 0));
            limit();
        }
    }

    @Override
    public void returnData() {
        if (options.timeSelectListener != null) {
            options.timeSelectListener.onTimeSelect(date(), clickView != null ? clickView : contentView);
        }
    }

    private void changed() {
        limit();
        if (options.timeSelectChangeListener != null) {
            options.timeSelectChangeListener.onTimeSelectChanged(date());
        }
    }

    /** Narrows the month and day wheels to the range and to the length of the month shown. */
    private void limit() {
        int year = wheels[0].getValue();
        boolean firstYear = year == start.get(Calendar.YEAR);
        boolean lastYear = year == end.get(Calendar.YEAR);
        range(wheels[1], firstYear ? start.get(Calendar.MONTH) + 1 : 1, lastYear ? end.get(Calendar.MONTH) + 1 : 12);
        int month = wheels[1].getValue();
        int days = calendar(year, month - 1, 1, 0, 0, 0).getActualMaximum(Calendar.DAY_OF_MONTH);
        boolean firstMonth = firstYear && month == start.get(Calendar.MONTH) + 1;
        boolean lastMonth = lastYear && month == end.get(Calendar.MONTH) + 1;
        range(wheels[2], firstMonth ? start.get(Calendar.DAY_OF_MONTH) : 1,
                lastMonth ? Math.min(end.get(Calendar.DAY_OF_MONTH), days) : days);
    }

    private Date date() {
        return calendar(wheels[0].getValue(), wheels[1].getValue() - 1, wheels[2].getValue(),
                wheels[3].getValue(), wheels[4].getValue(), wheels[5].getValue()).getTime();
    }

    private static void range(NumberPicker wheel, int min, int max) {
        int value = wheel.getValue();
        wheel.setMinValue(0);
        wheel.setMaxValue(max);
        wheel.setMinValue(min);
        wheel.setValue(Math.max(min, Math.min(value, max)));
        wheel.setWrapSelectorWheel(false);
    }

    private static Calendar calendar(int year, int month, int day, int hour, int minute, int second) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month, day, hour, minute, second);
        return calendar;
    }
}

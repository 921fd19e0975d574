// Stand-in for Android-PickerView 4.1.x, which no registry here serves: written from the app's callers.
package com.bigkoo.pickerview.builder;

import android.content.Context;
import android.view.ViewGroup;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;

import java.util.Calendar;

/** Collects the settings of a date/time picker; build() makes the picker. */
public class TimePickerBuilder {
    private final PickerOptions options;

    public TimePickerBuilder(Context context, OnTimeSelectListener listener) {
        options = new PickerOptions(context);
        options.timeSelectListener = listener;
    }

    public TimePickerBuilder(Context context, OnTimeSelectListener listener,
                             OnTimeSelectChangeListener changeListener) {
        this(context, listener);
        options.timeSelectChangeListener = changeListener;
    }

    public TimePickerBuilder setLayoutRes(int layoutRes, CustomListener customListener) {
        options.layoutRes = layoutRes;
        options.customListener = customListener;
        return this;
    }

    public TimePickerBuilder setDecorView(ViewGroup decorView) {
        options.decorView = decorView;
        return this;
    }

    /** The date the wheels start on; today when not set. */
    public TimePickerBuilder setDate(Calendar date) {
        options.date = date;
        return this;
    }

    /** The first and last date the wheels offer. */
    public TimePickerBuilder setRangDate(Calendar startDate, Calendar endDate) {
        options.startDate = startDate;
        options.endDate = endDate;
        return this;
    }

    /** Which of year, month, day, hour, minute, second get a wheel. */
    public TimePickerBuilder setType(boolean[] type) {
        options.type = type;
        return this;
    }

    public TimePickerBuilder setLabel(String year, String month, String day,
                                      String hours, String mins, String seconds) {
        options.labels = new String[]{year, month, day, hours, mins, seconds};
        return this;
    }

    public TimePickerBuilder isCenterLabel(boolean centerLabel) {
        options.centerLabel = centerLabel;
        return this;
    }

    public TimePickerBuilder setTextXOffset(int year, int month, int day,
                                            int hours, int mins, int seconds) {
        options.textXOffset = new int[]{year, month, day, hours, mins, seconds};
        return this;
    }

    public TimePickerBuilder setContentTextSize(int size) {
        options.contentTextSize = size;
        return this;
    }

    public TimePickerBuilder setDividerColor(int color) {
        options.dividerColor = color;
        return this;
    }

    /**
     * In this stub a colour of 0 is treated as unset, and like the size it reaches the wheels only
     * on API 29 and up; the library applies the colour it is given on any version.
     */
    public TimePickerBuilder setTextColorCenter(int color) {
        options.textColorCenter = color;
        return this;
    }

    /** Background colour of the wheels. */
    public TimePickerBuilder setBgColor(int color) {
        // In this stub, 0 (fully transparent) leaves the wheels' background untouched, unlike the
        // library, which applies the value it is given.
        options.bgColor = color;
        return this;
    }

    public TimePickerBuilder setLineSpacingMultiplier(float multiplier) {
        options.lineSpacingMultiplier = multiplier;
        return this;
    }

    public TimePickerView build() {
        return new TimePickerView(options);
    }
}

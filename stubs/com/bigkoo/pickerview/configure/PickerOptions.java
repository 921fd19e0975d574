// Stand-in for Android-PickerView 4.1.x, which no registry here serves: written from the app's callers.
package com.bigkoo.pickerview.configure;

import android.content.Context;
import android.view.ViewGroup;

import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

/** The settings a builder collects and a picker view reads. A colour of 0 means "not set". */
public class PickerOptions {
    public final Context context;
    public OnOptionsSelectListener optionsSelectListener;
    public OnOptionsSelectChangeListener optionsSelectChangeListener;
    public OnTimeSelectListener timeSelectListener;
    public OnTimeSelectChangeListener timeSelectChangeListener;
    public ViewGroup decorView;
    public int layoutRes;
    public CustomListener customListener;
    public String titleText = "";
    public String submitText = "确定";
    public String cancelText = "取消";
    public int submitColor;
    public int cancelColor;
    /**
     * These start at 0, which is read as unset, where the library starts them at its own default
     * colours, so wheels with no colour set keep the platform look here.
     */
    public int dividerColor;
    public int textColorCenter;
    public int bgColor;
    public int contentTextSize = 18;
    public int subCalSize = 17;
    public float lineSpacingMultiplier = 1.6f;
    public Calendar date;
    public Calendar startDate;
    public Calendar endDate;
    public boolean[] type = {true, true, true, false, false, false};
    public String[] labels = {"", "", "", "", "", ""};
    public int[] textXOffset = new int[6];
    public boolean centerLabel = true;

    public PickerOptions(Context context) {
        this.context = context;
    }
}

// Stand-in for Android-PickerView 4.1.x, which no registry here serves: written from the app's callers.
package com.bigkoo.pickerview.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.os.Build;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bigkoo.pickerview.configure.PickerOptions;

/**
 * Shared part of both pickers: builds the content (the custom layout, or a bar with cancel, title
 * and submit over a row of wheels), finds or adds the NumberPicker wheels, and puts the content
 * at the bottom of a dimmed overlay on the decor view, the activity's content or a Dialog.
 */
public abstract class BasePickerView {
    protected final PickerOptions options;
    protected final FrameLayout rootView;
    protected View contentView;
    protected View clickView;
    private Dialog dialog;

    protected BasePickerView(PickerOptions options) {
        this.options = options;
        rootView = new FrameLayout(options.context);
        rootView.setBackgroundColor(0x60000000);
        rootView.setOnClickListener(v -> dismiss());
    }

    /** Builds the content and returns one wheel per id, taken from the layout or added to it. */
    protected NumberPicker[] initViews(String containerId, String... wheelIds) {
        Context context = options.context;
        ViewGroup row = null;
        if (options.layoutRes != 0) {
            contentView = LayoutInflater.from(context).inflate(options.layoutRes, rootView, false);
        } else {
            contentView = defaultContent();
            row = (ViewGroup) ((ViewGroup) contentView).getChildAt(1);
        }
        contentView.setClickable(true);
        // The wheels are platform NumberPickers, not the library's own wheel views. A wheel id in
        // a custom layout may name a NumberPicker or a container that is given one; if the id
        // names neither, a row of wheels is added.
        NumberPicker[] wheels = new NumberPicker[wheelIds.length];
        for (int i = 0; i < wheelIds.length; i++) {
            View found = find(wheelIds[i]);
            if (found instanceof NumberPicker) {
                wheels[i] = (NumberPicker) found;
                continue;
            }
            wheels[i] = new NumberPicker(context);
            if (found instanceof ViewGroup) {
                ((ViewGroup) found).addView(wheels[i]);
                continue;
            }
            if (row == null) {
                row = new LinearLayout(context);
                View container = find(containerId);
                ViewGroup parent = container instanceof ViewGroup ? (ViewGroup) container : wrapContent();
                parent.addView(row, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            row.addView(wheels[i], new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        for (NumberPicker wheel : wheels) {
            style(wheel);
        }
        View submit = find("btnSubmit");
        if (submit != null) {
            submit.setOnClickListener(v -> {
                clickView = v;
                returnData();
                dismiss();
            });
        }
        View cancel = find("btnCancel");
        if (cancel != null) {
            cancel.setOnClickListener(v -> dismiss());
        }
        View title = find("tvTitle");
        if (title instanceof TextView && !options.titleText.isEmpty()) {
            ((TextView) title).setText(options.titleText);
        }
        if (options.customListener != null) {
            options.customListener.customLayout(contentView);
        }
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
        ViewGroup.LayoutParams inflated = contentView.getLayoutParams();
        if (inflated != null) {
            params.width = inflated.width;
            params.height = inflated.height;
        }
        rootView.addView(contentView, params);
        return wheels;
    }

    /** Hands the wheels' current values to the select listener. */
    protected abstract void returnData();

    /**
     * When no decor view is set, the library uses the activity window's decor view; this stub uses
     * the activity's content view and opens a Dialog when the context wraps no activity.
     */
    public void show() {
        if (rootView.getParent() != null || dialog != null) {
            return;
        }
        ViewGroup parent = options.decorView;
        Activity activity = activity(options.context);
        if (parent == null && activity != null) {
            parent = activity.findViewById(android.R.id.content);
        }
        if (parent != null) {
            parent.addView(rootView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        } else {
            dialog = new Dialog(options.context);
            dialog.setContentView(rootView);
            dialog.setOnDismissListener(d -> dismiss());
            dialog.show();
        }
    }

    /**
     * The picker is removed at once; the library first plays its exit animation.
     */
    public void dismiss() {
        if (rootView.getParent() instanceof ViewGroup) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
        if (dialog != null) {
            Dialog shown = dialog;
            dialog = null;
            shown.dismiss();
        }
    }

    /** The view with the given resource id name in the content, or null. */
    private View find(String idName) {
        Context context = options.context;
        int id = context.getResources().getIdentifier(idName, "id", context.getPackageName());
        return id == 0 ? null : contentView.findViewById(id);
    }

    private int sp(int size) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size,
                options.context.getResources().getDisplayMetrics());
    }

    private void style(NumberPicker wheel) {
        wheel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        if (options.bgColor != 0) {
            wheel.setBackgroundColor(options.bgColor);
        }
        // NumberPicker's setTextSize and setTextColor exist only from API 29, so on older devices
        // the wheels keep the platform size and colour, where the library's wheels take them on
        // any version.
        if (Build.VERSION.SDK_INT >= 29) {
            wheel.setTextSize(sp(options.contentTextSize));
            if (options.textColorCenter != 0) {
                wheel.setTextColor(options.textColorCenter);
            }
        }
    }

    private LinearLayout defaultContent() {
        Context context = options.context;
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(Color.WHITE);
        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        TextView cancel = button(options.cancelText, options.cancelColor);
        cancel.setOnClickListener(v -> dismiss());
        TextView title = new TextView(context);
        title.setGravity(Gravity.CENTER);
        title.setText(options.titleText);
        TextView submit = button(options.submitText, options.submitColor);
        submit.setOnClickListener(v -> {
            clickView = v;
            returnData();
            dismiss();
        });
        bar.addView(cancel);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(submit);
        content.addView(bar);
        content.addView(new LinearLayout(context));
        return content;
    }

    private TextView button(String text, int color) {
        TextView button = new TextView(options.context);
        int pad = sp(12);
        button.setPadding(pad, pad, pad, pad);
        button.setText(text);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, options.subCalSize);
        button.setTextColor(color != 0 ? color : 0xFF057DFF);
        return button;
    }

    /** Puts a non-container content view into a vertical layout the wheels can join. */
    private ViewGroup wrapContent() {
        if (contentView instanceof ViewGroup) {
            return (ViewGroup) contentView;
        }
        LinearLayout wrapper = new LinearLayout(options.context);
        wrapper.setOrientation(LinearLayout.VERTICAL);
        wrapper.setClickable(true);
        wrapper.setLayoutParams(contentView.getLayoutParams());
        wrapper.addView(contentView);
        contentView = wrapper;
        return wrapper;
    }

    private static Activity activity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}

/*
 * Watches an activity's visible window height on each global layout and reports the soft keyboard
 * as shown or hidden, with the size of the change. The first layout only records a baseline. Later
 * shifts of more than 200 px are reported to the listener and become the new baseline, while
 * smaller shifts are ignored.
 */
package welnotec.com.cn.util;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * 监听软键盘
 *
 */

public class KeyboardHeightObserver {

    private View decorView;

    /**
     * Last visible height in px; 0 means no baseline has been recorded yet.
     */
    int lastHeight;

    public KeyboardHeightObserver(Activity context) {
        decorView = context.getWindow().getDecorView();

        decorView.getViewTreeObserver()
                .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        Rect rect = new Rect();
                        decorView.getWindowVisibleDisplayFrame(rect);// rect 已经是可见屏幕的大小
                        //获取可见区域的高度
                        int rootViewHeight = rect.height();
                        if (lastHeight == 0) {
                            lastHeight = rootViewHeight;
                            return;
                        }
                        if (lastHeight == rootViewHeight) {
                            return;
                        }
                        // Example: a baseline of 1920 and a visible height of 1100 reports shown
                        // with 820; a later return to 1920 reports hidden with 820.
                        if (lastHeight - rootViewHeight > 200) {
                            if (listener != null) {
                                listener.onKeyboardShown(lastHeight - rootViewHeight);
                            }
                        } else if (rootViewHeight - lastHeight > 200) {
                            if (listener != null) {
                                listener.onKeyboardHidden(rootViewHeight - lastHeight);
                            }
                        } else {
                            // Shifts of 200 px or less leave the baseline unchanged, so later
                            // layouts are still measured against the old height.
                            return;
                        }
                        lastHeight = rootViewHeight;

                    }
                });
    }


    /**
     * The observer is kept alive only by the layout listener it registers on the decor view; the
     * listener is set after registration, so the callbacks check for null.
     */
    public static void bindListener(Activity activity, KeyboardHeightListener listener) {
        KeyboardHeightObserver keyboardHeightObserver = new KeyboardHeightObserver(activity);
        keyboardHeightObserver.setListener(listener);
    }

    private KeyboardHeightListener listener;

    public interface KeyboardHeightListener {
        void onKeyboardShown(int keyboardHeight);

        void onKeyboardHidden(int keyboardHeight);

    }

    private void setListener(KeyboardHeightListener listener) {
        this.listener = listener;
    }
}

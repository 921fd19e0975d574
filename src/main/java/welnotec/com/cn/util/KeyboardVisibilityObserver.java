/*
 * Calls back whenever an activity's visible window height changes after the first layout. A drop
 * of more than 200 px counts as the keyboard showing, and any other change counts as hiding.
 * Unlike the height observer, the callbacks carry no size, and every change updates the baseline.
 */
package welnotec.com.cn.util;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

public class KeyboardVisibilityObserver {

    /**
     * Each call registers a new listener, so observing the same activity twice gives double
     * callbacks.
     */
    public static void observe(final Activity activity, final
            KeyboardVisibilityCallback callback) {

        final View decorView = activity.getWindow().getDecorView();

        decorView.getViewTreeObserver()
                .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    /**
                     * Each observed activity's listener keeps its own baseline, so a height from
                     * one does not carry over to the next.
                     */
                    private int lastHeight = 0;

                    @Override
                    public void onGlobalLayout() {
                        Rect r = new Rect();
                        decorView.getWindowVisibleDisplayFrame(r);// rect 已经是可见屏幕的大小
                        int height = r.height();
                        if (lastHeight == 0) {
                            lastHeight = height;
                            return;
                        }
                        if (lastHeight == height) {
                            return;
                        }
                        // Example: with a baseline of 1920, a height of 1100 reports shown; a
                        // further shrink to 1080 reports hidden, since a 20 px drop is not over
                        // 200.
                        if (lastHeight - height > 200) {
                            callback.onKeyboardShown();
                        } else {
                            callback.onKeyboardHidden();
                        }
                        lastHeight = height;

                    }
                });
    }

    public interface KeyboardVisibilityCallback {
        void onKeyboardShown();

        void onKeyboardHidden();
    }
}

/*
 * Makes the activity's root content shrink to the area the soft keyboard leaves visible.
 * assistActivity attaches a global-layout listener to the first child of the android.R.id.content
 * frame. On each layout pass, that child's height is reset to fit the visible window frame. The
 * instance is kept alive only by that listener.
 */
package welnotec.com.cn.ui.base;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

public class KeyboardWorkaround {
    private View contentView;
    private FrameLayout.LayoutParams contentLayoutParams;
    private int previousHeight;

    private KeyboardWorkaround(Activity activity) {
        FrameLayout content = (FrameLayout) activity.findViewById(android.R.id.content);
        // Assumes content is a FrameLayout that already holds a child, which means setContentView
        // has run.
        contentView = content.getChildAt(0);
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                adjustContentHeight();
            }

        });
        contentLayoutParams = (FrameLayout.LayoutParams) contentView.getLayoutParams();

    }

    public static void assistActivity(Activity activity) {
        new KeyboardWorkaround(activity);
    }

    //获取屏幕内容的可见高度（不包含键盘）
    private int computeVisibleHeight() {
        Rect r = new Rect();
        contentView.getWindowVisibleDisplayFrame(r);
        return r.bottom;
    }

    //调整根视图高度
    private void adjustContentHeight() {
        int visibleHeight = computeVisibleHeight();

        //不要每次都调整大小
        if (visibleHeight != previousHeight) {
            int contentHeight = contentView.getRootView().getHeight();
            int heightDifference = contentHeight - visibleHeight;

            //可见高度变化一览必须超过四分之一
            if (heightDifference > contentHeight / 4) {
                contentLayoutParams.height = contentHeight - heightDifference;
            } else {
                contentLayoutParams.height = visibleHeight;
            }

            contentView.requestLayout();
            previousHeight = visibleHeight;
        }
    }
}

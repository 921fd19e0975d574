/*
 * Makes the status bar see-through so that activity content is drawn under it. The method depends
 * on the API level, and nothing is done below API 19.
 */
package welnotec.com.cn.util;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public class StatusBarUtils {
    public static void setTransparentStatusBar(Activity activity) {

        if (Build.VERSION.SDK_INT >= 19) {
            Window window = activity.getWindow();
            if (Build.VERSION.SDK_INT >= 21) {
                // On API 21 and up, content is laid out behind the status bar and the bar's own
                // background is painted transparent.
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(Color.TRANSPARENT);
            } else {
                // API 19 and 20 have no setStatusBarColor, so the translucent status flag is set
                // on the window attributes instead.
                WindowManager.LayoutParams attributes = window.getAttributes();
                attributes.flags = attributes.flags | WindowManager.LayoutParams
                        .FLAG_TRANSLUCENT_STATUS;
                window.setAttributes(attributes);
            }
        }
    }
}

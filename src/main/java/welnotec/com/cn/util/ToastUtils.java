/*
 * Keeps at most one toast on screen: each show cancels the previous toast and builds a new long
 * toast with the application context.
 */
package welnotec.com.cn.util;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils {

    private static Toast toast;

    public static void cancelToast() {
        if (toast != null) {
            toast.cancel();
            // Clearing the field makes the next show build a new toast.
            toast = null;
        }
    }

    public static void showToast(Context context, String text) {
        cancelToast();
        if (toast == null) {
            toast = Toast.makeText(context.getApplicationContext(), text, Toast.LENGTH_LONG);
        } else {
            toast.setText(text);
        }
        toast.show();
    }
}

/*
 * Sends an error-level message to the Android log under the given tag.
 */
package welnotec.com.cn.util;

import android.util.Log;

public class LogUtils {


    public static void logError(String tag, String msg) {
        Log.e(tag, msg);
    }
}

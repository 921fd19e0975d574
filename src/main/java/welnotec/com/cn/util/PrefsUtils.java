/*
 * Reads and writes strings in private SharedPreferences files through the application instance, so
 * callers need no Context. fileName picks the file, and key picks the entry.
 */
package welnotec.com.cn.util;

import android.content.Context;
import android.content.SharedPreferences;

import welnotec.com.cn.application.OshipApplication;

public class PrefsUtils {

    public static String getString(String fileName, String key) {
        String result;
        Context context = OshipApplication.getInstance();

        SharedPreferences preferences = context.getSharedPreferences(fileName,
                Context.MODE_PRIVATE);
        // A missing key reads back as an empty string.
        result = preferences.getString(key, "");

        return result;

    }

    public static void putString(String fileName, String key, String value) {
        Context context = OshipApplication.getInstance();
        SharedPreferences preferences = context.getSharedPreferences(fileName,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();

        editor.putString(key, value);
        // apply updates memory at once and writes to disk in the background, so a getString right
        // after this call sees the new value.
        editor.apply();
    }

}

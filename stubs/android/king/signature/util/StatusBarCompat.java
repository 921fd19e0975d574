// Stand-in for the handwriting-signature library android.king.signature, which no registry here serves: written from the app's callers.
package android.king.signature.util;

import android.content.Context;

/** The system status bar's height. */
public class StatusBarCompat {

    /** In pixels, from the platform's status_bar_height dimension; 0 when the platform has none. */
    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}

// Stand-in for the handwriting-signature library android.king.signature, which no registry here serves: written from the app's callers.
package android.king.signature.config;

import android.content.Context;
import android.graphics.Color;

/** The pen the signature pad draws with, and the colour of its toolbar icons. */
public class PenConfig {
    /** Brush size level, 0 (thinnest) to 4. */
    public static int PAINT_SIZE_LEVEL = 2;
    public static int PAINT_COLOR = Color.BLACK;
    public static int THEME_COLOR = 0xFF24CBFB;

    private static final int DEFAULT_SIZE_LEVEL = 2;
    private static final int DEFAULT_COLOR = Color.BLACK;

    /** The pen colour to start with; this stand-in has no pen settings screen, so it is black. */
    public static int getPaintColor(Context context) {
        return DEFAULT_COLOR;
    }

    /** The brush size level to start with; this stand-in has no pen settings screen, so it is 2. */
    public static int getPaintTextLevel(Context context) {
        return DEFAULT_SIZE_LEVEL;
    }
}

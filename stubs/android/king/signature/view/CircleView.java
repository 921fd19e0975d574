// Stand-in for the handwriting-signature library android.king.signature, which no registry here serves: written from the app's callers.
package android.king.signature.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/** A dot showing the pen: filled with the pen colour, larger for a higher size level (0 to 4). */
public class CircleView extends View {
    private static final int LEVELS = 5;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int radiusLevel;

    public CircleView(Context context) {
        this(context, null);
    }

    public CircleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.BLACK);
    }

    public void setPaintColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    public void setRadiusLevel(int level) {
        radiusLevel = Math.max(0, Math.min(LEVELS - 1, level));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float maxRadius = Math.min(getWidth(), getHeight()) / 2f;
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, maxRadius * (radiusLevel + 1) / LEVELS, paint);
    }
}

/*
 * Keeps every finished stroke as a Path in drawing order and renders the strokes into an offscreen
 * bitmap, which onDraw copies to the screen. Until init runs there is no bitmap: touches are
 * ignored, measuring uses the default, and buildBitmap returns null. Undo and redo move paths
 * between the stroke list and an undone stack, then rebuild the whole bitmap. Eraser strokes are
 * ordinary entries, marked in a separate list and drawn with a clearing paint.
 */
package welnotec.com.cn.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.king.signature.config.PenConfig;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 签名画板（ContractPopup 用）：记录手指画下的每一笔，画进 init 给定大小的画布，
 * buildBitmap 取出签名图片。笔的颜色和粗细取自 PenConfig。笔画可撤销、恢复，橡皮擦画下的笔画擦去笔迹。
 */
public class PaintView extends View {

    /**
     * 画板内容变化（画完一笔、清空）时回调
     */
    public interface PaintListener {
        void onPaintChanged();
    }

    /**
     * Ink and eraser strokes both live in strokes, in the order drawn; undone is a stack whose
     * last path is the next one redo restores.
     */
    private final List<Path> strokes = new ArrayList<>();
    private final List<Path> undone = new ArrayList<>();
    /**
     * Marks which paths in strokes are eraser strokes; redraw checks membership here to pick the
     * paint.
     */
    private final List<Path> erasures = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint eraser = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean erasing;
    private Path currentPath;
    private float lastX, lastY;
    private Bitmap bitmap;
    private Canvas bitmapCanvas;
    private Bitmap background;
    private PaintListener stepCallback;

    public PaintView(Context context) {
        this(context, null);
    }

    public PaintView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        eraser.set(paint);
        // CLEAR makes every pixel the eraser covers transparent, including any background image
        // drawn into the bitmap.
        eraser.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
    }

    /**
     * 按宽高建画布；imagePath 不为空时先把这张图铺在画布上
     */
    public void init(int width, int height, String imagePath) {
        paint.setColor(PenConfig.PAINT_COLOR);
        // 粗细等级 0..4 对应 3..15 像素
        paint.setStrokeWidth(3 * (PenConfig.PAINT_SIZE_LEVEL + 1));
        // The eraser is three times the pen width: at level 2 the pen is 9 px and the eraser 27
        // px.
        eraser.setStrokeWidth(3 * paint.getStrokeWidth());
        // Bitmap.createBitmap rejects a zero size, so a 0 width or height becomes 1.
        bitmap = Bitmap.createBitmap(Math.max(1, width), Math.max(1, height), Bitmap.Config.ARGB_8888);
        bitmapCanvas = new Canvas(bitmap);
        background = TextUtils.isEmpty(imagePath) ? null : BitmapFactory.decodeFile(imagePath);
        strokes.clear();
        redraw();
        requestLayout();
    }

    public void setStepCallback(PaintListener stepCallback) {
        this.stepCallback = stepCallback;
    }

    public boolean canUndo() {
        return !strokes.isEmpty();
    }

    public boolean canRedo() {
        return !undone.isEmpty();
    }

    /**
     * 撤销最后一笔，redo 可以恢复它
     */
    public void undo() {
        if (canUndo()) {
            // For example, strokes [A, B, C] become [A, B] and C is pushed onto undone, then redo
            // puts C back.
            undone.add(strokes.remove(strokes.size() - 1));
            redraw();
            notifyChanged();
        }
    }

    public void redo() {
        if (canRedo()) {
            strokes.add(undone.remove(undone.size() - 1));
            redraw();
            notifyChanged();
        }
    }

    /**
     * 为 true 时之后画下的笔画是橡皮擦，擦去已有的笔迹
     */
    public void setEraser(boolean erasing) {
        // Read at each move and at touch up, so it takes effect on the stroke in progress and
        // later ones; earlier strokes keep their kind.
        this.erasing = erasing;
    }

    public boolean isEmpty() {
        return strokes.isEmpty();
    }

    /**
     * 清空所有笔画
     */
    public void reset() {
        strokes.clear();
        undone.clear();
        erasures.clear();
        currentPath = null;
        redraw();
        notifyChanged();
    }

    /**
     * 画布上的签名图片；crop 为 true 时只取笔画所在的区域
     */
    public Bitmap buildBitmap(boolean crop) {
        if (bitmap == null) {
            return null;
        }
        // The copy is immutable and separate, so later drawing doesn't change the returned image.
        if (!crop || strokes.isEmpty()) {
            return bitmap.copy(Bitmap.Config.ARGB_8888, false);
        }
        RectF area = new RectF();
        RectF bounds = new RectF();
        for (Path stroke : strokes) {
            stroke.computeBounds(bounds, true);
            area.union(bounds);
        }
        // computeBounds covers the path's points, not its line width, so one pen width is added on
        // each side: bounds 100..200 with a 9 px pen give 91..209.
        float margin = paint.getStrokeWidth();
        Rect rect = new Rect((int) Math.floor(area.left - margin), (int) Math.floor(area.top - margin),
                (int) Math.ceil(area.right + margin), (int) Math.ceil(area.bottom + margin));
        // intersect clips the rect to the bitmap in place and returns false when they don't
        // overlap, in which case the full bitmap is copied.
        if (!rect.intersect(0, 0, bitmap.getWidth(), bitmap.getHeight())) {
            return bitmap.copy(Bitmap.Config.ARGB_8888, false);
        }
        return Bitmap.createBitmap(bitmap, rect.left, rect.top, rect.width(), rect.height());
    }

    private void redraw() {
        if (bitmapCanvas == null) {
            return;
        }
        // Rebuilds from scratch: it clears, stretches the background over the whole bitmap, then
        // replays the strokes in order, so later erasures clear earlier ink.
        bitmap.eraseColor(Color.TRANSPARENT);
        if (background != null) {
            bitmapCanvas.drawBitmap(background, null, new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()), null);
        }
        for (Path stroke : strokes) {
            bitmapCanvas.drawPath(stroke, erasures.contains(stroke) ? eraser : paint);
        }
        invalidate();
    }

    private void notifyChanged() {
        if (stepCallback != null) {
            stepCallback.onPaintChanged();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (bitmap == null) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        // resolveSize uses the bitmap size unless the parent's spec limits or fixes it.
        setMeasuredDimension(resolveSize(bitmap.getWidth(), widthMeasureSpec),
                resolveSize(bitmap.getHeight(), heightMeasureSpec));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returns false before init, so the touch isn't consumed.
        if (bitmapCanvas == null) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                currentPath = new Path();
                currentPath.moveTo(x, y);
                lastX = x;
                lastY = y;
                break;
            case MotionEvent.ACTION_MOVE:
                if (currentPath != null) {
                    // The previous point is the control point and the midpoint is the end, which
                    // smooths the line: last (10,10) and new (20,30) curve to (15,20).
                    currentPath.quadTo(lastX, lastY, (x + lastX) / 2, (y + lastY) / 2);
                    lastX = x;
                    lastY = y;
                    // 橡皮擦边移动边擦，手指下就看得到
                    if (erasing) {
                        // Repeated on each move straight into the bitmap, since onDraw skips an
                        // eraser path in progress.
                        bitmapCanvas.drawPath(currentPath, eraser);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                if (currentPath != null) {
                    // 只点一下也留下一个点
                    currentPath.lineTo(x + 0.1f, y + 0.1f);
                    strokes.add(currentPath);
                    if (erasing) {
                        erasures.add(currentPath);
                    }
                    // 新画一笔后，撤销掉的笔画不能再恢复
                    undone.clear();
                    bitmapCanvas.drawPath(currentPath, erasing ? eraser : paint);
                    currentPath = null;
                    notifyChanged();
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                currentPath = null;
                break;
        }
        invalidate();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap != null) {
            canvas.drawBitmap(bitmap, 0, 0, null);
        }
        // An ink stroke in progress is drawn over the bitmap here until touch up commits it.
        if (currentPath != null && !erasing) {
            canvas.drawPath(currentPath, paint);
        }
    }
}

/*
 * Shows a bottom popup, screen-wide and 300dp tall, where the user draws a signature on a
 * PaintView, saves it to an image file and uploads it to sign an order contract. The constructor
 * inflates the layout, wires the tool buttons to onClick and reads canvas options from the host
 * activity's intent, all before the popup is shown. Drawing changes come back through
 * onPaintChanged, which refreshes the undo, redo and eraser buttons. Saving runs on a worker
 * thread that stores savePath and reports through saveHandler. On success the handler uploads the
 * file, and a result code of 1 finishes the host activity.
 */
package welnotec.com.cn.widget;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.king.signature.config.PenConfig;
import android.king.signature.util.BitmapUtil;
import android.king.signature.util.StatusBarCompat;
import android.king.signature.view.CircleView;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import welnotec.com.cn.R;
import welnotec.com.cn.bean.manager.BaseEntity;
import welnotec.com.cn.callback.JsonCallback;
import welnotec.com.cn.event.EventBusUtil;
import welnotec.com.cn.event.EventMessage;
import welnotec.com.cn.http.ApiClient;
import welnotec.com.cn.util.UiUtils;
import welnotec.com.cn.util.StringUtils;
import welnotec.com.cn.util.ui.ProgressDialogUtils;

public class ContractPopup extends PopupWindow implements View.OnClickListener, PaintView.PaintListener {
    private ViewGroup contentView;
    private PaintView paintView;
    private ImageView backButton, undoButton, redoButton, penButton, eraseButton;
    private CircleView brushPreview;
    private TextView saveButton, clearButton, hintView;
    private Activity activity;
    private ProgressDialog progressDialog;
    /**
     * Written by the save thread before it posts message 1, and read by submitSignature on the
     * handler's thread, so it holds a usable path only after a successful save.
     */
    private String savePath;
    private RelativeLayout contentLayout;
    /**
     * Canvas size in pixels passed to paintView.init; each side must stay at or below 3000 or the
     * host activity is finished.
     */
    private float canvasWidth, canvasHeight;
    private boolean cropEnabled;
    private String imageFormat;
    private int backgroundColor;
    /**
     * Set once either side is taken as an absolute size; while it is false, an image from the
     * intent may set the canvas size instead.
     */
    private boolean useImageSize = false;
    private float widthScale = 1f, heightScale = 1f;
    private String goodsId;
    private String shipId;
    /**
     * Raw width from the caller: 1 means the full screen width, and any other value is used as a
     * pixel width (see readIntentExtras).
     */
    int widthRatio;
    
    
    @SuppressLint("HandlerLeak")
    private Handler saveHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    progressDialog.dismiss();
                    // The save progress dialog is closed before the upload opens its own.
                    submitSignature();
                    break;
                
                case 2:
                    progressDialog.dismiss();
                    Toast.makeText(activity, "保存失败", Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    };
    
    /**
     * Uploads the saved image to the signContract endpoint with one id: sourceShipId when goodsId
     * is empty, otherwise sourceGoodsId. For example, goodsId "" with shipId "7" sends only
     * sourceShipId=7.
     */
    private void submitSignature() {
        ProgressDialog dialog = ProgressDialogUtils.showProgressDialog(activity, "正在提交");
        dialog.show();
        Map<String, String> map = new ArrayMap<>();
        File file = new File(savePath);
        if (StringUtils.isEmpty(goodsId)) {
            map.put("sourceShipId", shipId);
        } else {
            map.put("sourceGoodsId", goodsId);
        }
        ApiClient.uploadImage(activity, "/order/signContract", file, map, new JsonCallback<BaseEntity<String>>() {
            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                dialog.dismiss();
            }
            
            @Override
            public void onSuccess(BaseEntity<String> entity, Call call, Response response) {
                // Only code 1 counts as signed: an order refresh event is posted and the host
                // activity is finished.
                if (entity.code == 1) {
                    EventMessage message = new EventMessage("refreshOrder", "refreshOrder");
                    EventBusUtil.postEvent(message);
                    activity.finish();
                    dialog.dismiss();
                }
            }
        });
    }
    
    /**
     * goodsId and shipId choose the upload field in submitSignature, and widthRatio sets the
     * canvas width.
     */
    public ContractPopup(Activity activity, int widthRatio, String goodsId, String shipId) {
        this.activity = activity;
        this.widthRatio = widthRatio;
        this.goodsId = goodsId;
        this.shipId = shipId;
        

        initViews();
    }
    
    /**
     * Order matters here: every view is found and every listener set before readIntentExtras runs,
     * because it sizes paintView and colors contentLayout.
     */
    private void initViews() {
        LayoutInflater inflater = (LayoutInflater) this.activity.getSystemService(this.activity.LAYOUT_INFLATER_SERVICE);
        contentView = (ViewGroup) inflater.inflate(R.layout.popup_signature_layout, null);
        contentLayout = contentView.findViewById(R.id.popup_content_layout);
        clearButton = contentView.findViewById(R.id.btnClear);
        saveButton = contentView.findViewById(R.id.btnSave);
        hintView = contentView.findViewById(R.id.hintView);
        paintView = new PaintView(activity);
        paintView = contentView.findViewById(R.id.paintView);
        backButton = contentView.findViewById(R.id.ivBack);
        redoButton = contentView.findViewById(R.id.ivRedo);
        undoButton = contentView.findViewById(R.id.ivUndo);
        penButton = contentView.findViewById(R.id.ivPen);
        eraseButton = contentView.findViewById(R.id.ivEraser);
        brushPreview = contentView.findViewById(R.id.viewBrush);
        
        redoButton.setOnClickListener(this);
        undoButton.setOnClickListener(this);
        penButton.setOnClickListener(this);
        eraseButton.setOnClickListener(this);
        brushPreview.setOnClickListener(this);
        backButton.setOnClickListener(this);
        clearButton.setOnClickListener(this);
        saveButton.setOnClickListener(this);
        
        // Starts in pen mode with no history, so undo and redo begin disabled, and the eraser is
        // enabled only if paintView already holds strokes.
        penButton.setSelected(true);
        redoButton.setEnabled(false);
        undoButton.setEnabled(false);
        eraseButton.setEnabled(!paintView.isEmpty());
        paintView.setStepCallback(this);
        
        // Pen size and color are kept in static PenConfig fields, shared with other code that uses
        // PenConfig, and mirrored in the brush preview.
        PenConfig.PAINT_SIZE_LEVEL = PenConfig.getPaintTextLevel(this.activity);
        PenConfig.PAINT_COLOR = PenConfig.getPaintColor(this.activity);
        
        brushPreview.setPaintColor(PenConfig.PAINT_COLOR);
        brushPreview.setRadiusLevel(PenConfig.PAINT_SIZE_LEVEL);
        
        BitmapUtil.setImage(this.eraseButton, R.mipmap.eraser, PenConfig.THEME_COLOR);
        BitmapUtil.setImage(this.penButton, R.mipmap.pen, PenConfig.THEME_COLOR);
        // Unavailable actions are tinted light gray and available ones take the theme color;
        // onPaintChanged applies the same rule after each change.
        BitmapUtil.setImage(this.undoButton, R.mipmap.undo, paintView.canUndo() ? PenConfig.THEME_COLOR : Color.LTGRAY);
        BitmapUtil.setImage(this.redoButton, R.mipmap.redo, paintView.canRedo() ? PenConfig.THEME_COLOR : Color.LTGRAY);
        BitmapUtil.setImage(this.eraseButton, R.mipmap.eraser, !paintView.isEmpty() ? PenConfig.THEME_COLOR : Color.LTGRAY);
        BitmapUtil.setImage(this.backButton, R.drawable.back_gallery, PenConfig.THEME_COLOR);
        
        this.setContentView(contentView);
        this.setAnimationStyle(R.style.popupWindow);
        this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(UiUtils.dp2px(this.activity, 300.0F));
        
        setupWindow();
        
        this.setFocusable(true);
        
        readIntentExtras();
    }
    
    /**
     * Reads crop, format, background and image from the host activity's intent, then sizes the
     * canvas. The height always starts as 250dp converted to pixels, which is treated as a
     * fraction only if it falls in (0, 1].
     */
    protected void readIntentExtras() {
        cropEnabled = activity.getIntent().getBooleanExtra("crop", false);
        imageFormat = activity.getIntent().getStringExtra("format");
        backgroundColor = activity.getIntent().getIntExtra("background", Color.TRANSPARENT);
        String imagePath = activity.getIntent().getStringExtra("image");
        float ratioWidth = widthRatio;
        float ratioHeight = UiUtils.dp2px(activity, 250.0F);
        // Values in (0, 1] are fractions of the screen size, anything else is an absolute size
        if (ratioWidth > 0 && ratioWidth <= 1) {
            this.widthScale = ratioWidth;
            canvasWidth = getCanvasWidth();
        } else {
            useImageSize = true;
            canvasWidth = ratioWidth;
        }
        if (ratioHeight > 0 && ratioHeight <= 1) {
            heightScale = ratioHeight;
            canvasHeight = getCanvasHeight();
        } else {
            useImageSize = true;
            canvasHeight = ratioHeight;
        }
        // An oversized canvas ends the host activity and returns before paintView.init, so the
        // canvas is never built.
        if (canvasWidth > 3000) {
            Toast.makeText(activity, "画板宽度已超过3000", Toast.LENGTH_LONG).show();
            activity.finish();
            return;
        }
        if (canvasHeight > 3000) {
            Toast.makeText(activity, "画板高度已超过3000", Toast.LENGTH_LONG).show();
            activity.finish();
            return;
        }
        // A background image sets the canvas size only when both sides were fractions. If either
        // side exceeds 3000, the canvas takes the size zoomImg gives for a 3000 by 3000 bound.
        if (!useImageSize && !TextUtils.isEmpty(imagePath)) {
            Bitmap originalBitmap = BitmapFactory.decodeFile(imagePath);
            canvasWidth = originalBitmap.getWidth();
            canvasHeight = originalBitmap.getHeight();
            useImageSize = true;
            if (canvasWidth > 3000 || canvasHeight > 3000) {
                Bitmap scaledBitmap = BitmapUtil.zoomImg(originalBitmap, 3000, 3000);
                canvasWidth = scaledBitmap.getWidth();
                canvasHeight = scaledBitmap.getHeight();
            }
        }
        paintView.init((int) canvasWidth, (int) canvasHeight, imagePath);
        // Transparent leaves paintView's own background unchanged; the surrounding layout is white
        // either way.
        if (backgroundColor != Color.TRANSPARENT) {
            paintView.setBackgroundColor(backgroundColor);
        }
        contentLayout.setBackgroundColor(Color.WHITE);
    }
    
    /**
     * Looks up bottomLayout among the activity's views, not in the popup's content.
     */
    public void setToolbarVisible(boolean visible) {
        ((RelativeLayout) activity.findViewById(R.id.bottomLayout)).setVisibility(visible ? View.VISIBLE : View.GONE);
    }
    
    /**
     * In landscape the larger display side is used as the width, so 1080 by 2340 metrics give
     * 2340. The result is scaled by widthScale and truncated to int.
     */
    private int getCanvasWidth() {
        float width;
        DisplayMetrics displayMetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        if (activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (displayMetrics.widthPixels < displayMetrics.heightPixels)
                width = displayMetrics.heightPixels;
            else
                width = displayMetrics.widthPixels;
        } else {
            width = displayMetrics.widthPixels;
        }
        return (int) (width * widthScale);
    }
    
    /**
     * Subtracts the signature_height and action_bar_height dimensions and the status bar height
     * from the metrics height, using the smaller side in landscape, then scales the result by
     * heightScale.
     */
    private int getCanvasHeight() {
        float height;
        int statusBarHeight = this.activity.getResources().getDimensionPixelSize(R.dimen.signature_height);
        int actionBarHeight = this.activity.getResources().getDimensionPixelSize(R.dimen.action_bar_height);
        int toolbarHeight = StatusBarCompat.getStatusBarHeight(this.activity);
        int totalNonCanvasHeight = statusBarHeight + actionBarHeight + toolbarHeight;
        DisplayMetrics displayMetrics = new DisplayMetrics();
        if (activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (displayMetrics.widthPixels < displayMetrics.heightPixels)
                height = displayMetrics.widthPixels - totalNonCanvasHeight;
            else
                height = displayMetrics.heightPixels - totalNonCanvasHeight;
        } else {
            height = displayMetrics.heightPixels - totalNonCanvasHeight;
        }
        return (int) (height * heightScale);
    }
    
    /**
     * Not cancelable, so it stays up until saveHandler dismisses it.
     */
    private void initProgressDialog() {
        progressDialog = new ProgressDialog(this.activity);
        progressDialog.setMessage("正在保存,请稍候...");
        progressDialog.setCancelable(false);
    }
    
    /**
     * Checks for strokes and for storage write permission first, showing a toast and returning if
     * either check fails, before any dialog or thread starts.
     */
    private void saveBitmap() {
        if (paintView.isEmpty()) {
            Toast.makeText(this.activity, "没有写入任何文字", Toast.LENGTH_SHORT).show();
            return;
        }
        if (ContextCompat.checkSelfPermission(this.activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            Toast.makeText(this.activity, "没有读写存储的权限", Toast.LENGTH_SHORT).show();
            return;
        }
        
        // Created on the first save and reused afterwards.
        if (progressDialog == null) {
            initProgressDialog();
        }
        
        progressDialog.show();
        new Thread(() -> {
            Bitmap resultBitmap;
            try {
                resultBitmap = paintView.buildBitmap(cropEnabled);
                // JPG has no alpha channel, so fall back to a white background
                if ("JPG".equals(imageFormat) && backgroundColor == Color.TRANSPARENT) {
                    // The change is kept in the field, so later saves from this popup also use
                    // white.
                    backgroundColor = Color.WHITE;
                }
                if (backgroundColor != Color.TRANSPARENT) {
                    resultBitmap = BitmapUtil.drawBgToBitmap(resultBitmap, backgroundColor);
                }
                // Every failure, whether a null bitmap, a null save path or an exception, becomes
                // message 2.
                if (resultBitmap == null) {
                    saveHandler.obtainMessage(2).sendToTarget();
                    return;
                }
                // Saved at quality 100 in the format named by the intent.
                savePath = BitmapUtil.saveImage(activity, resultBitmap, 100, imageFormat);
                if (savePath != null) {
                    saveHandler.obtainMessage(1).sendToTarget();
                } else {
                    saveHandler.obtainMessage(2).sendToTarget();
                }
            } catch (Exception e) {
                saveHandler.obtainMessage(2).sendToTarget();
            }
        }).start();
    }
    
    /**
     * On Lollipop and later the activity draws under a transparent status bar; older versions get
     * a translucent status bar instead.
     */
    private void setupWindow() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
            // Let the popup extend under the status bar
            try {
                // mLayoutInScreen is a private PopupWindow field set by reflection; if it is
                // missing or inaccessible, the stack trace is printed and setup goes on.
                Field layoutInScreenField = PopupWindow.class.getDeclaredField("mLayoutInScreen");
                layoutInScreenField.setAccessible(true);
                layoutInScreenField.set(this, true);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        } else {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }
    
    @Override
    public void onPaintChanged() {
        redoButton.setEnabled(paintView.canRedo());
        undoButton.setEnabled(paintView.canUndo());
        eraseButton.setEnabled(!paintView.isEmpty());
        
        hintView.setVisibility(View.GONE);
        
        BitmapUtil.setImage(this.undoButton, R.mipmap.undo, paintView.canUndo() ? PenConfig.THEME_COLOR : Color.LTGRAY);
        BitmapUtil.setImage(this.redoButton, R.mipmap.redo, paintView.canRedo() ? PenConfig.THEME_COLOR : Color.LTGRAY);
        BitmapUtil.setImage(this.eraseButton, R.mipmap.eraser, !paintView.isEmpty() ? PenConfig.THEME_COLOR : Color.LTGRAY);
    }
    
    /**
     * Dispatches by view id. Back only dismisses the popup without saving, and Clear resets the
     * canvas.
     */
    @Override
    public void onClick(View view) {
        // The brush preview has no case, so its clicks fall through.
        switch (view.getId()) {
            case R.id.ivUndo:
                paintView.undo();
                break;
            case R.id.ivRedo:
                paintView.redo();
                break;
            case R.id.ivPen:
            case R.id.ivEraser:
                // Pen and eraser are one choice: the clicked one is selected and the other is not.
                paintView.setEraser(view == eraseButton);
                penButton.setSelected(view == penButton);
                eraseButton.setSelected(view == eraseButton);
                break;
            case R.id.ivBack:
                dismiss();
                break;
            case R.id.btnClear:
                paintView.reset();
                hintView.setVisibility(View.VISIBLE);
                break;
            case R.id.btnSave:
                saveBitmap();
                break;
        }
    }
    
    @Override
    public void showAsDropDown(View anchor) {
        if (activity != null && !activity.isFinishing()) {
            Window window = activity.getWindow();
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.MATCH_PARENT;
            params.alpha = 0.7f;
            window.setAttributes(params);
        }
        super.showAsDropDown(anchor);
    }
}

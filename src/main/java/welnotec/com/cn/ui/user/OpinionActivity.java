/*
 * Collects a feedback text and an optional screenshot, then posts them as the content and
 * screenshot parameters to /suggest/addSuggest. initViews builds the picker options once and
 * attaches a text watcher that recomputes submitEnabled and the button background after every
 * edit. Tapping the image asks for camera or album. The picked file is previewed, then uploaded to
 * /upload/uploadImg, and the returned URL is stored in screenshotPath, the field submitOpinion
 * reads. The submit button posts only while submitEnabled is true; otherwise a toast says the form
 * is incomplete.
 */
package welnotec.com.cn.ui.user;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.ArrayMap;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.luck.picture.lib.model.FunctionOptions;
import com.luck.picture.lib.model.PictureConfig;
import com.yalantis.ucrop.entity.LocalMedia;

import java.io.File;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import welnotec.com.cn.R;
import welnotec.com.cn.application.OshipApplication;
import welnotec.com.cn.bean.manager.BaseEntity;
import welnotec.com.cn.bean.release.ImgBean;
import welnotec.com.cn.callback.JsonCallback;
import welnotec.com.cn.http.ApiClient;
import welnotec.com.cn.ui.base.BaseMyActivity;
import welnotec.com.cn.util.ThrottleGuard;
import welnotec.com.cn.util.ToastUtils;
import welnotec.com.cn.image.ImageLoader;
import welnotec.com.cn.util.StringUtils;
import welnotec.com.cn.util.ui.ProgressDialogUtils;

public class OpinionActivity extends BaseMyActivity {

    @BindView(R.id.opinion_et)
    EditText opinion_et;
    @BindView(R.id.opinion_btn)
    Button opinion_btn;
    @BindView(R.id.import_titlebar_msg_text)
    TextView importTitlebarMsgText;
    @BindView(R.id.opinion_iv1)
    ImageView opinion_iv1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_opinion;
    }

    ThrottleGuard clickHelper = new ThrottleGuard();
    @Override
    protected void initViews() {
        importTitlebarMsgText.setText("意见反馈");

        // Built here so that pictureOptions exists before showPickSourceDialog passes it to the
        // picker.
        initPictureOptions();

        opinion_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
            @Override
            public void afterTextChanged(Editable s) {
                // Only afterTextChanged acts, so the button state follows the full text after each
                // edit, including deletions that empty the field.
                updateSubmitState();
            }
        });

    }


    @Override
    protected void initData() {

    }
    /**
     * An empty string means no screenshot and is sent as is. While an upload runs, or after it
     * fails, this is empty; a successful upload sets it to the server URL.
     */
    String screenshotPath = "";
    /**
     * Mirrors whether the text field is non-empty. Only updateSubmitState sets it, and it is false
     * until the first edit, so a fresh screen refuses to submit.
     */
    boolean submitEnabled = false;
    @Override
    protected void initListeners() {

    }

    @OnClick({R.id.opinion_btn, R.id.opinion_iv1, R.id.titlebar_back})
    public void onClick(View view) {
        // A click is dropped before any branch runs when ThrottleGuard reports true for this view
        // id.
        if (ThrottleGuard.shouldThrottle(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.opinion_iv1:
                showPickSourceDialog();
                break;
            case R.id.opinion_btn:
                // With an empty field the click only shows a toast and no request is made.
                if (!submitEnabled) {
                    ToastUtils.showToast(OshipApplication.getInstance(), "信息未填写完毕");

                }else {
                    submitOpinion();
                }
                break;
            case R.id.titlebar_back:
                finish();
                break;
            default:
                break;
        }
    }
    private void updateSubmitState(){
        // The disabled look is set first, so the early return below leaves the button gray and
        // submitEnabled false.
        submitEnabled = false;
        opinion_btn.setBackground(getResources().getDrawable(R.drawable.text_gray));
        if (StringUtils.isEmpty(opinion_et.getText().toString())) {
            return ;
        }
        submitEnabled = true;
        opinion_btn.setBackground(getResources().getDrawable(R.drawable.yellow));

    }

    private void submitOpinion(){
        ProgressDialog progressDialog = ProgressDialogUtils.showProgressDialog(this, "正在提交");
        Map<String, String> params = new ArrayMap<>();
        // The content is trimmed before sending. The screenshot value is an uploaded URL, or an
        // empty string when nothing was uploaded or the upload has not finished.
        params.put("content", opinion_et.getText().toString().trim());
        params.put("screenshot", screenshotPath);
        ApiClient.postWithParams(this, "/suggest/addSuggest", params, new JsonCallback<BaseEntity<String>>() {
            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // On error the dialog is dismissed and the screen stays open for another try.
                progressDialog.dismiss();
            }

            @Override
            public void onSuccess(BaseEntity<String> data, Call call, Response response) {
                // Only a response code of 1 closes the screen and dismisses the dialog.
                if(data.code == 1){
                    finish();
                    progressDialog.dismiss();
                }
            }
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private FunctionOptions pictureOptions;

    /**
     * Settings with compression enabled, cropping and GIFs off, preview on and the camera tile
     * shown. The picker receives the same object each time it opens.
     */
    private void initPictureOptions() {
        FunctionOptions.Builder builder = new FunctionOptions.Builder();
        builder.setType(1);
        builder.setCompress(true);
        builder.setEnablePixelCompress(true);
        builder.setEnableQualityCompress(true);
        builder.setMinSelectNum(0);
        builder.setSelectMode(2);
        builder.setShowCamera(true);
        builder.setEnablePreview(true);
        builder.setEnableCrop(false);
        builder.setCircularCut(true);
        builder.setPreviewVideo(false);
        builder.setCheckedBoxDrawable(0);
        builder.setRecordVideoDefinition(1);
        builder.setCustomQQ_theme(0);
        builder.setGif(false);
        builder.setMaxB(100 * 8192);

        builder.setPreviewColor(ContextCompat.getColor(this, R.color.colorPrimary));
        builder.setCompleteColor(ContextCompat.getColor(this, R.color.colorPrimary));
        builder.setPreviewBottomBgColor(0);
        builder.setPreviewTopBgColor(ContextCompat.getColor(this, R.color.white_a));
        builder.setBottomBgColor(0);
        builder.setGrade(1);
        builder.setCheckNumMode(true);
        builder.setCompressQuality(100);
        builder.setImageSpanCount(3);
        builder.setCompressFlag(1);
        builder.setThemeStyle(ContextCompat.getColor(this, R.color.white_a));
        pictureOptions = builder.create();
    }
    private void showPickSourceDialog() {
        new AlertDialog.Builder(this).setCancelable(true).setItems(new String[]{"相机", "相册"}, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Item 0 is 相机 and opens the camera; any other index, here only the album item,
                // opens the gallery. init runs on both paths, so either source uses
                // pictureOptions.
                PictureConfig picker = PictureConfig.getInstance();
                if (which == 0) {
                    picker.init(pictureOptions);
                    picker.startOpenCamera(OpinionActivity.this, pickerCallback);
                    return;
                }
                picker.init(pictureOptions);
                picker.openPhoto(OpinionActivity.this, pickerCallback);
            }
        }).show();
    }
    /**
     * Only the single-item callback acts; the list overload is left empty.
     */
    private PictureConfig.OnSelectResultCallback pickerCallback = new PictureConfig.OnSelectResultCallback() {

        @Override
        public void onSelectSuccess(LocalMedia media) {
            if (media != null) {
                // A compressed result is shown and uploaded from its compressed path; otherwise
                // the original path is used.
                if (media.isCompressed()) {
                    ImageLoader.loadImageNoCache(OpinionActivity.this, media.getCompressPath(), opinion_iv1);
                    screenshotPath = media.getCompressPath();
                } else {
                    ImageLoader.loadImageNoCache(OpinionActivity.this, media.getPath(), opinion_iv1);
                    screenshotPath = media.getPath();
                }

                // The upload starts straight after the preview. Until it succeeds, screenshotPath
                // stays empty.
                uploadImage(screenshotPath);
            }
        }

        @Override
        public void onSelectSuccess(List<LocalMedia> mediaList) {
        }
    };

    /**
     * Uploads the file with an empty extra-parameter map. On success the server URL replaces
     * screenshotPath; until then and on error it is empty.
     */
    private void uploadImage(String imgPath) {
        // The local path that the picker callback just stored is overwritten here, so only a
        // server URL or an empty string remains for submitOpinion.
        screenshotPath = "";
        ProgressDialog progressDialog = ProgressDialogUtils.showProgressDialog(this, "正在上传");
        progressDialog.show();
        Map<String, String> map = new ArrayMap<>();

        ApiClient.uploadImage(this, "/upload/uploadImg", new File(imgPath), map, new JsonCallback<BaseEntity<ImgBean>>() {
            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // On failure screenshotPath stays empty, so a later submit sends no screenshot
                // unless a new pick uploads successfully.
                progressDialog.dismiss();
            }

            @Override
            public void onSuccess(BaseEntity<ImgBean> data, Call call, Response response) {
                showToast("上传成功");
                screenshotPath = data.data.getImgUrl();
                progressDialog.dismiss();
            }
        });
    }
}

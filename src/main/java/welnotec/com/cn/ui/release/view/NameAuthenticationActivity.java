/*
 * Collects a real-name verification: the user types a name and an ID number and picks a photo for
 * each side of an ID card. Tapping a side's row records that side in selectedSide and opens a
 * camera-or-album dialog. The picker's callback shows the chosen image, stores its local path and
 * starts an upload, and a successful upload replaces that path with the server's image URL.
 * checkSubmitEnabled reruns after every text edit, pick and upload, so the submit button is
 * enabled only when both photo paths and both fields are non-empty. Submitting posts all four
 * values and shows a success or failure popup depending on the returned code.
 */
package welnotec.com.cn.ui.release.view;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.ArrayMap;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.luck.picture.lib.model.FunctionOptions;
import com.yalantis.ucrop.entity.LocalMedia;

import java.io.File;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import welnotec.com.cn.R;
import welnotec.com.cn.bean.manager.BaseEntity;
import welnotec.com.cn.bean.release.ImgBean;
import welnotec.com.cn.callback.JsonCallback;
import welnotec.com.cn.http.ApiClient;
import welnotec.com.cn.ui.base.BaseMyActivity;
import welnotec.com.cn.util.ThrottleGuard;
import welnotec.com.cn.image.ImageLoader;
import welnotec.com.cn.util.StringUtils;
import welnotec.com.cn.util.ui.ProgressDialogUtils;
import welnotec.com.cn.widget.FailPopup;
import welnotec.com.cn.widget.ResultPopup;

public class NameAuthenticationActivity extends BaseMyActivity {
    @BindView(R.id.import_titlebar_msg_text)
    TextView importTitlebarMsgText;
    @BindView(R.id.authentication_iv1)
    ImageView authentication_iv1;
    @BindView(R.id.authentication_iv2)
    ImageView authentication_iv2;
    @BindView(R.id.name_btn)
    Button name_btn;
    @BindView(R.id.authentication_et1)
    EditText authentication_et1;
    @BindView(R.id.authentication_et2)
    EditText authentication_et2;

    /**
     * Built once in initViews and reapplied to the shared picker before every camera or album
     * launch.
     */
    private FunctionOptions functionOptions;
    ThrottleGuard clickGuard = new ThrottleGuard();

    /**
     * Each path briefly holds the local file path after picking, is cleared while that file
     * uploads, then holds the URL returned by the upload. An empty string means that side has no
     * uploaded image yet.
     */
    String idFrontPath = "";
    String idBackPath = "";
    /**
     * Read from the "typeJump" extra, default 1; handed to ResultPopup on success, and a value of
     * 3 disables both preview image views.
     */
    int jumpType=1;

    /**
     * Fills functionOptions for the image picker: compression on with quality 100, cropping, video
     * preview and GIFs off, a camera entry shown, setMaxB given 800 * 1024 = 819200, and preview
     * and theme colors taken from the app's color resources.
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
        builder.setMaxB(800 * 1024);
        builder.setPreviewColor(ContextCompat.getColor(this, R.color.colorAccent));
        builder.setCompleteColor(ContextCompat.getColor(this, R.color.colorAccent));
        builder.setPreviewBottomBgColor(0);
        builder.setPreviewTopBgColor(ContextCompat.getColor(this, R.color.divider_line));
        builder.setBottomBgColor(0);
        builder.setGrade(1);
        builder.setCheckNumMode(true);
        builder.setCompressQuality(100);
        builder.setImageSpanCount(3);
        builder.setCompressFlag(1);
        builder.setThemeStyle(ContextCompat.getColor(this, R.color.divider_line));
        functionOptions = builder.create();

    }

    /**
     * Starts by forcing the button disabled and gray, then returns at the first missing value, so
     * any failing check leaves it gray. Only when all four pass is it enabled and turned blue. The
     * returned flag is ignored by every caller here.
     */
    private boolean checkSubmitEnabled() {
        name_btn.setEnabled(false);
        name_btn.setBackground(getResources().getDrawable(R.drawable.ic_bt_gray));
        // A photo path is cleared to empty while its upload runs, so these two checks keep the
        // button off until both uploads have succeeded.
        if (idFrontPath.equals("")) {
            return false;
        }
        if (idBackPath.equals("")) {
            return false;
        }
        if (StringUtils.isEmpty(authentication_et1.getText().toString())) {
            return false;
        }
        if (StringUtils.isEmpty(authentication_et2.getText().toString())) {
            return false;
        }
        name_btn.setEnabled(true);
        name_btn.setBackground(getResources().getDrawable(R.drawable.ic_bt_blue));
        return true;
    }


    /**
     * Sends the photo fields as they are when this is called. After a successful upload those are
     * the returned URLs; otherwise they are empty and the button stays disabled.
     */
    private void submitCertification() {
        // The dialog is dismissed in both callbacks; a popup appears only for response codes 1 and
        // 2.
        ProgressDialog dialog = ProgressDialogUtils.showProgressDialog(this, "正在提交");
        dialog.show();

        // idFront and idBack carry whatever the path fields hold now, which is the uploaded URLs
        // when the button was enabled.
        Map<String, String> map = new ArrayMap<>();
        map.put("name", authentication_et1.getText().toString());
        map.put("idNumber", authentication_et2.getText().toString());
        map.put("idFront", idFrontPath);
        map.put("idBack", idBackPath);

        ApiClient.postWithParams(NameAuthenticationActivity.this, "/user/certifiCation", map, new JsonCallback<BaseEntity<ImgBean>>() {
            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                dialog.dismiss();
            }

            @Override
            public void onSuccess(BaseEntity<ImgBean> e, Call call, Response response) {

                dialog.dismiss();
                PopupWindow resultPopup;
                // Code 1 shows ResultPopup built with jumpType, code 2 shows FailPopup; any other
                // code only closes the dialog and shows nothing.
                final int code = e.code;
                switch (code) {
                    case 1:
                        showToast("认证成功");
                        ResultPopup resultPopup1 = new ResultPopup(NameAuthenticationActivity.this,jumpType);
                        resultPopup = resultPopup1;
                        // Both popups are centered over the window using the submit button as
                        // anchor; the title bar is made visible while shown and hidden again by
                        // the dismiss listener.
                        resultPopup1.showAtLocation(name_btn, Gravity.CENTER, 7, 7);
                        resultPopup1.setTitleBarVisible(true);
                        // Not focusable and not outside-touchable, so touches outside the popup do
                        // not dismiss it.
                        resultPopup.setFocusable(false);
                        resultPopup.setOutsideTouchable(false);
                        resultPopup.setOnDismissListener(() -> {
                            resultPopup1.setTitleBarVisible(false);
                        });
                        break;
                    case 2:
                        showToast("认证失败");
                        FailPopup failPopup = new FailPopup(NameAuthenticationActivity.this);
                        resultPopup = failPopup;
                        failPopup.showAtLocation(name_btn, Gravity.CENTER, 7, 7);
                        failPopup.setTitleBarVisible(true);
                        resultPopup.setFocusable(false);
                        resultPopup.setOutsideTouchable(false);
                        resultPopup.setOnDismissListener(() -> {
                            failPopup.setTitleBarVisible(false);
                        });
                        break;
                    default:
                        break;
                }
            }
        });

    }

    @OnClick({R.id.name_btn, R.id.backView, R.id.name_rl1, R.id.name_rl2})
    public void onClick(View view) {
        // Static check keyed by view id; when it reports a throttled repeat, the tap is dropped
        // before any action runs.
        if (ThrottleGuard.shouldThrottle(view.getId())) {
            return;
        }
        switch (view.getId()) {
            // front side of the ID card
            case R.id.name_rl1:
                // Must be set before the dialog opens, because the shared mediaListener reads it
                // to decide which image view and path field the picked file goes to.
                selectedSide = 1;
                showPickerDialog();
                break;
            // back side of the ID card
            case R.id.name_rl2:
                selectedSide = 2;
                showPickerDialog();
                break;
            case R.id.name_btn:
                // A disabled Button delivers no clicks, so this runs only while checkSubmitEnabled
                // has left the button enabled.
                submitCertification();
                break;
            case R.id.backView:
                finish();
                break;
        }
    }

    /**
     * 1 means the front side; the picker callback treats any other value as the back.
     */
    int selectedSide = 1;
    private com.luck.picture.lib.model.PictureConfig.OnSelectResultCallback mediaListener = new com.luck.picture.lib.model.PictureConfig.OnSelectResultCallback() {
        // The multi-select variant does nothing; only the single-media callback below acts on a
        // pick.
        @Override
        public void onSelectSuccess(List<LocalMedia> resultList) {
        }

        @Override
        public void onSelectSuccess(LocalMedia media) {
            // Runs before the path fields change; uploadImage checks again after clearing the
            // chosen side, so the final state reflects the pending upload.
            checkSubmitEnabled();
            // A null result changes nothing beyond the button refresh above.
            if (media != null) {
                if (selectedSide == 1) {
                    // Prefers the compressed file when the picker produced one, otherwise the
                    // original; the same path is both shown and uploaded.
                    if (media.isCompressed()) {
                        ImageLoader.loadImageNoCache(NameAuthenticationActivity.this, media.getCompressPath(), authentication_iv1);
                        idFrontPath = media.getCompressPath();
                    } else {
                        ImageLoader.loadImageNoCache(NameAuthenticationActivity.this, media.getPath(), authentication_iv1);
                        idFrontPath = media.getPath();
                    }
                    uploadImage(selectedSide, idFrontPath);

                } else {
                    if (media.isCompressed()) {
                        ImageLoader.loadImageNoCache(NameAuthenticationActivity.this, media.getCompressPath(), authentication_iv2);
                        idBackPath = media.getCompressPath();
                    } else {
                        ImageLoader.loadImageNoCache(NameAuthenticationActivity.this, media.getPath(), authentication_iv2);
                        idBackPath = media.getPath();
                    }
                    uploadImage(selectedSide, idBackPath);
                }

            }
        }
    };

    /**
     * Item 0 opens the camera and item 1 the album, both with the same options and the same
     * mediaListener; cancelable, so backing out picks nothing and leaves both paths as they were.
     */
    private void showPickerDialog() {
        new AlertDialog.Builder(this).setCancelable(true).setItems(new String[]{"相机", "相册"}, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The picker is a shared instance, so init is called on every launch to apply this
                // screen's options.
                com.luck.picture.lib.model.PictureConfig picker = com.luck.picture.lib.model.PictureConfig.getInstance();
                if (which == 0) {
                    picker.init(functionOptions);
                    picker.startOpenCamera(NameAuthenticationActivity.this, mediaListener);
                } else {
                    picker.init(functionOptions);
                    picker.openPhoto(NameAuthenticationActivity.this, mediaListener);
                }
            }
        }).show();
    }

    /**
     * Uploads one side's image. That side's path is cleared and the button state checked before
     * sending. On success, the path is set to the returned URL and the button state is checked
     * again. On error, only the dialog is closed.
     */
    private void uploadImage(final int side, final String picturePath) {
        ProgressDialog dialog = ProgressDialogUtils.showProgressDialog(this, "正在上传");
        dialog.show();
        // No extra form fields are sent with the file.
        ArrayMap<String, String> params = new ArrayMap<>();
        File file = new File(picturePath);
        // Clearing this side before the request keeps submit disabled until a URL arrives; if the
        // upload fails the path stays empty and that side has to be picked again.
        if (side == 1) {
            idFrontPath = "";
        } else {
            idBackPath = "";
        }
        checkSubmitEnabled();
        ApiClient.uploadImage(NameAuthenticationActivity.this, "/upload/uploadImg", file, params, new JsonCallback<BaseEntity<ImgBean>>() {
            @Override
            public void onSuccess(BaseEntity<ImgBean> entity, Call call, Response response) {
                showToast("上传成功");
                if (side == 1) {
                    // The server URL replaces the cleared path, and that URL is what
                    // submitCertification sends.
                    idFrontPath = entity.data.getImgUrl();
                } else {
                    idBackPath = entity.data.getImgUrl();
                }
                checkSubmitEnabled();
                dialog.dismiss();
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                dialog.dismiss();
            }
        });

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_authentication;
    }

    @Override
    protected void initViews() {
        importTitlebarMsgText.setText("实名认证");

        // Defaults to 1 when the extra is absent.
        jumpType = getIntent().getIntExtra("typeJump",1);
        if(jumpType==3){
            authentication_iv1.setEnabled(false);
            authentication_iv2.setEnabled(false);
        }

        initPictureOptions();
        // Every edit in either field reruns checkSubmitEnabled, so emptying a field disables the
        // button at once.
        authentication_et1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                checkSubmitEnabled();
            }
        });

        authentication_et2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                checkSubmitEnabled();
            }
        });

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}

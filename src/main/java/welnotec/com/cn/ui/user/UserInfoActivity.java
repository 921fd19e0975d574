/*
 * Shows the user's profile page. Loading posts to /user/findUserInfo, keeps the returned
 * AccountBean in account, and fills in the masked mobile, the portrait and three status rows:
 * password, emergency contact and certification. Taps on those rows read account to pick the next
 * screen and its extras, so they do nothing until a load has succeeded. Tapping the portrait
 * offers camera or album through the picker. The cropped image is uploaded and shown locally, and
 * the returned URL is saved through updatePortrait. A "refreshData" EventBus message repeats the
 * load, which is why the activity registers in initViews and unregisters in onDestroy.
 */
package welnotec.com.cn.ui.user;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.ArrayMap;
import android.view.View;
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

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import welnotec.com.cn.R;
import welnotec.com.cn.bean.account.AccountBean;
import welnotec.com.cn.bean.manager.BaseEntity;
import welnotec.com.cn.bean.release.ImgBean;
import welnotec.com.cn.callback.JsonCallback;
import welnotec.com.cn.callback.ProgressCallback;
import welnotec.com.cn.event.EventBusUtil;
import welnotec.com.cn.event.EventMessage;
import welnotec.com.cn.http.ApiClient;
import welnotec.com.cn.ui.base.BaseMyActivity;
import welnotec.com.cn.ui.release.view.NameAuthenticationActivity;
import welnotec.com.cn.ui.useraccount.view.RetrievePasswordActivity;
import welnotec.com.cn.ui.useraccount.view.SetPasswordActivity;
import welnotec.com.cn.util.ThrottleGuard;
import welnotec.com.cn.image.ImageLoader;
import welnotec.com.cn.util.StringUtils;
import welnotec.com.cn.util.ui.ProgressDialogUtils;

public class UserInfoActivity extends BaseMyActivity {

    @BindView(R.id.user_info_head)
    ImageView user_info_head;
    @BindView(R.id.import_titlebar_msg_text)
    TextView importTitlebarMsgText;
    @BindView(R.id.user_info_tv2)
    TextView userInfoTv2;
    @BindView(R.id.user_info_tv3)
    TextView userInfoTv3;
    @BindView(R.id.user_info_tv4)
    TextView userInfoTv4;
    @BindView(R.id.user_info_tv5)
    TextView userInfoTv5;

    private List<LocalMedia> selectedMedia;
    /**
     * Null until the first successful load. The row cases in onClick check it before reading any
     * field, and every later load replaces it.
     */
    private AccountBean account;




    ThrottleGuard throttle = new ThrottleGuard();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_info;
    }

    @Override
    protected void initViews() {
        importTitlebarMsgText.setText("个人中心");
        // Registration lets refreshData receive messages while the activity is alive; onDestroy
        // undoes it.
        EventBusUtil.registerIfNotRegistered(this);
        // The options must exist before the avatar dialog's handler passes them to
        // PictureConfig.init.
        initPickerOptions();
    }

    /**
     * Sends an empty parameter map. On error only the base callback runs, so account and the views
     * keep whatever the previous load left in them.
     */
    private void loadUserInfo() {
        final Map<String, String> params = new ArrayMap<>();

        ApiClient.postWithParams(UserInfoActivity.this, "/user/findUserInfo", params, new ProgressCallback<BaseEntity<AccountBean>>(UserInfoActivity.this, "加载中") {
            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
            }

            @Override
            public void onSuccess(BaseEntity<AccountBean> accountBeanBaseEntity, Call call, Response response) {
                // Replacing account here is what lets the password, contact and certification taps
                // in onClick act.
                account = accountBeanBaseEntity.data;

                // For example, "13800001111" is shown as "138****1111".
                userInfoTv2.setText(maskMobile(account.getMobile()));

                ImageLoader.loadImageWithListener(UserInfoActivity.this, account.getPortrait(), user_info_head);
                // In all three rows, colour text21 goes with the completed label and text4 goes
                // with the prompt label.
                if (account.isSetPw()) {
                    userInfoTv3.setTextColor(getResources().getColor(R.color.text21));
                    userInfoTv3.setText("已设置");
                } else {
                    userInfoTv3.setTextColor(getResources().getColor(R.color.text4));
                    userInfoTv3.setText("去设置");
                }
                // An empty emergency mobile counts as not set. onClick uses the same test to
                // decide whether to pass the existing contact as extras.
                if (StringUtils.isEmpty(account.getUrgentMobile())) {
                    userInfoTv4.setTextColor(getResources().getColor(R.color.text4));
                    userInfoTv4.setText("去设置");
                } else {
                    userInfoTv4.setTextColor(getResources().getColor(R.color.text21));
                    userInfoTv4.setText("已设置");
                }
                if (account.isCertifiCation()) {
                    userInfoTv5.setTextColor(getResources().getColor(R.color.text21));
                    userInfoTv5.setText("已认证");
                } else {
                    userInfoTv5.setTextColor(getResources().getColor(R.color.text4));
                    userInfoTv5.setText("去认证");
                }
            }
        });

    }

    @Override
    protected void initData() {
        // Also reached from refreshData, so every refresh is a full reload of the profile.
        loadUserInfo();
    }

    /**
     * Built once in initViews and reused for both the camera and the album entry.
     */
    private FunctionOptions pickerOptions;

    // 头像选择器的配置
    private void initPickerOptions() {
        FunctionOptions.Builder configBuilder = new FunctionOptions.Builder();
        configBuilder.setType(1);
        configBuilder.setCompress(true);
        configBuilder.setEnablePixelCompress(true);
        configBuilder.setEnableQualityCompress(true);
        configBuilder.setMinSelectNum(0);
        configBuilder.setSelectMode(2);
        configBuilder.setShowCamera(true);
        configBuilder.setEnablePreview(true);
        // Cropping is enabled, so the selected media carries a cut path; the upload callback shows
        // that path locally.
        configBuilder.setEnableCrop(true);
        configBuilder.setCircularCut(true);
        configBuilder.setPreviewVideo(false);
        configBuilder.setCheckedBoxDrawable(0);
        configBuilder.setRecordVideoDefinition(1);
        configBuilder.setCustomQQ_theme(0);
        configBuilder.setGif(false);
        configBuilder.setMaxB(819200);
        configBuilder.setPreviewColor(ContextCompat.getColor(UserInfoActivity.this, R.color.manager_name));
        configBuilder.setCompleteColor(ContextCompat.getColor(UserInfoActivity.this, R.color.manager_name));
        configBuilder.setPreviewBottomBgColor(0);
        configBuilder.setPreviewTopBgColor(ContextCompat.getColor(UserInfoActivity.this, R.color.market_tab));
        configBuilder.setBottomBgColor(0);
        configBuilder.setGrade(3);
        configBuilder.setCheckNumMode(true);
        configBuilder.setCompressQuality(100);
        configBuilder.setImageSpanCount(3);
        configBuilder.setCompressFlag(1);
        configBuilder.setThemeStyle(ContextCompat.getColor(UserInfoActivity.this, R.color.market_tab));
        // The same options object is passed to PictureConfig.init before each picker launch in
        // showAvatarPickerDialog.
        pickerOptions = configBuilder.create();
    }

    /**
     * Only the single-media callback does any work. The list variant below is left empty, so a
     * multi-select result is ignored.
     */
    private PictureConfig.OnSelectResultCallback pickerCallback = new PictureConfig.OnSelectResultCallback() {
        @Override
        public void onSelectSuccess(LocalMedia media) {
            //拿到裁剪的图片
            if (media != null) {
                // The dialog is dismissed on both the success path and the error path, so it never
                // outlives the upload.
                ProgressDialog progressDialog = ProgressDialogUtils.showProgressDialog(UserInfoActivity.this, "正在上传");
                progressDialog.show();
                Map<String, String> params = new ArrayMap<>();
                // Uploads the compressed file, while the portrait view is later set from the crop
                // path.
                File file = new File(media.getCompressPath());
                ApiClient.uploadImage(UserInfoActivity.this, "/upload/uploadImg", file, params, new JsonCallback<BaseEntity<ImgBean>>() {
                    @Override
                    public void onSuccess(BaseEntity<ImgBean> baseEntity, Call call, Response response) {
                        showToast("上传成功");

                        // Shows the local crop at once instead of reloading the portrait from the
                        // server.
                        ImageLoader.loadImageWithListener(UserInfoActivity.this, media.getCutPath(), user_info_head);
                        // The server-side portrait is updated only after the upload succeeds,
                        // using the URL returned in the response.
                        updatePortrait(baseEntity.data.getImgUrl());
                        progressDialog.dismiss();
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        progressDialog.dismiss();
                        showToast("上传失败,请重试");
                    }
                });
            }
        }

        @Override
        public void onSelectSuccess(List<LocalMedia> medias) {

        }
    };

    @Override
    protected void initListeners() {

    }

    @OnClick({R.id.user_info_head, R.id.import_back2, R.id.user_info_rl4, R.id.user_info_rl5, R.id.user_info_rl6})
    public void onClick(View view) {
        // Returns early when the guard reports this view id as throttled, so a rapid repeat tap
        // opens nothing.
        if (ThrottleGuard.shouldThrottle(view.getId())) {
            return;
        }
        Intent intent = null;
        switch (view.getId()) {
            case R.id.import_back2:
                finish();
                break;
            // Both destinations receive type 2 and the account mobile; only isSetPw decides which
            // password screen opens.
            case R.id.user_info_rl4:
                if (account == null) {
                    break;
                }
                if (account.isSetPw()) {
                    intent = new Intent(this, RetrievePasswordActivity.class);
                    intent.putExtra("mobile", account.getMobile());
                    intent.putExtra("type", 2);
                } else {
                    intent = new Intent(this, SetPasswordActivity.class);
                    intent.putExtra("type", 2);
                    intent.putExtra("mobile", account.getMobile());
                }
                startActivity(intent);
                break;
            case R.id.user_info_rl5:
                if (account == null) {
                    break;
                }
                // The account mobile is always passed. The emergency name and mobile2 are added
                // only when a contact already exists, which lets that screen prefill them.
                intent = new Intent(this, ContactsActivity.class);
                intent.putExtra("mobile", account.getMobile());
                if (!StringUtils.isEmpty(account.getUrgentMobile())) {
                    intent.putExtra("name", account.getUrgentName());
                    intent.putExtra("mobile2", account.getUrgentMobile());
                }
                startActivity(intent);

                break;
            case R.id.user_info_rl6:
                if (account == null) {
                    break;
                }
                // Already certified users go to the second certification screen with no extras.
                // Others go to the first screen with typeJump 2.
                if (account.isCertifiCation()) {
                    intent = new Intent(this, NameAuthenticationActivity2.class);
                } else {
                    intent = new Intent(this, NameAuthenticationActivity.class);
                    intent.putExtra("typeJump", 2);
                }
                startActivity(intent);
                break;

            case R.id.user_info_head:
                showAvatarPickerDialog();
                if (selectedMedia != null) {
                    PictureConfig.getInstance().externalPicturePreview(this, 0, selectedMedia);
                }
                break;
        }
    }

    /**
     * Replaces every run of exactly 3+4+4 digits with the first three digits, four asterisks and
     * the last four. A string with fewer than eleven consecutive digits comes back unchanged, and
     * a null mobile would fail at replaceAll.
     */
    public static String maskMobile(String mobile) {
        // 隐藏手机号中间四位

        return mobile.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");
    }

    /**
     * Item index 0 opens the camera and any other index opens the album. Both first re-initialise
     * PictureConfig with pickerOptions, so the singleton uses this screen's settings.
     */
    private void showAvatarPickerDialog() {
        new AlertDialog.Builder(this).setCancelable(true)
                .setItems(new String[]{"相机", "相册"}, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        PictureConfig pictureFactory = PictureConfig.getInstance();
                        if (i == 0) {
                            pictureFactory.init(pickerOptions);
                            pictureFactory.startOpenCamera(UserInfoActivity.this, pickerCallback);
                        } else {
                            pictureFactory.init(pickerOptions);
                            pictureFactory.openPhoto(UserInfoActivity.this, pickerCallback);
                        }
                    }
                }).show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusUtil.unregister(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    /**
     * Saves the uploaded image URL as the user's portrait. The success handler is empty because
     * the view was already updated from the local crop, and a failure only reaches the base
     * callback.
     */
    public void updatePortrait(String imgUrl) {
        Map<String, String> params = new ArrayMap<>();
        params.put("portrait", imgUrl);
        ApiClient.postWithParams(this, "/user/editPortrait", params, new JsonCallback<BaseEntity<String>>() {

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
            }

            @Override
            public void onSuccess(BaseEntity<String> stringBaseEntity, Call call, Response response) {


            }
        });
    }

    /**
     * Delivered on the main thread because the reload updates views. Messages other than
     * "refreshData" are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshData(EventMessage eventMessage) {
        if ("refreshData".equals(eventMessage.getMessage())) {
            initData();
        }
    }
}

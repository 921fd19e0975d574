/*
 * Loads one ship-repair listing from the server, using the id in the launching intent, fills an
 * editable form with it, and posts the edited form back after a confirmation dialog. Field edits,
 * picker results and image uploads all call updateSubmitState. That method enables submission only
 * when the license image, all seven text fields and at least one cover picture are present. The
 * license image and cover pictures are uploaded as soon as they are picked, so the final submit
 * sends the values held in licensePath and coverUrls. Province, city and area lists are parsed
 * from a bundled asset on a worker thread, and the location picker waits for uiHandler to flag
 * them ready.
 */
package welnotec.com.cn.ui.square.view.ShipRepair;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.util.ArrayMap;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.google.gson.Gson;
import com.luck.picture.lib.model.FunctionOptions;
import com.luck.picture.lib.model.PictureConfig;
import com.yalantis.ucrop.entity.LocalMedia;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import welnotec.com.cn.R;
import welnotec.com.cn.application.OshipApplication;
import welnotec.com.cn.bean.manager.BaseEntity;
import welnotec.com.cn.bean.order.ship.OrderDetailsBean;
import welnotec.com.cn.bean.release.ImgBean;
import welnotec.com.cn.bean.release.JsonBean;
import welnotec.com.cn.bean.square.SerializableMap;
import welnotec.com.cn.bean.square.ShipRepair.ShipRepairDetails;
import welnotec.com.cn.callback.JsonCallback;
import welnotec.com.cn.event.EventBusUtil;
import welnotec.com.cn.event.EventMessage;
import welnotec.com.cn.http.ApiClient;
import welnotec.com.cn.ui.base.BaseMyActivity;
import welnotec.com.cn.ui.square.view.ServiceRegionActivity;
import welnotec.com.cn.util.KeyboardHeightObserver;
import welnotec.com.cn.util.PictureOptionsFactory;
import welnotec.com.cn.util.ThrottleGuard;
import welnotec.com.cn.util.ToastUtils;
import welnotec.com.cn.util.UiUtils;
import welnotec.com.cn.image.ImageLoader;
import welnotec.com.cn.util.StringUtils;
import welnotec.com.cn.util.ui.AssetReader;
import welnotec.com.cn.util.ui.ProgressDialogUtils;
import welnotec.com.cn.ui.square.service.port.ImageGridAdapter;
import welnotec.com.cn.ui.square.service.port.ImageListAdapter;
import welnotec.com.cn.widget.AgreementSpan;

/**
 * One onClick serves as the listener interface and is also bound through ButterKnife to the back
 * button, both location fields, the license area, both type check boxes, the license delete button
 * and the submit button.
 */
public class ShipRepairDetailsMessageActivity extends BaseMyActivity implements View.OnClickListener{
    @BindView(R.id.import_titlebar_msg_text)
    TextView importTitlebarMsgText;
    @BindView(R.id.dialog_cb1)
    CheckBox dialog_cb1;
    @BindView(R.id.port_service_et1)
    EditText port_service_et1;
    @BindView(R.id.port_service_et2)
    TextView port_service_et2;
    @BindView(R.id.port_service_et3)
    EditText port_service_et3;
    @BindView(R.id.port_service_et4)
    TextView port_service_et4;
    @BindView(R.id.port_service_et5)
    EditText port_service_et5;
    @BindView(R.id.port_service_et6)
    EditText port_service_et6;
    @BindView(R.id.port_service_et7)
    EditText port_service_et7;
    @BindView(R.id.port_service_rl1)
    RelativeLayout port_service_rl1;
    @BindView(R.id.port_service_rl1_iv)
    ImageView port_service_rl1_iv;
    @BindView(R.id.port_service_rl2_add)
    RecyclerView port_service_rl2_add;
    @BindView(R.id.dialog_cb2)
    CheckBox dialog_cb2;
    @BindView(R.id.service_release_btn)
    TextView service_release_btn;
    @BindView(R.id.ll_del)
    LinearLayout ll_del;
    @BindView(R.id.port_service_rl1_tv)
    TextView port_service_rl1_tv;
    @BindView(R.id.select_iv)
    CheckBox select_iv;
    @BindView(R.id.service_agreement)
    TextView service_agreement;
    @BindView(R.id.id_tv_input)
    TextView id_tv_input;
    @BindView(R.id.image_num)
    TextView image_num;
    @BindView(R.id.release_slv)
    NestedScrollView release_slv;
    @BindView(R.id.port_service_failreason_rl)
    RelativeLayout port_service_failreason_rl;
    @BindView(R.id.port_service_failreason_tv)
    TextView port_service_failreason_tv;

    /**
     * Options for the cover-picture gallery, built by PictureOptionsFactory in initViews and given
     * the current selection before each launch.
     */
    private FunctionOptions pickOptions;
    /**
     * Filled by initPickOptions and used by showPhotoChooser for both the camera and the album
     * entry when the license image is chosen.
     */
    private FunctionOptions cameraOptions;
    /**
     * Holds the latest worker started by areaHandler; each region-screen result starts a new one.
     */
    private Thread citySelectThread;
    /**
     * Last listing returned by loadRepairInfo; it is read only inside that request's success
     * callback.
     */
    private ShipRepairDetails repairDetails;
    ThrottleGuard clickGuard = new ThrottleGuard();
    OptionsPickerView cityPicker;
    private Thread loadThread;
    /**
     * Three index-aligned picker levels filled by loadAreaData: cityOptions.get(p) lists the
     * cities of provinceOptions.get(p), and areaOptions.get(p).get(c) lists that city's areas, or
     * holds a single empty string when the city has none.
     */
    private ArrayList<JsonBean> provinceOptions = new ArrayList<>();
    private ArrayList<ArrayList<String>> cityOptions = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> areaOptions = new ArrayList<>();
    /**
     * Set on the main thread by uiHandler message 2 once loadAreaData has finished; the location
     * picker is shown only after that.
     */
    private boolean dataLoaded = false;
    /**
     * Empty when no license image is chosen. Otherwise it holds the URL loaded with the listing,
     * or a local file path right after picking, which uploadLicense replaces with the returned URL
     * on success.
     */
    String licensePath = "";
    /**
     * Pictures in gallery order. Its first coverUrls.size() entries count as already uploaded, and
     * uploadCovers relies on this to send only the remaining ones.
     */
    private List<LocalMedia> selectedMedia = new ArrayList<>();
    /**
     * Cover URLs shared by reference with the adapters and joined with commas on submit;
     * updateSubmitState requires at least one.
     */
    private List<String> coverUrls = new ArrayList<>();
    /**
     * Editable three-column grid with add and delete actions and a cap of six; lockForm swaps in
     * previewAdapter instead.
     */
    private ImageGridAdapter mediaAdapter;
    private ImageListAdapter previewAdapter;
    /**
     * Read from the launching intent; it is sent both to load the listing and to identify it on
     * submit.
     */
    private String shipRepairId;
    /**
     * Province text sent on submit. It comes from the loaded listing only when that listing has a
     * city, or is rebuilt from a region-screen result as space-separated province names.
     */
    String province;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_service_release;
    }

    /**
     * Set by the description field's focus listener and cleared when the keyboard hides, so the
     * keyboard listener scrolls only for that field.
     */
    private boolean descriptionFocused = false;
    /**
     * Attached to the five EditTexts so every edit rechecks the form; the two location TextViews
     * are filled by code and get no watcher.
     */
    TextWatcher fieldWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            updateSubmitState();
        }
    };

    // 按哈希值排序后比较两组字符串的内容
    private static boolean sameStringContent(List<String> list1, List<String> list2) {
        // Both lists are sorted in place, so callers pass lists they own; isSameMedia builds fresh
        // ones for this. Equal contents in different orders give the same text, e.g. [b, a] and
        // [a, b] both sort to [a, b] because the hash 97 of a precedes the hash 98 of b.
        list1.sort(Comparator.comparing(String::hashCode));
        list2.sort(Comparator.comparing(String::hashCode));
        return list1.toString().equals(list2.toString());
    }

    /**
     * Recomputes canSubmit from scratch. It first assumes the form is incomplete and grays the
     * button, then returns at the first missing piece, so the button turns active only when every
     * check passes. The license check comes first because it also switches between the delete
     * button and the upload hint, which the later checks leave alone.
     */
    private void updateSubmitState() {
        canSubmit = false;
        service_release_btn.setBackground(getResources().getDrawable(R.drawable.shape_btn_login_gray));
        if (StringUtils.isEmpty(licensePath)) {
            ll_del.setVisibility(View.GONE);
            port_service_rl1_tv.setVisibility(View.VISIBLE);
            return;
        }
        ll_del.setVisibility(View.VISIBLE);
        port_service_rl1_tv.setVisibility(View.GONE);
        if (StringUtils.isEmpty(port_service_et1.getText().toString())) {
            return;
        }
        if (StringUtils.isEmpty(port_service_et2.getText().toString())) {
            return;
        }
        if (StringUtils.isEmpty(port_service_et3.getText().toString())) {
            return;
        }
        if (StringUtils.isEmpty(port_service_et4.getText().toString())) {
            return;
        }
        if (StringUtils.isEmpty(port_service_et5.getText().toString())) {
            return;
        }
        if (StringUtils.isEmpty(port_service_et6.getText().toString())) {
            return;
        }
        if (StringUtils.isEmpty(port_service_et7.getText().toString())) {
            return;
        }
        // An empty cover list blocks submission even when every text field is filled.
        if (coverUrls == null || coverUrls.size() == 0) {
            return;
        }
        canSubmit = true;
        service_release_btn.setBackground(getResources().getDrawable(R.drawable.shape_btn_login));
    }

    /**
     * Posts the id, then copies each non-empty field of the reply into the form; empty fields
     * leave the form as it is. The progress dialog is dismissed on both success and error.
     */
    private void loadRepairInfo(String shipRepairId) {
        ProgressDialog dialog = ProgressDialogUtils.showProgressDialog(this, "正在查询");
        dialog.show();
        Map<String, String> map = new ArrayMap<>();
        map.put("shipRepairId", shipRepairId);
        ApiClient.postWithParams(this, "/shipRepair/findShipRepairInfo", map,
                new JsonCallback<BaseEntity<ShipRepairDetails>>() {
                    @Override
                    public void onError(okhttp3.Call call, okhttp3.Response response, Exception e) {
                        super.onError(call, response, e);
                        dialog.dismiss();
                    }

                    @Override
                    public void onSuccess(BaseEntity<ShipRepairDetails> baseEntity, okhttp3.Call call, okhttp3.Response response) {
                        dialog.dismiss();
                        repairDetails = baseEntity.data;
                        if (!StringUtils.isEmpty(repairDetails.getType())) {
                            //服务方类型 维修设备 / 维修船厂
                            if (repairDetails.getType().equals("维修设备")) {
                                dialog_cb1.setChecked(true);
                                dialog_cb2.setChecked(false);
                            } else {
                                // Any non-empty type other than the equipment value checks the
                                // shipyard box instead.
                                dialog_cb1.setChecked(false);
                                dialog_cb2.setChecked(true);
                            }
                        }

                        if (!StringUtils.isEmpty(repairDetails.getTitle())) {
                            port_service_et1.setText(repairDetails.getTitle());
                        }
                        if (!StringUtils.isEmpty(repairDetails.getCompanyAddress())) {
                            port_service_et2.setText(repairDetails.getCompanyAddress());
                            // Hides the arrow once the field holds a value.
                            setArrowDrawable(false, port_service_et2);
                        }
                        if (!StringUtils.isEmpty(repairDetails.getAddress())) {
                            port_service_et3.setText(repairDetails.getAddress());
                        }
                        if (!StringUtils.isEmpty(repairDetails.getCity())) {
                            port_service_et4.setText(repairDetails.getCity());
                            setArrowDrawable(false, port_service_et4);
                            // The province is copied only together with a non-empty city, so both
                            // values come from the same listing.
                            province = repairDetails.getProvince();
                        }
                        if (!StringUtils.isEmpty(repairDetails.getLiaison())) {
                            port_service_et5.setText(repairDetails.getLiaison());
                        }
                        if (!StringUtils.isEmpty(repairDetails.getLiaisonMobile())) {
                            port_service_et6.setText(repairDetails.getLiaisonMobile());
                        }

                        if (!StringUtils.isEmpty(repairDetails.getDescription())) {
                            port_service_et7.setText(repairDetails.getDescription());
                        }
                        if (!StringUtils.isEmpty(repairDetails.getLicense())) {
                            // licensePath takes the remote URL here, so a submit sends it
                            // unchanged unless a new image is picked.
                            ImageLoader.loadImage(getHostActivity(), repairDetails.getLicense(), port_service_rl1_iv);
                            licensePath = repairDetails.getLicense();
                        }
                        if (!StringUtils.isEmpty(repairDetails.getCover())) {
                            // The comma-separated cover string becomes a growable list, e.g.
                            // "u1,u2,u3" gives three URLs and the counter reads 3/6. The same list
                            // object goes to both adapters and is wrapped as LocalMedia, so
                            // selectedMedia and coverUrls start index-aligned and the gallery
                            // treats all of them as uploaded.
                            coverUrls = new ArrayList<>(Arrays.asList(repairDetails.getCover().split(",")));
                            selectedMedia = toLocalMedia(coverUrls);
                            mediaAdapter.setItems(coverUrls);
                            mediaAdapter.notifyDataSetChanged();
                            previewAdapter.setItems(coverUrls);
                            previewAdapter.notifyDataSetChanged();
                            image_num.setText(coverUrls.size() + "/6");
                        } else {
                            image_num.setText("0/6");
                        }
                        // Rechecks after everything is filled, because setText on the watched
                        // fields above already fired fieldWatcher before licensePath and coverUrls
                        // were set.
                        updateSubmitState();
                        // Status 1 keeps the form editable, 2 also shows the rejection reason, and
                        // 0 hides the submit button and locks the form; any other value changes
                        // none of these views.
                        switch (repairDetails.getShipRepairStatus()) {
                            case 1:
                                //可以修改(显示提交按钮)
                                service_release_btn.setVisibility(View.VISIBLE);
                                port_service_failreason_rl.setVisibility(View.GONE);
                                break;
                            case 2:
                                //审核不通过(显示提交按钮和原因)
                                service_release_btn.setVisibility(View.VISIBLE);
                                port_service_failreason_rl.setVisibility(View.VISIBLE);
                                port_service_failreason_tv.setText("您的发布未通过，理由为：" + repairDetails.getFailReason());
                                break;
                            case 0:
                                //不可以改(隐藏提交按钮)
                                service_release_btn.setVisibility(View.GONE);
                                port_service_failreason_rl.setVisibility(View.GONE);
                                lockForm();
                                break;
                        }
                    }
                });
    }

    /**
     * Builds the options for the license image and stores them in cameraOptions; pickOptions is
     * set separately in initViews.
     */
    private void initPickOptions() {
        FunctionOptions.Builder factory = new FunctionOptions.Builder();
        factory.setType(1);
        factory.setCompress(true);
        factory.setEnablePixelCompress(true);
        factory.setEnableQualityCompress(true);
        factory.setMinSelectNum(0);
        factory.setSelectMode(2);
        factory.setShowCamera(true);
        factory.setEnablePreview(true);
        factory.setEnableCrop(false);
        factory.setCircularCut(true);
        factory.setPreviewVideo(false);
        factory.setCheckedBoxDrawable(0);
        factory.setRecordVideoDefinition(1);
        factory.setCustomQQ_theme(0);
        factory.setGif(false);
        // 819200 equals 800 × 1024.
        factory.setMaxB(819200);
        factory.setPreviewColor(ContextCompat.getColor(this, R.color.colorPrimary));
        factory.setCompleteColor(ContextCompat.getColor(this, R.color.colorPrimary));
        factory.setPreviewBottomBgColor(0);
        factory.setPreviewTopBgColor(ContextCompat.getColor(this, R.color.half_alpha_black));
        factory.setBottomBgColor(0);
        factory.setGrade(1);
        factory.setCheckNumMode(true);
        factory.setCompressQuality(100);
        factory.setImageSpanCount(3);
        factory.setCompressFlag(1);
        factory.setThemeStyle(ContextCompat.getColor(this, R.color.half_alpha_black));
        cameraOptions = factory.create();
    }

    /**
     * With showArrow true it puts the arrow at the right edge, otherwise it clears every compound
     * drawable. Loaded or picked values call it with false, and an empty region result calls it
     * with true.
     */
    private void setArrowDrawable(boolean showArrow, TextView textView) {
        Drawable drawable = getResources().getDrawable(R.drawable.up_arrow);
        /// 这一步必须要做,否则不会显示.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        if (showArrow) {
            textView.setCompoundDrawables(null, null, drawable, null);
        } else {
            textView.setCompoundDrawables(null, null, null, null);
        }
    }

    /**
     * Disables every input and hides the license delete button and hint.
     */
    private void lockForm() {
        dialog_cb1.setEnabled(false);
        dialog_cb2.setEnabled(false);
        port_service_et1.setEnabled(false);
        port_service_et2.setEnabled(false);
        port_service_et3.setEnabled(false);
        port_service_et4.setEnabled(false);
        port_service_et5.setEnabled(false);
        port_service_et6.setEnabled(false);
        port_service_et7.setEnabled(false);
        port_service_rl1.setEnabled(false);
        ll_del.setVisibility(View.GONE);
        port_service_rl1_tv.setVisibility(View.GONE);
        // Only mediaAdapter is given mediaActionListener, so this swap removes the add and delete
        // actions from the grid.
        port_service_rl2_add.setAdapter(previewAdapter);
    }

    /**
     * Keeps the order, so index i of the result matches coverUrls.get(i); this lets the gallery
     * show already-uploaded covers as selected.
     */
    private List<LocalMedia> toLocalMedia(List<String> coverUrls) {
        List<LocalMedia> selected = new ArrayList<>();
        for (int i = 0; i < coverUrls.size(); i++) {
            LocalMedia media = new LocalMedia(coverUrls.get(i));
            selected.add(media);
        }
        return selected;
    }

    /**
     * 弹出相册选择选择框
     */
    private void showPhotoChooser() {
        // Item 0 opens the camera and item 1 the album. Both use cameraOptions and report to
        // mSelectCallback, which handles the license image.
        new AlertDialog.Builder(this)
                .setCancelable(true)
                .setItems(new String[]{"相机", "相册"}, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        PictureConfig pictureSelector = PictureConfig.getInstance();
                        if (which == 0) {
                            pictureSelector.init(cameraOptions);
                            pictureSelector.startOpenCamera(ShipRepairDetailsMessageActivity.this, mSelectCallback);
                        } else {
                            pictureSelector.init(cameraOptions);
                            pictureSelector.openPhoto(ShipRepairDetailsMessageActivity.this, mSelectCallback);
                        }
                    }
                }).show();
    }

    /**
     * 弹出地区选择框
     */
    private void showAreaPicker() {
        // The confirm listener writes "province-city" into the company-address field and resets
        // the remembered indices to zero. The change listener records the scrolled position, so
        // reopening without confirming restores it. loadAreaData puts at least one entry in every
        // city's area list, so the area lookup at index 0 always finds an element.
        OptionsPickerBuilder optionsPickerBuilder = new OptionsPickerBuilder(this, (options1, options2, options3, v) -> {
            String city = provinceOptions.get(options1).getPickerViewText() +
                    cityOptions.get(options1).get(options2) +
                    areaOptions.get(options1).get(options2).get(options3);
            port_service_et2.setTextColor(0xFF000000);
            port_service_et2.setText(provinceOptions.get(options1).getPickerViewText() + "-" +
                    cityOptions.get(options1).get(options2));
            setArrowDrawable(false, port_service_et2);
            // The company-address field is a TextView without fieldWatcher, so the form is
            // rechecked here.
            updateSubmitState();
            pickedProvinceIndex = 0;
            pickedCityIndex = 0;
        }, (options1, options2, options3) -> {
            // Remembered so the next click can preset the picker through setSelectOptions.
            pickedProvinceIndex = options1;
            pickedCityIndex = options2;
        });
        optionsPickerBuilder.setTitleText("请选择所在地区");
        optionsPickerBuilder.setDividerColor(getResources().getColor(R.color.black_666666));
        optionsPickerBuilder.setTextColorCenter(getResources().getColor(R.color.picker_text_center));
        optionsPickerBuilder.setContentTextSize(16);
        cityPicker = optionsPickerBuilder.build();
        // Only the province and city levels are given to the picker.
        cityPicker.setPicker(provinceOptions, cityOptions);
    }

    /**
     * Uploads the picked file with an empty parameter map. On success it replaces licensePath with
     * the returned URL. On error licensePath keeps the local path set by mSelectCallback and only
     * the dialog closes.
     */
    private void uploadLicense(String path) {
        ProgressDialog dialog = ProgressDialogUtils.showProgressDialog(this, "上传中");
        dialog.show();

        Map<String, String> params = new ArrayMap<>();
        ApiClient.uploadImage(this, "/upload/uploadImg", new File(path), params,
                new JsonCallback<BaseEntity<ImgBean>>() {
                    @Override
                    public void onError(okhttp3.Call call, okhttp3.Response response, Exception e) {
                        super.onError(call, response, e);
                        dialog.dismiss();
                    }

                    @Override
                    public void onSuccess(BaseEntity<ImgBean> baseEntity, okhttp3.Call call, okhttp3.Response response) {
                        showToast("上传成功");
                        licensePath = baseEntity.data.getImgUrl();
                        dialog.dismiss();
                    }
                });
    }

    /**
     * Sends only the pictures past the already-uploaded prefix. With 2 URLs in coverUrls and 5
     * entries in selectedMedia, indices 2, 3 and 4 are sent as their compressed files. The
     * returned URLs are then appended in that order, which keeps the two lists aligned.
     */
    private void uploadCovers() {
        ProgressDialog dialog = ProgressDialogUtils.showProgressDialog(this, "上传中");
        dialog.show();

        Map<String, String> params = new ArrayMap<>();

        List<File> imgs = new ArrayList<>();
        // Starting at coverUrls.size() skips the pictures whose URLs are already known; an equal
        // size sends an empty file list.
        for (int i = coverUrls.size(); i < selectedMedia.size(); i++) {
            LocalMedia media = selectedMedia.get(i);
            imgs.add(new File(media.getCompressPath()));
        }

        ApiClient.uploadFiles(this, "/upload/uploadImgs", imgs, params,
                new JsonCallback<BaseEntity<List<String>>>() {
                    @Override
                    public void onError(okhttp3.Call call, okhttp3.Response response, Exception e) {
                        super.onError(call, response, e);
                        dialog.dismiss();
                    }

                    @Override
                    public void onSuccess(BaseEntity<List<String>> listBaseEntity, okhttp3.Call call, okhttp3.Response response) {
                        // Code 1 marks success; any other code leaves coverUrls unchanged and only
                        // closes the dialog.
                        if (listBaseEntity.code == 1) {
                            showToast("上传成功");
                            // An empty list is replaced by the returned list object, which
                            // setItems below hands to mediaAdapter.
                            if (coverUrls.size() == 0) {
                                coverUrls = listBaseEntity.data;
                            } else {
                                coverUrls.addAll(listBaseEntity.data);
                            }
                            mediaAdapter.setItems(coverUrls);
                            mediaAdapter.notifyDataSetChanged();
                            updateSubmitState();
                            if (coverUrls ==null|| coverUrls.size() == 0) {
                                image_num.setText("0/6");
                            }else{
                                image_num.setText(coverUrls.size() + "/6");
                            }
                        }
                        dialog.dismiss();}
                });
    }


    @Override
    @SuppressLint("ClickableViewAccessibility")
    protected void initViews() {
        importTitlebarMsgText.setText("船舶维修详情");
        // Later read by initData to decide whether to load anything.
        shipRepairId = getIntent().getStringExtra("shipRepairId");
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        String text = "我已阅读并同意《服务条款》";
        SpannableString span = new SpannableString(text);
        AgreementSpan agreementSpan = new AgreementSpan(this, 1);
        int length = text.length();
        // The agreement text has 13 characters, so the span covers indices 7 to 13. These are its
        // last six characters, the bracketed terms title.
        span.setSpan(agreementSpan, length - 6, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        service_agreement.setText(span);
        service_agreement.setMovementMethod(LinkMovementMethod.getInstance());
        // Message 1 starts loadAreaData on a worker thread; the location picker stays unavailable
        // until message 2 sets dataLoaded.
        uiHandler.sendEmptyMessage(1);

        // Counter for the description against a maximum of 120 characters. It updates on every
        // change, including the setText done when the listing loads.
        port_service_et7.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int arg1, int arg2,
                                      int arg3) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int arg1, int arg2,
                                          int arg3) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                id_tv_input.setText(s.length() + "/120");

            }
        });

        // Fills cameraOptions before any license click can use it.
        initPickOptions();

        // setOrientation(1) is RecyclerView.VERTICAL, the same direction given to the three-column
        // constructor.
        LinearLayoutManager mediaLayoutManager = new GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false);
        mediaLayoutManager.setOrientation(1);
        port_service_rl2_add.setLayoutManager(mediaLayoutManager);
        pickOptions = PictureOptionsFactory.buildPictureOptions(this);
        mediaAdapter = new ImageGridAdapter(this, mediaActionListener);
        // Both adapters start with the same coverUrls object; loadRepairInfo calls setItems on
        // both again when it assigns a new list.
        mediaAdapter.setItems(coverUrls);
        mediaAdapter.setMaxCount(6);
        port_service_rl2_add.setAdapter(mediaAdapter);
        previewAdapter = new ImageListAdapter(this);
        previewAdapter.setItems(coverUrls);
        previewAdapter.onPositionSelected(6);

        // port_service_et2 and port_service_et4 are TextViews filled by the picker and the region
        // screen, so they are left out here.
        port_service_et1.addTextChangedListener(fieldWatcher);
        port_service_et3.addTextChangedListener(fieldWatcher);
        port_service_et5.addTextChangedListener(fieldWatcher);
        port_service_et6.addTextChangedListener(fieldWatcher);
        port_service_et7.addTextChangedListener(fieldWatcher);

        UiUtils.setLightStatusBar(this, false);
        port_service_et7.setOnFocusChangeListener((v, hasFocus) -> descriptionFocused = hasFocus);
        KeyboardHeightObserver.bindListener(this, new KeyboardHeightObserver.KeyboardHeightListener() {
            @Override
            public void onKeyboardShown(int keyboardHeight) {
                if (descriptionFocused) {
                    // 130 is View.FOCUS_DOWN, so the scroll view jumps to its bottom; focus is
                    // then requested again so the description keeps the cursor.
                    release_slv.fullScroll(130);
                    port_service_et7.setFocusable(true);
                    port_service_et7.setFocusableInTouchMode(true);
                    port_service_et7.requestFocus();
                }
            }

            @Override
            public void onKeyboardHidden(int keyboardHeight) {
                // Reset so the next keyboard appearance scrolls only if the description gains
                // focus again.
                descriptionFocused = false;
            }
        });

    }

    @Override
    protected void initData() {
        // Without an id nothing is loaded and the form stays empty.
        if (!StringUtils.isEmpty(shipRepairId)) {
            loadRepairInfo(shipRepairId);

        }
    }

    /**
     * Action 1 deletes the item at position from selectedMedia and coverUrls together, so the two
     * lists stay aligned. Action 0 opens the gallery with the current selection preset, and
     * galleryCallback handles the result.
     */
    ImageGridAdapter.OnItemActionListener mediaActionListener =
            new ImageGridAdapter.OnItemActionListener() {
                @Override
                public void onItemAction(int action, int position) {
                    switch (action) {
                        case 1: {
                            // 删除图片
                            if (selectedMedia != null) {
                                selectedMedia.remove(position);
                            }
                            coverUrls.remove(position);
                            mediaAdapter.notifyItemRemoved(position);
                        }
                        break;
                        case 0:
                            // 添加图片
                            pickOptions.setSelectMedia(selectedMedia);
                            PictureConfig pictureSelectionModel = PictureConfig.getInstance();
                            pictureSelectionModel.init(pickOptions);
                            pictureSelectionModel.openPhoto(ShipRepairDetailsMessageActivity.this, galleryCallback);
                            break;
                    }
                }
            };

    /**
     * A single picked item is appended and uploaded. A list result is compared with the current
     * selection by path, ignoring order; only when it differs does it replace selectedMedia and
     * start uploadCovers, which sends just the entries after the first coverUrls.size() ones.
     */
    private PictureConfig.OnSelectResultCallback galleryCallback = new PictureConfig.OnSelectResultCallback() {
        @Override
        public void onSelectSuccess(LocalMedia selectMedia) {
            selectedMedia.add(selectMedia);
            if (selectedMedia != null) {
                uploadCovers();
            }

        }

        @Override
        public void onSelectSuccess(List<LocalMedia> selectList) {
            if (!isSameMedia(selectList, selectedMedia)) {
                selectedMedia = selectList;
                if (selectedMedia != null) {
                    uploadCovers();
                }
            }
        }
    };
    /**
     * Runs on the main thread. Message 1 starts the area loader, and the null check on loadThread
     * keeps it to one start. Message 2 comes from loadAreaData when it finishes.
     */
    @SuppressLint("HandlerLeak")
    private Handler uiHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    if (loadThread == null) {
                        loadThread = new Thread(new Runnable() {
                            @Override
                            public void run() {
                                loadAreaData();
                            }
                        });
                        loadThread.start();
                    }
                    break;
                case 2:
                    dataLoaded = true;
                    break;
            }
        }
    };

    /**
     * Runs on the worker thread. The asset is parsed twice, so provinces and provinceCopy are
     * separate object graphs: areaHandler marks selections on provinces only, and both lists go to
     * the region screen. provinceOptions points to the same list as provinces.
     */
    private void loadAreaData() {
        // 获取json数据
        String areaJson = new AssetReader().readAsset(this, "province.json");
        provinces = parseAreaJson(areaJson);
        provinceCopy = parseAreaJson(areaJson);
        provinceOptions = provinces;
        for (int i = 0; i < provinces.size();i++) {
            // 遍历该省份的所有城市
            ArrayList<String> cities = new ArrayList<>();
            ArrayList<ArrayList<String>> areas = new ArrayList<>();
            for (int c = 0; c < provinces.get(i).getCityList().size(); c++) {
                // 添加城市
                String cityName = provinces.get(i).getCityList().get(c).getName();
                cities.add(cityName);

                // 添加地区
                ArrayList<String> city_region_list = new ArrayList<>();
                // A city with a null or empty area list gets one empty string, so every city has
                // an index 0 at the third level.
                if (provinces.get(i).getCityList().get(c).getArea() == null
                        || provinces.get(i).getCityList().get(c).getArea().size() == 0) {
                    city_region_list.add("");
                } else {
                    city_region_list.addAll(provinces.get(i).getCityList().get(c).getArea());
                }
                areas.add(city_region_list);
            }
            cityOptions.add(cities);
            areaOptions.add(areas);
        }
        // Tells the main thread through uiHandler that the picker lists are complete.
        uiHandler.sendEmptyMessage(2);
    }

    /**
     * Province and city indices the picker reopens at; its change listener sets them, and a
     * confirm resets them to zero.
     */
    int pickedProvinceIndex = 0;
    int pickedCityIndex = 0;

    /**
     * Handles the license image from the camera or album. It shows the compressed file when
     * compression ran and otherwise the original, stores that path in licensePath and starts
     * uploadLicense. The list form of the callback does nothing.
     */
    private PictureConfig.OnSelectResultCallback mSelectCallback = new PictureConfig.OnSelectResultCallback() {
        @Override
        public void onSelectSuccess(LocalMedia mMedia) {
            if (mMedia != null) {
                if (mMedia.isCompressed()) {
                    // 要在这里将图片/视频 设置为本地所在地址(压缩后的就是压缩后的地址)
                    ImageLoader.loadImageNoCache(ShipRepairDetailsMessageActivity.this, mMedia.getCompressPath(), port_service_rl1_iv);
                    licensePath = mMedia.getCompressPath();

                } else {
                    ImageLoader.loadImageNoCache(ShipRepairDetailsMessageActivity.this, mMedia.getPath(), port_service_rl1_iv);
                    licensePath = mMedia.getPath();

                }
                uploadLicense(licensePath);
                // Runs right after the upload starts, while licensePath still holds the local
                // path, which already satisfies the non-empty check.
                updateSubmitState();
            }
        }

        @Override
        public void onSelectSuccess(List<LocalMedia> mMediaList) {

        }
    };


    /**
     * The same reference returns true, and a null list compared with an empty one also counts as
     * equal. Otherwise lists of different sizes differ, and lists of equal size are compared by
     * their paths regardless of order, e.g. paths [x, y] and [y, x] match.
     */
    public static boolean isSameMedia(List<LocalMedia> mediaList1, List<LocalMedia> mediaList2) {
        if (mediaList1 == mediaList2) {
            return true;
        } else if ((mediaList1 != null || mediaList2 == null || mediaList2.size() != 0) && (mediaList2 != null || mediaList1 == null || mediaList1.size() != 0)) {
            if (mediaList1.size() != mediaList2.size()) {
                return false;
            } else {
                // The paths go into new lists because sameStringContent sorts its arguments in
                // place.
                List<String> list1 = new ArrayList<>();
                List<String> list2 = new ArrayList<>();
                for (int i = 0; i < mediaList1.size(); i++) {

                    list1.add(mediaList1.get(i).getPath());
                    list2.add(mediaList2.get(i).getPath());
                }
                if (sameStringContent(list1, list2)) {
                    return true;
                }
                return false;
            }
        } else {
            return true;
        }

    }


    /**
     * 更改城市相关信息的逻辑
     */
    private Handler areaHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Message 1 carries the region-screen map, whose keys are compared with city names. A
            // worker thread clears every province count and city flag, then marks each city whose
            // name is a key, adding one to its province's count and to serviceNum. The next launch
            // of the region screen sends serviceNum back.
            if (msg.what == 1) {

                @SuppressWarnings("unchecked")
                Map<String, String> map = (Map<String, String>) msg.obj;
                citySelectThread = new Thread(() -> {
                    serviceNum = 0;
                    // 重置 数据
                    for (int p = 0; p < provinces.size(); p++) {
                        provinces.get(p).setSelectNum(0);
                        // 遍历该省份的所有城市
                        for (int c = 0; c < provinces.get(p).getCity().size(); c++) {
                            provinces.get(p).getCityList().get(c).setSelect(false);
                            for(String key : map.keySet()){
                                if (provinces.get(p).getCityList().get(c).getName().equals(key)){
                                    provinces.get(p).setSelectNum(provinces.get(p).getSelectNum() + 1);
                                    provinces.get(p).getCityList().get(c).setSelect(true);
                                    serviceNum++;
                                }
                            }

                        }
                    }
                });
                citySelectThread.start();
            }
        }

    };
    /**
     * Written only by updateSubmitState; the submit click checks it after the terms box.
     */
    boolean canSubmit = false;
    /**
     * Region-screen result. Its keys are city names, which fill the service-range field; its
     * values are gathered into the province string. The map is passed back to that screen on the
     * next launch so it opens with the current choice.
     */
    Map<String,String> selectedAreas=new LinkedHashMap<>();
    /**
     * Deduplicates the values of selectedAreas by storing each one as both key and value, in
     * first-seen order.
     */
    Map<String,String> selectedAreaNames=new LinkedHashMap<>();
    /**
     * Number of cities matched by the last region result, counted by areaHandler's worker.
     */
    int serviceNum=0;
    @Override
    protected void initListeners() {

    }


    /**
     * Both lists are filled by loadAreaData and sent whole to the region screen.
     */
    ArrayList<JsonBean> provinces = new ArrayList<>();
    ArrayList<JsonBean> provinceCopy = new ArrayList<>();
    /**
     * Handles the region screen, started with request code 1, when it returns result code 2; other
     * results are ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (resultCode) {
            case 2:
                if (requestCode == 1) {
                    Bundle bundle = data.getExtras();
                    SerializableMap serializableMap = (SerializableMap) bundle.get("map");
                    selectedAreas = serializableMap.getMap();
                    Message message = new Message();
                    message.what = 1;
                    message.obj = selectedAreas;
                    // The handler refreshes the selection flags in provinces on a worker thread.
                    areaHandler.sendMessage(message);
                    // An empty choice keeps the old field text and province and only shows the
                    // arrow again.
                    if (selectedAreas.isEmpty()) {
                        setArrowDrawable(true, port_service_et4);
                    } else {
                    // Joins the city keys with spaces and drops the final space, so keys A, B and
                    // C become "A B C".
                    StringBuffer stringBuffer = new StringBuffer();
                    for (String key : selectedAreas.keySet()) {
                        stringBuffer.append(key+ " ");
                    }
                        port_service_et4.setText(stringBuffer.toString().substring(0, stringBuffer.length() - 1));
                        setArrowDrawable(false, port_service_et4);

                    // Repeated values collapse into one entry, so cities A and B in province P and
                    // city C in province Q give the province text "P Q".
                    StringBuffer provinceBuffer = new StringBuffer();
                        for (String key : selectedAreas.values()) {
                            selectedAreaNames.put(key,key);
                        }
                    for (String key : selectedAreaNames.keySet()) {
                        provinceBuffer.append(key+ " ");
                    }
                    province=provinceBuffer.toString().substring(0, provinceBuffer.length() - 1);
                    }
                    }
                break;
        }

    }


    /**
     * Turns each element of the JSON array into a JsonBean with Gson. On any parse error it logs,
     * sends message 3 to uiHandler and returns the beans parsed before the failure, which may be
     * none.
     */
    public ArrayList<JsonBean> parseAreaJson(String resources) {
        ArrayList<JsonBean> jsonData = new ArrayList<>();
        try {
            JSONArray jsonARR = new JSONArray(resources);
            Gson gson = new Gson();
            for (int i = 0; i < jsonARR.length(); i++) {
                JSONObject jsonBean = jsonARR.optJSONObject(i);
                JsonBean entity = gson.fromJson(jsonBean.toString(), JsonBean.class);
                jsonData.add(entity);
            }
        } catch (Exception e) {
            e.printStackTrace();
            uiHandler.sendEmptyMessage(3);
        }
        return jsonData;
    }

    @Override
    @OnClick({R.id.click, R.id.port_service_et2, R.id.port_service_et4, R.id.port_service_rl1, R.id.dialog_cb2, R.id.dialog_cb1, R.id.ll_del, R.id.service_release_btn})
    public void onClick(final View view) {
        // A click is dropped before any branch runs when ThrottleGuard.shouldThrottle reports a
        // repeat for this view id.
        if (ThrottleGuard.shouldThrottle(view.getId())) return;
        switch (view.getId()) {
            case R.id.click:
                //返回
                finish();
                break;
            case R.id.port_service_et2://所在地区
                // A new picker is built on every click. It opens only after the area data has
                // loaded; before that a wait message appears.
                showAreaPicker();
                if (dataLoaded) {
                    cityPicker.setSelectOptions(pickedProvinceIndex, pickedCityIndex);
                    cityPicker.show();
                    return;
                } else {
                    Toast.makeText(this, "请稍后再点击", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.port_service_et4://服务范围
                // Sends both province lists, the current selection map and serviceNum; the result
                // comes back through onActivityResult with request code 1.
                Intent intent = new Intent(this, ServiceRegionActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("city", provinces); // 传过去全部的数据
                bundle.putSerializable("city2", provinceCopy); // 传过去全部的数据
                SerializableMap map = new SerializableMap();
                map.setMap(selectedAreas);
                bundle.putSerializable("map", map);
                bundle.putInt("serviceNum", serviceNum);
                intent.putExtras(bundle);
                startActivityForResult(intent, 1);
                break;
            case R.id.port_service_rl1://营业执照
                showPhotoChooser();
                break;
            // Checking one type box unchecks the other, so at most one stays checked. Clicking an
            // already checked box unchecks it and leaves neither, and submitRepair then sends the
            // shipyard type.
            case R.id.dialog_cb2://维修船厂
                dialog_cb1.setChecked(false);
                break;
            case R.id.dialog_cb1://维修设备商
                dialog_cb2.setChecked(false);
                break;
            case R.id.ll_del:
                // With licensePath empty, updateSubmitState disables submission and shows the
                // upload hint again.
                licensePath = "";
                ImageLoader.loadImageNoCacheAlt(this, null, port_service_rl1_iv);
                updateSubmitState();
                break;
            case R.id.service_release_btn:
                // The terms box is checked first, then completeness; only then does the confirm
                // dialog open, and submitRepair runs from its confirm button.
                if (!select_iv.isChecked()) {
                    ToastUtils.showToast(OshipApplication.getInstance(), "请勾选底部服务条款");
                    break;
                }
                if (!canSubmit) {
                    ToastUtils.showToast(OshipApplication.getInstance(), "信息未填写完毕");
                    break;
                }
                //提交
                showConfirmDialog(this);
                break;
        }
    }


    /**
     * Reads the trimmed form and posts it with the id. The type is the equipment value when the
     * first box is checked and the shipyard value otherwise. On success it posts a
     * refreshServiceList event and closes this screen; on error only the dialog closes.
     */
    private void submitRepair() {
        ProgressDialog dialog = ProgressDialogUtils.showProgressDialog(this, "正在提交");
        dialog.show();
        String type = "维修设备";
        if (dialog_cb1.isChecked()){
            type="维修设备";
        }else{
            type="维修船厂";
        }
        String title = port_service_et1.getText().toString().trim();
        String address = port_service_et2.getText().toString().trim();
        String address_droatil = port_service_et3.getText().toString().trim();
        String city = port_service_et4.getText().toString().trim();
        String linkMan = port_service_et5.getText().toString().trim();
        String linkPhone = port_service_et6.getText().toString().trim();
        String introduce = port_service_et7.getText().toString().trim();
        String fileName = licensePath;
        // Covers are joined with commas, the same format loadRepairInfo splits, e.g. three URLs
        // become "u1,u2,u3".
        String photos = StringUtils.join(coverUrls, ",");

        Map<String, String> params = new ArrayMap<>();
        params.put("type", type);
        params.put("shipRepairId", shipRepairId);
        params.put("title", title);
        params.put("companyAddress", address);
        params.put("address", address_droatil);
        // province stays null when neither the loaded listing nor a region result set it.
        params.put("province", province);
        params.put("city", city);
        params.put("liaison", linkMan);
        params.put("liaisonMobile", linkPhone);
        params.put("description", introduce);
        params.put("license", fileName);
        params.put("cover", photos);
        ApiClient.postWithParams(this, "/shipRepair/editShipRepair", params,
                new JsonCallback<BaseEntity<OrderDetailsBean>>() {
                    @Override
                    public void onError(okhttp3.Call call, okhttp3.Response response, Exception e) {
                        super.onError(call, response, e);
                        dialog.dismiss();
                    }

                    @Override
                    public void onSuccess(BaseEntity<OrderDetailsBean> baseEntity, okhttp3.Call call, okhttp3.Response response) {
                        showToast("发布成功");
                        //刷新列表
                        EventBusUtil.postEvent(new EventMessage<>("refreshServiceList", "refreshServiceList"));
                        dialog.dismiss();
                        finish();
                    }
                });
    }
    /**
     * 初始化对话框以及布局设置
     */
    public androidx.appcompat.app.AlertDialog showConfirmDialog(Context context) {
        // Creates an app-compat dialog with the confirm layout, shows it, and then fills its texts
        // and buttons. "Yes" starts submitRepair and closes the dialog; "No" only closes it.
        androidx.appcompat.app.AlertDialog dialog = new androidx.appcompat.app.AlertDialog.Builder(context, R.style.MyDialogTheme).create();
        dialog.setCanceledOnTouchOutside(true);
        LayoutInflater inflater = LayoutInflater.from(context);
        View mView = inflater.inflate(R.layout.pop_confirm_serviceinfo, null);
        dialog.setView(mView);
        dialog.show();
        TextView title=mView.findViewById(R.id.title);
        TextView tip=mView.findViewById(R.id.tip);
        Button confirm_cancel=mView.findViewById(R.id.confirm_cancel);
        Button confirm_button=mView.findViewById(R.id.confirm_button);
        // 设置标题内容
        title.setText("您已修改船舶维修信息，船舶维修信息将被重新审核，是否确定修改？？");

        // 设置提示内容
        tip.setVisibility(View.VISIBLE);
        String tips = "（发布后工作人员将在一个工作日内进行审核！）";
        tip.setText(tips);
        confirm_cancel.setText("否");
        confirm_button.setText("是");

        confirm_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        confirm_button.setOnClickListener(v -> {
            submitRepair();
            dialog.dismiss();
        });
        // The window is centered and stretched to full width; the null check skips this when the
        // dialog has no window.
        Window dialogWindow = dialog.getWindow();

        if (dialogWindow != null) {
            dialogWindow.setGravity(Gravity.CENTER);
            dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        return dialog;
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
